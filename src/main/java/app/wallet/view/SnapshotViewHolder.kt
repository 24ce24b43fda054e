/*
 * Binds one regular wallet snapshot into the shared list-item layout. bind colours and signs the
 * amount, then treats a positive amount as income. It passes that flag to bindAddressAndIcon,
 * which picks the icon and the title from the snapshot's source string. Depending on the source,
 * the title is either a counterpart label or a fixed resource text. bind also shows the amount's
 * value in the configured currency using the given asset's price, and makes a click open
 * SnapshotActivity for the bound snapshot.
 */
package app.wallet.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util2.formatFixed
import app.ui.util.getCompatColor
import com.valroto.one.component.widget.CommonListItem
import com.valroto.one.config.ConfigManager
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.WalletSnapshotBean
import com.valroto.one.wallet.ui.SnapshotActivity
import kotlin.math.abs

class SnapshotViewHolder(itemView: View) : CommonListItem(itemView) {

    private fun bindAddressAndIcon(address: TextView, snapshotBean: WalletSnapshotBean, income: Boolean) {
        // Fallback order for the counterpart label: the opponent's full name, then receiver, then
        // sender, then the transaction hash. An empty string counts as missing, so it is skipped.
        val addressDisplay: String? = when {
            snapshotBean.opponent != null && !TextUtils.isEmpty(snapshotBean.opponent?.fullname) -> snapshotBean.opponent?.fullname
            !TextUtils.isEmpty(snapshotBean.receiver) -> snapshotBean.receiver
            !TextUtils.isEmpty(snapshotBean.sender) -> snapshotBean.sender
            else -> snapshotBean.transactionHash
        }
        // The source string is matched against enum constant names. A null or unlisted source
        // therefore falls through to the final else branch.
        when (snapshotBean.source) {

            WalletSnapshotBean.Source.DEPOSIT_CONFIRMED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_deposit)
                address.text = addressDisplay
            }

            WalletSnapshotBean.Source.TRANSFER_INITIALIZED.name -> {
                // Transfers can go either way, so the icon follows the income flag instead of a
                // fixed direction.
                icon.setImageResource(if (income) R.drawable.ic_snapshot_deposit else R.drawable.ic_snapshot_withdraw)
                address.text = addressDisplay
            }


