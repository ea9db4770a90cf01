/*
 * Drives CaptchaDialog's swipe captcha from a SeekBar. Each progress change moves the puzzle piece
 * to that value, and touching the bar sets its maximum to the captcha's maximum swipe value.
 * Releasing the bar judges the drop and starts the pass or fail animation.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.widget.SeekBar;

import com.ralrenia.cache.widget.RxSwipeCaptcha;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final CaptchaDialog dialog;

    public SeekBarChangeHandler(CaptchaDialog captchaDialog) {
        this.dialog = captchaDialog;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        RxSwipeCaptcha rxSwipeCaptcha = this.dialog.swipeCaptcha;
        if (rxSwipeCaptcha != null) {
            rxSwipeCaptcha.setCurrentSwipeValue(i);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            RxSwipeCaptcha rxSwipeCaptcha = this.dialog.swipeCaptcha;
            // With no captcha the maximum becomes 0, so the bar cannot move.
            seekBar.setMax(rxSwipeCaptcha != null ? rxSwipeCaptcha.getMaxSwipeValue() : 0);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        RxSwipeCaptcha captcha = this.dialog.swipeCaptcha;
        // Nothing is judged unless a piece exists and matchActive is set. The test is strict, so
        // with tolerance 10, an offset 6 from the target passes and one exactly 10 away fails.
        if (captcha != null && captcha.captchaPiece != null && captcha.matchActive) {
            // Within tolerance of the target plays the pass animation, otherwise the fail one.
            ValueAnimator animator = Math.abs(captcha.dragOffset - captcha.targetOffset) < captcha.tolerance ? captcha.passAnimator : captcha.failAnimator;
            animator.start();
        }
    }
}
