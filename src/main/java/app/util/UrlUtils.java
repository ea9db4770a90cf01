/*
 * Collects static helpers with no shared fields: small string builders used to compose messages,
 * such as the error text PriorityMapping builds through concatInt; typed reads from Settings and
 * StringStore; switches that turn 1-based integer codes into constant names; an iterator offering
 * a coroutine main dispatcher factory; and a Mapper that turns a TrackGroupArray into a Bundle.
 * Because the class holds no state, its static calls need no setup or order, although findProvider
 * depends on the ARouter singleton.
 */
package app.util;

import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.recyclerview.widget.RecyclerView;

import keys.SettingKeys;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import functions.Mapper;
import config.Settings;
import config.StringStore;

import errors.StackTraceSanitizer;

public final class UrlUtils implements Mapper {
    /**
     * Adds the boxed value to the list as a side effect, then returns first plus second, which
     * wraps on int overflow; the list has no effect on the sum.
     */
    public static int addAndSum(int value, ArrayList list, int first, int second) {
        list.add(Integer.valueOf(value));
        return first + second;
    }

    /**
     * Looks the provider up by its class through the process-wide ARouter instance, and the cast
     * to T is unchecked.
     */
    public static <T extends IProvider> T findProvider(Class<T> clazz) {
        ARouter registry = ARouter.getInstance();
        return (T) registry.navigation(clazz);
    }

