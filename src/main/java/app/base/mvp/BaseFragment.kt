/*
 * Base fragment that inflates the layout a subclass names, calls initViews on the new view, then
 * schedules onReady on the main-thread handler 100 ms later. onCreate records the calling thread
 * as the UI thread, keeps the saved bundle and starts CurrencyRepository. runOnUiThread compares
 * the current thread with that recorded thread, runs the action inline on a match and posts it
 * otherwise. onCreate must therefore run before any runOnUiThread call.
 */
package app.base.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.market.CurrencyRepository
import app.ui.handler.MainThreadHandler

abstract class BaseFragment : Fragment() {

    /**
     * Assigned in onCreate; runOnUiThread called before then throws because this lateinit field is
     * still unset.
     */
    lateinit var mUIThread: Thread

    var savedState: Bundle? = null
    /**
     * Milliseconds between onViewCreated and onReady.
     */
    val postDelay = 100L

    val dispatcher = MainThreadHandler()

    fun runOnUiThread(action: Runnable) {
        val needPost = Thread.currentThread() != mUIThread
        if (needPost) {
            dispatcher.post(action)
        } else {
            action.run()
        }
    }

    fun runOnUiThread(action: () -> Unit) {
        val needPost = Thread.currentThread() != mUIThread
        if (needPost) {
            // The lambda is wrapped so the handler, which takes a Runnable, can queue it.
            dispatcher.post(UiActionRunnable(action))
        } else {
            action()
        }
    }

    fun showToast(content: String) {
        activity?.let {
            Toast.makeText(it, content, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUIThread = Thread.currentThread()
        savedState = savedInstanceState
        CurrencyRepository.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null bundle here leaves the value kept by onCreate in place.
        if (savedInstanceState != null) {
            savedState = savedInstanceState
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // onReady runs on a later main-loop pass, always after initViews has finished.
        dispatcher.postDelayed({
            onReady()
        }, postDelay)
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews(view: View)

    abstract fun onReady()

}
