/*
 * Feeds a youth banner with role cards from resIds and loads each card's picture with Glide into a
 * custom target. Binding tags the image view, shows a placeholder, then branches on the role's
 * type. Type 1 may show an add prompt instead of a picture and accepts either a web address or a
 * local file. Other types always load the img string and show the picture. Cards are inflated from
 * item_chat_role_adapter and wrapped in ChatRoleHolder.
 */
package com.ai.writingassistant.superrobot.adpter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.widget.TopCropImageView
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class ChatRoleAdapter(
    var resIds: MutableList<ChatRoleConfigInfo.CharacterBean>,
    val context: Context
) : BannerAdapter<ChatRoleConfigInfo.CharacterBean, RecyclerView.ViewHolder>(resIds) {


    /**
     * Ids follow the banner position, so the same role at another position gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Looks up the card's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    class ChatRoleHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivBody: TopCropImageView = view.findViewById(R.id.iv_body)
        var llAdd: LinearLayout = view.findViewById(R.id.ll_add)
        var cardRoot: CardView = view.findViewById(R.id.card_role_root)
        var viewClick: View = view.findViewById(R.id.view_click)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ChatRoleConfigInfo.CharacterBean?,
        position: Int,
        size: Int,
    ) {
        // The cast holds because onCreateHolder only creates ChatRoleHolder. Rows are read from
        // resIds by position, not from the data argument, so position must be a valid index into
        // resIds.
        val imageHolder = holder as ChatRoleHolder
        // The tag records the picture this holder now shows, so a late result for an earlier
        // binding of a recycled holder is dropped; the placeholder stands until the new one comes.
        val img = resIds[position].img
        imageHolder.ivBody.tag = img
        imageHolder.ivBody.setImageResource(R.mipmap.hold_on_chatting_default)
        if (resIds[position].type == 1) {
            // A type 1 role with no picture shows the add prompt in place of the image; one with a
            // picture shows the image.
            if (resIds[position].img.isNullOrEmpty()) {
                imageHolder.ivBody.makeGone()
                imageHolder.llAdd.makeVisible()
            } else {
                imageHolder.ivBody.makeVisible()
                imageHolder.llAdd.makeGone()
            }
            imageHolder.cardRoot.setCardBackgroundColor(
                ColorUtils.getColor(
                    R.color.transparent
                )
            )
            // Strings starting with "http" are loaded as web addresses; anything else, including a
            // missing img, is wrapped in File and treated as a local path.
            Glide.with(context).load(
                if ((resIds[position].img ?: "").startsWith("http")) {
                    resIds[position].img ?: ""
                } else {
                    File(resIds[position].img ?: "")
                }
            ).apply(
                RequestOptions().placeholder(R.mipmap.hold_on_chatting_default).dontAnimate().centerCrop()
            ).into(object : SimpleTarget<Drawable>() {
                // The custom target changes the view only here, so a failed load leaves the
                // placeholder set during binding. Type 1 pictures are fitted whole inside the
                // view.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (imageHolder.ivBody.tag != img) return
                    imageHolder.ivBody.setImageDrawable(resource)
                    imageHolder.ivBody.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            })
        } else {
            imageHolder.cardRoot.setCardBackgroundColor(
                ColorUtils.getColor(
                    R.color.transparent
                )
            )
            Glide.with(context).load(
                resIds[position].img ?: ""
            ).apply(
                RequestOptions().placeholder(R.mipmap.hold_on_chatting_default).dontAnimate().centerCrop()
            ).into(object : SimpleTarget<Drawable>() {
                // Other types switch to MATRIX scaling, so the drawable is placed by the view's
                // image matrix rather than fitted.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (imageHolder.ivBody.tag != img) return
                    imageHolder.ivBody.setImageDrawable(resource)
                    imageHolder.ivBody.scaleType = ImageView.ScaleType.MATRIX
                }
            })
            // Roles that are not type 1 always show the image view and hide the add prompt, even
            // when img is empty.
            imageHolder.ivBody.makeVisible()
            imageHolder.llAdd.makeGone()
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // parent is forced non-null here, so a null parent throws.
        val bannerView = BannerUtils.getView(parent!!, R.layout.item_chat_role_adapter)
        return ChatRoleHolder(bannerView)
    }
}
