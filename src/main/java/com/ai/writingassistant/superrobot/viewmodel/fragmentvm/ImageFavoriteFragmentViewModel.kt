/*
 * Creates, fetches, deletes and renames the user's image favorites through AIWritingRepository,
 * and publishes the results to two LiveData fields. Create, fetch and delete all replace
 * favoriteList with the list the server returns, while rename writes only to favoriteNewName. On a
 * failed result, and in the second block passed to launch, the field is set to null, so observers
 * must read null as failure. Create, delete and rename show a blocking loading popup first; fetch
 * runs without one.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.ChangeFavoriteNameResultInfo
import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostChangeFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostCreateFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteFavoriteInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail
import com.lxj.xpopup.XPopup

class ImageFavoriteFragmentViewModel : BaseViewModel() {

    /**
     * Each successful create, fetch or delete replaces the whole list, and a failure overwrites it
     * with null rather than keeping the last good list.
     */
    var favoriteList = MutableLiveData<MutableList<FavoriteInfo>?>()
    var favoriteNewName = MutableLiveData<ChangeFavoriteNameResultInfo?>()

    fun createFavorite(postCreateFavoriteInfo: PostCreateFavoriteInfo) {
        // Back presses and outside touches cannot close this popup, so only the dismiss calls
        // below remove it. Because it is destroyed on dismiss, a new one is built on every call.
        val loadingPopWindow =
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .hasShadowBg(true).isDestroyOnDismiss(true)
                .asCustom(LoadingPopWindow(context, "")) as LoadingPopWindow
        loadingPopWindow.show()

        // Each of the three branches dismisses the popup, so a failed request does not leave the
        // screen blocked.
        launch({
            val result = AIWritingRepository.getInstance().createFavorite(postCreateFavoriteInfo)
            if (result.fail()) {
                favoriteList.value = null
                loadingPopWindow.dismiss()
            } else {
                favoriteList.value = result.data
                loadingPopWindow.dismiss()
            }
        }, {
            favoriteList.value = null
            loadingPopWindow.dismiss()
        })
    }

    /**
     * Uses the same null-on-failure rule as the other calls but shows no popup.
     */
    fun getFavoriteFile() {
        launch({
            val result = AIWritingRepository.getInstance().getFavoriteFile()
            if (result.fail()) {
                favoriteList.value = null
            } else {
                favoriteList.value = result.data
            }
        }, {
            favoriteList.value = null
        })
    }

    fun deleteFavorite(postDeleteFavoriteInfo: PostDeleteFavoriteInfo) {
        val loadingPopWindow =
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .hasShadowBg(true).isDestroyOnDismiss(true)
                .asCustom(LoadingPopWindow(context, "")) as LoadingPopWindow
        loadingPopWindow.show()
        launch({
            val result = AIWritingRepository.getInstance().deleteFavorite(postDeleteFavoriteInfo)
            if (result.fail()) {
                favoriteList.value = null
                loadingPopWindow.dismiss()
            } else {
                favoriteList.value = result.data
                loadingPopWindow.dismiss()
            }
        }, {
            favoriteList.value = null
            loadingPopWindow.dismiss()
        })
    }

    /**
     * The rename result never touches favoriteList, so the shown list keeps the old name until a
     * fetch or another edit replaces it.
     */
    fun changeFavoriteName(postChangeFavoriteInfo: PostChangeFavoriteInfo) {
        val loadingPopWindow =
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .hasShadowBg(true).isDestroyOnDismiss(true)
                .asCustom(LoadingPopWindow(context, "")) as LoadingPopWindow
        loadingPopWindow.show()
        launch({
            val result = AIWritingRepository.getInstance().changeFavoriteName(postChangeFavoriteInfo)
            if (result.fail()) {
                favoriteNewName.value = null
                loadingPopWindow.dismiss()
            } else {
                favoriteNewName.value = result.data
                loadingPopWindow.dismiss()
            }
        }, {
            favoriteNewName.value = null
            loadingPopWindow.dismiss()
        })
    }
}
