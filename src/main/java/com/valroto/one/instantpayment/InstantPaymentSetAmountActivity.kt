/*
 * Lets the user pick a wallet coin and type an amount, then hands both back to the launching
 * screen as an activity result. Coins come from the shared wallet asset repository: each emission
 * replaces the coin list and re-runs the selection setup, which shows the first coin and wires the
 * picker. The confirm button parses the typed amount and returns it, together with the selected
 * coin, under the two result keys. Callers launch it through startForResult and match on
 * REQUEST_CODE.
 */
package com.valroto.one.instantpayment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import d.e.a.cache.ComponentCache
import app.image.ImageLoaderHolder
import app.util2.NumberParser
import app.util.formatBalance
import app.ui.util.getActivityViewModel
import app.wallet2.WalletAssetRepository
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.WalletDepositViewModel
import com.valroto.one.wallet.widget.CoinSelectBottomWindow

class InstantPaymentSetAmountActivity : BaseActivity() {

  val actionBar by lazy {
    findViewById<BackActionBar>(R.id.action_bar)
  }
  val amountInput by lazy {
    findViewById<EditText>(R.id.amount)
  }
  val coinSymbolView by lazy {
    findViewById<TextView>(R.id.coin_symbol)
  }
  val coinIconView: ImageView by lazy {
    findViewById(R.id.coin_icon)
  }
  val coinNameView by lazy {
    findViewById<TextView>(R.id.coin_name)
  }
  val coinBalanceView by lazy {
    findViewById<TextView>(R.id.coin_balance)
  }
  val coinSelectView by lazy {
    findViewById<View>(R.id.coin_select)
  }
  val amountSymbolView by lazy {
    findViewById<TextView>(R.id.amount_symbol)
  }
  val noCoinView by lazy {
    findViewById<View>(R.id.no_coin)
  }
  val confirmButton by lazy {
    findViewById<TextView>(R.id.confirm_button)
  }

  var selectedCoin: FoxWalletAssetBean? = null
  /**
   * Null rather than empty means "no coins", which is the condition updateCoinSelect checks to
   * show the empty state.
   */
  var coins: List<FoxWalletAssetBean>? = emptyList()

  val depositViewModel by lazy {
    getActivityViewModel(WalletDepositViewModel::class.java)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_set_amount
  }

  override fun initView() {
    val walletRepository = ComponentCache.getOrCreate(WalletAssetRepository::class.java)
    // Every emission resets the selection to the first coin, so a refreshed list discards a coin
    // the user picked earlier.
    walletRepository.assetListLiveData.observe(this) {
      // An empty asset list is treated as "no coins" so the empty state is shown
      coins = if (it.isNullOrEmpty()) {
        null
      } else {
        it
      }
      updateCoinSelect()
    }
    depositViewModel.fetchDepositSupportedCoins()
    confirmButton.setOnClickListener {
      val amountStr = amountInput?.text?.toString() ?: "0"
      val amount = NumberParser.parseDouble(amountStr)
      // The intent that launched this screen is reused as the result, so any extras it already
      // carried are returned alongside the two result keys.
      val intent = intent ?: Intent()
      // selectedCoin is still null when no coins were loaded, so the caller can receive an amount
      // without a coin.
      intent.putExtra(EXTRA_RESULT_DATA, selectedCoin)
      intent.putExtra(EXTRA_RESULT_AMOUNT, amount)
      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }

  override fun initData() {
    actionBar.setLeftBigTitle(getString(R.string.set_amount))
  }

  /**
   * With a null coin the text fields are cleared, but no image is loaded, so the previously shown
   * icon stays visible.
   */
  private fun showCoin(coin: FoxWalletAssetBean?) {
    selectedCoin = coin
    coinSymbolView.text = coin?.symbol
    amountSymbolView.text = coin?.symbol
    coinNameView.text = coin?.name
    coin?.icon?.let {
      ImageLoaderHolder.loadUrl(coinIconView, it)
    }
    coinBalanceView.text = coin?.let { it.balance.formatBalance() }
  }

  /**
   * Runs after each asset list update and rebuilds the click listener so that the picker always
   * opens on the latest list.
   */
  private fun updateCoinSelect() {
    if (coins == null) {
      noCoinView.visibility = View.VISIBLE
      // Nothing to choose from
      coinSelectView.setOnClickListener { }
    } else {
      noCoinView.visibility = View.GONE
      showCoin(coins?.firstOrNull())
      coinSelectView.setOnClickListener {
        // A new bottom window is built on every tap, so it lists whatever coins holds at that
        // moment; choosing an item updates the selection and closes it.
        val actionSheetWindow = CoinSelectBottomWindow(
          this
        )
        actionSheetWindow.setTitle(getString(R.string.choose_a_coin))
        actionSheetWindow.showFoxAssets(coins)
        actionSheetWindow.onItemClick = { coin ->
          showCoin(coin)
          actionSheetWindow.dismiss()
        }
        actionSheetWindow.show()
      }
    }
  }

  companion object {
    const val EXTRA_RESULT_DATA = "result_data"
    const val EXTRA_RESULT_AMOUNT = "result_amount"
    /**
     * Passed to startActivityForResult, so the caller uses it to recognise this screen's result.
     */
    const val REQUEST_CODE = 2962

    fun startForResult(activity: Activity) {
      activity.startActivityForResult(Intent(activity, InstantPaymentSetAmountActivity::class.java), REQUEST_CODE)
    }
  }
}
