/*
 * Shows a ranking screen with a horizontal row of tabs, a podium for the first three users of the
 * chosen tab and a vertical list for everyone ranked after them. initView sets up both lists, asks
 * the view model for ranking data and observes mRankingInfo. Each result refills the tabs, and the
 * tab at mClickPosition fills the podium and the lower list. A tab tap records its index in
 * mClickPosition and redraws from that tab. Tapping a lower entry or a podium card opens
 * MineHomePageActivity with that user's info.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.RankingMainAdapter
import com.ai.writingassistant.superrobot.adpter.RankingMainTopAdapter
import com.ai.writingassistant.superrobot.databinding.ActivityRankingMainBinding
import com.ai.writingassistant.superrobot.model.main.RankingInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.setUserLevelLogo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.viewmodel.RankingMainViewModel
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class RankingMainActivity : BaseMainActivity<ActivityRankingMainBinding, RankingMainViewModel>() {
    private lateinit var mAdapter: RankingMainAdapter
    private lateinit var mTopAdapter: RankingMainTopAdapter
    /**
     * Index of the last tapped tab, shared by the tab click handler and the observer. It starts at
     * 0, so the first load shows the first tab. The observer reads it[mClickPosition] without a
     * bounds check, so this must stay below the number of tabs each result delivers.
     */
    private var mClickPosition = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_ranking_main
    }

    override fun initView() = with(dataBinding) {
        titleBinding.rlCoin.makeGone()
        titleBinding.tvTitle.makeVisible()
        titleBinding.rlSaveBaseTitle.makeGone()
        titleBinding.tvTitle.text = "RANKING"
        rvBody.layoutManager = LinearLayoutManager(this@RankingMainActivity)
        rvBody.removeAllAnimation()
        rvBody.isNestedScrollingEnabled = false
        // mAdapter.data holds only the entries from index 3 on, so position counts from the
        // fourth-ranked user, not from the top of the ranking.
        mAdapter = RankingMainAdapter { adapter, view, position ->
            val info = mAdapter.data[position].user_info
            Internals.internalStartActivity(
                this@RankingMainActivity,
                MineHomePageActivity::class.java,
                arrayOf("UserInfo" to info)
            )
            // The rankings are requested again after the profile opens. The new result comes back
            // through the mRankingInfo observer, which redraws using the current mClickPosition.
            viewModel.getZoneRankingInfo()
        }
        rvBody.adapter = mAdapter

        // One span laid out horizontally gives a single row of tabs that scrolls sideways.
        rvTop.layoutManager = StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL)
        rvTop.removeAllAnimation()
        mTopAdapter = RankingMainTopAdapter()
        rvTop.adapter = mTopAdapter
        // Selection and mClickPosition are updated and the tabs redrawn before the empty check. An
        // empty tab therefore still shows as selected, while the podium and lower list keep the
        // previous tab's users.
        mTopAdapter.setOnItemClickListener { _, _, position ->
            mTopAdapter.selectedPosition = position
            mClickPosition = position
            mTopAdapter.notifyDataSetChanged()
            val list = mTopAdapter.getItem(position).list
            // Returning here also keeps setTopThree from being called with an empty list, since it
            // reads index 0 unchecked.
            if (list.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            ThinkUtil.postThink("android_artszone_ranking_${mTopAdapter.getItem(position).name}")
            setTopThree(mTopAdapter.getItem(position).list!!.toMutableList())
            // entries after the top three go to the list below
            mAdapter.setNewInstance(mTopAdapter.getItem(position).list!!.drop(3).toMutableList())
        }
        // The request is made before the observer is registered. Both happen in this same call, so
        // the reply still reaches the observer below.
        viewModel.getZoneRankingInfo()
        viewModel.mRankingInfo.observe(this@RankingMainActivity) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // Every result replaces all the tabs, not just the selected one.
            mTopAdapter.setNewInstance(it.toMutableList())
            // Only the tab at mClickPosition is drawn; an empty or null list there leaves the
            // podium and lower list as they were.
            if ((it[mClickPosition].list).isNullOrEmpty()) {
                return@observe
            }
            ThinkUtil.postThink("android_artszone_ranking_${mTopAdapter.getItem(mClickPosition).name}")
            // For a tab list of five users, entries 0 to 2 fill the podium and the lower list gets
            // entries 3 and 4.
            setTopThree((it[mClickPosition].list)!!.toMutableList())
            // Entries from index 3 onward fill the lower list; a shorter tab list leaves it empty.
            mAdapter.setNewInstance((it[mClickPosition].list)!!.drop(3).toMutableList())

        }
    }

    /**
     * Reads index 0 without checking, so userList must not be empty; a missing second or third
     * entry leaves its slot blank, and a tap on it opens nothing.
     */
    fun setTopThree(userList: List<RankingInfo.ListBean>) = with(dataBinding) {
        // A null user_info counts as not vip, so the plus-head badge is hidden.
        if (userList[0].user_info?.vip == true) {
            ivFirstPlusHead.makeVisible()
        } else {
            ivFirstPlusHead.makeGone()
        }
        tvFirstName.text = userList[0].user_info?.nickname
        ivFirstLevelLogo.setUserLevelLogo(userList[0].user_info?.show_level.toAllInt(), userList[0].user_info?.level.toAllInt())
        // The bitmap is delivered to a custom target instead of straight into ivFirstHead. This
        // lets it be rescaled and lets a failed load show the placeholder image.
        Glide.with(this@RankingMainActivity).asBitmap().load(userList[0].user_info?.header ?: "")
            .apply(
                RequestOptions().placeholder(R.mipmap.ic_head_replace_img)
                    .dontAnimate().centerCrop()
            ).into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ivFirstHead.setImageResource(R.mipmap.ic_head_replace_img)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The bitmap is scaled to a fixed width of 512 while keeping its aspect ratio.
                    // For example, 1024×768 gives a scale of 0.75, so the result is 512×384.
                    val scale: Float = resource.height.toFloat() / resource.width
                    val bitmap = ImageUtils.scale(resource, 512, (512 * scale).toInt())
                    ivFirstHead.setImageBitmap(bitmap)
                }
            })

        // getOrNull lets rankings with fewer than three users through. A missing second entry
        // gives a null second, which hides the badge and sets a null nickname.
        val second = userList.getOrNull(1)?.user_info
        if (second?.vip == true) {
            ivSecondPlusHead.makeVisible()
        } else {
            ivSecondPlusHead.makeGone()
        }
        tvSecondName.text = second?.nickname
        ivSecondLevelLogo.setUserLevelLogo(second?.show_level.toAllInt(), second?.level.toAllInt())
        // Same load and rescale as the first slot, with ivSecondHead as the target.
        Glide.with(this@RankingMainActivity).asBitmap().load(second?.header ?: "")
            .apply(
                RequestOptions().placeholder(R.mipmap.ic_head_replace_img)
                    .dontAnimate().centerCrop()
            ).into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ivSecondHead.setImageResource(
                        R.mipmap.ic_head_replace_img
                    )
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val scale: Float = resource.height.toFloat() / resource.width
                    val bitmap = ImageUtils.scale(resource, 512, (512 * scale).toInt())
                    ivSecondHead.setImageBitmap(bitmap)
                }
            })
        // A list of two users gives a null third, so its slot is blanked the same way as a missing
        // second.
        val third = userList.getOrNull(2)?.user_info
        if (third?.vip == true) {
            ivThreePlusHead.makeVisible()
        } else {
            ivThreePlusHead.makeGone()
        }
        tvThreeName.text = third?.nickname
        ivThreeLevelLogo.setUserLevelLogo(third?.show_level.toAllInt(), third?.level.toAllInt())
        // Same load and rescale as the first slot, with ivThreeHead as the target.
        Glide.with(this@RankingMainActivity).asBitmap().load(third?.header ?: "")
            .apply(
                RequestOptions().placeholder(R.mipmap.ic_head_replace_img)
                    .dontAnimate().centerCrop()
            ).into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ivThreeHead.setImageResource(
                        R.mipmap.ic_head_replace_img
                    )
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val scale: Float = resource.height.toFloat() / resource.width
                    val bitmap = ImageUtils.scale(resource, 512, (512 * scale).toInt())
                    ivThreeHead.setImageBitmap(bitmap)
                }
            })

        // The lambda captures this call's userList and passes entry 0's user_info as is, which can
        // be null.
        cardFirstHead.throttleClicks {
            Internals.internalStartActivity(
                this@RankingMainActivity,
                MineHomePageActivity::class.java,
                arrayOf("UserInfo" to userList[0].user_info)
            )
        }
        // Unlike the first card, this one passes the already extracted second user_info.
        cardSecondHead.throttleClicks {
            Internals.internalStartActivity(
                this@RankingMainActivity,
                MineHomePageActivity::class.java,
                arrayOf("UserInfo" to (second ?: return@throttleClicks))
            )
        }
        cardThreeHead.throttleClicks {
            Internals.internalStartActivity(
                this@RankingMainActivity,
                MineHomePageActivity::class.java,
                arrayOf("UserInfo" to (third ?: return@throttleClicks))
            )
        }

    }
}
