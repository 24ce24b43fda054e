/*
 * Lets the user set a username and an avatar, with a bottom popup to take a photo or pick one from
 * the gallery. A picked image comes back through onActivityResult to the imagePicker, then to its
 * onCropResult callback, and then to onImagePicked. onImagePicked saves the bitmap to a file,
 * uploads it as multipart data and passes the returned view value to the presenter. The confirm
 * button sends the typed name to the presenter. The activity is its own view, since getView
 * returns this. A shared LoadingDialog is shown before each request and closed in onFailure,
 * onError, cancelOrder or loadOrders.
 */
package com.valroto.one.account.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import app.account.AccountManager
import app.account.settings.OrderContract
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import app.image.ImageLoaderHolder
import app.util2.DensityUtils
import com.valroto.one.AccountImpl
import com.valroto.one.account.R
import com.valroto.one.account.UserInfoV2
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
import io.reactivex.functions.Consumer
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class SetProfileActivity : MVPActivity<OrderContract.OrderPresenter, OrderContract.OrderView>(),
    OrderContract.OrderPresenter {
    /**
     * Created eagerly, because loadData sets onCropResult on it and onActivityResult sends every
     * result through it.
     */
    val imagePicker: ImagePicker = ImagePicker()
    /**
     * These are lazy, so each findViewById runs on first access, which has to happen after the
     * content view is set.
     */
    val imagePickerDialog by lazy { ImagePickerPopupWindow(this) }
    val rxPermission by lazy { RxPermissions(this) }
    val confirmButton by lazy { findViewById<TextView>(R.id.tv_uploadinfo_start) }
    val avatarView by lazy { findViewById<RoundedImageView>(R.id.iv_uploadinfo_avatar) }
    val userNameInput by lazy { findViewById<EditText>(R.id.et_uploadinfo_username) }

    /**
     * Used as the error handler of the storage permission request in onImagePicked, so an error
     * there is dropped with no toast.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // do nothing
        }
    }

    /**
     * Works only once storage permission is granted; if it is refused, nothing is uploaded and no
     * message is shown. A null bitmap gives a null file through the safe call.
     */
    private fun onImagePicked(bitmap: Bitmap?) {
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                    if (aBoolean) {
                        LoadingDialog.getInstance().show(this@SetProfileActivity)
                        val file: File? = bitmap?.saveToFile(this@SetProfileActivity)
                        val client = APILoader().create(UtilsAPI::class.java)
                        val requestBody =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file)
                        val part =
                            MultipartBody.Part.createFormData("file", file?.name, requestBody)
                        val call = client.uploadFile(part)
                        call.enqueue(object : Callback<F1BaseResponse<UploadFileResult>> {
                            override fun onResponse(
                                call: Call<F1BaseResponse<UploadFileResult>>,
                                response: Response<F1BaseResponse<UploadFileResult>>
                            ) {
                                // Retrofit gives a null body for non-2xx responses, so those and
                                // responses without data are reported through onError.
                                response.body()?.let {
                                    it.data?.let {
                                        // The same view value is shown in the avatar and passed to
                                        // the presenter. The loading dialog is not closed on this
                                        // path.
                                        ImageLoaderHolder.loadUrl(avatarView, it.view)
                                        presenter.showOrderId(it.view)
                                    }
                                }
                                // This covers both a null body and a body with no data, and passes
                                // on the HTTP code and message.
                                if (response.body()?.data == null) {
                                    onError(response.code(), response.message())
                                }
                            }

                            override fun onFailure(
                                call: Call<F1BaseResponse<UploadFileResult>>,
                                t: Throwable
                            ) {
                                // The dialog is closed before the error handler runs, so a network
                                // failure does not leave it on screen.
                                LoadingDialog.getInstance().dismiss()
                                HttpErrorHandler.handleHttpError(t)
                            }
                        })
                    }
                }
            }, IgnoreErrorConsumer)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SetProfileActivity::class.java)
            // NEW_TASK lets callers start this screen from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_uploadinfo
    override fun initViews() {
        avatarView.setCornerRadius(DensityUtils.dp2px(80F).toFloat())
        AccountManager.userInfo?.let {
            // The return leaves initViews when the user has no avatar, so the layout's default
            // image stays.
            val avatar = it.avatar ?: return
            ImageLoaderHolder.loadUrl(avatarView, avatar)
        }
    }

    override fun initData() {
    }

    override fun cancelOrder() {
        // This callback closes the loading dialog and also notifies account listeners of the
        // change.
        LoadingDialog.getInstance().dismiss()
        AccountImpl.notifyAccountChanged()
    }

    override fun loadData() {
        confirmButton.setOnClickListener {
            // The TextWatcher disables the button while the field is empty, but this check still
            // catches a click made before any text has changed.
            if (TextUtils.isEmpty(userNameInput.text)) {
                showToast(getString(R.string.account_username_cant_empty))
                return@setOnClickListener
            }
            // The dialog stays up until cancelOrder, loadOrders or onError closes it.
            LoadingDialog.getInstance().show(this@SetProfileActivity)
            presenter.showOrderStatus(userNameInput.text.toString())
        }

        avatarView.setOnClickListener {
            // The popup listeners are set again on every avatar click, and each time they replace
            // the earlier ones.
            imagePickerDialog.setOnCameraClick {
                // A refused or failed camera permission request shows the same toast. The popup is
                // closed before the camera opens.
                rxPermission.request(Manifest.permission.CAMERA).subscribe({
                    if (it) {
                        if (imagePickerDialog.isShowing) {
                            imagePickerDialog.dismiss()
                        }
                        imagePicker.openCamera(this@SetProfileActivity)
                    } else {
                        showToast(getString(R.string.permission_denied_camera))
                    }

                }, {
                    showToast(getString(R.string.permission_denied_camera))
                })
            }
            imagePickerDialog.setOnGalleryClick {
                // The gallery path asks for storage permission and handles a refusal the same way
                // as the camera path.
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({
                        if (it) {
                            if (imagePickerDialog.isShowing) {
                                imagePickerDialog.dismiss()
                            }
                            imagePicker.openGallery(this@SetProfileActivity)
                        } else {
                            showToast(getString(R.string.permission_denied_storage))
                        }
                    }, {
                        showToast(getString(R.string.permission_denied_storage))
                    })

            }
            imagePickerDialog.setOnCancelClick {
                imagePickerDialog.dismiss()
            }
            // Set before showAtLocation so the bottom in-out animation applies when the popup
            // opens.
            imagePickerDialog.animationStyle = R.style.PopupWindowBottomInOutAnimation
            //第一个参数用于指定弹窗位置的参照view  后面两个参数是相对参照view的x,y方向的偏移量
            imagePickerDialog.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        }

        // The popup is closed if it is still showing, then the cropped bitmap goes on to be
        // uploaded.
        imagePicker.onCropResult = {
            if (imagePickerDialog.isShowing) {
                imagePickerDialog.dismiss()
            }
            onImagePicked(it)
        }

        userNameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button stays enabled only while the name field has text.
                confirmButton.isEnabled = !TextUtils.isEmpty(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun loadOrders() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker gets the result before super, so its camera, gallery and crop results reach
        // onCropResult.
        imagePicker.handleActivityResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        // Every error reported to this activity, including a failed upload response, closes the
        // loading dialog first.
        LoadingDialog.getInstance().dismiss()
        super.onError(errorCode, errorMsg)
    }

    override fun createPresenter(): OrderContract.OrderView = ModifyAccountPresenter()
    /**
     * The activity serves as its own view for the presenter made in createPresenter.
     */
    override fun getView(): OrderContract.OrderPresenter {
        return this
    }

}
