/*
 * Client-side proxy for the NCS server. createContext opens operation 0 on the remote reference,
 * serializes the Hashtable argument, invokes the call, then reads back the returned
 * NetworkContext. The call is handed back through done once the result is read or reading fails.
 */
package renrorio;

public final class NCS_Stub extends java.rmi.server.RemoteStub implements renrorio.RenroRioServer, java.rmi.Remote {
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("renrorio.NetworkContext createContext(java.util.Hashtable)")
    };
    
    private static final long interfaceHash = 3309566317320350904L;
    
    public NCS_Stub() {
    }
    
    public NCS_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    public renrorio.NetworkContext createContext(java.util.Hashtable $param_Hashtable_1)
	throws java.rmi.RemoteException
    {
	// Operation index 0 and interfaceHash must match what NCS_Skel expects, or its dispatch throws
	// a SkeletonMismatchException or an out-of-range error.
	java.rmi.server.RemoteCall call = super.ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
	try {
	    java.io.ObjectOutput out = call.getOutputStream();
	    out.writeObject($param_Hashtable_1);
	} catch (java.io.IOException e) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", e);
	}
	try {
	    super.ref.invoke(call);
	} catch (java.rmi.RemoteException e) {
	    // Remote failures are rethrown unchanged so that only other exceptions get wrapped as
	    // UnexpectedException.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	}
	try {
	    java.io.ObjectInput in = call.getInputStream();
	    return (renrorio.NetworkContext) in.readObject();
	} catch (java.io.IOException e) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.rmi.UnmarshalException("Return value class not found", e);
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", e);
	} finally {
	    super.ref.done(call);
	}
    }
}
