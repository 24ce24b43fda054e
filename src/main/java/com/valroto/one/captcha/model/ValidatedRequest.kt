/*
 * Builds request bodies that carry a phone number or email, a verification code and a numeric code
 * type, with an optional password. The constructor is private, so only the nested subclasses can
 * be created; each one fills its fields in init through the chaining setters and takes its type
 * from SMSCodeType. Callers can still change fields afterwards through the same setters, which
 * return the receiver.
 */
package com.valroto.one.captcha.model

import com.valroto.one.account.model.SMSCodeType
import com.valroto.one.http.BaseRequestBody

import app.util2.QrCodeUtils

abstract class ValidatedRequest private constructor() : BaseRequestBody() {

    private var validationCode: String? = null
    private var validationType = 0
    private var tel: String? = null
    private var email: String? = null
    private var password: String? = null

    private var hashed = true

    fun getEmail(): String? = email
    fun getPassword(): String? = password
    fun getTel(): String? = tel
    fun getValidationCode(): String? = validationCode
    fun getValidationType(): Int = validationType

    fun setEmail(email: String?): ValidatedRequest {
        this.email = email
        return this
    }

    // The password is hashed together with a fixed prefix before it is stored.
    fun setPassword(password: String?): ValidatedRequest {
        // The getter therefore returns the derived value, never the plain password, and calling
        // the setter twice keeps only the result of the last input.
        this.password = QrCodeUtils.md5Hex32("acme.$password")
        return this
    }

    fun setTel(tel: String?): ValidatedRequest {
        this.tel = tel
        return this
    }

    fun setValidationCode(validationCode: String?): ValidatedRequest {
        this.validationCode = validationCode
        return this
    }

    fun setValidationType(validationType: Int): ValidatedRequest {
        this.validationType = validationType
        return this
    }

    /**
     * Activation sends the tel and email with the code, and the password stays null.
     */
    class ForActivation(
        tel: String?,
        email: String?,
        smsCode: String
    ) : ValidatedRequest() {
        init {
            setTel(tel)
            setEmail(email)
            setValidationCode(smsCode)
            setValidationType(SMSCodeType.ACTIVATION.type)
        }
    }

    class ForBind(
        tel: String?,
        email: String?,
        smsCode: String?
    ) : ValidatedRequest() {
        init {
            setTel(tel)
            setEmail(email)
            setValidationCode(smsCode)
            setValidationType(SMSCodeType.BIND.type)
        }
    }

    /**
     * This is the only subclass that sets a password, so it is the only request that sends one.
     */
    class ForResetPassword(
        tel: String?,
        email: String?,
        smsCode: String,
        password: String
    ) : ValidatedRequest() {
        init {
            setTel(tel)
            setEmail(email)
            setValidationCode(smsCode)
            setValidationType(SMSCodeType.RESET_PASSWORD.type)
            setPassword(password)
        }
    }

    /**
     * Login by code needs only the phone number, so the email stays null.
     */
    class ForLogin(
        tel: String,
        smsCode: String
    ) : ValidatedRequest() {
        init {
            setTel(tel)
            setValidationCode(smsCode)
            setValidationType(SMSCodeType.LOGIN.type)
        }
    }

    companion object {

        /**
         * These numbers are separate from the SMSCodeType values that the subclasses set.
         */
        const val CODE_TYPE_ACTIVATION = 0
        const val CODE_TYPE_RESET_PASSWORD = 1
        const val CODE_TYPE_CHANGE_EMAIL_OR_TEL = 2
        const val CODE_TYPE_LOGIN_WITH_CODE = 3
    }
}
