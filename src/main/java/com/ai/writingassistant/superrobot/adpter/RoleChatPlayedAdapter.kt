/*
 * Binds each chat-role row: Glide avatar, name, latest message and favourite icon, plus a red dot
 * when the role's id appears in a per-user comma-separated id list kept in SPUtils, which is read
 * again on every bind.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemRoleChatPlayedBinding
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 聊过的角色：头像、名字、最后一条消息、收藏状态；有新回复的角色（requestCurrChatSuccessRoleIds）带红点
 */
class RoleChatPlayedAdapter :
    BaseListAdapter<ChatRoleConfigInfo.CharacterBean, ItemRoleChatPlayedBinding>(R.layout.item_role_chat_played) {

    override fun convert(holder: BaseDataBindingHolder<ItemRoleChatPlayedBinding>, item: ChatRoleConfigInfo.CharacterBean) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            Glide.with(context).load(item.header ?: item.img ?: "").placeholder(R.mipmap.role_head_placeholder).into(ivHeader)
            tvName.text = item.name ?: ""
            // The answer wins over the question. A message with only a question shows the
            // question, and a null message shows an empty line.
            tvMessage.text = item.message?.answer ?: item.message?.question ?: ""
            ivCollected.setImageResource(if (item.favorite == 1) R.drawable.ic_choose else R.drawable.ic_un_choose)
            // The key is the prefix plus user_id, or plus "null" when no user is cached. A stored
            // "3,17" lights the dot for id 17 but not for id 7, because whole entries are
            // compared.
            val newIds = SPUtils.getInstance()
                .getString("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}", "").split(",")
            if (newIds.contains(item.id.toString())) viewRed.makeVisible() else viewRed.makeGone()
        }
    }
}
