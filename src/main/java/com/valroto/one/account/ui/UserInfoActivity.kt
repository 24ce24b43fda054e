/*
 * Shows the signed-in user's profile screen: name, phone and email rows, an account-age line, and
 * an avatar that can be replaced. initData binds the views, initViews fills the age line, and
 * loadData wires the click handlers and loads the saved avatar URL. Tapping the avatar opens a
 * picker popup. Once the camera or storage permission is granted, the ImagePicker runs, its result
 * comes back through onActivityResult to onCropResult, and uploadAvatar posts the bitmap as
 * multipart and hands the returned URL to presenter.showSymbol. onResume rebuilds the three text
 * rows from AccountManager each time the screen comes back.
 */
package com.valroto.one.account.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.account.AccountManager
import app.account.settings.PriceContract
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import app.image.ImageLoaderHolder
import com.valroto.one.account.R
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.delegate.MVPActivity
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.common.utils.saveToFile
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.utils.UploadFileResult
import com.valroto.one.utils.UtilsAPI
import com.prinofen.components.imagepicker.ImagePicker
import com.prinofen.components.imagepicker.ImagePickerPopupWindow
import com.tbruyelle.rxpermissions2.RxPermissions
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 描述：用户信息
 */
class UserInfoActivity : MVPActivity<PriceContract.PricePresenter, PriceContract.PriceView>(), PriceContract.PricePresenter {
    /**
     * These view fields stay null until initData binds them, so the click handlers and onResume
     * reach them through safe calls.
     */
    var actionBar: BackActionBar? = null
    var mName: View? = null
    var mTel: View? = null
    var mEmail: View? = null
    var fullNameText: TextView? = null
    var telText: TextView? = null
    var emailText: TextView? = null
    var mNameMark: View? = null
    var mEmailMark: View? = null
    var mTelMark: View? = null
    override fun getLayoutId(): Int = R.layout.activity_user_info

    val mAvatar: RoundedImageView by lazy { findViewById<RoundedImageView>(R.id.iv_avatar) }

    /**
     * Set in initData; showAvatarDialog and uploadAvatar read it, so it must be set before any
     * avatar tap or crop result arrives.
     */
    lateinit var rxPermissions: RxPermissions

    override fun initData() {
        actionBar = findViewById(R.id.action_bar)
        mName = findViewById(R.id.ll_modify_full_name)
        mTel = findViewById(R.id.ll_modify_tel)
        mEmail = findViewById(R.id.ll_modify_email)
        fullNameText = findViewById(R.id.tv_full_name)
        telText = findViewById(R.id.tv_tel)
        emailText = findViewById(R.id.tv_email)
        mNameMark = findViewById(R.id.user_info_name_mark)
        mTelMark = findViewById(R.id.user_info_tel_mark)
        mEmailMark = findViewById(R.id.user_info_email_mark)
        actionBar?.setLeftBigTitle(getString(R.string.user_nav_title))
        rxPermissions = RxPermissions(this)
    }

    val contactInfo by lazy { findViewById<TextView>(R.id.contactInfo) }
    override fun initViews() {
        if (AccountManager.isLoggedIn) {
            val currentTime = System.currentTimeMillis()
            // A missing createdAt falls back to the current time, so the shown age is 0 days.
            val createAt = AccountManager.userInfo?.createdAt ?: currentTime
            // Integer division truncates to whole days, e.g. 36 hours is 129,600,000 ms /
            // 86,400,000 = 1.
            val days = (currentTime - createAt) / (1000 * 60 * 60 * 24)
            contactInfo.text = getString(R.string.user_contact_info, days)
        } else {
            contactInfo.text = ""
        }
    }

    /**
     * One picker instance serves the popup's camera and gallery actions and onActivityResult, so
     * the crop callback set in loadData sees results from both.
     */
    val imagePicker = ImagePicker()

    override fun loadData() {
        // Every cropped bitmap goes straight to upload; nothing else consumes the crop.
        imagePicker.onCropResult = {
            uploadAvatar(it)
        }
        mName?.setOnClickListener {
            startActivity(Intent(this, ModifyInfoActivity::class.java))
        }
        mTel?.setOnClickListener {
            // The binding screen opens only while the row is empty; tapping a filled phone row
            // does nothing. This row passes 0 and the email row passes 1.
            val tel = telText?.text?.toString()?.trim()
            if (TextUtils.isEmpty(tel)) {
                BindInfoActivity.start(this, 0)
            }
        }
        mEmail?.setOnClickListener {
            // Same rule as the phone row: a non-empty email blocks the binding screen.
            val email = emailText?.text.toString().trim()
            if (TextUtils.isEmpty(email)) {
                BindInfoActivity.start(this, 1)
            }
        }
        // If there is no saved avatar URL, the view keeps whatever the layout gives it.
        AccountManager.userInfo?.avatar?.let {
            ImageLoaderHolder.displayUrlWithPlaceholder(mAvatar, it, R.drawable.default_avatar)
        }
        mAvatar.setOnClickListener {
            showAvatarDialog()
        }
    }

    /**
     * Created once and reused, so showAvatarDialog replaces its listeners on every open.
     */
    val imagePickerWindow: ImagePickerPopupWindow by lazy {
        ImagePickerPopupWindow(this)
    }

