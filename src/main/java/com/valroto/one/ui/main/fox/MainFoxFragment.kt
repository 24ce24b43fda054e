/*
 * Shows the user's selected trading pairs as a reorderable, swipeable list with live tickers,
 * pull-to-refresh, an empty or loading placeholder and an optional ad banner. Observers on the
 * view model's LiveData drive the screen: tickers go straight into the adapter, selected pairs
 * refill the shared pairs list, and an ad post binds or hides the banner. initViews finds the
 * views, and onReady must run after it, since onReady dereferences recyclerView with !!. onResume
 * starts loading and the ticker stream, onPause stops the stream, and onDestroyView releases the
 * drag-and-drop managers and the wrapped adapter.
 */
package com.valroto.one.ui.main.fox

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.util.Attributes
import com.valroto.one.R
import com.valroto.one.ad.AdPost
import com.valroto.one.component.widget.OrderIndicator
import com.valroto.one.component.widget.OrderIndicatorGroup
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.market.model.PairV2
import com.valroto.one.market.ui.AllCoinPairActivity
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.imageloader.DataSourceFrom
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.account.AccountManager
import app.analytics.AnalyticsTracker
import app.base.mvp.BaseFragment
import app.web.navigation.WebRouterRegistry
import app.dialog2.LoadingDialog
import app.prefs.SharedPrefs
import app.image.ImageLoaderHolder
import app.image.ImageRequestListener
import app.util2.LogUtils
import app.ui.util.getCompatColor
import app.ui.util.getFragmentViewModel

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

class MainFoxFragment : BaseFragment() {
    private var noDataView: View? = null
    private var noDataText: TextView? = null
    private var noDataButton: View? = null

