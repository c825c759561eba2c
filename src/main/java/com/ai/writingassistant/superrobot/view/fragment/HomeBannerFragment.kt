package com.ai.writingassistant.superrobot.view.fragment

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.adpter.ImageHeadBannerAdapter
import com.ai.writingassistant.superrobot.adpter.NowActiveBannerAdapter
import com.ai.writingassistant.superrobot.databinding.FragmentHomeBannerBinding
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.HomeBannerViewModel
import com.selvenor.data.protocol.MessageEvent

/**
 * 首页横幅（活动页的入口）：进行中的活动带倒计时，用 NowActiveBannerAdapter；其余横幅用
 * ImageHeadBannerAdapter。两者都来自同一次请求，点击后按 android_url 打开对应页面。
 */
class HomeBannerFragment : BaseMainFragment<FragmentHomeBannerBinding, HomeBannerViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_home_banner

    override fun initView() {
        viewModel.homeBannerList.observe(this) {
            val banners = it.orEmpty()
            dataBinding.bannerNow.setAdapter(NowActiveBannerAdapter(requireActivity(), banners.filter { it.countdown != null }))
            dataBinding.bannerHead.setAdapter(ImageHeadBannerAdapter(requireActivity(), banners.filter { it.countdown == null }))
        }
        // The banners are asked for with the user's token: once the user is known (a fresh install
        // logs in as a guest first).
        DataCache.cacheUserInfo.observe(this) {
            if (it != null && viewModel.homeBannerList.value == null) viewModel.getHomeBanner()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.getHomeBanner()
    }

    override fun isRegisterEventBus(): Boolean = true

    /**
     * An event that has ended asks the home to reload its banners.
     */
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        if (event.code == "getHomeItem") viewModel.getHomeBanner()
    }
}
