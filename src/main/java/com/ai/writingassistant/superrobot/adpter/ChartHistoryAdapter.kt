/*
 * Binds chat history rows, each showing a record, an optional native ad slot, a tap target and a
 * delete button. Tapping a row opens ChartingDetailsActivity with the record's coin, id and
 * option_id. Delete asks for confirmation before it passes the record id to the view model. The
 * confirmed row's position is kept in clickPosition.
 */
package com.ai.writingassistant.superrobot.adpter

import android.content.Context
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemChartHistoryBinding
import com.ai.writingassistant.superrobot.model.main.ChartBodyInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.utils.PermissionUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.toAllLong
import com.ai.writingassistant.superrobot.view.ChartingDetailsActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.HistoryChildFragmentViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.ConfirmSurePopWindow
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class ChartHistoryAdapter(val curContext: Context, val viewModel: HistoryChildFragmentViewModel) :
    BaseListAdapter<ChartBodyInfo.ListBean, ItemChartHistoryBinding>(R.layout.item_chart_history) {
    /**
     * Item ids come from each record's id through toAllLong, not from the row position.
     */
    override fun getItemId(position: Int): Long {
        return data[position].id.toAllLong()
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemChartHistoryBinding>,
        item: ChartBodyInfo.ListBean
    ) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            setItem(item)
            // Each bind starts with the card hidden, so a recycled row does not carry over an
            // earlier ad; VIP users never get one.
            cardAd.makeGone()
            if (DataCache.cacheUserInfo.value?.vip == true) {
                cardAd.removeAllViews()
                cardAd.makeGone()
            } else {
                // At most one row gets an ad: with fewer than 3 items it is the last row,
                // otherwise the second. For example, 1 item puts it on position 0, 2 items on
                // position 1, and 10 items also on position 1.
                if (itemCount < 3) {
                    if (getItemPosition(item) == itemCount - 1) {
                        PermissionUtils.setNativeAd(context, cardAd)
                    } else {
                        cardAd.removeAllViews()
                        cardAd.makeGone()
                    }
                } else {
                    if (getItemPosition(item) == 1) {
                        PermissionUtils.setNativeAd(context, cardAd)
                    } else {
                        cardAd.removeAllViews()
                        cardAd.makeGone()
                    }
                }
            }
            root.throttleClicks {
                // coin falls back to "1" when the record has none; chatId and id carry the
                // record's id and option_id unchanged.
                Internals.internalStartActivity(
                    context, ChartingDetailsActivity::class.java, arrayOf(
                        Pair("coin", item.coin ?: "1"),
                        Pair("chatId", item.id),
                        Pair("id", item.option_id)
                    )
                )
            }
            // Only the first row shows viewTop.
            if (getItemPosition(item) == 0) {
                viewTop.makeVisible()
            } else {
                viewTop.makeGone()
            }
            llDelete.throttleClicks {
                // Reports the delete tap together with the record's question text.
                ThinkUtil.postThink("android_history_delete", "title_delete_android", item.chat.question ?: "")
                // The dialog can't be closed by touching outside it, so the user has to confirm or
                // cancel; it is destroyed once dismissed.
                XPopup.Builder(curContext).isDestroyOnDismiss(true).dismissOnTouchOutside(false).autoDismiss(true)
                    .asCustom(ConfirmSurePopWindow(curContext, OnConfirmListener {
                        // The position is read when the user confirms, not at bind time, so it
                        // reflects where the item sits at that moment.
                        clickPosition = getItemPosition(item)
                        ThinkUtil.postThink("android_history_delete_popsup_yes")
                        viewModel.deleteChart(PostDeleteQuestionInfo(item.id ?: ""))
                    }, OnCancelListener {
                        ThinkUtil.postThink("android_history_delete_popsup_no")
                    },
                        curContext.getString(R.string.delete_sure_title_string), curContext.getString(
                            R.string.delete_sure_content_string
                        )
                    )).show()
                // Runs right after show(), so it reports that the dialog appeared, before the user
                // answers it.
                ThinkUtil.postThink("android_history_delete_popsup")
            }
        }
    }

    /*
    * 记录当前点历史对话的位置
    * */
    var clickPosition = -1
}
