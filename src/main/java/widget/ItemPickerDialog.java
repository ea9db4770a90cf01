package widget;

/** Item picker; hosts that react to a pick implement {@link Listener}. */
public final class ItemPickerDialog {
    private ItemPickerDialog() {
    }

    public interface Listener {
    }
}
