/*
 * Shows a searchable list of trading pairs that filters as the user types and lets each row be
 * liked or disliked. The activity observes filteredPairs from SearchViewModel and either fills
 * SearchResultAdapter or switches to the empty view. Every text change sends the full current
 * query to filterPairs. Taps on a row's icon reach likePair or dislikePair through the adapter
 * callbacks, each after a loading dialog is shown. Market pairs and liked pairs are requested once
 * in initView, and the empty view offers a retry that repeats both requests.
 */
package com.valroto.one.market.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.dialog2.LoadingDialog
import app.ui.util.getActivityViewModel
import com.valroto.one.component.widget.CommonItemDecoration
import com.valroto.one.component.widget.PrinoFenEmptyView
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.market.R
import com.valroto.one.market.viewmodel.SearchViewModel

class AllCoinPairActivity : BaseActivity() {
    val mSearchViewModel by lazy {
        getActivityViewModel(this@AllCoinPairActivity, SearchViewModel::class.java)
    }
    /**
     * These lazy views are looked up on first access, so they need the activity's content view to
     * be set already.
     */
    val emptyView by lazy { findViewById<PrinoFenEmptyView>(R.id.emptyView) }
    val cancel by lazy { findViewById<TextView>(R.id.cancel) }
    val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    val inputSearch by lazy { findViewById<EditText>(R.id.inputSearch) }
    /**
     * One adapter lives as long as the activity, and its click callbacks are assigned in initView.
     */
    val adapter = SearchResultAdapter()

    override fun getLayoutId(): Int = R.layout.activity_all_coin_pair

    override fun initView() {
        // A null or empty result shows the no-content view. Otherwise the full list replaces the
        // adapter data, and notifyDataSetChanged rebinds every visible row so liked icons refresh.
        mSearchViewModel.filteredPairs.observe(this, Observer { data ->
            if (data.isNullOrEmpty()) {
                showNoContent()
            } else {
                adapter.setItems(data)
                adapter.notifyDataSetChanged()
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
        })

        // Only the like path logs an analytics event. The symbol comes from the adapter and may be
        // null.
        adapter.onLikeClick = { symbol ->
            AnalyticsTracker.logEvent("SEARCH_FOX_ADDCOIN", Bundle.EMPTY)
            LoadingDialog.getInstance().show(this@AllCoinPairActivity)
            mSearchViewModel.likePair(symbol)
        }
        adapter.onDislikeClick = { symbol ->
            LoadingDialog.getInstance().show(this@AllCoinPairActivity)
            mSearchViewModel.dislikePair(symbol)
        }

        inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 文本变化之前的回调
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 文本变化时的回调
            }

            // Only this callback acts. A null Editable filters with an empty string.
            override fun afterTextChanged(s: Editable?) {
                mSearchViewModel.filterPairs(s?.toString() ?: "")
            }
        })

        // Results from both loads reach the screen only through the filteredPairs observer
        // registered above.
        mSearchViewModel.loadMarketPairs()
        mSearchViewModel.loadLikePairs()

    }

    override fun initData() {
        // The empty view starts out visible with a loading message until the first non-empty
        // filtered list hides it.
        emptyView.visibility = View.VISIBLE
        emptyView.tvNoData?.text = getString(R.string.quotation_data_loading)
        cancel.setOnClickListener {
            finish()
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(CommonItemDecoration().setDrawFirstDivider(false))
        recyclerView.adapter = adapter
    }

    /**
     * Overridden so that every close, including the cancel button, applies a custom transition
     * right after super.finish().
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_out, 0)
    }

    private fun showNetworkError() {
        emptyView.visibility = View.VISIBLE
        emptyView.tvNoData?.text = getString(R.string.status_error_renetwork)
        emptyView.btnNodata?.setOnClickListener {
            mSearchViewModel.loadMarketPairs()
            mSearchViewModel.loadLikePairs()
        }
    }

    /**
     * Hides the list and turns the empty view's button into a retry that reloads both market pairs
     * and liked pairs. Setting the listener again replaces the old one, so repeated calls leave a
     * single handler.
     */
    private fun showNoContent() {
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        emptyView.tvNoData?.text = getString(R.string.no_content)
        emptyView.btnNodata?.setOnClickListener {
            mSearchViewModel.loadMarketPairs()
            mSearchViewModel.loadLikePairs()
        }
    }

    companion object {
        /**
         * A null activity starts nothing. CLEAR_TOP finishes any activities
         * above an existing instance in the task.
         */
        fun start(activity: Activity?) {
                if (activity == null) return
                val intent = Intent(activity, AllCoinPairActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity?.startActivity(intent)

        }
    }

}
