/*
 * Serializable pair of a list of T items and the Pagination that says whether more follow; either
 * may be null until set.
 */
package com.valroto.one.http;

import java.io.Serializable;
import java.util.List;

public class ListResponseEntity<T> implements Serializable {

    private List<T> items;
    private Pagination pagination;

    public List<T> getItems() {
        return items;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
