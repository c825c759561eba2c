/*
 * Shows the contents of one favorite folder, given as the "info" extra, in a two-column staggered
 * grid that pages through FavoriteDetailsViewModel and lets the user select items to download,
 * delete or add to another folder. Every view-model result comes back through LiveData observers
 * registered in initView. The click handlers and observers coordinate through shared fields:
 * isRefresh decides whether a page replaces or extends the list, mClickPosition tells a delete
 * result whether one row or a whole selection was removed, and isCollected marks a result as
 * coming from an add. One extra item stored as JSON in SPUtils under "normalImageInfoCollected"
 * plus a folder id is appended after the last page, and items with id 0 are handled through that
 * stored entry instead of the view model. When DataCache.mIsRoleChoice is set, the grid switches
 * to single selection and c confirms the choice.
 */
package com.ai.writingassistant.superrobot.view

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ImageFavoriteGridAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityFavoriteDetailsBinding
import com.ai.writingassistant.superrobot.model.main.FavoriteDetailsInfo
import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.model.post.PostAddToFavoriteInfo
import com.ai.writingassistant.superrobot.utils.DownloadUtils
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.viewmodel.FavoriteDetailsViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.AddToFavoritePopupWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ConfirmSurePopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.lxj.xpopup.XPopup
import org.libpag.PAGFile

