/*
 * Holds a string formed by appending the given suffix to a fixed prefix.
 */
package metadata2;

public final class ScarTag {

    public String value;

    public ScarTag(String suffix) {
        value = "UnityScar" + suffix;
    }
}
