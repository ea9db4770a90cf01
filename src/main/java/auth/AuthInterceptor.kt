/*
 * OkHttp interceptor that stamps every outgoing request with the user's id and token plus device,
 * app-version and channel headers. The login is taken from AuthHolder and, when memory is empty,
 * restored once from the stored JSON so later calls skip the read. The request is then rebuilt
 * with its original method and body and passed down the chain.
 */
package auth

import android.text.TextUtils
import provider.AuthKeyProvider
import com.ralrenia.cache.base.ChannelConfig
import com.ralrenia.cache.bean.Auth
import com.ralrenia.cache.utils.PrefsUtils
import device.DeviceInfo
import http.GsonHolder
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import common.AuthHolder
import config.AppConfig

/**
 * 自定义拦截器（统一参数处理，Header）
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // 内存中没有登录信息时从本地存储读取
        if (AuthHolder.auth == null) {
            val userInfo = PrefsUtils.get("", AuthKeyProvider.authKey()) as String

            if (!TextUtils.isEmpty(userInfo)) {
                AuthHolder.auth = GsonHolder.gson.fromJson(userInfo, Auth::class.java)
            }
        }

        // With no saved login, the userid and token headers are still sent, just with empty
        // values.
        val auth = AuthHolder.auth ?: Auth("", "")

        val userId = auth.user_id
        val token = auth.token

        val realChain = chain
        //取出 request
        val request1: Request = realChain.request()
        //获取 request的创建者builder
        val builder: Request.Builder = request1.newBuilder()

        //设置请求头参数
        builder.header("userid", userId)
        // header() replaces any existing value of the same name rather than appending a duplicate.
        builder.header("token", token)
        builder.header("device-type", "A")
        builder.header("app-version", AppConfig.appVersion)
        builder.header("deviceid", DeviceInfo.getDeviceId())
        builder.header("channelid", ChannelConfig.instance.channelId)
        //根据原有request重建新的请求
        builder.method(request1.method,request1.body)
        //用新请求继续执行并返回响应
        return realChain.proceed(builder.build())
    }

}
