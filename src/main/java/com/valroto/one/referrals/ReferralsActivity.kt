/*
 * Shows the signed-in user's referral code and lets them copy it, save a rendered share card to
 * storage or pass that card to ShareManager, while listing their inviter and invitees from
 * ReferralViewModel. initView fills the code, background and QR images, wires the buttons and
 * observers and then asks the view model to refresh, and initData sets up the invitee list. A
 * LoadingDialog is shown before claiming a reward or connecting an inviter and is dismissed when
 * inviterLiveData next emits. The share card bitmap is rendered once and reused by both save and
 * share.
 */
package com.valroto.one.referrals

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.analytics.AnalyticsTracker
import app.core.base.common.adapter.TextWatcherAdapter
import app.util.toBitmap
import app.dialog2.LoadingDialog
import app.util2.DensityUtils
import app.util2.LogUtils
import app.ui.util.getActivityViewModel
import app.prefs.AppLanguage
import app.image.ImageLoaderHolder
import app.ui.base.share.ShareListener
import app.ui.base.share.ShareManager
import app.ui.base.share.ShareMedia
import com.valroto.one.account.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.component.widget.CommonItemDecoration
import com.valroto.one.component.widget.CommonLinearItem
import com.valroto.one.component.widget.ShareButtonGroup
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.support.common.utils.saveToLocal
import com.tbruyelle.rxpermissions2.RxPermissions
import java.text.SimpleDateFormat
import java.util.Date

class ReferralsActivity : BaseActivity() {

