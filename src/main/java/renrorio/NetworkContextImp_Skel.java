/*
 * Server-side dispatcher for a NetworkContextImp. It checks the interface hash and uses the
 * operation number to pick one of eleven methods. It reads that method's arguments from the call
 * in declared order, releases the input stream, calls the method and writes any return value to
 * the result stream. Operation numbers are positions in operations, which lists the methods
 * alphabetically, so the switch cases and this array must change together.
 */
package renrorio;

public final class NetworkContextImp_Skel implements java.rmi.server.Skeleton {
    /**
     * Index order here defines the opnum callers send: lookup sits at index 6, so a lookup request
     * arrives as case 6.
     */
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("java.lang.Object addToEnvironment(java.lang.String, java.lang.Object)"),
	new java.rmi.server.Operation("void bind(java.lang.String, java.lang.Object)"),
	new java.rmi.server.Operation("void close()"),
	new java.rmi.server.Operation("java.util.Hashtable getEnvironment()"),
	new java.rmi.server.Operation("javax.naming.NamingEnumeration list(java.lang.String)"),
	new java.rmi.server.Operation("javax.naming.NamingEnumeration listBindings(java.lang.String)"),
	new java.rmi.server.Operation("java.lang.Object lookup(java.lang.String)"),
	new java.rmi.server.Operation("void rebind(java.lang.String, java.lang.Object)"),
	new java.rmi.server.Operation("java.lang.Object removeFromEnvironment(java.lang.String)"),
	new java.rmi.server.Operation("void rename(java.lang.String, java.lang.String)"),
	new java.rmi.server.Operation("void unbind(java.lang.String)")
    };
    
    /**
     * A caller sending any other hash is refused before any argument is read.
     */
    private static final long interfaceHash = 8704792273687854028L;
    
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.rmi.RemoteException, Exception
    {
	if (hash != interfaceHash) {
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	}
	
	// The cast expects the dispatched object to be a NetworkContextImp, and any other Remote fails
	// here with ClassCastException.
	renrorio.NetworkContextImp server = (renrorio.NetworkContextImp) obj;
	
	switch (opnum) {
	    case 0:
		{
		    java.lang.String $param_String_1 = null;
		    java.lang.Object $param_Object_2 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			// Arguments are read in the order the caller wrote them, the name first and then the
			// value.
			$param_String_1 = (java.lang.String) in.readObject();
			$param_Object_2 = (java.lang.Object) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			// Releasing in finally frees the input stream even when unmarshaling fails, and always
			// before the server method runs.
			call.releaseInputStream();
		    }
		    // Returns the previous value for propname, or null if there was none; addToEnvironment
		    // creates the environment table when it is missing.
		    java.lang.Object $result = server.addToEnvironment($param_String_1, $param_Object_2);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
			out.writeObject($result);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 1:
		{
		    java.lang.String $param_String_1 = null;
		    java.lang.Object $param_Object_2 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			$param_String_1 = (java.lang.String) in.readObject();
			$param_Object_2 = (java.lang.Object) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			call.releaseInputStream();
		    }
		    // A NameAlreadyBoundException or InvalidNameException from bind leaves dispatch before
		    // any result stream is opened.
		    server.bind($param_String_1, $param_Object_2);
		    try {
			// A void method still opens the result stream with success true so the caller sees a
			// normal return, though nothing is written.
			java.io.ObjectOutput out = call.getResultStream(true);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 2:
		{
		    // close takes no arguments, so the input stream is released at once without reading.
		    call.releaseInputStream();
		    // close sets both the environment and the bindings table of this object to null.
		    server.close();
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 3:
		{
		    call.releaseInputStream();
		    // getEnvironment hands back its live table, creating an empty one if needed; writing
		    // it here sends the client a serialized copy of its contents.
		    java.util.Hashtable $result = server.getEnvironment();
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
			out.writeObject($result);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 4:
		{
		    java.lang.String $param_String_1 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			$param_String_1 = (java.lang.String) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			call.releaseInputStream();
		    }
		    // For a null or empty name the result enumerates this context's keys; otherwise the
		    // named binding must itself be a Context, or NotContextException is thrown.
		    javax.naming.NamingEnumeration $result = server.list($param_String_1);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
			out.writeObject($result);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 5:
		{
		    java.lang.String $param_String_1 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			$param_String_1 = (java.lang.String) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			call.releaseInputStream();
		    }
		    // NetworkBindings copies the keys when it is built and looks up each one as it is
		    // enumerated. Its context field holds this exported object, which travels as a remote
		    // reference when written, so each lookup during enumeration is a further remote call.
		    javax.naming.NamingEnumeration $result = server.listBindings($param_String_1);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
			out.writeObject($result);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 6:
		{
		    java.lang.String $param_String_1 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			$param_String_1 = (java.lang.String) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			call.releaseInputStream();
		    }
		    // An empty name yields this exported context, sent back as a remote reference rather
		    // than a copy; an unbound name raises NameNotFoundException.
		    java.lang.Object $result = server.lookup($param_String_1);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
			out.writeObject($result);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 7:
		{
		    java.lang.String $param_String_1 = null;
		    java.lang.Object $param_Object_2 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			$param_String_1 = (java.lang.String) in.readObject();
			$param_Object_2 = (java.lang.Object) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			call.releaseInputStream();
		    }
		    server.rebind($param_String_1, $param_Object_2);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 8:
		{
		    java.lang.String $param_String_1 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			$param_String_1 = (java.lang.String) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			call.releaseInputStream();
		    }
		    // Null when the environment was never created or the property was absent.
		    java.lang.Object $result = server.removeFromEnvironment($param_String_1);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
			out.writeObject($result);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 9:
		{
		    java.lang.String $param_String_1 = null;
		    java.lang.String $param_String_2 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			// oldname is read first and then newname, matching rename's parameter order.
			$param_String_1 = (java.lang.String) in.readObject();
			$param_String_2 = (java.lang.String) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			call.releaseInputStream();
		    }
		    // rename refuses a newname that is already bound and an oldname that is missing,
		    // leaving the table unchanged in either case.
		    server.rename($param_String_1, $param_String_2);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    case 10:
		{
		    java.lang.String $param_String_1 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			$param_String_1 = (java.lang.String) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			call.releaseInputStream();
		    }
		    // Unbinding an absent name raises no error, since Hashtable.remove just returns null.
		    server.unbind($param_String_1);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    default:
		// Reached only for an opnum outside 0 to 10.
		throw new java.rmi.RemoteException("Method number out of range");
	}
    }
}
