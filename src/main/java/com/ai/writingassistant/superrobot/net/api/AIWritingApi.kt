/*
 * Describes the app's server calls as a Retrofit interface. The proxy that AIWritingRepository
 * builds from RetrofitFactory turns each suspend method into one HTTP request on one relative
 * path. The reply is decoded into a BaseResp envelope that carries a typed payload. Read methods
 * take a ready-made string map that is spread into the query string. Write methods take a model
 * that the Retrofit converter serializes as the body, and upload methods take a prebuilt
 * MultipartBody that is sent as it is. The interface holds no state and adds nothing to its
 * arguments, and many calls share one body model and differ only by path.
 */
package com.ai.writingassistant.superrobot.net.api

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
import com.selvenor.data.protocol.BaseResp
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The server's endpoints. Reads are GET with the signed arguments as query (timestamp, nonce,
 * signature included); writes POST a signed post model as JSON; uploads POST a signed multipart form.
 */
interface AIWritingApi {

    // 账号与用户
    @POST("api/login_with_device")
    suspend fun loginWithDevice(@Body body: LoginDevicePostInfo): BaseResp<LoginInfo>

    /**
     * Every query key comes from the map alone. The request carries only what the caller put in,
     * so the map must already hold the signing fields.
     */
    @GET("api/get_user_info")
    suspend fun getUserInfo(@QueryMap params: Map<String, String>): BaseResp<UserInfo>

    /**
     * The reply type is LoginInfo, the same as loginWithDevice, so both login paths give callers
     * one shape to handle.
     */
    @POST("api/login_with_emails")
    suspend fun loginWithEmails(@Body body: LoginEmailPostInfo): BaseResp<LoginInfo>

    /**
     * BaseResp<Any?> declares no payload type, so callers can rely only on the envelope's own
     * fields.
     */
    @POST("api/send_code")
    suspend fun sendCode(@Body body: PostEmailCodeInfo): BaseResp<Any?>

    /**
     * The reply is a UserInfo, so the caller can refresh the account from this answer.
     */
    @POST("api/bind_email")
    suspend fun bindEmail(@Body body: PostBindEmailInfo): BaseResp<UserInfo>

    /**
     * Takes the same PostBindEmailInfo model as bindEmail. Only the path differs between the two
     * calls.
     */
    @POST("api/reset_password")
    suspend fun resetPassword(@Body body: PostBindEmailInfo): BaseResp<Any?>

    /**
     * The payload is declared nullable, so a reply may carry no LoginInfo and callers must check
     * for null.
     */
    @POST("api/up_sub_verify")
    suspend fun upSubVerify(@Body body: UpVerifyPostInfo): BaseResp<LoginInfo?>

    /**
     * Replies with a UserInfo, like bindEmail, so the account can be read from the answer.
     */
    @POST("api/change_sen_info")
    suspend fun changeSenInfo(@Body body: PostChangeSenInfo): BaseResp<UserInfo>

    // 艺术区
    @GET("api/get_art_zones_info")
    suspend fun getArtZonesInfo(@QueryMap params: Map<String, String>): BaseResp<ArtZonesInfo.ListBean?>

    /**
     * Returns a plain list of the same ListBean entries that getArtZonesInfo returns one at a
     * time.
     */
    @GET("api/get_image_home_display")
    suspend fun getImageHomeDisplay(@QueryMap params: Map<String, String>): BaseResp<List<ArtZonesInfo.ListBean>>

    /**
     * Returns the paged ArtZonesInfo wrapper. getArtZonesProfilePostList returns the same type, so
     * both lists share one decoded shape.
     */
    @GET("api/get_art_zones_filter_list")
    suspend fun getArtZonesFilterList(@QueryMap params: Map<String, String>): BaseResp<ArtZonesInfo>

    @GET("api/get_art_zones_profile_post_list")
    suspend fun getArtZonesProfilePostList(@QueryMap params: Map<String, String>): BaseResp<ArtZonesInfo>