    private fun showAvatarDialog() {
        imagePickerWindow.setAnimationStyle(R.style.PopupWindowBottomInOutAnimation)
        imagePickerWindow.setOnCameraClick {
            // The popup is dismissed only if it is still showing before the camera opens; a denial
            // and an error both end in the same toast.
            rxPermissions.request(Manifest.permission.CAMERA).subscribe({
                if (it) {
                    if (imagePickerWindow.isShowing)
                        imagePickerWindow.dismiss()
                    imagePicker.openCamera(this)
                } else {
                    showToast(getString(R.string.permission_denied_camera))
                }
            }, {
                showToast(getString(R.string.permission_denied_camera))
            })
        }
        imagePickerWindow.setOnGalleryClick {
            // Gallery access is gated on write storage permission rather than a read permission.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({
                if (it) {
                    if (imagePickerWindow.isShowing)
                        imagePickerWindow.dismiss()
                    imagePicker.openGallery(this)
                } else {
                    showToast(getString(R.string.permission_denied_storage))
                }
            }, {
                showToast(getString(R.string.permission_denied_storage))
            })
        }
        imagePickerWindow.setOnCancelClick {
            imagePickerWindow.dismiss()
        }
        // Anchored to the bottom of the decor view with no offset.
        imagePickerWindow.showAtLocation(
            window.decorView,
            Gravity.BOTTOM, 0, 0
        )
    }

    /**
     * Storage permission is requested again here because the bitmap is written to a file before
     * upload. On denial or error nothing happens and no dialog appears.
     */
    private fun uploadAvatar(bitmap: Bitmap?) {
        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe({
            if (it) {
                // onFailure, refresh() and a response without data close this loading dialog.
                LoadingDialog.getInstance().show(this)
                // A null bitmap leaves file null, which is then passed on to the request body and
                // the form part.
                val file = bitmap?.saveToFile(this)
                val uploadAPI = APILoader().create(UtilsAPI::class.java)
                val requestBody =
                    RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file
                    )
                // Sent as form field "file" under the saved file's own name.
                val body = MultipartBody.Part.createFormData(
                    "file",
                    file?.name,
                    requestBody
                )
                uploadAPI.uploadFile(body)
                    .enqueue(object : Callback<F1BaseResponse<UploadFileResult>> {
                        override fun onFailure(
                            call: Call<F1BaseResponse<UploadFileResult>>,
                            t: Throwable
                        ) {
                            LoadingDialog.getInstance().dismiss()
                            HttpErrorHandler.handleHttpError(t)
                        }

                        override fun onResponse(
                            call: Call<F1BaseResponse<UploadFileResult>>,
                            response: Response<F1BaseResponse<UploadFileResult>>
                        ) {
                            val data = response.body()?.data
                            // The dialog is dismissed here only when the body or its data is
                            // missing, including non-success responses whose body is null.
                            if (data == null) LoadingDialog.getInstance().dismiss()
                            data?.let {
                                ImageLoaderHolder.loadUrl(mAvatar, it.view)
                                // When data arrives, the dialog stays open here; refresh() is what
                                // closes it.
                                presenter.showSymbol(it.view)
                            }
                        }
                    })
            }
        }, {
            // permission errors are ignored
        })
    }

    /**
     * Supplies ModifyPresenter, which receives the uploaded avatar URL through showSymbol.
     */
    override fun createPresenter(): PriceContract.PriceView {
        return ModifyPresenter()
    }

    override fun getView(): PriceContract.PricePresenter? {
        return this
    }

    /**
     * Closes the loading dialog that uploadAvatar opened on the success path.
     */
    override fun refresh() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker handles the result first, which is how a finished crop reaches onCropResult.
        imagePicker.handleActivityResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        // Each row shows its value and hides its mark when AccountManager has one; otherwise it
        // clears the text and shows the mark. Because this runs on every resume, the rows follow
        // whatever AccountManager holds at that moment.
        fullNameText?.let {
            val name = if (!TextUtils.isEmpty(AccountManager.userInfo?.fullname)) {
                mNameMark?.visibility = View.GONE
                AccountManager.userInfo?.fullname
            } else {
                mNameMark?.visibility = View.VISIBLE
                ""
            }
            it.text = name
        }

        emailText?.let {
            val email = if (!TextUtils.isEmpty(AccountManager.userInfo?.email)) {
                mEmailMark?.visibility = View.GONE
                AccountManager.userInfo?.email
            } else {
                mEmailMark?.visibility = View.VISIBLE
                ""
            }
            it.text = email
        }

        telText?.let {
            // Built as "+code number", e.g. phoneCode 44 and phoneNumber 7700 give "+44 7700".
            val tel = if (!TextUtils.isEmpty(AccountManager.userInfo?.phoneNumber)) {
                mTelMark?.visibility = View.GONE
                "+${AccountManager.userInfo?.phoneCode} ${AccountManager.userInfo?.phoneNumber}"
            } else {
                mTelMark?.visibility = View.VISIBLE
                ""
            }
            it.text = tel
        }
        // super.onResume runs after the rows are refreshed, not before.
        super.onResume()
    }

}
