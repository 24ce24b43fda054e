/*
 * Loads notifications page by page over Retrofit and exposes the list and its paging state as
 * LiveData. reload clears pagination and fetches again, while loadMore appends the next page
 * unless a request is pending. The isLoadingPage flag and the stored nextCursor are the state both
 * paths share. markAllAsRead and markAsRead change read flags in the held list only after the
 * server answers, then repost the same list so observers redraw.
 */
package com.valroto.one.push.view

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import com.valroto.one.http.F1BaseListResponse
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.http.Pagination
import com.valroto.one.notification.NotificationAPI
import com.valroto.one.notification.models.NotiInfo
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationViewModel : BaseViewModel() {

    var notifications: MutableLiveData<MutableList<NotiInfo>> = MutableLiveData()

    var pagination: MutableLiveData<Pagination?> = MutableLiveData()

    val apiLoader: APILoader by lazy { APILoader() }

    /**
     * Set before each list request and cleared in both callbacks, so loadMore never starts a
     * second page request while one is pending.
     */
    private var isLoadingPage = false

    private fun loadNextPage() {
        isLoadingPage = true
        // When no pagination is stored, an empty string is sent as the cursor.
        apiLoader.create(NotificationAPI::class.java).getNotifications(
            pagination.value?.nextCursor ?: ""
        ).enqueue(object : Callback<F1BaseListResponse<NotiInfo>> {
            override fun onFailure(call: Call<F1BaseListResponse<NotiInfo>>, t: Throwable) {
                isLoadingPage = false
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(
                call: Call<F1BaseListResponse<NotiInfo>>,
                response: Response<F1BaseListResponse<NotiInfo>>
            ) {
                // A null cursor means the list is being replaced, as after reload, so the response
                // becomes the whole list. Otherwise the items are appended to the existing list
                // instance, which is then reposted. A null body posts null in the first branch.
                if (pagination.value?.nextCursor == null) {
                    notifications.postValue(response.body()?.data?.items)
                } else {
                    val items = notifications.value
                    response.body()?.data?.items?.let { items?.addAll(it) }
                    notifications.postValue(items)
                }
                pagination.postValue(response.body()?.data?.pagination)
                isLoadingPage = false
            }
        })
    }

    fun loadMore() {
        if (isLoadingPage) return
        loadNextPage()
    }

    fun markAllAsRead() {
        apiLoader.create(NotificationAPI::class.java).markAllAsRead().enqueue(object : Callback<NoDataResponseBody> {
            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                // Flags are changed in place, and posting the same list is what notifies
                // observers.
                notifications.value?.forEach {
                    it.read = true
                }
                notifications.postValue(notifications.value)
            }
        })
    }

    fun markAsRead(id: Long, listener: () -> Unit) {
        apiLoader.create(NotificationAPI::class.java).markAsRead(id.toString()).enqueue(object : Callback<NoDataResponseBody> {
            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                notifications.value?.forEach {
                    if (id == it.id) {
                        it.read = true
                    }
                }
                // Runs only when the call reaches onResponse, before the list is reposted.
                listener()
                notifications.postValue(notifications.value)
            }
        })
    }

    fun reload() {
        // Uses value rather than postValue so the cursor is already cleared when loadNextPage
        // reads it, which requires the main thread.
        pagination.value = null
        loadNextPage()
    }
}
