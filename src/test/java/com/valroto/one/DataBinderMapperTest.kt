/*
 * Checks that data binding reaches across the app's modules. Layouts from three modules must each
 * come back as their own module's generated binding class, and the account and delegate mappers
 * must return null for a layout they do not bind.
 */
package com.valroto.one

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivitySettingsBindingImpl
import app.market.databinding.CoinPairItemBindingImpl
import app.wallet.databinding.WalletListBindingImpl
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    /**
     * Uses the application's context; every layout is inflated with no parent, so no activity is
     * needed.
     */
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    /** DataBindingUtil reaches each module's mapper through the root one and binds a layout of each. */
    @Test
    fun eachModuleMapperBindsItsLayouts() {
        // The exact binding type is checked, not just a non-null result, so a layout bound by the
        // wrong module's mapper would fail.
        assertTrue(DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.activity_settings, null, false) is ActivitySettingsBindingImpl)
        assertTrue(DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.item_coin_pair_fav_unfav, null, false) is CoinPairItemBindingImpl)
        assertTrue(DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.fragment_wallet_list, null, false) is WalletListBindingImpl)
        // The account and delegate mappers hold no layouts: a layout without a binding gives none.
        assertNull(com.valroto.one.account.DataBinderMapperImpl().getDataBinder(null, inflater.inflate(R.layout.activity_weblog, null), R.layout.activity_weblog))
        // Same check against the delegate module's mapper, with the same plainly inflated layout.
        assertNull(com.valroto.one.delegate.DataBinderMapperImpl().getDataBinder(null, inflater.inflate(R.layout.activity_weblog, null), R.layout.activity_weblog))
    }
}
