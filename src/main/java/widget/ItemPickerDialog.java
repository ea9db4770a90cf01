/*
 * Only an empty listener interface; the class cannot be instantiated.
 */
package widget;

public final class ItemPickerDialog {
    private ItemPickerDialog() {
    }

    public interface Listener {
    }
}
