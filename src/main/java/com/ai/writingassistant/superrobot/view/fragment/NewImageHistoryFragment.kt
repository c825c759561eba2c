/*
 * Shows one category of a user's image history in a two-column staggered grid, with paging,
 * multi-select, batch delete, add-to-favorites and batch download. The category comes from the
 * "type" argument: it picks the filter string sent to the view model, and type 1 also merges in an
 * image kept locally under the SPUtils key "normalImageInfo". Refresh and load-more both call
 * viewModel.getImagesHistory, and the imageHistoryList observer uses the shared isRefresh flag to
 * decide whether a response replaces or extends the adapter data. The selection lives in
 * mAdapter.choiceImage as integer indexes, and the six action views are enabled only while it is
 * non-empty. Select-all from DataCache, view-model flags and event-bus messages each reset or
 * refill that selection.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ImageHistoryGridAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentNewHistoryBinding
import com.ai.writingassistant.superrobot.model.main.FavoriteDetailsInfo
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.model.post.PostAddToFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteMostImageHistoryInfo
import com.ai.writingassistant.superrobot.utils.DownloadUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.utils.toAllLong
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.NewImageHistoryFragmentViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.AddToFavoritePopupWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ConfirmSurePopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import org.libpag.PAGFile

/**
 * Binds FragmentNewHistoryBinding to NewImageHistoryFragmentViewModel. All results arrive through
 * LiveData observers registered in initView.
 */
class NewImageHistoryFragment : BaseMainFragment<FragmentNewHistoryBinding, NewImageHistoryFragmentViewModel>() {
    /**
     * Read from the "type" argument in onCreate. Only 1 and 2 set a filter and publish to
     * DataCache, and only 1 merges the locally stored image.
     */
    private var mType = 0
    /**
     * Paging cursor sent to getImagesHistory: "0" asks for the first page, otherwise it is the
     * index of the last loaded item.
     */
    private var mIndex = "0"
    private var mImageTypes = ""
    /**
     * Tells the list observer which request a response belongs to. It must be true before a page-0
     * request, and the observer sets it back to false after each response.
     */
    private var isRefresh = true
    lateinit var mAdapter: ImageHistoryGridAdapter
    /**
     * Kept so the isAddSuccess observer and the popup callback can dismiss it. It is replaced each
     * time favoriteList emits a list.
     */
    private var addToFavoritePopupWindow: BasePopupView? = null
    /**
     * Set after a batch delete so the next list response can clear an active select-all.
     */
    private var isDelete = false

