package sheet;

/** Share action sheet; hosts that react to share actions implement {@link ShareActionListener}. */
public final class ActionSheetDialog {
    private ActionSheetDialog() {
    }

    public interface ShareActionListener {
    }
}
