/*
 * Shows tag strings that toggle in and out of the shared selection lists in DataCache: the prompt
 * list when type is 0, and the negative list otherwise. Each bind reads membership from DataCache
 * to set the selected state and the check icon. An allowed click edits the list, updates the
 * views, posts an analytics event through ThinkUtil and rebinds the row. Type 1 tags are locked
 * unless isOpenPro is true.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemFlexChoiceBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class FlexChoiceAdapter : BaseListAdapter<String, ItemFlexChoiceBinding>(R.layout.item_flex_choice) {

    /**
     * A value of 0 edits mImagePromText, and 1 edits mImageNegativeText behind the isOpenPro gate.
     */
    var type: Int = 0

    var isOpenPro: Boolean = false

    override fun convert(holder: BaseDataBindingHolder<ItemFlexChoiceBinding>, item: String) {
        holder.dataBinding?.apply {
            tvScene.text = item
            // The selected state comes from DataCache rather than from the adapter, so it survives
            // rebinding and scrolling.
            if (type == 1) {
                if (isOpenPro) {
                    clScene.isSelected = DataCache.mImageNegativeText.contains(item)
                }
            }else{
                clScene.isSelected = DataCache.mImagePromText.contains(item)
            }
            if (clScene.isSelected) {
                ivCheck.makeVisible()
            } else {
                ivCheck.makeGone()
            }
            root.throttleClicks() {
                // A locked click shows a toast and returns before any list, view or event changes.
                if (type == 1 && !isOpenPro) {
                    StringUtils.getString(R.string.need_more_coins_for_image).toast()
                    return@throttleClicks
                }
                // Toggles by membership: an item already in the list is removed with a cancel
                // event, and an item not in it is added with a type event.
                if (type == 0) {
                    if (DataCache.mImagePromText.contains(item)) {
                        ThinkUtil.postThink(
                            "android_image_book_cancel",
                            "android_book_content_cancel" to item
                        )
                        DataCache.mImagePromText.remove(item)
                        ivCheck.makeGone()
                        clScene.isSelected = false
                    } else {
                        ThinkUtil.postThink(
                            "android_image_book_type",
                            "android_book_content" to item
                        )
                        DataCache.mImagePromText.add(item)
                        ivCheck.makeVisible()
                        clScene.isSelected = true
                    }
                } else {
                    ThinkUtil.postThink(
                        "android_image_book_cancel",
                        "android_book_content_cancel" to item
                    )
                    // The same toggle on the negative list; any type other than 0 reaches this
                    // branch.
                    if (DataCache.mImageNegativeText.contains(item)) {
                        DataCache.mImageNegativeText.remove(item)
                        ivCheck.makeGone()
                        clScene.isSelected = false
                    } else {
                        ThinkUtil.postThink(
                            "android_image_book_type",
                            "android_book_content" to item
                        )
                        DataCache.mImageNegativeText.add(item)
                        ivCheck.makeVisible()
                        clScene.isSelected = true
                    }
                }
                // Rebinding the row makes convert read DataCache again, so the row matches the
                // list after the direct view edits above.
                notifyItemChanged(getItemPosition(item))
            }
        }
    }

}
