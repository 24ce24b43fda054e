/*
 * Measures latency to each fixed API host, lists the results and lets the user switch the saved
 * host. startTest marks every point as testing and staggers one HostManager.measureLatency call
 * per point. Each callback, run through lifecycleTasks, stores the time, lowers currentTestCount
 * and recomputes speed levels before refreshing the adapter.
 */
package com.valroto.one.ui.settings

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explore.ExploreEventBus
import com.valroto.one.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.component.widget.CommonItemDecoration
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.http.HostManager

class SwitchAccessPointActivity : BaseActivity() {
	val backActionBar by lazy { findViewById<BackActionBar>(R.id.action_bar) }
	val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
	val reTestView by lazy { findViewById<TextView>(R.id.reTest) }

	val adapter = SwitchAccessPointAdapter()
	val accessPoints: MutableList<AccessPoint> = arrayListOf()
	/**
	 * Number of points still waiting for a latency result; any value above zero makes startTest
	 * refuse a new run.
	 */
	var currentTestCount = 0

	// testTime -2L marks a timed-out access point
	private fun markTimeoutPoints(): Boolean {
		// Resets every point to level 0 except timed-out ones, which get level 2; the return value
		// tells updateSpeedLevels whether any timeout exists.
		var hasTimeout = false
		accessPoints.forEach {
			if (it.testTime == -2L) {
				it.speedLevel = 2
				hasTimeout = true
			} else {
				it.speedLevel = 0
			}
		}
		return hasTimeout
	}

	private fun updateSpeedLevels() {
		// With two points, the first result leaves the count at 1, which equals size - 1, so
		// levels are only computed once both results have arrived.
		if (currentTestCount >= accessPoints.size - 1) return
		val hasTimeout = markTimeoutPoints()
		var bestPoint = accessPoints.first()
		var worstPoint = accessPoints.first()
		// Both trackers start at the first entry. bestPoint ends as the largest testTime other
		// than -1, and worstPoint as the smallest other than -1 and -2. Example: 300 and 900 ms
		// give bestPoint 900 and worstPoint 300.
		for (point in accessPoints) {
			if (bestPoint.testTime < point.testTime && point.testTime != -1L) {
				bestPoint = point
			}
			if (worstPoint.testTime > point.testTime && point.testTime != -1L && point.testTime != -2L) {
				worstPoint = point
			}
		}
		if (bestPoint.testTime != -1L && !hasTimeout) {
			bestPoint.speedLevel = 2
		}
		worstPoint.speedLevel = 1
	}

	fun startTest() {
		if (currentTestCount > 0) {
			showToast(getString(R.string.network_testing))
			return
		}
		currentTestCount = accessPoints.size
		accessPoints.forEachIndexed { index, it ->
			// -1L means the test is still running
			it.testTime = -1
			// Calls start index * 100 ms apart, so with two points the second starts 100 ms after
			// the first.
			lifecycleTasks.postDelayed({
				HostManager.measureLatency(it.baseUrl) { testTime: Long ->
					lifecycleTasks.post {
						// Results arriving after destroy are dropped without touching the list or
						// the counter.
						if (!destroyed) {
							it.testTime = testTime
							currentTestCount--
							updateSpeedLevels()
							adapter.notifyDataSetChanged()
						}
					}
				}
			}, index * 100L)
		}
		// Every point is -1 here, so this sets all levels to 0 before the first repaint.
		markTimeoutPoints()
		adapter.notifyDataSetChanged()
	}

	override fun initView() {
		adapter.onItemClick = {
			HostManager.saveHost(it.baseUrl)
			adapter.selectedBaseUrl = it.baseUrl
			adapter.notifyDataSetChanged()
			showToast(getString(R.string.comm_succ))
			ExploreEventBus.dispatchEvent("prinofen/runtimecontext_update")
		}
		lifecycleTasks.post {
			startTest()
		}
	}

	override fun initData() {
		backActionBar.setLeftBigTitle(getString(R.string.switch_access_point_title))
		reTestView.setOnClickListener {
			startTest()
		}
		recyclerView.layoutManager = LinearLayoutManager(this@SwitchAccessPointActivity)
		recyclerView.addItemDecoration(CommonItemDecoration().setDrawFirstDivider(false))
		recyclerView.adapter = adapter
		accessPoints.add(AccessPoint().apply {
			alias = getString(R.string.ap_origin)
			baseUrl = HostManager.F1_API_HOST
		})
		accessPoints.add(AccessPoint().apply {
			alias = getString(R.string.ap_cloudflare)
			baseUrl = HostManager.API_HOST
		})
		adapter.items = accessPoints
		adapter.selectedBaseUrl = HostManager.loadHost()
		adapter.notifyDataSetChanged()
	}

	override fun getLayoutId(): Int
		 = R.layout.activity_switch_access_point
}
