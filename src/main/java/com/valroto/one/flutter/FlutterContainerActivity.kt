/*
 * Opens a Flutter screen in a new task. The route and an optional args string are joined into one
 * initial route for a fresh engine, and the activity registers its view model as a plugin on that
 * engine during configuration.
 */
package com.valroto.one.flutter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class FlutterContainerActivity : FlutterActivity() {
    /**
     * Built lazily, so the first access inside configureFlutterEngine creates the instance that is
     * registered.
     */
    private val flutterContainerViewModel: FlutterContainerViewModel by lazy {
        FlutterContainerViewModel()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(flutterContainerViewModel)
    }

    companion object {
        const val EXTRA_ROUTE = "EXTRA_ROUTE"
        const val EXTRA_ARGS = "EXTRA_ARGS"

        fun start(context: Context, route: String, args: String) {
            // TextUtils.isEmpty is true for null or "". With route "detail" and args "7" the
            // initial route is "detail/7". With empty args it stays "detail".
            val newRoute = if (TextUtils.isEmpty(args)) {
                route
            } else {
                "$route/$args"
            }
            val intent = IntentBuilder()
                .initialRoute(newRoute)
                .build(context)
            // Android needs this flag when the context is not an Activity, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // Builds launch intents for this activity with a new Flutter engine
        class IntentBuilder : FlutterActivity.NewEngineIntentBuilder(FlutterContainerActivity::class.java)
    }
}
