// Stand-in for the host's measure types; an id leaves the high byte free.
package c5277_interfaces.enums;

public enum EMeasureType {
	TEMPERATURE, RELATIVE_HUMIDITY, BRIGHT, CNTR_PORT, DATA_PORT, EVENT_TIMESTAMP, DATAPACKET;
	public int get_id() { return ordinal(); }
}
