/*
 * The content is set in the constructor. Because cancelling is turned off, the back key cannot
 * close it; the owner must call dismiss().
 */
package widget;

import android.app.Dialog;
import android.content.Context;

import com.ralrenia.cache.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.update_dialog);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
