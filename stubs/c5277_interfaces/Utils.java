// Stand-in for the host's utilities: hex text.
package c5277_interfaces;

import java.util.HexFormat;

public class Utils {
	public static String printHexBinary(byte[] l_data) { return printHexBinary(l_data, 0, l_data.length); }
	public static String printHexBinary(byte[] l_data, int l_offset, int l_length) { return HexFormat.of().withUpperCase().formatHex(l_data, l_offset, l_offset + l_length); }
	public static byte[] parseHexBinary(String l_text) { return HexFormat.of().parseHex(l_text); }
}
