/*
 * Binds each crop ratio option to a cell that shows its coin cost, its ratio label and a shape
 * icon picked from the ratio string. A cell is marked selected when its position equals
 * selectedPosition. The adapter has no other selection logic, so the caller sets selectedPosition
 * and asks for a redraw, because convert runs only when a row is bound.
 */
package com.ai.writingassistant.superrobot.adpter

import android.annotation.SuppressLint

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemCropScaleBinding
import com.ai.writingassistant.superrobot.model.main.OptionInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class CropScaleAdapter :
    BaseListAdapter<OptionInfo.ModeBean, ItemCropScaleBinding>(R.layout.item_crop_scale) {

    /**
     * Index of the highlighted ratio, compared with each row's position in convert; the default of
     * 0 highlights the first option.
     */
    var selectedPosition: Int = 0

    var prePosition: Int = 0

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemCropScaleBinding>,
        item: OptionInfo.ModeBean
    ) {
        holder.dataBinding?.apply {
            tvUseCoinNumber.text = "x${item.img_coin}"
            tvScaleDesc.text = item.scale
            // Builds the long cost line from the burn text, the converted coin amount and a
            // singular or plural word: an amount of 1 takes the singular string, while 2 or more
            // takes the plural.
            tvUseCoinNumberText.text =
                "${StringUtils.getString(R.string.burn_coins)} ${item.img_coin.toAllInt()} ${if (item.img_coin.toAllInt() > 1) StringUtils.getString(
                    R.string.coins
                ) else StringUtils.getString(R.string.coin)}"

            // Rows are recycled, so every view is made visible again before the position check
            // below hides the long cost line on every row but the first.
            tvUseCoinNumberText.makeVisible()
            tvUseCoinNumber.makeVisible()
            ivCoin.makeVisible()
            viewMiddle.makeVisible()

            if (getItemPosition(item) == 0) {
                tvUseCoinNumberText.makeVisible()
            } else {
                tvUseCoinNumberText.makeGone()
            }

            when (item.scale) {
                "16:9" -> {
                    ivScaleIcon.setImageResource(R.drawable.shape_scale_16)

                }
                "9:16" -> ivScaleIcon.setImageResource(R.drawable.shape_scale_9)
                "1:1" -> ivScaleIcon.setImageResource(R.drawable.shape_scale_1)
                "4:5" -> ivScaleIcon.setImageResource(R.drawable.shape_scale_4)
                "4:3" -> ivScaleIcon.setImageResource(R.drawable.shape_scale_4_horizal)
                "3:4" -> ivScaleIcon.setImageResource(R.drawable.shape_scale_3)
                "5:4" -> ivScaleIcon.setImageResource(R.drawable.shape_scale_5)
                else -> {
                    // For a ratio not listed above, a first number greater than the second gets
                    // the horizontal 4:3 shape, and anything else gets the 3:4 shape. So "21:9" is
                    // horizontal, while "2:3" and "2:2" both get the 3:4 shape. A scale without
                    // a colon gets no shape.
                    if (item.scale.split(":").size > 1) {
                        if (item.scale.split(":")[0].toAllInt() > item.scale.split(":")[1].toAllInt()) {
                            ivScaleIcon.setImageResource(R.drawable.shape_scale_4_horizal)
                        } else {
                            ivScaleIcon.setImageResource(R.drawable.shape_scale_3)
                        }
                    }
                }
            }

            // The selected state is set on each bind, so a recycled row never keeps the highlight
            // of the option it showed before.
            clCrop.isSelected = selectedPosition == getItemPosition(item)

        }
    }


}
