/*
 * A cancelable dialog where the user types an invite code. It reuses the share-input layout with
 * its own title. Submit trims the text and either shows a hint toast or posts the code with type
 * "1". The post is wrapped by LifecycleBinder with the hosting activity, and
 * InviteCodeBindCallback handles the reply.
 */
package app.dialog;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.R;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import auth.ApiClient;
import lifecycle.LifecycleBinder;

public class InviteCodeDialog extends BaseDialog {
    @Override
    public int getLayoutId() {
        // This layout is shared with the share-code input, which is why the title is set in code
        // after creation.
        return R.layout.ai_dialog_input_share;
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.invite_code_title);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming makes "  AB12 " go out as "AB12" and turns input of only spaces into an empty
        // string.
        String code = ((EditText) findViewById(R.id.et_code)).getText().toString().trim();
        // Empty input never reaches the server; the user sees the code hint instead.
        if (code.isEmpty()) {
            ToastUtils.showShort(getString(R.string.code_hint));
            return;
        }
        // The host must be an RxAppCompatActivity, or this cast throws.
        RxAppCompatActivity activity = (RxAppCompatActivity) requireActivity();
        LifecycleBinder.bind(activity, ApiClient.getService().submitInviteCode(code, "1"))
                .subscribe(new InviteCodeBindCallback(this, activity));
    }
}
