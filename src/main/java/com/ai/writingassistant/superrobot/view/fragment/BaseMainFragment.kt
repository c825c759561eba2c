/*
 * Resets the shared resource configuration before every view is created, then leaves inflation to
 * BaseViewModelFragment, so subclasses only supply the binding and view model types.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.selvenor.base.BaseViewModel
import com.selvenor.base.BaseViewModelFragment

abstract class BaseMainFragment<DB : ViewDataBinding, VM : BaseViewModel> : BaseViewModelFragment<DB, VM>(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reset the resources to the default configuration before the view is created
        val resources: Resources = super.getResources()

        // setToDefaults sets fields such as fontScale back to 1, and updateConfiguration writes
        // them into the Resources object itself, so the change outlasts this fragment.
        val config = Configuration()
        config.setToDefaults()
        resources.updateConfiguration(config, resources.displayMetrics)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
