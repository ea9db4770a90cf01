/*
 * Base class for dialog fragments: subclasses supply the layout, style and cancel rule, and this
 * class applies them across the lifecycle. onCreate sets a title-less style and cancelability,
 * onCreateView inflates layoutId into mRootView, onActivityCreated applies the same cancel rule to
 * outside touches, and onStart hands the window to setWindowAttributes. mRootView is cleared in
 * onDestroyView.
 */
package com.ralrenia.cache.dialog.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

abstract class BaseDialog : DialogFragment() {
    @JvmField
    var mContext: Context? = null

    @JvmField
    var mRootView: View? = null

    abstract val layoutId: Int
    abstract val dialogStyle: Int

    abstract fun canCancel(): Boolean

    open fun setWindowAttributes(window: Window) {}

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int): T = mRootView!!.findViewById<View>(id) as T

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, dialogStyle)
        isCancelable = canCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(layoutId, container, false)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(canCancel())
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { setWindowAttributes(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRootView = null
    }
}
