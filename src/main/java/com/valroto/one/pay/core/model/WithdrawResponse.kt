/*
 * Withdrawal response that Gson fills, carrying a wallet snapshot that defaults to an empty
 * SnapshotInfo.
 */
package com.valroto.one.pay.core.model

import com.google.gson.annotations.SerializedName
import com.valroto.one.wallet.model.WalletSnapshotBean as SnapshotInfo

class WithdrawResponse : PayBaseResponse() {
    @SerializedName("snapshot")
    var snapshot: SnapshotInfo? = SnapshotInfo()
}
