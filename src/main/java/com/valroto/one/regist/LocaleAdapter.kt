/*
 * Binds CountryCodeInfo items to rows inflated from item_locale and passes row taps back as list
 * positions through onItemClickListener, which does nothing until the owner replaces it.
 */
package com.valroto.one.regist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valroto.one.common.adapter.BaseListAdapter
import app.country.CountryCodeViewHolder
import com.valroto.one.account.R
import com.valroto.one.countrycodes.CountryCodeInfo

class LocaleAdapter : BaseListAdapter<CountryCodeInfo, CountryCodeViewHolder>() {
    var onItemClickListener :(Int)->Unit ={

    }
    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        holder.codeNumberView?.run {
            // An item with code 86, name China and ISO code CN shows "+86" here and "China (CN)"
            // below.
            text="+"+getItem(position)?.countryCode
        }
        holder.countryIsoView?.run {
            text="${getItem(position)?.name} (${getItem(position)?.isoCode})"
        }
        // The position is fixed when the row is bound, and notifyDataSetChanged rebinds every row
        // so taps follow a reordered list.
        holder.itemView.setOnClickListener {
            onItemClickListener(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        return CountryCodeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_locale,
                parent,
                false
            )
        )
    }
}
