/*
 * Remote naming operations that NetworkContextImp serves over RMI and that NCS.createContext
 * returns to clients. Each method takes plain String names and may fail with a naming error or a
 * transport error.
 */
package renrorio;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public interface NetworkContext
	extends Remote
{
	/**
	 * In NetworkContextImp a null or empty name returns the context itself rather than a bound
	 * object.
	 */
	public Object lookup(String name)
		throws NamingException, RemoteException;

	public void bind(String name, Object obj)
		throws NamingException, RemoteException;

	public void rebind(String name, Object obj)
		throws NamingException, RemoteException;

	public void unbind(String name)
		throws NamingException, RemoteException;

	public void rename(String oldname, String newname)
		throws NamingException, RemoteException;

	public NamingEnumeration list(String name)
		throws NamingException, RemoteException;

	public NamingEnumeration listBindings(String name)
		throws NamingException, RemoteException;

	public Object addToEnvironment(String propname, Object propval)
		throws NamingException, RemoteException;

	public Object removeFromEnvironment(String propname)
		throws NamingException, RemoteException;

	public Hashtable getEnvironment()
		throws NamingException, RemoteException;

	public void close()
		throws NamingException, RemoteException;
}
