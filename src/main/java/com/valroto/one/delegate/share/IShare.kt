/*
 * Contract for sharing ShareMedia from an Activity, either through a panel or directly, with
 * outcomes reported to a ShareListener. The refresh icon is off and its callback does nothing
 * unless given. Activity results are passed back through onActivityResult.
 */
package com.valroto.one.delegate.share

import android.app.Activity
import android.content.Intent
import app.ui.base.share.ShareListener
import app.ui.base.share.ShareMedia
import app.util.base.Model

interface IShare : Model {
    fun shareWithPanel(activity: Activity, shareMedia: ShareMedia, useDefaultPanel: Boolean, shareListener: ShareListener, enableRefreshIcon: Boolean = false, onRefreshCallback: () -> Unit = {})
    fun share(activity: Activity, shareMedia: ShareMedia, shareListener: ShareListener, enableRefreshIcon: Boolean = false, onRefreshCallback: () -> Unit = {})
    fun dismissPanel(activity: Activity)
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, dataIntent: Intent?)
}
