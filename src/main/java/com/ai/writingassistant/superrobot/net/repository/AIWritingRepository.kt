/*
 * Wraps AIWritingApi as a singleton that callers reach through getInstance. Each read method turns
 * its arguments into string pairs and passes them through signed. That adds a timestamp, a nonce
 * and a NetUtils.convertSign signature before the map becomes the query string. Most write methods
 * pass their post model to the api as given; getChristmasReward builds its own empty model. Every
 * method is a one-line suspend delegate with no try block, so a BaseResp, an empty page, a null
 * payload or an exception reaches the caller unchanged. The only shared state is the companion's
 * api proxy.
 */
package com.ai.writingassistant.superrobot.net.repository

import com.ai.writingassistant.superrobot.model.PostLikeImageZoneInfo
import com.ai.writingassistant.superrobot.model.main.ActiveImageListInfo
import com.ai.writingassistant.superrobot.model.main.ActiveMainInfo
import com.ai.writingassistant.superrobot.model.main.ActiveRankingInfo
import com.ai.writingassistant.superrobot.model.main.ArtZonesInfo
import com.ai.writingassistant.superrobot.model.main.ChangeFavoriteNameResultInfo
import com.ai.writingassistant.superrobot.model.main.ChatGpt4ResultInfo
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.main.ChristmasInfo
import com.ai.writingassistant.superrobot.model.main.ChristmasResultInfo
import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.ai.writingassistant.superrobot.model.main.FavoriteMainInfo
import com.ai.writingassistant.superrobot.model.main.FollowerListInfo
import com.ai.writingassistant.superrobot.model.main.ChartBodyInfo
import com.ai.writingassistant.superrobot.model.main.HomeItemInfo
import com.ai.writingassistant.superrobot.model.main.ImageHeadBannerInfo
import com.ai.writingassistant.superrobot.model.main.ImageHistoryPageInfo
import com.ai.writingassistant.superrobot.model.main.LoginInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteArtZoneInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.model.main.PostOpenArtZoneCommentInfo
import com.ai.writingassistant.superrobot.model.main.PostOpenArtZoneDownloadInfo
import com.ai.writingassistant.superrobot.model.main.RankingInfo
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsInfo
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsMainInfo
import com.ai.writingassistant.superrobot.model.main.TokenBillPageInfo
import com.ai.writingassistant.superrobot.model.main.UpGradeInfo
import com.ai.writingassistant.superrobot.model.main.UpVerifyPostInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.model.post.LoginDevicePostInfo
import com.ai.writingassistant.superrobot.model.post.LoginEmailPostInfo
import com.ai.writingassistant.superrobot.model.post.PostActiveImageInfo
import com.ai.writingassistant.superrobot.model.post.PostAddToFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostBindEmailInfo
import com.ai.writingassistant.superrobot.model.post.PostBlockUserInfo
import com.ai.writingassistant.superrobot.model.post.PostChangeFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostChangeSenInfo
import com.ai.writingassistant.superrobot.model.post.PostChartInfo
import com.ai.writingassistant.superrobot.model.post.PostChatRolePreferenceInfo
import com.ai.writingassistant.superrobot.model.post.PostCollectedRoleInfo
import com.ai.writingassistant.superrobot.model.post.PostCreateFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteFansInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteMostImageHistoryInfo
import com.ai.writingassistant.superrobot.model.post.PostEmailCodeInfo
import com.ai.writingassistant.superrobot.model.post.PostFollowOthersInfo
import com.ai.writingassistant.superrobot.model.post.PostGptReplyConfigInfo
import com.ai.writingassistant.superrobot.model.post.PostOthersNotificationInfo
import com.ai.writingassistant.superrobot.model.post.PostResetRoleChatInfo
import com.ai.writingassistant.superrobot.model.post.PostVoteActiveImageInfo
import com.ai.writingassistant.superrobot.model.post.SumbGpt4ChatPostInfo
import com.ai.writingassistant.superrobot.net.api.AIWritingApi
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.data.net.RetrofitFactory
import com.selvenor.data.protocol.BaseResp
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils
import java.util.HashMap

