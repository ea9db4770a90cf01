// Stands in for media3's ListenerSet (media3 is not served): only its Event callback type is used.
package androidx.media3.common.util;

public final class ListenerSet<T> {
    private ListenerSet() {
    }

    /** An event delivered to one listener. */
    public interface Event<T> {
        void invoke(T listener);
    }
}
