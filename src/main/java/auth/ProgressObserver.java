/*
 * Subclass of DataObserver that forwards its results to onSuccess and onFailure.
 */
package auth;

import android.app.Activity;

/** Like DataObserver, with the outcome named onSuccess(data) / onFailure(message). */
public abstract class ProgressObserver<T> extends DataObserver<T> {
    public ProgressObserver(Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }

    public abstract void onSuccess(T data);

    /**
     * Calls super.onHandleError explicitly. onHandleError is overridden below to call this method,
     * so calling it without super would recurse forever.
     */
    public void onFailure(String message) {
        super.onHandleError(message);
    }

    /**
     * Final, so subclasses override onSuccess and onFailure instead.
     */
    @Override
    public final void onHandleSuccess(T data) {
        onSuccess(data);
    }

    @Override
    public final void onHandleError(String message) {
        onFailure(message);
    }
}
