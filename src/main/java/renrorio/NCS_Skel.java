/*
 * Receives a remote call for the NCS server, checks its interface hash, reads one Hashtable
 * argument, runs createContext on it and writes the resulting context back as the return value.
 * The operation number picks the method, and only 0 exists, matching the single entry in
 * operations.
 */
package renrorio;

public final class NCS_Skel implements java.rmi.server.Skeleton {
    private static java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("renrorio.NetworkContext createContext(java.util.Hashtable)")
    };
    
    /**
     * NCS_Stub passes this same constant to newCall, so a caller holding a different value is
     * refused before any argument is read.
     */
    private static final long interfaceHash = 3309566317320350904L;
    
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.rmi.RemoteException, Exception
    {
	if (hash != interfaceHash) {
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	}
	
	renrorio.NCS server = (renrorio.NCS) obj;
	
	switch (opnum) {
	    case 0:
		{
		    java.util.Hashtable $param_Hashtable_1 = null;
		    java.io.ObjectInput in = null;
		    try {
			in = call.getInputStream();
			$param_Hashtable_1 = (java.util.Hashtable) in.readObject();
		    } catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
		    } finally {
			call.releaseInputStream();
		    }
		    renrorio.NetworkContext $result = server.createContext($param_Hashtable_1);
		    try {
			java.io.ObjectOutput out = call.getResultStream(true);
			out.writeObject($result);
		    } catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("Error marshaling return", e);
		    }
		}
		break;
		
	    default:
		throw new java.rmi.RemoteException("Method number out of range");
	}
    }
}
