/*
 * show() puts the callback on a fresh instance before showing it. The message is read once from
 * the shared drama state when the dialog is built, so an empty state gives a dialog without text.
 */
package com.quavafen.template.pangrowth.drama

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quavafen.template.R
import com.quavafen.template.pangrowth.DramaApiHelper

/**
 * Tells that no further episode is out yet (the backend's update message); closing it calls back.
 */
class DramaUpdateNoticeDialog : DialogFragment() {
    private var onClose: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(DramaApiHelper.getUserDramaMsgData().value?.updateMsg)
            .setPositiveButton(R.string.drama_unlock_close, null)
            .create()

    /**
     * Every kind of dismissal, including the button, runs onClose once and then forgets it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
        onClose = null
    }

    companion object {
        fun show(fm: FragmentManager, onClose: () -> Unit) {
            val dialog = DramaUpdateNoticeDialog()
            dialog.onClose = onClose
            dialog.show(fm, DramaUpdateNoticeDialog::class.java.simpleName)
        }
    }
}
