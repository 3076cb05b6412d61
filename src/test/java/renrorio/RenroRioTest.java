package renrorio;

import static org.junit.Assert.assertEquals;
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
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.Name;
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
    static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        registry = LocateRegistry.createRegistry(port);
        url = "rmi://localhost:" + port + "/renrorio.NetworkContext";
        File out = File.createTempFile("ncs", ".out");
        out.deleteOnExit();
        server = startNCS(out, "localhost:" + port);
        for (int i = 0; i < 300 && server.isAlive(); i++) {
            if (Files.readString(out.toPath()).contains("NCS bound in registry"))
                return;
            Thread.sleep(100);
        }
        fail("server did not bind: " + Files.readString(out.toPath()));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null)
            server.destroy();
        UnicastRemoteObject.unexportObject(registry, true);
    }

    static Process startNCS(File out, String... args) throws Exception {
        List cmd = new ArrayList(Arrays.asList(
            System.getProperty("java.home") + "/bin/java",
            "-Djava.security.policy=renrorio.policy",
            "-cp", "target/classes", "renrorio.NCS"));
        cmd.addAll(Arrays.asList(args));
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
    }

    @Test
    public void serverCreatesContextFromEnvironment() throws Exception {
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
        Process p = startNCS(out);
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertTrue(Files.readString(out.toPath()).contains("No Server Specified."));
    }

    @Test
    public void namesAreFlatAndSubcontextsRefused() throws Exception {
        Context ctx = new NetworkInitCtxFactory().getInitialContext(new Hashtable());

        Name name = ctx.getNameParser("").parse("a/b");
        assertEquals(1, name.size());
        assertEquals("a/b", name.toString());
        assertEquals(0, ctx.getNameParser("").parse("").size());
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
}