    /**
     * foxAdapter is the inner adapter; adapter holds the drag-wrapped version built in onReady,
     * and that wrapper is what the list shows, what gets notified and what is released.
     */
    private val foxAdapter = FoxAdapter()
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * This single list instance is handed to foxAdapter.items, so every update must mutate it in
     * place for the adapter to see the change.
     */
    private val pairs = mutableListOf<PairV2>()
    /**
     * These helpers are created lazily on first use in onReady and released in onDestroyView.
     */
    private val mRecyclerViewTouchActionGuardManager by lazy { RecyclerViewTouchActionGuardManager() }
    private val mRecyclerViewDragDropManager by lazy { RecyclerViewDragDropManager() }
    private val mDraggableItemAnimator by lazy { DraggableItemAnimator() }
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
                context
        )
    }

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var plusButton: View? = null
    private var maskView: View? = null

    private var adPanel: View? = null
    private var adText: TextView? = null
    private var adImage: RoundedImageView? = null
    private var adCloseButton: ImageView? = null

    /**
     * Only the "currency" indicator is registered with the group.
     */
    private var indicatorGroup = OrderIndicatorGroup()
    private var currencyIndicator: OrderIndicator? = null
    private var secondIndicator: OrderIndicator? = null
    private var thirdIndicator: OrderIndicator? = null
    private var indicatorRight: TextView? = null

    /**
     * The view model is nullable, and every use goes through a safe call, so a missing view model
     * silently skips loads and saves.
     */
    val mainFoxViewModel: MainFoxViewModel? by lazy { getFragmentViewModel(this, MainFoxViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_fox
    }

    override fun initViews(view: View) {
        noDataView = view.findViewById(R.id.view_no_data)
        noDataText = view.findViewById(R.id.tv_no_data)
        noDataButton = view.findViewById(R.id.btn_no_data)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        recyclerView = view.findViewById(R.id.recyclerview)
        plusButton = view.findViewById(R.id.fox_main_plus)
        maskView = view.findViewById(R.id.v_mask)

        adPanel = view.findViewById(R.id.ad_panel)
        adCloseButton = view.findViewById(R.id.ad_close)
        adImage = view.findViewById(R.id.ad_image)
        adText = view.findViewById(R.id.ad_text)

        currencyIndicator = view.findViewById(R.id.indicator_currency)
        indicatorRight = view.findViewById(R.id.indicatorRight)

        // The !! throws if the layout has no indicator_currency view.
        indicatorGroup.addIndicator("currency", currencyIndicator!!)

        // The placeholder starts out with the loading text until the first selectedPairs value
        // arrives.
        noDataText?.text = getString(R.string.quotation_data_loading)

        // Only pull-to-refresh is used; the list has no paging.
        refreshLayout?.setEnableLoadMore(false)
    }


    override fun onReady() {
        // Each ticker update replaces the adapter's tickers and ends a running refresh animation.
        mainFoxViewModel?.tickers?.observe(this, Observer {
            foxAdapter.tickers = it
            refreshLayout?.finishRefresh()
        })

        mainFoxViewModel?.selectedPairs?.observe(this, Observer {
            // This dismisses the loading dialog that onRemoveListener shows before calling
            // dislikePair.
            LoadingDialog.getInstance().dismiss()
            // Both null and an empty list clear the rows and switch the placeholder to the empty
            // state.
            if (it.isNullOrEmpty()) {
                pairs.clear()
                adapter?.notifyDataSetChanged()
                showEmptyState()
            } else {
                // The list is refilled in place rather than replaced, since this same instance was
                // given to foxAdapter.items once.
                pairs.clear()
                pairs.addAll(it)
                hideNoData()
                adapter?.notifyDataSetChanged()
            }

            refreshLayout?.finishRefresh()
        })

        mainFoxViewModel?.adPost?.observe(this, Observer {
            if (it != null) {
                bindAd(it)
            } else {
                adPanel?.visibility = View.GONE
            }
        })

        indicatorRight?.setOnClickListener(OnRightClickNoop)

        foxAdapter.onRightClickListener = {
            // no-op
        }
        // A null pair is ignored; otherwise the dialog stays up until the view model publishes the
        // new selected pairs.
        foxAdapter.onRemoveListener = {
            it?.let {
                LoadingDialog.getInstance().show(activity)
                mainFoxViewModel?.dislikePair(it)
            }
        }

        // After a drag, the adapter's current row order is saved as the liked-pair order. An empty
        // items saves an empty list.
        foxAdapter.onMoveListener = {
            val symbols = mutableListOf<String>()
            foxAdapter.items.forEach {
                symbols.add(it.symbol)
            }
            mainFoxViewModel?.saveLikePairs(symbols)
        }

        // In Single mode, only one swipe row can be open at a time.
        foxAdapter.setMode(Attributes.Mode.Single)
        foxAdapter.items = pairs
        // The drag manager needs its own wrapper around foxAdapter, and that wrapper, not
        // foxAdapter, must be set on the RecyclerView.
        adapter = mRecyclerViewDragDropManager.createWrappedAdapter(foxAdapter)

        // This blocks vertical scrolling while an item animation is running, so a drag does not
        // start on a moving row.
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true)
        mRecyclerViewTouchActionGuardManager.setEnabled(true)

        // No shadow is drawn under the dragged row, and a drag starts only on a long press, never
        // on a plain move.
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(null)
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true)
        mRecyclerViewDragDropManager.setInitiateOnMove(false)

        // Change animations are off, so row rebinds from ticker updates are not animated.
        mDraggableItemAnimator.supportsChangeAnimations = false

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = layoutManager
        recyclerView?.itemAnimator = mDraggableItemAnimator

        // Both !! calls throw if initViews did not find the RecyclerView.
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(recyclerView!!)
        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView!!)

        refreshLayout?.setEnableOverScrollBounce(false)

        val gestureDetector =
                GestureDetector(context, GestureDetector.SimpleOnGestureListener())
        // Pull-to-refresh is disabled while a row is being dragged, so the two gestures do not
        // fight, and any touch closes open swipe rows. The detector's return value decides whether
        // the touch is consumed; the plain SimpleOnGestureListener handles no gestures itself.
        recyclerView?.setOnTouchListener { view, motionEvent ->
            refreshLayout?.setEnableRefresh(!mRecyclerViewDragDropManager.isDragging)
            foxAdapter.closeAllItems()
            gestureDetector.onTouchEvent(motionEvent)
        }

        // A refresh reloads both pairs and ads; the loading placeholder appears only when no rows
        // are shown yet.
        refreshLayout?.setOnRefreshListener {
            mainFoxViewModel?.loadLikePairs()
            mainFoxViewModel?.loadAdPosts()
            if (pairs.isNullOrEmpty()) {
                showLoadingState()
            }
        }

        plusButton?.setOnClickListener {
            runOnUiThread {
                AnalyticsTracker.logEvent("SEARCH_FOX", Bundle.EMPTY)
                AllCoinPairActivity.start(activity)
            }
        }

        // Ads are requested here once, and again on each onResume.
        mainFoxViewModel?.loadAdPosts()
    }

    fun onEmptyAction() {

    }

    /**
     * Dismissals are counted per user and ad under the key "ad__" + userId + "_" + adId; for
     * example, user 7 and ad "a1" give "ad__7_a1". Because this is a read, increment and write,
     * the first close takes the count from 0 to 1, and the banner stays hidden for that key from
     * then on.
     */
    private fun dismissAd(id: String?) {
        // Count dismissals per user and ad; the panel is only shown while the count is zero.
        var cnt = SharedPrefs.getInstance(FoxRuntime.application)
            .getInt("ad__" + AccountManager.userInfo?.id + "_" + id, 0)

        SharedPrefs.getInstance(FoxRuntime.application)
            .putInt("ad__" + AccountManager.userInfo?.id + "_" + id, ++cnt)

        adPanel?.visibility = View.GONE
    }

    private object OnRightClickNoop : View.OnClickListener {
        override fun onClick(v: View?) {
            // no-op
        }
    }

    private fun hideNoData() {
        noDataView?.visibility = View.GONE
    }

    private fun bindAd(ad: AdPost) {
        // Elevation only exists on API 21 and above, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            adPanel?.elevation = 10F
        }

        adText?.text = ad.title
        adPanel?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("label", ad.title)
            AnalyticsTracker.logEvent("CLICK_BANNER", bundle)
            activity?.let { act ->
                WebRouterRegistry.openWeb(act, ad.url)
            }
        }
        // The close button is bound to this ad's id, so a later ad with a different id starts
        // again with a count of zero.
        adCloseButton?.setOnClickListener { dismissAd(ad.id) }
        LogUtils.debugTagged("adpost 1:", JsonUtils.toJson(ad))

        val id = ad.id

        // This only ever makes the panel visible, and only for a non-empty id whose dismissal
        // count is still zero. In every other case, the panel keeps whatever visibility it already
        // had.
        fun showAdPanel() {
            if (!TextUtils.isEmpty(id)) {
                val cnt = SharedPrefs.getInstance(FoxRuntime.application)
                    .getInt(
                        "ad__" + AccountManager.userInfo?.id + "_" + id,
                        0
                    )

                if (cnt == 0) {
                    adPanel?.visibility = View.VISIBLE
                }
            }
        }

        // The panel is revealed only after the cover finishes loading or fails, so it never shows
        // with a stale image.
        ImageLoaderHolder.preload(
                FoxRuntime.application,
                ad.cover,
                object : ImageRequestListener {


                    override fun onLoadFailed(
                        e: Exception?,
                        model: Any?,
                        isFirstResource: Boolean
                    ): Boolean {
                        LogUtils.debug("adpost 3:")
                        e?.printStackTrace()
                        // A failed cover is replaced by a black fill, taken from resources or from
                        // a literal color if the fragment has no context. The panel is still shown
                        // after that.
                        adImage?.setImageDrawable(
                                ColorDrawable(
                                        context?.resources?.let {
                                            getCompatColor(
                                                it,
                                                R.color.black
                                            )
                                        } ?: Color.parseColor("#000000")
                                )
                        )
                        showAdPanel()
                        return false

                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        dataSource: DataSourceFrom,
                        isFirstResource: Boolean
                    ): Boolean {
                        LogUtils.debugTagged("adpost 2:", JsonUtils.toJson(ad))
                        adImage?.setImageDrawable(resource)
                        showAdPanel()
                        return true
                    }

                }
        )
    }

    /**
     * The drag and guard managers are released first, then the animator and adapter are detached,
     * and only then are the adapter wrappers released.
     */
    override fun onDestroyView() {
        mRecyclerViewDragDropManager.release()
        mRecyclerViewTouchActionGuardManager.release()
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = null
        WrapperAdapterUtils.releaseAll(adapter)
        super.onDestroyView()
    }

    override fun onPause() {
        // Any drag in progress is cancelled before pausing, and the ticker stream stops until
        // onResume subscribes again.
        mRecyclerViewDragDropManager.cancelDrag()
        mainFoxViewModel?.unsubscribeTickerStream()
        super.onPause()
    }

    override fun onResume() {
        // Each resume reloads pairs and ads, so changes made on other screens (such as
        // AllCoinPairActivity) show up here.
        super.onResume()
        mainFoxViewModel?.loadLikePairs()
        mainFoxViewModel?.loadAdPosts()
        mainFoxViewModel?.subscribeTickerStream()
    }

    /**
     * The empty-state button opens the full pair list. showLoadingState later replaces this click
     * listener with a no-op.
     */
    fun showEmptyState() {
        noDataText?.text = getString(R.string.status_fav_empty)

        noDataButton?.setOnClickListener {
            AllCoinPairActivity.start(activity)
        }
        noDataView?.visibility = View.VISIBLE
    }

    private object OnEmptyRetry : View.OnClickListener {
        override fun onClick(p0: View?) {
            // no-op
        }
    }

    /**
     * While loading, the placeholder button does nothing when tapped.
     */
    fun showLoadingState() {
        noDataView?.visibility = View.VISIBLE
        noDataText?.text = getString(R.string.quotation_data_loading)

        noDataButton?.setOnClickListener(OnEmptyRetry)
    }

    /**
     * Creates the fragment with no arguments.
     */
    companion object Factory {
        fun create(): MainFoxFragment {
            return MainFoxFragment()
        }
    }

}
