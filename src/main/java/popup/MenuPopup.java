/*
 * Non-instantiable holder for an empty Callback marker interface.
 */
package popup;

public final class MenuPopup {
    private MenuPopup() {
    }

    public interface Callback {
    }
}
