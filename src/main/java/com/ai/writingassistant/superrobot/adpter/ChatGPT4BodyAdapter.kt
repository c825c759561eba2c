/*
 * Binds each role-chat row: the question bubble, the role's avatar and name, the user's avatar,
 * and an answer area driven by item.status. Status 1 plays a looping PAG loading animation, status
 * 2 rebuilds the answer from item.message as text and image child views, and status 3 shows a
 * failure reason or the answer text with a retry bar. All image children in a row follow one
 * row-wide item.image_status for their loading, shown or failed state. Image retries go to the
 * onItemClickListener with the row position, while a whole-answer retry is posted as an EventBus
 * event.
 */
package com.ai.writingassistant.superrobot.adpter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemChat4TextInBinding
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.ai.writingassistant.superrobot.widget.popwindow.AIImageViewerPopupView
import com.ai.writingassistant.superrobot.widget.popwindow.CustomImageViewerPopup
import com.selvenor.common.CommonData
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lxj.xpopup.XPopup
import com.luck.picture.lib.interfaces.OnItemClickListener
import org.libpag.PAGFile

/**
 * onItemClickListener is called only from the image reload panels, with the tapped reload view and
 * the row position from getItemPosition.
 */
class ChatGPT4BodyAdapter(
    val onItemClickListener: OnItemClickListener
) : BaseListAdapter<RoleChatDetailsInfo, ItemChat4TextInBinding>(R.layout.item_chat4_text_in) {

    /**
     * Both header fields are read on every convert. Assigning them changes a row only when that
     * row is next bound, so they should be set before the list binds.
     */
    var headerImage: String = ""
    var headerName: String = ""

    /**
     * Holders are recycled across rows, so most visibility is set again on each pass. llTry starts
     * hidden here and is shown further down only for status 3.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemChat4TextInBinding>, item: RoleChatDetailsInfo) {
        super.convert(holder, item)
        holder.dataBinding?.run {
            tvQuestion.text = item.question
            llTry.makeGone()
            tvName.text = headerName
            tvName.setTextColorRes(R.color.color_302E2E)
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14f)
            // The typeface is created from assets on each bind, and the same file is loaded twice.
            // createFromAsset throws if the asset is missing.
            tvName.typeface = Typeface.createFromAsset(context.assets, "ArialBold.ttf")
            tvTry.typeface = Typeface.createFromAsset(context.assets, "ArialBold.ttf")

            // The role avatar is loaded through the application context, so the request is not
            // tied to the screen's lifecycle. If the load fails, the default head mipmap is shown.
            Glide.with(context.applicationContext)
                .asDrawable()
                .load(headerImage)
                .apply(RequestOptions().priority(Priority.HIGH).dontAnimate().centerCrop())
                .into(object : SimpleTarget<Drawable?>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        ivHeader.setImageResource(R.mipmap.ic_head_default)
                    }
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        ivHeader.setImageDrawable(resource)
                    }
                })

            // The user avatar comes from the cached user info. When that info or its header is
            // null, the Elvis fallback still starts a load, and any failure shows ic_grxx.
            Glide.with(context.applicationContext)
                .asDrawable()
                .load(DataCache.cacheUserInfo.value?.header ?: "")
                .apply(RequestOptions().priority(Priority.HIGH).dontAnimate().centerCrop())
                .into(object : SimpleTarget<Drawable?>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        ivUserHeader.setImageResource(R.mipmap.ic_grxx)
                    }
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        ivUserHeader.setImageDrawable(resource)
                    }
                })

            // viewCut shows only on the row whose item sits at index 0 of the adapter data.
            if (getItemPosition(item) == 0) {
                viewCut.makeVisible()
            } else {
                viewCut.makeGone()
            }
            // A status other than 1, 2 or 3 matches no branch. The pag and output views then stay
            // as the recycled holder last had them.
            when (item.status) {
                1 -> {
                    llOutText.makeGone()
                    pagView.makeVisible()
                    // The PAG file is parsed from assets on every bind of a status 1 row. A repeat
                    // count of 0 makes it loop until a status 2 or 3 bind stops it.
                    val pagFile: PAGFile = PAGFile.Load(context.assets, "chart_loading_bmp.pag")
                    pagView.composition = pagFile
                    pagView.setRepeatCount(0)
                    pagView.play()
                }
                2 -> {
                    pagView.stop()
                    pagView.makeGone()
                    llOutText.makeVisible()
                    llOutContent.makeVisible()
                    // Old children are dropped so a recycled holder does not keep another row's
                    // answer. The content is then rebuilt from item.message in list order.
                    llOutContent.removeAllViews()
                    if (item.message?.isNotEmpty() == true) {
                        if (llOutContent.childCount <= 0) {
                            item.message!!.forEach { childMessage ->
                                when (childMessage.type) {
                                    "text" -> {
                                        // The cast requires the adapter's context to be a
                                        // FragmentActivity. Because the view is inflated with a
                                        // null parent, addView on llOutContent gives it default
                                        // layout params.
                                        val view = (context as FragmentActivity).layoutInflater.inflate(
                                            R.layout.view_gpt4_text_el, null
                                        )
                                        view.findViewById<TextView>(R.id.tv_text_el).text = childMessage.content
                                        llOutContent.addView(view)
                                    }
                                    "image" -> {
                                        val view = (context as FragmentActivity).layoutInflater.inflate(
                                            R.layout.view_result_image_el, null
                                        )
                                        // The second pass below finds image views by this tag,
                                        // which keeps them apart from the text views.
                                        view.tag = "image"
                                        // image_status belongs to the whole item, not to one
                                        // message. Every image message in the same row therefore
                                        // shows the same state.
                                        when (item.image_status) {
                                            1 -> {
                                                //加载中
                                                val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
                                                ivLoading.makeVisible()
                                                val ani = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_one)
                                                ivLoading.startAnimation(ani)
                                                view.findViewById<View>(R.id.cl_reload).makeGone()
                                                view.findViewById<View>(R.id.iv_body).makeGone()
                                            }
                                            2 -> {
                                                //加载成功
                                                val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
                                                ivLoading.makeGone()
                                                ivLoading.clearAnimation()
                                                view.findViewById<View>(R.id.cl_reload).makeGone()
                                                val ivBody = view.findViewById<ImageView>(R.id.iv_body)
                                                // A tap opens a viewer with a one-entry list whose
                                                // preview and url are both this message's content,
                                                // starting from ivBody at index 0. The popup is
                                                // destroyed when it is dismissed.
                                                ivBody.throttleClicks {
                                                    val xPopupView: AIImageViewerPopupView = CustomImageViewerPopup(
                                                        context, 0, 0, null, false, true, "", null
                                                    ) { _, _ -> }
                                                    val list: MutableList<Any> = ArrayList()
                                                    val bean = ImageResultInfo.ResultBean()
                                                    bean.preview = childMessage.content
                                                    bean.url = childMessage.content
                                                    list.add(bean)
                                                    xPopupView.setImageUrls(list)
                                                    xPopupView.setSrcView(ivBody, 0)
                                                    xPopupView.isInfinite(false)
                                                    xPopupView.isShowIndicator(false)
                                                    xPopupView.isShowPlaceholder(false)
                                                    xPopupView.isShowSaveButton(false)
                                                    XPopup.Builder(context).isDestroyOnDismiss(true).navigationBarColor(ColorUtils.getColor(R.color.color_E72E34)).asCustom(xPopupView).show()
                                                }
                                                ivBody.makeVisible()
                                                // onLoadFailed only calls super, so a failed load
                                                // leaves ivBody's current drawable as it was.
                                                Glide.with(context.applicationContext)
                                                    .asDrawable()
                                                    .load(childMessage.content)
                                                    .apply(RequestOptions().priority(Priority.HIGH).dontAnimate().centerCrop())
                                                    .into(object : SimpleTarget<Drawable?>() {
                                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                                            super.onLoadFailed(errorDrawable)
                                                        }
                                                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                                                            ivBody.setImageDrawable(resource)
                                                        }
                                                    })
                                            }
                                            3 -> {
                                                //加载失败
                                                val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
                                                ivLoading.makeGone()
                                                ivLoading.clearAnimation()
                                                val clTryAgain = view.findViewById<ConstraintLayout>(R.id.cl_reload)
                                                clTryAgain.makeVisible()
                                                view.findViewById<View>(R.id.iv_body).makeGone()
                                                // The listener gets the reload view and the row
                                                // position. The spinner restarts and the reload
                                                // panel hides straight away, before any result
                                                // arrives; the next bind sets the view again from
                                                // item.image_status.
                                                clTryAgain.throttleClicks {
                                                    onItemClickListener.onItemClick(it, getItemPosition(item))
                                                    ivLoading.makeVisible()
                                                    val ani = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_one)
                                                    ivLoading.startAnimation(ani)
                                                    view.findViewById<View>(R.id.cl_reload).makeGone()
                                                }
                                            }

                                        }
                                        llOutContent.addView(view)
                                    }
                                }
                            }
                        }
                    }
                }
                3 -> {
                    //回答失败，显示原因或回答内容
                    pagView.stop()
                    pagView.makeGone()
                    llOutText.makeVisible()
                    llOutContent.makeGone()
                    if (item.reason.isNullOrEmpty()) {
                        // trim removes leading and trailing characters up to and including space,
                        // so "  hi\n" becomes "hi". A null answer leaves the text null.
                        tvOut.text = item.answer?.trim { it <= ' ' }
                    } else {
                        tvOut.text = item.reason
                    }
                }
            }
            // Only failed rows show the retry bar that was hidden at the start of convert.
            if (item.status == 3) {
                llTry.makeVisible()
            }
            //当前是回答完成后的数据
            if (item.status == 2 && item.message?.isNotEmpty() == true) {
                // This second pass reapplies item.image_status to the image views built above; the
                // "image" tag set on inflation is how it tells them apart from text views. Each
                // image message takes the next image view, in the order they were built.
                val imageViews = llOutContent.children.filter { it.tag == "image" }.iterator()
                // For messages text, imageA, text, imageB, the iterator yields the two tagged
                // views in order. imageA pairs with the first tagged view and imageB with the
                // second, and text messages consume nothing.
                item.message!!.forEach { childMessage ->
                    when (childMessage.type) {
                        "image" -> {
                            for (imageElement in imageViews) {
                                if (imageElement.tag == "image") {
                                    // The three image states are handled here the same way as in
                                    // the first pass, but on the paired view.
                                    when (item.image_status) {
                                        1 -> {
                                            //加载中
                                            val ivLoading = imageElement.findViewById<ImageView>(R.id.iv_loading)
                                            ivLoading.makeVisible()
                                            val ani = AnimationUtils.loadAnimation(
                                                context,
                                                R.anim.anim_rotate_one
                                            )
                                            ivLoading.startAnimation(ani)
                                            imageElement.findViewById<View>(R.id.cl_reload).makeGone()
                                            imageElement.findViewById<View>(R.id.iv_body).makeGone()
                                        }

                                        2 -> {
                                            //加载成功
                                            val ivLoading = imageElement.findViewById<ImageView>(R.id.iv_loading)
                                            ivLoading.makeGone()
                                            ivLoading.clearAnimation()
                                            imageElement.findViewById<View>(R.id.cl_reload).makeGone()
                                            val ivBody = imageElement.findViewById<ImageView>(R.id.iv_body)
                                            ivBody.throttleClicks {
                                                val xPopupView: AIImageViewerPopupView = CustomImageViewerPopup(
                                                    context, 0, 0, null, false, true, "", null
                                                ) { _, _ -> }
                                                val list: MutableList<Any> = ArrayList()
                                                val bean = ImageResultInfo.ResultBean()
                                                bean.preview = childMessage.content
                                                bean.url = childMessage.content
                                                list.add(bean)
                                                xPopupView.setImageUrls(list)
                                                xPopupView.setSrcView(ivBody, 0)
                                                xPopupView.isInfinite(false)
                                                xPopupView.isShowIndicator(false)
                                                xPopupView.isShowPlaceholder(false)
                                                xPopupView.isShowSaveButton(false)
                                                XPopup.Builder(context).isDestroyOnDismiss(true).navigationBarColor(ColorUtils.getColor(R.color.color_E72E34)).asCustom(xPopupView).show()
                                            }
                                            ivBody.makeVisible()
                                            Glide.with(context.applicationContext)
                                                .asDrawable()
                                                .load(childMessage.content)
                                                .apply(RequestOptions().priority(Priority.HIGH).dontAnimate().centerCrop())
                                                .into(object : SimpleTarget<Drawable?>() {
                                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                                        super.onLoadFailed(errorDrawable)
                                                    }
                                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                                                        ivBody.setImageDrawable(resource)
                                                    }
                                                })
                                        }

                                        3 -> {
                                            //加载失败
                                            val ivLoading = imageElement.findViewById<ImageView>(R.id.iv_loading)
                                            ivLoading.makeGone()
                                            ivLoading.clearAnimation()
                                            val clTryAgain = imageElement.findViewById<ConstraintLayout>(R.id.cl_reload)
                                            clTryAgain.makeVisible()
                                            imageElement.findViewById<View>(R.id.iv_body).makeGone()
                                            clTryAgain.throttleClicks {
                                                // As in the first pass, the retry reports the row
                                                // position and shows the spinner at once, without
                                                // waiting for image_status to change.
                                                onItemClickListener.onItemClick(it, getItemPosition(item))
                                                ivLoading.makeVisible()
                                                val ani = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_one)
                                                ivLoading.startAnimation(ani)
                                                imageElement.findViewById<View>(R.id.cl_reload).makeGone()
                                            }
                                        }
                                    }
                                    // The loop stops at this view; the next image message goes on
                                    // from the view after it.
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // This runs after the status branches, so a null or empty message list hides
            // llOutContent even for a status 2 row.
            if (item.message.isNullOrEmpty()) {
                llOutContent.makeGone()
            }
            // The answer text colour is reapplied on every bind, whatever the status.
            tvOut.setTextColorRes(R.color.color_302E2E)
            // The question bubble is hidden for rows with no question text.
            if (item.question.isNullOrEmpty()) {
                llChartIn.makeGone()
            } else {
                llChartIn.makeVisible()
            }
            // A retry sends a "tryRoleChatAgain" event carrying the row position as a string and
            // the original question. It is sent only when NetworkUtils.isConnected() is true;
            // otherwise a network error toast is shown.
            tvTry.throttleClicks {
                if (NetworkUtils.isConnected()) {
                    val messageEvent = MessageEvent("tryRoleChatAgain")
                    // The position travels as a string, so the receiver has to parse it back. It
                    // is read when the tap happens, so it reflects the item's current index.
                    messageEvent.msg = getItemPosition(item).toString()
                    messageEvent.data = item.question
                    EventBusUtil.sendEvent(messageEvent)
                } else {
                    toast("Please check your network", CommonData.TOAST_ERROR)
                }
            }
        }
    }
}