    companion object {
        /**
         * Returns quietly on a null context; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
         * such as an application context start the screen.
         */
        fun start(context: Context?) {
            context ?: return
            Intent(context, ReferralsActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                .let {
                    context?.startActivity(it)
                }
        }
    }

    /**
     * Views are looked up lazily on first access, so each must first be touched after the layout
     * from getLayoutId has been set, or findViewById finds nothing.
     */
    private val actionBar: BackActionBar by lazy { findViewById(R.id.action_bar) }

    private val referralCodes: TextView by lazy { findViewById(R.id.referralCode) }

    private val shareButtons: ShareButtonGroup by lazy { findViewById(R.id.share_buttons) }

    private val shareImage: RelativeLayout by lazy { findViewById(R.id.share_image) }

    private val shareImageBg: ImageView by lazy { findViewById(R.id.share_image_bg) }

    /**
     * Read once from AccountManager on first use; later account changes are not seen, and a null
     * code skips all code-dependent setup in initView.
     */
    private val referralCode by lazy { AccountManager.userInfo?.referralCode }

    private val myInviter: View by lazy { findViewById(R.id.myInviter) }

    private val myInviterInfo: CommonLinearItem by lazy { findViewById(R.id.myInviterInfo) }

    private val connectWithInviter: View by lazy { findViewById(R.id.connectWithInviter) }

    private val inputReferralCode: EditText by lazy { findViewById(R.id.inputReferralCode) }

    private val connectInviterButton: Button by lazy { findViewById(R.id.connectInviterButton) }

    private val myInvitees: RecyclerView by lazy { findViewById(R.id.myInvitees) }

    private val qrcodeShare: ImageView by lazy { findViewById(R.id.qrcode_share) }

    private val shareReferralCodes: TextView by lazy { findViewById(R.id.share_referral_codes) }

    /**
     * No locale is passed, so the default locale formats the join date shown under the inviter.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy/MM/dd") }

    private val referralViewModel by lazy { getActivityViewModel(ReferralViewModel::class.java) }

    private val rxPermissions by lazy { RxPermissions(this) }

    /**
     * Replaces the adapter's items wholesale and redraws every row, then sizes the RecyclerView
     * from the row count instead of wrap_content.
     */
    private fun showInvitees(invitees: List<Inviter>) {
        myInvitees.visibility = View.VISIBLE
        inviteesAdapter.setItems(invitees)
        inviteesAdapter.notifyDataSetChanged()
        // The list grows with its items but never past the screen height minus 100dp
        val dp20 = DensityUtils.dp2px(100f)
        val scrHeight = DensityUtils.getScreenHeight(this) - dp20
        // For example, if dp2px(100f) is 300 and the screen is 2000 pixels, scrHeight is 1700;
        // with dp2px(61f) at 183, ten invitees (1830) are clamped to 1700 while five give 915.
        if (invitees.size * DensityUtils.dp2px(61f) > scrHeight) {
            myInvitees.layoutParams.height = scrHeight
        } else {
            myInvitees.layoutParams.height = invitees.size * DensityUtils.dp2px(61f)
        }
    }

    /**
     * A null inviter means none is linked yet, so the code-entry form is shown instead of the
     * inviter card.
     */
    private fun showInviter(inviter: Inviter?) {
        if (inviter == null) {
            connectWithInviter.visibility = View.VISIBLE
            myInviter.visibility = View.GONE
        } else {
            myInviter.visibility = View.VISIBLE
            connectWithInviter.visibility = View.GONE
            ImageLoaderHolder.loadUrl(myInviterInfo.icon, inviter.avatar)
            (myInviterInfo.leftTexts.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin =
                DensityUtils.dp2px(12f)
            myInviterInfo.name.setText(inviter.fullname)
            // createdAt is passed to Date(long), so it is read as epoch milliseconds before
            // formatting with the yyyy/MM/dd pattern.
            myInviterInfo.description.text = getString(
                R.string.join_at_,
                dateFormat.format(Date(inviter.createdAt))
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_referrals
    }

    override fun initView() {

        referralCode?.let {
            referralCodes.text = it
            shareReferralCodes.text = it
            // letterSpacing exists only from API 21, so older devices keep default spacing.
            if (Build.VERSION.SDK_INT >= 21) {
                referralCodes.letterSpacing = 0.4f
                shareReferralCodes.letterSpacing = 0.4f
            }
            // Four combinations: the language picks the zh or en background and QR set, and
            // whether the API host contains "primary.example" picks which of the two QR images is
            // used.
            if (AppLanguage.currentLocale().language == "zh") {
                shareImageBg.setImageResource(R.drawable.referral_code_cn)
                if (ConfigManager.getApiHost().contains("primary.example")) {
                    qrcodeShare.setImageResource(R.drawable.qr_prinofen_zh)
                } else {
                    qrcodeShare.setImageResource(R.drawable.qr_kumingclub_zh)
                }
            } else {
                shareImageBg.setImageResource(R.drawable.referral_code_en)
                if (ConfigManager.getApiHost().contains("primary.example")) {
                    qrcodeShare.setImageResource(R.drawable.qr_prinofen_en)
                } else {
                    qrcodeShare.setImageResource(R.drawable.qr_kumingclub_en)
                }
            }
        }

        shareButtons.copy.setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is empty; only the text matters when pasting.
            cmb.setPrimaryClip(ClipData.newPlainText("", referralCode))
            showToast(getString(R.string.comm_copied))
            val bundle = Bundle()
            bundle.putString("action", "TAP")
            AnalyticsTracker.logEvent("INVITE_FRIENDS_COPY_BUTTON", bundle)
        }

        shareButtons.save.setOnClickListener {
            // Storage permission is requested on each tap; a denial or an error in the permission
            // stream both end in the failure toast.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ hasPermission ->
                    if (hasPermission) {
                        // Accessing shareBitmap here renders the card on first use; the analytics
                        // event is logged as soon as the save starts, not when it completes.
                        shareBitmap.saveToLocal(
                            this,
                            "Referral_$referralCode.jpg"
                        ) {
                            // The completion callback may not run on the main thread, so the toast
                            // is posted through runOnUiThread.
                            runOnUiThread {
                                showToast(getString(R.string.comm_saved))
                            }
                        }
                        val bundle = Bundle()
                        bundle.putString("action", "TAP")
                        AnalyticsTracker.logEvent("INVITE_FRIENDS_SAVE_BUTTON", bundle)
                    } else {
                        showToast(getString(R.string.comm_failed))
                    }
                }, {
                    showToast(getString(R.string.comm_failed))
                })
        }

        shareButtons.share.setOnClickListener {
            // Unlike save, a denied permission here shows no toast; only an error in the
            // permission stream does.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ hasPermission ->
                    if (hasPermission) {
                        // Inside with, this is the MultiImageMedia, so the ids list and thumbnail
                        // are set on the media that is passed to ShareManager.share below.
                        with(ShareMedia.MultiImageMedia()) {
                            ids.addAll(
                                listOf(
                                    ShareMedia.typeImage,
                                    ShareMedia.typeWeb,
                                    ShareMedia.typeText,
                                    ShareMedia.typeMusic,
                                    ShareMedia.typeFile
                                )
                            )
                            LogUtils.infoTagged("shareImage", "$shareBitmap")
                            thumbnail = shareBitmap
                            ShareManager.share(
                                this@ReferralsActivity,
                                this,
                                object : ShareListener {
                                    // Every callback except onCancel dismisses the shared
                                    // LoadingDialog.
                                    override fun onCancel(shareMedia: ShareMedia) {
                                    }

                                    override fun onStart(shareMedia: ShareMedia) {
                                        LoadingDialog.getInstance().dismiss()
                                        showToast(getString(R.string.share))
                                        val bundle = Bundle()
                                        bundle.putString("action", "TAP")
                                        AnalyticsTracker.logEvent(
                                            "INVITE_FRIENDS_SHARE_SOCIAL_BUTTON",
                                            bundle
                                        )
                                    }

                                    override fun onSuccess(shareMedia: ShareMedia) {
                                        LoadingDialog.getInstance().dismiss()
                                    }

                                    override fun onError(shareMedia: ShareMedia, e: Throwable?) {
                                        LoadingDialog.getInstance().dismiss()
                                    }

                                }
                            )
                        }
                    }
                }, {
                    showToast(getString(R.string.comm_failed))
                })
        }

