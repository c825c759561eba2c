/*
 * Backs the follower and following screens: two list loaders fill LiveData along with a has-more
 * flag, and three actions (a notification change, fan removal and a follow change) each show a
 * loading popup, call the repository and publish a result. Both list loaders send ownerId with
 * every request. Successful fan removals and follow changes also send a changeFollow EventBus
 * event and a changeFollowStatus handler message carrying the target user_id. Failures come out as
 * null lists, -1 statuses or false.
 */
package com.ai.writingassistant.superrobot.viewmodel

import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.FollowerInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteFansInfo
import com.ai.writingassistant.superrobot.model.post.PostFollowOthersInfo
import com.ai.writingassistant.superrobot.model.post.PostOthersNotificationInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.HandlerController
import com.lxj.xpopup.XPopup

class FollowFansViewModel: BaseViewModel() {

    /**
     * Null here means the last load failed, which observers must tell apart from an empty list.
     */
    var followerList=MutableLiveData<MutableList<FollowerInfo>?>() //粉丝列表
    var followingList=MutableLiveData<MutableList<FollowerInfo>?>() //关注列表
    /**
     * Holds the reply's data on success and -1 on any failure.
     */
    var notificationStatus=MutableLiveData<Int>() //变更通知状态
    var followerStatus=MutableLiveData<Int>() //关注状态
    var isDeleteSuccess=MutableLiveData<Boolean>() //删除粉丝接口是否成功

    var isHasMoreFollowers= false //粉丝列表是否还有更多的数据
    var isHasMoreFollowing= false //关注列表是否还有更多的数据
    /**
     * Passed as the last argument of both list requests and read when each request is built, so it
     * must be set before either loader is called.
     */
    var ownerId = "" //查看谁的列表（空为自己）

    fun getFollowersList(id: String, user_id: String, order: String, nickname: String) {
        launch(
            {

                // Each call replaces followerList with the returned list instead of appending to
                // it.
                val followerListResponse= AIWritingRepository.getInstance().getFollowersList(id,user_id,order,nickname,ownerId)
                if(fail(followerListResponse)){
                    isHasMoreFollowers=false
                    followerList.value=null
                }else{
                    isHasMoreFollowers=followerListResponse.data.has_more
                    followerList.value=followerListResponse.data.list
                }
            },{
                // The second block passed to launch clears the same state as a failed reply, so
                // observers see one failure shape.
                isHasMoreFollowers=false
                followerList.value=null

            }
        )
    }

    fun getFollowingList(id: String, user_id: String, order: String, nickname: String) {
        launch(
            {

                // Mirrors getFollowersList, but writes to the following list and its flag.
                val followingListResponse=AIWritingRepository.getInstance().getFollowingList(id,user_id,order,nickname,ownerId)

                if(fail(followingListResponse)){
                    isHasMoreFollowing=false
                    followingList.value=null
                }else{
                    isHasMoreFollowing=followingListResponse.data.has_more
                    followingList.value=followingListResponse.data.list
                }
            },{
                isHasMoreFollowing=false
                followingList.value=null
            }
        )
    }
    fun changeOthersNotification(postOthersNotificationInfo: PostOthersNotificationInfo){
        // Because autoDismiss is false, the popup stays until a branch below dismisses it, and
        // every branch in this method does.
        var loadingPopupView = XPopup.Builder(context).hasShadowBg(false).autoDismiss(false)
            .enableDrag(true)
            .asCustom(LoadingPopWindow(activity,"")) as LoadingPopWindow
        loadingPopupView.show()
        launch(
            {

                val notificationStatusData=  AIWritingRepository.getInstance().changeOthersNotification(postOthersNotificationInfo)

                if(fail(notificationStatusData)){
                    // -1 marks failure, while a successful reply's data is posted unchanged.
                    notificationStatus.value=-1
                }else{
                    notificationStatus.value=notificationStatusData.data
                }
                loadingPopupView.dismiss()
            },{
                notificationStatus.value=-1
                loadingPopupView.dismiss()
            }
        )
    }

    fun deleteFans(postDeleteFansInfo: PostDeleteFansInfo){
        var loadingPopupView = XPopup.Builder(context).hasShadowBg(false).autoDismiss(false)
            .enableDrag(true)
            .asCustom(LoadingPopWindow(activity,"")) as LoadingPopWindow
        loadingPopupView.show()
        launch(
            {
                // Like the other two actions, this builds its own popup per call, so overlapping
                // calls each show and dismiss their own.
                val deleteStatus=  AIWritingRepository.getInstance().deleteFans(postDeleteFansInfo)

                if(fail(deleteStatus)) {
                    // A failed reply sends no broadcasts and only reports false.
                    isDeleteSuccess.value=false
                    loadingPopupView.dismiss()
                }else{
                    loadingPopupView.dismiss()
                    //EventBus发送关注变更事件
                    val messageEvent = MessageEvent("changeFollow")
                    EventBusUtil.sendEvent(messageEvent)
                    //发送关注状态改变
                    val message = Message.obtain()
                    // Receivers get the removed user's id in obj and 0 in arg1.
                    message.obj = postDeleteFansInfo.user_id
                    message.arg1 = 0
                    HandlerController.sendMessage("changeFollowStatus", message)
                    // Set only after both broadcasts have been sent.
                    isDeleteSuccess.value=true
                }

            },{
                loadingPopupView.dismiss()
                isDeleteSuccess.value=false
            }
        )
    }
    fun followOthers(postFollowOthersInfo: PostFollowOthersInfo){
        var loadingPopupView = XPopup.Builder(context).hasShadowBg(false).autoDismiss(false)
            .enableDrag(true)
            .asCustom(LoadingPopWindow(activity,"")) as LoadingPopWindow
        loadingPopupView.show()
        launch(
            {
                val followOtherStatus= AIWritingRepository.getInstance().followOthers(postFollowOthersInfo)
                if(fail(followOtherStatus)){
                    // A failed reply sends neither broadcast.
                    followerStatus.value=-1
                    loadingPopupView.dismiss()
                }else{
                    loadingPopupView.dismiss()
                    // No status in the answer stands for the status that was asked for.
                    followerStatus.value= followOtherStatus.data ?: postFollowOthersInfo.status
                    //EventBus发送关注变更事件
                    val messageEvent = MessageEvent("changeFollow")
                    EventBusUtil.sendEvent(messageEvent)
                    //发送关注状态改变
                    val message = Message.obtain()
                    message.obj = postFollowOthersInfo.user_id
                    // Listeners of "changeFollowStatus" always get an int.
                    message.arg1 = followOtherStatus.data ?: postFollowOthersInfo.status
                    // For example, a request with status 1 and reply data null sends arg1 1, and
                    // followerStatus also holds 1, while reply data 0 gives 0 in both.
                    HandlerController.sendMessage("changeFollowStatus", message)
                }
            },{
                // Like a failed reply, the error path sends neither broadcast.
                loadingPopupView.dismiss()
                followerStatus.value=-1
            }
        )
    }

}