/**
 * Every call of the app on its server, except the uploads (AIWritingUpFIleRepository). Writes send
 * a signed post model; reads sign their arguments here, the same way the post models do.
 */
class AIWritingRepository {
    /**
     * Companion properties are set up when the companion is first touched. So the first
     * getInstance() also builds api, which is created eagerly rather than lazily.
     */
    companion object {
        /**
         * lazy in its default synchronized mode makes concurrent first calls create only one
         * repository.
         */
        private val repository: AIWritingRepository by lazy { AIWritingRepository() }

        /**
         * The constructor stays public, so other instances can exist. They all use the same api
         * because it lives in the companion.
         */
        fun getInstance(): AIWritingRepository = repository

        /**
         * Retrofit's create returns a proxy that turns each AIWritingApi call into a request. All
         * instances and threads share it, along with the base URL and client of
         * RetrofitFactory.instance.
         */
        val api: AIWritingApi = RetrofitFactory.instance.create(AIWritingApi::class.java)
    }

    /**
     * The arguments of a read plus one timestamp and nonce and the signature over all of them.
     */
    private fun signed(vararg params: Pair<String, String>): Map<String, String> {
        // Read once so the query and the signature get the same value. Reading it twice could send
        // one timestamp in the URL and sign another.
        val timestamp = TimeUtils.getTimes()
        // The same reasoning applies to the nonce: one value goes into both the query and
        // convertSign.
        val nonce = PhoneUtils.getRadomNonce()
        // Holds only the caller's arguments, which is the set the signature covers. If a key is
        // repeated, the later pair wins: signed("id" to "1", "id" to "2") sends and signs id=2.
        val map = HashMap<String, String>()
        params.forEach { map[it.first] = it.second }
        // This is a copy, so adding the three extra keys to query leaves map holding only the
        // caller's arguments for convertSign.
        val query = HashMap(map)
        query["timestamp"] = timestamp
        query["nonce"] = nonce
        // The signature is computed over the arguments, with timestamp and nonce passed alongside,
        // and does not cover itself. For signed() with no pairs, map is empty and the query holds
        // exactly timestamp, nonce and signature.
        query["signature"] = NetUtils.convertSign(map, timestamp, nonce)
        // A HashMap has no fixed iteration order, so the order of parameters in the URL may change
        // from call to call.
        return query
    }

    /**
     * The caller's account, read again (after login, bind, purchases, spending...).
     */
    suspend fun getUserInfo(): BaseResp<UserInfo> = api.getUserInfo(signed())

    /**
     * Sends one signed key, id.
     */
    suspend fun getArtZonesInfo(id: String): BaseResp<ArtZonesInfo.ListBean?> = api.getArtZonesInfo(signed("id" to id))

    /**
     * Both values go into the query and the signature as given. A fresh rand changes the signed
     * set like any other key.
     */
    suspend fun getImageHomeDisplay(ids: String, rand: String): BaseResp<List<ArtZonesInfo.ListBean>> = api.getImageHomeDisplay(signed("ids" to ids, "rand" to rand))

    /**
     * All three keys are always sent. An empty string still travels and is signed as an empty
     * value, not left out.
     */
    suspend fun getArtZonesFilterList(page: String, order: String, user_id: String): BaseResp<ArtZonesInfo> = api.getArtZonesFilterList(signed("page" to page, "order" to order, "user_id" to user_id))

    /**
     * Sends four signed keys, in the caller's argument order but without a fixed order in the URL.
     */
    suspend fun getArtZonesProfilePostList(id: String, query_type: String, user_id: String, page: String): BaseResp<ArtZonesInfo> = api.getArtZonesProfilePostList(signed("id" to id, "query_type" to query_type, "user_id" to user_id, "page" to page))

    /**
     * type "0" prompts, "1" downloads; id is the cursor ("0" = first page).
     */
    suspend fun getTokenBillList(type: String, id: String): BaseResp<TokenBillPageInfo> = api.getTokenBillList(signed("type" to type, "id" to id))

