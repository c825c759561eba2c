/*
 * Shows a paged, searchable list of blocked users and lets the user flip each user's block state.
 * The first load, pull-to-refresh and load-more all call viewModel.getBlockList with a cursor, a
 * user-ID filter, an empty third argument and a user-name filter. The blockList observer reads
 * isRefresh to decide whether to finish a refresh or a load-more and whether to replace or append
 * rows, so isRefresh must be set before each request. A row tap stores mClickPosition, and the
 * later blockStatus result is written back to the row at that shared index.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.Color
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.BlockListAdapter
import com.ai.writingassistant.superrobot.databinding.ActivityBlockListBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.model.post.PostBlockUserInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.viewmodel.BlockListViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.BlockUserPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ZonesOperationPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.statusBar
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import org.json.JSONException
import org.libpag.PAGFile

class BlockListActivity : BaseMainActivity<ActivityBlockListBinding, BlockListViewModel>() {

    /**
     * Assigned in initView. Search handlers and observers read it, so they only work after
     * initView has run.
     */
    lateinit var mAdapter: BlockListAdapter
    /**
     * Index of the last row whose card was tapped. The confirm popup and the blockStatus observer
     * both look the row up through this value rather than capturing it.
     */
    private var mClickPosition: Int = 0
    /**
     * Paging cursor for getBlockList. "0" requests the first page; load-more sets it to the id of
     * the last loaded row.
     */
    private var mBlocksId = "0"
    /**
     * Either "userID" or "userName". It decides which getBlockList argument receives the edit
     * text; the other one gets an empty string.
     */
    var mSearchType = "userName"
    /**
     * True for the first page and refresh, false for load-more. The blockList observer uses it to
     * choose between setNewInstance and addData.
     */
    private var isRefresh = true
    /**
     * Set by each search trigger and by the changeBlock event. It is cleared only when a refreshed
     * result comes back empty and the "No user matched" toast is shown.
     */
    var isSearch = false

    override fun getLayoutId(): Int = R.layout.activity_block_list


    override fun isRegisterEventBus(): Boolean = true


    override fun initClick() {
        super.initClick()
        dataBinding.apply {
            // Only the IME search action starts a search, but the listener returns true for every
            // action, so the editor never handles any action itself.
            editText.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(editText)
                    // In user-ID mode, text whose toAllInt() is zero or less is rejected before
                    // the list is touched, so the current rows stay on screen.
                    if (mSearchType == "userID" && editText.text.toString().toAllInt() <= 0
                    ) {
                        toast("Invalid user ID")
                        return@setOnEditorActionListener true
                    }
                    // Clearing the rows and scrolling to the top before autoRefresh keeps old
                    // results off screen. The refresh listener then resets the cursor to "0".
                    mAdapter.setNewInstance(null)
                    rvBody.scrollTo(0, 0)
                    isSearch = true
                    smartRefreshLayout.autoRefresh()
                }
                true
            }

            // Opens a two-entry menu, User ID then User Name, anchored under the type selector.
            // Picking an entry stores the search type, clears the text, and sets the input type
            // and label for that entry.
            llSearchType.throttleClicks(onClicks = {
                val searchTypeList = ArrayList<SimpleInfo>()
                searchTypeList.add(
                    SimpleInfo("userID", "User ID", 0)
                )
                searchTypeList.add(
                    SimpleInfo("userName", "User Name", 0)
                )
                XPopup.Builder(this@BlockListActivity)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .isDestroyOnDismiss(true)
                    .atView(it)
                    .shadowBgColor(Color.parseColor("#4D0B0C10"))
                    .offsetX(-AdaptScreenUtils.pt2Px(16f))
                    .offsetY(AdaptScreenUtils.pt2Px(8f))
                    .asCustom(
                        ZonesOperationPopWindow(
                            this@BlockListActivity,
                            searchTypeList,
                            1,
                            onSelectListener = {p, value->
                                mSearchType = value
                                editText.setText("")
                                if (p == 0) {
                                    // Index 0 is the User ID entry, so the keyboard switches to
                                    // numbers; the User Name entry at index 1 gets plain text
                                    // input.
                                    editText.setInputType(InputType.TYPE_CLASS_NUMBER)
                                } else {
                                    editText.setInputType(InputType.TYPE_CLASS_TEXT)
                                }
                                textView.setText(
                                    searchTypeList[p].value
                                )
                            }
                        )
                    )
                    .show()
            })

            // Does the same as the IME search action: it hides the keyboard, rejects a
            // non-positive user ID, clears the list and auto-refreshes.
            rlSearch.throttleClicks(onClicks = {
                KeyboardUtils.hideSoftInput(editText)
                if (mSearchType == "userID" && editText.text.toString().toAllInt() <= 0
                ) {
                    toast("Invalid user ID")
                    return@throttleClicks
                }
                mAdapter.setNewInstance(null)
                rvBody.scrollTo(0, 0)
                isSearch = true
                smartRefreshLayout.autoRefresh()
            })
        }
    }

    override fun initView() {
        titleBinding.apply {
            rlSaveBaseTitle.makeGone()
            rlCoin.makeGone()
            tvTitle.makeVisible()
            tvTitle.text = StringUtils.getString(R.string.block_list_title)
        }

        statusBar(this, colors = R.color.page_dark_bg, dark = true, colorResId = R.color.page_dark_bg)
        dataBinding.apply {
            // A repeat count of 0 makes the PAG refresh animation loop indefinitely.
            pagView.setComposition(PAGFile.Load(assets, "refresh_pag.pag"))
            pagView.setRepeatCount(0)
            pagView.play()
            noDataLayout.ivNoData.setImageResource(R.mipmap.no_block_data)
            rvBody.layoutManager = LinearLayoutManager(this@BlockListActivity)
            rvBody.removeAllAnimation()
            // The click handler records the position first, so the popup's confirm lambda and the
            // blockStatus observer read the same row later.
            mAdapter =
                BlockListAdapter { adapter, view, position ->
                    mClickPosition = position
                    when (view.id) {
                        R.id.card_commit -> {
                            // The confirm action sends the row's user_id, or "" when user_info is
                            // null, with "1" when black_status is 0 and "0" otherwise. For
                            // example, a row with black_status 0 sends "1". The popup type follows
                            // the same rule: 1 when black_status is non-zero, else 0.
                            XPopup.Builder(this@BlockListActivity)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .isDestroyOnDismiss(true)
                                .navigationBarColor(ColorUtils.getColor(R.color.popup_shadow))
                                .asCustom(
                                    BlockUserPopWindow(
                                        this@BlockListActivity,
                                        confirmListener = {
                                            viewModel.blockUser(
                                                PostBlockUserInfo(
                                                    mAdapter.getItem(mClickPosition).user_info?.user_id
                                                        ?: "",
                                                    if (mAdapter.getItem(mClickPosition).black_status == 0) "1" else "0"
                                                )
                                            )
                                        },
                                        cancelListener = {},
                                        userInfo = mAdapter.getItem(mClickPosition).user_info
                                            ?: UserInfo(),
                                        type = if (mAdapter.getItem(mClickPosition).black_status != 0) 1 else 0
                                    )
                                )
                                .show()
                        }
                    }
                }
            rvBody.adapter = mAdapter
            smartRefreshLayout.setRefreshFooter(ClassicsFooter(this@BlockListActivity))
            // A refresh always restarts from cursor "0". A positive ID goes in the user-ID slot
            // only in userID mode, and the raw text goes in the name slot only in userName mode.
            smartRefreshLayout.setOnRefreshListener {
                isRefresh = true
                mBlocksId = "0"
                viewModel.getBlockList(
                    mBlocksId,
                    if (mSearchType == "userID" && editText.text.toString()
                            .toAllInt() > 0
                    ) editText.text.toString() else "",
                    "",
                    if (mSearchType == "userName") editText.text.toString() else "",
                )
            }
            // isRefresh is set to false before the call so the observer appends the page and
            // finishes the load-more animation.
            smartRefreshLayout.setOnLoadMoreListener {
                isRefresh = false
                // The cursor is the id of the last row in the adapter. For example, if the final
                // row has id 57, the next request passes "57".
                mBlocksId =
                    mAdapter.getItem(mAdapter.itemCount - 1).id.toString()
                viewModel.getBlockList(
                    mBlocksId,
                    if (mSearchType == "userID" && editText.text.toString()
                            .toAllInt() > 0
                    ) editText.text.toString() else "",
                    "",
                    if (mSearchType == "userName") editText.text.toString() else "",
                )
            }
        }


        viewModel.apply {
            // Negative statuses are ignored. Any other value replaces black_status on the row at
            // mClickPosition and redraws only that row.
            blockStatus.observe(this@BlockListActivity) { status ->
                if (status >= 0) {
                    mAdapter.getItem(mClickPosition).black_status = status
                    mAdapter.notifyItemChanged(mClickPosition)
                    // A status of 0 is treated as an unblock. It shows a notice titled "unblocked"
                    // with the user's nickname, and nickname?.toString() gives "null" when
                    // user_info or nickname is null.
                    if(status == 0){
                        XPopup.Builder(this@BlockListActivity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun onShow(popupView: BasePopupView?) {
                                    super.onShow(popupView)
                                }

                                override fun onDismiss(popupView: BasePopupView?) {
                                }
                            })
                            .asCustom(
                                NotifyPopWindow(
                                    this@BlockListActivity,
                                    "You can block them from their profile or post.",
                                    {},
                                    0,
                                    mAdapter.getItem(mClickPosition).user_info?.nickname.toString(),
                                    false,
                                    StringUtils.getString(R.string.ok_string),
                                    typeTitle = "unblocked")
                            )
                            .show()
                    }
                }
            }
            // A null or empty list counts as empty. The matching refresh or load-more animation is
            // finished first, so the spinner stops even when nothing arrives.
            blockList.observe(this@BlockListActivity) {
                if (isRefresh) {
                    dataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    dataBinding.smartRefreshLayout.finishLoadMore()
                }
                val dataIsEmpty: Boolean = it.isNullOrEmpty()

                if (dataIsEmpty) {
                    // An empty first page shows the no-data view. An empty load-more leaves the
                    // rows already shown untouched.
                    if(isRefresh){
                        dataBinding.llNoData.makeVisible()
                        dataBinding.rvBody.makeGone()
                    }
                } else {
                    dataBinding.llNoData.makeGone()
                    dataBinding.rvBody.makeVisible()
                    if (isRefresh) {
                        mAdapter.setNewInstance(it)
                    } else {
                        mAdapter.addData(it)
                    }
                }
                // The "No user matched" toast fires only for a search whose refreshed first page
                // is empty, and it then clears isSearch.
                if(isSearch && dataIsEmpty && isRefresh){
                    isSearch = false
                    toast("No user matched")
                }
                // Load-more is switched on or off after every page, using the view model's
                // isHasMoreBlocks flag.
                if (viewModel.isHasMoreBlocks) {
                    dataBinding.smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    dataBinding.smartRefreshLayout.setEnableLoadMore(false)
                }
            }
        }
        // The first page is requested directly from initView with cursor "0", and isRefresh is
        // true so the result replaces the adapter contents.
        isRefresh = true
        mBlocksId = "0"
        viewModel.getBlockList(
            mBlocksId,
            if (mSearchType == "userID" && dataBinding.editText.text.toString()
                    .toAllInt() > 0
            ) dataBinding.editText.text.toString() else "",
            "",
            if (mSearchType == "userName") dataBinding.editText.text.toString() else "",
        )
        // autoRefreshAnimationOnly shows the refresh header without calling the refresh listener,
        // so the request sent just above is not sent twice.
        dataBinding.smartRefreshLayout.autoRefreshAnimationOnly()
    }


    @Throws(JSONException::class)
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        // A "changeBlock" event scrolls to the top and auto-refreshes. Because isSearch is set, an
        // empty result shows the "No user matched" toast.
        if (event.code == "changeBlock") {
            dataBinding.rvBody.scrollTo(0, 0)
            isSearch = true
            dataBinding.smartRefreshLayout.autoRefresh()
        }
    }
}
