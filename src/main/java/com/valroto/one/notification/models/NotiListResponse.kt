/*
 * Gives a concrete list-response type for NotiInfo, the element type that getNotifications also
 * returns.
 */
package com.valroto.one.notification.models

import com.valroto.one.http.F1BaseListResponse

class NotiListResponse : F1BaseListResponse<NotiInfo>()
