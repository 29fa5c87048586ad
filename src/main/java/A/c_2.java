package A;

/** R8's outline of a string template's tail: appends two strings to a builder and returns the text. */
public final class c_2 {
    private c_2() {
    }

    public static String k(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