    /**
     * No arguments, so the query carries only the three signing keys.
     */
    suspend fun getZoneRankingInfo(): BaseResp<List<RankingInfo>> = api.getZoneRankingInfo(signed())

    /**
     * owner_id defaults to "" but is still put in the query and signed, so the server always
     * receives all five keys.
     */
    suspend fun getFollowersList(id: String, user_id: String, order: String, nickname: String, owner_id: String = ""): BaseResp<FollowerListInfo> = api.getFollowersList(signed("id" to id, "user_id" to user_id, "order" to order, "nickname" to nickname, "owner_id" to owner_id))

    /**
     * Uses the same five keys and the same empty owner_id default as getFollowersList, on the
     * following-list path.
     */
    suspend fun getFollowingList(id: String, user_id: String, order: String, nickname: String, owner_id: String = ""): BaseResp<FollowerListInfo> = api.getFollowingList(signed("id" to id, "user_id" to user_id, "order" to order, "nickname" to nickname, "owner_id" to owner_id))

    /**
     * This contest read and the next two each send their single value under the key query.
     */
    suspend fun getActiveInfo(query: String): BaseResp<ActiveMainInfo?> = api.getActiveInfo(signed("query" to query))

    suspend fun getActiveImageList(query: String): BaseResp<ActiveImageListInfo?> = api.getActiveImageList(signed("query" to query))

    suspend fun getActiveRanking(query: String): BaseResp<ActiveRankingInfo?> = api.getActiveRanking(signed("query" to query))

    /**
     * data is null once the event is over.
     */
    suspend fun getChristmasInfo(): BaseResp<ChristmasInfo?> = api.getChristmasInfo(signed())

    /**
     * No arguments; the query holds only the signing keys.
     */
    suspend fun getHomeItem(): BaseResp<List<HomeItemInfo>> = api.getHomeItem(signed())

    /**
     * index is the cursor ("0" = newest); types e.g. "[1,5,6]", "" = all.
     */
    suspend fun getImagesHistory(index: String, types: String): BaseResp<ImageHistoryPageInfo> = api.getImagesHistory(signed("index" to index, "types" to types))

    /**
     * No arguments; the reply is every folder as a mutable list.
     */
    suspend fun getFavoriteFile(): BaseResp<MutableList<FavoriteInfo>> = api.getFavoriteFile(signed())

    /**
     * favorite_folder_id, order and the cursor id are all signed, so each must be a string even
     * when numeric.
     */
    suspend fun getFavoriteDetailsList(order: String, id: String, favorite_folder_id: String): BaseResp<FavoriteMainInfo> = api.getFavoriteDetailsList(signed("order" to order, "id" to id, "favorite_folder_id" to favorite_folder_id))

    /**
     * No arguments, only the signing keys.
     */
    suspend fun getChatRoleConfig(): BaseResp<ChatRoleConfigInfo> = api.getChatRoleConfig(signed())

    /**
     * type "0" the app's characters, "1" the caller's own.
     */
    suspend fun getChatRoleList(type: String): BaseResp<MutableList<ChatRoleConfigInfo.CharacterBean>> = api.getChatRoleList(signed("type" to type))

    /**
     * No arguments; this call and getRoleChatPlayedList differ only in path and list type.
     */
    suspend fun getFavoriteRoleList(): BaseResp<MutableList<ChatRoleConfigInfo.CharacterBean>> = api.getFavoriteRoleList(signed())

    suspend fun getRoleChatPlayedList(): BaseResp<List<ChatRoleConfigInfo.CharacterBean>> = api.getRoleChatPlayedList(signed())

    /**
     * Sends one signed key, id. The reply type differs from the ChatGpt4ResultInfo that
     * postGpt4Chart returns.
     */
    suspend fun getChatGpt4Result(id: String): BaseResp<RoleChatDetailsInfo> = api.getChatGpt4Result(signed("id" to id))

