// Stand-in for the host's event.
package c5277_interfaces.events;

public class Event {}
