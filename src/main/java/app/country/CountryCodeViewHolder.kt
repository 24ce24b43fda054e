/*
 * Row holder for the country-code list that looks up its two text views once at construction, so
 * binding code can set them directly.
 */
package app.country

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.account.R

class CountryCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var countryIsoView: TextView    // Country and iso
    var codeNumberView: TextView    // Code number

    init {
        // The casts throw if either id is missing from the layout or is not a TextView.
        countryIsoView = itemView.findViewById<View>(R.id.tv_country_and_iso) as TextView
        codeNumberView = itemView.findViewById<View>(R.id.tv_code_number) as TextView
    }
}
