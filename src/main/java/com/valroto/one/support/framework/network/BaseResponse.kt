/*
 * Two abstract hooks; each body type decides its own code and what counts as success.
 */
package com.valroto.one.support.framework.network

/**
 * A response body that carries its own status. ResponseRunnable turns a body whose isSuccessful()
 * is false into a failure.
 */
abstract class BaseResponse {
    abstract fun code(): Int

    abstract fun isSuccessful(): Boolean
}
