// Stand-in for the host's packet body, read in order, big-endian.
package ru.p5277.cip.bus5277;

import java.util.Arrays;

public class BodyRaw {
	private final byte[] data;
	private int pos;
	public BodyRaw(byte[] l_data, int l_offset, int l_length) { data = Arrays.copyOfRange(l_data, l_offset, l_offset + l_length); }
	public byte[] get_data() { return data; }
	public int get_byte() { return data[pos++] & 0xff; }
	public float get_sdnf() { return (short)(get_byte() << 8 | get_byte()) / 10f; }
	public long get_uptime() { return (long)get_byte() << 24 | get_byte() << 16 | get_byte() << 8 | get_byte(); }
	public byte[] get_part(int l_size) { pos += l_size; return Arrays.copyOfRange(data, pos - l_size, pos); }
}
