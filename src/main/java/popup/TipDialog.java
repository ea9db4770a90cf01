/*
 * Shows a message with confirm and cancel buttons in the update_dialog style. The layout exists
 * only after onCreate. Confirm text set before that is kept in confirmText and applied in
 * onCreate; text set later goes straight to the view. Cancel always dismisses. Confirm runs
 * confirmListener when one is set, and otherwise dismisses.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrenia.cache.R;

public class TipDialog extends Dialog {
    /**
     * When this is set, confirm no longer dismisses by itself, so the listener has to call
     * dismiss() if the dialog should close.
     */
    public View.OnClickListener confirmListener;
    private final CharSequence message;
    private CharSequence confirmText;
    private TextView confirmView;

    public TipDialog(Context context, CharSequence message) {
        super(context, R.style.update_dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        confirmView = findViewById(R.id.tv_confirm);
        if (confirmText != null) {
            confirmView.setText(confirmText);
        }
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            } else {
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setConfirmText(String text) {
        confirmText = text;
        if (confirmView != null) {
            confirmView.setText(text);
        }
    }
}
