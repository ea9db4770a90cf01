/*
 * Dialog that loads one image, given by imageUrl, into a zoomable PhotoView through ImageLoader
 * and closes when the image is tapped. The window is screen-wide, 600 px shorter than the screen,
 * centred and cancelable.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.luck.picture.lib.photoview.PhotoView;
import com.player.app.R;

import java.util.LinkedHashMap;

import helper.ImageLoader;

import handler.DismissClickListener;

public final class ImagePreviewDialog extends BaseDialog {
    public final String imageUrl;
    public final LinkedHashMap cachedViews;
    public ImagePreviewDialog(String imgUrl) {
        this.cachedViews = new LinkedHashMap();
        this.imageUrl = imgUrl;
    }

    public int getLayoutId() {
        return R.layout.preview_image;
    }

    public int getDialogStyle() {
        return R.style.update_dialog;
    }

    public boolean canCancel() {
        return true;
    }

    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth();
        // Height is 600 px less than the screen height reported by ScreenUtils. For example,
        // 2400 gives 1800.
        attributes.height = ScreenUtils.getScreenHeight() - 600;
        // Centers the window on both axes.
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The PhotoView id is resolved through com.ralrenia.cache.R rather than com.player.app.R,
        // so the id must exist there; the same view then gets a DismissClickListener for this
        // dialog.
        ImageLoader.INSTANCE.load(0, (PhotoView) this.mRootView.findViewById(com.ralrenia.cache.R.id.preview_image), this.imageUrl);
        ((PhotoView) this.mRootView.findViewById(com.ralrenia.cache.R.id.preview_image)).setOnClickListener(new DismissClickListener(3, this));
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.cachedViews.clear();
    }
}
