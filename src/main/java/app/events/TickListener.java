/*
 * Declares a single callback method that implementers supply, taking a long time value.
 */
package app.events;

public interface TickListener {

	public void onTick(long time);
}
