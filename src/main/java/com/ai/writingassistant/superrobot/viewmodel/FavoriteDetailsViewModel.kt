/*
 * Fetches one favorite folder's items, sends an item request through the repository and loads the
 * folder list behind a blocking loading popup, publishing each result through LiveData. Every call
 * goes through the base class's launch with a request block and a fail block. Both blocks write to
 * the same LiveData, so observers get null or false for a failed response and for the fail
 * callback alike.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.FavoriteDetailsInfo
import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostAddToFavoriteInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail
import com.lxj.xpopup.XPopup

class FavoriteDetailsViewModel : BaseViewModel() {
    private var loadingPop: LoadingPopWindow? = null
    var imageHistoryList= MutableLiveData<List<FavoriteDetailsInfo>>()
    var favoriteList= MutableLiveData<List<FavoriteInfo>>()
    /**
     * Plain field, not LiveData; it is assigned before imageHistoryList, so an observer of the
     * list sees the new flag.
     */
    var isHaseMore =false
    var isDeleteSuccess = MutableLiveData<Boolean>()
    fun getFavoriteDetailsList(order:String,id:String,favorite_folder_id: String) {
        launch(
            request = {
                val response = AIWritingRepository.getInstance().getFavoriteDetailsList(order,id,favorite_folder_id)
                if (response.fail()) {
                    // Failure is published as null rather than an empty list, so observers must
                    // handle null.
                    imageHistoryList.value = null
                    return@launch
                }
                val data = response.data
                isHaseMore =data.has_more
                imageHistoryList.value = data.list
            },
            fail = {
                imageHistoryList.value = null
            }
        )
    }
    /**
     * Sends the given body through the repository's addImageToFavorite call; observers learn only
     * true or false, never the response data.
     */
    fun deleteImageToFavorite(postAddToFavoriteInfo: PostAddToFavoriteInfo) {
        launch(
            request = {
                val response = AIWritingRepository.getInstance().addImageToFavorite(postAddToFavoriteInfo)
                if (response.fail()) {
                    isDeleteSuccess.value = false
                    return@launch
                }
                response.data
                isDeleteSuccess.value = true
            },
            fail = {
                isDeleteSuccess.value = false
            }
        )
    }
    fun getFavoriteFile() {
        // The popup is built once and reused by later calls. It ignores back presses and outside
        // touches, so only the dismiss calls below can close it.
        if (loadingPop==null){
            loadingPop =
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isLightNavigationBar(true)
                    .asCustom(
                        LoadingPopWindow(
                            context, ""
                        )
                    ) as LoadingPopWindow
        }
        this.loadingPop?.show()
        launch(
            request = {
                val response = AIWritingRepository.getInstance().getFavoriteFile()
                if (response.fail()) {
                    // Each exit path (failed response, success, fail callback) dismisses the popup
                    // before publishing; a missed path would leave it blocking the screen.
                    this.loadingPop?.dismiss()
                    favoriteList.value = null
                    return@launch
                }
                this.loadingPop?.dismiss()
                favoriteList.value = response.data
            },
            fail = {
                this.loadingPop?.dismiss()
                favoriteList.value = null
            }
        )
    }
}
