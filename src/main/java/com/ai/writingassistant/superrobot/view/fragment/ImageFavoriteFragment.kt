/*
 * Shows the user's image favorite folders in a two-column staggered grid, with a synthetic "add"
 * entry (id -1) placed at position 0. The initial load, pull-to-refresh and two event-bus codes
 * all call viewModel.getFavoriteFile(). The favoriteList observer then rebuilds the adapter and
 * ends the refresh animation. The more button on a row opens a rename/delete menu that sends
 * requests through the view model. Tapping a row either asks for a new folder name (add entry) or
 * opens FavoriteDetailsActivity. mClickPosition is set on every tap and is read later by the
 * favoriteNewName observer.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ImageFavoriteAdapter
import com.ai.writingassistant.superrobot.databinding.FragmentImageFavoriteBinding
import com.ai.writingassistant.superrobot.model.main.ChangeFavoriteNameResultInfo
import com.ai.writingassistant.superrobot.model.main.FavoriteDetailsInfo
import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.model.post.PostChangeFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostCreateFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteFavoriteInfo
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.view.FavoriteDetailsActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.ImageFavoriteFragmentViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.ConfirmSurePopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.EditNickNamePopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ZonesOperationPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.SimpleCallback
import org.libpag.PAGFile

class ImageFavoriteFragment :
    BaseMainFragment<FragmentImageFavoriteBinding, ImageFavoriteFragmentViewModel>() {
    private var reLoadingPop: LoadingPopWindow? = null

    //点击中的item
    private var mClickPosition = 0

    /**
     * Assigned in initView; the click callbacks and both observers read it, so none of them may
     * run before initView has built it.
     */
    private lateinit var mAdapter: ImageFavoriteAdapter

    override fun getLayoutId(): Int = R.layout.fragment_image_favorite

    override fun initView() {
        // Loads the refresh animation from assets; repeat count 0 makes the PAG view loop until
        // stopped.
        val inputStream = PAGFile.Load(context?.assets, "refresh_pag.pag")
        dataBinding.animationView.composition = inputStream
        dataBinding.animationView.setRepeatCount(0)
        dataBinding.animationView.play()
        //上拉加载，下拉刷新
        dataBinding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        // Posting to the layout's queue starts the load after the current layout pass. The refresh
        // indicator is stopped by finishRefresh in the favoriteList observer, not here.
        dataBinding.refreshLayout.setOnRefreshListener {
            it.layout.post {
                viewModel.getFavoriteFile()
            }
        }
        // 设置布局管理器
        dataBinding.rvBody.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        dataBinding.rvBody.removeAllAnimation()
        // The callback receives the tapped child view and its adapter position, and acts on
        // view.id. It records the position first, so later results refer to the most recently
        // tapped row.
        mAdapter = ImageFavoriteAdapter { _, view: View, position: Int ->
            mClickPosition = position
            when (view.id) {
                // 按钮操作
                R.id.iv_more -> {
                    // Builds the two menu entries, each with a key string, a label and an icon.
                    // The select listener below compares the chosen text with "rename" and
                    // "delete".
                    val imgArray: MutableList<SimpleInfo> = ArrayList()
                    imgArray.add(
                        SimpleInfo(
                            "rename",
                            "Rename",
                            R.drawable.ic_star_rename
                        )
                    )
                    imgArray.add(
                        SimpleInfo(
                            "delete",
                            "Delete",
                            R.drawable.ic_start_delete
                        )
                    )
                    // Only the x coordinate (location[0]) and the button width are passed to the
                    // menu popup; y is not used.
                    val location = IntArray(2)
                    view.getLocationInWindow(location)
                    // The menu is anchored to the button, is 129pt wide converted to pixels, and
                    // is destroyed on dismiss, so each tap builds a new one.
                    val xPopupView = XPopup.Builder(context)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .isDestroyOnDismiss(true)
                        .atView(view)
                        .hasShadowBg(false)
                        .popupWidth(AdaptScreenUtils.pt2Px(129f))
                        .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                        .offsetY(0)
                        .setPopupCallback(object : SimpleCallback() {
                            // Only calls super; dismissing the menu has no extra effect here.
                            override fun onDismiss(popupView: BasePopupView?) {
                                super.onDismiss(popupView)
                            }
                        }).asCustom(
                            ZonesOperationPopWindow(requireContext(), imgArray, 0,  location[0], view.width,
                                OnSelectListener { _, text ->
                                    if (text == "rename") {
                                        // Outside touches and the back key do not close the rename
                                        // dialog. Its field is prefilled with the row's current
                                        // name, or empty when the name is null.
                                        XPopup.Builder(context)
                                            .dismissOnTouchOutside(false)
                                            .dismissOnBackPressed(false)
                                            .isDestroyOnDismiss(true)
                                            .autoOpenSoftInput(true)
                                            .asCustom(
                                                EditNickNamePopWindow(
                                                    requireContext(),
                                                    OnInputConfirmListener {
                                                        // Despite its name, this holds the folder id as
                                                        // text, read through the captured position, e.g. id
                                                        // 42 gives "42". The typed name goes in as the
                                                        // second argument.
                                                        val favoriteName =
                                                            mAdapter.getItem(position).id.toString()
                                                        val postChangeFavoriteInfo =
                                                            PostChangeFavoriteInfo(
                                                                favoriteName,
                                                                it
                                                            )
                                                        // The result comes back through favoriteNewName,
                                                        // whose observer writes it to the row at
                                                        // mClickPosition.
                                                        viewModel.changeFavoriteName(
                                                            postChangeFavoriteInfo
                                                        )
                                                    },
                                                    com.lxj.xpopup.interfaces.OnCancelListener {
                                                    },
                                                    "Rename",
                                                    StringUtils.getString(R.string.type_the_file_name_string),
                                                    StringUtils.getString(R.string.confirm_string),
                                                    -1,
                                                    mAdapter.getItem(position).name ?: ""
                                                )
                                            )
                                            .show()

                                    } else if (text == "delete") {
                                        // The confirmation ignores outside touches, and
                                        // autoDismiss closes it after either button is pressed.
                                        XPopup.Builder(context)
                                            .isDestroyOnDismiss(true)
                                            .dismissOnTouchOutside(false)
                                            .autoDismiss(true)
                                            .asCustom(
                                                ConfirmSurePopWindow(
                                                    requireContext(),
                                                    OnConfirmListener {
                                                        // The id is wrapped in brackets as a one-element
                                                        // list in text form, e.g. id 42 gives "[42]".
                                                        val favoriteId =
                                                            "[" + mAdapter.getItem(
                                                                position
                                                            ).id + "]"
                                                        val postDeleteFavoriteInfo =
                                                            PostDeleteFavoriteInfo(favoriteId)
                                                        // The row is not removed here; the grid changes only
                                                        // when favoriteList next emits.
                                                        viewModel.deleteFavorite(
                                                            postDeleteFavoriteInfo
                                                        )
                                                    },
                                                    com.lxj.xpopup.interfaces.OnCancelListener { },
                                                    StringUtils.getString(R.string.delete_sure_title_string),
                                                    StringUtils.getString(R.string.delete_sure_content_string)
                                                )
                                            ).show()
                                    }
                                })
                        )
                    xPopupView.show()
                }
                R.id.ll_root -> {
                    // Id -1 marks the synthetic add entry built below, so a tap on it creates a
                    // folder instead of opening one.
                    if (mAdapter.getItem(mClickPosition).id == -1) {
                        // The same locked dialog as rename, titled for a new folder; the entered
                        // name is sent as a create request.
                        XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .autoOpenSoftInput(true)
                            .asCustom(
                                EditNickNamePopWindow(
                                    requireContext(),
                                    OnInputConfirmListener {
                                        val postCreateFavoriteInfo =
                                            PostCreateFavoriteInfo(it)
                                        viewModel.createFavorite(postCreateFavoriteInfo)
                                    },
                                    com.lxj.xpopup.interfaces.OnCancelListener {
                                    },
                                    StringUtils.getString(R.string.new_file_string),
                                    StringUtils.getString(R.string.type_the_file_name_string),
                                    StringUtils.getString(R.string.confirm_string),
                                    -1,
                                    mAdapter.getItem(mClickPosition).name ?: ""
                                )
                            )
                            .show()

                    } else {
                        // Without an attached context the tap does nothing. Otherwise the whole
                        // FavoriteInfo is passed as the "info" extra.
                        context?.let {
                            Internals.internalStartActivity(
                                it,
                                FavoriteDetailsActivity::class.java,
                                arrayOf("info" to mAdapter.getItem(mClickPosition))
                            )
                        }
                    }
                }
            }
        }

        //设置适配器
        dataBinding.rvBody.adapter = mAdapter
        // Shows only the header animation without firing the refresh listener, so the next line
        // makes the first request itself and it is not sent twice.
        dataBinding.refreshLayout.autoRefreshAnimationOnly()
        viewModel.getFavoriteFile()


        // One instance is reused on every reload, so the add entry is the same object each time it
        // is inserted.
        val addFavoriteInfo = FavoriteInfo()
        addFavoriteInfo.id = -1
        // A non-null list gets missing previews filled in, replaces the adapter data and gains the
        // add entry at index 0. A null result shows only the add entry if the grid is empty, and
        // otherwise keeps the current rows.
        viewModel.favoriteList.observe(this) { favoriteInfos: MutableList<FavoriteInfo>? ->
            if (favoriteInfos != null) {
                // 没有预览图时，使用本地缓存的收藏图片信息
                favoriteInfos.forEach {

                    // A folder without a preview falls back to a cached FavoriteDetailsInfo JSON
                    // stored under "normalImageInfoCollected" plus its id, e.g. id 7 reads
                    // "normalImageInfoCollected7".
                    if (it.img?.preview.isNullOrEmpty()) {
                        val info = SPUtils.getInstance().getString("normalImageInfoCollected"+it.id)
                        if (!info.isNullOrEmpty()) {
                          // The first image of the cached result becomes the folder's img; an
                          // empty or null result sets img to null. Text that is not valid JSON
                          // makes Gson throw inside the observer.
                          val storedResult =  Gson().fromJson(SPUtils.getInstance().getString("normalImageInfoCollected"+it.id), FavoriteDetailsInfo::class.java).result

                            it.img=storedResult?.getOrNull(0)
                        }
                    }
                }
                mAdapter.setNewInstance(favoriteInfos)
                // Inserted after the data is set, so the real folders start at position 1.
                mAdapter.addData(
                    0,
                    addFavoriteInfo
                )
            } else {
                // itemCount above zero means rows from an earlier load exist, and they stay shown
                // unchanged.
                if (mAdapter.itemCount <= 0) {
                    val list: MutableList<FavoriteInfo> = ArrayList()
                    list.add(addFavoriteInfo)
                    mAdapter.setNewInstance(list)
                }
            }
            // Ends the header animation started by the first load or by a pull gesture, for both
            // null and non-null results.
            dataBinding.refreshLayout.finishRefresh()
        }

        // A non-null result renames the row at mClickPosition and redraws only that row; null
        // leaves the grid unchanged.
        viewModel.favoriteNewName.observe(this) { name: ChangeFavoriteNameResultInfo? ->
            if (name != null) {
                mAdapter.getItem(mClickPosition).name = name.name
                mAdapter.notifyItemChanged(mClickPosition)
            }
        }
    }

    /**
     * 是否需要注册事件总线
     */

    override fun isRegisterEventBus(): Boolean {
        // Returning true is what lets receiveEvent below get messages from the event bus.
        return true
    }

    /**
     * The base class handles every event first. These two codes then reload the whole list, while
     * all other codes get no extra handling here.
     */
    override fun <T : Any?> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        // 刷新
        when (event.code) {
            "AddToFavoriteSuccess", "AddFavoriteSuccess" -> {
                viewModel.getFavoriteFile()
            }
        }
    }
}
