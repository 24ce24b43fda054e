package com.valroto.one.pay.core.model

import java.io.Serializable

/**
 * Base of the pay service response bodies (exchange rates, withdraw); each subclass declares the
 * fields it reads.
 */
open class PayBaseResponse : Serializable
