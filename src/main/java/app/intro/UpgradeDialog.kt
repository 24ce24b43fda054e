/*
 * Builds an upgrade dialog from its own layout and fixes its title. Callers fill in the version
 * and the release notes through the two setters after construction.
 */
package app.intro

import android.content.Context
import android.widget.TextView
import android.view.LayoutInflater
import app.dialog.BaseDialog
import com.valroto.one.R

/**
 * Version upgrade dialog.
 *
 */
class UpgradeDialog(context: Context) : BaseDialog(context) {

    var versionTextView: TextView?
    var contentTextView: TextView?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null)
        addContentView(view)
        versionTextView = findViewById(R.id.upgrade_version)
        contentTextView = findViewById(R.id.upgrade_content)
        // Clearing both cancel flags means back presses and outside taps leave the dialog open.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setTitle(context.getString(R.string.dialog_title))
        setBottomDividerVisible(false)
    }

    /**
     * Both setters quietly do nothing if the layout lookup returned null.
     */
    fun setContent(content: CharSequence) {
        contentTextView?.apply {
            text = content
        }
    }

    fun setVersion(version: CharSequence) {
        versionTextView?.apply {
            text = version
        }
    }
}
