/*
 * Bottom-anchored one-line input dialog for posting a comment, sending videoId and parentId with
 * the text. onActivityCreated finds the input, opens the soft keyboard and routes editor actions
 * through CommentEditorActionListener to submitComment. submitComment validates the text, hides
 * the keyboard and sends it, and CommentSubmitCallback handles the response. The window is full
 * width and 48 dp tall.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.ralrenia.cache.utils.ToastHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.player.app.R;

import auth.ApiClient;
import io.reactivex.Observable;
import lifecycle.LifecycleBinder;
import navigation.ActivityNavigator;

public final class CommentInputDialog extends BaseDialog {
    /**
     * Assigned in onActivityCreated; submitComment and CommentSubmitCallback read it, so neither
     * may run before then.
     */
    public EditText input;
    public final String videoId;
    public final String parentId;

    public CommentInputDialog(String videoId, String parentId) {
        this.videoId = videoId;
        this.parentId = parentId;
    }

    /**
     * Static accessor for mContext, used by the listener and callback classes to show toasts.
     */
    public static Context contextOf(CommentInputDialog ref) {
        return ref.mContext;
    }

    // Handles the send action of the input field; returns whether the action was consumed.
    public static boolean submitComment(CommentInputDialog commentInputDialog, int actionId) {
        CommentInputDialog dialog = commentInputDialog;
        boolean handled = false;
        // Other actions return false so the default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // While ActivityNavigator.canClick() is false the send is ignored but still reported
            // as handled.
            if (!ActivityNavigator.canClick()) {
                handled = true;
            } else {
                // A fully empty field shows the resource tip. Text of only whitespace, such as
                // three spaces, passes this check but is empty after trim and shows the range
                // message instead.
                if (TextUtils.isEmpty(dialog.input.getText().toString())) {
                    ToastHelper.show(contextOf(dialog), dialog.getString(R.string.input_comment_content_tips));
                } else {
                    String strTrim = dialog.input.getText().toString().trim();
                    if (TextUtils.isEmpty(strTrim)) {
                        ToastHelper.show(contextOf(dialog), "请输入1-200字符");
                    } else {
                        // The keyboard is hidden before the request; the trimmed text is what gets
                        // sent and what the callback later posts.
                        KeyboardUtils.hideSoftInput(dialog.input);
                        Observable<BaseEntity<Object>> request = ApiClient.getService().sendComment(dialog.videoId, dialog.parentId, strTrim);
                        // mContext is cast to RxAppCompatActivity to bind the request to its
                        // lifecycle, while getActivity() is passed to the callback.
                        LifecycleBinder.bind((RxAppCompatActivity) dialog.mContext, request).subscribe(new CommentSubmitCallback(dialog, dialog.getActivity(), strTrim));
                    }
                }
                // Any send action past the click check is consumed, whether or not validation
                // passed.
                handled = true;
            }
        }
        return handled;
    }

    // -------- view setup --------
    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_input;
    }

    @Override
    public int getDialogStyle() {
        return R.style.inputDialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A fixed 48 dp height, full width, anchored to the bottom.
        attributes.height = ActivityNavigator.dp2px(contextOf(this), 48);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.input = (EditText) mRootView.findViewById(R.id.input);
        KeyboardUtils.showSoftInput(this.input);
        this.input.setOnEditorActionListener(new CommentEditorActionListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
