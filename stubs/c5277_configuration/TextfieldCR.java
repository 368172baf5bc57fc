// Stand-in for the host's text field record.
package c5277_configuration;

public class TextfieldCR extends ConfigurationRecord {
	public TextfieldCR(int l_id, String l_name, String l_value, String l_pattern) { name = l_name; value = l_value; }
}