    /**
     * Like and collect both send PostLikeImageZoneInfo and both answer with a ListBean that may be
     * null.
     */
    @POST("api/like_art_zones_list")
    suspend fun likeArtZonesList(@Body body: PostLikeImageZoneInfo): BaseResp<ArtZonesInfo.ListBean?>

    /**
     * Has the same body and reply type as likeArtZonesList; only the path differs.
     */
    @POST("api/collect_art_zones_list")
    suspend fun collectArtZonesList(@Body body: PostLikeImageZoneInfo): BaseResp<ArtZonesInfo.ListBean?>

    /**
     * Each of these two calls has its own body model, and neither declares a payload type.
     */
    @POST("api/open_art_zones_comment")
    suspend fun openArtZonesComment(@Body body: PostOpenArtZoneCommentInfo): BaseResp<Any?>

    @POST("api/open_art_zones_download")
    suspend fun openArtZonesDownload(@Body body: PostOpenArtZoneDownloadInfo): BaseResp<Any?>

    /**
     * The body is PostDeleteArtZoneInfo, a different model from the PostDeleteQuestionInfo used by
     * the history deletes.
     */
    @POST("api/deleted_art_zones_image")
    suspend fun deletedArtZonesImage(@Body body: PostDeleteArtZoneInfo): BaseResp<Any?>

    /**
     * Despite the name this is a POST with a body. PostDeleteQuestionInfo is the body model shared
     * with the history deletes, unlockPrompts, unlockImageStyles, deleteChart and
     * getChatRoleImageRegenerate.
     */
    @POST("api/download_art_zones_image")
    suspend fun downloadArtZonesImage(@Body body: PostDeleteQuestionInfo): BaseResp<ArtZonesInfo.ListBean?>

    /**
     * Answers with the post's ListBean, which may be null, just as downloadArtZonesImage does.
     */
    @POST("api/unlock_prompts")
    suspend fun unlockPrompts(@Body body: PostDeleteQuestionInfo): BaseResp<ArtZonesInfo.ListBean?>

    /**
     * One paged type serves every bill kind, and the kind is chosen only by the query map.
     */
    @GET("api/get_token_bill_list")
    suspend fun getTokenBillList(@QueryMap params: Map<String, String>): BaseResp<TokenBillPageInfo>

    @GET("api/get_zone_ranking_info")
    suspend fun getZoneRankingInfo(@QueryMap params: Map<String, String>): BaseResp<List<RankingInfo>>

    /**
     * The MultipartBody is used as the whole request body. Retrofit takes its content type and
     * boundary from the body itself, and the reply is the account as UserInfo.
     */
    @POST("api/commit_image_zones")
    suspend fun commitImageZones(@Body body: MultipartBody): BaseResp<UserInfo>

    // 关注、粉丝、拉黑
    @POST("api/follow_others")
    suspend fun followOthers(@Body body: PostFollowOthersInfo): BaseResp<Int>

    /**
     * Follow, block and the notification switch all answer with a bare Int payload.
     */
    @POST("api/block_user")
    suspend fun blockUser(@Body body: PostBlockUserInfo): BaseResp<Int>

    /**
     * Returns FollowerListInfo. getFollowingList and getBlockList return the same type, so all
     * three lists decode alike.
     */
    @GET("api/get_followers_list")
    suspend fun getFollowersList(@QueryMap params: Map<String, String>): BaseResp<FollowerListInfo>

    @GET("api/get_following_list")
    suspend fun getFollowingList(@QueryMap params: Map<String, String>): BaseResp<FollowerListInfo>

    /**
     * Answers with an Int, like followOthers and blockUser.
     */
    @POST("api/change_others_notification")
    suspend fun changeOthersNotification(@Body body: PostOthersNotificationInfo): BaseResp<Int>

    /**
     * Declares no payload type; only the envelope tells the caller whether the call succeeded.
     */
    @POST("api/delete_fans")
    suspend fun deleteFans(@Body body: PostDeleteFansInfo): BaseResp<Any?>

