/*
 * Server paging state. Gson maps the JSON keys has_next and next_cursor onto its fields through
 * @SerializedName. hasNext starts false and nextCursor starts null until they are set.
 */
package com.valroto.one.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器分页实体类
 */
public class Pagination implements Serializable {

    @SerializedName("has_next")
    private boolean hasNext = false;
    @SerializedName("next_cursor")
    private String nextCursor;

    public String getNextCursor() {
        return nextCursor;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
