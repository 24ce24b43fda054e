package com.valroto.one.push.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scheme.SchemeRouter
import app.ui.base.notify.NotificationServiceHolder
import core.shared.app.support.base.ui.getActivityViewModel
import app.util2.LogUtils
import b.s.z
import com.valroto.one.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.component.widget.CommonItemDecoration
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.http.Pagination
import com.valroto.one.notification.models.NotiInfo
import com.valroto.one.push.FoxPushManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import d.k.a.b.b.l
import d.k.a.b.f.b_2
import d.k.a.b.f.d_2

class NotificationManagementActivity : BaseActivity() {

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

    override fun initDataAndEvents() {

        // Marking as read and opening the link are independent: the link opens at once, and the
        // row is redrawn only when the mark-read callback runs. Read items skip the mark step.
        adapter.itemClickListener = { pos, item ->
            if (!item.read) {
                viewModel.markAsRead2(item.id) {
                    adapter.notifyItemChanged(pos)
                }
            }
            LogUtils.infoTagged("FoxPush", "message:${item.payload?.uri}")
            var uri = FoxPushManager.resolveLink(item.payload?.uri ?: "")
            SchemeRouter.instance.open(this, Uri.parse(uri))
        }

        // Called from onBindViewHolder. The pending link is removed only inside the callback, so
        // until then each rebind of that unread row calls this again.
        adapter.pendingListener = { pos, item ->
            viewModel.markAsRead2(item.id) {
                adapter.notifyItemChanged(pos)
                FoxPushManager.pendingLinks().remove(item.payload?.uri)
            }
        }

        viewModel.notifications.i(
            this,
            object : z<List<NotiInfo>> {
                override fun a(infos: List<NotiInfo>?) {

                    // A null list is treated as empty, so the rows are cleared.
                    adapter.setItems(infos ?: listOf())

                    adapter.notifyDataSetChanged()
                    refreshLayout.d0()
                    refreshLayout.g()
                }
            },
        )

        viewModel.pagination.i(
            this,
            object : z<Pagination> {
                override fun a(pagination: Pagination?) {
                    // A null pagination, or one that still has a next page, leaves the layout
                    // unchanged.
                    if (pagination != null && !pagination.isHasNext) {
                        refreshLayout?.F0(false)
                    }
                }
            },
        )

        refreshLayout.I0(object : d_2 {
            override fun n(layout: l) {
                refreshLayout?.F0(true)
                viewModel.reload()
            }
        })

        refreshLayout.j0(object : b_2 {
            override fun h(layout: l) {
                viewModel.loadMore()
            }
        })

        // The first load starts only after the observers and refresh handlers above are attached.
        viewModel.reload()
    }


    override fun initData() {
        actionBar.setLeftBigTitle(getString(R.string.notifications))

        refreshLayout.F0(true)
        refreshLayout.r0(false)
        refreshLayout.I0(object : d_2 {
            override fun n(layout: l) {
                viewModel.reload()
            }
        })

        actionBar.getRightTextAction().setVisibility(View.VISIBLE)
        actionBar.getRightTextAction().setText(getString(R.string.mark_as_read))
        actionBar.getRightTextAction().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.markAllAsRead2()
            }
        })

        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.o(CommonItemDecoration())
        recyclerView.setAdapter(adapter)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Leaving this screen clears the notifications held by NotificationServiceHolder.
        NotificationServiceHolder.clearNotifications()
    }

    companion object {
        /**
         * No extras are passed; the screen loads its own data once it starts.
         */
        fun start(context: Context) {
            var intent = Intent(context, NotificationManagementActivity::class.java)
            context.startActivity(intent)
        }
    }
}
