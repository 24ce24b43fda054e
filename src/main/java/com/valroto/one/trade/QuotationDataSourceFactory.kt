/*
 * Supplies a QuotationDataSource as a no-argument function by asking ComponentCache for it on each
 * call.
 */
package com.valroto.one.trade

import com.valroto.one.quotation.viewmodel.QuotationDataSource
import d.e.a.cache.ComponentCache

object QuotationDataSourceFactory : () -> QuotationDataSource {

    override fun invoke(): QuotationDataSource {
        return ComponentCache.getOrCreate(QuotationDataSource::class.java)
    }
}
