/*
 * Derives wallet totals from per-asset prices, balances and change rates: current value is price
 * times balance, the earlier value undoes each fractional change, and change compares the two.
 * AtRate variants also multiply by a currency rate; the others pass 1.0.
 */
package app.wallet2

import com.valroto.one.wallet.model.WalletAssetBean

object WalletStatistics {
  /**
   * Multiplies all three factors, so callers may pass rate and balance in any position.
   */
  fun scaledValue(unitPrice: Double, balance: Double, changeRate: Double): Double {
    return unitPrice * balance * changeRate
  }

  /**
   * Price 110 with changeRate 0.1 gives 100; a changeRate of -1 divides by zero.
   */
  fun previousPrice(unitPrice: Double, changeRate: Double): Double {
    return unitPrice / (changeRate + 1)
  }

  fun previousUsdValue(list: List<WalletAssetBean>): Double {
    return previousUsdValueAtRate(list, 1.0)
  }

  fun previousUsdValueAtRate(list: List<WalletAssetBean>, usdCurrencyRate: Double): Double {
    var sum = 0.0
    for (asset in list) {
      sum +=
          scaledValue(previousPrice(asset.priceUsd, asset.changeUsd), usdCurrencyRate, asset.balance)
    }
    return sum
  }

  fun previousBtcValue(list: List<WalletAssetBean>): Double {
    var sum = 0.0
    for (asset in list) {
      sum += scaledValue(previousPrice(asset.priceBtc, asset.changeBtc), asset.balance, 1.0)
    }
    return sum
  }

  fun usdChange(list: List<WalletAssetBean>): Double {
    return usdChangeAtRate(list, 1.0)
  }

  fun usdChangeAtRate(list: List<WalletAssetBean>, usdCurrencyRate: Double): Double {
    return currentUsdValueAtRate(list, usdCurrencyRate) -
        previousUsdValueAtRate(list, usdCurrencyRate)
  }

  fun btcChange(list: List<WalletAssetBean>): Double {
    return currentBtcValue(list) - previousBtcValue(list)
  }

  fun currentBtcValue(list: List<WalletAssetBean>): Double {
    var sum = 0.0
    for (asset in list) {
      sum += scaledValue(asset.priceBtc, asset.balance, 1.0)
    }
    return sum
  }

  fun currentUsdValue(list: List<WalletAssetBean>): Double {
    return currentUsdValueAtRate(list, 1.0)
  }

  fun currentUsdValueAtRate(list: List<WalletAssetBean>, usdCurrencyRate: Double): Double {
    var sum = 0.0
    for (asset in list) {
      sum += scaledValue(asset.priceUsd, asset.balance, usdCurrencyRate)
    }
    return sum
  }

  fun totalValue(unitPrice: Double, balance: Double): Double {
    return unitPrice * balance
  }

  /**
   * A fraction, not a percentage: price 110, change 0.1, balance 2 gives 220 now, 200 before and
   * 0.1. An empty list gives NaN.
   */
  fun btcChangePercent(list: List<WalletAssetBean>): Double {
    return btcChange(list) / previousBtcValue(list)
  }

  fun usdChangePercent(list: List<WalletAssetBean>): Double {
    return usdChange(list) / previousUsdValue(list)
  }
}
