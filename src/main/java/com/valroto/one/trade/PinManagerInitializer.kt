/*
 * Supplies a new PinManager each time it is invoked, as a no-argument factory.
 */
package com.valroto.one.trade

import com.valroto.one.pin.PinManager

object PinManagerInitializer : () -> PinManager {

    override fun invoke(): PinManager {
        return PinManager()
    }

}
