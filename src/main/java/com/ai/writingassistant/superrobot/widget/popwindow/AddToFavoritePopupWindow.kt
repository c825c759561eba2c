/*
 * Shows a bottom sheet of the user's favorite folders and reports the folder the user picks, as a
 * string id, through onInputConfirmListener. onCreate fills in missing folder previews from image
 * info stored in SPUtils, puts a placeholder entry with id -1 in front and binds the list. Tapping
 * that placeholder opens a name dialog whose confirm calls createFavorite. createFavorite creates
 * the folder through the repository in the host activity's coroutine scope, then on the main
 * thread reloads the list, puts the placeholder back, posts an AddFavoriteSuccess event and
 * confirms the item at position 1.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChoiceFavoriteAdapter
import com.ai.writingassistant.superrobot.databinding.PopAddToFavoriteBinding
import com.ai.writingassistant.superrobot.model.main.FavoriteDetailsInfo
import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostCreateFavoriteInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.selvenor.base.BaseViewModelActivity
import com.selvenor.data.net.ExceptionHandler
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import kotlinx.coroutines.launch

/**
 * Bottom sheet listing favorite folders behind a "new folder" entry with id -1. Choosing a folder
 * passes its id, as a string, to onInputConfirmListener.onConfirm.
 */
class AddToFavoritePopupWindow(context: Context, val choiceImages: String, val favoriteList: MutableList<FavoriteInfo>, val onInputConfirmListener: OnInputConfirmListener) : BottomPopupView(context) {
    /**
     * Assigned only in onCreate and read by createFavorite, so createFavorite must not run before
     * onCreate has bound the view.
     */
    lateinit var adapter: ChoiceFavoriteAdapter
    /**
     * Stays null until onCreate binds popupImplView.
     */
    private var dataBinding: PopAddToFavoriteBinding? = null

    fun createFavorite(name: String) {
        // The loading popup ignores back presses and outside taps, so it stays up until one of the
        // exit paths below dismisses it.
        val pop =
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).isLightNavigationBar(true)
                .isDestroyOnDismiss(true).asCustom(LoadingPopWindow(context, "")) as LoadingPopWindow
        pop.show()
        ThreadUtils.runOnUiThread {
            (context as BaseViewModelActivity<*, *>).launch {
                try {
                    val postCreateFavoriteInfo = PostCreateFavoriteInfo(name)

                    val createFavorite =
                        AIWritingRepository.getInstance().createFavorite(postCreateFavoriteInfo)
                    // On a failed result only the loading popup closes: the list is left as it was
                    // and no confirm is sent.
                    if (createFavorite.fail()) {
                        Handler(Looper.getMainLooper()).post {
                            pop.dismiss()
                        }
                        return@launch
                    }

                    val favoriteInfoList = createFavorite.data

                    // The list and adapter updates are posted to the main looper because this code
                    // runs inside the coroutine.
                    Handler(Looper.getMainLooper()).post {
                        pop.dismiss()
                        val collect =
                            FavoriteInfo()
                        collect.id = -1
                        collect.name = StringUtils.getString(R.string.new_file_string)
                        val favoriteMessage = MessageEvent("AddFavoriteSuccess")
                        EventBusUtil.sendEvent(favoriteMessage)

                        // Reload the folders and put the "new folder" entry back in front
                        adapter.setNewInstance(favoriteInfoList)
                        adapter.addData(0, collect)
                        // The placeholder sits at position 0, so position 1 is the first folder in
                        // the list the server returned.
                        onInputConfirmListener.onConfirm(adapter.getItem(1).id.toString())
                    }
                } catch (e: Throwable) {
                    Handler(Looper.getMainLooper()).post {
                        pop.dismiss()
                    }
                    // Any throwable, including one from the cast or the repository call, closes
                    // the loading popup and is turned into an error message here.
                    val error = ExceptionHandler.handle(e)
                    // Messages containing "Job" are not shown; every other handled error appears
                    // as a toast.
                    if (!error.errorMessage.contains("Job")) {
                        error.errorMessage.toast()
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_add_to_favorite
    }

    override fun getMaxHeight(): Int {
        // The app screen height minus 74pt, converted to pixels, so the sheet never covers the
        // full screen height.
        return ScreenUtils.getAppScreenHeight() - AdaptScreenUtils.pt2Px(74f)
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the view that was inflated from the layout returned by getImplLayoutId.
        dataBinding = DataBindingUtil.bind(popupImplView)
        dataBinding?.let {
            it.rvBody.layoutManager = LinearLayoutManager(context)
            it.rvBody.removeAllAnimation()
            adapter = ChoiceFavoriteAdapter()
            it.rvBody.adapter = adapter
            // Entry with id -1 opens the dialog for creating a new folder
            val collect = FavoriteInfo()
            collect.id = -1
            collect.name = StringUtils.getString(R.string.new_file_string)
            if (favoriteList.isNotEmpty()) {
                for (favoriteInfo in favoriteList) {
                    // Fall back to the locally stored image info when the folder has no preview
                    if (favoriteInfo.img?.preview.isNullOrEmpty()) {
                        // The key is built from the folder id, so folder 5 reads
                        // "normalImageInfoCollected5".
                        val storedImageInfo = SPUtils.getInstance().getString("normalImageInfoCollected${favoriteInfo.id}")
                        if (!storedImageInfo.isNullOrEmpty()) {
                            val resultInfo =
                                Gson().fromJson(
                                    SPUtils.getInstance().getString("normalImageInfoCollected${favoriteInfo.id}"),
                                    FavoriteDetailsInfo::class.java
                                ).result
                            // The first image of the stored result becomes the folder's img; the
                            // !! throws if the stored JSON has no result list.
                            favoriteInfo.img = resultInfo!![0]
                        }
                    }
                }
            }
            // This inserts into the same MutableList the caller passed in, so the caller's list
            // also gains the placeholder at index 0.
            this.favoriteList.add(0, collect)

            adapter.setOnItemClickListener { _, view, position ->
                if (adapter.getItem(position).id == -1) {
                    // Tapping the placeholder opens a name-entry dialog; its first callback passes
                    // the entered text to createFavorite and its second does nothing.
                    XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .autoOpenSoftInput(true)
                        .asCustom(
                            EditNickNamePopWindow(
                                context,
                                {
                                    createFavorite(it)
                                },
                                {

                                },
                                StringUtils.getString(R.string.new_file_string),
                                StringUtils.getString(R.string.type_the_file_name_string),
                                StringUtils.getString(R.string.confirm_string),
                                -1,
                                ""
                            )
                        ).show()
                } else {
                    // Any other row confirms its own id as a string, so a folder with id 12 sends
                    // "12".
                    onInputConfirmListener.onConfirm(
                        adapter.getItem(position).id.toString()
                    )
                }
            }
            // The adapter shows the caller's list with the placeholder first, matching the
            // position 0 check in the click listener.
            adapter.setNewInstance(this.favoriteList)
        }
    }
}
