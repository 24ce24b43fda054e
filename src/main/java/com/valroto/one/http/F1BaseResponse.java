/*
 * Response envelope holding a status code, an optional message and nullable data of type T.
 * Success means code 0. Because code starts at 0, a response that never sets a code counts as
 * successful. code() and getCode() return the same value.
 */
package com.valroto.one.http;

import androidx.annotation.Nullable;

import com.valroto.one.support.framework.network.BaseResponse;

import java.io.Serializable;

public class F1BaseResponse<T> extends BaseResponse implements Serializable {
    private int code = 0;
    private String msg = null;
    @Nullable
    private T data;

    @Override
    public int code() {
        return code;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isSuccessful() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(@Nullable  T data) {
        this.data = data;
    }

    public void setMsg(@Nullable  String msg) {
        this.msg = msg;
    }
}