    companion object {
        @JvmStatic
        fun newInstance(type: Int): NewImageHistoryFragment {
            val fragment = NewImageHistoryFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_history
    }

    override fun initView() {
        // The action views start disabled because nothing is selected yet.
        dataBinding.topLayout.isEnabled = false
        dataBinding.bottomLayout.isEnabled = false
        dataBinding.middleLayout.isEnabled = false
        dataBinding.thirdImage.isEnabled = false
        dataBinding.secondImage.isEnabled = false
        dataBinding.firstImage.isEnabled = false
        // With no else branch, any other type keeps an empty filter.
        when (mType) {
            1 -> {
                mImageTypes = "[1,5,6]"
            }

            2 -> {
                mImageTypes = "[2,3,4,7,8]"
            }
        }
        val pagFile =
            PAGFile.Load(context?.assets, "refresh_pag.pag")
        dataBinding.animationView.composition = pagFile
        // In libpag a repeat count of 0 makes the refresh animation loop until it is stopped.
        dataBinding.animationView.setRepeatCount(0)
        dataBinding.animationView.play()
        dataBinding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        dataBinding.refreshLayout.setOnRefreshListener {
            // Posting to the layout runs the reset after the current frame. The cursor and
            // isRefresh change together so the response replaces the list.
            it.layout.post {
                isRefresh = true
                mIndex = "0"
                viewModel.getImagesHistory(mIndex, mImageTypes)
            }
        }
        // Example: indexes "12","9","" give itemCount 3 with an empty last index, so the cursor
        // becomes "9". With two or fewer items the last index is used as is, and null falls back
        // to "0".
        dataBinding.refreshLayout.setOnLoadMoreListener {
            if (mAdapter.itemCount <=0){
                mIndex = "0"
            }else{
                // A trailing item without index is skipped when choosing the next page index
                if (mAdapter.data[mAdapter.itemCount - 1].index.isNullOrEmpty()&&mAdapter.itemCount>2){
                    mIndex = mAdapter.data[mAdapter.itemCount - 2].index?:"0"
                }else{
                    mIndex = mAdapter.data[mAdapter.itemCount - 1].index?:"0"
                }
            }
            viewModel.getImagesHistory(mIndex, mImageTypes)
        }
        dataBinding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Item animations are removed and stable ids are turned on, so the notifyItemRangeChanged
        // calls used for selection redraw rows in place.
        dataBinding.recyclerView.removeAllAnimation()
        mAdapter = ImageHistoryGridAdapter(viewModel)
        mAdapter.setHasStableIds(true)
        dataBinding.recyclerView.adapter=mAdapter
        // First page load. isRefresh is still true from its initializer, and
        // autoRefreshAnimationOnly shows the header animation without firing the refresh listener.
        viewModel.getImagesHistory(mIndex, mImageTypes)
        dataBinding.refreshLayout.autoRefreshAnimationOnly()
        if (DataCache.mIsRoleChoice) {
            dataBinding.cardView.makeGone()
        } else {
            dataBinding.cardView.makeVisible()
        }
        // Records whether the local image was inserted during the current refresh-and-load-more
        // series. It is reset on each refresh and read when deciding to append at the end.
        var isHaseDefault=false
        // When select-all is true, every loaded item's index is selected and the actions are
        // enabled if that yields anything. When it is false, the selection is cleared and the
        // actions are disabled.
        DataCache.iSelectedAllHistory.observe(this) {
            if (it) {
                mAdapter.choiceImage.clear()
                for (bean in mAdapter.data) {
                    mAdapter.choiceImage.add(bean.index.toAllInt())
                }
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                if (mAdapter.choiceImage.size > 0){
                    dataBinding.topLayout.isEnabled = true
                    dataBinding.bottomLayout.isEnabled = true
                    dataBinding.middleLayout.isEnabled = true
                    dataBinding.thirdImage.isEnabled = true
                    dataBinding.secondImage.isEnabled = true
                    dataBinding.firstImage.isEnabled = true
                }
            } else {
                mAdapter.choiceImage.clear()
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                dataBinding.topLayout.isEnabled = false
                dataBinding.bottomLayout.isEnabled = false
                dataBinding.middleLayout.isEnabled = false
                dataBinding.thirdImage.isEnabled = false
                dataBinding.secondImage.isEnabled = false
                dataBinding.firstImage.isEnabled = false
            }
        }

        // Recomputes every action view's enabled state from the current selection size, but only
        // when the flag emits true.
        viewModel.isChoiceItem.observe(this){
            if (it){
                dataBinding.topLayout.isEnabled = mAdapter.choiceImage.size > 0
                dataBinding.bottomLayout.isEnabled = mAdapter.choiceImage.size > 0
                dataBinding.middleLayout.isEnabled = mAdapter.choiceImage.size > 0
                dataBinding.thirdImage.isEnabled = mAdapter.choiceImage.size > 0
                dataBinding.secondImage.isEnabled = mAdapter.choiceImage.size > 0
                dataBinding.firstImage.isEnabled = mAdapter.choiceImage.size > 0}
        }
        viewModel.imageHistoryList.observe(this) {
            var imageBean: ImageResultInfo? = null
            // The local image is ignored entirely while DataCache.mIsRoleChoice is set.
            val oldResponse = SPUtils.getInstance().getString("normalImageInfo")
            if (!oldResponse.isNullOrEmpty() && !DataCache.mIsRoleChoice) {
                imageBean = Gson().fromJson(
                    SPUtils.getInstance().getString("normalImageInfo"),
                    ImageResultInfo::class.java
                )
            }
            if (isRefresh) {
                isHaseDefault=false
            }
            if (it != null) {
                // Insert the locally stored image into the list by its create time
                if (mType == 1 && imageBean != null) {
                    // The comparisons treat the list as newest first by create_time. On refresh, a
                    // local image at least as new as the first item goes on top.
                    if (isRefresh && it.size > 0 && imageBean.create_time.toAllLong() >= it[0].create_time.toAllLong()) {
                        it.add(0, imageBean)
                        isHaseDefault=true
                    }else{
                        // Walks neighbouring pairs (i, i+1) and inserts where older <= local <=
                        // newer. Example: times 100,80,50 with local 90: at i=0, 90 is neither
                        // below 80 nor above 100, so it goes to position 1. With local 40 no pair
                        // matches.
                        val size  = it.size -1
                        for (i in 0 until size){
                            if (imageBean.create_time.toAllLong() < it[i+1].create_time.toAllLong() ||
                                    imageBean.create_time.toAllLong() > it[i].create_time.toAllLong()){
                                continue
                            }else{
                                it.add(i+1,imageBean)
                                isHaseDefault=true
                                break
                            }
                        }
                        // When no pair matched and the server reports no further pages, the local
                        // image is appended as the oldest item.
                        if (!viewModel.isHaseMore&&!isHaseDefault){
                            it.add(it.size,imageBean)
                            isHaseDefault=true
                        }

                    }
                }
                if (it.isNotEmpty()) {
                    if (isRefresh) {
                        // A refresh drops the old selection. If select-all is active, the new page
                        // is selected in full before setNewInstance replaces the data.
                        mAdapter.choiceImage.clear()
                        if (DataCache.iSelectedAllHistory.value == true) {
                            for (bean in it) {
                                mAdapter.choiceImage.add(bean.index.toAllInt())
                            }
                            dataBinding.topLayout.isEnabled = true
                            dataBinding.bottomLayout.isEnabled = true
                            dataBinding.middleLayout.isEnabled = true
                            dataBinding.thirdImage.isEnabled = true
                            dataBinding.secondImage.isEnabled = true
                            dataBinding.firstImage.isEnabled = true
                        }
                        mAdapter.setNewInstance(it)
                    } else {
                        // On load-more only the new page's indexes are added to the selection, and
                        // the page is appended.
                        if (DataCache.iSelectedAllHistory.value == true) {
                            for (bean in it) {
                                mAdapter.choiceImage.add(bean.index.toAllInt())
                            }
                        }
                        mAdapter.addData(it)
                    }
                    dataBinding.recyclerView.makeVisible()
                    dataBinding.contentLayout.makeGone()
                } else {
                    // An empty page clears the grid and shows the empty layout only on refresh. An
                    // empty load-more page leaves the grid unchanged.
                    if (isRefresh) {
                        mAdapter.data.clear()
                        dataBinding.recyclerView.makeGone()
                        dataBinding.contentLayout.makeVisible()
                    }
                }
                dataBinding.refreshLayout.finishRefresh()
            } else {
                if (mAdapter.data.isEmpty()) {
                    dataBinding.recyclerView.makeGone()
                    dataBinding.contentLayout.makeVisible()
                }
                dataBinding.refreshLayout.setNoMoreData(true)
            }
            // Load-more is re-enabled on every response, and isRefresh picks whether the header or
            // the footer is finished.
            dataBinding.refreshLayout.setEnableLoadMore(true)
            if (isRefresh) {
                dataBinding.refreshLayout.finishRefresh()
            } else {
                dataBinding.refreshLayout.finishLoadMore()
            }
            if (!viewModel.isHaseMore) {
                dataBinding.refreshLayout.setNoMoreData(true)
            } else {
                dataBinding.refreshLayout.setNoMoreData(false)
            }
            // After a batch delete, posting false to select-all makes its observer clear the
            // selection. isDelete is reset only when select-all was true.
            if (isDelete) {
                if (DataCache.iSelectedAllHistory.value == true) {
                    DataCache.iSelectedAllHistory.postValue(false)
                    isDelete = false
                }
            }
            // Publishes the adapter's current list to the DataCache slot for this type.
            if (mType == 1) {
                DataCache.imageHistory1.value = mAdapter.data
            } else if (mType == 2) {
                DataCache.imageHistory2.value = mAdapter.data
            }
             // Must stay last so every check above still sees which kind of request produced this
             // response.
             isRefresh = false
        }

        viewModel.isDeleteImageSuccess.observe(this) {
            if (it) {
                launch {
                    // A negative clickPosition means no item was targeted, so nothing is removed.
                    // When the removed item is marked isNew, the stored local image is dropped as
                    // well.
                    if (mAdapter.clickPosition >= 0) {
                        if (mAdapter.data[mAdapter.clickPosition].isNew==true){
                            SPUtils.getInstance().remove("normalImageInfo")
                        }
                        mAdapter.removeAt(mAdapter.clickPosition)
                        // The empty layout replaces the grid once the last item is gone.
                        if (mAdapter.data.isNotEmpty()) {
                            dataBinding.recyclerView.makeVisible()
                            dataBinding.contentLayout.makeGone()
                        } else {
                            dataBinding.recyclerView.makeGone()
                            dataBinding.contentLayout.makeVisible()
                        }
                    }
                }
            }
        }

        viewModel.isDeleteMostImageSuccess.observe(this) {
            if (it) {
                // A selected index 0 stands for the local image, so its stored copy is deleted
                // along with the server items.
                if (mAdapter.choiceImage.contains(0)){
                    SPUtils.getInstance().remove("normalImageInfo")
                }
                mAdapter.choiceImage.clear()
                dataBinding.topLayout.isEnabled = false
                dataBinding.bottomLayout.isEnabled = false
                dataBinding.middleLayout.isEnabled = false
                dataBinding.thirdImage.isEnabled = false
                dataBinding.secondImage.isEnabled = false
                dataBinding.firstImage.isEnabled = false
                // Broadcasts select-all off, then reloads from page 0. isDelete and isRefresh are
                // set so that response replaces the list and clears select-all.
                val messageEvent = MessageEvent<Any>("selectedHistoryAll")
                messageEvent.data = false
                EventBusUtil.sendEvent(messageEvent)
                isDelete = true
                isRefresh = true
                mIndex = "0"
                viewModel.getImagesHistory(mIndex, mImageTypes)
            }
        }

        viewModel.isAddSuccess.observe(this) {
            if (it) {
                // The favorites popup closes only after the server confirms the add.
                addToFavoritePopupWindow?.dismiss()
            }
        }
        viewModel.favoriteList.observe(this) {
            if (it != null) {
                // The popup gets the selection as a descending list string, for example "[12, 9,
                // 0]", plus the favorite folders. Its callback receives the chosen folder id fId.
                addToFavoritePopupWindow = XPopup.Builder(context)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .isViewMode(true)
                    .moveUpToKeyboard(false)
                    .enableDrag(true)
                    .isThreeDrag(false)
                    .hasShadowBg(false)
                    .asCustom(
                        AddToFavoritePopupWindow(
                            requireContext(),
                            mAdapter.choiceImage.sortedByDescending { it }.toString(), it.toMutableList()
                        )
                        { fId ->
                            val newArray = mutableListOf<Int>()
                            // remove(0) on a MutableList<Int> removes the element 0, not the first
                            // position, so newArray holds only server-side indexes.
                            newArray.addAll(mAdapter.choiceImage)
                            newArray.remove(0)
                            // Index 0 is the locally stored image, saved to favorites on the device
                            if (mAdapter.choiceImage.contains(0)) {
                                val oldResponse = SPUtils.getInstance().getString("normalImageInfo")
                                if (!oldResponse.isNullOrEmpty()) {
                                    val imageBean = Gson().fromJson(
                                        SPUtils.getInstance().getString("normalImageInfo"),
                                        ImageResultInfo::class.java
                                    )
                                    // A favorite entry is built from the stored image with fixed
                                    // ids, index ["0"] and create_time 0. It is saved per folder
                                    // under "normalImageInfoCollected" plus fId, and the image
                                    // copy goes under "normalImageInfoCollectedHistory".
                                    val bean=FavoriteDetailsInfo()
                                    bean.id=0
                                    bean.favoriteId=fId
                                    bean.index= arrayListOf("0")
                                    bean.create_time=0
                                    bean.scale=imageBean.scale
                                    bean.source_id=0
                                    bean.prompt=imageBean.prompt
                                    bean.pro=imageBean.pro.toAllInt()
                                    bean.result=imageBean.result
                                    bean.type=1
                                    val favoriteImageInfo = SPUtils.getInstance().getString("normalImageInfoCollected$fId")
                                    // Example: only index 0 selected and the folder already holds
                                    // a local copy gives the "existed" toast and an early return.
                                    // If server items are also selected, the local copy is written
                                    // again anyway.
                                    if (favoriteImageInfo.isNullOrEmpty() || newArray.size > 0) {
                                        SPUtils.getInstance().put("normalImageInfoCollected$fId", Gson().toJson(bean))
                                        SPUtils.getInstance()
                                            .put("normalImageInfoCollectedHistory", Gson().toJson(imageBean))
                                        // The popup is dismissed here only when nothing goes to
                                        // the server. Otherwise the isAddSuccess observer
                                        // dismisses it.
                                        if (newArray.size <= 0) {
                                            toast("Added to Favorite")
                                            addToFavoritePopupWindow?.dismiss()
                                        }
                                    } else {
                                        toast("Art work existed, please don't added again")
                                        return@AddToFavoritePopupWindow
                                    }

                                } else {
                                    // A missing stored image gives an error toast only when there
                                    // are no server items to add.
                                    if (newArray.size <= 0) {
                                        toast("Add to Favorite Error")
                                    }
                                }
                            }
                            if (newArray.size > 0) {
                                // Server items are sent in descending order with the fixed type
                                // string "1".
                                val postAddToFavoriteInfo = PostAddToFavoriteInfo(
                                    fId,
                                    newArray.sortedByDescending { it }.toString(),
                                    "1"
                                )
                                viewModel.addImageToFavorite(postAddToFavoriteInfo)
                            }
                        }).show()
            }
        }
        // Click handlers are attached after all observers are registered.
        initClick()
    }

    override fun isRegisterEventBus(): Boolean {
        // Enables receiveEvent for the MessageEvent codes handled below.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mType = it.getInt("type")
        }
    }

    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "changeHistorySelect" -> {
                // Toggles selection mode on the adapter and redraws every row. Leaving the mode
                // clears the selection and disables the actions.
                val isSelected = event.data as Boolean
                mAdapter.isSelected = isSelected
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                val binding = dataBinding
                if (!isSelected) {
                    mAdapter.choiceImage.clear()
                    binding.topLayout.isEnabled = false
                    binding.bottomLayout.isEnabled = false
                    binding.middleLayout.isEnabled = false
                    binding.thirdImage.isEnabled = false
                    binding.secondImage.isEnabled = false
                    binding.firstImage.isEnabled = false
                }
            }

