package zennonor;

/** Joins its parts into one string, in order. */
public final class TextConcat {

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
