/*
 * Gives a concrete list-response type whose items are NotiConfigInfo entries.
 */
package com.valroto.one.notification.models

import com.valroto.one.http.F1BaseListResponse

class NotiConfigResponse : F1BaseListResponse<NotiConfigInfo>()
