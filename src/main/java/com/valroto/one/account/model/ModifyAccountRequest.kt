/*
 * Builds a partial account-update body in which every field starts as null and only the fields
 * given through the setters carry values. Each setter returns the same instance, so updates can be
 * chained, as in setBio(b).setTel(t), and the getters read back what was stored. Both password
 * setters store the md5Hex32 result of "fox." plus the input rather than the input itself, the
 * same prefix LoginRequestV2.hashPassword uses.
 */
package com.valroto.one.account.model

import app.util2.QrCodeUtils
import com.valroto.one.http.BaseRequestBody
import com.google.gson.annotations.SerializedName

class ModifyAccountRequest: BaseRequestBody() {
    private var avatar: String? = null
    private var bio: String? = null
    private var fullname: String? = null
    private var language: String? = null
    @SerializedName("new_password")
    private var newPassword: String? = null
    private var password: String? = null
    private var tel: String? = null
    @SerializedName("wallet_address")
    private var walletAddress: String? = null

    private val hashed = true

    fun getAvatar() = avatar

    fun getBio() = bio

    fun getFullname() = fullname

    fun getLanguage() = language

    fun getNewPassword() = newPassword

    /**
     * Returns the stored digest, not the text that was passed to setPassword.
     */
    fun getPassword() = password

    fun getTel() = tel

    fun getWalletAddress() = walletAddress

    fun setAvatar(avatar: String?): ModifyAccountRequest {
        this.avatar = avatar
        return this
    }

    fun setBio(bio: String?): ModifyAccountRequest {
        this.bio = bio
        return this
    }

    fun setFullname(fullname: String?): ModifyAccountRequest {
        this.fullname = fullname
        return this
    }

    fun setLanguage(language: String?): ModifyAccountRequest {
        this.language = language
        return this
    }

    fun setNewPassword(newPassword: String?): ModifyAccountRequest {
        // A null argument is interpolated as the text null, so this setter always stores a digest
        // and never leaves the field null.
        this.newPassword = QrCodeUtils.md5Hex32("fox.$newPassword")
        return this
    }

    fun setPassword(password: String?): ModifyAccountRequest {
        this.password = QrCodeUtils.md5Hex32("fox.$password")
        return this
    }

    fun setTel(tel: String?): ModifyAccountRequest {
        this.tel = tel
        return this
    }

    fun setWalletAddress(walletAddress: String?): ModifyAccountRequest {
        this.walletAddress = walletAddress
        return this
    }
}
