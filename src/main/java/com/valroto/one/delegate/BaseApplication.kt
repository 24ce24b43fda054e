/*
 * Empty abstract Application base that adds no behaviour of its own.
 */
package com.valroto.one.delegate

import android.app.Application

abstract class BaseApplication : Application() {
}