class FavoriteDetailsActivity :
    BaseMainActivity<ActivityFavoriteDetailsBinding, FavoriteDetailsViewModel>() {
    /**
     * Multi-select flag toggled by u and mirrored into mAdapter.isSelected, so that item clicks
     * toggle selection instead of opening the details screen.
     */
    private var isSelect = false
    /**
     * True after j selected everything. Pages loaded later are then marked selected on arrival. It
     * is cleared when any item is deselected, when select mode ends, or when a bulk delete
     * succeeds.
     */
    private var isSelectAll = false
    /**
     * Starts true so the first result replaces the adapter contents. The imageHistoryList observer
     * resets it to false after each result, so later pages append unless pull-to-refresh or a bulk
     * delete sets it again.
     */
    private var isRefresh = true
    /**
     * Paging cursor sent to getFavoriteDetailsList: "0" for the first page, otherwise the id of a
     * loaded item chosen by the load-more listener.
     */
    private var mId = "0"
    /**
     * Folder being shown. Its id goes into every list and delete request and into the SPUtils key
     * of the locally stored item.
     */
    private lateinit var mInfo: FavoriteInfo
    private lateinit var mAdapter: ImageFavoriteGridAdapter
    /**
     * Folder picker built by the favoriteList observer and kept so the add result can dismiss it.
     */
    private var addToFavoritePopupWindow: BasePopupView? = null
    /**
     * Created lazily on the first request and reused by every later delete or add. The list and
     * delete observers dismiss it.
     */
    private var loadingPop: LoadingPopWindow? = null
    /**
     * Set true only just before an add request, so the isDeleteSuccess observer can tell an add
     * from a delete. It is reset after every result.
     */
    private var isCollected = false
    /**
     * Position of the last clicked child view, or -1 after a bulk delete. The delete result
     * removes this row when it is 0 or more, and reloads from the first page when it is -1.
     */
    private var mClickPosition = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_favorite_details
    }

    override fun initClick() {
        super.initClick()
        // r only closes the screen.
        dataBinding.r.throttleClicks {
            finish()
        }
        // Checks DataCache.imageRoleChoiceId rather than the adapter selection. When that value is
        // set, it broadcasts "choiceRoleImageHis" before closing.
        dataBinding.c.throttleClicks {
            if (DataCache.imageRoleChoiceId.value.isNullOrEmpty()) {
                toast("please choice")
            } else {
                val messageEvent = MessageEvent<Any>("choiceRoleImageHis")
                EventBusUtil.sendEvent(messageEvent)
                finish()
            }
        }
        // Toggles multi-select mode. Leaving the mode clears every item selection, the select-all
        // flag and icon, and disables the six views o, q, p, f, e and d, so none of them can act
        // on a hidden selection.
        dataBinding.u.throttleClicks {
            isSelect = !isSelect
            if (isSelect) {
                dataBinding.j.makeVisible()
                dataBinding.u.text = StringUtils.getString(R.string.shr_select_cancel)
            } else {
                dataBinding.j.makeGone()
                dataBinding.u.text = StringUtils.getString(R.string.shp_select)
                isSelectAll = false
                dataBinding.o.isEnabled = false
                dataBinding.q.isEnabled = false
                dataBinding.p.isEnabled = false
                dataBinding.f.isEnabled = false
                dataBinding.e.isEnabled = false
                dataBinding.d.isEnabled = false
                mAdapter.data.forEach { it.isSelected = false }
                dataBinding.g.setImageResource(R.mipmap.mgm_gou_icl)
            }
            // The adapter's own flag is updated too, and every row is rebound so its selection
            // state appears or disappears.
            mAdapter.isSelected = isSelect
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
        }
        // Select-all toggle. With an empty list the flag and icon still switch to selected, but
        // the six views stay disabled because nothing was selected.
        dataBinding.j.throttleClicks {
            if (isSelectAll) {
                isSelectAll = false
                mAdapter.data.forEach {
                    it.isSelected = false
                }
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                dataBinding.o.isEnabled = false
                dataBinding.q.isEnabled = false
                dataBinding.p.isEnabled = false
                dataBinding.f.isEnabled = false
                dataBinding.e.isEnabled = false
                dataBinding.d.isEnabled = false
                dataBinding.g.setImageResource(R.mipmap.mgm_gou_icl)
            } else {
                isSelectAll = true
                if (mAdapter.data.size > 0) {
                    mAdapter.data.forEach { it.isSelected = true }
                    mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                    dataBinding.o.isEnabled = true
                    dataBinding.q.isEnabled = true
                    dataBinding.p.isEnabled = true
                    dataBinding.f.isEnabled = true
                    dataBinding.e.isEnabled = true
                    dataBinding.d.isEnabled = true
                }
                dataBinding.g.setImageResource(R.mipmap.mgm_gou_icl_selected)
            }
        }
        // Only asks the view model for folders. The picker itself is shown by the favoriteList
        // observer when a non-null list arrives.
        dataBinding.o.throttleClicks {
            viewModel.getFavoriteFile()
        }
        // Collects the url of every result entry of every selected item, skipping entries whose
        // url is empty or whose filter is set. For example, two selected items with three and two
        // usable entries give five urls. The last argument is true when any selected item has pro
        // equal to 1.
        dataBinding.q.throttleClicks {
            val result = mutableListOf<String>()
            mAdapter.data.forEach { data ->
                if (!data.result.isNullOrEmpty()) {
                    if (data.isSelected) {
                        data.result!!.forEach {
                            if (!it.url.isNullOrEmpty() && !it.filter) {
                                result.add(it.url ?: "")
                            }
                        }
                    }
                }
            }
            DownloadUtils.downloadMoreImages(this, this, result, mAdapter.data.any { it.isSelected && it.pro == 1 })
        }
        // Bulk delete, run only after the confirm dialog's positive callback.
        dataBinding.p.throttleClicks {
            XPopup.Builder(this@FavoriteDetailsActivity)
                .isDestroyOnDismiss(true).dismissOnTouchOutside(false).autoDismiss(true)
                .asCustom(ConfirmSurePopWindow(this@FavoriteDetailsActivity, {
                    // Index strings of selected server items. addAll at 0 puts each later item's
                    // indexes in front, so item A with ["3","4"] followed by item B with ["7"]
                    // gives ["7","3","4"].
                    val indexList = mutableListOf<String>()
                    // Iterate over a copy because local items are removed from the adapter in the loop
                    mAdapter.data.toList().forEach {
                        if (it.isSelected) {
                            // Items with id 0 are only stored locally
                            if (it.id == 0) {
                                // Removed at once by looking up its current position. The folder's
                                // stored entry is cleared and "AddToFavoriteSuccess" is broadcast,
                                // with no request sent.
                                mAdapter.removeAt(mAdapter.getItemPosition(it))
                                SPUtils.getInstance().put("normalImageInfoCollected" + mInfo.id, "")
                                val messageEvent =
                                    MessageEvent<Any>("AddToFavoriteSuccess")
                                EventBusUtil.sendEvent(messageEvent)
                            } else {
                                // Selected server items must carry a non-null index, or the !!
                                // throws.
                                indexList.addAll(0, it.index!!.toMutableList())
                            }
                        }
                    }
                    // Marks the request as a bulk delete, so the success observer reloads the
                    // whole list instead of removing one row.
                    mClickPosition = -1
                    if (indexList.size > 0) {
                        // Cleared so the result is handled as a delete, not an add.
                        isCollected = false
                        // Built once and kept, so repeated requests reuse the same dialog.
                        if (loadingPop == null) {
                            loadingPop = (
                                    XPopup.Builder(this)
                                        .dismissOnBackPressed(false).dismissOnTouchOutside(false).isLightNavigationBar(true).asCustom(
                                            LoadingPopWindow(
                                                this, ""
                                            )
                                        ) as LoadingPopWindow)
                        }
                        loadingPop?.show()
                        // Sends the folder id, the index list as a JSON array and "0". The add
                        // path sends the target folder id and "1" instead.
                        viewModel.deleteImageToFavorite(
                            PostAddToFavoriteInfo(
                                mInfo.id.toString(),
                                Gson().toJson(indexList),
                                "0"
                            )
                        )
                    } else {
                        // Only local items were selected, so no request is made. Only the
                        // list-or-empty visibility of s and i is updated.
                        if (mAdapter.data.isNotEmpty()) {
                            dataBinding.s.makeVisible()
                            dataBinding.i.makeGone()
                        } else {
                            dataBinding.s.makeGone()
                            dataBinding.i.makeVisible()
                        }
                    }

                }, {}, StringUtils.getString(R.string.delete_sure_title_string), StringUtils.getString(R.string.delete_sure_content_string))).show()
        }
    }

    override fun initView() {
        // The "info" extra is required: the cast throws if the extra is missing or is of another
        // type.
        mInfo = intent.getSerializableExtra("info") as FavoriteInfo
        // The six views start disabled until something is selected.
        dataBinding.o.isEnabled = false
        dataBinding.q.isEnabled = false
        dataBinding.p.isEnabled = false
        dataBinding.f.isEnabled = false
        dataBinding.e.isEnabled = false
        dataBinding.d.isEnabled = false
        val pagFile = PAGFile.Load(assets, "refresh_pag.pag")
        dataBinding.l.composition = pagFile
        dataBinding.l.setRepeatCount(0)
        dataBinding.l.play()
        dataBinding.n.setRefreshFooter(ClassicsFooter(this))
        // Pull-to-refresh restarts paging from cursor "0" and sets isRefresh so the result
        // replaces the list. The request runs as a message posted to the layout rather than inside
        // the listener call.
        dataBinding.n.setOnRefreshListener {
            it.layout.post {
                isRefresh = true
                mId = "0"
                viewModel.getFavoriteDetailsList("desc", mId, mInfo.id.toString())
            }
        }
        // Load-more leaves isRefresh false so the page is appended. The cursor is the last item's
        // id, except when the last item has a null or empty index and there are more than two
        // items: then the second-to-last id is used. With five items and no index on the last one,
        // mId becomes data[3].id. With no items it falls back to "0".
        dataBinding.n.setOnLoadMoreListener {
            if (mAdapter.itemCount > 0) {
                if (mAdapter.data[mAdapter.itemCount - 1].index.isNullOrEmpty() && mAdapter.itemCount > 2) {
                    mId = mAdapter.data[mAdapter.itemCount - 2].id.toString()
                } else {
                    mId = mAdapter.data[mAdapter.itemCount - 1].id.toString()
                }
            } else {
                mId = "0"
            }
            viewModel.getFavoriteDetailsList("desc", mId, mInfo.id.toString())
        }
        // u stays disabled until a result leaves at least one item in the adapter.
        dataBinding.u.isEnabled = false
        dataBinding.s.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        dataBinding.s.removeAllAnimation()
        // Keeps up to 100 off-screen rows bound in the cache instead of rebinding them on scroll.
        dataBinding.s.setItemViewCacheSize(100)
        // Every child click first records its position in mClickPosition, which the delete paths
        // and receiveEvent read later.
        mAdapter = ImageFavoriteGridAdapter(this.viewModel,
            { adapter, view, position ->
                mClickPosition = position
                when (view.id) {
                    R.id.ll_select_all -> {
                        // Role-choice mode gives single selection: the clicked item is toggled and
                        // all others are cleared, so at most one stays selected. c is enabled and
                        // recolored only while one is selected.
                        if (DataCache.mIsRoleChoice) {
                            mAdapter.getItem(position).isSelected =
                                !mAdapter.getItem(position).isSelected
                            for (i in 0 until mAdapter.itemCount) {
                                if (i != position) {
                                    mAdapter.data[i].isSelected = false
                                }
                            }
                            mAdapter.notifyDataSetChanged()
                            var count = 0
                            mAdapter.data.forEach {
                                if (it.isSelected) {
                                    count += 1
                                }
                            }
                            if (count > 0) {
                                dataBinding.c.isEnabled = true

                                dataBinding.c.setCardBackgroundColor(
                                    ColorUtils.getColor(
                                        R.color.color_7_b
                                    )
                                )

                            } else {
                                dataBinding.c.isEnabled = false
                                dataBinding.c.setCardBackgroundColor(
                                    ColorUtils.getColor(
                                        R.color.color_3B_b
                                    )
                                )
                            }
                        } else {
                            // Multi-select mode: toggles the item, then recounts selections to
                            // enable or disable the six views. Select-all follows the count; with
                            // three items and all three selected, isSelectAll becomes true and the
                            // filled icon is shown.
                            if (mAdapter.isSelected) {
                                mAdapter.getItem(position).isSelected =
                                    !(mAdapter.getItem(position)).isSelected
                                mAdapter.notifyItemChanged(position)
                                var count = 0
                                mAdapter.data.forEach {
                                    if (it.isSelected) {
                                        count += 1
                                    }
                                }
                                if (count > 0) {
                                    dataBinding.o.isEnabled = true
                                    dataBinding.q.isEnabled = true
                                    dataBinding.p.isEnabled = true
                                    dataBinding.f.isEnabled = true
                                    dataBinding.e.isEnabled = true
                                    dataBinding.d.isEnabled = true
                                } else {
                                    dataBinding.o.isEnabled = false
                                    dataBinding.q.isEnabled = false
                                    dataBinding.p.isEnabled = false
                                    dataBinding.f.isEnabled = false
                                    dataBinding.e.isEnabled = false
                                    dataBinding.d.isEnabled = false
                                }
                                if (count == mAdapter.itemCount) {
                                    isSelectAll = true
                                    dataBinding.g.setImageResource(R.mipmap.mgm_gou_icl_selected)
                                } else {
                                    isSelectAll = false
                                    dataBinding.g.setImageResource(R.mipmap.mgm_gou_icl)
                                }
                            } else {
                                // Outside both selection modes the click opens
                                // ImageHistoryDetailsActivity, with an info object built from the
                                // item's source_id, type and result.
                                var imageInfo = ImageResultInfo()
                                imageInfo.id =
                                    mAdapter.getItem(position).source_id.toString()
                                imageInfo.type =
                                    mAdapter.getItem(position).type.toString()
                                imageInfo.result =
                                    mAdapter.getItem(position).result
                                // For an item with id 0, the built info is replaced by the JSON
                                // stored under "normalImageInfoCollectedHistory" when that entry
                                // is not empty.
                                if (mAdapter.getItem(position).id == 0) {
                                    if (!SPUtils.getInstance().getString("normalImageInfoCollectedHistory")
                                            .isNullOrEmpty()
                                    ) {
                                        imageInfo = Gson().fromJson(
                                            SPUtils.getInstance()
                                                .getString("normalImageInfoCollectedHistory"),
                                            ImageResultInfo::class.java
                                        )
                                    }
                                }
                                // favoriteIndex is the item's index list as JSON. mClickPosition
                                // equals position here, so it reads the clicked item.
                                Internals.internalStartActivity(
                                    this@FavoriteDetailsActivity,
                                    ImageHistoryDetailsActivity::class.java, arrayOf(
                                        Pair("info", imageInfo),
                                        Pair("type", 1),// type
                                        Pair("isFavorite", true),// isFavorite
                                        Pair("favoriteId", mInfo.id.toString()),// favoriteId
                                        Pair(
                                            "favoriteIndex",
                                            Gson().toJson(mAdapter.getItem(mClickPosition).index)// favoriteIndex
                                        )
                                    )
                                )
                            }
                        }
                    }
                    // Single delete after confirmation.
                    R.id.iv_cancel -> {
                        ThinkUtil.postThink("android_history_image_delete")
                        XPopup.Builder(this@FavoriteDetailsActivity)
                            .isDestroyOnDismiss(true).dismissOnTouchOutside(false).autoDismiss(true)
                            .asCustom(ConfirmSurePopWindow(this@FavoriteDetailsActivity, {
                                // An item with id 0 is removed locally and its stored entry
                                // cleared. Any other item is deleted through the view model, and
                                // the isDeleteSuccess observer later removes it using
                                // mClickPosition.
                                if (mAdapter.getItem(position).id == 0) {
                                    SPUtils.getInstance().put("normalImageInfoCollected" + mInfo.id, "")
                                    mAdapter.removeAt(position)
                                    if (mAdapter.data.isNotEmpty()) {
                                        dataBinding.s.makeVisible()
                                        dataBinding.i.makeGone()
                                    } else {
                                        dataBinding.s.makeGone()
                                        dataBinding.i.makeVisible()
                                    }
                                    val messageEvent =
                                        MessageEvent<Any>("AddToFavoriteSuccess")
                                    EventBusUtil.sendEvent(messageEvent)
                                } else {
                                    if (loadingPop == null) {
                                        loadingPop = (
                                                XPopup.Builder(this)
                                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false).isLightNavigationBar(true).asCustom(
                                                        LoadingPopWindow(
                                                            this, ""
                                                        )
                                                    ) as LoadingPopWindow)
                                    }
                                    loadingPop?.show()
                                    viewModel.deleteImageToFavorite(
                                        PostAddToFavoriteInfo(
                                            mInfo.id.toString(),
                                            Gson().toJson(mAdapter.getItem(position).index),
                                            "0"
                                        )
                                    )
                                }
                            }, {}, StringUtils.getString(R.string.delete_sure_title_string), StringUtils.getString(R.string.delete_sure_content_string))).show()
                    }
                }
            }).apply {
            setHasStableIds(true)
        }
        // In role-choice mode rows toggle selection from the start. The delayed block at the end
        // of initView applies the rest of that mode.
        if (DataCache.mIsRoleChoice) {
            mAdapter.isSelected = true
        }
        dataBinding.s.adapter = mAdapter
        // The first page is requested directly, while autoRefreshAnimationOnly only plays the
        // refresh animation without calling the refresh listener, so the page is not requested
        // twice.
        viewModel.getFavoriteDetailsList("desc", mId, mInfo.id.toString())
        dataBinding.n.autoRefreshAnimationOnly()


        // Handles every page result. A non-null result fills or extends the list; null sets
        // no-more-data. Afterwards load-more is re-enabled and the matching refresh or load-more
        // is finished. When the view model reports no more pages, the stored local item is
        // appended at the end.
        viewModel.imageHistoryList.observe(this) {
            if (it != null) {
                if (it.isNotEmpty()) {
                    if (isRefresh) {
                        // A refresh while select-all is on keeps every new item selected, so the
                        // six views are enabled again.
                        if (isSelectAll) {
                            it.forEach { data ->
                                data.isSelected = true
                            }
                            dataBinding.o.isEnabled = true
                            dataBinding.q.isEnabled = true
                            dataBinding.p.isEnabled = true
                            dataBinding.f.isEnabled = true
                            dataBinding.e.isEnabled = true
                            dataBinding.d.isEnabled = true
                        }
                        mAdapter.setList(it)
                    } else {
                        // Appended pages are also marked selected while select-all is on, keeping
                        // the flag true to the list.
                        if (isSelectAll) {
                            it.forEach { data ->
                                data.isSelected = true
                            }
                        }
                        mAdapter.addData(it)
                    }
                    dataBinding.s.makeVisible()
                    dataBinding.i.makeGone()
                } else if (isRefresh) {
                    mAdapter.setList(null)
                    dataBinding.s.makeGone()
                    dataBinding.i.makeVisible()
                }
                dataBinding.n.finishRefresh()
            } else {
                if (mAdapter.data.isEmpty()) {
                    dataBinding.s.makeGone()
                    dataBinding.i.makeVisible()
                }
                dataBinding.n.setNoMoreData(true)
            }
            dataBinding.n.setEnableLoadMore(true)
            if (isRefresh) {
                dataBinding.n.finishRefresh()
            } else {
                dataBinding.n.finishLoadMore()
            }
            // isHaseMore false means the last page was reached, so the stored item for this
            // folder, if any, goes after it. Its favoriteId, converted with toAllInt, must equal
            // this folder's id.
            if (!viewModel.isHaseMore) {
                dataBinding.n.setNoMoreData(true)
                if (!SPUtils.getInstance()
                        .getString("normalImageInfoCollected" + mInfo.id)
                        .isNullOrEmpty()
                ) {
                    val tempFavoriteDetailsInfo = Gson().fromJson(
                        SPUtils.getInstance().getString("normalImageInfoCollected" + mInfo.id),
                        FavoriteDetailsInfo::class.java
                    )
                    if (tempFavoriteDetailsInfo.favoriteId.toAllInt() == mInfo.id) {
                        mAdapter.addData(tempFavoriteDetailsInfo)
                        dataBinding.s.makeVisible()
                        dataBinding.i.makeGone()
                    }
                }
            } else {
                dataBinding.n.setNoMoreData(false)
            }

            // u is usable only while the list has items. With none, j is hidden and u's label is
            // reset.
            dataBinding.u.isEnabled = mAdapter.itemCount > 0
            if (mAdapter.itemCount <= 0) {
                dataBinding.j.makeGone()
                dataBinding.u.text = StringUtils.getString(R.string.shp_select)
            }

            // isRefresh is cleared so the next result, from load-more, appends.
            loadingPop?.dismiss()
            isRefresh = false
        }
        // One observer handles both delete and add results, and isCollected, set only by the add
        // path, tells them apart. A false result only closes the loading dialog.
        viewModel.isDeleteSuccess.observe(this) {
            if (it) {
                if (!isCollected) {
                    val messageEvent = MessageEvent<Any>("AddToFavoriteSuccess")
                    EventBusUtil.sendEvent(messageEvent)
                    // -1 means a bulk delete: select-all is reset and the list reloads from the
                    // first page, whose result also dismisses the loading dialog. A value of 0 or
                    // more removes just that row.
                    if (mClickPosition == -1) {
                        if (isSelectAll) {
                            isSelectAll = false
                            dataBinding.o.isEnabled = false
                            dataBinding.q.isEnabled = false
                            dataBinding.p.isEnabled = false
                            dataBinding.f.isEnabled = false
                            dataBinding.e.isEnabled = false
                            dataBinding.d.isEnabled = false
                            dataBinding.g.setImageResource(R.mipmap.mgm_gou_icl)
                        }
                        isRefresh = true
                        mId = "0"
                        viewModel.getFavoriteDetailsList("desc", mId, mInfo.id.toString())
                    } else if (mClickPosition >= 0) {
                        loadingPop?.dismiss()

                        mAdapter.removeAt(mClickPosition)
                        if (mAdapter.data.isNotEmpty()) {
                            dataBinding.s.makeVisible()
                            dataBinding.i.makeGone()
                        } else {
                            dataBinding.s.makeGone()
                            dataBinding.i.makeVisible()
                        }
                    }
                } else {
                    // Add result: closes the picker and broadcasts the change. The current list
                    // stays as it is, because the items were added to another folder.
                    loadingPop?.dismiss()
                    addToFavoritePopupWindow?.dismiss()
                    toast("Added to Favorite")
                    val messageEvent =
                        MessageEvent<Any>("AddToFavoriteSuccess")
                    EventBusUtil.sendEvent(messageEvent)
                    isCollected = false
                }
            } else {
                loadingPop?.dismiss()
            }
            // Cleared after every result so the next one defaults to the delete branch.
            isCollected = false
        }
        // Builds a new folder picker each time a non-null list arrives. Its callback receives the
        // chosen folder id as fid.
        viewModel.favoriteList.observe(this) {
            if (it != null) {
                addToFavoritePopupWindow =
                    XPopup.Builder(this).dismissOnTouchOutside(true).dismissOnBackPressed(true).isViewMode(true)
                        .moveUpToKeyboard(false).enableDrag(true).isThreeDrag(false).hasShadowBg(false).asCustom(
                            AddToFavoritePopupWindow(
                                this, "", it.toMutableList(), { fid ->

                                    val indexList = mutableListOf<String>()
                                    // Selected items whose index contains "0" are handled through
                                    // the stored local entry. All other selected items contribute
                                    // their index strings, with the same front-insertion order as
                                    // bulk delete.
                                    var hasLocalImage = false
                                    mAdapter.data.forEach {
                                        if (it.isSelected) {
                                            if (it.index!!.contains("0")) {
                                                hasLocalImage = true
                                            } else {
                                                indexList.addAll(0, it.index!!.toMutableList())
                                            }
                                        }
                                    }
                                    // The local entry is copied under the target folder's key with
                                    // favoriteId set to fid. If the target already has an entry
                                    // and no server items were selected, the callback stops with a
                                    // toast and saves nothing.
                                    if (hasLocalImage) {
                                        if (!SPUtils.getInstance().getString("normalImageInfoCollected" + mInfo.id)
                                                .isNullOrEmpty()
                                        ) {
                                            val tempFavoriteDetailsInfo = Gson().fromJson(
                                                SPUtils.getInstance()
                                                    .getString("normalImageInfoCollected" + mInfo.id),
                                                FavoriteDetailsInfo::class.java
                                            )
                                            tempFavoriteDetailsInfo.favoriteId = fid
                                            if (!SPUtils.getInstance()
                                                    .getString("normalImageInfoCollected$fid")
                                                    .isNullOrEmpty() && indexList.size <= 0
                                            ) {
                                                toast("Art work existed, please don't added again")
                                                return@AddToFavoritePopupWindow
                                            }
                                            SPUtils.getInstance()
                                                .put(
                                                    "normalImageInfoCollected$fid",
                                                    Gson().toJson(tempFavoriteDetailsInfo)
                                                )
                                            // With only the local item selected no request
                                            // follows, so the picker is closed and the toast shown
                                            // here.
                                            if (indexList.size <= 0) {
                                                addToFavoritePopupWindow?.dismiss()
                                                toast("Added to Favorite")
                                            }
                                        } else {
                                            // No stored entry exists to copy. The error appears
                                            // only when no server items are being added either.
                                            if (indexList.size <= 0) {
                                                toast("Add to Favorite Error")
                                            }
                                        }
                                    }
                                    // Server items are added with the target fid and "1". Setting
                                    // isCollected routes the result to the add branch of the
                                    // isDeleteSuccess observer.
                                    if (indexList.size > 0) {
                                        isCollected = true
                                        if (loadingPop == null) {
                                            loadingPop = (
                                                    XPopup.Builder(this)
                                                        .dismissOnBackPressed(false).dismissOnTouchOutside(false).isLightNavigationBar(true)
                                                        .asCustom(
                                                            LoadingPopWindow(this, "")
                                                        ) as LoadingPopWindow)
                                        }
                                        loadingPop?.show()
                                        viewModel.deleteImageToFavorite(
                                            PostAddToFavoriteInfo(
                                                fid,
                                                Gson().toJson(indexList),
                                                "1"
                                            )
                                        )
                                    }
                                }
                            )
                        ).show()
            }
        }
        // Applies the role-choice or normal layout on the main thread 300 ms after initView. In
        // role-choice mode c is shown while b, u and j are hidden, and the rows are rebound in
        // selection state.
        Handler(Looper.getMainLooper()).postDelayed({
            if (DataCache.mIsRoleChoice) {
                dataBinding.c.makeVisible()
                dataBinding.b.makeGone()
                dataBinding.u.makeGone()
                dataBinding.j.makeGone()
                mAdapter.isSelected = true
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
            } else {
                dataBinding.c.makeGone()
                dataBinding.b.makeVisible()
                dataBinding.u.makeVisible()
            }
        }, 300)
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        // Removes the row at mClickPosition, the last clicked position. When that item's id is 0,
        // its stored entry is cleared first, because the item must be read before it is removed.
        // Then "AddToFavoriteSuccess" is broadcast.
        if (event.code == "DeleteToFavoriteSuccess") {
            if (mAdapter.getItem(mClickPosition).id == 0) {
                SPUtils.getInstance().put("normalImageInfoCollected" + mInfo.id, "")
            }
            mAdapter.removeAt(mClickPosition)
            if (mAdapter.data.isNotEmpty()) {
                dataBinding.s.makeVisible()
                dataBinding.i.makeGone()
            } else {
                dataBinding.s.makeGone()
                dataBinding.i.makeVisible()
            }
            val messageEvent = MessageEvent<Any>("AddToFavoriteSuccess")
            EventBusUtil.sendEvent(messageEvent)
        }
    }
}
