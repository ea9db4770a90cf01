package popup;

import android.content.Context;

/** "确认支付X元?" confirmation; {@link #confirmListener} runs on confirm. */
public class PayConfirmDialog extends TipDialog {
    public PayConfirmDialog(Context context, CharSequence html) {
        super(context, html);
    }
}
