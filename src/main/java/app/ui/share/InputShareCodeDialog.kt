/*
 * Shows a full-screen dialog where the user enters an invite code and submits it, with the request
 * bound to the host activity's lifecycle. The submit button calls the companion's submitShareCode.
 * In a debuggable build, that method treats the text "debug" as a command to toggle the server
 * preference and reset the signed-in state. An empty field gets a toast, and any other text is
 * sent to the server.
 */
package app.ui.share

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import auth.ApiClient
import lifecycle.LifecycleBinder
import com.blankj.utilcode.util.ToastUtils
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.base.BaseConfig
import com.ralrenia.cache.bean.UserInfo
import com.ralrenia.cache.dialog.base.BaseDialog
import com.ralrenia.cache.ui.page.ai.AIPresenter
import com.ralrenia.cache.ui.page.dialogAct.RestartAppDialogActivity
import com.ralrenia.cache.utils.PrefsUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.wrmomojav.yabdwwbieffdqgfjfhhfpxeafbevxgaydcaai.R
import store.TokenStore

class InputShareCodeDialog : BaseDialog() {
    companion object {
        @JvmStatic
        fun submitShareCode(dialog: InputShareCodeDialog) {
            val inviteCode = dialog.findViewById<EditText>(R.id.et_code).text.toString()
            // The build counts as debuggable when FLAG_DEBUGGABLE is set in the application flags.
            // Kotlin's infix and binds before !=, so the mask is applied before the comparison.
            val debuggable = dialog.requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            if (debuggable && "debug" == inviteCode) {
                // In a debuggable build "debug" flips the server switch, clears the session and restarts the app
                val isCurrentIsDebug = PrefsUtils.get(true, "KEY_CHANGE_SERVER") as Boolean
                PrefsUtils.put(!isCurrentIsDebug, "KEY_CHANGE_SERVER")
                // The token, AI config and session, user info and stored user data are all cleared
                // before the restart screen is launched.
                TokenStore.setToken("")
                AIPresenter.config = null
                AIPresenter.session = null
                val userInfo = UserInfo()
                PlayerApplication.getInstance()
                PlayerApplication.manager.setUserInfo(userInfo)
                BaseConfig.setUser("")
                BaseConfig.setPersonData("")
                dialog.startActivity(
                    Intent(
                        dialog.requireContext(),
                        RestartAppDialogActivity::class.java
                    )
                )
                dialog.dismiss()
            } else if (TextUtils.isEmpty(inviteCode)) {
                // Only a truly empty field is rejected; whitespace-only text still goes on to be
                // submitted.
                ToastUtils.showLong("请输入邀请码")
            } else {
                val request = ApiClient.getService().submitInviteCode(inviteCode, "2")
                // mContext must be an RxAppCompatActivity, or the cast throws. The request is
                // bound to that activity's lifecycle, and ShareCodeObserver receives the result.
                LifecycleBinder.bind(dialog.mContext as RxAppCompatActivity, request)
                    .subscribe(ShareCodeObserver(dialog, dialog.mContext as RxAppCompatActivity))
            }
        }
    }

    override fun canCancel(): Boolean {
        return true
    }

    override val layoutId: Int
        get() = R.layout.ai_dialog_input_share
    override val dialogStyle: Int
        get() = R.style.inputDialog

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        // Close only dismisses the dialog, while submit runs the same submitShareCode path as the
        // companion.
        findViewById<View>(R.id.btn_submit).setOnClickListener { submitShareCode(this) }
    }

    /**
     * Sizes the window to the display's full pixel width and height, and ORs CENTER into the
     * existing gravity rather than replacing it. Any exception, including a null context at
     * context!!, is printed and swallowed.
     */
    override fun setWindowAttributes(window: Window) {
        try {
            val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            val params = window.attributes
            params.width = metrics.widthPixels
            params.height = metrics.heightPixels
            params.gravity = Gravity.CENTER or params.gravity
            window.attributes = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
