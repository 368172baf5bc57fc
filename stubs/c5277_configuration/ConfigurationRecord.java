// Stand-in for the host's configuration record.
package c5277_configuration;

public class ConfigurationRecord {
	protected String name, value;
	public String get_value() { return value; }
	@Override public String toString() { return name + "=" + value; }
}
