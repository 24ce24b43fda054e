/*
 * Switches one dialog layout between three looks, initial, error and success, by changing both
 * images and the text together. The binding is inflated once and reused, so each state method
 * simply overwrites what the previous one set. prepare runs in init, so a new dialog opens in the
 * initial look. Callers drive the states from fingerprint results and call prepare to reset after
 * an error.
 */
package com.valroto.one.toolkit.biometrics

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.delegate.ui.FingerprintDialogBinding
import com.valroto.one.delegate.R

/**
 * Prompt shown while a fingerprint is awaited. The unlock button cancels it, which callers treat
 * as "enter the PIN instead".
 */
class FingerprintDialog(context: Context) : Dialog(context) {

    private val binding = FingerprintDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // cancel() rather than dismiss(), so a listener set with setOnCancelListener fires.
        binding.unlock.setOnClickListener { cancel() }
        prepare()
    }

    /**
     * Back to the initial "touch the sensor" state.
     */
    fun prepare() {
        binding.fingerprintBack.setImageResource(R.drawable.fingerprint_back)
        binding.fingerprintIcon.setImageResource(R.drawable.fingerprint)
        binding.fingerprintContent.setText(R.string.fingerprint_content)
    }

    fun showMessage(message: String?) {
        binding.fingerprintBack.setImageResource(R.drawable.fingerprint_error_back)
        binding.fingerprintIcon.setImageResource(R.drawable.fingerprint_error)
        binding.fingerprintContent.text = message
    }

    fun showSuccess() {
        binding.fingerprintBack.setImageResource(R.drawable.fingerprint_success_back)
        binding.fingerprintIcon.setImageResource(R.drawable.fingerprint_success)
        binding.fingerprintContent.setText(R.string.comm_succ)
    }
}
