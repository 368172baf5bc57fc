// Stand-in for the host's bus, with one room module on it.
package ru.p5277.cip.bus5277;

import c5277_interfaces.Utils;
import java.nio.ByteBuffer;
import ru.p5277.cip.bus5277.enums.EResp;

public class Bus5277Interface {
	public long uid = 0x5277;
	public int addr = 1;
	public byte[] frame = {}, last;
	private final long created = System.currentTimeMillis();
	public Object communicate(Bus5277Packet l_packet, int l_resp_size, int l_timeout, boolean l_event) {
		last = l_packet.body.get_data();
		System.out.println("bus: " + l_packet.func + " to " + l_packet.dest + " " + Utils.printHexBinary(last));
		if(uid != l_packet.dest && addr != l_packet.dest) return new Bus5277Packet(EResp.NO_ANSWER, null);
		byte[] answer = {};
		switch(l_packet.func) {
			case INFO -> answer = new byte[] {(byte)addr};
			case ADDR_SET -> addr = last[0] & 0xff;
			case DATA -> answer = ByteBuffer.allocate(4 + frame.length).putInt((int)(System.currentTimeMillis() - created)).put(frame).array();
		}
		return new Bus5277Packet(EResp.OK, new BodyRaw(answer, 0, answer.length));
	}
}
