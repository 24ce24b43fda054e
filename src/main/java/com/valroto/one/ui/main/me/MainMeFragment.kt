/*
 * Renders the account page: profile header, membership balance, a wallet card with a hideable
 * balance, and a grid of menu shortcuts. onViewCreated and onViewBound register account and
 * unread-notification listeners, and onDestroyView removes both. onReady wires every click handler
 * and subscribes to the asset LiveData and the three PIN result streams. refreshData runs on
 * resume and whenever the page becomes visible, reloading account, linked-account, wallet and
 * membership data. A locked wallet card leads through checkPinIsSet to a PinManager dialog, then a
 * PinViewModel call, then an observer that unlocks the card and closes the loading dialog.
 */
package com.valroto.one.ui.main.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.valroto.one.LoginGuideActivity
import com.valroto.one.R
import com.valroto.one.account.ui.UserInfoActivity
import com.valroto.one.auth.third.ThirdDataSource
import com.valroto.one.component.widget.SimpleImageAndTextView
import com.valroto.one.config.ConfigManager
import com.valroto.one.http.HostManager
import com.valroto.one.instantpayment.InstantPaymentActivity
import com.valroto.one.order.MyOrdersActivity
import com.valroto.one.pin.PinManager
import com.valroto.one.pin.PinViewModel
import com.valroto.one.push.FoxPushManager
import com.valroto.one.push.view.NotificationManagementActivity
import com.valroto.one.referrals.ReferralsActivity
import com.valroto.one.support.framework.Enviroment
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.ui.settings.SettingsActivity
import com.valroto.one.upgrade.UpgradeManager
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.ui.WalletActivity
import com.valroto.one.wallet.viewmodel.WalletViewModel
import com.valroto.one.widget.MyOrdersDialog
import app.account.AccountListener
import app.account.AccountManager
import app.base.mvp.BindingFragment
import d.e.a.cache.ComponentCache
import app.core.membership.MembershipCache
import app.dialog2.LoadingDialog
import app.explore.ExploreEventBus
import app.image.ImageLoaderHolder
import app.ui.base.notify.NotificationServiceHolder
import app.ui.base.notify.UnreadObserver
import app.ui.binding.FragmentMainMeBinding
import app.ui.util.getCompatColor
import app.ui.util.getFragmentActivityViewModel
import app.util2.DensityUtils
import app.util2.LogUtils
import app.util2.PhoneNumberValidator
import app.wallet2.WalletAssetRepository
import app.web.navigation.WebRouterRegistry
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Registered with AccountManager and NotificationServiceHolder, so the callbacks at the bottom run
 * for as long as the view exists.
 */
class MainMeFragment : BindingFragment<FragmentMainMeBinding>(), AccountListener, UnreadObserver {


    companion object {
        fun newInstance(): MainMeFragment = MainMeFragment()
    }

    /**
     * One instance per fragment holds the setup and confirm windows. The observers in onReady
     * close them through it, so it must be the same object that opened them.
     */
    val pinManager = PinManager()
    /**
     * The lazy delegate caches its first result, even a null one, so the first read must happen
     * while attached. Only the scan-and-pay click reads it.
     */
    val rxPermissions by lazy { (activity?.let { RxPermissions(it) }) }
    /**
     * Can be null. Every use goes through ?., so a null model skips the fetch and the visibility
     * calls, and visibility then defaults to true.
     */
    val walletViewModel by lazy { this.getFragmentActivityViewModel(WalletViewModel::class.java) }
    val pinViewModel by lazy { this.getFragmentActivityViewModel(PinViewModel::class.java) }

    /**
     * Hidden at zero, shows the exact count from 1 to 10, and shows "10+" above that, so 11 unread
     * gives "10+".
     */
    private fun refreshUnreadBadge() {
        binding.unreadNotification.visibility =
            if (FoxPushManager.unreadCount() > 0) View.VISIBLE else View.GONE
        binding.unreadNotification.text = if (FoxPushManager.unreadCount() <= 10) {
            "${FoxPushManager.unreadCount()}"
        } else "10+"
    }

    /**
     * code is a string resource id. A null code passes a null message, and the loading dialog is
     * closed either way.
     */
    fun showPinError(code: Int?) {
        LoadingDialog.getInstance().dismiss()
        pinManager.showErrorMessage(code?.let { getString(it) })
    }

    /**
     * A confirmed PIN leads to the confirm dialog and verifyPin; otherwise the setup dialog and
     * setPin. Both show the loading dialog, which the result observers below dismiss.
     */
    private fun checkPinIsSet(activity: Activity) {
        // isPinVerified is a shared flag that the result observers set to true, so after a
        // successful setup the next tap goes to confirm instead.
        if (PinManager.isPinVerified) {
            pinManager.showConfirm(activity) { pin, uuid ->
                LoadingDialog.getInstance().show(context)
                pinViewModel?.verifyPin(pin, uuid)
            }
        } else {
            pinManager.showSetup(activity) { pin, uuid ->
                LoadingDialog.getInstance().show(context)
                pinViewModel?.setPin(pin, uuid)
            }
        }
    }

