/*
 * Builds the fragment's dialog itself instead of using a content view. onCreateDialog creates a
 * NoLeakDialog with the style property, inflates the layout through data binding into binding, and
 * sets it as the content. It then applies the open appearance properties to the window before
 * handing off to onBindView. binding is only usable from onCreateDialog onward.
 */
package com.selvenor.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.selvenor.R
import com.selvenor.widget.NoLeakDialog

abstract class DbDialogFragment<VB : ViewDataBinding> : DialogFragment() {

    lateinit var binding: VB

    abstract fun getLayout(): Int

    /**
     * These properties are read once inside onCreateDialog. Overrides must be in place by then,
     * and later changes do not affect a dialog that is already shown.
     */
    open var backgroundColor: Int = Color.TRANSPARENT
    open var gravity: Int = Gravity.BOTTOM
    open var isEnableCanceledOnTouchOutside: Boolean = true
    open var dimAmount: Float = 0.5f
    open var width: Int = WindowManager.LayoutParams.MATCH_PARENT
    open var style: Int = R.style.BottomDialog


    @SuppressLint("ServiceCast")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = NoLeakDialog(requireActivity(),style).apply {
            setHostFragmentReference(this@DbDialogFragment)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The layout is inflated with no parent, so the dialog's size and position come from
            // the window attributes set below.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(this@DbDialogFragment.requireActivity()),
                getLayout(),
                null,
                false
            )
            setContentView(binding.root)
            setCanceledOnTouchOutside(this@DbDialogFragment.isEnableCanceledOnTouchOutside)
        }

        // If the dialog has no window, all styling is skipped and the dialog keeps its theme
        // defaults.
        dialog.window?.let {
            val attributes = it.attributes
            dialog.window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
            attributes.gravity = gravity
            attributes.alpha = 1.0f
            attributes.dimAmount = dimAmount
            attributes.width = width
            it.attributes = attributes
            // FLAG_DIM_BEHIND makes dimAmount take effect. For example, the default of 0.5 darkens
            // what lies behind the dialog to half.
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // onCreateDialog runs before the fragment view is created, so view is normally null here.
        // Subclasses should work through binding instead.
        onBindView(view, savedInstanceState)
        return dialog

    }


    abstract fun onBindView(view: View?,  savedInstanceState: Bundle?)
}
