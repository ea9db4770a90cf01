package errors;

import java.util.Arrays;

/** Trims a throwable's stack trace so it starts below the last frame of the given class. */
public final class StackTraceSanitizer {
    private StackTraceSanitizer() {
    }

    public static <T extends Throwable> T sanitizeStackTrace(String className, T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
