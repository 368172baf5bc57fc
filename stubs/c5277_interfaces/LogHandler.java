// Stand-in for the host's log handler.
package c5277_interfaces;

public interface LogHandler {
	void log(c5277_interfaces.enums.ELogType l_type, String l_text);
}
