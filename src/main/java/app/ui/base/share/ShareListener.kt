/*
 * Callbacks for one share attempt, each given the ShareMedia being shared.
 */
package app.ui.base.share

interface ShareListener {
    fun onError(
        shareMedia: ShareMedia,
        t: Throwable?
    )

    fun onStart(shareMedia: ShareMedia)
    fun onCancel(shareMedia: ShareMedia)
    fun onSuccess(shareMedia: ShareMedia)
}
