package util;

/** URL building helpers. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** A builder holding the base without trailing slashes, ready for a path starting with "/". */
    public static StringBuilder builder(String base) {
        StringBuilder sb = new StringBuilder(base == null ? "" : base.trim());
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '/') {
            sb.setLength(sb.length() - 1);
        }
        return sb;
    }
}
