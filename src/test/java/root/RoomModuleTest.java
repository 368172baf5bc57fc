/*
 * Runs the room module driver against one Bus5277Interface and checks four things: a poll turns
 * the bus frame into measures, an event stamps the time and keeps its bytes as hex, commands are
 * sent or refused, and a moved address is then reached only by uid.
 */
package root;

import static c5277_interfaces.enums.ECommandType.*;
import static c5277_interfaces.enums.EProcResult.*;
import static org.junit.Assert.*;

import c5277_configuration.*;
import java.util.*;
import org.junit.Test;
import ru.p5277.cip.bus5277.Bus5277Interface;

/**
 * JUnit makes a new instance for each test, so every test starts with its own bus, driver and
 * empty measures.
 */
public class RoomModuleTest {
	final Bus5277Interface bus = new Bus5277Interface();
	final x0001x001d_5277_room_module driver = new x0001x001d_5277_room_module((l_type, l_text) -> {}, 0);
	final HashMap<Integer, Object> measures = new HashMap<>();
	{ driver.iface = bus; driver.uid = bus.uid; driver.addr = bus.addr; }

	@Test public void poll() {
		// Door FE: bit 0 clear. IR at 0x100000 ms of uptime, now ~0.
		bus.frame = HexFormat.of().parseHex("00D7FF9C40FE010300100000AABBCCDD00000000");
		driver.inquire(measures, null);
		// 0x100000 ms is about 1048.6 s, and the bus was just created, so the stamp should be
		// about 1048 s ahead of now, within 1.
		assertEquals(System.currentTimeMillis() / 1000 + 1048, (int)measures.remove(5), 1);
		// Keys put the channel in the top byte above the measure id, so 0x3000003 is id 3 on
		// channel 3; 00D7, FF9C and 40 give 21.5, -10 and 64.
		assertEquals(Map.of(0, 21.5f, 1, -10f, 2, 64, 4, false, 6, "AABBCC", 0x1000003, true, 0x3000003, true), measures);
		// inquire adds to the map, so without this the next exact comparison would still see keys
		// from the first poll.
		measures.clear();
		bus.frame = HexFormat.of().parseHex("0000000000FFFF00000000000000000000000000");
		driver.inquire(measures, null);
		assertEquals(Map.of(0, 0f, 1, 0f, 2, 0, 0x1000003, false), measures);
	}

	@Test public void event() {
		driver.event(new byte[] {1, 2, 10}, measures);
		assertEquals(System.currentTimeMillis() / 1000, (long)measures.remove(5), 1);
		assertEquals(Map.of(6, "01020A"), measures);
	}

	@Test public void exec() {
		assertEquals(List.of(OK, OK, OK, INVALID_DATA, UNSUPPORTED, UNSUPPORTED), List.of(driver.exec(TURN_ON, 1, null), driver.exec(ACTIVATE, 3, null),
			driver.exec(SET_VALUE, 2, "0A0B".getBytes()), driver.exec(SET_VALUE, 2, "0G".getBytes()), driver.exec(TURN_ON, 3, null), driver.exec(TURN_ON, 4, null)));
		// The bytes are channel 2, then SET_VALUE's position 6, then the text 0A0B as 10 and 11;
		// none of the refused calls after it may replace this body.
		assertArrayEquals(new byte[] {2, 6, 10, 11}, bus.last);
	}

	@Test public void configuration() {
		final HashMap<Integer, ConfigurationRecord> records = new HashMap<>(), moved = new HashMap<>(Map.of(0, new TextfieldCR(0, "ADDRESS", "7", "\\d")));
		// Read 1, set 1 again, move to 7, where only the uid reaches it.
		assertEquals(List.of(OK, INVALID_DATA, OK, TIMEOUT, OK, FAULT), List.of(driver.get_configuration(records, false), driver.set_configuration(records, false),
			driver.set_configuration(moved, false), driver.get_configuration(records, false), driver.get_configuration(records, true), driver.set_configuration(new HashMap<>(), false)));
		assertEquals("{0=ADDRESS=7}", records.toString());
	}
}
