package renrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.OperationNotSupportedException;

import org.junit.Test;

public class RenroRioTest {

    @Test
    public void namesAreFlatAndSubcontextsRefused() throws Exception {
        Context ctx = new NetworkInitCtxFactory().getInitialContext(new Hashtable());

        Name name = ctx.getNameParser("").parse("a/b");
        assertEquals(1, name.size());
        assertEquals("a/b", name.toString());
        assertEquals(0, ctx.getNameParser("").parse("").size());
        assertEquals("a/b/c", ctx.composeName("c", "a/b"));
        assertEquals("", ctx.getNameInNamespace());
        try {
            ctx.createSubcontext("sub");
            fail("createSubcontext");
        } catch (OperationNotSupportedException expected) {
        }
        try {
            ctx.destroySubcontext("sub");
            fail("destroySubcontext");
        } catch (OperationNotSupportedException expected) {
        }
    }
}
