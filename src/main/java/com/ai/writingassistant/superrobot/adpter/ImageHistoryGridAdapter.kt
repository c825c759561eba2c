/*
 * Binds each image history record to a card in a staggered grid, sizes the card to the record's
 * aspect ratio, and shows the record's results in a banner that does not loop. The banner, the
 * card, the choice overlay and the selected icon all route taps through the same branches, picked
 * from mIsChoice and isSelected. In one branch the tap toggles the record in choiceImage; in the
 * other it opens the details screen. In role choice mode (mIsChoice) at most one record stays
 * chosen, and the result the banner currently shows is written into DataCache. After each toggle
 * the rows are refreshed, viewModel.isChoiceItem is set, and a "selectedHistoryAll" event reports
 * whether every row is chosen.
 */
package com.ai.writingassistant.superrobot.adpter

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemImageHistoryGrideBinding
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.utils.CommonUtils
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.toAllFloat
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.ImageHistoryDetailsActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.NewImageHistoryFragmentViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.ConfirmSurePopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.lxj.xpopup.interfaces.OnConfirmListener

class ImageHistoryGridAdapter(val viewModel: NewImageHistoryFragmentViewModel) :
    BaseListAdapter<ImageResultInfo, ItemImageHistoryGrideBinding>(R.layout.item_image_history_gride) {
    /**
     * Selection mode flag. At bind time it decides whether the check icon or the delete icon is
     * shown. At click time it decides between toggling the record and opening the details screen.
     * Rows already drawn only show a new value once they are rebound.
     */
    var isSelected = false
    /**
     * Adapter position of the last record opened or confirmed for deletion. It stays -1 until one
     * of those happens, and selection toggles never update it.
     */
    var clickPosition = -1
    /**
     * Holds item.index values parsed with toAllInt, not adapter positions. Every path checks
     * contains before adding, so no value is stored twice. Its size is compared with itemCount to
     * decide the "all selected" event.
     */
    var choiceImage = mutableListOf<Int>()
    /**
     * Copied from DataCache.mIsRoleChoice once, when the adapter is created. The click handlers
     * read this copy, but the overlay visibility check in convert reads DataCache directly at each
     * bind.
     */
    var mIsChoice = DataCache.mIsRoleChoice
    /**
     * Row ids equal positions, so a row's id changes whenever rows before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Runs on every bind or rebind of a holder. The listeners below are set again each time, so
     * they always capture the item currently bound to the holder.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemImageHistoryGrideBinding>, item: ImageResultInfo) {
        super.convert(holder, item)
        // When the holder has no data binding, nothing is sized, bound or wired.
        val binding = holder.dataBinding
        if (binding != null) {
            // The cast only works while the card root is the item's root view inside a
            // StaggeredGridLayoutManager; under any other layout manager it throws
            // ClassCastException.
            val params = (binding.cardRoot.layoutParams) as StaggeredGridLayoutManager.LayoutParams
            params.width = AdaptScreenUtils.pt2Px(166f)
            // Width is fixed from pt2Px(166f). Height follows item.scale ("w:h"), and a missing
            // scale or one without a colon gives a square card.
            if (item.scale.isNullOrEmpty()) {
                params.height = params.width
            } else {
                if (item.scale!!.contains(":")) {
                    // Only the first two parts of the split are read, so for "a:b:c" the third
                    // part is ignored.
                    val scales=item.scale!!.split(":")
                    // Worked cases, with ratio = first part / second part. "1:3" gives 0.33, which
                    // is below 9/16, so the height is capped at width*16/9. "3:4" gives 0.75,
                    // inside the range, so the height is width*4/3. "21:9" gives 2.33, above 16/9,
                    // so the height is floored at width*9/16.
                    if ((scales[0].toAllFloat() /scales[1].toAllFloat()) < (9f / 16f)){
                        params.height=(params.width*(16f/9f)).toInt()
                    }else if ((item.scale!!.split(":")[0].toAllFloat() /item.scale!!.split(":")[1].toAllFloat()) <= (16f / 9f)){
                        params.height=(params.width.toFloat()*(item.scale!!.split(":")[1].toAllFloat()/item.scale!!.split(":")[0].toAllFloat())).toInt()
                    }else{
                        params.height=(params.width*(9f/16f)).toInt()
                    }
                } else {
                    params.height = params.width
                }
            }
            // Assigning the params back makes the card request a layout with the new size.
            binding.cardRoot.layoutParams = params
            // The banner is rebuilt only when this holder last showed a different item id.
            // Rebinding the same item keeps its adapter and current page. An empty resultCopy
            // gets an empty banner, so a recycled holder drops the previous item's pages.
            if (binding.banner.tag!=item.id){
                binding.banner.tag=item.id
                val adapter = ImageHistoryChildBannerAdapter(context, item.resultCopy.toMutableList())
                // Starting at page 0 with auto loop off means each new record opens on its first
                // result.
                binding.banner.setStartPosition(0)
                    .setAdapter(adapter)
                    .setIndicator(CircleIndicator(context), true)
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    .isAutoLoop(false)
                    .setOnBannerListener { data, position ->
                        ThreadUtils.runOnUiThread{
                            // Repeated banner taps in quick succession are dropped.
                            if (CommonUtils.isNotFastClick()) {
                                try {
                                    // In role choice mode a banner tap does nothing. Choosing a
                                    // role only happens through the card, the overlay or the
                                    // selected icon.
                                    if (!mIsChoice) {
                                        if (isSelected) {
                                            //å·²ç»è¿›å…¥é€‰æ‹©çŠ¶æ€æ—¶ï¼Œç‚¹å‡»åˆ—è¡¨é€‰æ‹©å›¾ç‰‡
                                            if (!choiceImage.contains(item.index.toAllInt())) {
                                                choiceImage.add(item.index.toAllInt())
                                            } else {
                                                choiceImage.remove(item.index.toAllInt())
                                            }
                                            // Rebinds only this row. Its banner is kept, because
                                            // the tag still matches item.id.
                                            notifyItemChanged(getItemPosition(item))
                                            // This path sets the value directly, while the other
                                            // tap paths use postValue.
                                            viewModel.isChoiceItem.value = true
                                            // Example: with 5 rows, choosing the fifth index sends
                                            // true, and removing any one of them sends false.
                                            if (choiceImage.size >= itemCount) {
                                                val isAll = MessageEvent("selectedHistoryAll")
                                                isAll.data = true
                                                EventBusUtil.sendEvent(isAll)
                                            } else {
                                                val isAll = MessageEvent("selectedHistoryAll")
                                                isAll.data = false
                                                EventBusUtil.sendEvent(isAll)
                                            }
                                        } else {
                                            //æœªè¿›å…¥é€‰æ‹©çŠ¶æ€æ—¶ï¼Œç‚¹å‡»å›¾ç‰‡å»æŽ’åˆ—å›¾ç‰‡è¯¦æƒ…
                                            clickPosition = getItemPosition(item)
                                            // The details screen receives the whole record under
                                            // "info" and the number 1 under "type".
                                            Internals.internalStartActivity(
                                                context,
                                                ImageHistoryDetailsActivity::class.java,
                                                arrayOf(Pair("info", item), Pair("type", 1))
                                            )
                                        }
                                    }
                                }catch (e:Exception){
                                    // Any exception in the tap handling is shown as a toast. A
                                    // null message shows as "null", because toString on a null
                                    // String? returns "null".
                                    e.message.toString().toast()
                                }
                            }
                        }
                    }
            }
            // The choice overlay is visible only in selection mode, and only while
            // DataCache.mIsRoleChoice is false at bind time.
            if(isSelected){
                if (DataCache.mIsRoleChoice) {
                    binding.rlChoice.makeGone()
                }else{
                    binding.rlChoice.makeVisible()
                }
                binding.ivSelected.makeVisible()
                binding.ivDelete.makeGone()
            }else{
                binding.rlChoice.makeGone()
                binding.ivSelected.makeGone()
                binding.ivDelete.makeVisible()
            }
            // The check image follows choiceImage in every mode. It is only seen while ivSelected
            // is visible, which is in selection mode.
            if (choiceImage.contains(item.index.toAllInt())) {
                binding.ivSelected.setImageResource(R.mipmap.ic_select_image_yes)
            }else{
                binding.ivSelected.setImageResource(R.mipmap.ic_select_image_no)
            }

            //åˆ é™¤å›¾ç‰‡
            binding.ivDelete.throttleClicks{
                // Reports the delete tap through ThinkUtil before the confirmation popup is built.
                ThinkUtil.postThink("android_history_image_delete")
                com.lxj.xpopup.XPopup.Builder(context)
                    .isDestroyOnDismiss(true).dismissOnTouchOutside(false).autoDismiss(true)
                    .asCustom(ConfirmSurePopWindow(context,
                        OnConfirmListener {
                            ThinkUtil.postThink("android_history_image_delete_popsup_yes")
                            // The position is taken when the user confirms, before any request is
                            // made.
                            clickPosition = getItemPosition(item)
                            //åˆ é™¤æœªç”ŸæˆæˆåŠŸçš„å›¾ç‰‡ï¼ŒcreateTimeä¸º0ï¼Œæ­¤æ—¶ç›´æŽ¥åˆ é™¤è¯¥æ•°æ®ï¼Œæ— éœ€è°ƒæŽ¥å£
                            if (item.create_time == "0") {
                                viewModel.isDeleteImageSuccess.value=(true)
                            }else{
                                // A record with no id is sent with an empty id string.
                                val mImagePostDeleteQuestionInfo = PostDeleteQuestionInfo(item.id?:"")
                                // Each type from "1" to "8" picks its own delete call on the view
                                // model. Any other type, or null, does nothing after confirmation
                                // and gives no feedback.
                                when(item.type) {
                                    "1" -> {
                                        //æ–‡ç”Ÿå›¾
                                        viewModel.deleteImageHistory(mImagePostDeleteQuestionInfo)
                                    }

                                    "2" -> {
                                        //é•œåƒå†å²
                                        viewModel.deleteImageMirrorHistory(mImagePostDeleteQuestionInfo)
                                    }

                                    "3" -> {

                                        //çº¿ç¨¿å›¾åˆ›ä½œ
                                        viewModel.deleteLineArtHistory(mImagePostDeleteQuestionInfo)
                                    }

                                    "4" -> {

                                        //å›¾ç”Ÿå›¾
                                        viewModel.deleteImageRedrawHistory(mImagePostDeleteQuestionInfo)
                                    }

                                    "5" ->{
                                        //é«˜æ¸…ä¿®å¤å†å²
                                        viewModel.deleteHDHistory(mImagePostDeleteQuestionInfo)
                                    }

                                    "6" ->{
                                        //AIä¿®è„¸å†å²
                                        viewModel.deleteFixFaceHistory(mImagePostDeleteQuestionInfo)
                                    }

                                    "7" ->{
                                        //æ¢å¤´æ¢è„¸
                                        viewModel.deleteHeaderChangeHistory(mImagePostDeleteQuestionInfo)
                                    }

                                    "8" ->{
                                        //åŠ¨æ¼«åŒ–
                                        viewModel.deleteArtImageHDHistory(mImagePostDeleteQuestionInfo)
                                    }
                                }
                            }

                        },
                        com.lxj.xpopup.interfaces.OnCancelListener {
                            ThinkUtil.postThink("android_history_image_delete_popsup_no")
                        },
                        context.getString(R.string.delete_sure_title_string),
                        context.getString(R.string.delete_sure_content_string)
                    )
                    ).show()
                // This event is posted right after show() returns, so it is reported before the
                // user answers the popup.
                ThinkUtil.postThink("android_history_image_delete_popsup")
            }
            // The overlay handler uses the same branches as the card handler, but refreshes only
            // its own row.
            binding.rlChoice.throttleClicks{
                if (!mIsChoice) {
                    if (isSelected) {
                        //å·²ç»è¿›å…¥é€‰æ‹©çŠ¶æ€æ—¶ï¼Œç‚¹å‡»åˆ—è¡¨é€‰æ‹©å›¾ç‰‡
                        if (!choiceImage.contains(item.index.toAllInt())) {
                            choiceImage.add(item.index.toAllInt())
                        } else {
                            choiceImage.remove(item.index.toAllInt())
                        }
                        viewModel.isChoiceItem.postValue(true)
                        notifyItemChanged(getItemPosition(item))
                        if (choiceImage.size >= itemCount) {
                            val isAll = MessageEvent("selectedHistoryAll")
                            isAll.data = true
                            EventBusUtil.sendEvent(isAll)
                        } else {
                            val isAll = MessageEvent("selectedHistoryAll")
                            isAll.data = false
                            EventBusUtil.sendEvent(isAll)
                        }
                    } else {
                        //æœªè¿›å…¥é€‰æ‹©çŠ¶æ€æ—¶ï¼Œç‚¹å‡»å›¾ç‰‡åŽ»æŽ’åˆ—å›¾ç‰‡è¯¦æƒ…
                        clickPosition = getItemPosition(item)
                        Internals.internalStartActivity(
                            context,
                            ImageHistoryDetailsActivity::class.java,
                            arrayOf(Pair("info", item), Pair("type", 1))
                        )
                    }
                } else {
                    // Role choice mode keeps at most one entry. Example: with index 3 chosen,
                    // tapping index 7 clears the list and leaves only 7.
                    if (!choiceImage.contains(item.index.toAllInt())) {
                        choiceImage.clear()//æ¯æ¬¡é€‰æ‹©å‰å…ˆæ¸…ç©ºï¼Œé¿å…å¯ä»¥å¤šé€‰
                        choiceImage.add(item.index.toAllInt())
                        // Stores the result on the banner's current page, not always the first
                        // result.
                        chooseShownResult(item, binding)
                    } else {
                        // Tapping the chosen record again removes it and resets both DataCache
                        // role choice values to empty strings.
                        choiceImage.remove(item.index.toAllInt())
                        DataCache.imageRoleChoiceId.value = ""
                        DataCache.imageRoleChoiceImage.value = ""
                    }
                    viewModel.isChoiceItem.postValue(true)
                    // Only this row is rebound here. The card and icon handlers rebind every row
                    // after a single choice.
                    notifyItemChanged(getItemPosition(item))
                    // In role choice mode choiceImage holds at most one entry, so this check sends
                    // true only when the list has a single row.
                    if (choiceImage.size >= itemCount) {
                        val isAll = MessageEvent("selectedHistoryAll")
                        isAll.data = true
                        EventBusUtil.sendEvent(isAll)
                    } else {
                        val isAll = MessageEvent("selectedHistoryAll")
                        isAll.data = false
                        EventBusUtil.sendEvent(isAll)
                    }
                }
            }
            // Tapping anywhere on the card follows the same branches as the overlay.
            binding.cardRoot.throttleClicks{
                if (!mIsChoice) {
                    if (isSelected) {
                        //å·²ç»è¿›å…¥é€‰æ‹©çŠ¶æ€æ—¶ï¼Œç‚¹å‡»åˆ—è¡¨é€‰æ‹©å›¾ç‰‡
                        if (!choiceImage.contains(item.index.toAllInt())) {
                            choiceImage.add(item.index.toAllInt())
                        } else {
                            choiceImage.remove(item.index.toAllInt())
                        }
                        viewModel.isChoiceItem.postValue(true)
                        notifyItemChanged(getItemPosition(item))
                        if (choiceImage.size >= itemCount) {
                            val isAll = MessageEvent("selectedHistoryAll")
                            isAll.data = true
                            EventBusUtil.sendEvent(isAll)
                        } else {
                            val isAll = MessageEvent("selectedHistoryAll")
                            isAll.data = false
                            EventBusUtil.sendEvent(isAll)
                        }
                    } else {
                        //æœªè¿›å…¥é€‰æ‹©çŠ¶æ€æ—¶ï¼Œç‚¹å‡»å›¾ç‰‡åŽ»æŽ’åˆ—å›¾ç‰‡è¯¦æƒ…
                        clickPosition = getItemPosition(item)
                        Internals.internalStartActivity(
                            context,
                            ImageHistoryDetailsActivity::class.java,
                            arrayOf(Pair("info", item), Pair("type", 1))
                        )
                    }
                } else {
                    if (!choiceImage.contains(item.index.toAllInt())) {
                        choiceImage.clear()//æ¯æ¬¡é€‰æ‹©å‰å…ˆæ¸…ç©ºï¼Œé¿å…å¯ä»¥å¤šé€‰
                        choiceImage.add(item.index.toAllInt())
                        chooseShownResult(item, binding)
                    } else {
                        choiceImage.remove(item.index.toAllInt())
                        DataCache.imageRoleChoiceId.value = ""
                        DataCache.imageRoleChoiceImage.value = ""
                    }
                    viewModel.isChoiceItem.postValue(true)
                    // The choice was cleared first, so the row chosen before is redrawn too.
                    notifyDataSetChanged()
                    if (choiceImage.size >= itemCount) {
                        val isAll = MessageEvent("selectedHistoryAll")
                        isAll.data = true
                        EventBusUtil.sendEvent(isAll)
                    } else {
                        val isAll = MessageEvent("selectedHistoryAll")
                        isAll.data = false
                        EventBusUtil.sendEvent(isAll)
                    }
                }
            }
            // The selected icon handler repeats the card handler, including the full refresh after
            // a role choice.
            binding.ivSelected.throttleClicks{
                if (!mIsChoice) {
                    if (isSelected) {
                        //å·²ç»è¿›å…¥é€‰æ‹©çŠ¶æ€æ—¶ï¼Œç‚¹å‡»åˆ—è¡¨é€‰æ‹©å›¾ç‰‡
                        if (!choiceImage.contains(item.index.toAllInt())) {
                            choiceImage.add(item.index.toAllInt())
                        } else {
                            choiceImage.remove(item.index.toAllInt())
                        }
                        viewModel.isChoiceItem.postValue(true)
                        notifyItemChanged(getItemPosition(item))
                        if (choiceImage.size >= itemCount) {
                            val isAll = MessageEvent("selectedHistoryAll")
                            isAll.data = true
                            EventBusUtil.sendEvent(isAll)
                        } else {
                            val isAll = MessageEvent("selectedHistoryAll")
                            isAll.data = false
                            EventBusUtil.sendEvent(isAll)
                        }
                    } else {
                        //æœªè¿›å…¥é€‰æ‹©çŠ¶æ€æ—¶ï¼Œç‚¹å‡»å›¾ç‰‡åŽ»æŽ’åˆ—å›¾ç‰‡è¯¦æƒ…
                        clickPosition = getItemPosition(item)
                        Internals.internalStartActivity(
                            context,
                            ImageHistoryDetailsActivity::class.java,
                            arrayOf(Pair("info", item), Pair("type", 1))
                        )
                    }
                } else {
                    if (!choiceImage.contains(item.index.toAllInt())) {
                        choiceImage.clear()//æ¯æ¬¡é€‰æ‹©å‰å…ˆæ¸…ç©ºï¼Œé¿å…å¯ä»¥å¤šé€‰
                        choiceImage.add(item.index.toAllInt())
                        chooseShownResult(item, binding)
                    } else {
                        choiceImage.remove(item.index.toAllInt())
                        DataCache.imageRoleChoiceId.value = ""
                        DataCache.imageRoleChoiceImage.value = ""
                    }
                    viewModel.isChoiceItem.postValue(true)
                    // Rebinds every row, so the icon on the row chosen before is cleared too.
                    notifyDataSetChanged()
                    if (choiceImage.size >= itemCount) {
                        val isAll = MessageEvent("selectedHistoryAll")
                        isAll.data = true
                        EventBusUtil.sendEvent(isAll)
                    } else {
                        val isAll = MessageEvent("selectedHistoryAll")
                        isAll.data = false
                        EventBusUtil.sendEvent(isAll)
                    }
                }
            }
        }
    }

    /** Stores the result the banner shows as the role choice; the looping banner's page number is one off the result's index. */
    private fun chooseShownResult(item: ImageResultInfo, binding: ItemImageHistoryGrideBinding) {
        // getRealPosition turns the banner page into an index into resultCopy. getOrNull returns
        // null when that index is out of range, for example when resultCopy is empty.
        val shown = item.resultCopy.getOrNull(binding.banner.adapter.getRealPosition(binding.banner.currentItem))
        // When no result is shown or the result has no id, an empty string is stored instead.
        DataCache.imageRoleChoiceId.value = shown?.id?:""
        DataCache.imageRoleChoiceImage.value = shown?.url?:""
    }
}
