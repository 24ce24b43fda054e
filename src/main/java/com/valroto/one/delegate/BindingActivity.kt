/*
 * Base activity that inflates its layout through data binding and exposes the result as binding.
 * When the layout has no data binding, it falls back to T's static bind method. onCreate sets
 * content, stores state, colours the status bar and starts CurrencyRepository. It then runs
 * initView directly and posts initData through lifecycleTasks, so initData comes after initView
 * and can be dropped if onDestroy clears lifecycleTasks first.
 */
package com.valroto.one.delegate

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.ui.handler.MainThreadHandler
import app.market.CurrencyRepository
import app.prefs.AppLanguage
import app.ui.util.getCompatColor
import java.lang.reflect.ParameterizedType

abstract class BindingActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T

    var savedState: Bundle? = null

    var destroyed = false

    val lifecycleTasks = MainThreadHandler()

    @LayoutRes
    abstract fun getLayoutId(): Int

    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(AppLanguage.wrap(newBase))
    }

    fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unchecked cast: T must be the binding class generated for getLayoutId(), otherwise the
        // failure surfaces where binding is first used. A layout without data binding gets T's
        // plain view binding.
        binding = (DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId()) ?: bindPlainLayout()) as T
        savedState = savedInstanceState
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = (resources.getCompatColor(R.color.f1_status_bar_default))
        }
        CurrencyRepository.start()
        initView()
        lifecycleTasks.post { initData() }
    }

    public override fun onDestroy() {
        destroyed = true
        lifecycleTasks.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    abstract fun initData()

    /**
     * T's static bind(View) applied to the content view just set.
     */
    private fun bindPlainLayout(): Any? {
        var cls: Class<*> = javaClass
        // Walks up to the class that directly extends BindingActivity. That class must name a
        // concrete binding class as its type argument, or the ParameterizedType cast fails.
        while (cls.superclass != BindingActivity::class.java) cls = cls.superclass
        val bindingClass = (cls.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // The static method is invoked with a null receiver on the layout root, which is the first
        // child of the content frame that setContentView just filled.
        return bindingClass.getMethod("bind", View::class.java)
            .invoke(null, findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    open fun initView() {

    }
}
