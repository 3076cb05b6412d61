/*
 * Connects through the renrorio initial context factory to the server named by the first argument.
 * It binds and looks up each name=value argument in turn, then prints the context's name-class
 * pairs and bindings and closes it.
 */
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * Binds each name=value given, looks each up, and prints the listings of the context.
 *
 * java -Djava.security.policy=renrorio.policy -cp target/classes \
 *     examples/RenroRioExample.java PROVIDER_URL name=value...
 */
public class RenroRioExample {
    public static void main(String[] args) throws NamingException {
        Hashtable<String, String> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "renrorio.NetworkInitCtxFactory");
        env.put(Context.PROVIDER_URL, args[0]);
        Context ctx = new InitialContext(env);

        for (int i = 1; i < args.length; i++) {
            // The limit of 2 keeps any further '=' in the value, so "a=b=c" gives name a and value
            // b=c; an argument with no '=' yields one element, and pair[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] pair = args[i].split("=", 2);
            ctx.bind(pair[0], pair[1]);
            System.out.println(pair[0] + " -> " + ctx.lookup(pair[0]));
        }
        NamingEnumeration names = ctx.list("");
        while (names.hasMore())
            System.out.println("list: " + names.next());
        NamingEnumeration bindings = ctx.listBindings("");
        while (bindings.hasMore())
            System.out.println("listBindings: " + bindings.next());
        ctx.close();
    }
}
