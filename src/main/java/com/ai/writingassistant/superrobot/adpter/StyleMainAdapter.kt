/*
 * Shows style categories as rows, each with a bold title and its own horizontal list of style
 * thumbnails run by a fresh ImageStylesAdapter. Tapping an unlocked style stores its id in
 * mStyleId, posts a "choiceSuccess" event carrying that style and closes the activity. Tapping a
 * locked style records it in mUnlockId and unLockInfo, then shows a confirm popup priced in
 * jewels. Confirming either starts viewModel.unlockImageStyles behind a loading popup or opens
 * WalletActivity, depending on the cached coin balance.
 */
package com.ai.writingassistant.superrobot.adpter

import android.app.Activity
import android.graphics.Typeface
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemStyleMainBinding
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.model.main.RecommendImageInfo
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.view.WalletActivity
import com.ai.writingassistant.superrobot.viewmodel.ChoiceStylesViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.ConfirmSureImagePopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lxj.xpopup.XPopup

class StyleMainAdapter(
    val viewModel: ChoiceStylesViewModel,
    val activity: Activity
) :
    BaseListAdapter<RecommendImageInfo.StyleMainBean, ItemStyleMainBinding>(R.layout.item_style_main) {
    var loadingPop: LoadingPopWindow? = null
    /**
     * Style picked for unlocking on the last tap of a locked item. Each such tap replaces it, and
     * nothing here clears it.
     */
    var unLockInfo: RecommendImageInfo.StyleBean? = null
    /**
     * Item ids equal positions, so an id follows its slot, not its category, when the list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Id of the chosen style. It is handed to each child adapter on bind and updated when an
     * unlocked style is tapped.
     */
    var mStyleId: String = ""
    var mUnlockId: String = ""
    override fun convert(
        holder: BaseDataBindingHolder<ItemStyleMainBinding>,
        item: RecommendImageInfo.StyleMainBean
    ) {
        holder.dataBinding?.apply {
            tvCategory.text = item.category
            tvCategory.typeface = Typeface.createFromAsset(
                context.assets,
                "ArialBold.ttf"
            )
            // One span laid out horizontally turns the staggered grid into a single scrolling row
            // of thumbnails.
            rvChild.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            rvChild.setItemViewCacheSize(60)
            // A new child adapter is made on every bind, so a recycled row never keeps the
            // previous category's list or click listener.
            val adapter = ImageStylesAdapter()
            rvChild.removeAllAnimation()
            rvChild.adapter = adapter
            // The chosen id is given before the items, so both are in place when the child list
            // binds its rows.
            adapter.setMStyleId(mStyleId)
            adapter.setList(item.list)
            adapter.setOnItemClickListener { baseQuickAdapter, view, position ->

                if (adapter.data[position].unlock == "1") {
                    mStyleId = adapter.getItem(position).id
                    adapter.setMStyleId(mStyleId)
                    adapter.notifyItemChanged(position)
                    val event = MessageEvent("choiceSuccess")
                    event.data = adapter.getItem(position)
                    // The chosen StyleBean travels as the event data and is posted before the
                    // activity finishes.
                    EventBusUtil.sendEvent(event)
                    activity.finish()
                } else {
                    // A null id is stored as an empty string.
                    mUnlockId = adapter.getItem(position).id ?: ""
                    unLockInfo = adapter.getItem(position)
                    // The subtitle joins text_unlock, the item's coin value, a jewel word and
                    // text_style. A coin of "5" picks the plural text_jewels, while "1", or
                    // anything toAllInt turns into 1 or less, picks text_jewel.
                    var subTitle =
                        StringUtils.getString(R.string.text_unlock) + " " + adapter.getItem(position).coin + " " + (if (toAllInt(
                                adapter.getItem(position).coin
                            ) > 1
                        ) StringUtils.getString(R.string.text_jewels) else StringUtils.getString(R.string.text_jewel)) + StringUtils.getString(R.string.text_style)
                    // The popup destroys itself on dismiss. Its cancel callback is empty, so
                    // cancelling leaves mUnlockId and unLockInfo set to the tapped style.
                    XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .autoDismiss(true)
                        .asCustom(
                            ConfirmSureImagePopWindow(
                                context, {
                                    // Unlock when the user has enough coins, otherwise open the wallet
                                    if (toAllInt(DataCache.cacheUserInfo.value?.coin) > 0 && toAllInt(
                                            DataCache.cacheUserInfo.value?.coin
                                        ) >= toAllInt(adapter.getItem(position).coin)
                                    ) {
                                        // A zero balance always opens the wallet, even for a style
                                        // priced 0. The loading popup is kept in loadingPop rather
                                        // than a local, so it stays reachable after the request
                                        // starts.
                                        loadingPop = XPopup.Builder(
                                            context
                                        ).dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .isLightNavigationBar(true).asCustom(
                                                LoadingPopWindow(context, "")
                                            ).show() as LoadingPopWindow
                                        // Only the tapped style's id is sent, wrapped in
                                        // PostDeleteQuestionInfo, with the activity as the second
                                        // argument.
                                        viewModel.unlockImageStyles(
                                            PostDeleteQuestionInfo(
                                                adapter.getItem(
                                                    position
                                                ).id
                                            ), activity
                                        )
                                    } else {
                                        // Too few coins opens the wallet screen; no request is
                                        // made and no loading popup appears.
                                        Internals.internalStartActivity(
                                            activity,
                                            WalletActivity::class.java
                                        )
                                    }
                                },
                                {
                                },
                                subTitle, 1
                            )
                        ).show()
                }
            }

        }
    }

}
