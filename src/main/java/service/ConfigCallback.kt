package service

import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.bean.Turntable
import com.ralrenia.cache.utils.ToastHelper
import helper.RefreshCategoryEvent
import org.greenrobot.eventbus.EventBus

/** After a config reload: the home screen reloads its categories and the user is told. */
object ConfigCallback : (Turntable) -> Unit {
    override fun invoke(config: Turntable) {
        // The Turntable argument is not read; subscribers are told first, then the toast shows.
        EventBus.getDefault().post(RefreshCategoryEvent())
        ToastHelper.show(PlayerApplication.appContext, "配置已更新")
    }
}
