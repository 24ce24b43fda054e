/*
 * Serializable holder for a user's profile text, account flags and referral statistics, with a
 * getter and setter per field and no logic of its own. Referral counts sit in the nested
 * ReferralInfo class, which is also Serializable. A UserInfo holding a referrals list can
 * therefore be serialized together with those entries.
 */
package com.valroto.one.model;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

  private String avatar;
  private String bio;
  /**
   * Numeric and boolean fields start at 0 or false until they are set, while the strings and the
   * referrals list start as null.
   */
  private long createdAt;
  private String email;
  private String fullname;
  private boolean isActive;
  private boolean isPinSet;
  private boolean isPwdSet;
  private String language;
  private String mixinUserId;
  private int pinType;
  private String referralCode;
  private int referralUser;
  /**
   * setReferrals stores the list reference it is given, not a copy, and getReferrals returns that
   * same reference. Changes made through either side are therefore shared.
   */
  private List<ReferralInfo> referrals;
  private String tel;
  private String telegramId;
  private long userId;


  public String getAvatar() {
    return avatar;
  }

  public String getBio() {
    return bio;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public String getEmail() {
    return email;
  }

  public String getFullname() {
    return fullname;
  }

  public String getLanguage() {
    return language;
  }

  public String getMixinUserId() {
    return mixinUserId;
  }

  public int getPinType() {
    return pinType;
  }

  public String getReferralCode() {
    return referralCode;
  }

  public int getReferralUser() {
    return referralUser;
  }

  public List<ReferralInfo> getReferrals() {
    return referrals;
  }

  public String getTel() {
    return tel;
  }

  public String getTelegramId() {
    return telegramId;
  }

  public long getUserId() {
    return userId;
  }

  /**
   * The three flags use two accessor patterns. isActive and isPinSet are reached through
   * isIsActive/setIsActive and isIsPinSet/setIsPinSet, while isPwdSet uses isPwdSet/setPwdSet, so
   * their bean property names are formed differently.
   */
  public boolean isIsActive() {
    return isActive;
  }

  public boolean isIsPinSet() {
    return isPinSet;
  }

  public boolean isPwdSet() {
    return isPwdSet;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setBio(String bio) {
    this.bio = bio;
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

  public void setIsActive(boolean isActive) {
    this.isActive = isActive;
  }

  public void setIsPinSet(boolean isPinSet) {
    this.isPinSet = isPinSet;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setMixinUserId(String mixinUserId) {
    this.mixinUserId = mixinUserId;
  }

  public void setPinType(int pinType) {
    this.pinType = pinType;
  }

  /**
   * The parameter is named pwdSet rather than isPwdSet, so it does not shadow the field and no
   * "this." qualifier is needed.
   */
  public void setPwdSet(boolean pwdSet) {
    isPwdSet = pwdSet;
  }

  public void setReferralCode(String referralCode) {
    this.referralCode = referralCode;
  }

  public void setReferralUser(int referralUser) {
    this.referralUser = referralUser;
  }

  public void setReferrals(List<ReferralInfo> referrals) {
    this.referrals = referrals;
  }

  public void setTel(String tel) {
    this.tel = tel;
  }

  public void setTelegramId(String telegramId) {
    this.telegramId = telegramId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  /**
   * Counts of bound and registered referrals; both stay 0 until they are set.
   */
  public static class ReferralInfo implements Serializable {

    private int bindedCount;
    private int registeredCount;

    public int getBindedCount() {
      return bindedCount;
    }

    public int getRegisteredCount() {
      return registeredCount;
    }

    public void setBindedCount(int bindedCount) {
      this.bindedCount = bindedCount;
    }

    public void setRegisteredCount(int registeredCount) {
      this.registeredCount = registeredCount;
    }
  }

}
