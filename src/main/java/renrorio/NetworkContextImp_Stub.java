/*
 * Client-side RMI stub that turns each NetworkContext call into a remote invocation through the
 * inherited RemoteRef. Every method follows the same sequence: open a call with its operation
 * index and the interface hash, write the arguments to the call's output stream, invoke, read any
 * return value from the input stream, then release the call with done. RemoteException and
 * NamingException reach the caller unchanged. A failure writing arguments becomes
 * MarshalException, a failure reading the result becomes UnmarshalException, and anything else
 * becomes UnexpectedException. The shared static operations table is never modified here.
 */
package renrorio;

import java.io.IOException;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public final class NetworkContextImp_Stub
extends RemoteStub
implements NetworkContext, Remote
{
    // Operation numbers passed to newCall are indices into this table
    private static Operation[] operations = {
	new Operation("java.lang.Object addToEnvironment(java.lang.String, java.lang.Object)"),
	new Operation("void bind(java.lang.String, java.lang.Object)"),
	new Operation("void close()"),
	new Operation("java.util.Hashtable getEnvironment()"),
	new Operation("javax.naming.NamingEnumeration list(java.lang.String)"),
	new Operation("javax.naming.NamingEnumeration listBindings(java.lang.String)"),
	new Operation("java.lang.Object lookup(java.lang.String)"),
	new Operation("void rebind(java.lang.String, java.lang.Object)"),
	new Operation("java.lang.Object removeFromEnvironment(java.lang.String)"),
	new Operation("void rename(java.lang.String, java.lang.String)"),
	new Operation("void unbind(java.lang.String)")
    };
    
    /**
     * Sent with every newCall together with the operation index so the RMI runtime can tell which
     * remote interface the index belongs to; it must match what the server side expects for this
     * interface and is not meant to be edited by hand.
     */
    private static final long interfaceHash = 8704792273687854028L;
    
    /** constructors */
    public NetworkContextImp_Stub() {
	// Leaves the inherited ref unset; each method below reaches the server solely through
	// this.ref.
	super();
    }
    public NetworkContextImp_Stub(RemoteRef ref) {
	// The given reference becomes this.ref and carries every remote call this stub makes.
	super(ref);
    }
    
    /** methods from remote interfaces */
    
    // implementation of addToEnvironment(String, Object)
    public Object addToEnvironment(String propName, Object propVal)
	throws RemoteException, NamingException
    {
	// The same local ref is used for newCall, invoke and done, so the call is opened, run and
	// released on one reference.
	RemoteRef ref = this.ref;
	// Index 0 selects the addToEnvironment signature; newCall creates the call object whose
	// streams carry the arguments and the result.
	RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    // Arguments are written in the declared order, property name then value, which is the
	    // order the receiving side reads them.
	    out.writeObject(propName);
	    out.writeObject(propVal);
	} catch (IOException e) {
	    // A write failure stops the method here, so the remote operation is never invoked.
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    // invoke sends the call and waits; an exception thrown by the remote method comes back out
	    // of invoke.
	    ref.invoke(call);
	} catch (RemoteException e) {
	    // Declared exceptions are rethrown as they are, so a remote NamingException reaches the
	    // caller with its own subclass.
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    // Any other exception, checked or unchecked, is wrapped so the method only throws its
	    // declared types.
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    // The return value is the single object written back for this call.
	    return call.getInputStream().readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    // Runs on success and on every read failure, so the call is released once the result has
	    // been handled.
	    ref.done(call);
	}
    }
    
    // implementation of bind(String, Object)
    public void bind(String name, Object obj)
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	// Index 1 is bind; arguments go out as name then object.
	RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(name);
	    out.writeObject(obj);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	// With no return value to read, the call is released right after invoke succeeds.
	ref.done(call);
    }
    
    // implementation of close()
    public void close()
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	// close takes no arguments, so the output stream is never opened before invoke.
	RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    // implementation of getEnvironment()
    public Hashtable getEnvironment()
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    // A returned object that is not a Hashtable raises ClassCastException, which the generic
	    // catch below turns into UnexpectedException.
	    return (Hashtable) call.getInputStream().readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    // implementation of list(String)
    public NamingEnumeration list(String name)
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
	try {
	    // With one argument the stream is written directly, without a local ObjectOutput.
	    call.getOutputStream().writeObject(name);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    // The result is cast to NamingEnumeration; a mismatch likewise ends as
	    // UnexpectedException.
	    return (NamingEnumeration) call.getInputStream().readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    // implementation of listBindings(String)
    public NamingEnumeration listBindings(String name)
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	try {
	    call.getOutputStream().writeObject(name);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return (NamingEnumeration) call.getInputStream().readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    // implementation of lookup(String)
    public Object lookup(String name)
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	// Index 6 is lookup; the bound object is returned as read from the stream, without a cast.
	RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	try {
	    call.getOutputStream().writeObject(name);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    // implementation of rebind(String, Object)
    public void rebind(String name, Object obj)
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	// Index 7 is rebind, using the same name-then-object argument order as bind.
	RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(name);
	    out.writeObject(obj);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    // implementation of removeFromEnvironment(String)
    public Object removeFromEnvironment(String propName)
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	// Index 8 is removeFromEnvironment; the result comes back uncast as an Object.
	RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
	try {
	    call.getOutputStream().writeObject(propName);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	try {
	    return call.getInputStream().readObject();
	} catch (IOException e) {
	    throw new UnmarshalException("Error unmarshaling return", e);
	} catch (ClassNotFoundException e) {
	    throw new UnmarshalException("Return value class not found", e);
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	} finally {
	    ref.done(call);
	}
    }
    
    // implementation of rename(String, String)
    public void rename(String oldname, String newname)
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	// Index 9 is rename; the old name must be written before the new one.
	RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	try {
	    ObjectOutput out = call.getOutputStream();
	    out.writeObject(oldname);
	    out.writeObject(newname);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
    
    // implementation of unbind(String)
    public void unbind(String name)
	throws RemoteException, NamingException
    {
	RemoteRef ref = this.ref;
	// Index 10 is unbind, the last entry of the operations table.
	RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
	try {
	    call.getOutputStream().writeObject(name);
	} catch (IOException e) {
	    throw new MarshalException("Error marshaling arguments", e);
	}
	try {
	    ref.invoke(call);
	} catch (RemoteException e) {
	    throw e;
	} catch (NamingException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("Unexpected exception", e);
	}
	ref.done(call);
    }
}
