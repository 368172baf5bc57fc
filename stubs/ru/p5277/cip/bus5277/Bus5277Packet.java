// Stand-in for the host's bus packet.
package ru.p5277.cip.bus5277;

import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class Bus5277Packet {
	EFunc func; long dest; EResp resp; BodyRaw body = new BodyRaw(new byte[0], 0, 0);
	public Bus5277Packet(EFunc l_func, long l_dest) { func = l_func; dest = l_dest; }
	public Bus5277Packet(EFunc l_func, long l_dest, BodyRaw l_body) { this(l_func, l_dest); body = l_body; }
	public Bus5277Packet(EResp l_resp, BodyRaw l_body) { resp = l_resp; body = l_body; }
	public EResp get_resp() { return resp; }
	public Object get_body() { return body; }
}
