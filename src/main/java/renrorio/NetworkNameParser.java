package renrorio;

import java.util.Properties;

import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * Parses names of our flat namespace: the whole string is one
 * component, as the contexts key their bindings by it.
 */
class NetworkNameParser implements NameParser
{
	static Properties syntax = new Properties();
	static {
		syntax.put("jndi.syntax.direction", "flat");
	}

	public Name parse(String name) throws NamingException
	{
		return new CompoundName(name, syntax);
	}
}