        // This emission is the point where the loading dialog shown for a reward claim or an
        // inviter update is dismissed, whether or not an inviter came back.
        referralViewModel.inviterLiveData.observe(this) {
            LoadingDialog.getInstance().dismiss()

            showInviter(it)
        }

        referralViewModel.inviteesLiveData.observe(this) {
            // A null list is treated as empty, which hides no rows and sets the list height to
            // zero.
            showInvitees(it ?: emptyList())
        }

        // Each claim shows the loading dialog first; it stays up until inviterLiveData emits
        // again.
        inviteesAdapter.onClaimClick = {
            LoadingDialog.getInstance().show(this)
            referralViewModel.claimReward(it)
        }

        // Runs after the observers are registered so that the first results reach showInviter and
        // showInvitees.
        referralViewModel.refreshReferralInfo()

        inputReferralCode.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // The connect button is enabled only while the field holds at least one character.
                connectInviterButton.isEnabled = !TextUtils.isEmpty(s)
            }
        })

        connectInviterButton.setOnClickListener {
            // The text is read at click time and passed on without trimming.
            val inviterInput = inputReferralCode.text.toString()
            LoadingDialog.getInstance().show(this)
            referralViewModel.updateInviter(inviterInput)
        }
    }

    override fun initData() {
        actionBar.setLeftBigTitle(getString(R.string.referrals))

        myInviterInfo.icon.setOval(true)

        myInvitees.layoutManager = LinearLayoutManager(this)
        // Dividers are drawn between rows but not above the first.
        myInvitees.addItemDecoration(CommonItemDecoration().setDrawFirstDivider(false))
        myInvitees.adapter = inviteesAdapter
    }

    override fun onDestroy() {
        // Closes any open share panel tied to this activity before it is destroyed.
        ShareManager.dismissPanel(this)

        super.onDestroy()
    }

    /**
     * Initialized when the activity object is constructed, so it exists before initView and
     * initData use it.
     */
    private val inviteesAdapter = InviteesAdapter()

    // Rendered at screen width with the share background's fixed aspect ratio
    private val shareBitmap by lazy {
        // Rendered on the first save or share and cached; at a screen width of 1080 the height is
        // 1080 × 2.16533 = 2338.56, truncated to 2338, and RGB_565 keeps no alpha channel.
        shareImage.toBitmap(
            DensityUtils.getScreenWidth(this),
            (DensityUtils.getScreenWidth(this) * 2.16533f).toInt(),
            Bitmap.Config.RGB_565
        )
    }
}