    /**
     * Turns older than id ("0" = newest), newest first.
     */
    suspend fun getRoleChatDetailsHistory(conversation_id: String, id: String): BaseResp<RoleChatDetailsMainInfo?> = api.getRoleChatDetailsHistory(signed("conversation_id" to conversation_id, "id" to id))

    /**
     * Guest login: the account of this device, created on its first start.
     */
    suspend fun loginWithDevice(loginDevicePostInfo: LoginDevicePostInfo): BaseResp<LoginInfo> = api.loginWithDevice(loginDevicePostInfo)

    /**
     * Nothing is added here. The server receives this model exactly as serialized by the Retrofit
     * converter.
     */
    suspend fun loginWithEmails(loginEmailPostInfo: LoginEmailPostInfo): BaseResp<LoginInfo> = api.loginWithEmails(loginEmailPostInfo)

    /**
     * Declares no payload; only the envelope reports whether the call succeeded.
     */
    suspend fun sendCode(postEmailCodeInfo: PostEmailCodeInfo): BaseResp<Any?> = api.sendCode(postEmailCodeInfo)

    suspend fun bindEmail(postBindEmailInfo: PostBindEmailInfo): BaseResp<UserInfo> = api.bindEmail(postBindEmailInfo)

    /**
     * Passes the same model type that bindEmail takes to the reset-password path.
     */
    suspend fun resetPassword(postBindEmailInfo: PostBindEmailInfo): BaseResp<Any?> = api.resetPassword(postBindEmailInfo)

    /**
     * The LoginInfo in the reply may be null even when the call succeeds.
     */
    suspend fun upSubVerify(upVerifyPostInfo: UpVerifyPostInfo): BaseResp<LoginInfo?> = api.upSubVerify(upVerifyPostInfo)

    suspend fun changeSenInfo(postChangeSenInfo: PostChangeSenInfo): BaseResp<UserInfo> = api.changeSenInfo(postChangeSenInfo)

    /**
     * Like and collect take the same model; only the method chosen picks the path.
     */
    suspend fun likeArtZonesList(postLikeImageZoneInfo: PostLikeImageZoneInfo): BaseResp<ArtZonesInfo.ListBean?> = api.likeArtZonesList(postLikeImageZoneInfo)

    suspend fun collectArtZonesList(postLikeImageZoneInfo: PostLikeImageZoneInfo): BaseResp<ArtZonesInfo.ListBean?> = api.collectArtZonesList(postLikeImageZoneInfo)

    suspend fun openArtZonesComment(postOpenArtZoneCommentInfo: PostOpenArtZoneCommentInfo): BaseResp<Any?> = api.openArtZonesComment(postOpenArtZoneCommentInfo)

    suspend fun openArtZonesDownload(postOpenArtZoneDownloadInfo: PostOpenArtZoneDownloadInfo): BaseResp<Any?> = api.openArtZonesDownload(postOpenArtZoneDownloadInfo)

    /**
     * Passes a PostDeleteArtZoneInfo, not the PostDeleteQuestionInfo the history deletes use.
     */
    suspend fun deletedArtZonesImage(postDeleteArtZoneInfo: PostDeleteArtZoneInfo): BaseResp<Any?> = api.deletedArtZonesImage(postDeleteArtZoneInfo)

