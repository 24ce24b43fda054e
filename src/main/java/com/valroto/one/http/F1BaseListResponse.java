/*
 * Response whose data holds a list of T items together with its Pagination.
 */
package com.valroto.one.http;

public class F1BaseListResponse<T> extends F1BaseResponse<ListResponseEntity<T>> {
}
