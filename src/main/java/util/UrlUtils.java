package util;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static StringBuilder builder(String base) {
        StringBuilder sb = new StringBuilder(base == null ? "" : base.trim());
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '/') {
            sb.setLength(sb.length() - 1);
        }
        return sb;
    }
}