    override fun onReady() {

        // The fragment is the lifecycle owner. Each new asset value is redrawn with the stored
        // visibility, or visible when there is no view model.
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.observe(this) {
            showBalance(it, walletViewModel?.isWalletVisible(requireContext()) ?: true)
        }
        refreshUnreadBadge()

        binding.sixthItem.setOnClickListener {
            activity?.let { act -> startActivity(Intent(act, SettingsActivity::class.java)) }
        }

        binding.walletCardUnlock.setOnClickListener {
            activity?.let { act -> startActivity(Intent(act, WalletActivity::class.java)) }
        }


        // A locked card never opens the wallet directly; it starts the PIN flow, and the unlocked
        // card is the one that opens WalletActivity.
        binding.walletCardLocked.setOnClickListener {
            activity?.let { act -> checkPinIsSet(act) }
        }

        // Flips the stored visibility, swaps the eye icon and redraws from the cached asset value
        // without fetching anything new.
        binding.emptyViewContainer.setOnClickListener {
            if (walletViewModel?.isWalletVisible(requireContext()) == true) {
                walletViewModel?.setWalletVisible(requireContext(), false)
                binding.badgeIcon.setImageResource(R.drawable.ic_eye_close)
                showBalance(
                    ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.value,
                    false
                )
            } else {
                walletViewModel?.setWalletVisible(requireContext(), true)
                binding.badgeIcon.setImageResource(R.drawable.ic_eye_open)
                showBalance(
                    ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.value,
                    true
                )
            }
        }

        binding.balanceLayout.setOnClickListener {
            activity?.let { act ->
                startActivity(Intent(act, NotificationManagementActivity::class.java))
            }
        }

        // The environment decides which membership page opens: the ALPHA build uses a fixed page,
        // the others ask HostManager.
        binding.footerLayout.setOnClickListener {
            activity?.let {
                if (FoxRuntime.environment == Enviroment.ALPHA) {
                    WebRouterRegistry.openWeb(it, "https://dev-membership.example")
                } else {
                    WebRouterRegistry.openWeb(it, HostManager.getWebUrlMembership())
                }
            }
        }

        // The second callback launches MyOrdersActivity with true, which separates smart-trade
        // orders from trade orders.
        binding.fourthItem.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            MyOrdersDialog(activity).apply {
                this.onTradeOrdersClick = {
                    MyOrdersActivity.launch(activity)
                }
                this.onSmartTradeOrdersClick = {
                    MyOrdersActivity.launch(activity, true)
                }
                show()
            }
        }

        // Invite friends — open ReferralsActivity
        binding.thirdItem.setOnClickListener { ReferralsActivity.start(activity) }

        // The camera permission is asked first. If it is granted but no PIN is held in memory, the
        // PIN flow runs instead of the payment screen. A denial and an Rx error both show the same
        // toast.
        binding.fifthItem.setOnClickListener {
            rxPermissions?.request(Manifest.permission.CAMERA)?.subscribe({
                if (it) {
                    activity?.let { act ->
                        if (TextUtils.isEmpty(PinManager.pin)) {
                            checkPinIsSet(act)
                        } else {
                            startActivity(Intent(act, InstantPaymentActivity::class.java))
                        }
                    }
                } else {
                    showToast(getString(R.string.permission_denied_camera))
                }
            }, {
                showToast(getString(R.string.permission_denied_camera))
            })
        }
        // Both listeners are stateless objects that hold no reference to the fragment; they take
        // the context from the clicked view.
        binding.firstItem.setOnClickListener(FeedbackClickListener)
        binding.secondItem.setOnClickListener(HelpClickListener)

        // Sets the icon and title of each entry. Its order against the click wiring above does not
        // matter.
        bindMenuItem(binding.fourthItem, R.drawable.ic_my_orders, getString(R.string.my_orders))
        bindMenuItem(
            binding.fifthItem,
            R.drawable.ic_scan_and_pay,
            getString(R.string.scan_and_pay)
        )
        bindMenuItem(
            binding.thirdItem,
            R.drawable.ic_invite_friends,
            getString(R.string.referrals)
        )
        bindMenuItem(binding.secondItem, R.drawable.ic_helps, getString(R.string.helps))
        bindMenuItem(binding.sixthItem, R.drawable.ic_settings, getString(R.string.settings))
        bindMenuItem(binding.firstItem, R.drawable.ic_feedback, getString(R.string.setting_feedback))

