/*
 * Handles the cache URL returned for one movie in the home list. On success it checks free space,
 * marks the movie as cached, refreshes its row and queues the download, then saves a download
 * record. The clicked view v is disabled during handling and re-enabled on every outcome,
 * including errors.
 */
package download

import android.app.Activity
import android.content.Context
import android.view.View
import auth.DataObserver
import com.blankj.utilcode.constant.MemoryConstants
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.ralrenia.cache.bean.CacheUrl
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.ui.fragment.home.more.HomeNewMoviesFragment
import com.ralrenia.cache.utils.ToastHelper
import helper.DownloadRepository
import helper.DownloadTaskHelper
import route.Router

class DownloadHandler(
    private val position: Int,
    private val context: Context,
    private val v: View,
    private val movies: Movies?,
    private val fragment: HomeNewMoviesFragment
) : DataObserver<CacheUrl?>(context as Activity, true) {
    override fun onHandleSuccess(cacheUrl: CacheUrl?) {
        v.isEnabled = false
        // 可用空间不足 1GB 时不下载
        if (FileUtils.getFsAvailableSize(Router.downloadDir()) < MemoryConstants.GB) {
            ToastUtils.showShort("空间不足！！！")
            v.isEnabled = true
            return
        }
        ToastHelper.show(context, "已添加到下载队列")
        v.isEnabled = true
        movies?.is_cache = 1
        // The "down" payload lets the adapter rebind just this row instead of redrawing it fully.
        fragment.adapter?.notifyItemChanged(position,"down")
        // The key returned by the queue is stored with the record so the saved entry can be
        // matched to its task.
        val downloadKey: Long =
            DownloadTaskHelper.enqueue(context, movies?.title, cacheUrl?.url)
        DownloadRepository.add(
            movies?.id,
            cacheUrl?.url + "",
            movies?.title,
            movies?.cover,
            movies?.duration.toString(),
            downloadKey
        )
    }

    override fun onHandleError(msg: String) {
        super.onHandleError(msg)
        v.isEnabled = true
    }
}
