/*
 * Loads a holiday event's details and claims its reward through the repository, publishing each
 * result into a LiveData the screen can observe. Both methods run their request inside the base
 * class's launch, passing a main block and an error block that sets the matching LiveData to null.
 * When the server signals the event is over, the code posts a "getHomeItem" event and shows a
 * popup whose confirm button finishes the activity.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.ChristmasInfo
import com.ai.writingassistant.superrobot.model.main.ChristmasResultInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener

class ChristmasActiveViewModel : BaseViewModel() {
    var mChristmasInfo = MutableLiveData<ChristmasInfo>()
    var mChristmasResultInfo = MutableLiveData<ChristmasResultInfo>()
    fun getChristmasInfo() {
        launch({
            val resp = AIWritingRepository.getInstance().getChristmasInfo()
            if (resp.fail()) {
                mChristmasInfo.value = null
            } else {
                // This is assigned before the null check, so observers also receive null when the
                // event has ended.
                mChristmasInfo.value = resp.data
                // No event data: the event has ended, refresh home and close the page on confirm
                if (resp.data == null) {
                    // Posted before the popup so other listeners can reload the home items while
                    // this screen is still open.
                    EventBusUtil.sendEvent(MessageEvent("getHomeItem"))
                    // With outside touch, back press and auto-dismiss all off, confirming is the
                    // only way out of the popup, and it closes the activity.
                    XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .autoDismiss(false)
                            .asCustom(
                                    NotifyPopWindow(activity,
                                            "The event has ended, please try next time.",
                                            OnConfirmListener {
                                                activity.finish()
                                            },
                                            0,
                                            "",
                                            false,
                                            StringUtils.getString(R.string.ok_string)))
                            .show()
                }
            }
        }, {
            // On a thrown error, observers see null just as they do for a failed response.
            mChristmasInfo.value = null
        })
    }

    fun getChristmasReward() {
        launch({
            val resp = AIWritingRepository.getInstance().getChristmasReward()
            // Unlike getChristmasInfo, this calls fail with false, so this method handles the
            // failure message itself below.
            if (resp.fail(false)) {
                mChristmasResultInfo.value = null
                // Code "500": the event has ended
                if (resp.code == "500") {
                    // A failure with code "500" counts as the event ending; any other failure code
                    // shows the server message, or an unknown-error text when the message is null,
                    // as a toast instead.
                    EventBusUtil.sendEvent(MessageEvent("getHomeItem"))
                    XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .autoDismiss(false)
                            .asCustom(
                                    NotifyPopWindow(activity,
                                            "The event has ended, please try next time.",
                                            OnConfirmListener {
                                                activity.finish()
                                            },
                                            0,
                                            "",
                                            false,
                                            StringUtils.getString(R.string.ok_string)))
                            .show()
                } else (resp.message ?: StringUtils.getString(com.selvenor.R.string.unknown_error)).toast()
                // Returning here skips the success assignment, so the result LiveData stays null
                // after any failure.
                return@launch
            }
            mChristmasResultInfo.value = resp.data
        }, {
            mChristmasResultInfo.value = null
        })
    }
}
