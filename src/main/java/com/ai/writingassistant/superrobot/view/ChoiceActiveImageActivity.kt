/*
 * Shows a paged two-column staggered grid of past image results, splits them so each unfiltered
 * image becomes its own selectable tile, and sends the chosen tile with the activity id to
 * ActiveImageSureActivity. Pull-to-refresh and load-more both call viewModel.getImagesHistory, and
 * the shared fields doWhat and index tell the single imageHistoryList observer whether to replace
 * or append. The adapter's selectedPosition holds the selection and also decides the colour of the
 * next card. The screen listens on the event bus and closes itself when a submitActiveSuccess
 * event arrives.
 */
package com.ai.writingassistant.superrobot.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChoiceActiveImageAdapter
import com.ai.writingassistant.superrobot.databinding.ActivityChoiceActiveImageBinding
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.viewmodel.ChoiceActiveImageViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.GsonUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import org.libpag.PAGFile

class ChoiceActiveImageActivity :
    BaseMainActivity<ActivityChoiceActiveImageBinding, ChoiceActiveImageViewModel>() {
    /**
     * Assigned in initView before any listener or observer that reads it is registered.
     */
    lateinit var mAdapter: ChoiceActiveImageAdapter
    /**
     * Read from the "activeId" intent extra, or empty if it is missing, and passed unchanged to
     * the confirmation screen.
     */
    private var mActiveId = ""
    /**
     * Paging cursor sent to getImagesHistory: "0" for the first page, otherwise the index of the
     * last tile in the adapter.
     */
    private var index = "0"
    /**
     * Set before each request, because the observer reads it when data arrives: 0 replaces the
     * list and resets the selection, and any other value appends.
     */
    var doWhat = 0

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "submitActiveSuccess" -> {
                // Closes this picker as well once a submission succeeds, so the user does not come
                // back to it.
                finish()
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_choice_active_image

    override fun initView() {

        mActiveId = intent.getStringExtra("activeId") ?: ""
        val file = PAGFile.Load(assets, "refresh_pag.pag")

        dataBinding.pagView.composition = file
        // In libpag a repeat count of 0 makes the animation loop without end.
        dataBinding.pagView.setRepeatCount(0)
        dataBinding.pagView.play()

        // The next card starts in the deny colour because nothing is selected yet.
        dataBinding.cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.cv_bg_deny_color))
        dataBinding.rvBody.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        removeAllAnimation(dataBinding.rvBody)
        mAdapter = ChoiceActiveImageAdapter()
        dataBinding.rvBody.adapter = mAdapter

        dataBinding.refreshLayout.setRefreshFooter(ClassicsFooter(this))

        dataBinding.refreshLayout.setOnRefreshListener {
            // The reset and request are posted to run on the refresh layout's message queue
            // instead of inside the callback.
            it.layout.post {

                doWhat = 0
                index = "0"

                viewModel.getImagesHistory(index)
            }
        }
        dataBinding.refreshLayout.setOnLoadMoreListener {

            doWhat = 1
            // All tiles cloned from one result share its index, so the last tile's index is the
            // cursor; if it is 42, the request is getImagesHistory("42").
            index = "${mAdapter.getItem(mAdapter.itemCount - 1).index}"
            viewModel.getImagesHistory(index)
        }

        // First load, using the initial values index "0" and doWhat 0.
        viewModel.getImagesHistory(index)

        viewModel.imageHistoryList.observe(this) {
            // Ends the refresh animation on every emission, whether it replaced or appended.
            dataBinding.refreshLayout.finishRefresh()
            it?.let {
                when (doWhat) {
                    0 -> {
                        // A new first page clears the selection, which indexed the old list.
                        mAdapter.selectedPosition = -1
                        dataBinding.cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.cv_bg_deny_color))

                        if (it.isEmpty()) {
                            dataBinding.rvBody.makeGone()
                            dataBinding.llNoData.makeVisible()
                        } else {
                            dataBinding.rvBody.makeVisible()
                            dataBinding.llNoData.makeGone()

                            val entries = mutableListOf<ImageResultInfo>()

                            it.forEach {

                                // Splits each result into one tile per unfiltered image; three
                                // images with the second filtered give two tiles with
                                // onlyOneImageIndex "0" and "2".
                                it.result!!.forEach { image ->
                                    if (!image.filter) {

                                        // one entry per unfiltered image, copied from its parent result
                                        val entry = CloneUtils.deepClone(
                                            it,
                                            GsonUtils.getType(ImageResultInfo::class.java)
                                        )


                                        // The entry is a Gson deep clone, so setting the image on
                                        // it leaves the shared parent result and its other tiles
                                        // unchanged.
                                        entry.onlyOneImage = image.preview ?: ""
                                        entry.onlyOneImageIndex = "${it.result!!.indexOf(image)}"

                                        entries.add(entry)
                                    }
                                }
                            }
                            mAdapter.setNewInstance(entries.toMutableList())
                        }
                    }
                    else -> {
                        val entries = mutableListOf<ImageResultInfo>()

                        it.forEach {

                            it.result!!.forEach { image ->
                                if (!image.filter) {

                                    val entry = CloneUtils.deepClone(
                                        it,
                                        GsonUtils.getType(ImageResultInfo::class.java)
                                    )


                                    entry.onlyOneImage = image.preview ?: ""
                                    entry.onlyOneImageIndex = "${it.result!!.indexOf(image)}"

                                    entries.add(entry)
                                }
                            }
                        }
                        // Appends the new tiles after the existing ones and leaves the current
                        // selection as it is.
                        mAdapter.addData(entries.toMutableList())
                    }
                }
            }
            // Uses the view model's more-data flag to show or hide the no-more-data footer state.
            if (viewModel.isHaseMore) {
                dataBinding.refreshLayout.setNoMoreData(false)
            } else {
                dataBinding.refreshLayout.setNoMoreData(true)
            }
        }

        // Tapping the selected tile clears the selection, and tapping another tile moves it there;
        // the old position is kept so its tile can be redrawn.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.preSelectedPosition = mAdapter.selectedPosition

            if (mAdapter.selectedPosition == position) {
                mAdapter.selectedPosition = -1
            } else {
                mAdapter.selectedPosition = position
            }
            // Redraws the old tile only if it is a real position still inside the list, which
            // skips -1.
            if (mAdapter.itemCount > mAdapter.preSelectedPosition) {
                if (mAdapter.preSelectedPosition >= 0) {
                    mAdapter.notifyItemChanged(mAdapter.preSelectedPosition)
                }
            }

            mAdapter.notifyItemChanged(position)
            if (mAdapter.selectedPosition >= 0) {
                dataBinding.cardNext.isEnabled = true
                dataBinding.cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.cv_bg_normal_color))
            } else {
                dataBinding.cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.cv_bg_deny_color))
            }

        }

        // Sends the selected tile as "info" with mActiveId, and shows a toast if nothing is
        // selected.
        dataBinding.cardNext.throttleClicks {
            if (mAdapter.selectedPosition >= 0) {
                val info = mAdapter.getItem(mAdapter.selectedPosition)
                Internals.internalStartActivity(
                    this@ChoiceActiveImageActivity,
                    ActiveImageSureActivity::class.java,
                    arrayOf(
                        "info" to info,
                        "activeId" to mActiveId
                    )
                )
            } else {
                toast("Please select one art work!")
            }
        }
        dataBinding.rlFinishBaseTitle.throttleClicks {
            finish()
        }


    }


}
