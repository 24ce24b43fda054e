/*
 * Data-binding variant of a base fragment: onCreateView inflates the subclass layout through
 * DataBindingUtil, stores the binding and returns its root. onViewCreated then calls onViewBound
 * and posts onReady to the main-thread handler 100 ms later. onCreate records the creating thread,
 * which runOnUiThread uses to choose between running an action inline and posting it, and it also
 * starts CurrencyRepository. The order is onCreate, then onCreateView, then onViewBound, then
 * onReady, so binding is usable from onViewBound onward.
 */
package app.base.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.market.CurrencyRepository
import app.ui.handler.MainThreadHandler

abstract class BindingFragment<T : ViewDataBinding> : Fragment() {

    var savedState: Bundle? = null
    lateinit var mUIThread: Thread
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
            dispatcher.post(BindingActionRunnable(action))
        } else {
            action()
        }
    }

    fun showToast(content: String) {
        activity?.let {
            Toast.makeText(it, content, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Assigned in onCreateView; reading it before that throws because it is a lateinit property.
     */
    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        mUIThread = Thread.currentThread()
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
        // The inflated view is not attached to container; the fragment manager attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBound()
        dispatcher.postDelayed({
            onReady()
        }, postDelay)
    }

    /**
     * Empty by default; override it to wire views through binding, which is already set when this
     * runs.
     */
    open fun onViewBound() {

    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun onReady()

}
