/*
 * Fixes F1BaseResponse's type parameter to AccountInfo, giving a concrete response type.
 */
package com.valroto.one.account.model;

import com.valroto.one.http.F1BaseResponse;

import java.io.Serializable;

public class AccountResponse extends F1BaseResponse<AccountInfo> implements Serializable {
}
