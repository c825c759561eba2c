/*
 * Binds character pages in a banner carousel. Each page loads the character picture through Glide
 * and fills in the name, description, age and gender, a favorite icon and an image-assist switch.
 * The switch state is stored in SPUtils as a comma-joined list of character ids under a key ending
 * in the current user id, and it shows as on only for VIP users. Clicks on start, favorite and the
 * left and right arrows go to the supplied OnItemClickListener with the page position.
 * Image-assist toggles are broadcast as "changeImageAssist" events. Callers set mCurrPosition and
 * then call notifyRefresh so that only that page shows its controls.
 */
package com.ai.writingassistant.superrobot.adpter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.DiscountPlusActivity
import com.ai.writingassistant.superrobot.widget.TopCropImageView
import com.ai.writingassistant.superrobot.widget.blurview.RealtimeBlurView
import com.ai.writingassistant.superrobot.widget.popwindow.SetImageAssistTipsPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import com.lxj.xpopup.XPopup

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.request.transition.Transition

import com.luck.picture.lib.interfaces.OnItemClickListener

/**
 * onBindView reads resIds by position and never reads its data argument, so resIds must hold the
 * same entries, in the same order, as the list given to BannerAdapter.
 */
class ChatRolePlayerBannerAdapter(
    var resIds: MutableList<ChatRoleConfigInfo.CharacterBean>,
    val context: Context,
    val onItemClickListener: OnItemClickListener

) : BannerAdapter<ChatRoleConfigInfo.CharacterBean, RecyclerView.ViewHolder>(resIds) {
    /**
     * Set to the first page's switch, only when mType is 0, and sent as the data of the
     * "showFirstRoleTips" event.
     */
    var imageAssistView: View? = null
    /**
     * Never assigned here; whatever the caller stores is sent as the data of "showFirstRoleTips3".
     */
    var refreshView: View? = null
    /**
     * When 0, the first page sends its tip events and switch clicks post the discover-image think
     * event. Its string form goes into msg of every "changeImageAssist" event.
     */
    var mType: Int = 0
    /**
     * Only the page whose position equals this value shows the bottom panel, the arrows and the
     * favorite card.
     */
    var mCurrPosition: Int = 0
    /**
     * Kept in a field because the non-VIP popup is built with autoDismiss(false), and its onClick
     * must dismiss it itself once the user is VIP.
     */
    private var tipsPop: BasePopupView? = null
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The non-null assertion throws if the banner passes a null parent; every view type
        // inflates the same layout.
        val view = BannerUtils.getView(parent!!, R.layout.item_chat_role_player)
        return ChatRolePlayerHolder(view)
    }

    /**
     * Builds a StaticLayout from the TextView's own text, paint, spacing, padding, break and
     * hyphenation settings, so its line count matches what the TextView would draw at this width.
     * A maxLines of -1 means no limit. Ellipsizing is copied only when the view has no key
     * listener, and the ellipsized width is the layout width.
     */
    private fun getStaticLayout(textView: TextView, width: Int) =
        StaticLayout.Builder.obtain(textView.text, 0, textView.text.length, textView.paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .setIncludePad(textView.includeFontPadding)
            .setBreakStrategy(textView.breakStrategy)
            .setHyphenationFrequency(textView.hyphenationFrequency)
            .setMaxLines(if (textView.maxLines == -1) Int.MAX_VALUE else textView.maxLines)
            .apply {
                setJustificationMode(textView.justificationMode)
                if (textView.ellipsize != null && textView.keyListener == null) setEllipsize(
                    textView.ellipsize
                ).setEllipsizedWidth(width)
            }
            .build()


    /**
     * Compound padding is subtracted before measuring, and the result is capped at maxLines.
     * Example: width 300 with left and right padding of 10 gives a 280-pixel layout; if that
     * layout has 5 lines and maxLines is 3, this returns 3. A TextView with no line limit
     * (maxLines -1) gives the measured count.
     */
    fun getTextViewLines(textView: TextView, textViewWidth: Int): Int {
        var lines = getStaticLayout(
            textView,
            textViewWidth - textView.compoundPaddingLeft - textView.compoundPaddingRight
        ).lineCount
        // A maxLines of 0 returns 0. Any maxLines above the measured count, or -1, returns the
        // measured count.
        return if (textView.maxLines in 0..lines) textView.maxLines else lines
    }

    fun notifyRefresh() {
        // Rebinds pages 0 up to itemCount, which re-runs the mCurrPosition visibility check on
        // each page.
        notifyItemRangeChanged(0, itemCount)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ChatRoleConfigInfo.CharacterBean?,
        position: Int,
        size: Int
    ) {
        // onCreateHolder only ever creates ChatRolePlayerHolder, so this cast holds for holders
        // from this adapter.
        holder as ChatRolePlayerHolder
        // This clears the image left by the previous binding so a recycled holder does not show
        // another character while loading. The tag records the picture this holder now shows, so a
        // late result for an earlier binding is dropped.
        holder.ivBody.setImageResource(0)
        // A null picture becomes an empty string, and that same value is used for both the tag and
        // the load.
        val img = resIds[position].img ?: ""
        holder.ivBody.tag = img
        Glide.with(context).asDrawable().load(img)
            .apply(com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.chat_bg_placeholder).dontAnimate().centerCrop())
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (holder.ivBody.tag != img) return
                    holder.ivBody.setImageDrawable(resource)

                    holder.ivBody.scaleType = ImageView.ScaleType.MATRIX
                }
            })
        holder.tvName.text = resIds[position].name ?: ""
        holder.tvDes.text = resIds[position].desc ?: ""
        // Age and gender are inserted as they are. For example, age 20 and gender "Female" give
        // "20 Y/O. Female".
        holder.tvOtherInfo.text = "${resIds[position].age} Y/O. ${resIds[position].gender}"
        //是否收藏
        if (resIds[position].favorite == 1) {
            holder.iv_collected.setImageResource(R.mipmap.collect_on)
        } else {
            // Any favorite value other than 1 shows the off icon.
            holder.iv_collected.setImageResource(R.mipmap.collect_off)
        }
        // The key joins "imageAssistList" with the user id. If there is no user info, the string
        // template inserts "null" in place of the id.
        val imageAssistList =
            SPUtils.getInstance().getString("imageAssistList" + DataCache.cacheUserInfo.value?.user_id, "")
        // An empty stored value splits into one empty entry. Adding id 12 then saves ",12".
        // contains still matches whole ids only, so "1" does not match "12".
        var checkList: MutableList<String> = imageAssistList.split(",").toMutableList()
        // A non-VIP user always sees the switch off, even when the id is in the stored list. The
        // stored list is not changed here.
        if (DataCache.cacheUserInfo.value?.vip == true) {
            holder.switchImageAssist.isChecked = (checkList.contains(resIds[position].id.toString()))
        } else {
            holder.switchImageAssist.isChecked = false
        }

        // Runs after layout, so ll_bottom_root has its measured height. The blur view is resized
        // to cover exactly that bottom area, and the tip events carry views that already have a
        // size and position.
        holder.ll_bottom_root.post {
            val layoutParams = holder.blurView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = holder.ll_bottom_root.height
            holder.blurView.layoutParams = layoutParams

            // Only the first item in mType 0 sends the tip events. refreshView is passed as it stands
            // and may be null.
            if (position == 0 && mType == 0) {
                imageAssistView = holder.switchImageAssist
                EventBusUtil.sendEvent(
                    MessageEvent<Any>(
                        "showFirstRoleTips"
                    ).apply {
                        this.data = imageAssistView
                    }
                )
                EventBusUtil.sendEvent(
                    MessageEvent<Any>(
                        "showFirstRoleTips3"
                    ).apply {
                        this.data = refreshView
                    }
                )
            }
        }

        // Pages other than mCurrPosition hide their controls, so only the current page can be
        // tapped.
        when (mCurrPosition != position) {
            true -> {
                holder.rlBottomRoot.makeGone()
                holder.rl_left.makeGone()
                holder.rl_right.makeGone()
                holder.card_collect.makeGone()
            }
            false -> {
                holder.rlBottomRoot.makeVisible()

                // With a single character there is nowhere to move, so both arrows stay hidden.
                if (resIds.size > 1) {
                    holder.rl_left.makeVisible()
                    holder.rl_right.makeVisible()
                } else {
                    holder.rl_left.makeGone()
                    holder.rl_right.makeGone()
                }

                holder.card_collect.makeVisible()
            }
        }

        // All three branches below edit the checkList read at bind time. On each toggle the whole
        // list is written back to the store.
        holder.view_switch_click.throttleClicks {
            if (mType == 0) {
                // Posted before the VIP check, so it fires for VIP and non-VIP clicks alike.
                ThinkUtil.postThink(
                    "android_roleplay_discover_image",
                    Pair("android_name1_image", resIds[position].name ?: "")
                )
            }

            if (DataCache.cacheUserInfo.value?.vip == true) {
                //vip可直接点击
                if (!SPUtils.getInstance().getBoolean("showImageAssist", false) && !holder.switchImageAssist.isChecked) {
                    // A VIP turning the switch on before the "showImageAssist" flag is set sees
                    // the tips popup first. The switch flips and the list is saved only when the
                    // popup's onClick runs, and that onClick also sets the flag so the popup shows
                    // once. Turning the switch off skips the popup.
                    XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .autoDismiss(true)
                        .navigationBarColor(ColorUtils.getColor(R.color.popup_shadow))
                        .asCustom(SetImageAssistTipsPopWindow(context,
                            onClick = {
                                SPUtils.getInstance().put("showImageAssist", true)
                                holder.switchImageAssist.isChecked = !holder.switchImageAssist.isChecked
                                if (holder.switchImageAssist.isChecked) {
                                    if (!checkList.contains(resIds[position].id.toString())) {
                                        checkList.add(resIds[position].id.toString())
                                    }
                                } else {
                                    checkList.remove(resIds[position].id.toString())
                                }
                                EventBusUtil.sendEvent(
                                    MessageEvent<Any>(
                                        "changeImageAssist"
                                    ).apply {
                                        this.data = resIds[position].id
                                        msg = mType.toString()
                                    }
                                )
                                SPUtils.getInstance().put(
                                    "imageAssistList" + DataCache.cacheUserInfo.value?.user_id,
                                    checkList.joinToString(",")
                                )
                            }
                        )).show()
                } else {
                    // Flips the switch, adds the id (no duplicates) or removes it, broadcasts the
                    // character id with mType, and then persists the joined list.
                    holder.switchImageAssist.isChecked = !holder.switchImageAssist.isChecked
                    if (holder.switchImageAssist.isChecked) {
                        if (!checkList.contains(resIds[position].id.toString())) {
                            checkList.add(resIds[position].id.toString())
                        }
                    } else {
                        checkList.remove(resIds[position].id.toString())
                    }
                    EventBusUtil.sendEvent(
                        MessageEvent<Any>(
                            "changeImageAssist"
                        ).apply {
                            this.data = resIds[position].id
                            msg = mType.toString()
                        }
                    )
                    SPUtils.getInstance().put(
                        "imageAssistList" + DataCache.cacheUserInfo.value?.user_id,
                        checkList.joinToString(",")
                    )
                }

            } else {
                //未开通vip点击只能强制打开并进行弹窗提示
                tipsPop = XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true)
                    .autoDismiss(false)
                    .navigationBarColor(ColorUtils.getColor(R.color.popup_shadow))
                    .asCustom(SetImageAssistTipsPopWindow(context,
                        onClick = {
                            if (DataCache.cacheUserInfo.value?.vip == true) {
                                // VIP status is checked again at click time, because the popup
                                // stays open while the user may visit the purchase screen. The
                                // switch is forced on here, so the id is only ever added in this
                                // path.
                                holder.switchImageAssist.isChecked = true
                                if (holder.switchImageAssist.isChecked) {
                                    if (!checkList.contains(resIds[position].id.toString())) {
                                        checkList.add(resIds[position].id.toString())
                                    }
                                } else {
                                    checkList.remove(resIds[position].id.toString())
                                }
                                EventBusUtil.sendEvent(
                                    MessageEvent<Any>(
                                        "changeImageAssist"
                                    ).apply {
                                        this.data = resIds[position].id
                                        msg = mType.toString()
                                    }
                                )
                                SPUtils.getInstance().put(
                                    "imageAssistList" + DataCache.cacheUserInfo.value?.user_id,
                                    checkList.joinToString(",")
                                )
                                tipsPop?.dismiss()
                            } else {
                                // Still not VIP, so the purchase screen opens and the popup stays
                                // up for another try.
                                Internals.internalStartActivity(
                                    context,
                                    DiscountPlusActivity::class.java
                                )
                            }
                        })).show()
            }
        }

        holder.llStart.throttleClicks {
            // Passes the clicked view, so the listener tells start, the arrows and the favorite
            // apart by view rather than by position.
            onItemClickListener.onItemClick(it, position)
        }
        holder.card_collect.throttleClicks {
            // Passes the heart icon instead of the card, so the listener receives the ImageView
            // whose icon reflects the favorite state.
            onItemClickListener.onItemClick(holder.iv_collected, position)
        }

        holder.rl_left.throttleClicks {
            // Previous arrow; it can only be visible and tapped on the current page.
            onItemClickListener.onItemClick(it, position)
        }

        holder.rl_right.throttleClicks {
            // Next arrow; like the left arrow, it is hidden when resIds has one entry.
            onItemClickListener.onItemClick(it, position)
        }
    }


    /**
     * Looks up each child view once per inflated page. onBindView then reuses these references on
     * every rebind.
     */
    class ChatRolePlayerHolder(v: View) : RecyclerView.ViewHolder(v) {
        var ivBody: TopCropImageView = v.findViewById(R.id.iv_body)
        var tvName: TextView = v.findViewById(R.id.tv_name)
        var tvDes: TextView = v.findViewById(R.id.tv_des)
        var tvOtherInfo: TextView = v.findViewById(R.id.tv_other_info)
        var llStart: LinearLayout = v.findViewById(R.id.ll_start)
        var switchImageAssist: SwitchCompat = v.findViewById(R.id.switch_image_assist)
        var blurView: RealtimeBlurView = v.findViewById(R.id.blur_view)
        var rlBottomRoot: RelativeLayout = v.findViewById(R.id.rl_bottom_root)
        var card_collect: CardView = v.findViewById(R.id.card_collect)
        var iv_collected: ImageView = v.findViewById(R.id.iv_collected)
        var view_switch_click: View = v.findViewById(R.id.view_switch_click)
        var rl_left: RelativeLayout = v.findViewById(R.id.rl_left)
        var rl_right: RelativeLayout = v.findViewById(R.id.rl_right)
        var ll_bottom_root: LinearLayout = v.findViewById(R.id.ll_bottom_root)
    }
}
