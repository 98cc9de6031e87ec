/*
 * Holds one statistics event. StatRepository inserts events whose dbId is negative and fills in
 * dbId when it reads rows back.
 */
package app.stat;

public final class StatEvent {

	public int type;
	public String name;
	public String value;
	public int count;
	public int timestamp;
	// Stays -1 until the event has been stored
	public int dbId = -1;

	public StatEvent(int type, String name, String value, int count, int timestamp) {
		this.type = type;
		this.name = name;
		this.value = value;
		this.count = count;
		this.timestamp = timestamp;
	}

	public StatEvent() {
	}

}
