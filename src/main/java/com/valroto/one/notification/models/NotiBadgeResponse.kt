/*
 * Binds the shared response wrapper to NotiBadgeInfo for the badge endpoints.
 */
package com.valroto.one.notification.models

import com.valroto.one.http.F1BaseResponse

class NotiBadgeResponse : F1BaseResponse<NotiBadgeInfo>()
