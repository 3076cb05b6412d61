package renrorio;

import java.io.InputStream;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A factory for client contexts in FedNet. Clients connect to us
 * and we create contexts on their behalf.
 *
 */
public class NCS
    extends UnicastRemoteObject
    implements RenroRioServer
{
    public NCS() throws RemoteException {
    }

    /**
    * This is basically the reason for the existence of this
    * server class.
    */
    public NetworkContext createContext(Hashtable env)
        throws RemoteException
    {
		NetworkContextImp obj = new NetworkContextImp(env);
		System.out.println(obj);
		return obj;
    }

    /**
    * Startup.
    */
    public static void main(String args[]) {
        try {
            // Create and install a security manager
			System.out.println("Setting Security Manager.");
			System.setSecurityManager(new RMISecurityManager());
			System.out.println("Set Security Manager.");

			//
			// Load our configuration file.
			InputStream propstream =
				ClassLoader.getSystemResourceAsStream(
				"renrorio/renrorio.properties"
				);
			Properties ncprops = new Properties();
			ncprops.load(propstream);
			propstream.close();

			// Set the system code base from our configuration,
			// defaulting to the working directory.
			// This is typically a valid URL.
			try {
				Properties sysprops = System.getProperties();
				String codebase = (String) ncprops.get(
					"java.rmi.server.codebase"
					);
				if (codebase == null) {
					codebase = new StringBuffer()
					.append("file:/")
					.append(sysprops.getProperty("user.dir"))
					.append("/")
					.toString();
				}
				sysprops.put("java.rmi.server.codebase", codebase);
				System.setProperties(sysprops);
			}
			catch (Exception ex) {
			}
            // Create an instance of our Server
			System.out.println("Creating server.");
            NCS server = new NCS();
            System.out.println("Created server.");
            // Bind the remote object's stub in the registry
			System.out.println("Starting to bind server.");
            String serverhost = (String) ncprops.get("server");
            if (serverhost != null) {
                Naming.rebind(
                    new StringBuffer()
                        .append("//")
                        .append(serverhost)
                        .append("/")
                        .append(REG_NAME)
                        .toString(),
                    server
                );
            }
            else if (args.length > 0) {
                Naming.rebind(
                    new StringBuffer()
                        .append("//")
                        .append(args[0])
                        .append("/")
                        .append(REG_NAME)
                        .toString(),
                    server
                );
            }
            else {
                System.out.println("No Server Specified.");
                System.exit(0);
            }
            System.out.println("NCS bound in registry");
        }
        catch (Exception e) {
            System.out.println("Network Context Server: " + e.getMessage());
            e.printStackTrace();
            System.exit(0);
        }
    }
}
