package helper;

/** Posted on the event bus to make the home screen reload its categories. */
public final class RefreshCategoryEvent {
}
