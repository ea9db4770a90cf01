/*
 * Stateless helpers for compact count text, emoji detection and trimmed string lists, plus one
 * shared background thread for tasks.
 */
package lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ListUtils {
    /**
     * Single worker thread: tasks run one at a time, in submission order, off the caller's thread.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private ListUtils() {
    }

    public static String formatCount(Integer count) {
        int n = count == null ? 0 : count;
        if (n >= 10000) {
            // Counts of 10000 or more are shown in units of 万 with one decimal, e.g. 12345 gives
            // 1.2万; a null count is treated as 0.
            return String.format(Locale.US, "%.1f万", n / 10000f);
        }
        return String.valueOf(n);
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Flags supplementary-plane code points, several BMP symbol and arrow blocks,
            // variation selector-16, the zero-width joiner and the combining keycap.
            if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || (cp >= 0x2190 && cp <= 0x21FF) || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3) {
                return true;
            }
            // Steps by the code point's char count so surrogate pairs are read as one character.
            i += Character.charCount(cp);
        }
        return false;
    }

    public static List<String> toList(Iterable<?> items) {
        List<String> list = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                // Null items and items that are blank after trimming are dropped; a null iterable
                // gives an empty list.
                String s = item == null ? "" : item.toString().trim();
                if (!s.isEmpty()) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }
}
