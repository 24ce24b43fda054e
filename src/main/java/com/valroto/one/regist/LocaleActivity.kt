/*
 * Shows a list of country dialling codes and returns the one the user picks to the calling
 * activity. The activity is the view for an InvitePresenter: initViews asks it to show the codes,
 * and the list comes back through updateCountryCodes. That method fills the LocaleAdapter that
 * loadData attaches to the RecyclerView. The result is canceled by default and becomes code 101
 * only when a row is tapped.
 */
package com.valroto.one.regist

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryCodeContract
import app.country.InvitePresenter
import app.country.ItemDecoration
import com.valroto.one.account.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.countrycodes.CountryCodeInfo
import com.valroto.one.delegate.MVPActivity

class LocaleActivity : MVPActivity<CountryCodeContract.CountryCodePresenter, CountryCodeContract.CountryCodeView>(),
    CountryCodeContract.CountryCodePresenter {
    override fun getLayoutId() = R.layout.activity_locale
    val actionBar by lazy {
        findViewById<BackActionBar>(R.id.action_bar)
    }
    val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerview)
    }
    var adapter: LocaleAdapter? = null
    override fun initData() {
        actionBar.setLeftBigTitle(getString(R.string.signup_countrycode))
    }

    override fun initViews() {
        presenter.showCountryCodes()
    }


    override fun loadData() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = LocaleAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ItemDecoration())
        actionBar.onBackClick = {
            finish()
        }
        // Sets the default result, so leaving through onBackClick or the system back reports
        // RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun createPresenter(): CountryCodeContract.CountryCodeView {
        return InvitePresenter()
    }

    override fun getView()  = this

    override fun updateCountryCodes(countryCodes: MutableList<CountryCodeInfo>?) {
        // China (+86) is moved to the top of the list
        if (countryCodes != null) {
            // Only an entry with both code 86 and ISO code "CN" moves, so [US, CN, ...] becomes
            // [CN, US, ...]; the break ends the loop right after the list changes, before the
            // iterator moves on over it.
            for (countryCodeInfo in countryCodes){
                if(countryCodeInfo.countryCode==86 && countryCodeInfo.isoCode=="CN"){
                    countryCodes.remove(countryCodeInfo)
                    countryCodes.add(0,countryCodeInfo)
                    break
                }
            }
        }
        // A null list shows no rows.
        adapter?.items = countryCodes ?: emptyList()
        // the picked country is returned with result code 101, under the key "101"
        adapter?.onItemClickListener = {
            setResult(
                101,
                intent.putExtra(101.toString(), adapter?.items?.get(it) as java.io.Serializable)
            )
            finish()
        }
        adapter?.notifyDataSetChanged()
    }
}
