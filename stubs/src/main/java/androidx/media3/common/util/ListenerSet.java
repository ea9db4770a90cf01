// Stands in for media3's ListenerSet (media3 is not served): only its Event type.
package androidx.media3.common.util;

public final class ListenerSet<T> {
    private ListenerSet() {
    }

    public interface Event<T> {
        void invoke(T listener);
    }
}
