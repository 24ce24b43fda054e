package app.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * Convenience method which returns the [ViewModel] for the `parent Activity` of the receiver [Fragment]
 *
 * If the `parent Activity` is not attached, then it will return `null`
 *
 * The same rules apply as with [ViewModelProviders]
 */
fun <T : ViewModel> Fragment.getFragmentActivityViewModel(t: Class<T>): T? =
        activity?.let { ViewModelProviders.of(it).get(t) }

/**
 * Convenience method which returns the [ViewModel] for the receiver [FragmentActivity].
 * The same rules apply as with [ViewModelProviders]
 */
fun <T : ViewModel> FragmentActivity.getActivityViewModel(t: Class<T>) =
    ViewModelProviders.of(this).get(t)

/**
 * Convenience method which returns the [ViewModel] for the receiver [Fragment].
 * The same rules apply as with [ViewModelProviders]
 */
fun <T : ViewModel> Fragment.getFragmentViewModel(t: Class<T>) =
    ViewModelProviders.of(this).get(t)

/**
 * Convenience method which returns the [ViewModel] for the receiver [FragmentActivity].
 * The same rules apply as with [ViewModelProviders]
 */
fun <T : ViewModel> FragmentActivity.getActivityScopedViewModel(t: Class<T>) =
        ViewModelProviders.of(this).get(t)

/**
 * Non-extension forms, called as `getXxxViewModel(this, X::class.java)`; same results as the
 * extensions above.
 */
@JvmName("getActivityViewModelOf")
fun <T : ViewModel> getActivityViewModel(activity: FragmentActivity, t: Class<T>) =
        activity.getActivityViewModel(t)

@JvmName("getFragmentActivityViewModelOf")
fun <T : ViewModel> getFragmentActivityViewModel(fragment: Fragment, t: Class<T>): T? =
        fragment.getFragmentActivityViewModel(t)

@JvmName("getFragmentViewModelOf")
fun <T : ViewModel> getFragmentViewModel(fragment: Fragment, t: Class<T>) =
        fragment.getFragmentViewModel(t)
