package renrorio;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;

class NetworkContextImp
extends UnicastRemoteObject
implements NetworkContext
{
	/**
	* Our parser.
	*/
	static NameParser myParser = new NetworkNameParser();

	/**
	* Our environment variables.
	*/
	protected Hashtable myEnv;

	/**
	* Our bindings.
	*/
	protected Hashtable bindings = new Hashtable();

	NetworkContextImp(Hashtable myEnv)
	throws RemoteException
	{
		// Nicely copy environment to ours.
		// We should consider a deep copy here,
		// since we're looking to provide references
		// to serializables.
		if (myEnv != null)
			this.myEnv = (Hashtable) myEnv.clone();
	}

	/**
	* That accesses local.
	*/
	public Object lookup(String name)
		throws NamingException, RemoteException
	{
		// This should return a NetworkContext as necessary.
		// FIXME work with subcontexts
		if (name == null || name.equals("")) {
			// There was no name; return them a working context.
			return this;
		}
		// Throw our basic exception.
		Object rv = bindings.get(name);
		if (rv == null)
			throw new NameNotFoundException(name + " not found");
		return rv;
	}
	/**
	* That accesses Local.
	*/
	public synchronized void bind(String name, Object obj)
		throws NamingException, RemoteException
	{
		if (name == null || name.equals(""))
			throw new InvalidNameException("Cannot bind empty name");
		if (bindings.get(name) != null)
			throw new NameAlreadyBoundException(
				"Use rebind to override");
		else
			bindings.put(name, obj);
	}
	/**
	* That accesses local.
	*/
	public void rebind(String name, Object obj)
		throws NamingException, RemoteException
	{
		if (name == null || name.equals(""))
			throw new InvalidNameException("Cannot bind empty name");
		bindings.put(name, obj);
	}
	/**
	* That accesses local.
	*/
	public void unbind(String name)
		throws NamingException, RemoteException
	{
		if (name == null || name.equals(""))
			throw new InvalidNameException("Cannot unbind empty name");
		bindings.remove(name);
	}
	/**
	* That accesses local.
	*/
	public synchronized void rename(String oldname, String newname)
		throws NamingException, RemoteException
	{
		if (oldname == null || newname == null
		|| oldname.equals("") || newname.equals(""))
			throw new InvalidNameException("Cannot rename empty name");
		if (bindings.get(newname) != null) {
			throw new NameAlreadyBoundException(newname + " is already bound");
		}
		else {
			Object oldbind = bindings.remove(oldname);
			if (oldbind == null)
				throw new NameNotFoundException(oldname + " not bound");
			else
				bindings.put(newname, oldbind);
		}
	}
	/**
	* That accesses propagate down (thru Object).
	* "Wiring," we call it.
	*/
	public NamingEnumeration list(String name)
		throws NamingException, RemoteException
	{
		// There is no name to pass beyond a NetworkContext instance
		// Presumably, there won't be anyone soon. Perhaps we'll have a
		// routing system that can handle that.
		if (name == null || name.equals(""))
			return new NetworkNames(bindings.keys(), this);
		else {
			Object obj = lookup(name);
			if (obj instanceof Context) {
				// pass the rest of the way
				return  ((Context) obj).list("");
			}
			else {
				throw new NotContextException(name + " cannot be listed");
			}
		}
	}
	/**
	* That accesses propagate down (thru Object).
	* "Wiring."
	*/
	public NamingEnumeration listBindings(String name)
		throws NamingException, RemoteException
	{
		// There is no name to pass beyond a NetworkContext instance
		// Presumably, there won't be anyone soon. Perhaps we'll have a
		// routing system that can handle that.
		if (name == null || name.equals(""))
			return new NetworkBindings(bindings.keys(), this);
		else {
			Object obj = lookup(name);
			if (obj instanceof Context) {
				// pass the rest of the way
				return  ((Context) obj).listBindings("");
			}
			else {
				throw new NotContextException(name + " cannot be listed");
			}
		}
	}
	public Object addToEnvironment(String propname, Object propval)
		throws NamingException, RemoteException
	{
		if (myEnv == null)
			myEnv = new Hashtable();
		return myEnv.put(propname, propval);
	}
	public Object removeFromEnvironment(String propname)
		throws NamingException, RemoteException
	{
		if (myEnv == null)
			return null;
		return myEnv.remove(propname);
	}
	/**
	 * Returns our own environment, not a copy, creating it
	 * if necessary.
	 */
	public Hashtable getEnvironment()
		throws NamingException, RemoteException
	{
		// It always returns the environment.
		if (myEnv == null)
			myEnv = new Hashtable();
		return myEnv;
	}
	/**
	* FIXME Let's not keep our reference stuff around.
	* We should also have the client keep track and close this.
	*/
	public void close()
		throws NamingException, RemoteException
	{
		myEnv = null;
		bindings = null;
	}
}
