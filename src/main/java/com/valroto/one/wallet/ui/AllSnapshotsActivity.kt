/*
 * Shows a paged list of wallet snapshots with pull-to-refresh and pull-up load-more, and puts a
 * date header above the rows. The snapshot list and pagination state come as LiveData from the
 * snapshot view model. Asset data from a cached repository is pushed into the same adapter.
 * Pull-to-refresh turns load-more back on, and a page that reports no next page turns it off.
 * initView wires the observers and starts the first refresh, while initData sets the title, the
 * list layout and the header decoration.
 */
package com.valroto.one.wallet.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.util2.NumberParser
import app.util2.DensityUtils.dp
import d.e.a.cache.ComponentCache
import com.valroto.one.component.divider.DividerBuilder
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.WalletSnapshotBean
import com.valroto.one.wallet.viewmodel.WalletSnapshotViewModel
import com.valroto.one.wallet.viewmodel.WalletViewModel
import app.wallet2.WalletAssetRepository
import app.wallet.view.WalletSnapshotAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Date

class AllSnapshotsActivity : BaseActivity() {
  val actionBar by lazy { findViewById<BackActionBar>(R.id.action_bar) }
  val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
  val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerview) }
  val snapshotViewModel: WalletSnapshotViewModel by lazy { getActivityViewModel(WalletSnapshotViewModel::class.java) }
  val walletViewModel: WalletViewModel by lazy { getActivityViewModel(WalletViewModel::class.java) }
  val adapter: WalletSnapshotAdapter by lazy { WalletSnapshotAdapter() }
  /**
   * Formats each header as year/month/day in the device's default locale and time zone; only the
   * header provider uses it.
   */
  val dateFormat = SimpleDateFormat("yyyy/MM/dd")
  override fun getLayoutId(): Int {

    return R.layout.activity_all_snapshots
  }

  override fun initView() {
    ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.observe(this, Observer {
      adapter.refreshAssets(it)
    })
    // Each emission replaces the whole list, with null treated as empty, and ends both the refresh
    // and load-more animations, whichever one was running.
    snapshotViewModel.snapshots.observe(this, Observer {
      adapter.items = it ?: listOf()
      adapter.notifyDataSetChanged()
      refreshLayout.finishRefresh()
      refreshLayout.finishLoadMore()
    })
    snapshotViewModel.pagination.observe(this, Observer {
      // Only a non-null page without a next page disables load-more, and it stays disabled until
      // the next pull-to-refresh.
      if (it != null && !it.isHasNext) {
        refreshLayout?.setEnableLoadMore(false)
      }
    })
    refreshLayout.setOnRefreshListener {
      // Re-enabling before the refresh lets a list that had reached its last page load further
      // pages again.
      refreshLayout?.setEnableLoadMore(true)
      snapshotViewModel.refresh()
    }
    refreshLayout.setOnLoadMoreListener {
      snapshotViewModel.loadAllSnapshots()
    }
    // Starts the first load as soon as the observers are attached, without waiting for a user
    // gesture.
    snapshotViewModel.refresh()
  }

  override fun initData() {
    actionBar?.setLeftBigTitle(getString(R.string.wallet_transaction))
    refreshLayout.setEnableLoadMore(true)
    // Load-more starts only on an explicit pull-up, not automatically when scrolling reaches the
    // bottom.
    refreshLayout.setEnableAutoLoadMore(false)
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.addItemDecoration(
      // Section headers show the creation date of the snapshot at each position
      DividerBuilder.Builder(object : DividerBuilder.GroupNameProvider {
          // Casts the item at the position to WalletSnapshotBean and parses createdAt with
          // NumberParser, which Date reads as epoch milliseconds.
          override fun getGroupName(position: Int): String =
            dateFormat.format(
              Date(NumberParser.toLong((adapter.items[position] as WalletSnapshotBean).createdAt))
            )
        })
        .setDivideHeight(dp(1f))
        .setDivideMargin(dp(20f))
        .setTextWidth(dp(68f))
        .setDivideColor(Color.parseColor("#1affffff"))
        .setGroupHeight(dp(24f))
        .setGroupBackground(Color.parseColor("#494a58"))
        .setTextSideMargin(dp(20f))
        .setGroupTextSize(dp(12f))
        .setGroupTextColor(resources.getCompatColor(R.color.f1_text_3_white_alpha_66))
        .build()
    )
    recyclerView.adapter = adapter
  }

  companion object {
    /**
     * The caller passes an Activity, so the intent can start this screen without a new-task flag.
     */
    fun start(context: Activity) {
      context.startActivity(Intent(context, AllSnapshotsActivity::class.java))
    }
  }
}
