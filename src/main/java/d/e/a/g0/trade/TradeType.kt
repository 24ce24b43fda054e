package d.e.a.g0.trade

/**
 * Lowercase string constants, one per trade kind: payment, exchange or otc.
 */
object TradeType {
    //交易类型 (payment, exchange, otc)
    const val PAYMENT = "payment"
    const val EXCHANGE = "exchange"
    const val OTC = "otc"
}
