/*
 * Hosts the explore screen as a child FlutterFragment placed into R.id.content once the base
 * fragment reports it is ready. Each onReady builds the child with its own new engine, software
 * rendering and the initial route "/explore".
 */
package app.explore

import app.base.mvp.BindingFragment
import app.ui.binding.ExploreBinding
import com.valroto.one.R
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterShellArgs

class ExploreFragment : BindingFragment<ExploreBinding>() {
    val engineName = "flutter_explore"
    override fun getLayoutId(): Int =
        R.layout.fragment_flutter_explore

    override fun onReady() {
        val shellArgs = FlutterShellArgs(
            arrayOf(
                "--enable-software-rendering",
            )
        )

        // replace swaps out any earlier child, so repeated calls do not stack fragments.
        childFragmentManager.beginTransaction().replace(
            R.id.content, FlutterFragment.withNewEngine()
                .flutterShellArgs(shellArgs)
                .initialRoute("/explore").build()
        ).commit()
    }
}
