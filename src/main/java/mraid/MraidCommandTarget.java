/*
 * Empty marker type that the commands' execute methods take as their target.
 */
package mraid;

public interface MraidCommandTarget {
}
