package lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Small list and text helpers. */
public final class ListUtils {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private ListUtils() {
    }

    /** 12345 gives "1.2万"; below 10000 the plain number; null gives "0". */
    public static String formatCount(Integer count) {
        int n = count == null ? 0 : count;
        if (n >= 10000) {
            return String.format(Locale.US, "%.1f万", n / 10000f);
        }
        return String.valueOf(n);
    }

    /** True when the text holds an emoji (pictographs, symbols, variation selectors, joiners). */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || (cp >= 0x2190 && cp <= 0x21FF) || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /** The items as trimmed strings, blank ones dropped. */
    public static List<String> toList(Iterable<?> items) {
        List<String> list = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                String s = item == null ? "" : item.toString().trim();
                if (!s.isEmpty()) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /** Runs the task off the main thread, one task at a time. */
    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }
}
