/*
 * Binds AccessPoint entries into rows that show the alias, a latency label and a check mark for
 * the selected host. Clicks on unselected rows go to onItemClick, which the activity sets.
 */
package com.valroto.one.ui.settings

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.valroto.one.R
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.http.HostManager
import app.ui.util.getCompatColor

class SwitchAccessPointAdapter : BaseListAdapter<AccessPoint, AccessPointItem>() {
	/**
	 * Starts from HostManager.getApiHost(); the activity overwrites it with the saved host and
	 * again on each pick.
	 */
	var selectedBaseUrl: String = HostManager.getApiHost()
	var onItemClick: (AccessPoint) -> Unit = {
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessPointItem {
		return AccessPointItem.create(parent)
	}

	override fun onBindViewHolder(holder: AccessPointItem, position: Int) {
		holder.name.text = getItem(position)?.alias
		// The -1 and -2 sentinels are checked first; any other value is milliseconds shown as
		// seconds, so 850 becomes "0.85s".
		holder.connectTimeTest.text = if (items[position].testTime == -1L) {
			holder.name.resources.getString(R.string.in_testing)
		} else if (items[position].testTime == -2L) {
			holder.name.resources.getString(R.string.network_timeout)
		} else {
			(items[position].testTime / 1000.0).toString() + "s"
		}
		val baseUrl = getItem(position)?.baseUrl
		if (baseUrl != null && baseUrl.contentEquals(selectedBaseUrl)) {
			holder.checked.visibility = View.VISIBLE
			// The selected row gets an empty listener, replacing any listener left on a recycled
			// holder, so tapping it does nothing.
			holder.itemView.setOnClickListener { }
		} else {
			// INVISIBLE rather than GONE keeps the check mark's layout space.
			holder.checked.visibility = View.INVISIBLE
			holder.itemView.setOnClickListener {
				getItem(position)?.let { onItemClick(it) }
			}
		}
		holder.connectTimeTest.setTextColor(colorForTestTime(holder.connectTimeTest.context, items[position].testTime))
	}

	// -2L: timed out, -1L: still testing, otherwise the latency in milliseconds
	fun colorForTestTime(context: Context, testTime: Long): Int {
		// Times up to 800 ms, up to 2000 ms and up to 3000 ms each get their own fixed parsed
		// colour. Anything slower shares fox_red with timeouts, so 1500 ms falls in the second
		// band.
		return when {
			testTime == -2L -> getCompatColor(context.resources, R.color.fox_red)
			testTime == -1L -> getCompatColor(context.resources, R.color.f1_text_2_lightgray)
			testTime <= 800L -> Color.parseColor("#00c040")
			testTime <= 2000L -> Color.parseColor("#FFEB3B")
			testTime <= 3000L -> Color.parseColor("#ff9800")
			else -> getCompatColor(context.resources, R.color.fox_red)
		}
	}
}
