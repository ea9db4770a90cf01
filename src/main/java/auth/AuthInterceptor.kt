package auth

import android.text.TextUtils
import app.AppContextProvider
import com.ralrenia.cache.base.ChannelConfig
import com.ralrenia.cache.bean.Auth
import com.ralrenia.cache.utils.PrefsUtils
import device.DeviceInfo
import json.GsonHolder
import mf.a0_2
import mf.f0_2
import mf.v_2
import rf.f_2
import session.AuthHolder

/**
 * 自定义拦截器（统一参数处理，Header）
 */
class AuthInterceptor : v_2 {
    /**
     * Every request gets the stored user id and token as headers, so calls made before login still
     * go out, only with empty values.
     */
    override fun intercept(chain: v_2.a_2): f0_2 {
        // 内存中没有登录信息时从本地存储读取
        if (AuthHolder.auth == null) {
            val userInfo = PrefsUtils.get("", AppContextProvider.get()) as String

            if (!TextUtils.isEmpty(userInfo)) {
                AuthHolder.auth = GsonHolder.instance.fromJson(Auth::class.java, userInfo)
            }
        }

        // Falls back to empty id and token when nothing is stored or parsing gave null, so the
        // header values are never null.
        val auth = AuthHolder.auth ?: Auth("", "")

        val userId = auth.user_id
        val token = auth.token

        // The cast assumes the chain is always an f_2; any other chain type throws here.
        val realChain = chain as f_2
        //取出 request
        val request1: a0_2 = realChain.e
        //获取 request的创建者builder
        val builder: a0_2.a_2 = a0_2.a_2(request1)

        //设置请求头参数
        builder.b("userid", userId)
        builder.b("token", token)
        builder.b("device-type", "A")
        builder.b("app-version", AppConfig.appVersion)
        builder.b("deviceid", DeviceInfo.getDeviceId())
        builder.b("channelid", ChannelConfig.instance.channelId)
        //根据原有request重建新的请求
        builder.c(request1.b,request1.d)
        //用新请求继续执行并返回响应
        return realChain.a(builder.a())
    }

}
