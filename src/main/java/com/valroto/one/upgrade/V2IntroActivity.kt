/*
 * Three-page intro pager with a dot indicator for each page. initView stores the "introd" flag in
 * shared preferences, so the intro counts as shown even if the user leaves on the first page.
 * initData attaches an adapter that builds one fragment per page and a scroll listener that
 * cross-fades the dots between adjacent pages.
 */
package com.valroto.one.upgrade

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.intro.IntroPageOneFragment
import app.intro.IntroPageThreeFragment
import app.intro.IntroPageTwoFragment
import app.prefs.SharedPrefs
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valroto.one.account.R
import com.valroto.one.delegate.BaseActivity

class V2IntroActivity : BaseActivity() {
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val dots by lazy {
        listOf(
            findViewById<View>(R.id.dot1),
            findViewById<View>(R.id.dot2),
            findViewById<View>(R.id.dot3)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_v2_intro
    }

    override fun initView() {
        SharedPrefs.getInstance(this).putBoolean("introd", true)
    }

    override fun initData() {
        // The count is fixed at 3, matching the three dots, and any position past 1 falls through
        // to the third page.
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return 3
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> IntroPageOneFragment()
                    1 -> IntroPageTwoFragment()
                    else -> IntroPageThreeFragment()
                }
            }

        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Fade the current dot and brighten the next one while scrolling
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Example: dragging halfway from page 0 (offset 0.5) sets dot1 to 0.8 − 0.3 = 0.5
                // and dot2 to 0.2 + 0.3 = 0.5; at rest (offset 0) the current dot is 0.8 and the
                // next is 0.2.
                val dot = dots[position]
                dot.alpha = 0.8f - 0.6f * positionOffset
                val nextPosition = position + 1
                // On the last page there is no following dot, so this bound check keeps the index
                // inside the three-element list.
                if (nextPosition < dots.size) {
                    val nextDot = dots[nextPosition]
                    nextDot.alpha = 0.2f + 0.6f * positionOffset
                }
            }

            // The interface requires these callbacks; the dots respond only to onPageScrolled.
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

        })
    }
}
