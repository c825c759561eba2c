/*
 * Keeps the token bill list and a has-more flag as view state, and refills them from one
 * repository request each time getTokenBillList is called. Any failure clears the list and the
 * flag.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import androidx.lifecycle.MutableLiveData

import com.ai.writingassistant.superrobot.model.main.TokenBillInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail
import com.selvenor.ext.toast

class TokenBillChildFragmentViewModel : BaseViewModel() {

    /**
     * Null means the last request failed; observers get either a page's list or null.
     */
    var tokenBillList = MutableLiveData<MutableList<TokenBillInfo>>()
    var hasMore = false

    /**
     * The two arguments are passed to the repository in this order. Each call replaces the
     * previous page instead of appending to it.
     */
    fun getTokenBillList(type: String, id: String) {
        launch({
            val res = AIWritingRepository.getInstance().getTokenBillList(
                type,
                id
            )
            if (res.fail(false)) {
                tokenBillList.value = null
                hasMore=false
                // Only code "503" shows the server message to the user, or nothing when the
                // message is null.
                if(res.code=="503"){
                    (res.message ?: "").toast()
                }
            } else {
                val itemList = res.data
                tokenBillList.value = itemList.list
                hasMore=itemList.has_more
            }
        }, {
            tokenBillList.value = null
            hasMore=false
        })
    }

}
