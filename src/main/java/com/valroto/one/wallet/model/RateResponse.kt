/*
 * Typed response whose data is a RateWrapper holding a CNYTicker list and a RateBaseCNY, both null
 * until filled.
 */
package com.valroto.one.wallet.model

import com.valroto.one.http.F1BaseResponse
import java.io.Serializable

class RateResponse : F1BaseResponse<RateResponse.RateWrapper>() {
    class RateWrapper : Serializable {
        var cnyTickers: List<CNYTicker>? = null
        var currencies: RateBaseCNY? = null
    }
}
