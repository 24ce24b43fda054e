package com.valroto.one.http;

import b.b.i0;

import com.valroto.one.support.framework.network.BaseResponse;

import java.io.Serializable;

/**
 * Uses the same success rule as F1BaseResponse, where code 0 or a never-set code counts as
 * success. It adds an optional hint next to msg.
 */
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

    @i0  public String getHint() {
        return hint;
    }

    @i0  public String getMsg() {
        return msg;
    }

    @Override
    public boolean isSuccessful() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHint(@i0  String hint) {
        this.hint = hint;
    }

    public void setMsg(@i0  String msg) {
        this.msg = msg;
    }
}
