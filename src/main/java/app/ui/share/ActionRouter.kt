/*
 * Routes many unrelated callbacks through one class: list and banner clicks, dialog choices,
 * camera future completers, window-inset and status-bar listeners, and player listener events.
 * Each instance is built with an integer kind and a target object. Each interface method switches
 * on kind, casts target to the type that branch expects, and acts on it. The numbering is separate
 * for each method, so kind 0 means a converge task in apply, a pre-capture task in attachCompleter
 * and an AI menu fragment in onItemClick. Every when ends in an else branch, so an unlisted kind
 * is treated as that branch's type, and a target of another type throws ClassCastException.
 */
package app.ui.share

import ads.AdNavigator
import android.app.Activity
import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import async.FutureFunction
import auth.ApiClient
import camera.CapturePipeline
import camera.CaptureSession
import camera.CompleterCallback
import camera.ResultCheck
import capture.CaptureFuture
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView
import com.kingja.loadsir.core.Transport
import com.ralrenia.cache.base.AppFragment
import com.ralrenia.cache.bean.Advertisment
import com.ralrenia.cache.bean.MineBean
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.ProductData
import com.ralrenia.cache.bean.SheetDetail
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.dialog.base.SettingDialog
import com.ralrenia.cache.presenter.ConfigPresenter
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew
import com.ralrenia.cache.ui.fragment.TagSubFragment
import com.ralrenia.cache.ui.fragment.home.more.HomeHotMoviesFragment
import com.ralrenia.cache.ui.page.ai.AIPresenter
import com.ralrenia.cache.ui.page.dialogAct.OffSiteDialogActivity
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.ralrenia.cache.ui.page.main.ProductDetailActivity
import com.ralrenia.cache.ui.page.main.UpdateSexObserver
import com.ralrenia.cache.ui.page.main.UserMangerActivity
import com.ralrenia.cache.ui.page.main.WelComeActivity
import com.ralrenia.cache.ui.page.mine.AIMyShareActivity
import com.ralrenia.cache.ui.page.mine.MyShareActivity
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity
import com.ralrenia.cache.ui.page.search.SearchProductFragment
import com.ralrenia.cache.ui.page.vip.RechargeMoneyFragment
import com.ralrenia.cache.utils.LoadingTransformer
import com.stx.xhb.xbanner.XBanner
import com.wrmomojav.yabdwwbieffdqgfjfhhfpxeafbevxgaydcaai.R
import config.CaptureConfig
import config.MutableOptions
import config.OptionsBundle
import control.RepeatingRequestTracker
import core.CameraRuntime
import core.Control
import futures.FutureAdapter
import com.gyf.immersionbar.OnBarListener
import com.gyf.immersionbar.BarProperties
import androidx.core.view.WindowInsetsCompat
import java.util.Collections
import options.CameraOptions
import playlist.DeleteVideosObserver
import popup.MenuPopup
import promo.BannerClickHelper
import route.Router
import com.alibaba.android.arouter.launcher.ARouter
import consumers.ValueConsumer
import saver.ShareImageSaver
import service.ConfigCallback
import app.route.SocketManager
import sheet.ActionSheetDialog
import util.Checks
import popup.ConfirmDialog
import widget.ItemPickerDialog

/**
 * Shared callback implementation; [kind] selects the handler and [target] is the object it acts on.
 */
