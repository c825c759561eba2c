/*
 * A TextWatcher for the role-name field that shows the clear button while the name has text and
 * hides it when the name is empty.
 */
package com.ai.writingassistant.superrobot.view

import android.text.Editable
import android.text.TextWatcher
import com.ai.writingassistant.superrobot.databinding.ActivityRoleChartSetBinding
import com.ai.writingassistant.superrobot.utils.makeInVisible
import com.ai.writingassistant.superrobot.utils.makeVisible

/**
 * Holds the role setting screen's binding only to reach rlRoleNameClear.
 */
internal class NameTextWatcher(private val binding:ActivityRoleChartSetBinding):TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Only this callback acts: null or empty text hides the clear button, and any character shows
     * it.
     */
    override fun afterTextChanged(s: Editable?) {
        if(s==null||s.isEmpty()){
            binding.rlRoleNameClear.makeInVisible()
        }else{
            binding.rlRoleNameClear.makeVisible()
        }
    }
}
