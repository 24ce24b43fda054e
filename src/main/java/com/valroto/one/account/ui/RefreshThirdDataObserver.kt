/*
 * A LiveData observer that ignores the Boolean it receives and asks the ThirdDataSource from
 * ComponentCache to fetch linked accounts again; getInstance returns one shared instance.
 */
package com.valroto.one.account.ui

import androidx.lifecycle.Observer
import d.e.a.cache.ComponentCache
import com.valroto.one.auth.third.ThirdDataSource

class RefreshThirdDataObserver() : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        val dataSource = ComponentCache.getOrCreate(ThirdDataSource::class.java)
        dataSource.fetchLinkedAccounts()
    }

    companion object {
        private val instance = RefreshThirdDataObserver()

        @JvmStatic
        fun getInstance() = instance
    }
}
