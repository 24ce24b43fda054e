/*
 * Binds the config endpoint's generic base response to a ServerConfig payload.
 */
package com.valroto.one.config

import com.valroto.one.http.F1BaseResponse

class ConfigResponse : F1BaseResponse<ServerConfig>()
