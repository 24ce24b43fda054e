/*
 * Shows the saved addresses in a bottom dialog with a label search box. updateAddresses stores the
 * list, clears the search box and redraws. The search watcher then narrows adapter.items to the
 * matching labels, and clearing the query redraws from the stored list. Row taps and removals pass
 * through the adapter to this dialog's own callbacks, which the host sets, while the Mixin panel
 * and text both call onMixinClick. The right title button and the empty placeholder share the
 * listener given to setRightButtonListener.
 */
package com.valroto.one.address

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.component.dialog.CommonBottomDialog
import com.valroto.one.component.widget.PlaceHolderView
import com.valroto.one.model.WalletAddress
import com.valroto.one.wallet.R

class WalletAddressDialog(context: Context) : CommonBottomDialog(context) {
    val searchBar: EditText by lazy { findViewById(R.id.searchBar) }
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerview) }
    val placeHolder: PlaceHolderView by lazy { findViewById(R.id.placeHolder) }
    val mixin: TextView by lazy { findViewById(R.id.viaMixin) }
    val mixinPanel: View by lazy { findViewById(R.id.mixinPanel) }
    val adapter = WalletAddressAdapter()
    /**
     * The adapter lambdas read these properties when a click happens, so the host may assign them
     * after construction.
     */
    var onAddressClick: (WalletAddress) -> Unit = {}
    var onRemoveClick: (WalletAddress) -> Unit = {}
    /**
     * Starts as a no-op, so the placeholder's click handler, which reads this field at click time,
     * does nothing until setRightButtonListener is called.
     */
    private var rightButtonListener: View.OnClickListener = View.OnClickListener { }
    var addresses: List<WalletAddress> = emptyList()
    var onMixinClick: () -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_address, null)
        addBody(view)
        titleRightButton.visibility = View.VISIBLE
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.onAddressClick = {
            onAddressClick(it)
        }
        adapter.onRemoveClick = {
            onRemoveClick(it)
        }

        mixinPanel.setOnClickListener {
            onMixinClick()
        }
        mixin.setOnClickListener {
            onMixinClick()
        }
        searchBar.addTextChangedListener(object : TextWatcher {
            // Filters the saved addresses by label; an empty query restores the full list
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()?.trim()
                if (!query.isNullOrEmpty()) {
                    val searchAddress = arrayListOf<WalletAddress>()
                    addresses.forEach {
                        // This is a case-insensitive substring match: the query "sav" keeps a
                        // label "Savings".
                        if (it.label.contains(query, true)) {
                            searchAddress.add(it)
                        }
                    }
                    adapter.items = searchAddress
                    adapter.notifyDataSetChanged()
                } else {
                    updateList()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun updateList() {
        // Only the stored list decides the empty state. A search with no matches leaves the
        // placeholder hidden and just shows an empty list.
        if (addresses.isEmpty()) {
            placeHolder.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            placeHolder.image.setImageResource(R.drawable.ic_no_saved_address)
            placeHolder.mainContent.text = context.getString(R.string.no_saved_address)
            placeHolder.subContent.text = context.getString(R.string.tap_add_to_add_saved_address)
            placeHolder.setOnClickListener { rightButtonListener.onClick(it) }
        } else {
            recyclerView.visibility = View.VISIBLE
            placeHolder.visibility = View.GONE
            adapter.items = addresses
            adapter.notifyDataSetChanged()
        }
    }

    fun setRightButtonListener(listener: View.OnClickListener) {
        rightButtonListener = listener
        titleRightButton.setOnClickListener(listener)
    }

    fun updateAddresses(addresses: List<WalletAddress>?) {
        this.addresses = addresses ?: emptyList()
        // Resetting the query drops any filter left from an earlier list. The watcher also reacts
        // to this change with an empty query and calls updateList.
        searchBar.setText("")
        updateList()
    }
}
