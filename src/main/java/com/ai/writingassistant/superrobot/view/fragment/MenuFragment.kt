/*
 * Builds a menu screen that shows the cached user's coin balance and ID, a fixed list of six menu
 * entries and the app version. initView sets up the views and an observer on the shared user
 * cache. Showing the fragment again after it was hidden posts an event string. Every resume sends
 * a handler message under the "NeedUser" key.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.annotation.SuppressLint
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.MenuBodyAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentMenuBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.MenuFragmentViewModel
import com.selvenor.ext.getVersion
import com.selvenor.ext.statusBar
import com.selvenor.utils.HandlerController

@SuppressLint("SetTextI18n")
class MenuFragment : BaseMainFragment<FragmentMenuBinding, MenuFragmentViewModel>() {

    companion object {
        /**
         * The instance is created once, when the companion object loads, and getInstance always
         * returns that same object.
         */
        private val instance = MenuFragment()
        fun getInstance(): MenuFragment {
            return instance
        }
    }

    private lateinit var mMenuBodyAdapter: MenuBodyAdapter

    override fun getLayoutId() = R.layout.fragment_menu

    override fun initView() {
        statusBar(R.color.FFFEF1ED, true)

        // The observer is tied to this fragment's lifecycle and reads the cache value, not the
        // lambda argument; if there is no user, it shows "0" coins and an empty ID.
        DataCache.cacheUserInfo.observe(this) {
            dataBinding.c.text = DataCache.cacheUserInfo.value?.coin ?: "0"
            dataBinding.d.text = "User ID:${DataCache.cacheUserInfo.value?.user_id ?: ""}"
        }

        mMenuBodyAdapter = MenuBodyAdapter()
        mMenuBodyAdapter.setHasStableIds(true)

        dataBinding.b.layoutManager = LinearLayoutManager(requireContext())
    dataBinding.b.adapter = mMenuBodyAdapter

        // Each entry holds a key, a label and an icon, and the order here is the order shown in
        // the list.
        val menuList = arrayListOf(
        SimpleInfo("history",getString(R.string.history_string),R.mipmap.icon_history_menu),
        SimpleInfo("feature",getString(R.string.request_a_new_feature_string),R.mipmap.icon_request_a_new_feature),
        SimpleInfo("contact",getString(R.string.contact_us),R.mipmap.icon_contact_us),
        SimpleInfo("rate",getString(R.string.rate_us_string),R.mipmap.icon_rate_us),
        SimpleInfo("term",getString(R.string.term_of_service_string),R.mipmap.icon_term_of_service),
        SimpleInfo("privacy",getString(R.string.privacy_policy_string),R.mipmap.icon_privacy_policy)
    )
        mMenuBodyAdapter.setList(menuList)
    dataBinding.b.isNestedScrollingEnabled = false
    dataBinding.e.text = "Version ${requireContext().getVersion()}"


}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The event fires only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            ThinkUtil.postThink("android_me_start")
        }
    }

    override fun onResume() {
        super.onResume()
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        val msg = Message.obtain()
        msg.what = 0
        HandlerController.sendMessage("NeedUser",msg)
    }
}
