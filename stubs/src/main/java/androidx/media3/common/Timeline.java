// Stands in for media3's Timeline (media3 is not served).
package androidx.media3.common;

public abstract class Timeline {
}
