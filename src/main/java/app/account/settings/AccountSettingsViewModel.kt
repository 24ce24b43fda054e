/*
 * Sends account settings to the server: the currency preference through the config API and the
 * current app language through the account API. Both calls run asynchronously on services built by
 * the shared apiLoader. Only the language update reports back, by posting the returned user info
 * to userInfo.
 */
package app.account.settings

import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import app.prefs.AppLanguage
import app.prefs.toHyphenLocale
import androidx.lifecycle.MutableLiveData
import com.valroto.one.account.AccountAPI
import com.valroto.one.account.UserInfoV2
import com.valroto.one.account.model.ModifyAccountRequest
import com.valroto.one.config.ConfigAPI
import com.valroto.one.config.ConfigManager
import com.valroto.one.config.PreferencesInfo
import com.valroto.one.config.UpdatePreferencesRequestBody
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountSettingsViewModel : BaseViewModel() {

    /**
     * Receives the user info returned by a language change; null means the call failed or the
     * response carried no data.
     */
    val userInfo = MutableLiveData<UserInfoV2?>()

    val apiLoader = APILoader()

    fun updateCurrency() {
        val configAPI = apiLoader.create(ConfigAPI::class.java)
        val body = UpdatePreferencesRequestBody()
        body.currency = ConfigManager.currencyCode
        configAPI.updateNotificationPreferences(body).enqueue(PreferencesUpdateCallback())
    }

    fun updateLanguage() {
        val request = ModifyAccountRequest()
        // The current locale is turned into its hyphenated form and lowercased with the device's
        // default locale before it is sent.
        val languageRequest =
            request.setLanguage(AppLanguage.currentLocale().toHyphenLocale().lowercase(Locale.getDefault()))
        val accountAPI = apiLoader.create(AccountAPI::class.java)
        accountAPI.modify(languageRequest).enqueue(object : Callback<F1BaseResponse<UserInfoV2>> {
            override fun onResponse(
                call: Call<F1BaseResponse<UserInfoV2>>,
                response: Response<F1BaseResponse<UserInfoV2>>
            ) {
                // Any response, success or not, posts its data; an error status has no parsed
                // body, so observers see null just as they do for a network failure.
                userInfo.postValue(response.body()?.data)
            }

            override fun onFailure(call: Call<F1BaseResponse<UserInfoV2>>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                userInfo.postValue(null)
            }
        })
    }

    class PreferencesUpdateCallback : Callback<F1BaseResponse<PreferencesInfo>> {

        // The result of the preferences update is not used.
        override fun onResponse(
            call: Call<F1BaseResponse<PreferencesInfo>>,
            response: Response<F1BaseResponse<PreferencesInfo>>
        ) {
        }

        override fun onFailure(
            call: Call<F1BaseResponse<PreferencesInfo>>,
            t: Throwable
        ) {
        }

    }
}