class ActionRouter(@JvmField val kind: Int, @JvmField val target: Any) :
    BaseQuickAdapter.OnItemClickListener,
    FutureAdapter.Resolver,
    RepeatingRequestTracker.Listener,
    ListenerSet.Event<Any>,
    ViewUtils.OnApplyWindowInsetsListener,
    XBanner.OnItemClickListener,
    Transport,
    ItemPickerDialog.Listener,
    OnBarListener,
    SettingDialog.OnOptionSelectedListener,
    ShareImageSaver.OnSaveListener,
    ActionSheetDialog.ShareActionListener,
    ConfirmDialog.OnConfirmListener,
    ValueConsumer,
    MenuPopup.Callback,
    FutureFunction {

    /**
     * Kind 15 handles the sex picker of the user manager screen. Every other kind treats target as
     * a share screen whose dialog offers either copying the link or saving the poster image.
     */
    override fun onOptionSelected(s: String) {
        when (kind) {
            15 -> {
                val context = target as UserMangerActivity
                // Any choice other than the male label is sent as "2", not only the female one.
                // For example, picking the male label sends "1" and anything else sends "2".
                val sex = if (s == context.getString(R.string.sex_male)) "1" else "2"
                ApiClient.getService().updateSex(sex).compose(LoadingTransformer(context))
                    .subscribe(UpdateSexObserver(context, sex))
                // The dialog closes right after subscribing, without waiting for the request.
                // UpdateSexObserver receives the outcome later.
                context.dialog?.dismiss()
            }

            else -> {
                val help = target as MyShareActivity
                if (s == help.getString(R.string.dialog_share_copy)) {
                    help.copyLink()
                    help.dialog?.dismiss()
                } else {
                    // This listener only overrides onSuccess, so the dialog is dismissed only when
                    // the saver reports a successful save.
                    ShareImageSaver.save(help, help.posterView, object : ShareImageSaver.OnSaveListener {
                        override fun onSuccess() {
                            help.dialog?.dismiss()
                        }
                    })
                }
            }
        }
    }

    /**
     * Kind is not consulted. Target must be a one-argument function, and the cast does not check
     * its parameter type, so a mismatch surfaces inside the call rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any?) {
        (target as (Any?) -> Unit).invoke(item)
    }

    /**
     * The input argument is ignored in both branches; the returned future always comes from the
     * target.
     */
    override fun apply(input: Any?): com.google.common.util.concurrent.ListenableFuture<*> {
        when (kind) {
            0 -> {
                val task = target as CapturePipeline.ConvergeTask
                // The listener is built from the task's CHECK_TIMEOUT and a ResultCheck, then
                // added to the task's control so capture results reach it. Its own future is what
                // callers get back.
                val check = ResultCheck(2)
                val timeout = CapturePipeline.ConvergeTask.CHECK_TIMEOUT
                val listener = CapturePipeline.ResultListener(timeout, check)
                task.control.addResultListener(listener)
                return listener.future
            }

            else -> {
                // Any kind other than 0 returns the runtime's existing initialization future
                // rather than starting new work.
                val runtime = target as CameraRuntime
                return runtime.initFuture
            }
        }
    }

    /**
     * Binds a future's completer to the target and returns a string label for that future, which
     * differs by kind.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): Any {
        when (kind) {
            0 -> {
                val task = target as CapturePipeline.PreCaptureTask
                val meteringControl = task.control.meteringControl
                // With metering inactive, the future fails at once with CanceledException and no
                // request is submitted.
                if (!meteringControl.isActive) {
                    completer.setException(Control.CanceledException("Camera is not active."))
                } else {
                    val builder = CaptureConfig.Builder()
                    builder.templateType = meteringControl.template
                    builder.useRepeatingSurface = true
                    val options = MutableOptions.create()
                    // A single request on the metering template, sent on the repeating surface,
                    // sets CONTROL_AE_PRECAPTURE_TRIGGER to 1, the Camera2 START value.
                    // CompleterCallback ties the completer to that request.
                    options.insertOption(
                        CameraOptions.captureRequestOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER),
                        1
                    )
                    builder.addImplementationOptions(CameraOptions(OptionsBundle.from(options)))
                    builder.addCaptureCallback(CompleterCallback(completer))
                    meteringControl.control.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                // This is set in both branches, so the state records a triggered pre-capture even
                // when the completer was failed as canceled.
                task.state.preCaptureTriggered = true
                return "AePreCapture"
            }

            1 -> {
                val session = target as CaptureSession
                // The null check and the assignment both happen under the session lock, so
                // concurrent attaches cannot both pass. A second attach while a completer is
                // stored fails the state check instead of overwriting it.
                synchronized(session.lock) {
                    Checks.checkState(
                        "Release completer expected to be null",
                        session.releaseCompleter == null
                    )
                    session.releaseCompleter = completer
                    return "Release[session=$session]"
                }
            }

            3 -> {
                val tracker = target as RepeatingRequestTracker
                // Unlike the session branch, an existing completer is replaced here without any
                // check.
                tracker.startCompleter = completer
                return "WaitForRepeatingRequestStart[$tracker]"
            }

            else -> {
                (target as CaptureFuture).completer = completer
                return "CaptureCompleteFuture"
            }
        }
    }

    /**
     * The top padding of the cstl view is set to the status bar height only in portrait; other
     * orientations leave the padding as it was. The view must exist, or the !! throws.
     */
    override fun onBarChange(barProperties: BarProperties) {
        val activity: AppCompatActivity = target as MoviesDetailActivity
        if (barProperties.isPortrait) {
            activity.findViewById<View>(R.id.cstl)!!
                .setPadding(0, barProperties.statusBarHeight, 0, 0)
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        padding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val toolbar = (target as SearchView).toolbar
        // Maps relative padding onto physical sides, putting the end padding on the left in
        // right-to-left layouts. Example with start 8, end 16, left inset 0 and right inset 24:
        // RTL gives left 0 + 16 = 16 and right 24 + 8 = 32, while LTR gives 8 and 40.
        val isRtl = ViewUtils.isLayoutRtl(toolbar)
        val startPadding = if (isRtl) padding.end else padding.start
        val endPadding = if (isRtl) padding.start else padding.end
        toolbar.setPadding(insets.systemWindowInsetLeft + startPadding, padding.top, insets.systemWindowInsetRight + endPadding, padding.bottom)
        return insets
    }

    override fun onItemClick(
        banner: XBanner?,
        model: Any?,
        view: View?,
        position: Int
    ) {
        // Kind 10 passes the click to BannerClickHelper with the helper's source, and needs
        // non-null banner and model. Any other kind opens the model as an Advertisment. Both
        // branches need an Activity context.
        when (kind) {
            10 -> {
                val helper = target as BannerClickHelper
                BannerClickHelper.onBannerClick(banner!!.context as Activity, model!!, helper.source)
            }

            else -> {
                val bannerView: View = target as XBanner
                val advertisment = model as Advertisment
                AdNavigator.open(bannerView.context as Activity, advertisment)
            }
        }
    }

    /**
     * Kind 13 closes the off-site dialog activity and kind 16 retries from the welcome screen.
     * Every other kind deletes the checked videos of a sheet.
     */
    override fun onConfirm() {
        when (kind) {
            13 -> {
                val offSiteActivity = target as OffSiteDialogActivity
                // Cancelling the countdown first stops its ticks from running after the activity
                // finishes.
                offSiteActivity.countDownTimer?.cancel()
                offSiteActivity.dialog?.dismiss()
                offSiteActivity.finish()
            }

            16 -> {
                val welComeActivity = target as WelComeActivity
                // The retry message is shown before retry() is called, and the dialog is closed
                // afterwards.
                welComeActivity.tvText.setText("正在重试...")
                welComeActivity.retry()
                welComeActivity.dialog?.dismiss()
            }

            else -> {
                val mySheetDetailActivity = target as MySheetDetailActivity
                val collection = mySheetDetailActivity.adapter!!.data
                val videoSheets = ArrayList<SheetDetail.VideoSheet>()
                // Every adapter item is cast to VideoSheet, so any other item type throws. Only
                // items with isCheck set are kept.
                for (`object` in collection) {
                    if ((`object` as SheetDetail.VideoSheet).isCheck) {
                        videoSheets.add(`object`)
                    }
                }
                // joinToString uses its default ", " separator, so ids 3 and 7 become "3, 7". The
                // same string and the kept items both go to the observer.
                val sheetIds = videoSheets.joinToString { it.id.toString() }
                ApiClient.getService().deleteSheetVideos(sheetIds, mySheetDetailActivity.sheetId)
                    .compose(LoadingTransformer(mySheetDetailActivity))
                    .subscribe(
                        DeleteVideosObserver(
                            mySheetDetailActivity,
                            videoSheets,
                            sheetIds
                        )
                    )
            }
        }
    }

    /**
     * Kinds map as follows: 0 is the AI menu, 1 tag movies, 2 hot movies, 3 product movies and 4
     * search results. Any other kind is a recharge amount list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (kind) {
            0 -> {
                val output = target as AIPlaceFragmentNew
                val item = output.menuAdapter?.getItem(position) as MineBean?
                val itemType = item?.type
                // The item's type is compared with the fragment's type fields in this order, and
                // the first match wins. A null item or an unmatched type does nothing.
                if (itemType != null && itemType == output.typeConfig) {
                    ConfigPresenter.load(ConfigCallback)
                } else if (itemType != null && itemType == output.typeRechargeRecord) {
                    Router.navigate("/ai/place/rechargeRecord")
                } else if (itemType != null && itemType == output.typeCreationList) {
                    val activity = output.requireActivity()
                    ARouter.getInstance().build("/ai/creationList")
                        .withInt("position", 0)
                        .navigation(activity)
                } else if (itemType != null && itemType == output.typeShare) {
                    Router.navigate("/ai/app/share")
                } else if (itemType != null && itemType == output.typeInputShareCode) {
                    output.requireContext()
                    InputShareCodeDialog()
                        .show(
                            output.childFragmentManager,
                            "inputShareCodeDialog"
                        )
                } else if (itemType != null && itemType == output.typeAccountProof) {
                    Router.navigate("/my/myAccountProof")
                } else if (itemType != null && itemType == output.typeOpenApi) {
                    AIPresenter.openAIConfig(output, OpenApiConfigCallback(output))
                }
            }

            1 -> {
                val tagSubFragment = target as TagSubFragment
                // A null item throws at movie!!. The id is turned into a string by concatenation
                // before the detail screen starts.
                val movie = tagSubFragment.adapter!!.getItem(position) as Movies?
                MoviesDetailActivity.start("" + movie!!.id)
            }

            2 -> {
                val homefragment = target as HomeHotMoviesFragment
                val vmItem = homefragment.adapter?.getItem(position)
                val movieId = vmItem?.id
                // The click statistic, built from the fragment's source type and name and the
                // movie id, is sent through the socket before the detail screen starts.
                SocketManager.instance
                    .send(
                        StatisticsBean
                            .Companion.clickVideoCover(
                                homefragment.sourceType,
                                homefragment.sourceName,
                                movieId.toString()
                            )
                            .toJson()
                    )
                MoviesDetailActivity.start(movieId)
            }

            3 -> {
                val productActivity = target as ProductDetailActivity
                val movies = productActivity.adapter!!.getItem(position) as Movies?
                val id = movies!!.id
                // Navigation happens only for a non-null id, but a null item already throws at the
                // !! above.
                if (id != null) {
                    Router.navigate("/movie/player", "movieId", id)
                }
            }

            4 -> {
                val searchFragment = target as SearchProductFragment
                // Every value goes to the route as key/value pairs. A null image is replaced
                // before passing, and the subscriber count and subscribed flag are converted to
                // strings.
                val item = searchFragment.adapter?.getItem(position) as ProductData?
                Router.navigate(
                    "/producer/producerDetail",
                    "id", item!!.id,
                    "title", item.title,
                    "icon", item.icon,
                    "image", item.image ?: "",
                    "subscribes", item.subscribs.toString(),
                    "hots", item.plays,
                    "videos", item.videos,
                    "nation", item.nation,
                    "isSub", item.is_subscrib.toString()
                )
            }

            else -> {
                val rechargeMoneyFragment = target as RechargeMoneyFragment
                // A null adapter throws IllegalArgumentException before the position is selected;
                // the adapter is not otherwise used.
                requireNotNull(adapter)
                rechargeMoneyFragment.select(position)
            }
        }
    }

    /**
     * Kind is ignored, so target must be an AIMyShareActivity, whose dialog is closed once the
     * save succeeds.
     */
    override fun onSuccess() {
        val aiMyShareActivity = target as AIMyShareActivity
        aiMyShareActivity.dialog?.dismiss()
    }

    override fun order(
        context: Context?,
        customView: View?
    ) {
        // The custom view must be non-null. Clicking it calls onReload on the target fragment.
        val appFragment = target as AppFragment
        customView!!.setOnClickListener { appFragment.onReload() }
    }

    /**
     * Kinds 5 and 6 pass the listener to CastPlayer helpers, with a timeline or the player as the
     * first argument. Every other kind passes an analytics event time and listener to
     * DefaultAnalyticsCollector.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            5 -> CastPlayer.c(target as Timeline, listener as Player.Listener)
            6 -> CastPlayer.j(target as CastPlayer, listener as Player.Listener)
            else -> DefaultAnalyticsCollector.H(
                target as AnalyticsListener.EventTime,
                listener as AnalyticsListener
            )
        }
    }
}
