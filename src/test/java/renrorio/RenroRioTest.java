/*
 * Tests the renrorio naming provider end to end. Class setup creates an RMI registry in this JVM
 * on a free port, launches the server main class in a child JVM pointed at that registry, and
 * waits until its output reports the binding. The test methods then reach that one server either
 * through InitialContext with the renrorio factory and the registry URL, or through the factory or
 * the remote object directly. Teardown kills the child and unexports the registry.
 */
package renrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs a registry in this JVM and the server as its users start it, in a child java process.
 */
public class RenroRioTest {
    static int port;
    static Registry registry;
    static Process server;
    /**
     * The name under which the child server is expected to bind itself in the registry; tests pass
     * it as PROVIDER_URL and look it up directly.
     */
    static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        port = freePort();
        // The registry lives in this JVM, so the child only needs host:port to reach it.
        registry = LocateRegistry.createRegistry(port);
        url = "rmi://localhost:" + port + "/renrorio.NetworkContext";
        File out = File.createTempFile("ncs", ".out");
        out.deleteOnExit();
        server = startNCS(out, "localhost:" + port);
        // Polls every 100 ms for up to 300 tries, about 30 seconds, and stops early if the child
        // exits; the file is reread each time because the child keeps appending to it.
        for (int i = 0; i < 300 && server.isAlive(); i++) {
            if (Files.readString(out.toPath()).contains("NCS bound in registry"))
                return;
            Thread.sleep(100);
        }
        // Reached on timeout or child exit; the captured output goes into the failure message.
        fail("server did not bind: " + Files.readString(out.toPath()));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null)
            server.destroy();
        // With force set to true, the registry is unexported even if calls are still in progress.
        UnicastRemoteObject.unexportObject(registry, true);
    }

    static int freePort() throws Exception {
        // Port 0 lets the OS pick any free port; try-with-resources closes the socket before the
        // number is handed out for reuse.
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    static Process startNCS(File out, String... args) throws Exception {
        // Uses the same java executable as the test, while the policy file and classes path are
        // relative to the working directory, so the tests must run from the project root.
        List cmd = new ArrayList(Arrays.asList(
            System.getProperty("java.home") + "/bin/java",
            "-Djava.security.policy=renrorio.policy",
            "-cp", "target/classes", "renrorio.NCS"));
        cmd.addAll(Arrays.asList(args));
        // Merging stderr into stdout sends both to the file that the callers read.
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
    }

    static Hashtable env(String providerUrl) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "renrorio.NetworkInitCtxFactory");
        // A null URL leaves PROVIDER_URL unset; noServerFailsWithNamingException relies on this
        // for its no-URL case.
        if (providerUrl != null)
            env.put(Context.PROVIDER_URL, providerUrl);
        return env;
    }

    @Test
    public void serverCreatesContextFromEnvironment() throws Exception {
        // Calls the remote server object without JNDI to check that createContext carries over the
        // environment it is given.
        RenroRioServer ncs = (RenroRioServer) Naming.lookup(url);
        Hashtable env = new Hashtable();
        env.put("k", "v");
        NetworkContext ctx = ncs.createContext(env);
        assertEquals("v", ctx.getEnvironment().get("k"));
    }

    @Test
    public void serverWithNoRegistryNamedStops() throws Exception {
        File out = File.createTempFile("ncs", ".out");
        out.deleteOnExit();
        // Started with no registry argument, the child is expected to exit on its own within 60
        // seconds and print the message.
        Process p = startNCS(out);
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertTrue(Files.readString(out.toPath()).contains("No Server Specified."));
    }

    @Test
    public void namesAreFlatAndSubcontextsRefused() throws Exception {
        // An empty environment means no provider URL, yet parsing, composing and the subcontext
        // refusals are expected to work.
        Context ctx = new NetworkInitCtxFactory().getInitialContext(new Hashtable());

        // The slash is not a separator in the flat syntax, so "a/b" stays one component, while the
        // empty string parses to zero components.
        Name name = ctx.getNameParser("").parse("a/b");
        assertEquals(1, name.size());
        assertEquals("a/b", name.toString());
        assertEquals(0, ctx.getNameParser("").parse("").size());
        // composeName puts the prefix first, so name c under prefix a/b gives a/b/c.
        assertEquals("a/b/c", ctx.composeName("c", "a/b"));
        assertEquals("", ctx.getNameInNamespace());
        try {
            ctx.createSubcontext("sub");
            fail("createSubcontext");
        } catch (OperationNotSupportedException expected) {
        }
        try {
            ctx.destroySubcontext("sub");
            fail("destroySubcontext");
        } catch (OperationNotSupportedException expected) {
        }
    }

    @Test
    public void bindRebindLookupUnbindRename() throws Exception {
        Context ctx = new InitialContext(env(url));

        ctx.bind("a", "one");
        assertEquals("one", ctx.lookup("a"));
        try {
            ctx.bind("a", "two");
            fail("bind of a bound name");
        } catch (NameAlreadyBoundException expected) {
        }
        ctx.rebind("a", "two");
        assertEquals("two", ctx.lookup("a"));

        ctx.rename("a", "b");
        assertEquals("two", ctx.lookup("b"));
        try {
            ctx.lookup("a");
            fail("lookup of the old name");
        } catch (NameNotFoundException expected) {
        }
        ctx.bind("c", "three");
        try {
            ctx.rename("c", "b");
            fail("rename onto a bound name");
        } catch (NameAlreadyBoundException expected) {
        }
        try {
            ctx.rename("a", "d");
            fail("rename of an unbound name");
        } catch (NameNotFoundException expected) {
        }

        ctx.unbind("b");
        try {
            ctx.lookup("b");
            fail("lookup after unbind");
        } catch (NameNotFoundException expected) {
        }
        try {
            ctx.bind("", "x");
            fail("bind of the empty name");
        } catch (InvalidNameException expected) {
        }
        // Looking up the empty name is expected to return the context itself as a NetworkContext,
        // where c is still bound.
        assertEquals("three", ((NetworkContext) ctx.lookup("")).lookup("c"));
    }

    @Test
    public void listAndListBindings() throws Exception {
        Context ctx = new InitialContext(env(url));
        ctx.bind("s", "text");
        ctx.bind("n", Integer.valueOf(7));

        Map classes = new HashMap();
        NamingEnumeration names = ctx.list("");
        while (names.hasMore()) {
            NameClassPair pair = (NameClassPair) names.next();
            classes.put(pair.getName(), pair.getClassName());
        }
        // Exactly two entries are expected, so the test relies on each new InitialContext not
        // seeing names such as c that other tests bound.
        assertEquals(2, classes.size());
        assertEquals("java.lang.String", classes.get("s"));
        assertEquals("java.lang.Integer", classes.get("n"));

        Map objects = new HashMap();
        NamingEnumeration bindings = ctx.listBindings("");
        while (bindings.hasMore()) {
            Binding binding = (Binding) bindings.next();
            objects.put(binding.getName(), binding.getObject());
        }
        assertEquals(2, objects.size());
        assertEquals("text", objects.get("s"));
        assertEquals(Integer.valueOf(7), objects.get("n"));

        try {
            // s holds a String rather than a context, so listing under it is expected to throw
            // NotContextException.
            ctx.list("s");
            fail("list of a plain value");
        } catch (NotContextException expected) {
        }
    }

    @Test
    public void environmentCalls() throws Exception {
        Context ctx = new InitialContext(env(url));

        // addToEnvironment returns the previous value, which is null the first time and v1 on the
        // second call.
        assertNull(ctx.addToEnvironment("k", "v1"));
        assertEquals("v1", ctx.addToEnvironment("k", "v2"));
        Hashtable env = ctx.getEnvironment();
        // The environment is expected to keep the PROVIDER_URL given at creation alongside the
        // keys added later.
        assertEquals(url, env.get(Context.PROVIDER_URL));
        assertEquals("v2", env.get("k"));
        assertEquals("v2", ctx.removeFromEnvironment("k"));
        assertNull(ctx.getEnvironment().get("k"));
    }

    @Test
    public void closeDropsTheServerContext() throws Exception {
        // Going through the factory directly makes ctx the provider's own context, so close acts
        // on it.
        Context ctx = new NetworkInitCtxFactory().getInitialContext(env(url));
        ctx.bind("a", "one");
        ctx.close();
        try {
            ctx.lookup("a");
            fail("lookup after close");
        } catch (NamingException expected) {
        }
    }

    @Test
    public void noServerFailsWithNamingException() throws Exception {
        // Covers a missing PROVIDER_URL and a fresh free port with no registry listening. Because
        // construction sits outside the try, the failure is expected only at lookup.
        String[] urls = { null, "rmi://localhost:" + freePort() + "/renrorio.NetworkContext" };
        for (int i = 0; i < urls.length; i++) {
            Context ctx = new InitialContext(env(urls[i]));
            try {
                ctx.lookup("a");
                fail("lookup with no server at " + urls[i]);
            } catch (NamingException expected) {
            }
        }
    }
}
