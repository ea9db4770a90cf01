package popup;

/** Pop-up menu; hosts that react to its items implement {@link Callback}. */
public final class MenuPopup {
    private MenuPopup() {
    }

    public interface Callback {
    }
}
