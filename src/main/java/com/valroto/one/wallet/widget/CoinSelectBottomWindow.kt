/*
 * A bottom-sheet dialog that lets the user pick a coin from one of two asset lists, shown in one
 * RecyclerView under a shared search field. A call to showFoxAssets or showMixinAssets sizes the
 * list, installs the matching adapter and swaps the search field's text watcher, so typing filters
 * only the list on screen. A tapped row is passed to onItemClick or onMixinItemClick. Searching
 * the Fox list ranks local symbol matches and then merges results from a remote fuzzy search.
 * Searching the Mixin list filters locally by symbol or name. Mixin rows whose chain asset is not
 * cached ask the shared view model to load it and observe it until the chain icon can be drawn.
 */
package com.valroto.one.wallet.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import d.e.a.cache.ComponentCache
import app.market.CurrencyRepository
import app.image.ImageLoaderHolder
import app.util2.DensityUtils
import app.util2.NumberFormatter
import com.valroto.one.common.adapter.BaseListAdapter
import app.wallet2.WalletAssetRepository
import com.valroto.one.auth.third.MixinAsset
import com.valroto.one.component.dialog.CommonBottomDialog
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.config.ConfigManager
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.R
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class CoinSelectBottomWindow(context: Context) : CommonBottomDialog(context) {

    /**
     * Gets the item at the position captured when the row was bound; the result is nullable
     * because getItem may return null.
     */
    var onItemClick: (FoxWalletAssetBean?) -> Unit = {}

    var onMixinItemClick: (MixinAsset?) -> Unit = {}

    /**
     * One instance serves every Mixin row. Each row that is waiting adds its own observer to
     * walletAsset, so one emission is checked by all rows still waiting.
     */
    val assetViewModel = WalletAssetViewModel()
    var recyclerView: RecyclerView? = null
    var searchEditText: EditText? = null

    /**
     * The layout is inflated without a parent and handed to addBody. The list and search views are
     * looked up once here, and the adapter is attached later by the show methods.
     */
    init {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.dialog_bottom_coin_select, null)
        addBody(inflate)
        setTitleBold()
        recyclerView = inflate.findViewById(R.id.recyclerview)
        searchEditText = inflate.findViewById<EditText>(R.id.searchAssets)
        recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Both adapters use this holder and the same item layout.
     */
    class CoinAssetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coinIcon: ImageView = itemView.findViewById(R.id.coin_icon)
        var symbolView: TextView = itemView.findViewById(R.id.coin_symbol)
        var nameView: TextView = itemView.findViewById(R.id.coin_name)
        var balanceView: TextView = itemView.findViewById(R.id.coin_balance)
        var divider: View = itemView.findViewById(R.id.divider)
        var priceView: TextView = itemView.findViewById(R.id.coin_price)
        var chainIcon: RoundedImageView = itemView.findViewById(R.id.chainIcon)

        // Waits for the chain asset to be loaded; removed once the icon is shown or the view is recycled
        var callback: Observer<FoxWalletAssetBean>? = null
    }

    /**
     * These hold the full, unfiltered lists set by the show methods. Searches replace the
     * adapter's items with filtered copies, and clearing the search text restores these.
     */
    var foxAssets: List<FoxWalletAssetBean> = listOf()
    var mixinAssets: List<MixinAsset> = listOf()

    val foxAdapter = object : BaseListAdapter<FoxWalletAssetBean, CoinAssetViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinAssetViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wallet_coin_select, parent, false)
            return CoinAssetViewHolder(view)
        }

        override fun onBindViewHolder(holder: CoinAssetViewHolder, position: Int) {
            getItem(position)?.icon?.let {
                ImageLoaderHolder.loadUrl(holder.coinIcon, it)
            }
            holder.symbolView.text = getItem(position)?.symbol
            holder.nameView.text = getItem(position)?.name
            holder.itemView.setOnClickListener {
                onItemClick.invoke(getItem(position))
            }
            // The chain icon is hidden when the asset is its own chain's asset, meaning assetId
            // equals chain.assetId. A null assetId makes the whole test false, so the chain-icon
            // branch runs.
            if (getItem(position)?.assetId?.contentEquals(getItem(position)?.chain?.assetId ?: "")
                    ?: false
            ) {
                holder.chainIcon.visibility = View.GONE
            } else {
                getItem(position)?.chain?.icon?.let {
                    ImageLoaderHolder.loadUrl(holder.chainIcon, it)
                }
                holder.chainIcon.visibility = View.VISIBLE
            }
            // A balance of exactly 0.0 shows "0.00" and any other balance goes through
            // NumberFormatter. If the item is null, the comparison is false and the let yields
            // null, so the text is cleared.
            holder.balanceView.text =
                if (getItem(position)?.balance == 0.0) "0.00"
                else getItem(position)?.let {
                    NumberFormatter.formatBalance(it.balance)
                }
            // The price is converted into the display currency, multiplied by the balance and
            // formatted to two decimals. For example, a balance of 2.5 at a converted price of 4.0
            // shows the currency symbol followed by 10.00.
            val financial =
                ConfigManager.convertToCurrency(getItem(position)?.price ?: 0.0)
            holder.priceView.text =
                (ConfigManager.currencySymbol + String.format(
                    "%.2f",
                    (getItem(position)?.balance ?: 0.0) * financial
                ))
            // The divider depends on itemCount, so it is right only when every row is rebound
            // after the list changes; the search code does this through notifyDataSetChanged.
            if (position == itemCount - 1) {
                holder.divider.visibility = View.GONE
            } else {
                holder.divider.visibility = View.VISIBLE
            }
        }
    }

    val mixinAdapter =
        object : BaseListAdapter<MixinAsset, CoinAssetViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinAssetViewHolder {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_wallet_coin_select, parent, false)
                return CoinAssetViewHolder(view)
            }

            // Detaches the observer from this holder's earlier binding, so a reused row cannot
            // receive a chain icon meant for another asset.
            override fun onViewRecycled(holder: CoinAssetViewHolder) {
                if (holder.callback != null) {
                    holder.callback?.let { assetViewModel.walletAsset.removeObserver(it) }
                }
                super.onViewRecycled(holder)
            }

            override fun onBindViewHolder(holder: CoinAssetViewHolder, position: Int) {
                getItem(position)?.icon?.let {
                    ImageLoaderHolder.loadUrl(holder.coinIcon, it)
                }
                holder.symbolView.text = getItem(position)?.symbol
                holder.nameView.text = getItem(position)?.name
                holder.itemView.setOnClickListener {
                    onMixinItemClick.invoke(getItem(position))
                }
                val chainId = getItem(position)?.chainId
                // The check uses != true, so a null assetId counts as not being the chain's own
                // asset, and the chain icon lookup runs.
                if (getItem(position)?.assetId?.contentEquals(chainId ?: "") != true) {
                    // The chain asset is looked up in the repository cache by chainId; a miss
                    // leads to the asynchronous path below.
                    val chainAsset = ComponentCache.getOrCreate(WalletAssetRepository::class.java)
                        .getAsset(chainId)
                    if (chainAsset == null) {
                        holder.chainIcon.visibility = View.GONE
                        // Chain asset not cached yet: load it and show its icon once available
                        assetViewModel.loadWalletAsset(chainId)
                        // The observer ignores the emitted value and reads the cache again by
                        // chainId, so an emission for any chain triggers a check. It shows the
                        // icon and removes itself only once this row's chain is cached; until then
                        // it stays registered.
                        holder.callback = Observer<FoxWalletAssetBean> {
                            val chainBean = ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(chainId)
                            chainBean?.let {
                                holder.chainIcon.visibility = View.VISIBLE
                                it.icon?.let {
                                    ImageLoaderHolder.loadUrl(holder.chainIcon, it)
                                }
                                if (holder.callback != null) {
                                    holder.callback?.let {
                                        assetViewModel.walletAsset.removeObserver(it)
                                        holder.callback = null
                                    }
                                }
                            }

                        }
                        // observeForever ignores lifecycle, so this observer runs until it removes
                        // itself or onViewRecycled removes it. If walletAsset already holds a
                        // value, LiveData delivers that value right away.
                        assetViewModel.walletAsset.observeForever(holder.callback!!)
                    } else {
                        holder.chainIcon.visibility = View.VISIBLE
                        chainAsset.icon?.let {
                            ImageLoaderHolder.loadUrl(holder.chainIcon, it)
                        }
                    }

                } else {
                    holder.chainIcon.visibility = View.GONE
                }
                // The USD price goes through usdToCny, is multiplied by the balance, and the
                // product goes through convertToCurrency. For example, priceUSD 2.0 and balance
                // 3.0 give convertToCurrency(usdToCny(2.0) * 3.0).
                val usdAmount = CurrencyRepository.usdToCny(getItem(position)?.priceUSD ?: 0.0)
                holder.priceView.text =
                    (ConfigManager.currencySymbol + String.format(
                        "%.2f",
                        ConfigManager.convertToCurrency(usdAmount * (getItem(position)?.balance ?: 0.0))
                    ))
                holder.balanceView.text =
                    if (getItem(position)?.balance == 0.0) "0.00"
                    else getItem(position)?.let {
                        NumberFormatter.formatBalance(it.balance)
                    }
                if (position == itemCount - 1) {
                    holder.divider.visibility = View.GONE
                } else {
                    holder.divider.visibility = View.VISIBLE
                }
            }
        }

    /**
     * With fewer than six assets the list uses WRAP_CONTENT (-2); otherwise it is capped at 300dp.
     * For example, 5 assets wrap, while 6 or more scroll within 300dp.
     */
    fun showMixinAssets(assets: List<MixinAsset>) {
        if (assets.size < 6) {
            recyclerView?.layoutParams?.height = -2
        } else {
            recyclerView?.layoutParams?.height = DensityUtils.dpToPx(300f)
        }
        // The adapter's items are read back as the master list that the Mixin watcher filters and
        // restores.
        mixinAdapter.items = assets
        mixinAssets = mixinAdapter.items
        recyclerView?.adapter = mixinAdapter
        switchToMixinSearch()
    }

    /**
     * A null list takes the tall branch, screen height minus 200dp, and is shown as an empty list.
     */
    fun showFoxAssets(assets: List<FoxWalletAssetBean>?) {
        if (assets != null && assets.size < 6) {
            recyclerView?.layoutParams?.height = -2
        } else {
            recyclerView?.layoutParams?.height =
                DensityUtils.screenHeight(context) - DensityUtils.dpToPx(200f)
        }
        foxAdapter.items = assets ?: emptyList()
        foxAssets = foxAdapter.items
        recyclerView?.adapter = foxAdapter
        switchToFoxSearch()
    }

    /**
     * Empty text restores the full Fox list; any other text starts a local and remote search.
     */
    val foxSearchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(s)) {
                foxAdapter.items = foxAssets
                foxAdapter.notifyDataSetChanged()
            } else {
                onSearchTextChanged(s.toString())
            }
        }
    }

    /**
     * Matching is a case-insensitive substring test on symbol or name and uses no network call.
     */
    val mixinSearchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (TextUtils.isEmpty(s)) {
                mixinAdapter.items = mixinAssets
                mixinAdapter.notifyDataSetChanged()
            } else {
                val keyword = s.toString()
                val filteredAssets = mixinAssets.filter {
                    it.symbol.contains(keyword, ignoreCase = true) ||
                            it.name.contains(keyword, ignoreCase = true)
                }
                mixinAdapter.items = filteredAssets
                mixinAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The other list's watcher is removed first, so an edit never filters a list that is not
     * shown.
     */
    private fun switchToFoxSearch() {
        searchEditText?.removeTextChangedListener(mixinSearchWatcher)
        searchEditText?.addTextChangedListener(foxSearchWatcher)
    }

    private fun switchToMixinSearch() {
        searchEditText?.removeTextChangedListener(foxSearchWatcher)
        searchEditText?.addTextChangedListener(mixinSearchWatcher)
    }

    // Local prefix matches come first, then local substring matches, then remote results
    private fun onSearchTextChanged(keyword: String) {
        // The map is keyed by symbol, so only the first asset found for each symbol is kept.
        // mutableMapOf keeps insertion order, which produces the ranking. For example, the keyword
        // "bt" puts BTC from the prefix pass before WBTC from the substring pass. Assets with a
        // null symbol fail both tests.
        val searchResult = mutableMapOf<String?, FoxWalletAssetBean>()
        foxAssets.forEach { asset ->
            if (!searchResult.containsKey(asset.symbol)) {
                if (asset.symbol?.startsWith(
                        keyword,
                        ignoreCase = true
                    ) == true
                ) {
                    searchResult[asset.symbol] = asset
                }
            }
        }
        foxAssets.forEach { asset ->
            if (!searchResult.containsKey(asset.symbol)) {
                val symbolContains = asset.symbol?.contains(keyword, ignoreCase = true)
                if (symbolContains == true) {
                    searchResult[asset.symbol] = asset
                }
            }
        }
        // Local matches are shown at once, before the remote call returns.
        foxAdapter.items = searchResult.values.toList()
        foxAdapter.notifyDataSetChanged()

        // The keyword is uppercased with the default locale and sent in "fuzzy" mode. Callbacks
        // arrive later, after the user may have typed more.
        APILoader().create(WalletAPI::class.java).searchAsset(keyword.uppercase(Locale.getDefault()), "fuzzy")
            .enqueue(object : Callback<F1BaseResponse<List<FoxWalletAssetBean>?>> {
                override fun onFailure(
                    call: Call<F1BaseResponse<List<FoxWalletAssetBean>?>>,
                    t: Throwable
                ) {
                    // A result is applied only while the dialog is showing and the field still
                    // holds this keyword, so an older request cannot overwrite results for newer
                    // text. On failure, the local matches are shown again.
                    if (isShowing && searchEditText?.text?.toString() == keyword) {
                        foxAdapter.items = searchResult.values.toList()
                        foxAdapter.notifyDataSetChanged()
                    }
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<List<FoxWalletAssetBean>?>>,
                    response: Response<F1BaseResponse<List<FoxWalletAssetBean>?>>
                ) {
                    if (isShowing && searchEditText?.text?.toString() == keyword) {
                        // Remote assets are appended after the local matches, skipping any symbol
                        // already present, so local matches stay first.
                        response.body()?.data?.forEach { asset ->
                            if (!searchResult.containsKey(asset.symbol)) {
                                searchResult[asset.symbol] = asset
                            }
                        }
                        foxAdapter.items = searchResult.values.toList()
                        foxAdapter.notifyDataSetChanged()
                    }
                }
            })
    }
}
