/*
 * Turns a bus device's status and event payloads into a measure map, passes channel commands on
 * with a list of allowed commands per channel, and reads or writes the device's bus address. For
 * periodic status, data_parser reads fields in a fixed order: two sdnf values, three bytes, an IR
 * length byte, an uptime and eight IR bytes. Configuration uses one record, keyed 0, that holds
 * the address; get_configuration fills it from an INFO reply and set_configuration sends ADDR_SET
 * only when the value differs from addr.
 */
package root;

import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.LogHandler;
import c5277_interfaces.Utils;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;

import java.util.HashMap;

import ru.p5277.cip.bus5277.BodyInfo;
import ru.p5277.cip.bus5277.BodyRaw;
import ru.p5277.cip.bus5277.Bus5277DeviceInstance;
import ru.p5277.cip.bus5277.Bus5277Packet;
import ru.p5277.cip.bus5277.enums.ECRName;
import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class x0001x001d_5277_room_module extends Bus5277DeviceInstance {
	public x0001x001d_5277_room_module(LogHandler l_log, long l_time_delta) {
		super(l_log, l_time_delta, 0x00000015);
		version = "0.1";
	}
//= SERVICE METHODS ============================================================
	@Override protected void data_parser(long l_timestamp, byte[] l_data, HashMap<Integer, Object> l_measures, boolean l_is_event) {
		// The reads below advance one shared cursor, so their order must match the payload layout;
		// reordering them shifts every later field.
		BodyRaw br = new BodyRaw(l_data, 0, l_data.length);
		if(!l_is_event) {
			l_measures.put(EMeasureType.TEMPERATURE.get_id(),       br.get_sdnf());
			l_measures.put(EMeasureType.RELATIVE_HUMIDITY.get_id(), br.get_sdnf());
			//--- illumination ---
			final int dim_value = br.get_byte();
			l_measures.put(EMeasureType.BRIGHT.get_id(), dim_value);
			// The high byte 0x01 tags this port flag, which is on whenever the dim level is
			// nonzero: dim 0 gives false, dim 40 gives true.
			l_measures.put(EMeasureType.CNTR_PORT.get_id() | 0x01000000, 0 != dim_value);
			//--- anti-theft sensors ---
			final int door_state = br.get_byte();
			// A value of 0xff means no reading, so the key is left out; otherwise only bit 0
			// counts, so 0x03 gives true.
			if(0xff != door_state) l_measures.put(EMeasureType.DATA_PORT.get_id(), 0 != (door_state & 0x01));
			final int alarm_state = br.get_byte();
			if(0xff != alarm_state) l_measures.put(EMeasureType.CNTR_PORT.get_id() | 0x03000000, 0 != alarm_state);
			//--- IR package ---
			int        ir_datasize;
			long       event_time;
			byte[]     ir_data;
			ir_datasize = br.get_byte();
			event_time  = br.get_uptime();
			// The eight IR bytes are read even when ir_datasize is zero, which keeps the cursor
			// aligned.
			ir_data     = br.get_part(8);
			if(0 != ir_datasize){
				// Converts device uptime at the IR event into wall-clock seconds: with current
				// time 1,000,000 ms, uptime 50,000 and event_time 45,000, the event was 5,000 ms
				// ago, giving 995.
				l_measures.put(EMeasureType.EVENT_TIMESTAMP.get_id(), (int)((get_currentTimeMillis() - (uptime - event_time))/1000));
				l_measures.put(EMeasureType.DATAPACKET.get_id(), Utils.printHexBinary(ir_data, 0, ir_datasize));
			}
		} else {
			// Event packets are stored whole as hex, and the given millisecond timestamp is
			// converted to seconds.
			l_measures.put(EMeasureType.EVENT_TIMESTAMP.get_id(), l_timestamp / 1000);
			l_measures.put(EMeasureType.DATAPACKET.get_id(), Utils.printHexBinary(l_data));
		}
	}
//= PUBLIC METHODS =============================================================
	public EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param) {
		// Each channel passes its allowed command list and the value 3 to the inherited exec
		// overload.
		if(1 == l_channel_num) return exec(l_command, l_channel_num, l_param, 3,
			    new ECommandType[] {ECommandType.TURN_OFF, ECommandType.TURN_ON, ECommandType.SWITCH, ECommandType.INC_POWER, ECommandType.DEC_POWER, ECommandType.SET_POWER}
		);
		if(2 == l_channel_num) {
			try {
				// Channel 2 parameters arrive as ASCII hex text and are converted to raw bytes;
				// any decoding error gives INVALID_DATA.
				final byte[] param = Utils.parseHexBinary(new String(l_param, "ASCII"));
				return exec(l_command, l_channel_num, param, 3, new ECommandType[] {ECommandType.SET_VALUE});
			} catch (Exception ex) {	return EProcResult.INVALID_DATA; }
		}
		if(3 == l_channel_num) return exec(l_command, l_channel_num, l_param, 3,
				new ECommandType[] {ECommandType.ACTIVATE, ECommandType.DEACTIVATE}
		);
		return EProcResult.UNSUPPORTED;
	}
	@Override protected EProcResult inquire_rs485(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events) {
		return EProcResult.UNSUPPORTED;
	}
//= CONFIGURATION METHODS ======================================================
	@Override public EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing) {
		EProcResult        result = EProcResult.INVALID_DATA;
		Bus5277Packet   resp_b5p;
		BodyInfo           bi;
		try {
			resp_b5p = (Bus5277Packet)iface.communicate(
					l_uid_addressing ? new Bus5277Packet(EFunc.INFO, uid) : new Bus5277Packet(EFunc.INFO, addr), 36, 20, false
			);
			if(EResp.OK == resp_b5p.get_resp()) {
				bi = new BodyInfo(((BodyRaw)resp_b5p.get_body()).get_data(), 0);
				// Record 0 is the address text field that set_configuration later reads back.
				l_records.put(0, new TextfieldCR(0, ECRName.ADDRESS.toString(), Integer.toString(bi.get_bus_addr()), "\\d"));
				result = EProcResult.OK;
			} else if(EResp.NO_ANSWER == resp_b5p.get_resp()) {
				result = EProcResult.TIMEOUT;
			}
		} catch(Exception ex) {
			log(ELogType.ERR, ex);
			result = EProcResult.FAULT;
		}
		return result;
	}
	@Override public EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing) {
		EProcResult        result = EProcResult.INVALID_DATA;
		Bus5277Packet   resp_b5p;
		try {
			// A missing record 0 or a non-numeric value throws and is reported as FAULT.
			final int _addr   = Integer.parseInt(l_records.get(0).get_value());
			// An unchanged address returns INVALID_DATA without sending anything.
			if(_addr == addr) return result;
			final BodyRaw body = new BodyRaw(new byte[] {(byte)_addr}, 0, 1);
			resp_b5p = (Bus5277Packet)iface.communicate(
					l_uid_addressing ? new Bus5277Packet(EFunc.ADDR_SET, uid, body) : new Bus5277Packet(EFunc.ADDR_SET, addr, body), 4, 20, false
			);
				 // Any reply other than OK or NO_ANSWER leaves the result at INVALID_DATA.
				 if(EResp.OK == resp_b5p.get_resp()) result = EProcResult.OK;
			else if(EResp.NO_ANSWER != resp_b5p.get_resp()) return result;
			else result = EProcResult.TIMEOUT;
		} catch(Exception ex) {
			log(ELogType.ERR, ex);
			result = EProcResult.FAULT;
		}
		return result;
	}
}
