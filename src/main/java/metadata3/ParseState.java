/*
 * Plain mutable holder of an enabled flag and a count.
 */
package metadata3;

public final class ParseState {

  public boolean enabled;
  public int count;

}