    /**
     * A POST despite the download name; the reply is the post's ListBean, which may be null.
     */
    suspend fun downloadArtZonesImage(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<ArtZonesInfo.ListBean?> = api.downloadArtZonesImage(postDeleteQuestionInfo)

    suspend fun unlockPrompts(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<ArtZonesInfo.ListBean?> = api.unlockPrompts(postDeleteQuestionInfo)

    /**
     * Follow, block and the notification switch return the server's Int payload unchanged.
     */
    suspend fun followOthers(postFollowOthersInfo: PostFollowOthersInfo): BaseResp<Int> = api.followOthers(postFollowOthersInfo)

    suspend fun blockUser(postBlockUserInfo: PostBlockUserInfo): BaseResp<Int> = api.blockUser(postBlockUserInfo)

    suspend fun changeOthersNotification(postOthersNotificationInfo: PostOthersNotificationInfo): BaseResp<Int> = api.changeOthersNotification(postOthersNotificationInfo)

    suspend fun deleteFans(postDeleteFansInfo: PostDeleteFansInfo): BaseResp<Any?> = api.deleteFans(postDeleteFansInfo)

    /**
     * The contest upload sends a JSON model, not a multipart form.
     */
    suspend fun uploadActiveImage(postActiveImageInfo: PostActiveImageInfo): BaseResp<Any?> = api.uploadActiveImage(postActiveImageInfo)

    suspend fun voteActiveImage(postVoteActiveImageInfo: PostVoteActiveImageInfo): BaseResp<ActiveImageListInfo.ListBean?> = api.voteActiveImage(postVoteActiveImageInfo)

    /**
     * One of eight delete wrappers sending the same PostDeleteQuestionInfo model; which history is
     * removed depends only on the method called.
     */
    suspend fun deleteImageHistory(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.deleteImageHistory(postDeleteQuestionInfo)

    suspend fun deleteImageMirrorHistory(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.deleteImageMirrorHistory(postDeleteQuestionInfo)

    suspend fun deleteLineArtHistory(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.deleteLineArtHistory(postDeleteQuestionInfo)

    suspend fun deleteImageRedrawHistory(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.deleteImageRedrawHistory(postDeleteQuestionInfo)

    suspend fun deleteHDHistory(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.deleteHDHistory(postDeleteQuestionInfo)

    suspend fun deleteFixFaceHistory(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.deleteFixFaceHistory(postDeleteQuestionInfo)

    suspend fun deleteHeaderChangeHistory(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.deleteHeaderChangeHistory(postDeleteQuestionInfo)

    suspend fun deleteArtImageHDHistory(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.deleteArtImageHDHistory(postDeleteQuestionInfo)

    /**
     * The only history delete with its own model type.
     */
    suspend fun deleteMostImageHistory(postDeleteMostImageHistoryInfo: PostDeleteMostImageHistoryInfo): BaseResp<Any?> = api.deleteMostImageHistory(postDeleteMostImageHistoryInfo)

    /**
     * Create and delete both return the whole folder list, so the caller can replace its list from
     * the reply.
     */
    suspend fun createFavorite(postCreateFavoriteInfo: PostCreateFavoriteInfo): BaseResp<MutableList<FavoriteInfo>> = api.createFavorite(postCreateFavoriteInfo)

    suspend fun deleteFavorite(postDeleteFavoriteInfo: PostDeleteFavoriteInfo): BaseResp<MutableList<FavoriteInfo>> = api.deleteFavorite(postDeleteFavoriteInfo)

    /**
     * Returns ChangeFavoriteNameResultInfo rather than the folder list.
     */
    suspend fun changeFavoriteName(postChangeFavoriteInfo: PostChangeFavoriteInfo): BaseResp<ChangeFavoriteNameResultInfo> = api.changeFavoriteName(postChangeFavoriteInfo)

    suspend fun addImageToFavorite(postAddToFavoriteInfo: PostAddToFavoriteInfo): BaseResp<Any?> = api.addImageToFavorite(postAddToFavoriteInfo)

    /**
     * Both chat-setting writes return the whole ChatRoleConfigInfo.
     */
    suspend fun setChatPreference(postChatRolePreferenceInfo: PostChatRolePreferenceInfo): BaseResp<ChatRoleConfigInfo> = api.setChatPreference(postChatRolePreferenceInfo)

    suspend fun setGptReply(postGptReplyConfigInfo: PostGptReplyConfigInfo): BaseResp<ChatRoleConfigInfo> = api.setGptReply(postGptReplyConfigInfo)

    suspend fun collectedRole(postCollectedRoleInfo: PostCollectedRoleInfo): BaseResp<Int> = api.collectedRole(postCollectedRoleInfo)

    /**
     * Returns ChatGpt4ResultInfo; getChatGpt4Result(id) returns RoleChatDetailsInfo instead.
     */
    suspend fun postGpt4Chart(sumbGpt4ChatPostInfo: SumbGpt4ChatPostInfo): BaseResp<ChatGpt4ResultInfo> = api.postGpt4Chart(sumbGpt4ChatPostInfo)

    /**
     * A POST carrying PostDeleteQuestionInfo; the reply may be null.
     */
    suspend fun getChatRoleImageRegenerate(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<RoleChatDetailsInfo?> = api.getChatRoleImageRegenerate(postDeleteQuestionInfo)

    suspend fun resetRoleChat(postResetRoleChatInfo: PostResetRoleChatInfo): BaseResp<Any?> = api.resetRoleChat(postResetRoleChatInfo)

    /**
     * UpGradeInfo comes from the model.main package; it is passed through like the post models.
     */
    suspend fun upGrade(upGradeInfo: UpGradeInfo): BaseResp<Any?> = api.upGrade(upGradeInfo)

    /**
     * The spin of the wheel has no fields: an empty signed body.
     */
    suspend fun getChristmasReward(): BaseResp<ChristmasResultInfo> = api.getChristmasReward(PostDeleteInfo())

    /**
     * The caller's past writings, newest first.
     */
    suspend fun getChartHistory(): BaseResp<ChartBodyInfo> = api.getChartHistory(signed())

    /**
     * Sends one signed key, id; the ListBean in the reply may be null.
     */
    suspend fun getChartDetails(id: String): BaseResp<ChartBodyInfo.ListBean?> = api.getChartDetails(signed("id" to id))

    /**
     * Shares PostDeleteQuestionInfo with the image-history deletes.
     */
    suspend fun deleteChart(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.deleteChart(postDeleteQuestionInfo)

    /**
     * A new writing for a card: it costs the card's coins (202 when too few) and joins the history.
     */
    suspend fun postChart(postChartInfo: PostChartInfo): BaseResp<ChartBodyInfo.ListBean?> = api.postChart(postChartInfo)

    /**
     * The caller's blocked users; id is the cursor ("0" = first page), filtered by user_id or nickname.
     */
    suspend fun getBlockList(id: String, user_id: String, order: String, nickname: String): BaseResp<FollowerListInfo> = api.getBlockList(signed("id" to id, "user_id" to user_id, "order" to order, "nickname" to nickname))

    /**
     * 艺术实验室：魔镜、线稿、重绘的配置，应用配置（换脸价格），上传后结果的轮询，付费风格的解锁
     */
    suspend fun getMirrorConfig(): BaseResp<com.ai.writingassistant.superrobot.model.MirrorConfigInfo?> = api.getMirrorConfig(signed())

    /**
     * Returns the same MirrorConfigInfo type as getMirrorConfig, from another path.
     */
    suspend fun getLineArtConfig(): BaseResp<com.ai.writingassistant.superrobot.model.MirrorConfigInfo?> = api.getLineArtConfig(signed())

    /**
     * No arguments; the payload may be null.
     */
    suspend fun getRedrawConfig(): BaseResp<com.ai.writingassistant.superrobot.model.main.RedrawConfigInfo?> = api.getRedrawConfig(signed())

    /**
     * The app configuration arrives as UpdateInfo, which may be null.
     */
    suspend fun getAppConfig(): BaseResp<com.ai.writingassistant.superrobot.model.main.UpdateInfo?> = api.getAppConfig(signed())

    /**
     * Two signed keys, id and type; callers must handle a null ImageResultInfo.
     */
    suspend fun getImageResult(id: String, type: String): BaseResp<com.ai.writingassistant.superrobot.model.main.ImageResultInfo?> = api.getImageResult(signed("id" to id, "type" to type))

    /**
     * Passes PostDeleteQuestionInfo unchanged to the unlock path.
     */
    suspend fun unlockImageStyles(postDeleteQuestionInfo: PostDeleteQuestionInfo): BaseResp<Any?> = api.unlockImageStyles(postDeleteQuestionInfo)

    /**
     * The home banners; each one's android_url names the page (and query) it opens.
     */
    suspend fun getHomeBanner(): BaseResp<List<ImageHeadBannerInfo>> = api.getHomeBanner(signed())
}
