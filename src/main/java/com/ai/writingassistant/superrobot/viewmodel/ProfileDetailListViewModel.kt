/*
 * Runs the profile and art-zone screen actions: loading post lists and details, liking,
 * collecting, deleting, downloading, unlocking prompts, following and blocking. Each public method
 * hands a request to the base class's launch together with an error lambda. That lambda resets a
 * LiveData to null or false, or logs a failure event through ThinkUtil. The deleteType field must
 * be set before deletedArtZonesImage fails, because the error branch reads it at that moment.
 * followOthers and blockUser first show a loading popup, then pass it to both the request and the
 * error handler.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.PostLikeImageZoneInfo
import com.ai.writingassistant.superrobot.model.main.ArtZonesInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteArtZoneInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.model.main.PostOpenArtZoneCommentInfo
import com.ai.writingassistant.superrobot.model.main.PostOpenArtZoneDownloadInfo
import com.ai.writingassistant.superrobot.model.post.PostBlockUserInfo
import com.ai.writingassistant.superrobot.model.post.PostFollowOthersInfo
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.base.BaseViewModel
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup

class ProfileDetailListViewModel : BaseViewModel() {
    /**
     * Both getArtZonesFilterList and getArtZonesProfilePostList reset this to null on failure, so
     * an observer cannot tell which of the two list requests failed.
     */
    var artZonesInfo = MutableLiveData<ArtZonesInfo>()

    /**
     * Both getArtZonesInfo and unlockPrompts clear this on failure, so a failed prompt unlock
     * looks the same as a failed detail load.
     */
    var artZonesDetailsInfo = MutableLiveData<ArtZonesInfo.ListBean>()

    /**
     * Only downloadArtZonesImage's error lambda writes this in this class, setting it to null.
     */
    var artZonesChildInfo = MutableLiveData<ArtZonesInfo.ListBean>()


    var artZonesLikeCollectInfo = MutableLiveData<ArtZonesInfo.ListBean>()

    /**
     * Set to false when a delete, report or not-interested request fails.
     */
    var isDeleted = MutableLiveData<Boolean>()

    /**
     * Shared by openArtZonesComment and openArtZonesDownload; each sets it to false on failure.
     */
    var isTurn = MutableLiveData<Boolean>()

    /**
     * Only the delete error lambda reads this. "delete", "report" and "interested" each pick a
     * failure event; any other value logs no event.
     */
    var deleteType = ""

    var mImageDisplayInfos = MutableLiveData<List<ArtZonesInfo.ListBean>>()

    var followerStatus = MutableLiveData<Int>()

    var blockStatus = MutableLiveData<Int>()

    fun getArtZonesFilterList(page: String, order: String, user_id: String) {
        launch({ getArtZonesFilterListRequest(page, order, user_id) }, {
            artZonesInfo.value = null
        })
    }

    fun getArtZonesProfilePostList(id: String, query_type: String, user_id: String) {
        launch({
            getArtZonesProfilePostListRequest(
                id,
                query_type,
                user_id
            )
        }, {
            artZonesInfo.value = null
        })
    }

    fun getArtZonesInfo(id: String) {
        launch({
            getArtZonesInfoRequest(
                id
            )
        }, {
            artZonesDetailsInfo.value = null
        })
    }

    fun likeArtZonesList(postLikeImageZoneInfo: PostLikeImageZoneInfo) {
        launch({ likeArtZonesListRequest(postLikeImageZoneInfo) }, {
            // Like and collect both post to artZonesLikeCollectInfo, so a null there can come from
            // either call.
            artZonesLikeCollectInfo.value = null
        })
    }

    fun collectArtZonesList(postLikeImageZoneInfo: PostLikeImageZoneInfo) {
        launch({
            collectArtZonesListRequest(
                postLikeImageZoneInfo,
                this
            )
        }, {
            artZonesLikeCollectInfo.value = null
        })
    }

    fun deletedArtZonesImage(postDeleteArtZoneInfo: PostDeleteArtZoneInfo) {
        launch({
            deleteArtZonesImageRequest(
                postDeleteArtZoneInfo,
                this
            )
        }, {
            isDeleted.value = false
            val e = it
            // The value is read when the failure arrives, not when the call is made, so changing
            // deleteType while a request is in flight changes which event is logged.
            when (deleteType) {
                "delete" -> {
                    ThinkUtil.postThink(
                        "android_artszone_post_edit_delete_fail", Pair(
                            "android_post_delete_fail_reason", e.errorMessage
                        )
                    )
                }

                "report" -> {
                    ThinkUtil.postThink(
                        "android_artszone_post_edit_report_fail", Pair(
                            "android_post_report_fail_reason", e.errorMessage
                        )
                    )
                }

                "interested" -> {
                    ThinkUtil.postThink(
                        "android_artszone_post_edit_notinterested_fail", Pair(
                            "android_post_notinterested_fail_reason", e.errorMessage
                        )
                    )
                }
            }
        })

    }

    fun downloadArtZonesImage(
        downloadArtZonesImage: PostDeleteQuestionInfo, isFirstPayDownload: Boolean = false
    ) {
        // The error lambda here only clears artZonesChildInfo, so a failed download logs no event
        // from this class.
        launch(
            { downloadArtZonesImageRequest(downloadArtZonesImage, this, isFirstPayDownload) },
            { artZonesChildInfo.value = null },
            false
        )
    }

    fun unlockPrompts(unlockPrompts: PostDeleteQuestionInfo) {
        launch(
            {
                // The unlock goes through a task object that gets this view model, instead of a
                // plain request function like the other calls.
                UnlockPromptsTask(unlockPrompts, this).execute()
            },
            {
                ThinkUtil.postThink("android_artszone_post_prompts_view_pay_fail",
                    Pair("reason_fail_prompts_pay_android", it.errorMessage ?: StringUtils.getString(R.string.rebot)))
                artZonesDetailsInfo.value = null
            }
        )
    }

    fun getImageHomeDisplay(ids: String, rand: String) {
        launch({
            getImageHomeDisplayRequest(
                ids,
                rand
            )
        }, {
            mImageDisplayInfos.value = null
        })
    }

    /**
     * Failure only flips isTurn to false; no event is logged and no other LiveData changes.
     */
    fun openArtZonesComment(postOpenArtZoneCommentInfo: PostOpenArtZoneCommentInfo) {
        launch({
            openArtZonesCommentRequest(
                postOpenArtZoneCommentInfo
            )
        }, {
            isTurn.value = false
        })
    }

    fun openArtZonesDownload(postOpenArtZoneDownloadInfo: PostOpenArtZoneDownloadInfo) {
        launch({
            OpenArtZonesDownloadTask(
                postOpenArtZoneDownloadInfo,
                this
            ).execute()
        }, {
            isTurn.value = false
        })
    }

    fun followOthers(postFollowOthersInfo: PostFollowOthersInfo) {
        // The popup cannot be closed by the back button or an outside tap, so it stays until the
        // code it is passed to closes it. It is shown before launch, so it is visible for the
        // whole request.
        val loadingPopWindow = XPopup.Builder(context).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).isLightNavigationBar(true)
            .isDestroyOnDismiss(true)
            .asCustom(LoadingPopWindow(activity, "")) as LoadingPopWindow
        loadingPopWindow.show()
        launch({
            followOthersRequest(
                postFollowOthersInfo,
                this,
                loadingPopWindow
            )
        }, {
            onFollowOthersError(it, loadingPopWindow)
        })
    }

    fun blockUser(postBlockUserInfo: PostBlockUserInfo) {
        // Builds and shows the same blocking loading popup as followOthers, before the block
        // request starts.
        val loadingPopWindow = XPopup.Builder(context).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).isLightNavigationBar(true)
            .isDestroyOnDismiss(true)
            .asCustom(LoadingPopWindow(activity, "")) as LoadingPopWindow
        loadingPopWindow.show()
        launch({
            blockUserRequest(
                postBlockUserInfo,
                this,
                loadingPopWindow
            )
        }, {
            // Unlike the follow error path, this handler also gets the view model itself along
            // with the popup.
            onBlockUserError(it, loadingPopWindow, this)
        })
    }
}
