package app.describe;

/**
 * One "name=value" part of a description, kept on one line.
 */
public final class Part {

    public static String normalize(String s) {
        return s.trim().replaceAll("\\s+", " ");
    }
}
