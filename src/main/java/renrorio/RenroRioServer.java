/*
 * Remote factory, looked up by RenroRio, that builds a NetworkContext for a given environment
 * table.
 */
package renrorio;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

public interface RenroRioServer extends Remote {
    String REG_NAME = "renrorio.NetworkContext";
    NetworkContext createContext(Hashtable env) 
                      throws RemoteException;
}