    /**
     * Appends a space, the view's string, its adapter, layout manager and context, then returns
     * the whole builder text, so any earlier content stays in front and the caller's builder is
     * changed.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb){
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatInt(String prefix, int n){
        return new StringBuilder(prefix).append(n).toString();
    }

    public static String concatThree(String a, String b, String c){
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Changes the passed builder and returns all of its text, not only the part just appended.
     */
    public static String appendStringAndChar(StringBuilder sb, String s, char c){
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder startBuilder(String prefix){
        return new StringBuilder().append(prefix);
    }

    // Throws a NullPointerException with a cleaned stack trace when the flag is zero
    public static void requireNonZero(int i){
        if(i == 0){
            NullPointerException e = new NullPointerException();
            StackTraceSanitizer.sanitizeStackTrace(StackTraceSanitizer.class.getName(),e);
            throw e;
        }
    }

    public static String joinStrings(String left, String middle, String right) {
        return left + middle + right;
    }

    /**
     * Reads INT_KEY with -1 as the default and unboxes the result, so a stored value that is not
     * an Integer throws ClassCastException.
     */
    public static int getIntSetting(Settings settings){
        return (Integer) settings.getOrDefault(Settings.INT_KEY, -1);
    }

    public static int getIntValue(Settings settings){
        // Unlike the other readers, this one supplies no default and unboxes the stored value
        // directly.
        return (Integer) settings.get(Settings.VALUE_KEY);
    }

    public static String getStringValue(StringStore store, String defaultName){
        return store.getOrDefault(SettingKeys.NAME_KEY, defaultName);
    }

    /**
     * Performs the same read as getIntSetting, but under FALLBACK_INT_KEY and with the caller's
     * fallback instead of -1.
     */
    public static int getIntSettingOr(int fallback, Settings settings){
        return (Integer) settings.getOrDefault(Settings.FALLBACK_INT_KEY, fallback);
    }

    /**
     * Shifts codes 1 to 5 down by one, so 3 gives 2L; any other code throws NullPointerException
     * through throw null.
     */
    public static long toZeroBasedLong(int value){
        return switch (value) {
            case 1 -> 0L;
            case 2 -> 1L;
            case 3 -> 2L;
            case 4 -> 3L;
            case 5 -> 4L;
            default -> throw null;
        };
    }

    /**
     * Subtracts base, scales by factor, then adds offset: input 5, base 2, factor 3 and offset 1
     * give (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleOffset(float input, float base, float factor, float offset){
        return (input - base) * factor + offset;
    }

    /**
     * Yields an iterator over a single AndroidDispatcherFactory; if building it throws, the error
     * is wrapped in ServiceConfigurationError with the same message and cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    // Always throws a NullPointerException
    public static<T> void failNull(T value){
        throw null;
    }

    /**
     * Maps codes 1 to 15 to corner names and throws NullPointerException for any other code,
     * whereas cornerLabel uses the same table but returns the text "null" instead.
     */
    public static String cornerName(int corner) {
        switch (corner) {
            case 1:
                return "ALL";
            case 2:
                return "TOP_LEFT";
            case 3:
                return "TOP_RIGHT";
            case 4:
                return "BOTTOM_LEFT";
            case 5:
                return "BOTTOM_RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "LEFT";
            case 9:
                return "RIGHT";
            case 10:
                return "OTHER_TOP_LEFT";
            case 11:
                return "OTHER_TOP_RIGHT";
            case 12:
                return "OTHER_BOTTOM_LEFT";
            case 13:
                return "OTHER_BOTTOM_RIGHT";
            case 14:
                return "DIAGONAL_FROM_TOP_LEFT";
            case 15:
                return "DIAGONAL_FROM_TOP_RIGHT";
            default:
                throw null;
        }
    }

    /**
     * Unknown codes give the four-letter string "null" rather than a null reference, as do the
     * other name lookups that follow.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    public static String listChangeName(int change) {
        switch (change) {
            case 1:
                return "NONE";
            case 2:
                return "ADDING";
            case 3:
                return "REMOVING";
            default:
                return "null";
        }
    }

    public static String cornerLabel(int corner) {
        switch (corner) {
            case 1:
                return "ALL";
            case 2:
                return "TOP_LEFT";
            case 3:
                return "TOP_RIGHT";
            case 4:
                return "BOTTOM_LEFT";
            case 5:
                return "BOTTOM_RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "LEFT";
            case 9:
                return "RIGHT";
            case 10:
                return "OTHER_TOP_LEFT";
            case 11:
                return "OTHER_TOP_RIGHT";
            case 12:
                return "OTHER_BOTTOM_LEFT";
            case 13:
                return "OTHER_BOTTOM_RIGHT";
            case 14:
                return "DIAGONAL_FROM_TOP_LEFT";
            case 15:
                return "DIAGONAL_FROM_TOP_RIGHT";
            default:
                return "null";
        }
    }

    public static String playerStateName(int state) {
        switch (state) {
            case 1:
                return "UNINITIALIZED";
            case 2:
                return "INITIALIZED";
            case 3:
                return "GET_SURFACE";
            case 4:
                return "OPENING";
            case 5:
                return "OPENED";
            case 6:
                return "CLOSED";
            case 7:
                return "RELEASING";
            case 8:
                return "RELEASED";
            default:
                return "null";
        }
    }

    public static String resultCodeName(int resultCode) {
        switch (resultCode) {
            case 1:
                return "OK";
            case 2:
                return "TRANSIENT_ERROR";
            case 3:
                return "FATAL_ERROR";
            case 4:
                return "INVALID_PAYLOAD";
            default:
                return "null";
        }
    }

    /**
     * Only code 1 has a name; every other code, including 0, gives "null".
     */
    public static String errorName(int err) {
        if (err != 1) {
            return "null";
        }
        return "ERROR";
    }

    /**
     * Codes 1 to 5 map to names, so 4 gives MAXIMUM, while 0 or 6 give "null".
     */
    public static String resolutionName(int resolution) {
        switch (resolution) {
            case 1:
                return "VGA";
            case 2:
                return "PREVIEW";
            case 3:
                return "RECORD";
            case 4:
                return "MAXIMUM";
            case 5:
                return "NOT_SUPPORT";
            default:
                return "null";
        }
    }

    public UrlUtils(){};

    @Override
    public Object apply(Object input){
        TrackGroupArray trackGroupArray = (TrackGroupArray) input;
        return trackGroupArray.toBundle();
    }
}
