/*
 * Holds only an empty listener interface, and the class cannot be instantiated.
 */
package sheet;

public final class ActionSheetDialog {
    private ActionSheetDialog() {
    }

    public interface ShareActionListener {
    }
}