            WalletSnapshotBean.Source.WITHDRAWAL_FAILED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_withdraw)
                address.text = addressDisplay
            }

            WalletSnapshotBean.Source.WITHDRAWAL_FEE_CHARGED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_fee)
                // The fee row shows a fixed label in place of any counterpart.
                address.text = icon.resources.getString(R.string.snapshot_withdraw_fee)
            }

            WalletSnapshotBean.Source.WITHDRAWAL_INITIALIZED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_withdraw)
                address.text = addressDisplay
            }

            WalletSnapshotBean.Source.O1_CANCEL_ORDER.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                // Cancel-order rows, for all three order sources, show a fixed label with no asset
                // symbol. The other order events prefix the symbol.
                address.text = icon.resources.getString(R.string.snapshot_cancel_order)
            }

            WalletSnapshotBean.Source.O1_OPEN_ACCOUNT.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = icon.resources.getString(R.string.snapshot_open_account)
            }

            WalletSnapshotBean.Source.O1_ORDER_CANCELED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                // The symbol comes from the snapshot's own asset, not from the asset passed into
                // bind.
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_order_canceled)}"
            }

            WalletSnapshotBean.Source.O1_ORDER_MATCHED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_order_matched)}"
            }

            WalletSnapshotBean.Source.O1_ORDER_REFUND.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_order_refund)}"
            }

            WalletSnapshotBean.Source.O1_PUT_ORDER.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_put_order)}"
            }

            WalletSnapshotBean.Source.F1EX_CANCEL_ORDER.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = icon.resources.getString(R.string.snapshot_cancel_order)
            }

            WalletSnapshotBean.Source.F1EX_ORDER_CANCELED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_order_canceled)}"
            }

            WalletSnapshotBean.Source.F1EX_ORDER_MATCHED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_order_matched)}"
            }

            WalletSnapshotBean.Source.F1EX_FEE_REFUND.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_f1ex_fee_refund)}"
            }

            WalletSnapshotBean.Source.F1EX_ORDER_REFUND.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_order_refund)}"
            }

            WalletSnapshotBean.Source.F1EX_PUT_ORDER.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_put_order)}"
            }

            WalletSnapshotBean.Source.EFOX_CANCEL_ORDER.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = icon.resources.getString(R.string.snapshot_cancel_order)
            }

            WalletSnapshotBean.Source.EFOX_ORDER_CANCELED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_order_canceled)}"
            }

            WalletSnapshotBean.Source.EFOX_ORDER_MATCHED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_order_matched)}"
            }

            WalletSnapshotBean.Source.EFOX_ORDER_REFUND.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_order_refund)}"
            }

            WalletSnapshotBean.Source.EFOX_PUT_ORDER.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange)
                address.text = "${snapshotBean.asset?.symbol} ${icon.resources.getString(R.string.snapshot_put_order)}"
            }

            // The three red-packet sources share one icon and show the counterpart label.
            WalletSnapshotBean.Source.FOX_REDPACKET_PAY.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_luckycoin)
                address.text = addressDisplay
            }

            WalletSnapshotBean.Source.FOX_REDPACKET_REWARD.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_luckycoin)
                address.text = addressDisplay
            }

            WalletSnapshotBean.Source.FOX_REDPACKE_REFUND.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_luckycoin)
                address.text = addressDisplay
            }

            else -> {
                // Any other source uses the deposit or withdraw icon according to the amount's
                // direction.
                icon.setImageResource(if (income) R.drawable.ic_snapshot_deposit else R.drawable.ic_snapshot_withdraw)
                address.text = addressDisplay
            }
        }
    }

    /**
     * The asset is used only for its price. A null asset makes the currency value show as zero.
     */
    fun bind(data: WalletSnapshotBean, asset: FoxWalletAssetBean?) {
        when {
            // A strictly positive amount is income. A zero amount takes the second branch and
            // shows red with "- " and the withdraw-side icon.
            data.amount > 0 -> {
                rightTextMain.setTextColor(getCompatColor(rightTextMain.resources, R.color.f1_green))
                rightTextMain.text = "+ ${formatFixed(data.amount)} ${data.asset?.symbol ?: ""}"
                bindAddressAndIcon(name, data, true)
            }

            data.amount <= 0 -> {
                rightTextMain.setTextColor(getCompatColor(rightTextMain.resources, R.color.f1_red))
                // The sign is written as text and the absolute value is formatted. For example,
                // -1.5 shows "- " followed by the formatted 1.5 and the symbol.
                rightTextMain.text = "- ${formatFixed(Math.abs(data.amount))} ${data.asset?.symbol ?: ""}"
                bindAddressAndIcon(name, data, false)
            }
        }
        // Both views are hidden on every bind. Because holders are recycled, a value left by an
        // earlier use of the shared layout would otherwise remain.
        description.visibility = View.GONE
        divider.visibility = View.GONE

        val price: Double = asset?.price ?: 0.0
        val s = ConfigManager.currencySymbol
        // The absolute product is converted before formatting. For example, amount -2 and price
        // 3.5 give 7, which is converted and then shown with two decimals. String.format uses the
        // default locale, so the decimal separator can vary.
        val amountDisplay = String.format("%.2f", ConfigManager.convertToCurrency(abs(data.amount * price)))
        rightTextDescription.text = "$s$amountDisplay"
        rightTextDescription.postInvalidate()
        // The listener is replaced on each bind, so a recycled row opens the snapshot it currently
        // shows.
        itemView.setOnClickListener {
            SnapshotActivity.start(it.context, data)
        }
    }

    companion object {
        /**
         * Inflates with the parent so layout parameters apply, without attaching, because
         * RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup): SnapshotViewHolder =
            SnapshotViewHolder(
                LayoutInflater.from(parent.context).inflate(CommonListItem.layoutId, parent, false)
            )
    }
}
