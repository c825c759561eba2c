/*
 * Fills a list of mirror styles from a config cached as JSON, then from the view model's fresh
 * config, and opens the conversion screen for the tapped style. A cached user-info LiveData drives
 * the coin count and switches the title area between its VIP and plain looks. The `mModeInfo`
 * field is set from both the cache and each new config, and is sent along with the tapped item.
 * Each new config overwrites the cache and ends any pull-to-refresh in progress.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.os.Message
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.MirrorFragmentAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentMirrorBinding
import com.ai.writingassistant.superrobot.model.MirrorConfigInfo
import com.ai.writingassistant.superrobot.model.main.OptionInfo
import com.ai.writingassistant.superrobot.utils.CommonUtils
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.view.HistoryActivity
import com.ai.writingassistant.superrobot.view.ConvertImageMainActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.MirrorFragmentViewModel
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.HandlerController
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import org.libpag.PAGFile

class MirrorFragment : BaseMainFragment<FragmentMirrorBinding, MirrorFragmentViewModel>() {
    private lateinit var mMirrorFragmentAdapter: MirrorFragmentAdapter
    /**
     * Starts empty and is replaced only by a non-empty mode list, so a config without modes leaves
     * the earlier list in place.
     */
    private lateinit var mModeInfo: List<OptionInfo.ModeBean?>
    override fun getLayoutId(): Int {
        return R.layout.fragment_mirror
    }

    override fun initView() {
        DataCache.getCacheUserInfo().observe(viewLifecycleOwner) {
            // The text is read from the cached LiveData value rather than from `it`, and shows "0"
            // when no coin value is present.
            dataBinding?.tvCoin?.text = DataCache.getCacheUserInfo().value?.coin ?: "0"
            if (it.vip == true) {
                // Until `llCoin` has been laid out its width can still be 0; the global layout
                // listener below sets the width again after each pass.
                val params = dataBinding.rlTitleCoin.layoutParams as RelativeLayout.LayoutParams
                params.width = dataBinding.llCoin.width
                dataBinding.rlTitleCoin.layoutParams = params
                dataBinding.titleIvGold.makeGone()
                dataBinding.titleIvGold2.makeVisible()
                dataBinding.ivPlusTitle.makeVisible()
                dataBinding.cardPlusBg.makeVisible()
                dataBinding.titlePlusBg.makeVisible()
                dataBinding.rlTitleCoin.requestLayout()
                dataBinding.rlTitleCoin.makeVisible()
            } else {
                dataBinding.ivPlusTitle.makeGone()
                dataBinding.titleIvGold.makeVisible()
                dataBinding.titlePlusBg.makeGone()
                dataBinding.titleIvGold2.makeGone()
                dataBinding.cardPlusBg.makeGone()
                dataBinding.rlTitleCoin.makeGone()
            }
        }
        // Keep the coin title as wide as its container after every layout pass
        dataBinding.llCoin.viewTreeObserver.addOnGlobalLayoutListener {
            val layoutParams = dataBinding.rlTitleCoin.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = dataBinding.llCoin.width
            dataBinding.rlTitleCoin.layoutParams = layoutParams
        }
        mModeInfo = ArrayList()
        val gson = Gson()
        // The refresh animation comes from the app assets, and in libpag a repeat count of 0 loops
        // it without end.
        val file = PAGFile.Load(requireActivity().assets, "refresh_pag.pag")
        dataBinding.pagRefresh.composition = file
        dataBinding.pagRefresh.setRepeatCount(0)
        dataBinding.pagRefresh.play()

        dataBinding.rlHistory.throttleClicks {
            Internals.internalStartActivity(requireActivity(), HistoryActivity::class.java, arrayOf())
        }
        dataBinding.rlSetting.throttleClicks {
            PopUtils.showSettingPop(requireActivity())
        }
        dataBinding.refreshLayout.setOnRefreshListener {
            // The work is posted to the refresh layout's view. It sends "NeedUser" when a user id
            // is cached, otherwise "NeedLogin", both with `what` 0, and then asks for the config
            // again. The refresh is finished only in the config observer.
            it.layout.post {
                if (!DataCache.getCacheUserInfo().value?.user_id.isNullOrEmpty()) {
                    HandlerController.sendMessage("NeedUser", Message.obtain().also {
                        it.what = 0
                    })
                } else {
                    HandlerController.sendMessage("NeedLogin", Message.obtain().also {
                        it.what = 0
                    })
                }
                viewModel.getMirrorConfig()
            }
        }
        dataBinding.rvBody.layoutManager = LinearLayoutManager(requireContext())
        dataBinding.rvBody.removeAllAnimation()
        mMirrorFragmentAdapter = MirrorFragmentAdapter()
        // RecyclerView allows stable ids to be turned on only before the adapter has observers, so
        // this call comes before the adapter is attached.
        mMirrorFragmentAdapter.setHasStableIds(true)
        dataBinding.rvBody.adapter = mMirrorFragmentAdapter

        mMirrorFragmentAdapter.setOnItemClickListener { adapter, view, position ->
            if (CommonUtils.isNotFastClick()) {
                ThinkUtil.postThink(
                    "android_mirror_style", pairs = arrayOf(
                        "mirror_option_style_android" to mMirrorFragmentAdapter.data[position].id.orEmpty()
                    )
                )
                Internals.internalStartActivity(
                    requireActivity(),
                    ConvertImageMainActivity::class.java,
                    arrayOf(
                        "info" to mMirrorFragmentAdapter.data[position],
                        "mode" to mModeInfo,
                    )
                )

            }
        }
        // The stored config is applied before the request, so the list shows at once without
        // waiting for the response.
        if (!SPUtils.getInstance().getString("mirror").isNullOrEmpty()) {
            val info = Gson().fromJson(
                SPUtils.getInstance().getString("mirror"),
                MirrorConfigInfo::class.java,
            )
            if (!info.style.isNullOrEmpty()) {
                mMirrorFragmentAdapter.setList(info.style)
            }
            if (!info.mode.isNullOrEmpty()) {
                mModeInfo = info.mode!!
            }
        }
        // The request goes out before the observer is attached, and the LiveData still delivers
        // its latest value once observed.
        viewModel.getMirrorConfig()
        // A null config changes nothing but still finishes the refresh. A non-null one is saved
        // whole, even when its style or mode list is empty.
        viewModel.mirrorConfigList.observe(viewLifecycleOwner) {
            it?.let { config ->
                if (!config.style.isNullOrEmpty()) {
                    mMirrorFragmentAdapter.setList(config.style)
                }
                if (!config.mode.isNullOrEmpty()) {
                    mModeInfo = config.mode!!
                }
                SPUtils.getInstance().put("mirror", gson.toJson(config))
            }
            dataBinding.refreshLayout.finishRefresh()
        }
    }


}