    // 比赛
    @GET("api/get_active_info")
    suspend fun getActiveInfo(@QueryMap params: Map<String, String>): BaseResp<ActiveMainInfo?>

    /**
     * This upload sends a JSON model, not a multipart form, unlike the submit_* and up_user_head
     * calls.
     */
    @POST("api/upload_active_image")
    suspend fun uploadActiveImage(@Body body: PostActiveImageInfo): BaseResp<Any?>

    /**
     * The payload is nullable, so callers must handle a null ActiveImageListInfo.
     */
    @GET("api/get_active_image_list")
    suspend fun getActiveImageList(@QueryMap params: Map<String, String>): BaseResp<ActiveImageListInfo?>

    /**
     * Answers with one ListBean of the list type, which may be null.
     */
    @POST("api/vote_active_image")
    suspend fun voteActiveImage(@Body body: PostVoteActiveImageInfo): BaseResp<ActiveImageListInfo.ListBean?>

    /**
     * The payload is nullable, like the other contest reads.
     */
    @GET("api/get_active_ranking")
    suspend fun getActiveRanking(@QueryMap params: Map<String, String>): BaseResp<ActiveRankingInfo?>

    // 圣诞转盘
    @GET("api/get_christmas_info")
    suspend fun getChristmasInfo(@QueryMap params: Map<String, String>): BaseResp<ChristmasInfo?>

    /**
     * A POST despite its get-prefixed name. Its body is PostDeleteInfo, and the reply is a
     * non-null ChristmasResultInfo.
     */
    @POST("api/get_christmas_reward")
    suspend fun getChristmasReward(@Body body: PostDeleteInfo): BaseResp<ChristmasResultInfo>

    /**
     * Returns a plain list of HomeItemInfo.
     */
    @GET("api/get_home_item")
    suspend fun getHomeItem(@QueryMap params: Map<String, String>): BaseResp<List<HomeItemInfo>>

    // 图片与历史
    @GET("api/get_images_history")
    suspend fun getImagesHistory(@QueryMap params: Map<String, String>): BaseResp<ImageHistoryPageInfo>