        // On success the card unlocks, the flag is set, both dialogs close and the assets are
        // fetched again so the balance fills in. On failure, showPinError closes the loading
        // dialog and shows the model's error code.
        pinViewModel?.verifyResult?.observe(this) {
            if (it) {
                showWalletUnlocked()
                PinManager.isPinVerified = true
                LoadingDialog.getInstance().dismiss()
                pinManager.dismissConfirmWindow()
                requestWalletRefresh()
            } else {
                showPinError(pinViewModel?.errorCode)
            }
        }

        // Nothing in this class calls the model for this stream. On failure only the entered
        // digits are cleared.
        pinViewModel?.modifyPinResult?.observe(this) {
            if (it) {
                LoadingDialog.getInstance().dismiss()
                PinManager.isPinVerified = true
                pinManager.dismissSetupWindow()
                pinManager.dismissConfirmWindow()
            } else {
                pinManager.setupWindow?.pinNumber?.clear()
            }
        }

        // After a PIN is first set, the setup window closes and the card is unlocked. On failure,
        // the loading dialog closes and the entered digits are cleared.
        pinViewModel?.setPinResult?.observe(this) {
            if (it) {
                showWalletUnlocked()
                PinManager.isPinVerified = true
                LoadingDialog.getInstance().dismiss()
                pinManager.dismissSetupWindow()
            } else {
                LoadingDialog.getInstance().dismiss()
                pinManager.setupWindow?.pinNumber?.clear()
            }
        }

    }


    /**
     * The refresh layout is used only as a container, with pull, load-more and bounce all turned
     * off. Pending notifications are cleared when the view binds.
     */
    override fun onViewBound() {
        NotificationServiceHolder.addObserver(this)
        NotificationServiceHolder.clearNotifications()
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollBounce(false)
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_me

    /**
     * Both listeners are removed before the view is torn down, so no callback reaches binding
     * after it becomes invalid.
     */
    override fun onDestroyView() {
        NotificationServiceHolder.removeObserver(this)
        AccountManager.removeListener(this)
        super.onDestroyView()
    }


    /**
     * Reloads on every resume, so data changed on other screens shows when the user returns.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches the removeListener in onDestroyView, so each view lifetime holds exactly one
        // registration.
        AccountManager.addListener(this)
    }

    /**
     * The two cards are mutually exclusive; each method shows one and hides the other.
     */
    fun showWalletLocked() {
        binding.walletCardUnlock.visibility = View.GONE
        binding.walletCardLocked.visibility = View.VISIBLE
    }

    fun showWalletUnlocked() {
        binding.walletCardUnlock.visibility = View.VISIBLE
        binding.walletCardLocked.visibility = View.GONE
    }


    /**
     * Reinitialises the account, fetches linked accounts, redraws the profile and requests assets.
     * Then it draws membership, the upgrade badge, the eye icon and the cached balance. The
     * fetched assets arrive later through the observer in onReady.
     */
    private fun refreshData() {
        val instance = AccountManager
        instance.initialize()
        ComponentCache.getOrCreate(ThirdDataSource::class.java).fetchLinkedAccounts()
        refreshUserInfo()
        requestWalletRefresh()
        // A balance of 120 shows as "120 FC". Active membership switches the icon and the nickname
        // colour; otherwise both go back to the default icon and white.
        MembershipCache.loadMembershipInfo { membershipInfo ->
            this.binding.fc.text = "${membershipInfo.balance} FC"
            if (membershipInfo.isActive) {
                this.binding.settingsIcon.setImageResource(R.drawable.ic_membership_active)
                this.binding.nickname.setTextColor(Color.parseColor("#EAB429"))
            } else {
                this.binding.settingsIcon.setImageResource(R.drawable.ic_membership)
                this.binding.nickname.setTextColor(Color.WHITE)
            }
        }
        // The settings entry shows a badge while UpgradeManager reports a newer version.
        binding.sixthItem.setBadgeVisible(UpgradeManager.hasNewVersion)
        val isVisible = walletViewModel?.isWalletVisible(requireContext()) ?: true
        binding.badgeIcon.setImageResource(if (isVisible) R.drawable.ic_eye_open else R.drawable.ic_eye_close)
        showBalance(
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetLiveData.value,
            isVisible
        )
    }

    private fun requestWalletRefresh() {
        walletViewModel?.fetchAssets()
    }

    /**
     * When visible, a priceBtc of 0.5 shows as "0.50000000", and price is converted with
     * ConfigManager before "%.2f", so 12.3 shows as 12.30 after the currency symbol. The default
     * locale's decimal separator applies. A null asset shows zeros, and a hidden balance shows
     * asterisks whatever the data.
     */
    private fun showBalance(total: FoxWalletAssetBean?, isWalletVisible: Boolean) {
        if (isWalletVisible) {
            if (total != null) {
                val btcValue = String.format("%.8f", total.priceBtc)
                binding.totalPriceBtc.text = btcValue
                val currencyValue = String.format("%.2f", ConfigManager.convertToCurrency(total.price))
                binding.totalPriceLegal.text = ConfigManager.currencySymbol + currencyValue
            } else {
                binding.totalPriceBtc.text = "0.00"
                binding.totalPriceLegal.text = ConfigManager.currencySymbol + "0.0"
            }
        } else {
            binding.totalPriceBtc.text = "********"
            binding.totalPriceLegal.text = ConfigManager.currencySymbol + "********"
        }
    }

    /**
     * In a pager the hint can arrive before the view exists, so the view check keeps refreshData
     * from touching an unbound binding.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null && isVisibleToUser) {
            refreshData()
        }
    }

    object HelpClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Opens the help desk page through the web router, using the clicked view's context.
            WebRouterRegistry.openWeb(view.context, "https://helpdesk.example")
        }

    }

    object FeedbackClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Opens the feedback route through the event bus with an empty extra argument.
            ExploreEventBus.openRoute(view.context, "/feedback", "")
        }

    }

    override fun onUnreadChanged(unRead: Int) {
        refreshUnreadBadge()
    }

    /**
     * The update is posted to the UI thread, so an account update that arrives on another thread
     * still touches views safely.
     */
    override fun onUserInfoUpdated() {
        runOnUiThread {
            refreshUserInfo()
        }
    }

    /**
     * Login and logout change nothing here directly; the page catches up on the next refreshData.
     */
    override fun onLogin() {
        // no-op
    }

    override fun onLogout() {
        // no-op
    }

    /**
     * Null-tolerant for a missing view. It forces a 44dp square icon, reusing the existing layout
     * params or creating LinearLayout ones, pads the title 12dp from the top and colours it white,
     * with a literal white fallback when the fragment has no context.
     */
    private fun bindMenuItem(v: SimpleImageAndTextView?, drawableResId: Int, text: String) {
        v?.image?.setImageResource(drawableResId)
        val imgParams = (v?.image?.layoutParams
                ?: LinearLayout.LayoutParams(
                    DensityUtils.dp2px(44f),
                    DensityUtils.dp2px(44f)
                ))
        imgParams.width = DensityUtils.dp2px(44f)
        imgParams.height = DensityUtils.dp2px(44f)
        v?.image?.layoutParams = imgParams

        v?.text?.text = text
        v?.text?.setPadding(0, DensityUtils.dp2px(12f), 0, 0)
        v?.text?.setTextColor(
            context?.let { ctx ->
                ctx.resources?.let { res ->
                    res.getCompatColor(R.color.white)
                }
            } ?: Color.parseColor("#ffffff")
        )
    }

    /**
     * When logged in, the avatar loads only for a non-empty URL, and a blank full name shows a
     * placeholder. Tapping the avatar or nickname reinitialises the account and opens
     * UserInfoActivity. When logged out, tapping the avatar opens the login guide and the nickname
     * is cleared.
     */
    private fun refreshUserInfo() {
        AccountManager.run {
            if (isLoggedIn) {
                LogUtils.logError(userInfo?.avatar)
                val avatarUrl = userInfo?.avatar
                if (!avatarUrl.isNullOrEmpty()) {
                    ImageLoaderHolder.loadUrl(binding.avatarImage, avatarUrl)
                }
                binding.nickname.text =
                    if (PhoneNumberValidator.isEmpty(userInfo?.fullname)) {
                        getString(R.string.user_placeholder_need_nickname)
                    } else userInfo?.fullname
                binding.avatarImage.setOnClickListener {
                    AccountManager.initialize()
                    startActivity(Intent(activity, UserInfoActivity::class.java))
                }
                binding.nickname.setOnClickListener {
                    AccountManager.initialize()
                    startActivity(Intent(activity, UserInfoActivity::class.java))
                }
                // The card unlocks only when a PIN is held in memory. Otherwise it stays locked,
                // and the tip says "unlock" once isPinVerified is true and "not set" before that.
                if (!TextUtils.isEmpty(PinManager.pin)) {
                    showWalletUnlocked()
                } else {
                    showWalletLocked()
                    if (PinManager.isPinVerified) {
                        binding.walletLockedTip.text = getString(R.string.wallet_unlock)
                    } else {
                        binding.walletLockedTip.text = getString(R.string.wallet_not_set)
                    }
                    binding.walletCardLocked.postInvalidate()
                }

            } else {
                binding.avatarImage.setOnClickListener {
                    LoginGuideActivity.start(activity)
                }
                binding.nickname.text = ""
            }
        }
    }

}
