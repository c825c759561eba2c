/*
 * Shows the role chats the user has already played in a RecyclerView with pull-to-refresh and an
 * empty-state view. The view model's roleChatList LiveData feeds the adapter, switches between
 * list and empty view, and ends any running refresh on each emission. Tapping a row either sends
 * non-VIP users to a discount screen or opens the chat details screen. The extras for that screen
 * come from a role config and image-assist ids cached in SharedPreferences. EventBus messages
 * either patch an item's favorite flag in place, redraw the list, or fetch it again.
 */
package com.ai.writingassistant.superrobot.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.RoleChatPlayedAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentRoleChatPlayedBinding
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.ChatGpt4DetailsActivity
import com.ai.writingassistant.superrobot.view.DiscountPlusActivity
import com.ai.writingassistant.superrobot.viewmodel.RoleChatPlayedViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import org.libpag.PAGFile

class RoleChatPlayedFragment : BaseMainFragment<FragmentRoleChatPlayedBinding,
        RoleChatPlayedViewModel>() {

    private lateinit var mAdapter: RoleChatPlayedAdapter
    private var isRefresh = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_role_chat_played
    }

    override fun initView() {
        val dataBinding = getDataBinding()
        dataBinding.noDataBinding.imageView.setImageResource(R.mipmap.default_collect_bg)
        mAdapter = RoleChatPlayedAdapter()

        //recyclerview
        dataBinding.rvBody.layoutManager = LinearLayoutManager(requireContext())
        dataBinding.rvBody.removeAllAnimation()
        dataBinding.rvBody.adapter = mAdapter

//        refresh
        val pagFile: PAGFile = PAGFile.Load(context?.assets, "refresh_pag.pag")
        dataBinding.animationView.composition = pagFile
        // 0 repeats the animation indefinitely
        dataBinding.animationView.setRepeatCount(0)
        dataBinding.animationView.play()
        // The reload is posted to the layout's message queue, so it runs after the refresh
        // listener returns rather than inside it.
        dataBinding.refreshLayout.setOnRefreshListener {
            it.layout.post {
                isRefresh = true
                viewModel.getRoleChatPlayedList()
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            ThinkUtil.postThink(
                "android_roleplay_played_continue",
                arrayOf(
                    "android_name3_save" to (mAdapter.getItem(position).name ?: "")
                )
            )
            // Items with a positive user_id need VIP. A missing user or a null vip flag counts as
            // not VIP, so the user is sent to DiscountPlusActivity and the chat is not opened.
            if (mAdapter.getItem(position).user_id > 0) {
                if (DataCache.cacheUserInfo.value?.vip != true) {
                    Internals.internalStartActivity(requireActivity(), DiscountPlusActivity::class.java, arrayOf())
                    return@setOnItemClickListener
                }
            }

            val chatRoleConfig =
                SPUtils.getInstance().getString("chatRoleConfig")
            val chatRoleConfigInfo = Gson().fromJson(
                chatRoleConfig,
                ChatRoleConfigInfo::class.java
            )

            // The key is built per user id, so each account keeps its own comma-separated list of
            // image-assist role ids.
            val imageAssistList = SPUtils.getInstance().getString(
                "imageAssistList${DataCache.cacheUserInfo.value?.user_id}",
                ""
            )
            // Splitting an empty string gives a single empty entry, which matches no item id.
            val imageAssistIds = imageAssistList.split(",").toMutableList()


            // Coin cost example: with response coin 2 and user response 1000, the first term is
            // 2*(1000-800)/200 = 2. Adding character coin 5 and past-count term 1*(10-6)/2 = 2
            // gives "9".
            Internals.internalStartActivity(
                requireActivity(),
                ChatGpt4DetailsActivity::class.java,
                arrayOf(
                    "coin" to (chatRoleConfigInfo.character_response_coin * (chatRoleConfigInfo.user_character_response - 800) / 200 + chatRoleConfigInfo.character_coin + chatRoleConfigInfo.character_past_count_coin * (chatRoleConfigInfo.user_character_past_count - 6) / 2).toString(),
                    "chatId" to mAdapter.getItem(position).conversation_id,
                    "info" to mAdapter.getItem(position),
                    "image_assist" to if (imageAssistIds.contains(mAdapter.getItem(position).id.toString())) {
                        // image_assist is "1" only when the role id is in the cached list and the
                        // user is VIP. Every other case sends "0".
                        if (DataCache.cacheUserInfo.value?.vip == true) "1" else "0"
                    } else {
                        "0"
                    }
                )
            )
        }

        viewModel.getRoleChatPlayedList()
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        viewModel.roleChatList.observe(viewLifecycleOwner) { roleChatList ->
            if (roleChatList != null) {
                // A null emission keeps the current items. The empty-state check and finishRefresh
                // below still run.
                mAdapter.setNewInstance(roleChatList.toMutableList())
            }
            if (mAdapter.itemCount > 0) {
                dataBinding.llNoData.makeGone()
                dataBinding.rvBody.makeVisible()
            } else {
                dataBinding.llNoData.makeVisible()
                dataBinding.rvBody.makeGone()
            }
            dataBinding.refreshLayout.finishRefresh()
        }


    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "changeCollectRole" -> {
                //修改收藏状态
                val characterBean = event.data as ChatRoleConfigInfo.CharacterBean
                if(mAdapter.itemCount > 0){
                    // Only the first item with a matching id is updated, and only that row is
                    // redrawn.
                    for(index in 0 until mAdapter.itemCount){
                        if(mAdapter.getItem(index).id == characterBean.id){
                            mAdapter.getItem(index).favorite = characterBean.favorite
                            mAdapter.notifyItemChanged(index)
                            break
                        }
                    }
                }
            }
            "roleChatSuccessChange" -> {
                //role对话成功
                val requestCurrChatSuccessRoleIds = SPUtils.getInstance().getString(
                    "requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}",
                    ""
                )
                val roleIds = requestCurrChatSuccessRoleIds.split(",").toMutableList()
                roleIds.remove("")
                // A successful role chat refetches the whole played list from the view model.
                viewModel.getRoleChatPlayedList()
            }
            "roleChatSuccessChangeFirst"->{


                val requestCurrChatSuccessRoleIds = SPUtils.getInstance().getString(
                    "requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}",
                    ""
                )
                val roleIds = requestCurrChatSuccessRoleIds.split(",").toMutableList()
                roleIds.remove("")

                // Redraws every row from the adapter's current items without fetching again.
                mAdapter.notifyDataSetChanged()

            }
            "chatChangeChatId" -> {
                // A changed chat id can change which conversations appear, so the list is fetched
                // again.
                viewModel.getRoleChatPlayedList()
            }
        }
    }
}
