/*
 * Hands JNDI a new RenroRio context built from the caller's environment table.
 */
package renrorio;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

public class NetworkInitCtxFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable env) {
        return new RenroRio(env);
    }
}
