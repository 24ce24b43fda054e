/*
 * Runs a launch-and-return image flow. openCamera or openGallery starts a system activity under
 * its own request code, and the host activity must pass its onActivityResult calls to
 * handleActivityResult. A capture or pick result goes either straight to onImageChooseResult or,
 * when isCropEnabled is set, to cropImage. cropImage launches the crop activity with a new cache
 * file as its output, and that file is later decoded into a bitmap for onCropResult. captureUri
 * and cropUri carry the output locations from launch to result, so the same instance must handle
 * the result it launched.
 */
package com.prinofen.components.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import app.util2.ToastUtils
import app.util2.UriUtils
import com.valroto.one.support.framework.FoxRuntime
import com.prinofen.components.R
import app.util2.FilePathUtils
import java.io.File

/**
 * 图片选择工具，支持调用相机，选择相册图片，裁剪图片
 */
class ImagePicker {

  /**
   * handleActivityResult matches results by these codes, so the host should not use 100, 200 or
   * 300 for its own requests on the same activity.
   */
  companion object {
    private val REQUEST_CODE_CAPTURE = 100
    private val REQUEST_CODE_PICK = 200
    private val REQUEST_CODE_CROP = 300

    fun getCropRequestCode(): Int {
      return REQUEST_CODE_CROP
    }

    fun getCaptureRequestCode(): Int {
      return REQUEST_CODE_CAPTURE
    }

    fun getPickRequestCode(): Int {
      return REQUEST_CODE_PICK
    }
  }

  /**
   * The capture branch ignores the returned intent and reads the photo location from here, so this
   * must still hold the value openCamera set.
   */
  var captureUri = Uri.EMPTY
  /**
   * Stays Uri.EMPTY until cropImage runs; the crop branch decodes the bitmap from this URI.
   */
  var cropUri = Uri.EMPTY

  // 是否开启图片裁剪
  var isCropEnabled: Boolean = true
  var onCropResult: (Bitmap?) -> Unit = {}
  /**
   * By default shows a toast with the comm_cancel string, using the application context so it
   * needs no activity.
   */
  var onCancel: () -> Unit = {
    ToastUtils.showText(FoxRuntime.application, FoxRuntime.application.getString(R.string.comm_cancel))
  }
  var onImageChooseResult: (Uri) -> Unit = {}

  private fun cropImage(activity: Activity, uri: Uri) {
    // The timestamp gives each crop its own file, and the empty file exists before launch so the
    // crop activity has a target to write into.
    val outFile = File(activity.externalCacheDir, "crop_image_temp_${System.currentTimeMillis()}.png")
    if (outFile.exists()) {
      outFile.delete()
    }
    outFile.createNewFile()

    this.cropUri = Uri.fromFile(outFile)

    val intent = Intent("com.android.camera.action.CROP")
    intent.setDataAndType(uri, "image/*")
    // On API 24 and later this lets the crop activity read a content URI source, such as the one
    // openCamera builds.
    if (Build.VERSION.SDK_INT >= 24) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    // 设置裁剪
    intent.putExtra("crop", "true")
    intent.putExtra("scale", true)
    intent.putExtra("aspectX", 1)
    intent.putExtra("aspectY", 1)
    // With return-data off, the cropped image is written to cropUri and not put in the result
    // intent; the crop branch reads it back from there.
    intent.putExtra("return-data", false)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
    intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
    intent.putExtra("noFaceDetection", true) // no face detection

    activity.startActivityForResult(intent, ImagePicker.getCropRequestCode())
  }

  /**
   * On API 19 and later, tries to map the picked URI to a file path and rebuild a URI with
   * UriUtils, falling back to the original URI when no path is found; the !! throws if the result
   * has no data URI.
   */
  private fun resolveImageUri(activity: Activity, intent: Intent): Uri {
    if (Build.VERSION.SDK_INT >= 19) {
      val realPath = FilePathUtils.getPath(activity, intent.data)
      return if (TextUtils.isEmpty(realPath)) {
        intent.data!!
      } else {
        UriUtils.getCompatUriFromFile(activity, realPath)
      }
    } else {
      return intent.data!!
    }
  }

  fun openCamera(activity: Activity?) {
    activity ?: return
    val intent = Intent()
    intent.action = MediaStore.ACTION_IMAGE_CAPTURE
    intent.addCategory(Intent.CATEGORY_DEFAULT)

    val outFile = File(activity.externalCacheDir, "image_temp_${System.currentTimeMillis()}.png")
    if (outFile.exists()) {
      outFile.delete()
    }
    outFile.createNewFile()

    if (Build.VERSION.SDK_INT >= 24) {
      intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }
    // This URI is where the camera writes the photo, and it is what cropImage or
    // onImageChooseResult later receive.
    this.captureUri = UriUtils.getCompatUriFromFile(activity, outFile.absolutePath)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
    activity.startActivityForResult(intent, ImagePicker.getCaptureRequestCode())
  }

  fun openGallery(activity: Activity?) {
    activity ?: return
    val intent = Intent()
    intent.action = Intent.ACTION_GET_CONTENT
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    intent.type = "image/*"
    if (Build.VERSION.SDK_INT >= 24) {
      intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }
    activity.startActivityForResult(intent, ImagePicker.getPickRequestCode())
  }

  /**
   * 在 activity 的 onActivityResult 方法中处理相机、相册的返回值
   */
  fun handleActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
    activity ?: return
    // Request codes other than the three are ignored, so the host can forward every result here.
    when (requestCode) {
      ImagePicker.getCaptureRequestCode() -> {
        if (resultCode == Activity.RESULT_OK) {
          if (isCropEnabled) {
            cropImage(activity, captureUri)
          } else {
            onImageChooseResult.invoke(captureUri)
          }
        } else {
          onCancel.invoke()
        }
      }
      ImagePicker.getPickRequestCode() -> {
        if (resultCode == Activity.RESULT_OK && data != null) {
          val srcUri = resolveImageUri(activity, data)
          if (isCropEnabled) {
            cropImage(activity, srcUri)
          } else {
            onImageChooseResult.invoke(srcUri)
          }
        } else {
          onCancel.invoke()
        }
      }
      ImagePicker.getCropRequestCode() -> {
        if (resultCode == Activity.RESULT_OK) {
          // decodeStream returns null when the file cannot be decoded, which is why onCropResult
          // takes a nullable Bitmap.
          val bitmap = BitmapFactory.decodeStream(activity.contentResolver.openInputStream(cropUri))
          onCropResult.invoke(bitmap)
        } else {
          onCancel.invoke()
        }
      }
    }
  }
}
