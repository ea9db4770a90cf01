/*
 * Handles the result of a captcha image request for CaptchaDialog. A non-null, non-empty string
 * result sets the dialog's image view to the bundled ic_verify drawable and regenerates the swipe
 * puzzle; null or empty only shows a short toast.
 */
package app.dialog;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.widget.RxSwipeCaptcha;
import com.player.app.R;

import auth.DataObserver;

public final class CaptchaImageCallback extends DataObserver {
    public final CaptchaDialog dialog;
    public CaptchaImageCallback(CaptchaDialog captchaDialog, Activity activity) {
        super(activity, true);
        this.dialog = captchaDialog;
    }

    @Override
    public void onHandleSuccess(Object obj) {
        // The string's content is never used; only whether it is non-null and non-empty decides
        // the branch.
        boolean valid = obj != null && ((String) obj).length() > 0;
        if (valid) {
            AppCompatImageView appCompatImageView = this.dialog.captchaImage;
            if (appCompatImageView != null) {
                appCompatImageView.setImageResource(R.drawable.ic_verify);
            }
            RxSwipeCaptcha rxSwipeCaptcha = this.dialog.swipeCaptcha;
            if (rxSwipeCaptcha != null) {
                rxSwipeCaptcha.refreshCaptcha();
                return;
            }
            return;
        }
        ToastUtils.showShort("未获取到图片！");
    }
}
