/*
 * Enumerates name-and-class pairs over a snapshot of names, looking each name up through the given
 * context to report the runtime class of its bound object.
 */
package renrorio;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

class NetworkNames implements NamingEnumeration, Serializable {
    Vector names;
    NetworkContext ctx;
    /**
     * Position of the next name to report; it only increases.
     */
    int curIndex;

    NetworkNames(Enumeration e, NetworkContext ctx) {
        names = new Vector();
        curIndex = 0;
        this.ctx = ctx;

        // The source enumeration is copied in full up front, so later iteration does not depend on
        // it.
        while (e.hasMoreElements()) {
            names.addElement(e.nextElement());
        }
    }
    
    public boolean hasMoreElements() {
        if (curIndex < names.size()) {
            return true;
        } else
            return false;
    }

    public boolean hasMore() throws NamingException {
        return hasMoreElements();
    }
    
    public Object nextElement() {
        NameClassPair ncp = null;
        
        if (curIndex < names.size()) {
            try {
                String curName = (String)names.elementAt(curIndex);
                // Each step does a lookup through ctx. Any failure, including a null bound object,
                // yields null but still advances past that name.
                String curClass = ctx.lookup(curName).getClass().getName();
                ncp = new NameClassPair(curName, curClass);
            }
            catch (Exception e){
                ncp = null;
            }
            
            curIndex++;
        }
        
        return ncp;
    }

    public Object next() throws NamingException {
        Object o = nextElement();
        
        // nextElement returns null both at the end and after a failed lookup, and either case is
        // reported as this exception.
        if (o == null)
            throw new NamingException("No more pairs.");
        else 
            return o;
    }

    // Nothing to release.
    public void close() throws NamingException {
    }
}
