/*
 * Binds a banner carousel of role cards, where an entry with a null or empty name is the "add
 * role" slot and every other entry shows a picture, name, description and age/gender line.
 * onBindView shows the left/right arrows only on the page at mCurrPosition and only when there is
 * more than one entry, and it forwards each click to the listener with the clicked view and the
 * data position. An entry flagged isNewAdd plays a chained entrance on its holder: a placeholder
 * slides away, a background card drops in and turns edge-on, then the role card turns in and its
 * panel fades up. Every delayed step first checks the holder's entrance field, so rebinding the
 * holder stops the chain, and the last step clears isNewAdd so later binds take the plain path.
 * mAddRoot ties the add slot's card to that entrance, which hides the slot while the placeholder
 * moves.
 */
package com.ai.writingassistant.superrobot.adpter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeInVisible
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.widget.TopCropImageView
import com.ai.writingassistant.superrobot.widget.blurview.RealtimeBlurView
import com.selvenor.ext.throttleClicks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import com.luck.picture.lib.interfaces.OnItemClickListener

/**
 * Adapter over the CharacterBean list; the same constructor list is kept in resIds and handed to
 * BannerAdapter, whose mDatas the entrance also updates.
 */
class MyRolePlayerBannerAdapter(
    resIds: MutableList<ChatRoleConfigInfo.CharacterBean>, val context: Context,
    val onItemClickListener: OnItemClickListener
) :
    BannerAdapter<ChatRoleConfigInfo.CharacterBean, RecyclerView.ViewHolder>(resIds) {

    /**
     * Data position of the page shown as current. Nothing in this class writes it, so after
     * changing it from outside, call notifyRefresh to update the arrows and bottom panels.
     */
    var mCurrPosition: Int = 0
    /**
     * Read by index in onBindView, so its size and order must match the data the banner was given;
     * a size above 1 is what turns the arrows on.
     */
    var resIds: MutableList<ChatRoleConfigInfo.CharacterBean> = resIds
    /**
     * card_role_root of the holder that last bound the add slot, or null before any such bind. The
     * entrance hides it while the placeholder slides and shows it again when the slide ends.
     */
    var mAddRoot: View? = null


    /**
     * Rebinds every item so each holder re-reads mCurrPosition and the current flags.
     */
    fun notifyRefresh() {
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Every view toggled in one branch is set back in the other, because a recycled holder may
     * have shown either an add slot or a role card before.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindView(
        holder: RecyclerView.ViewHolder?, data: ChatRoleConfigInfo.CharacterBean?, position: Int, size: Int
    ) {
        // onCreateHolder only creates ChatRolePlayerHolder, so this cast holds for holders from
        // this adapter; any other holder type would throw ClassCastException here.
        val mHolder = holder as ChatRolePlayerHolder;
        // A holder brings in one entry at a time. Binding it to anything else ends that entrance
        // (its pending steps see another entry and stop) and puts the cards back at rest; binding
        // it again to the entry it is bringing in lets the entrance run on.
        val entry = resIds[position]
        if (!entry.isNewAdd || mHolder.entrance !== entry) {
            mHolder.entrance = null
            makeVisible(mHolder.card_role_root)
            makeGone(mHolder.card_role_bg_root)
            makeGone(mHolder.card_role_add_fu_root)
        }

        // Example: a name of null or "" takes this branch; " " does not, since isNullOrEmpty does
        // not trim.
        if (resIds[position].name.isNullOrEmpty()) {
            // entry without a name is the "add role" slot
            mAddRoot = mHolder.card_role_root
            makeVisible(mHolder.ll_add);
            makeGone(mHolder.rlBottomRoot)
            makeGone(mHolder.view_stroke)
            makeGone(mHolder.iv_plus)
            makeGone(mHolder.ivBody)
            // The add slot draws its button as the root background; the role branch clears it with
            // resource 0.
            mHolder.rl_root.setBackgroundResource(R.mipmap.bg_add_role_btn)


            // Arrows appear only on the current page and only with more than one entry, e.g. a
            // list holding just the add slot shows none.
            if (mCurrPosition != position) {
                makeGone(mHolder.rl_left)
                makeGone(mHolder.rl_right)
            } else {
                if (resIds.size > 1) {
                    makeVisible(mHolder.rl_left)
                    makeVisible(mHolder.rl_right)
                } else {
                    makeGone(mHolder.rl_left)
                    makeGone(mHolder.rl_right)
                }
            }

            // All three controls report to the same listener with the same position; the listener
            // tells them apart by the view it receives.
            mHolder.ll_create.throttleClicks {
                onItemClickListener.onItemClick(it,position)
            };
            mHolder.rl_left.throttleClicks {
                onItemClickListener.onItemClick(it,position)
            };
            mHolder.rl_right.throttleClicks {
                onItemClickListener.onItemClick(it,position)
            };
        } else {

            // Starts the entrance once per holder and entry. If the holder is rebound to the same
            // entry while the entrance runs, neither this branch nor the next one runs and the
            // chain continues untouched.
            if (resIds[position].isNewAdd && mHolder.entrance !== entry) {
                mHolder.entrance = entry
                // INVISIBLE rather than GONE keeps the role card's space in the layout while it
                // waits to turn in.
                makeInVisible(mHolder.card_role_root)
                makeGone(mHolder.card_role_bg_root)
                makeGone(mHolder.rlBottomRoot)
                makeGone(mHolder.iv_plus)


                makeVisible(mHolder.card_role_add_fu_root)


                // Timeline from bind: at 200 ms the add slot is hidden, at 500 ms the placeholder
                // starts its 440 ms slide, at 760 ms the background pops in (260 ms), settles by
                // 1320 ms, winds up to 1520 ms, turns away to 2350 ms, then the role card turns in
                // to 3180 ms, settles at 3380 ms, and the panel and plus fade in by 4260 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (mHolder.entrance !== entry) return@postDelayed
                    mAddRoot?.apply {
                        makeInVisible(this)
                    }
                }, 200)

                // The add slot is hidden a second time, in case it was shown again during the 300
                // ms since the first hide.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (mHolder.entrance !== entry) return@postDelayed

                    mAddRoot?.apply {
                        makeInVisible(this)
                    }

                    // Shrinks the placeholder to 85% about its centre while the slide below moves
                    // it right by one full width of itself.
                    var placeholderShrink = ScaleAnimation(
                        1f,
                        0.85f,
                        1f,
                        0.85f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    var placeholderSlide = TranslateAnimation(
                        Animation.ABSOLUTE,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        1f,
                        Animation.ABSOLUTE,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0f,
                    )

                    var animSet = AnimationSet(false)
                    animSet.addAnimation(placeholderShrink)
                    animSet.addAnimation(placeholderSlide)
                    animSet.duration = 440
                    // fillAfter false lets the placeholder snap back, but the end handler sets it
                    // GONE, so the snap is not seen.
                    animSet.fillAfter = false

                    animSet.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        // This handler has no entrance check, so it always shows the add slot
                        // again and hides the placeholder once the slide ends.
                        override fun onAnimationEnd(animation: Animation?) {
                            mAddRoot?.visibility = View.VISIBLE
                            mHolder.card_role_add_fu_root.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                    })
                    mHolder.card_role_add_fu_root.startAnimation(animSet)



                    // Nested inside the 500 ms post, so the background pop starts 760 ms after the
                    // bind.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (mHolder.entrance !== entry) return@postDelayed

                        // Grows from nothing to full size about its centre while fading in,
                        // together with the drop below.
                        var bgPopScale = ScaleAnimation(
                            0f,
                            1f,
                            0f,
                            1f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                        var bgFadeIn = AlphaAnimation(
                            0f,
                            1f
                        )
                        // Drops from half its height above its place to 0.1 of its height below
                        // it. fillAfter keeps it at that overshoot until bgSettle brings it back
                        // to 0.
                        var bgDrop = TranslateAnimation(
                            Animation.ABSOLUTE,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            -0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.1f,
                        )

                        var bgPopSet = AnimationSet(false)
                        bgPopSet.addAnimation(bgPopScale)
                        bgPopSet.addAnimation(bgFadeIn)
                        bgPopSet.addAnimation(bgDrop)
                        bgPopSet.duration = 260
                        // fillAfter keeps the grown, opaque, overshot state until bgSettle takes
                        // over from the 0.1 offset.
                        bgPopSet.fillAfter = true
                        bgPopSet.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                if (mHolder.entrance !== entry) return

                                holder.card_role_bg_root.visibility =
                                    View.VISIBLE
                                // Moves from the 0.1 overshoot back to its resting place; it
                                // starts where bgDrop ended, so there is no jump.
                                var bgSettle = TranslateAnimation(
                                    Animation.ABSOLUTE,
                                    0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.1f,
                                    Animation.RELATIVE_TO_SELF,
                                    0f,
                                )
                                bgSettle.duration = 300
                                bgSettle.fillAfter = true
                                bgSettle.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationStart(animation: Animation?) {
                                    }

                                    override fun onAnimationEnd(animation: Animation?) {
                                        if (mHolder.entrance !== entry) return

                                        // Ends at 90 degrees, edge-on, where the role card's
                                        // turn-in takes over from -90.
                                        val bgTurnAway: ObjectAnimator = ObjectAnimator.ofFloat(
                                            mHolder.card_role_bg_root, "rotationY", -20f, 90f
                                        )
                                        // The camera distance scales with screen density and is
                                        // set on both cards, so their rotationY turns are drawn
                                        // with the same perspective.
                                        val scale = context.resources.displayMetrics.density * 100000
                                        mHolder.card_role_bg_root.cameraDistance = scale.toFloat()
                                        bgTurnAway.duration = 830

                                        val bgWindUp: ObjectAnimator = ObjectAnimator.ofFloat(
                                            mHolder.card_role_bg_root, "rotationY", 0f, -20f
                                        )
                                        bgWindUp.duration = 200

                                        val firstSet: AnimatorSet = AnimatorSet()

                                        // after() runs bgWindUp (the 200 ms wind-up) first, then
                                        // bgTurnAway.
                                        firstSet.play(bgTurnAway).after(bgWindUp)
                                        // Accelerating into the edge-on angle, then decelerating
                                        // out of it in roleTurnIn, makes the two turns read as one
                                        // fast flip.
                                        bgTurnAway.interpolator = AccelerateInterpolator()


                                        // The role card starts edge-on at -90 degrees, where the
                                        // background card left off. It overshoots to 20 degrees,
                                        // then roleSettle brings it back to 0.
                                        val roleTurnIn: ObjectAnimator = ObjectAnimator.ofFloat(
                                            mHolder.card_role_root, "rotationY", -90f, 20f
                                        )
                                        mHolder.card_role_root.setCameraDistance(scale.toFloat())

                                        roleTurnIn.duration = 830

                                        val roleSettle: ObjectAnimator = ObjectAnimator.ofFloat(
                                            mHolder.card_role_root, "rotationY", 20f, 0f
                                        )
                                        roleSettle.duration = 200


                                        val secSet: AnimatorSet = AnimatorSet()
                                        // before() runs roleSettle after roleTurnIn, taking the
                                        // card from its 20 degree overshoot back to 0.
                                        secSet.play(roleTurnIn).before(roleSettle)
                                        roleTurnIn.interpolator = DecelerateInterpolator()

                                        secSet.addListener(object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                super.onAnimationEnd(animation)
                                                if (mHolder.entrance !== entry) return
                                                // Fades the bottom panel in over 880 ms; fillAfter
                                                // keeps it at full alpha once done.
                                                val panelFadeIn = AlphaAnimation(
                                                    0f,
                                                    1f
                                                )
                                                panelFadeIn.duration=880
                                                panelFadeIn.fillAfter = true

                                                mHolder.rlBottomRoot.startAnimation(panelFadeIn)

                                                makeVisible(mHolder.rlBottomRoot)

                                                var plusFadeIn= AlphaAnimation(
                                                    0f,
                                                    1f
                                                )

                                                // The plus icon shrinks from 120% to its normal size
                                                // about its centre while fading in, over the same
                                                // 880 ms as the panel.
                                                var plusShrink= ScaleAnimation(
                                                    1.2f,
                                                    1f,
                                                    1.2f,
                                                    1f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f,
                                                        Animation.RELATIVE_TO_SELF,
                                                        0.5f,
                                                )

                                                var plusSet = AnimationSet(false)
                                                plusSet.addAnimation(plusFadeIn)
                                                plusSet.addAnimation(plusShrink)
                                                plusSet.duration = 880
                                                plusSet.fillAfter = true

                                                plusSet.setAnimationListener(object : Animation.AnimationListener{
                                                    override fun onAnimationStart(animation: Animation?) {
                                                    }

                                                    override fun onAnimationEnd(animation: Animation?) {

                                                        // Clearing the flag in both lists makes later binds
                                                        // of this entry take the plain path instead of
                                                        // replaying the entrance; this handler runs without
                                                        // an entrance check.
                                                        resIds[position].isNewAdd = false;
                                                        mDatas[position].isNewAdd=false;
                                                        // The item notified is position+1, one past the data
                                                        // position passed to onBindView.
                                                        notifyItemChanged(position+1)
                                                    }

                                                    override fun onAnimationRepeat(animation: Animation?) {

                                                    }

                                                })

                                                mHolder.iv_plus.startAnimation(plusSet)
                                                makeVisible(mHolder.iv_plus)
                                            }
                                        })
                                        firstSet.addListener(object :
                                            AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                // The background card is hidden once it is edge-on,
                                                // and the role card, invisible since the entrance
                                                // began, is shown as its turn-in starts from -90
                                                // degrees.
                                                if (mHolder.entrance !== entry) return
                                                mHolder.card_role_bg_root.visibility = View.GONE
                                                secSet.start()
                                                mHolder.card_role_root.visibility = View.VISIBLE
                                            }
                                        })
                                        firstSet.start()
                                    }


                                    override fun onAnimationRepeat(animation: Animation?) {
                                    }

                                })
                                holder.card_role_bg_root.startAnimation(
                                    bgSettle
                                )
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }

                        })
                        mHolder.card_role_bg_root.startAnimation(bgPopSet)
                        mHolder.card_role_bg_root.visibility = View.VISIBLE
                    }, 260)
                }, 500)

            } else if (!resIds[position].isNewAdd) {
                makeVisible(mHolder.iv_plus)
                makeVisible(mHolder.rlBottomRoot)

            }


            // A null image URL loads as an empty string, so the placeholder shows. ivBody is made
            // visible only once a drawable arrives. The tag records the picture this holder now
            // shows, so a late result for an earlier binding of a recycled holder is dropped.
            val img = resIds[position].img ?: ""
            mHolder.ivBody.tag = img
            // Resetting to the placeholder first keeps a recycled holder from showing its previous
            // picture while the new one loads.
            mHolder.ivBody.setImageResource(R.mipmap.item_place)
            Glide.with(context)
                .asDrawable()
                .load(img)
                .apply(RequestOptions().placeholder(R.mipmap.item_place).clone().centerCrop())
                .into(object : SimpleTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable?>?
                    ) {
                        if (mHolder.ivBody.tag != img) return
                        mHolder.ivBody.setImageDrawable(resource)
                        // ivBody is set to MATRIX only after a drawable arrives.
                        mHolder.ivBody.scaleType = ImageView.ScaleType.MATRIX
                        makeVisible(mHolder.ivBody)
                    }
                })

            makeVisible(mHolder.view_stroke)
            makeGone(mHolder.ll_add)
            mHolder.rl_root.setBackgroundResource(0)
            mHolder.tvName.setText(resIds[position].name ?: "")
            mHolder.tvDes.setText(resIds[position].desc ?: "")

            // Example: age 25 and gender "F" give "25 Y/O. F"; a null age or gender is printed as
            // the text null.
            mHolder.tvOtherInfo.setText("${resIds[position].age} Y/O. ${resIds[position].gender}")


            // Posted so it runs after layout, when ll_bottom_root has a real height; the blur view
            // is then sized to cover exactly that panel.
            mHolder.ll_bottom_root.post {
                val layoutParams = mHolder.blurView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.height = mHolder.ll_bottom_root.height
                mHolder.blurView.layoutParams = layoutParams
            }


            // Pages other than the current one hide the panel and arrows, and the panel's height
            // goes back to WRAP_CONTENT.
            if (mCurrPosition != position) {
                makeGone(mHolder.rlBottomRoot)
                makeGone(mHolder.rl_left)
                makeGone(mHolder.rl_right)

                val param = mHolder.rlBottomRoot.layoutParams as RelativeLayout.LayoutParams
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mHolder.rlBottomRoot.setLayoutParams(param)
            } else {
                if (resIds.size > 1) {
                    makeVisible(mHolder.rl_left)
                    makeVisible(mHolder.rl_right)
                } else {
                    makeGone(mHolder.rl_left)
                    makeGone(mHolder.rl_right)
                }
            }


            // Each bind sets these handlers again, so they carry the position of the latest bind
            // of this holder.
            mHolder.card_edit.throttleClicks {
                onItemClickListener.onItemClick(it,position)
            };
            mHolder.llStart.throttleClicks {
                onItemClickListener.onItemClick(it,position)
            };
            mHolder.rl_left.throttleClicks {
                onItemClickListener.onItemClick(it,position)
            };
            mHolder.rl_right.throttleClicks {
                onItemClickListener.onItemClick(it,position)
            };
        }
    }


    /**
     * The view comes from the item_my_role_player layout; parent must be non-null or the !!
     * throws.
     */
    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // With clipChildren off, the parent does not clip item views to their bounds, so the
        // placeholder slide, the background drop and the card overshoots can draw past the item's
        // edge.
        parent!!.clipChildren = false;
        return ChatRolePlayerHolder(BannerUtils.getView(parent!!, R.layout.item_my_role_player))
    }


    /**
     * Looks up every view of item_my_role_player once per holder; onBindView toggles their
     * visibility and animations and keeps the entrance marker here so it lives and dies with the
     * holder.
     */
    class ChatRolePlayerHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivBody: TopCropImageView = view.findViewById(R.id.iv_body)
        var tvName: TextView = view.findViewById<TextView>(R.id.tv_name)
        var tvDes: TextView = view.findViewById<TextView>(R.id.tv_des)

        var tvOtherInfo: TextView = view.findViewById<TextView>(R.id.tv_other_info)
        var llStart: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_start)
        var card_edit: CardView = view.findViewById<CardView>(R.id.card_edit)
        var blurView: RealtimeBlurView = view.findViewById<RealtimeBlurView>(R.id.blur_view)

        var rlBottomRoot: RelativeLayout = view.findViewById<RelativeLayout>(R.id.rl_bottom_root)
        var rl_root: RelativeLayout = view.findViewById<RelativeLayout>(R.id.rl_root)

        var ll_create: LinearLayout = view.findViewById(R.id.ll_create)
        var view_stroke: View = view.findViewById(R.id.view_stroke)
        var iv_plus: ImageView = view.findViewById(R.id.iv_plus)
        var ll_add: LinearLayout = view.findViewById(R.id.ll_add)
        var card_role_bg_root: CardView = view.findViewById(R.id.card_role_bg_root)
        var card_role_root: CardView = view.findViewById(R.id.card_role_root)
        var rl_left: RelativeLayout = view.findViewById(R.id.rl_left)
        var rl_right: RelativeLayout = view.findViewById(R.id.rl_right)
        var ll_bottom_root: LinearLayout = view.findViewById(R.id.ll_bottom_root)
        /**
         * A copy of the card shown during the entrance; it shrinks and slides away in place of the
         * add slot, then is set GONE.
         */
        var card_role_add_fu_root: CardView = view.findViewById(R.id.card_role_add_fu_root)
        /** The entry whose entrance this holder is playing, or null. */
        var entrance: ChatRoleConfigInfo.CharacterBean? = null
    }
}
