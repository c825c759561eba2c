/*
 * Drives an image-history screen: it loads pages of generated images, loads the favorite list,
 * adds an image to favorites and deletes history entries of several kinds, handing each outcome to
 * observers through LiveData fields. Every public method except getImagesHistory first builds the
 * shared loadingPop on first use and shows it, then runs its request inside launch, whose second
 * lambda dismisses the popup on the fallback path. The popup is one instance for the whole view
 * model, so overlapping calls show and dismiss the same window. Results are assigned with .value,
 * which LiveData only accepts on the main thread.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.model.post.PostAddToFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteMostImageHistoryInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

import com.lxj.xpopup.XPopup

class NewImageHistoryFragmentViewModel: BaseViewModel() {
    /**
     * Holds the current page of history; it is set to null when the request fails or returns no
     * data, so observers must treat null as a failed load rather than as an empty page.
     */
    var imageHistoryList = MutableLiveData<MutableList<ImageResultInfo>>()
    var isDeleteImageSuccess = MutableLiveData<Boolean>()
    /**
     * Posts true or false for deleteMostImageHistory; false comes both from a failing response and
     * from the fallback lambda.
     */
    var isDeleteMostImageSuccess = MutableLiveData<Boolean>()
    var isChoiceItem = MutableLiveData<Boolean>()
    /**
     * Whether the server has more pages after the last one loaded.
     */
    var isHaseMore = false
    /**
     * Null is posted on a failing response, on the fallback path, and also when a successful
     * response carries no data.
     */
    var favoriteList: MutableLiveData<List<FavoriteInfo>> = MutableLiveData<List<FavoriteInfo>>()
    /**
     * Within this class only the fallback lambda of addImageToFavorite writes it, posting false.
     */
    var isAddSuccess = MutableLiveData<Boolean>()
    /**
     * The popup is built from getContext() and kept as a field across calls, so the lint warning
     * about a view model holding a context is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    var loadingPop: LoadingPopWindow? = null


    /**
     * Shows the shared popup, then runs addImageToFavoriteTask with the request inside launch; if
     * the fallback lambda runs, observers get false on isAddSuccess before the popup is dismissed.
     */
    fun addImageToFavorite(postAddToFavoriteInfo: PostAddToFavoriteInfo){
        // The popup is created once and reused by every later call; the same creation block is
        // repeated in each request method below.
        if (loadingPop == null) {
            // The cast throws ClassCastException unless asCustom returns a LoadingPopWindow.
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        loadingPop?.show()
        launch({
            addImageToFavoriteTask(postAddToFavoriteInfo)
        }, {
            isAddSuccess.value = false
            loadingPop?.dismiss()
        })

    }


    /**
     * Each delete method from here to deleteLineArtHistory follows the same pattern: build or
     * reuse the popup, show it, and run the matching task. The fallback only dismisses the popup,
     * so this class posts no failure flag on that path.
     */
    fun deleteArtImageHDHistory(deleteQuestionInfo: PostDeleteQuestionInfo){
        if (loadingPop == null ) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        if (loadingPop != null ) {
            loadingPop?.show()
        }
        launch({
            deleteArtImageHDHistoryTask(deleteQuestionInfo)
        }, {
            loadingPop?.dismiss()
        })

    }

    fun deleteFixFaceHistory(deleteQuestionInfo: PostDeleteQuestionInfo){
        if (loadingPop == null ) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        if (loadingPop != null ) {
            loadingPop?.show()
        }
        launch({
            deleteFixFaceHistoryTask(deleteQuestionInfo)
        }, {
            loadingPop?.dismiss()
        })

    }


    fun deleteHDHistory(deleteQuestionInfo: PostDeleteQuestionInfo){
        if (loadingPop == null ) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        if (loadingPop != null ) {
            loadingPop?.show()
        }
        launch({
            deleteHDHistoryTask(deleteQuestionInfo)
        }, {
            loadingPop?.dismiss()
        })

    }

    fun deleteHeaderChangeHistory(deleteQuestionInfo: PostDeleteQuestionInfo) {
        if (loadingPop == null ) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        if (loadingPop != null ) {
            loadingPop?.show()
        }
        launch({
            deleteHeaderChangeHistoryTask(deleteQuestionInfo)
        }, {
            loadingPop?.dismiss()
        })

    }

    fun deleteImageHistory(deleteQuestionInfo: PostDeleteQuestionInfo) {
        if (loadingPop == null ) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        if (loadingPop != null ) {
            loadingPop?.show()
        }
        launch({
            // Unlike the earlier delete tasks, this one and the three after it also receive the
            // view model itself as an argument.
            deleteImageHistoryTask(deleteQuestionInfo, this@NewImageHistoryFragmentViewModel)
        }, {
            loadingPop?.dismiss()
        })

    }

    fun deleteImageMirrorHistory(deleteQuestionInfo: PostDeleteQuestionInfo) {
        if (loadingPop == null ) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        if (loadingPop != null ) {
            loadingPop?.show()
        }
        launch({
            deleteImageMirrorHistoryTask(deleteQuestionInfo, this@NewImageHistoryFragmentViewModel)
        }, {
            loadingPop?.dismiss()
        })

    }

    fun deleteImageRedrawHistory(deleteQuestionInfo: PostDeleteQuestionInfo) {
        if (loadingPop == null ) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        if (loadingPop != null ) {
            loadingPop?.show()
        }
        launch({
            deleteImageRedrawHistoryTask(deleteQuestionInfo, this@NewImageHistoryFragmentViewModel)
        }, {
            loadingPop?.dismiss()
        })

    }

    fun deleteLineArtHistory(deleteQuestionInfo: PostDeleteQuestionInfo) {
        if (loadingPop == null ) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        if (loadingPop != null ) {
            loadingPop?.show()
        }
        launch({
            deleteLineArtHistoryTask(deleteQuestionInfo, this@NewImageHistoryFragmentViewModel)
        }, {
            loadingPop?.dismiss()
        })

    }


    /**
     * Calls the repository directly rather than a task helper, and reports the result by posting
     * true or false to isDeleteMostImageSuccess.
     */
    fun deleteMostImageHistory(postDeleteMostImageHistoryInfo: PostDeleteMostImageHistoryInfo) {
        if (loadingPop == null) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        loadingPop?.show()
        launch({
            val resp = AIWritingRepository.getInstance().deleteMostImageHistory(postDeleteMostImageHistoryInfo)
            // Both branches dismiss the popup before posting, so an observer reacting to the
            // result already sees the window closed.
            if (resp.fail()) {
                loadingPop?.dismiss()
                isDeleteMostImageSuccess.value = false
            } else {
                loadingPop?.dismiss()
                isDeleteMostImageSuccess.value = true
            }
        }, {
            isDeleteMostImageSuccess.value = false
            loadingPop?.dismiss()
        })

    }


    /**
     * Loads the favorite list while the popup is shown; see favoriteList for the cases in which
     * null is posted.
     */
    fun getFavoriteFile(){
        if (loadingPop == null) {
            loadingPop = XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(getContext(),""))
                    as LoadingPopWindow
        }
        loadingPop?.show()
        launch({
            val resp = AIWritingRepository.getInstance().getFavoriteFile()
            if (resp.fail()) {
                loadingPop?.dismiss()
                favoriteList.value = null
            } else {
                // data may be null even on a successful response, and it is posted as is.
                val data = resp.data
                loadingPop?.dismiss()
                favoriteList.value = data
            }
        }, {
            loadingPop?.dismiss()
            favoriteList.value = null
        })

    }


    /**
     * Fetches one page of image history, passing index and types unchanged to the repository;
     * types defaults to an empty string. It never creates or shows the popup, but dismisses
     * loadingPop if an earlier call has already created it.
     */
    fun getImagesHistory(index: String, types: String = "") {
        launch({
            val resp = AIWritingRepository.getInstance().getImagesHistory(index,types)
            if (resp.fail()) {
                loadingPop?.dismiss()
                imageHistoryList.value = null
            } else {
                val data = resp.data
                if (data == null) {
                    loadingPop?.dismiss()
                    imageHistoryList.value = null
                } else {
                    loadingPop?.dismiss()
                    // isHaseMore is updated before the list is posted, so an observer of
                    // imageHistoryList reads the flag for the page it has just received; for
                    // example, has_more true means another page can be requested. On the null and
                    // failing paths the flag keeps its previous value.
                    isHaseMore = data.has_more
                    imageHistoryList.value = data.list
                }
            }
        }, {
            // The fallback posts null, just as the failing branch does.
            imageHistoryList.value = null
            loadingPop?.dismiss()
        })
    }
}
