/*
 * Declares an empty final class with no members.
 */
package app.reflect;

public final class ReflectionCache {
}
