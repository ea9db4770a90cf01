/*
 * Reacts to the outcome of a swipe-captcha match for CaptchaDialog. On success it locks the seek
 * bar, passes the captcha view to the dialog's optional onVerifiedListener and dismisses the
 * dialog. On failure it shows a toast, moves the seek bar back to 5 and regenerates the puzzle.
 */
package app.dialog;

import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.widget.RxSwipeCaptcha;

public final class CaptchaSwipeListener implements RxSwipeCaptcha.OnMatchListener {
    public final SeekBar seekBar;
    public final CaptchaDialog captchaDialog;

    public CaptchaSwipeListener(SeekBar seekBar, CaptchaDialog captchaDialog) {
        this.seekBar = seekBar;
        this.captchaDialog = captchaDialog;
    }

    @Override // com.ralrenia.cache.widget.RxSwipeCaptcha.OnMatchListener
    public void onMatchSucceeded(RxSwipeCaptcha rxSwipeCaptcha) {
        // Disabling the bar first stops further drags while the listener runs and the dialog
        // closes.
        this.seekBar.setEnabled(false);
        View.OnClickListener onClickListener = this.captchaDialog.onVerifiedListener;
        if (onClickListener != null) {
            onClickListener.onClick(rxSwipeCaptcha);
        }
        this.captchaDialog.dismiss();
    }

    @Override // com.ralrenia.cache.widget.RxSwipeCaptcha.OnMatchListener
    public void onMatchFailed(RxSwipeCaptcha rxSwipeCaptcha) {
        ToastUtils.showShort("验证失败");
        this.seekBar.setProgress(5);
        try {
            RxSwipeCaptcha swipeCaptcha = this.captchaDialog.swipeCaptcha;
            if (swipeCaptcha != null) {
                swipeCaptcha.refreshCaptcha();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
