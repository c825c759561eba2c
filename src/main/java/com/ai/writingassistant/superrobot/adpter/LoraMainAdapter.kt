/*
 * Shows LoRA categories, each as a title over its own one-row horizontal list of
 * LoraSelectedAdapter items. A tap on a child item first checks access. A user who is not VIP (or
 * has no cached user) and taps an item that is not free is sent to DiscountPlusActivity. Otherwise
 * the tapped item is posted as a "choiceLoraSuccess" event and the hosting activity finishes,
 * unless its name is already used and differs from mLora.
 */
package com.ai.writingassistant.superrobot.adpter

import android.app.Activity
import android.graphics.Typeface
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemStyleMainBinding
import com.ai.writingassistant.superrobot.model.main.LoraInfo
import com.ai.writingassistant.superrobot.model.main.RecommendImageInfo
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.view.DiscountPlusActivity
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class LoraMainAdapter(val activity: Activity) :
    BaseListAdapter<RecommendImageInfo.LoraMainBean, ItemStyleMainBinding>(R.layout.item_style_main) {
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    var unLockInfo: LoraInfo? = null

    /**
     * Already-chosen names, separated by the literal text "(.,;)". Kotlin's split(String) does not
     * treat it as a regex, so "A(.,;)B" gives ["A", "B"].
     */
    var mSelectedName: String = ""
    var mLora: String = ""

    override fun convert(holder: BaseDataBindingHolder<ItemStyleMainBinding>, item: RecommendImageInfo.LoraMainBean) {
        holder.dataBinding?.run {
            textCategory.text = item.category
            textCategory.typeface = Typeface.createFromAsset(context.assets, "ArialBold.ttf")

            // Every bind creates a new child adapter and layout manager, so the child list always
            // starts from this row's item list.
            rvChild.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            rvChild.setItemViewCacheSize(60)
            val loraAdapter = LoraSelectedAdapter()
            rvChild.removeAllAnimation()
            rvChild.adapter = loraAdapter

            // The current selection values are copied into the child before setList, so the
            // child's first bind already sees them.
            loraAdapter.mLora = mLora
            loraAdapter.mSelectedName = mSelectedName
            loraAdapter.setList(item.list)

            loraAdapter.setOnItemClickListener { _, _, position ->
                val info = DataCache.cacheUserInfo.value
                if (info?.vip != true && !loraAdapter.getItem(position).free) {
                    Internals.internalStartActivity(activity, DiscountPlusActivity::class.java, emptyArray())
                    return@setOnItemClickListener
                }

                // A name already in the list is only accepted again if it is the current mLora.
                // Any other listed name is refused with a toast and nothing is sent.
                if (mSelectedName.split("(.,;)").contains(loraAdapter.data[position].name)) {   // 该模型先选过了,要重新选
                    if (mLora == loraAdapter.data[position].name) {
                        mLora = loraAdapter.getItem(position).name ?: ""
                        loraAdapter.notifyItemChanged(position)
                        val msg = MessageEvent<Any>("choiceLoraSuccess")
                        msg.data = loraAdapter.getItem(position)
                        EventBusUtil.sendEvent(msg)
                        activity.finish()
                    } else {
                        toast("has choice this lora,please choice others!")
                    }
                } else {
                    // A name not yet in the list becomes mLora, is sent to subscribers through the
                    // event bus, and the screen closes.
                    mLora = loraAdapter.getItem(position).name ?: ""
                    loraAdapter.notifyItemChanged(position)
                    val msg = MessageEvent<Any>("choiceLoraSuccess")
                    msg.data = loraAdapter.getItem(position)
                    EventBusUtil.sendEvent(msg)
                    activity.finish()
                }
            }

        }
    }

}
