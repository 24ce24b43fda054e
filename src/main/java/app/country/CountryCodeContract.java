/*
 * Pairs a presenter that receives a list of CountryCodeInfo entries with a view that shows country
 * codes without taking data.
 */
package app.country;

import com.valroto.one.countrycodes.CountryCodeInfo;

import java.util.List;

import app.base.mvp.ErrorCallback;
import app.base.mvp.MvpView;

public interface CountryCodeContract {
    interface CountryCodePresenter extends ErrorCallback {
        void updateCountryCodes(List<CountryCodeInfo> countryCodes);
    }

    interface CountryCodeView extends MvpView<CountryCodePresenter> {
        void showCountryCodes();
    }
}
