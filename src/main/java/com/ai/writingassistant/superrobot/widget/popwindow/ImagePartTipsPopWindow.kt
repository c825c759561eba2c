/*
 * Shows a centered tips popup with three lines of text, each with small images placed inline where
 * lone placeholder spaces sit. onCreate binds the layout named by getImplLayoutId and builds each
 * SpannableStringBuilder by appending text around single-space placeholders. It then replaces
 * those spaces with DrawableImageSpan images at fixed character offsets. The close card calls the
 * optional cancel listener and dismisses, and beforeDismiss posts a ThinkUtil event as the popup
 * closes.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopImagePartTipsBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.selvenor.ext.throttleClicks
import com.selvenor.widget.DrawableImageSpan
import com.blankj.utilcode.util.AdaptScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener

@SuppressLint("ViewConstructor")
class ImagePartTipsPopWindow(
    context: Context,
    val cancelListener: OnCancelListener?,
) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()

        val dataBinding: PopImagePartTipsBinding? = DataBindingUtil.bind(popupImplView)
        // If binding fails, no text is filled in and the close card gets no handler.
        if (null != dataBinding) {
            val spImg1 = context.resources.getDrawable(R.mipmap.image_tips1)
            // All tips images share these bounds: 0 to pt2Px(54f) wide and 0 to pt2Px(16f) high.
            spImg1.setBounds(AdaptScreenUtils.pt2Px(0f), 0, AdaptScreenUtils.pt2Px(54f), AdaptScreenUtils.pt2Px(16f))

            val spImg2 = context.resources.getDrawable(R.mipmap.image_tips2)
            spImg2.setBounds(AdaptScreenUtils.pt2Px(0f), 0, AdaptScreenUtils.pt2Px(54f), AdaptScreenUtils.pt2Px(16f))

            val spannableString1 = SpannableStringBuilder()
            // The offsets come from the appended pieces: "Switch between realistic " is 25 chars,
            // so the first lone space is at 25; " and Anime " then spans 26 to 36, so the second
            // space is at 37. Editing any of this text moves these positions, and the spans below
            // must move with it.
            spannableString1.append("Switch between realistic ").append(" ").append(" and Anime ").append(" ").append(" and redraw your pictures as you like")
            // A span from 25 to 26 covers one char, so the image takes the place of exactly that
            // placeholder space.
            spannableString1.setSpan(
                DrawableImageSpan(spImg1, 0, 0),
                25,
                26,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString1.setSpan(
                DrawableImageSpan(spImg2, 0, 0),
                37,
                38,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val spImg3 = context.resources.getDrawable(R.mipmap.image_tips3)
            spImg3.setBounds(AdaptScreenUtils.pt2Px(0f), 0, AdaptScreenUtils.pt2Px(54f), AdaptScreenUtils.pt2Px(16f))
            val spannableString2 = SpannableStringBuilder()
            // "Lower Redraw value " is 19 chars long, so its placeholder space is at index 19,
            // which matches the span from 19 to 20 below.
            spannableString2.append("Lower Redraw value ").append(" ").append(" will focus more on maintaining the details of the original image")
            spannableString2.setSpan(
                DrawableImageSpan(spImg3, 0, 0),
                19,
                20,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val spImg4 = context.resources.getDrawable(R.mipmap.image_tips4)
            spImg4.setBounds(AdaptScreenUtils.pt2Px(0f), 0, AdaptScreenUtils.pt2Px(54f), AdaptScreenUtils.pt2Px(16f))
            val spannableString3 = SpannableStringBuilder()
            // "Higher Image Value " is also 19 chars, so the same span from 19 to 20 covers this
            // placeholder.
            spannableString3.append("Higher Image Value ").append(" ").append(" will focus more on generating content based on the prompts you input")
            spannableString3.setSpan(
                DrawableImageSpan(spImg4, 0, 0),
                19,
                20,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            dataBinding.tvTips1.text = spannableString1
            dataBinding.tvTips2.text = spannableString2
            dataBinding.tvTips3.text = spannableString3

            // Close Click
            dataBinding.cardClose.throttleClicks {
                // The listener is nullable, so a caller that passes null gets only the dismiss.
                cancelListener?.onCancel()
                dismiss()
            }
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // XPopup calls this hook when the popup is dismissed, so the event is posted however the
        // popup is closed, not only from the close card.
        ThinkUtil.postThink("android_artlab_redrawtoart_popsup_close")
    }

    override fun getImplLayoutId(): Int = R.layout.pop_image_part_tips
}
