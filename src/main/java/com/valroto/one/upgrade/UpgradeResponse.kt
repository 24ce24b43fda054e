/*
 * Typed wrapper returned by UpgradeAPI.getUpgradeInfo, carrying an UpgradeInfo payload.
 */
package com.valroto.one.upgrade

import com.valroto.one.http.F1BaseResponse

class UpgradeResponse : F1BaseResponse<UpgradeInfo>()
