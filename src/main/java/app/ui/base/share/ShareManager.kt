/*
 * Singleton that forwards share requests, activity results and panel dismissal to an IShare
 * delegate set through install. With no delegate set, every call does nothing and no ShareListener
 * callback fires. Callers pass the Activity each time, and the singleton keeps no state besides
 * the delegate. The refresh overloads add a refresh icon flag and a callback, both passed to the
 * delegate unchanged.
 */
package app.ui.base.share

import android.app.Activity
import android.content.Intent
import app.util.base.Installer
import com.valroto.one.delegate.share.IShare

object ShareManager : Installer<IShare>, IShare {

    /**
     * Public and mutable, so it can also be assigned or cleared directly, not only through
     * install.
     */
    var delegate: IShare? = null

    override fun install(obj: IShare) {
        this.delegate = obj
    }

    /**
     * Plain member, not an override; it passes only the three basic arguments to the delegate.
     */
    fun share(
        activity: Activity,
        shareMedia: ShareMedia,
        shareListener: ShareListener
    ) {
        delegate?.share(activity, shareMedia, shareListener)
    }

    /**
     * Plain member, not an override; it leaves out the refresh options.
     */
    fun shareWithPanel(
        activity: Activity,
        shareMedia: ShareMedia,
        useDefaultPanel: Boolean,
        shareListener: ShareListener
    ) {
        delegate?.shareWithPanel(activity, shareMedia, useDefaultPanel, shareListener)
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        dataIntent: Intent?
    ) {
        // Lets the delegate handle results from activities that a share started.
        delegate?.onActivityResult(activity, requestCode, resultCode, dataIntent)
    }

    override fun shareWithPanel(
        activity: Activity,
        shareMedia: ShareMedia,
        useDefaultPanel: Boolean,
        shareListener: ShareListener,
        enableRefreshIcon: Boolean,
        onRefreshCallback: () -> Unit
    ) {
        delegate?.shareWithPanel(activity, shareMedia, useDefaultPanel, shareListener, enableRefreshIcon, onRefreshCallback)
    }

    override fun share(
        activity: Activity,
        shareMedia: ShareMedia,
        shareListener: ShareListener,
        enableRefreshIcon: Boolean,
        onRefreshCallback: () -> Unit
    ) {
        delegate?.share(activity, shareMedia, shareListener, enableRefreshIcon, onRefreshCallback)
    }

    override fun dismissPanel(activity: Activity) {
        delegate?.dismissPanel(activity)
    }
}
