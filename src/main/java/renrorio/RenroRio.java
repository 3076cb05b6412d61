/*
 * JNDI Context backed by a remote NetworkContext obtained over RMI. The constructor installs an
 * RMI security manager if none is set, looks up a RenroRioServer at the provider URL from the
 * environment, and asks it to create the remote context. Every naming and environment operation
 * then forwards to that remote object, with Name arguments flattened to strings. NamingException
 * is passed through, and any other failure is rewrapped as NamingException. Subcontexts are
 * refused, links resolve as plain lookups, and names compose as composite names.
 */
package renrorio;

import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.util.Hashtable;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

class RenroRio implements Context  {
    // Common in all Network Contexts
    static NameParser myParser = new NetworkNameParser();
    /**
     * Stays null when the provider URL is missing or setup fails. Each forwarding method then hits
     * a NullPointerException, which its generic catch turns into a NamingException.
     */
    protected NetworkContext remote;
    
    RenroRio(Hashtable env) 
    {
        try {
            // The provider URL is used as an RMI registry URL for Naming.lookup, with no further
            // parsing here.
            String serverURL = (String)env.get(Context.PROVIDER_URL);
            RenroRioServer ctxServer = null;
            
            // Cheking for the security manager
            if (System.getSecurityManager() == null) 
                System.setSecurityManager(new RMISecurityManager());
            
            // Cheking for the provider's URL
            if (serverURL == null)
                return;
            
            // Looking up for the Network Context server
            ctxServer = (RenroRioServer)Naming.lookup(serverURL);
            // Without a server the context is left unconnected rather than throwing.
            if(ctxServer == null)
                return;
            
            // The server builds the remote context from the same environment table the caller
            // passed to this constructor.
            remote = ctxServer.createContext(env);
        } catch (Exception e) {
            // Errors from the lookup or from context creation are only printed, so construction
            // never fails and the problem surfaces at the first operation.
            System.out.println(e);
            remote = null;
        }
    }

    public Object lookup(String name) throws NamingException {
        try {
            return remote.lookup(name);
        }
        catch (NamingException ex) {
            // A NamingException from the remote side passes through unchanged, keeping its
            // subclass for the caller.
            throw ex;
        }
        catch (Exception e){
            // Other failures, such as RemoteException, become a plain NamingException carrying
            // only the text of the original, not the exception itself as its cause.
            throw new NamingException(e.toString());
        }
    }

    public Object lookup(Name name) throws NamingException {
        // The Name is flattened with toString, so every Name overload shares the String path and
        // its exception handling.
        return lookup(name.toString());
    }

    public void bind(String name, Object obj) throws NamingException {
        try {
            remote.bind(name, obj);
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }

    public void bind(Name name, Object obj) throws NamingException {
        bind(name.toString(), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
        try {
            remote.rebind(name, obj);
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(name.toString(), obj);
    }

    public void unbind(String name) throws NamingException {
        try {
            remote.unbind(name);
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }

    public void unbind(Name name) throws NamingException {
        unbind(name.toString());
    }

    public void rename(String oldname, String newname) throws NamingException {
        try {
            remote.rename(oldname, newname);
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }

    public void rename(Name oldname, Name newname) throws NamingException {
        rename(oldname.toString(), newname.toString());
    }

    public NamingEnumeration list(String name) throws NamingException {
        try {
            return remote.list(name);
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }
    
    public NamingEnumeration list(Name name) throws NamingException {
        return list(name.toString());
    }

    public NamingEnumeration listBindings(String name) 
                                    throws NamingException {
        try {
            return remote.listBindings(name);
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }
    
    public NamingEnumeration listBindings(Name name) throws NamingException {
        return listBindings(name.toString());
    }

    public void destroySubcontext(String name) throws NamingException {
        // We don't support subcontexts
        throw new OperationNotSupportedException(
                              "RenroRio does not support subcontexts");
    }
    
    public void destroySubcontext(Name name) throws NamingException {
        destroySubcontext(name.toString());
    }

    /**
     * Refused the same way as destroySubcontext, so this context never hands out a child Context.
     */
    public Context createSubcontext(String name) throws NamingException {
        // We don't support subcontexts
        throw new OperationNotSupportedException(
                              "RenroRio does not support subcontexts");
    }
    
    public Context createSubcontext(Name name) throws NamingException {
        return createSubcontext(name.toString());
    }

    /**
     * Delegates to lookup(String), so it returns and throws exactly as lookup does.
     */
    public Object lookupLink(String name) throws NamingException {
        // Symbolic links not supported
        return lookup(name);
    }
    
    public Object lookupLink(Name name) throws NamingException {
        return lookupLink(name.toString());
    }

    /**
     * The name argument is ignored; every context shares the one static parser.
     */
    public NameParser getNameParser(String name) throws NamingException {
        return myParser;
    }
    
    public NameParser getNameParser(Name name)throws NamingException {
        return getNameParser(name.toString());
    }

    /**
     * Both strings are parsed as composite names; for name "a" and prefix "b" the result is "b/a".
     */
    public String composeName(String name, String prefix) 
                                    throws NamingException {
        Name result = composeName(
                        new CompositeName(name), new CompositeName(prefix));
        return result.toString();
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        // Cloning keeps the caller's prefix unchanged while the name's components are appended to
        // the copy.
        Name result = (Name)(prefix.clone());
        result.addAll(name);
        return result;
    }

    public String getNameInNamespace() throws NamingException {
        // The context is the root of its flat namespace.
        return "";
    }

    public Object addToEnvironment(String propName, Object propVal) 
			            throws NamingException {
        try {
            // The property change is applied to the remote context; this object keeps no local
            // environment of its own.
            return remote.addToEnvironment(propName, propVal);
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }

    public Object removeFromEnvironment(String propName) 
		                    throws NamingException {
        try {
            return remote.removeFromEnvironment(propName);
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }

    public Hashtable getEnvironment() throws NamingException {
        try {
            // Reads the environment from the remote context. With remote null, this ends as a
            // NamingException like every other forwarding method.
            return remote.getEnvironment();
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }

    public void close() throws NamingException {
        try {
            // Forwards close to the remote context, with the same exception handling as the other
            // operations.
            remote.close();
        }
        catch (NamingException ex) {
            throw ex;
        }
        catch (Exception e){
            throw new NamingException(e.toString());
        }
    }
}
