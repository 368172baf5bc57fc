// Stand-in for the host that loads the driver.
import c5277_configuration.*;
import c5277_interfaces.Utils;
import c5277_interfaces.enums.*;
import java.util.*;
import root.x0001x001d_5277_room_module;
import ru.p5277.cip.bus5277.Bus5277Interface;

public class Host {
	public static void main(String[] l_args) {
		var bus = new Bus5277Interface();
		var driver = new x0001x001d_5277_room_module((l_type, l_text) -> System.out.println(l_type + ": " + l_text), 0);
		driver.iface = bus; driver.uid = bus.uid; driver.addr = bus.addr;
		for(var in = new Scanner(System.in); in.hasNextLine();) {
			var w = in.nextLine().trim().split("\\s+");
			var by_uid = "uid".equals(w[w.length - 1]);
			var measures = new HashMap<Integer, Object>();
			var records = new HashMap<Integer, ConfigurationRecord>();
			switch(w[0]) {
				case "poll" -> { bus.frame = Utils.parseHexBinary(w[1]); System.out.println(driver.inquire(measures, new HashMap<>())); }
				case "event" -> driver.event(Utils.parseHexBinary(w[1]), measures);
				case "exec" -> System.out.println(driver.exec(ECommandType.valueOf(w[2]), Integer.parseInt(w[1]), w.length > 3 ? w[3].getBytes() : null));
				case "get" -> System.out.println(driver.get_configuration(records, by_uid) + " " + records.values());
				case "set" -> { records.put(0, new TextfieldCR(0, "ADDRESS", w[1], "\\d")); System.out.println(driver.set_configuration(records, by_uid)); }
			}
			new TreeMap<>(measures).forEach((l_key, l_value) -> System.out.println(EMeasureType.values()[l_key & 0xffffff] + "#" + (l_key >>> 24) + " = " + l_value));
		}
	}
}