    /**
     * This and the next seven deletes share PostDeleteQuestionInfo as body and declare no payload;
     * only the path selects which history is touched.
     */
    @POST("api/delete_image_history")
    suspend fun deleteImageHistory(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    @POST("api/delete_image_mirror_history")
    suspend fun deleteImageMirrorHistory(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    @POST("api/delete_line_art_history")
    suspend fun deleteLineArtHistory(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    @POST("api/delete_image_redraw_history")
    suspend fun deleteImageRedrawHistory(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    @POST("api/delete_hd_history")
    suspend fun deleteHDHistory(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    @POST("api/delete_fix_face_history")
    suspend fun deleteFixFaceHistory(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    @POST("api/delete_header_change_history")
    suspend fun deleteHeaderChangeHistory(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    @POST("api/delete_art_image_hd_history")
    suspend fun deleteArtImageHDHistory(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    /**
     * Unlike the other history deletes, this one has its own body model,
     * PostDeleteMostImageHistoryInfo.
     */
    @POST("api/delete_most_image_history")
    suspend fun deleteMostImageHistory(@Body body: PostDeleteMostImageHistoryInfo): BaseResp<Any?>

    /**
     * This and the next three submit calls take a prebuilt multipart form and answer with a String
     * payload.
     */
    @POST("api/submit_face_change")
    suspend fun submitFaceChange(@Body body: MultipartBody): BaseResp<String>

    @POST("api/submit_image_change")
    suspend fun submitImageChange(@Body body: MultipartBody): BaseResp<String>

    @POST("api/submit_line_art")
    suspend fun submitLineArt(@Body body: MultipartBody): BaseResp<String>

    @POST("api/submit_redraw_art")
    suspend fun submitRedrawArt(@Body body: MultipartBody): BaseResp<String>

    /**
     * A multipart upload whose reply is the account as UserInfo.
     */
    @POST("api/up_user_head")
    suspend fun upUserHead(@Body body: MultipartBody): BaseResp<UserInfo>

    // 收藏夹
    @GET("api/get_favorite_file")
    suspend fun getFavoriteFile(@QueryMap params: Map<String, String>): BaseResp<MutableList<FavoriteInfo>>

    /**
     * Create and delete both answer with the whole folder list. The list is typed MutableList, so
     * callers may edit it in place.
     */
    @POST("api/create_favorite")
    suspend fun createFavorite(@Body body: PostCreateFavoriteInfo): BaseResp<MutableList<FavoriteInfo>>

    @POST("api/delete_favorite")
    suspend fun deleteFavorite(@Body body: PostDeleteFavoriteInfo): BaseResp<MutableList<FavoriteInfo>>

    /**
     * The only folder call with its own result type, ChangeFavoriteNameResultInfo.
     */
    @POST("api/change_favorite_name")
    suspend fun changeFavoriteName(@Body body: PostChangeFavoriteInfo): BaseResp<ChangeFavoriteNameResultInfo>

    /**
     * Declares no payload; only the envelope reports the outcome.
     */
    @POST("api/add_image_to_favorite")
    suspend fun addImageToFavorite(@Body body: PostAddToFavoriteInfo): BaseResp<Any?>

    /**
     * Returns FavoriteMainInfo, which differs from the FavoriteInfo list of getFavoriteFile.
     */
    @GET("api/get_favorite_details_list")
    suspend fun getFavoriteDetailsList(@QueryMap params: Map<String, String>): BaseResp<FavoriteMainInfo>

    // 角色聊天
    @GET("api/get_chat_role_config")
    suspend fun getChatRoleConfig(@QueryMap params: Map<String, String>): BaseResp<ChatRoleConfigInfo>

    /**
     * Replies with the full ChatRoleConfigInfo, the same type getChatRoleConfig reads. The caller
     * can take the new settings from the answer.
     */
    @POST("api/set_chat_preference")
    suspend fun setChatPreference(@Body body: PostChatRolePreferenceInfo): BaseResp<ChatRoleConfigInfo>

    /**
     * Also replies with the full ChatRoleConfigInfo.
     */
    @POST("api/set_gpt_reply")
    suspend fun setGptReply(@Body body: PostGptReplyConfigInfo): BaseResp<ChatRoleConfigInfo>

    /**
     * This call and getFavoriteRoleList return a MutableList of CharacterBean;
     * getRoleChatPlayedList declares a read-only List.
     */
    @GET("api/get_chat_role_list")
    suspend fun getChatRoleList(@QueryMap params: Map<String, String>): BaseResp<MutableList<ChatRoleConfigInfo.CharacterBean>>

    @GET("api/get_favorite_role_list")
    suspend fun getFavoriteRoleList(@QueryMap params: Map<String, String>): BaseResp<MutableList<ChatRoleConfigInfo.CharacterBean>>

    @GET("api/get_role_chat_played_list")
    suspend fun getRoleChatPlayedList(@QueryMap params: Map<String, String>): BaseResp<List<ChatRoleConfigInfo.CharacterBean>>

    /**
     * Answers with a bare Int.
     */
    @POST("api/collected_role")
    suspend fun collectedRole(@Body body: PostCollectedRoleInfo): BaseResp<Int>

    /**
     * A multipart upload that answers with one CharacterBean.
     */
    @POST("api/set_user_role")
    suspend fun setUserRole(@Body body: MultipartBody): BaseResp<ChatRoleConfigInfo.CharacterBean>

    /**
     * Answers with ChatGpt4ResultInfo, while getChatGpt4Result returns RoleChatDetailsInfo, a
     * different type.
     */
    @POST("api/post_gpt4_chart")
    suspend fun postGpt4Chart(@Body body: SumbGpt4ChatPostInfo): BaseResp<ChatGpt4ResultInfo>

    @GET("api/get_chat_gpt4_result")
    suspend fun getChatGpt4Result(@QueryMap params: Map<String, String>): BaseResp<RoleChatDetailsInfo>

    /**
     * A POST despite its get-prefixed name. It answers with a RoleChatDetailsInfo that may be
     * null.
     */
    @POST("api/get_chat_role_image_regenerate")
    suspend fun getChatRoleImageRegenerate(@Body body: PostDeleteQuestionInfo): BaseResp<RoleChatDetailsInfo?>

    /**
     * The payload is nullable, so an empty history can arrive as null.
     */
    @GET("api/get_role_chat_details_history")
    suspend fun getRoleChatDetailsHistory(@QueryMap params: Map<String, String>): BaseResp<RoleChatDetailsMainInfo?>

    /**
     * Declares no payload type.
     */
    @POST("api/reset_role_chat")
    suspend fun resetRoleChat(@Body body: PostResetRoleChatInfo): BaseResp<Any?>

    /**
     * The body model UpGradeInfo comes from the model.main package, not model.post.
     */
    @POST("api/up_grade")
    suspend fun upGrade(@Body body: UpGradeInfo): BaseResp<Any?>

    // 写作历史
    @GET("api/get_chart_history")
    suspend fun getChartHistory(@QueryMap params: Map<String, String>): BaseResp<ChartBodyInfo>

    /**
     * Returns a single ListBean of ChartBodyInfo, which may be null.
     */
    @GET("api/get_chart_details")
    suspend fun getChartDetails(@QueryMap params: Map<String, String>): BaseResp<ChartBodyInfo.ListBean?>

    @POST("api/delete_chart")
    suspend fun deleteChart(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    /**
     * Answers with the new ListBean, which may be null, the same type getChartDetails returns.
     */
    @POST("api/post_chart")
    suspend fun postChart(@Body body: PostChartInfo): BaseResp<ChartBodyInfo.ListBean?>

    /**
     * Returns FollowerListInfo, the same type as the follower and following lists.
     */
    @GET("api/get_block_list")
    suspend fun getBlockList(@QueryMap params: Map<String, String>): BaseResp<FollowerListInfo>

    // 艺术实验室：各工具的配置、结果轮询、风格解锁
    @GET("api/get_mirror_config")
    suspend fun getMirrorConfig(@QueryMap params: Map<String, String>): BaseResp<com.ai.writingassistant.superrobot.model.MirrorConfigInfo?>

    /**
     * Returns the same MirrorConfigInfo type as getMirrorConfig, under another path.
     */
    @GET("api/get_line_art_config")
    suspend fun getLineArtConfig(@QueryMap params: Map<String, String>): BaseResp<com.ai.writingassistant.superrobot.model.MirrorConfigInfo?>

    /**
     * Returns RedrawConfigInfo, a separate type from the mirror and line-art configs.
     */
    @GET("api/get_redraw_config")
    suspend fun getRedrawConfig(@QueryMap params: Map<String, String>): BaseResp<com.ai.writingassistant.superrobot.model.main.RedrawConfigInfo?>

    /**
     * Returns UpdateInfo from the app-config path; it may be null.
     */
    @GET("api/get_app_config")
    suspend fun getAppConfig(@QueryMap params: Map<String, String>): BaseResp<com.ai.writingassistant.superrobot.model.main.UpdateInfo?>

    /**
     * Returns ImageResultInfo, which may be null, so callers must handle a missing result.
     */
    @GET("api/get_image_result")
    suspend fun getImageResult(@QueryMap params: Map<String, String>): BaseResp<com.ai.writingassistant.superrobot.model.main.ImageResultInfo?>

    /**
     * Shares PostDeleteQuestionInfo as body with the history deletes.
     */
    @POST("api/unlock_image_styles")
    suspend fun unlockImageStyles(@Body body: PostDeleteQuestionInfo): BaseResp<Any?>

    /**
     * Returns a plain list of ImageHeadBannerInfo.
     */
    @GET("api/get_home_banner")
    suspend fun getHomeBanner(@QueryMap params: Map<String, String>): BaseResp<List<ImageHeadBannerInfo>>
}
