/*
 * Concrete F1BaseResponse with an Any payload that can also be Java-serialized.
 */
package com.valroto.one.http

import java.io.Serializable

class NoDataResponseBody : F1BaseResponse<Any>(), Serializable
