/*
 * Hosts three history tabs as fragments in one container and coordinates their selection modes
 * through shared DataCache values and EventBus messages. initView sets the role-choice flag and
 * resets select-all before showTab creates the first fragment. The top select button toggles
 * multi-select and broadcasts "changeHistorySelect" with the new state. The select-all row flips
 * DataCache.iSelectedAllHistory, and its observer redraws the icon. In role choice, the select
 * button is swapped for a confirm button, which needs a chosen id before it sends
 * "choiceRoleImageHis" and closes.
 */
package com.ai.writingassistant.superrobot.view

import android.view.View
import androidx.fragment.app.Fragment
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityHistoryBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.view.fragment.ImageFavoriteFragment
import com.ai.writingassistant.superrobot.view.fragment.NewImageHistoryFragment
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil

/**
 * 历史：生成图片（type 1）、工具图片（type 2）与收藏夹三个标签。
 * isChoice 为 true 时为角色选图：单选一张，确认后经 DataCache.imageRoleChoiceId/Image 交回并发送 choiceRoleImageHis
 */
class HistoryActivity : BaseMainActivity<ActivityHistoryBinding, BaseViewModel>() {

    /**
     * 是否处于多选状态
     */
    private var isSelect = false

    override fun getLayoutId(): Int = R.layout.activity_history

    override fun initView() {
        // 须在各标签的列表创建之前设置，适配器在创建时读取
        DataCache.mIsRoleChoice = intent.getBooleanExtra("isChoice", false)
        // DataCache is shared across screens, so a true left over from an earlier visit would
        // otherwise show the all-selected icon at start.
        DataCache.iSelectedAllHistory.value = false
        if (DataCache.mIsRoleChoice) {
            // Clearing the earlier choice means the confirm button needs a fresh pick made during
            // this visit.
            DataCache.imageRoleChoiceId.value = ""
            DataCache.imageRoleChoiceImage.value = ""
            dataBinding.tvSelect.makeGone()
            dataBinding.tvChoice.makeVisible()
        }
        val tabs = listOf(dataBinding.tvTabImages, dataBinding.tvTabTools, dataBinding.tvTabFavorite)
        // Each click passes its own index plus the whole list, so showTab can mark the tapped tab
        // and unmark the other two.
        tabs.forEachIndexed { index, tab -> tab.throttleClicks { showTab(index, tabs) } }
        showTab(0, tabs)
        // This is sent after showTab(0) has added the first fragment with commitNow, so that
        // fragment is already attached when the event goes out.
        if (DataCache.mIsRoleChoice) EventBusUtil.sendEvent(MessageEvent<Any>("changeHistoryRoleSelect"))
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvBack.throttleClicks { finish() }
        dataBinding.tvChoice.throttleClicks {
            // The check covers both an id that was never set and the "" written in initView.
            if (DataCache.imageRoleChoiceId.value.isNullOrEmpty()) {
                toast("please choice")
            } else {
                EventBusUtil.sendEvent(MessageEvent<Any>("choiceRoleImageHis"))
                finish()
            }
        }
        dataBinding.tvSelect.throttleClicks {
            // 退出多选时同时取消全选
            isSelect = !isSelect
            dataBinding.tvSelect.text = getString(if (isSelect) R.string.shr_select_cancel else R.string.shp_select)
            dataBinding.llSelectAll.visibility = if (isSelect) View.VISIBLE else View.GONE
            if (!isSelect) DataCache.iSelectedAllHistory.value = false
            val event = MessageEvent<Any>("changeHistorySelect")
            // The event carries the new boolean, so receivers learn whether multi-select was
            // entered or left.
            event.data = isSelect
            EventBusUtil.sendEvent(event)
        }
        dataBinding.llSelectAll.throttleClicks {
            // Comparing with true treats null as false, so the first tap from an unset value sets
            // true.
            DataCache.iSelectedAllHistory.value = DataCache.iSelectedAllHistory.value != true
        }
        DataCache.iSelectedAllHistory.observe(this) { showSelectedAll(it) }
    }

    override fun isRegisterEventBus(): Boolean = true

    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            // 列表中逐张选满或取消时更新全选标记
            "selectedHistoryAll" -> showSelectedAll(event.data == true)
            // 在收藏夹中选定时，收藏夹页已交回并关闭，选图页随之关闭
            "choiceRoleImageHis" -> finish()
        }
    }

    private fun showSelectedAll(all: Boolean) {
        dataBinding.ivSelectAll.setImageResource(if (all) R.mipmap.ic_select_image_yes else R.mipmap.ic_select_image_no)
    }

    /**
     * 各标签的页面只添加一次，之后显示或隐藏
     */
    private fun showTab(index: Int, tabs: List<View>) {
        // Only the tapped tab is selected; the other two are cleared.
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        val manager = supportFragmentManager
        // For example, the first tap on tab 1 finds no "tab1", builds newInstance(2) and adds it
        // with commitNow, so it is in manager.fragments for the loop below. Later taps reuse it.
        val shown = manager.findFragmentByTag("tab$index") ?: tabFragment(index).also {
            manager.beginTransaction().add(R.id.fl_container, it, "tab$index").commitNow()
        }
        manager.beginTransaction().apply {
            // Every other fragment in the manager is hidden, not only the other tabs.
            manager.fragments.forEach { if (it == shown) show(it) else hide(it) }
        }.commitNow()
    }

    /**
     * Tab index maps to history type: 0 gives type 1, 1 gives type 2, and any other index gives
     * the favorites page.
     */
    private fun tabFragment(index: Int): Fragment = when (index) {
        0 -> NewImageHistoryFragment.newInstance(1)
        1 -> NewImageHistoryFragment.newInstance(2)
        else -> ImageFavoriteFragment()
    }
}
