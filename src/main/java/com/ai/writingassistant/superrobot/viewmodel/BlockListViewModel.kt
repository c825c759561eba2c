/*
 * Loads one page of blocked users and toggles a block, posting the outcomes through LiveData.
 * blockList gets the page or null. isHasMoreBlocks is set before each post, so observers read the
 * matching value. blockStatus gets the server's number or -1.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.FollowerInfo
import com.ai.writingassistant.superrobot.model.post.PostBlockUserInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.lxj.xpopup.XPopup
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class BlockListViewModel : BaseViewModel() {

    var blockList = MutableLiveData<MutableList<FollowerInfo>?>() //拉黑列表，null 表示失败
    var blockStatus = MutableLiveData<Int>() //拉黑状态，-1 表示失败，0 已解除
    var isHasMoreBlocks = false //拉黑列表是否还有更多的数据

    fun getBlockList(id: String, user_id: String, order: String, nickname: String) {
        launch({
            val resp = AIWritingRepository.getInstance().getBlockList(id, user_id, order, nickname)
            if (resp.fail()) {
                isHasMoreBlocks = false
                blockList.value = null
            } else {
                isHasMoreBlocks = resp.data.has_more
                blockList.value = resp.data.list
            }
        }, {
            isHasMoreBlocks = false
            blockList.value = null
        })
    }

    /**
     * 列表中的行保留在原处，只改变状态，以便再次拉黑
     */
    fun blockUser(postBlockUserInfo: PostBlockUserInfo) {
        // autoDismiss(false) keeps the loading popup up until a branch below dismisses it, whether
        // the call succeeds, returns a failed response or throws.
        val loadingPopupView = XPopup.Builder(context).hasShadowBg(false).autoDismiss(false)
            .asCustom(LoadingPopWindow(activity, "")) as LoadingPopWindow
        loadingPopupView.show()
        launch({
            val resp = AIWritingRepository.getInstance().blockUser(postBlockUserInfo)
            loadingPopupView.dismiss()
            // A failed response and a thrown error both post -1.
            blockStatus.value = if (resp.fail()) -1 else resp.data
        }, {
            loadingPopupView.dismiss()
            blockStatus.value = -1
        })
    }
}
