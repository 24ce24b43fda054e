/*
 * Shows the notification list screen: a paged RecyclerView inside a pull-to-refresh layout, backed
 * by NotificationViewModel. The view model's notifications and pagination LiveData drive the
 * adapter and the refresh layout. Refresh, load-more and the action bar button call back into the
 * view model. A tap marks an unread item read and opens its payload URI through SchemeRouter after
 * FoxPushManager.wrapUri. The adapter's pending callback marks the item read and then drops its
 * URI from FoxPushManager.pushParams, and closing the screen clears NotificationServiceHolder.
 */
package com.valroto.one.push.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scheme.SchemeRouter
import app.ui.base.notify.NotificationServiceHolder
import app.ui.util.getActivityViewModel
import app.util2.LogUtils
import androidx.lifecycle.Observer
import com.valroto.one.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.component.widget.CommonItemDecoration
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.http.Pagination
import com.valroto.one.notification.models.NotiInfo
import com.valroto.one.push.FoxPushManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class NotificationManagementActivity : BaseActivity() {

    /**
     * Views are looked up lazily, so the first access must come after the layout from getLayoutId
     * has been set.
     */
    val actionBar by lazy {
        findViewById<BackActionBar>(R.id.action_bar)
    }

    val refreshLayout by lazy {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    }

    val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerview)
    }

    val adapter = NotificationManagementAdapter()
    val viewModel by lazy {
        getActivityViewModel(this, NotificationViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_notification_management

    override fun initView() {

        // Only unread items are marked read, but every tap navigates; a null payload URI reaches
        // wrapUri as an empty string.
        adapter.itemClickListener = { pos, item ->
            if (!item.read) {
                viewModel.markAsRead(item.id) {
                    adapter.notifyItemChanged(pos)
                }
            }
            LogUtils.infoTagged("FoxPush", "message:${item.payload?.uri}")
            var uri = FoxPushManager.wrapUri(item.payload?.uri ?: "")
            SchemeRouter.open(this, Uri.parse(uri))
        }

        // Removing the URI only after the read call completes stops the adapter from firing this
        // callback again when the row is rebound.
        adapter.pendingListener = { pos, item ->
            viewModel.markAsRead(item.id) {
                adapter.notifyItemChanged(pos)
                FoxPushManager.pushParams.remove(item.payload?.uri)
            }
        }

        viewModel.notifications.observe(
            this,
            object : Observer<List<NotiInfo>> {
                override fun onChanged(infos: List<NotiInfo>?) {

                    // A null list empties the adapter. Both indicators are finished because one
                    // list update ends either a pull-to-refresh or a load-more.
                    adapter.setItems(infos ?: listOf())

                    adapter.notifyDataSetChanged()
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            },
        )

        viewModel.pagination.observe(
            this,
            object : Observer<Pagination?> {
                override fun onChanged(pagination: Pagination?) {
                    // Load-more stays off once the server reports no next page; the refresh
                    // listener below turns it back on before reloading.
                    if (pagination != null && !pagination.isHasNext) {
                        refreshLayout?.setEnableLoadMore(false)
                    }
                }
            },
        )

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                refreshLayout?.setEnableLoadMore(true)
                viewModel.reload()
            }
        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                viewModel.loadMore()
            }
        })

        // Initial fetch; the results arrive through the notifications observer above.
        viewModel.reload()
    }


    override fun initData() {
        actionBar.setLeftBigTitle(getString(R.string.notifications))

        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                viewModel.reload()
            }
        })

        // The right-hand text action marks every item read through the view model.
        actionBar.rightTextAction.setVisibility(View.VISIBLE)
        actionBar.rightTextAction.setText(getString(R.string.mark_as_read))
        actionBar.rightTextAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.markAllAsRead()
            }
        })

        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.addItemDecoration(CommonItemDecoration())
        recyclerView.setAdapter(adapter)
    }

    override fun onDestroy() {
        super.onDestroy()

        NotificationServiceHolder.clearNotifications()
    }

    companion object {
        /**
         * Starts the screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            var intent = Intent(context, NotificationManagementActivity::class.java)
            context.startActivity(intent)
        }
    }
}