            "removeImageHistory" -> {
                // Removes the targeted item without touching the stored local image, unlike the
                // isDeleteImageSuccess path.
                if (mAdapter.clickPosition >= 0) {
                    mAdapter.removeAt(mAdapter.clickPosition)
                    if (mAdapter.data.isNotEmpty()) {
                        dataBinding.recyclerView.makeVisible()
                        dataBinding.contentLayout.makeGone()
                    } else {
                        dataBinding.recyclerView.makeGone()
                        dataBinding.contentLayout.makeVisible()
                    }
                }
            }

            "changeHistoryRoleSelect" -> {
                // Enters selection mode with an empty selection but leaves the action views'
                // enabled state as it was.
                mAdapter.isSelected = true
                mAdapter.choiceImage.clear()
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
            }
        }
    }

    private fun initClick() {
        dataBinding.topLayout.throttleClicks {
            // Only requests the folder list. The popup is built when favoriteList emits.
            viewModel.getFavoriteFile()
        }
        dataBinding.middleLayout.throttleClicks {
            // On confirm, the selected indexes are sent in descending order as one string. Both
            // buttons post an analytics event.
            XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(false).autoDismiss(true)
                .asCustom(
                    ConfirmSurePopWindow(
                        requireContext(),
                        {
                            ThinkUtil.postThink("android_history_image_delete_popsup_yes")
                            viewModel.deleteMostImageHistory(PostDeleteMostImageHistoryInfo(mAdapter.choiceImage.sortedByDescending { it }.toString()))
                        },
                        {
                            ThinkUtil.postThink("android_history_image_delete_popsup_no")

                        },
                        StringUtils.getString(R.string.delete_sure_title_string),
                        StringUtils.getString(R.string.delete_sure_content_string)
                    )
                ).show()
        }

        dataBinding.bottomLayout.throttleClicks {
            // Collects the non-empty urls of result entries whose filter is false, from selected
            // items only.
            val list = mutableListOf<String>()
            for (item in mAdapter.data) {
                if (!item.result.isNullOrEmpty()) {
                    if (mAdapter.choiceImage.contains(item.index.toAllInt())) {
                        for (resultBean in item.result!!) {
                            resultBean.url?.let {
                                if (!it.isNullOrEmpty() && resultBean.filter == false) {
                                    list.add(it)
                                }
                            }
                        }
                    }
                }
            }
            // The final flag is true when any selected item has pro equal to 1.
            DownloadUtils.downloadMoreImages(
                requireContext(),
                requireActivity(),
                list,
                mAdapter.data.any { mAdapter.choiceImage.contains(it.index.toAllInt()) && it.pro.toAllInt() == 1 }
            )
        }
    }
}
