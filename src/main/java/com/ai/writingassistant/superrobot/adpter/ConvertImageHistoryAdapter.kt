package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemConvertImageHistoryBinding
import com.ai.writingassistant.superrobot.model.ChoiceLineArtInfo
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.b0_2
import com.bumptech.glide.b_2
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.gson.Gson

import java.io.File

import m0.g_2

class ConvertImageHistoryAdapter: BaseListAdapter<ChoiceLineArtInfo, ItemConvertImageHistoryBinding>(R.layout.item_convert_image_history) {

    var type: Int = 0

    /**
     * The id is the position, so every item after a removed one gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun convert(holder: BaseDataBindingHolder<ItemConvertImageHistoryBinding>, item: ChoiceLineArtInfo) {
        holder.dataBinding?.apply {
            b_2.u(context).k(File(item.imageUri ?: "")).a(g_2().V(1024, 1024).g().c()).B0(ivHistory)
            cardClose.throttleClicks {
                // The position is read before remove(item), because once the item is gone from the
                // list it can no longer be found.
                notifyItemRemoved(getItemPosition(item))
                remove(item)
                // The remaining list is turned into JSON and passed under a key chosen by type; a
                // type outside 0 to 3 passes nothing.
                when (type) {
                    0 -> {
                        val s = Gson().toJson(data)
                        b0_2.c().o("convertHistorys1", s)
                    }
                    1 -> {
                        val s = Gson().toJson(data)
                        b0_2.c().o("lineHistorys", s)
                    }
                    2 -> {
                        val s = Gson().toJson(data)
                        b0_2.c().o("imagePartHistorys", s)
                    }
                    3 -> {
                        val s = Gson().toJson(data)
                        b0_2.c().o("headerChangeHistorys1", s)
                    }
                }
            }
        }
    }


}
