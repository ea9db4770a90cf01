/*
 * An RxJava observer for API calls that returns a BaseEntity. A successful envelope's data goes to
 * onHandleSuccess. A failed envelope's message, or a transport error mapped to a readable message,
 * goes to onHandleError, which shows a toast by default. With showLoading set, a loading dialog
 * shows from subscription until the first event that ends the wait.
 */
package auth;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.utils.ToastHelper;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;
import widget.LoadingDialog;

/** Observer of an API call: unwraps the envelope and optionally shows a loading dialog. */
public abstract class DataObserver<T> implements Observer<BaseEntity<T>> {
    protected final Activity activity;
    private final boolean showLoading;
    private LoadingDialog loading;

    public DataObserver(Activity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public abstract void onHandleSuccess(T data);

    /**
     * Null or empty messages are skipped. This covers errors whose getMessage() returns null.
     */
    public void onHandleError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.show(activity, message);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // No dialog is shown for a missing or finishing activity. loading is only ever set when
        // activity is non-null, so hideLoading can use activity safely.
        if (showLoading && activity != null && !activity.isFinishing()) {
            loading = new LoadingDialog(activity);
            loading.show();
        }
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        // Hiding before dispatch lets handlers open their own dialogs. The later onComplete finds
        // loading null and does nothing.
        hideLoading();
        if (entity.isSuccess()) {
            onHandleSuccess(entity.getData());
        } else {
            onHandleError(entity.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        onHandleError(messageOf(e));
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (loading != null) {
            if (loading.isShowing() && !activity.isDestroyed()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

    static String messageOf(Throwable e) {
        // An HTTP 502 gives the server-error text with "(502)" appended.
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof IOException) {
            return "网络异常，请稍后重试";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        // Anything else passes its own message through, which may be null.
        return e.getMessage();
    }
}
