/*
 * Base for request objects that turn themselves into an OkHttp body by serializing the whole
 * subclass to JSON with JsonUtils, sent as UTF-8 JSON.
 */
package com.valroto.one.http;

import com.valroto.one.support.common.utils.JsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.Serializable;

public abstract class BaseRequestBody implements Serializable {

    @Deprecated
    public RequestBody toRequestBody() {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(this));
    }

}
