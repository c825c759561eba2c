/*
 * Process-wide in-memory state that screens share: LiveData holders that observers watch, plus
 * plain vars and lists that are read and written directly. Nothing here is persisted, so every
 * value returns to its default when the process restarts.
 */
package com.ai.writingassistant.superrobot.data

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.ChoiceLineArtInfo
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo

/**
 * 全局缓存：登录用户、活动倒计时与各页面间传递的选择状态
 */
object DataCache {

    /**
     * 当前用户，未登录时为 null
     */
    @JvmField
    val cacheUserInfo = MutableLiveData<UserInfo>()

    fun getCacheUserInfo(): MutableLiveData<UserInfo> = cacheUserInfo

    /**
     * 活动剩余秒数（AIApplication.startTime 每秒更新）
     */
    @JvmField
    val cacheUserTime = MutableLiveData<String>()

    fun getCacheUserTime(): MutableLiveData<String> = cacheUserTime

    /**
     * 正在恢复购买
     */
    var isRestore = false

    var choicePayType = ""

    /**
     * 从历史图片中为角色选图
     */
    var mIsRoleChoice = false

    /**
     * There is no initial value, so observers receive nothing until a caller sets it.
     */
    val imageRoleChoiceId = MutableLiveData<String>()

    val imageRoleChoiceImage = MutableLiveData<String>()

    /**
     * 已选的正向 / 反向提示词
     */
    val mImagePromText: MutableList<String> = mutableListOf()

    /**
     * Like mImagePromText, one list instance lives for the whole process and keeps its entries
     * until a caller removes them.
     */
    val mImageNegativeText: MutableList<String> = mutableListOf()

    /**
     * 历史页是否全选
     */
    val iSelectedAllHistory = MutableLiveData<Boolean>()

    /**
     * Plain vars are not observable; readers see a change only when they read the var again.
     */
    var isMainImagePro = false

    /**
     * 正在查看的个人主页的用户 id
     */
    var currProfileUserId: String? = null

    var showRoleTips2 = false

    var changeHistory = false

    var notPlayAfterAd = false

    /**
     * 登录时服务器给出的版本号与成长币 (LoginInfo.version / growth_coin)
     */
    var lastVersion: String? = null

    var growth_coin: String? = null

    /**
     * 换脸两个槽位当前选中的图片，重新进入换脸页时恢复
     */
    var selectedFaceChange1Info: ChoiceLineArtInfo? = null

    var selectedFaceChange2Info: ChoiceLineArtInfo? = null

    /**
     * 最近一次提交换脸的目标图
     */
    var choiceCommitCropUri: Uri? = null

    /**
     * 历史页两个标签（type 1 / type 2）当前显示的列表
     */
    val imageHistory1 = MutableLiveData<MutableList<ImageResultInfo>>()

    val imageHistory2 = MutableLiveData<MutableList<ImageResultInfo>>()
}
