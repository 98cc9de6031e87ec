/*
 * A swappable source of the current time, read as a long.
 */
package app.listeners3;

public interface Clock {

  long getTime();
}
