package renrorio;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

class NetworkBindings 
implements 
	NamingEnumeration, 
	Serializable 
{
	// Home.
	NetworkContext ctx;

	//
	// Store our names here. This is, I think, kind of a
	// naive strategy for an Enumeration.
	//
	Vector names = new Vector();

	//
	// Keep track here of state.
	//
	int curIndex = 0;

	//
	// Enumeration technique.
	//
	NetworkBindings(Enumeration names, NetworkContext ctx)
	{
		// Remember where we live.
		this.ctx = ctx;
		// Copy our enumeration to a vector.
		// FIXME kind of stupid
		while (names.hasMoreElements())
			this.names.addElement(names.nextElement());
	}
	public boolean hasMoreElements()
	{
		if (curIndex >= names.size())
			return false;
		return true;
	}
	public boolean hasMore() throws NamingException
	{
		return hasMoreElements();
	}
	public Object nextElement()
	{
		Binding rv = null;
		if (curIndex < names.size()) {
			try {
				// Here, we expect lookup() to 
				// succeed, but there may be a
				// hole where there should be
				// something; this addresses that
				// case.
				String name = (String) names.elementAt(curIndex);
				rv = new Binding (name, ctx.lookup(name));
			} catch (Exception ex) { rv = null; }
			++curIndex;
		}
		return rv;
	}
	public Object next() throws NamingException {
		Object rv = nextElement();
		if (rv == null)
			throw new NamingException("No more pairs.");
		return rv;	
	}
	// Nothing to release.
	public void close() throws NamingException {
	}
}
