/*
 * A dialog that cannot be cancelled and shows a swipe captcha. On creation it connects a seek bar
 * and the captcha view to handlers that receive this dialog, and it fetches the captcha image from
 * the API. SeekBarChangeHandler, CaptchaSwipeListener and CaptchaImageCallback handle the results.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.ralrenia.cache.widget.RxSwipeCaptcha;

import auth.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CaptchaDialog extends BaseDialog {
    public RxSwipeCaptcha swipeCaptcha;
    public AppCompatImageView captchaImage;
    public View.OnClickListener onVerifiedListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_captcha;
    }

    @Override
    public int getDialogStyle() {
        return R.style.update_dialog;
    }

    @Override
    public boolean canCancel() {
        // Returning false keeps back presses and outside taps from closing it; the close icon
        // calls dismiss directly.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeCaptcha = findViewById(R.id.swipe_captcha);
        // Both fields point to the same view. The assignment compiles because RxSwipeCaptcha is an
        // AppCompatImageView.
        captchaImage = swipeCaptcha;
        SeekBar seekBar = findViewById(R.id.sb_captcha);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this));
        // The match listener gets the seek bar too, so matching can act on the slider that drives
        // the swipe.
        swipeCaptcha.setOnMatchListener(new CaptchaSwipeListener(seekBar, this));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The request runs on the IO scheduler and delivers on the main thread, so the callback
        // may touch views.
        ApiClient.getService().getCaptchaImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CaptchaImageCallback(this, requireActivity()));
    }
}
