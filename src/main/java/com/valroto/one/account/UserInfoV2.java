/*
 * Serializable holder for a user profile record, with one getter and one setter per field and no
 * checks. Gson maps the snake_case JSON keys named in @SerializedName to the camelCase fields.
 * Fields without that annotation use the field name itself as the key. When this class is built by
 * Gson through its implicit no-argument constructor, a key absent from the JSON leaves its field
 * at the Java default: null, 0 or false.
 */
package com.valroto.one.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoV2 implements Serializable {
    public String getAvatar() {
        return this.avatar;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFullname() {
        return this.fullname;
    }

    public int getId() {
        return this.id;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getPhoneCode() {
        return this.phoneCode;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPushId() {
        return this.pushId;
    }

    public String getReferralCode() {
        return this.referralCode;
    }

    public String getWalletId() {
        return this.walletId;
    }

    public boolean isMigrateRequired() {
        return this.migrateRequired;
    }

    /**
     * The getter name differs from the field, which is also called isPasswordSet; JSON reaches it
     * through the key "is_password_set".
     */
    public boolean isPasswordSet() {
        return this.isPasswordSet;
    }

    public boolean isPinSet() {
        return this.isPinSet;
    }

    public boolean isResetPinRequired() {
        return this.resetPinRequired;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMigrateRequired(boolean migrateRequired) {
        this.migrateRequired = migrateRequired;
    }

    public void setPasswordSet(boolean passwordSet) {
        this.isPasswordSet = passwordSet;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPinSet(boolean pinSet) {
        this.isPinSet = pinSet;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setResetPinRequired(boolean resetPinRequired) {
        this.resetPinRequired = resetPinRequired;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    /**
     * No annotation, so Gson reads the key "avatar"; the same holds for email, fullname, id and
     * language.
     */
    private String avatar;
    /**
     * A long: a missing "created_at" leaves 0.
     */
    @SerializedName("created_at")
    private long createdAt;
    private String email;
    private String fullname;
    /**
     * An int, so ids above Integer.MAX_VALUE cannot be held.
     */
    private int id;
    /**
     * The boolean flags default to false when their keys are missing, so absent data reads as not
     * set or not required.
     */
    @SerializedName("is_password_set")
    private boolean isPasswordSet;
    @SerializedName("is_pin_set")
    private boolean isPinSet;
    private String language;
    @SerializedName("migrate_required")
    private boolean migrateRequired;
    @SerializedName("phone_code")
    private String phoneCode;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("push_id")
    private String pushId;
    @SerializedName("referral_code")
    private String referralCode;
    @SerializedName("reset_pin_required")
    private boolean resetPinRequired;
    @SerializedName("wallet_id")
    private String walletId;
}
