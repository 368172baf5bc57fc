// Stand-in for the host's base of bus drivers.
package ru.p5277.cip.bus5277;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.*;
import c5277_interfaces.enums.*;
import c5277_interfaces.events.Event;
import java.nio.ByteBuffer;
import java.util.*;
import ru.p5277.cip.bus5277.enums.*;

public abstract class Bus5277DeviceInstance {
	public String version;
	public Bus5277Interface iface;
	public long uid;
	public int addr;
	protected long uptime;
	private final LogHandler log;
	private final long time_delta;
	public Bus5277DeviceInstance(LogHandler l_log, long l_time_delta, int l_type) { log = l_log; time_delta = l_time_delta; }
	public long get_currentTimeMillis() { return System.currentTimeMillis() + time_delta; }
	protected void log(ELogType l_type, Exception l_ex) { log.log(l_type, l_ex.toString()); }
	protected abstract void data_parser(long l_timestamp, byte[] l_data, HashMap<Integer, Object> l_measures, boolean l_is_event);
	protected abstract EProcResult inquire_rs485(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events);
	public abstract EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);
	public abstract EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing);
	public EProcResult inquire(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events) {
		final EProcResult result = inquire_rs485(l_measures, l_events);
		if(EProcResult.UNSUPPORTED != result) return result;
		final Bus5277Packet resp = (Bus5277Packet)iface.communicate(new Bus5277Packet(EFunc.DATA, addr), 0, 20, false);
		if(EResp.OK != resp.resp) return EProcResult.TIMEOUT;
		uptime = resp.body.get_uptime();
		data_parser(get_currentTimeMillis(), resp.body.get_part(resp.body.get_data().length - 4), l_measures, false);
		return EProcResult.OK;
	}
	public void event(byte[] l_data, HashMap<Integer, Object> l_measures) { data_parser(get_currentTimeMillis(), l_data, l_measures, true); }
	protected EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param, int l_resp_size, ECommandType[] l_allowed) {
		if(!Arrays.asList(l_allowed).contains(l_command)) return EProcResult.UNSUPPORTED;
		final byte[] param = null == l_param ? new byte[0] : l_param;
		final byte[] body = ByteBuffer.allocate(2 + param.length).put((byte)l_channel_num).put((byte)l_command.ordinal()).put(param).array();
		final Bus5277Packet resp = (Bus5277Packet)iface.communicate(new Bus5277Packet(EFunc.EXEC, addr, new BodyRaw(body, 0, body.length)), l_resp_size, 20, false);
		return EResp.OK == resp.resp ? EProcResult.OK : EProcResult.TIMEOUT;
	}
}
