/*
 * Sets the title's typeface to bold when its tab is selected and back to normal when deselected,
 * without calling the superclass versions.
 */
package com.valroto.one.withdraw

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class WalletWithdrawTabTitle(val titleContext: Context?, context: Context?) : ColorTransitionPagerTitleView(context) {

  override fun onDeselected(index: Int, totalCount: Int) {
    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
  }

  override fun onSelected(index: Int, totalCount: Int) {
    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
  }

}
