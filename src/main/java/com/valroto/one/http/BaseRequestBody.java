package com.valroto.one.http;

import com.valroto.one.support.common.utils.JsonUtils;

import h.d0;
import h.i0;

import java.io.Serializable;

public abstract class BaseRequestBody implements Serializable {

    /**
     * The object is serialized by JsonUtils.toJson and sent with a UTF-8 JSON content type.
     */
    @Deprecated
    public i0 toRequestBody() {
        return i0.create(d0.d("application/json;charset=utf-8"), JsonUtils.toJson(this));
    }

}
