/*
 * Error envelope holding a code, a message and a hint, where the message and hint may be null. It
 * uses the same success rule as F1BaseResponse: code 0, which is also the default, reports
 * success, and code() returns the same value as getCode().
 */
package com.valroto.one.http;

import androidx.annotation.Nullable;

import com.valroto.one.support.framework.network.BaseResponse;

import java.io.Serializable;

public class F1ErrorResponse extends BaseResponse implements Serializable {

    private int code = 0;
    private String msg;
    private String hint;

    @Override
    public int code() {
        return code;
    }

    public int getCode() {
        return code;
    }

    @Nullable  public String getHint() {
        return hint;
    }

    @Nullable  public String getMsg() {
        return msg;
    }

    @Override
    public boolean isSuccessful() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHint(@Nullable  String hint) {
        this.hint = hint;
    }

    public void setMsg(@Nullable  String msg) {
        this.msg = msg;
    }
}
