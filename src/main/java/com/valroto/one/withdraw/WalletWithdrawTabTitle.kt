package com.valroto.one.withdraw

import android.content.Context
import android.graphics.Typeface
import g.a.a.a.g.d.e.b_2

/**
 * titleContext gets the same context as the base class, as passed in by the navigator adapter.
 */
class WalletWithdrawTabTitle(val titleContext: Context?, context: Context?) : b_2(context) {

  override fun d(index: Int, totalCount: Int) {
    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
  }

  override fun f(index: Int, totalCount: Int) {
    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
  }

}
