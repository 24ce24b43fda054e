/*
 * Loads and changes referral data through AccountAPI calls run asynchronously with Retrofit's
 * enqueue, and exposes the results through two LiveData fields. Claiming a reward starts a full
 * referral-info refresh once the server answers, so the inviter and invitee list are reloaded
 * together. Each onFailure path passes the error to HttpErrorHandler and dismisses the shared
 * LoadingDialog.
 */
package com.valroto.one.referrals

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import com.valroto.one.account.AccountAPI
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReferralViewModel : BaseViewModel() {

    /**
     * Built on first use, so the Retrofit service is created once per view model.
     */
    val api: AccountAPI by lazy {
        APILoader().create(AccountAPI::class.java)
    }

    /**
     * Set only with postValue from network callbacks, so observers get updates on the main thread;
     * a missing body posts null.
     */
    val inviterLiveData = MutableLiveData<Inviter>()
    val inviteesLiveData = MutableLiveData<List<Inviter>>()

    fun claimReward(rewardId: String?){
        api.claimReward(rewardId ?:"").enqueue(object : Callback<F1BaseResponse<InviterReward>?> {
            override fun onFailure(call: Call<F1BaseResponse<InviterReward>?>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                LoadingDialog.getInstance().dismiss()
            }

            override fun onResponse(
                call: Call<F1BaseResponse<InviterReward>?>,
                response: Response<F1BaseResponse<InviterReward>?>
            ) {
                // Runs for any HTTP response, error statuses included, since only network failures
                // reach onFailure; the refresh then dismisses the loading dialog.
                refreshReferralInfo()
            }
        })
    }

    fun refreshReferralInfo() {
        api.referralInfo().enqueue(object : Callback<F1BaseResponse<ReferralResult>?> {
            override fun onFailure(call: Call<F1BaseResponse<ReferralResult>?>, t: Throwable) {
                LoadingDialog.getInstance().dismiss()
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(
                call: Call<F1BaseResponse<ReferralResult>?>,
                response: Response<F1BaseResponse<ReferralResult>?>
            ) {
                LoadingDialog.getInstance().dismiss()
                // Non-2xx responses leave both LiveData values unchanged.
                if (response.isSuccessful) {
                    inviterLiveData.postValue(response.body()?.data?.inviter)
                    inviteesLiveData.postValue(response.body()?.data?.invitees)
                }
            }

        })
    }

    fun updateInviter(code: String?) {
        val request = ReferralRequest()
        request.referralCode = code
        api.updateMyInviter(request).enqueue(object : Callback<F1BaseResponse<Inviter>?> {
            override fun onFailure(call: Call<F1BaseResponse<Inviter>?>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                LoadingDialog.getInstance().dismiss()
            }

            override fun onResponse(
                call: Call<F1BaseResponse<Inviter>?>,
                response: Response<F1BaseResponse<Inviter>?>
            ) {
                // Any response posts its data here, which is null when the body is missing.
                inviterLiveData.postValue(response.body()?.data)
                LoadingDialog.getInstance().dismiss()
            }
        })
    }


}
