// Stands in for CameraX's Preconditions.
package util;

public final class Checks {
    private Checks() {
    }

    /**
     * The message comes first here; Preconditions.checkState takes the condition first.
     */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
