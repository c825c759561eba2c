package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemConvertImageHistoryBinding
import com.ai.writingassistant.superrobot.model.ChoiceLineArtInfo
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.gson.Gson

import java.io.File

import com.bumptech.glide.request.RequestOptions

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
            Glide.with(context).load(File(item.imageUri ?: "")).apply(RequestOptions().override(1024, 1024).dontAnimate().centerCrop()).into(ivHistory)
            cardClose.throttleClicks {
                // The position is read before the item leaves the list, because once it is gone it
                // can no longer be found. The item is taken out of data directly, since remove(item)
                // would notify the same removal a second time.
                notifyItemRemoved(getItemPosition(item))
                data.remove(item)
                // The remaining list is turned into JSON and passed under a key chosen by type; a
                // type outside 0 to 3 passes nothing.
                when (type) {
                    0 -> {
                        SPUtils.getInstance().put("convertHistorys1", Gson().toJson(data))
                    }
                    1 -> {
                        SPUtils.getInstance().put("lineHistorys", Gson().toJson(data))
                    }
                    2 -> {
                        SPUtils.getInstance().put("imagePartHistorys", Gson().toJson(data))
                    }
                    3 -> {
                        SPUtils.getInstance().put("headerChangeHistorys1", Gson().toJson(data))
                    }
                }
            }
        }
    }


}
