/*
 * Pairs a presenter that sends a code to a phone string and verifies it with a view that shows
 * either phone input or details: country code, phone, code hash, auth token and language.
 */
package app.country;

import app.base.mvp.ErrorCallback;
import app.base.mvp.MvpView;

public interface PhoneContract {
    interface PhonePresenter extends ErrorCallback {
        void sendCode(String phone);
        void verifyPhone();
    }

    interface PhoneView extends MvpView<PhonePresenter> {
        void showPhoneInput();
        void showPhoneDetails(
                String countryCode,
                String phone,
                String codeHash,
                String authToken,
                String language
        );
    }
}
