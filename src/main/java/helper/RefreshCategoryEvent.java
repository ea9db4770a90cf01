/*
 * An empty marker object whose type alone is the signal.
 */
package helper;

public final class RefreshCategoryEvent {
}
