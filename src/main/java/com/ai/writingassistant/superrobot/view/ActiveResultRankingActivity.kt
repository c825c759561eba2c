/*
 * Shows the ranking result of one activity event, chosen by the "query" intent extra. initView
 * starts a PAG animation, asks the view model for ranking data and observes mActiveInfo. Each
 * non-null value is stored in mInfo, sizes and loads the header background from its first image,
 * shows a notice popup at most once per query, and passes a non-empty user list to setTopThree.
 * The animation is stopped and hidden when the header image loads or fails, or when the value is
 * null. The about card reads mInfo to reopen the same notice on demand.
 */
package com.ai.writingassistant.superrobot.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityActiveResultRankingBinding
import com.ai.writingassistant.superrobot.model.main.ActiveImageListInfo
import com.ai.writingassistant.superrobot.model.main.ActiveRankingInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setUserLevelLogo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.viewmodel.ActiveResultRankingViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyRankingPopupWindow
import com.selvenor.ext.statusBar
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.RequestOptions
import org.libpag.PAGFile

class ActiveResultRankingActivity : BaseMainActivity<ActivityActiveResultRankingBinding, ActiveResultRankingViewModel>(){
    /**
     * Latest non-null ranking info from the observer. Before the first value arrives it is null,
     * so the about-card popup then gets empty tips and an empty image URL.
     */
    private var mInfo: ActiveRankingInfo? = null
    /**
     * Event key read from the intent, or empty if the extra is absent. It is used for every
     * ranking request and inside the SPUtils key that marks the notice as seen.
     */
    private var query = ""
    private var isFirst = true
    override fun getLayoutId() = R.layout.activity_active_result_ranking

    override fun initView() {
        val binding = dataBinding
        statusBar(R.color.common_background, false)
        binding.pagView.apply {
            // With repeat count 0 the animation keeps playing as a loading indicator until the
            // observer or the header image callbacks stop and hide it.
            composition = PAGFile.Load(assets, "refresh_pag.pag")
            setRepeatCount(0)
            play()
            makeVisible(this)
        }
        query = intent.getStringExtra("query") ?: ""
        // The request is sent before the observer is registered. LiveData still delivers its
        // current value once the observer becomes active, so a result that is already stored is
        // not missed.
        viewModel.getActiveRanking(query)
        viewModel.mActiveInfo.observe(this) {
            if (it != null) {
                mInfo = it
                // Uses the first image URL, or an empty string if the list is null or empty; the
                // placeholder shows while loading.
                Glide.with(this).asBitmap().load(it.imgs?.getOrNull(0) ?: "")
                    .apply(RequestOptions().placeholder(R.mipmap.active_image_placeholder).dontAnimate()).into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // On failure only the animation is hidden; llTopTreeRoot is made
                            // visible only in onResourceReady.
                            dataBinding.pagView.stop()
                            makeGone(dataBinding.pagView)
                        }
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            // The height keeps the bitmap's aspect ratio against the width from
                            // AdaptScreenUtils.pt2Px(375.0f); for a 750x1500 bitmap it is twice that width.
                            val targetHeight = AdaptScreenUtils.pt2Px(375.0f) * (resource.height.toFloat() / resource.width)
                            // The cast requires ivTopBackground to sit directly inside a
                            // RelativeLayout in the layout file.
                            val layoutP = binding.ivTopBackground.layoutParams as RelativeLayout.LayoutParams
                            layoutP.width = AdaptScreenUtils.pt2Px(375.0f)
                            layoutP.height = targetHeight.toInt()
                            binding.ivTopBackground.layoutParams = layoutP
                            binding.ivTopBackground.setImageBitmap(resource)
                            binding.ivTopBackground.scaleType = ImageView.ScaleType.FIT_XY
                            dataBinding.pagView.stop()
                            makeGone(dataBinding.pagView)
                            makeVisible(binding.llTopTreeRoot)
                        }
                    })
                // The key is "Active" + query + "Ranking", so each query value has its own flag;
                // with an empty query the key is "ActiveRanking".
                if (!SPUtils.getInstance().getBoolean("Active" + query + "Ranking", false)) {
                    // The popup can't be dismissed by touching outside or pressing back, so the
                    // user must close it from inside NotifyRankingPopupWindow.
                    XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).isDestroyOnDismiss(true).setPopupCallback(object: SimpleCallback(){
                        override fun onDismiss(popView: BasePopupView?) {

                        }

                        override fun onShow(popView: BasePopupView?) {
                            super.onShow(popView)
                        }

                    }).asCustom(
                        NotifyRankingPopupWindow(
                            this,
                            it.tips ?: "",
                            mInfo?.imgs?.getOrNull(1) ?: "",
                            onConfirmListener = {
                            },
                        )
                    ).show()
                    // The flag is written right after show(), not on dismiss, so the notice counts
                    // as seen even if the screen is left while it is open.
                    SPUtils.getInstance().put("Active" + query + "Ranking", true)
                }
                // Only a non-empty list is passed on, because setTopThree reads index 0 without
                // checking.
                it.list?.let { list ->
                    if (list.isNotEmpty()) {
                        setTopThree(list)
                    }
                }
            } else {
                // A null value only ends the loading animation; the header, notice and top-three
                // views are left as they are.
                dataBinding.pagView.stop()
                makeGone(dataBinding.pagView)
            }
        }
        // Reopens the same notice whatever the stored flag says, using the tips and second image
        // from mInfo.
        dataBinding.cardAbout.throttleClicks {
            XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).isDestroyOnDismiss(true).setPopupCallback(object: SimpleCallback(){
                override fun onDismiss(popView: BasePopupView?) {
                }

                override fun onShow(popView: BasePopupView?) {
                    super.onShow(popView)
                }

            }).asCustom(
                NotifyRankingPopupWindow(
                    this,
                    mInfo?.tips ?: "",
                    mInfo?.imgs?.getOrNull(1) ?: "",
                    onConfirmListener = {

                    },
                )
            ).show()
        }
        dataBinding.cardFinish.throttleClicks {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setTopThree(userList: List<ActiveImageListInfo.ListBean>) {
        val binding = dataBinding
        // The badge shows only when vip is exactly true; false or a null user hides it.
        if (userList[0].user?.vip == true) {
            makeVisible(binding.ivFirstPlusHead)
        } else {
            makeGone(binding.ivFirstPlusHead)
        }
        binding.tvFirstName.text =  userList[0].user?.nickname
        // Both show_level and level go through toAllInt before setUserLevelLogo picks the logo.
        setUserLevelLogo(binding.ivFirstLevelLogo,toAllInt(userList[0].user?.show_level),toAllInt(userList[0].user?.level))
        // On load failure the placeholder head image is set explicitly, so a failed avatar never
        // stays blank.
        Glide.with(this).asBitmap().load(userList[0].user?.header ?: "")
            .apply(RequestOptions().placeholder(R.mipmap.place_holder_head).dontAnimate().centerCrop()).into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.ivFirstHead.setImageResource(R.mipmap.place_holder_head)
                }
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    // Scales the avatar to 512 wide and keeps its proportions: a 200x300 bitmap
                    // gives 1.5 × 512 = 768, so it is resized to 512x768.
                    val targetHeight = (resource.height.toFloat() / resource.width.toFloat())*512
                    ImageUtils.compressByScale(resource, 512, targetHeight.toInt()).apply {
                        binding.ivFirstHead.setImageBitmap(this)
                    }
                }
            })
        makeVisible(binding.llFirstRoot)
        // With only one entry, the second and third slots keep whatever their layout or an earlier
        // call left.
        if(userList.size > 1){
            if (userList[1].user?.vip == true) {
                makeVisible(binding.ivSecondPlusHead)
            } else {
                makeGone(binding.ivSecondPlusHead)
            }
            binding.tvSecondName.text =  userList[1].user?.nickname
            setUserLevelLogo(binding.ivSecondLevelLogo,toAllInt(userList[1].user?.show_level),toAllInt(userList[1].user?.level))
            Glide.with(this).asBitmap().load(userList[1].user?.header ?: "")
                .apply(RequestOptions().placeholder(R.mipmap.place_holder_head).dontAnimate().centerCrop()).into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        binding.ivSecondHead.setImageResource(R.mipmap.place_holder_head)
                    }
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        val targetHeight = (resource.height.toFloat() / resource.width.toFloat())*512
                        ImageUtils.compressByScale(resource, 512, targetHeight.toInt()).apply {
                            binding.ivSecondHead.setImageBitmap(this)
                        }
                    }
                })
            makeVisible(binding.llSecondRoot)
        }
        if(userList.size > 2){
            if (userList[2].user?.vip == true) {
                makeVisible(binding.ivThreePlusHead)
            } else {
                makeGone(binding.ivThreePlusHead)
            }
            binding.tvThreeName.text =   userList[2].user?.nickname
            setUserLevelLogo(binding.ivThreeLevelLogo,toAllInt(userList[2].user?.show_level),toAllInt(userList[2].user?.level))
            Glide.with(this).asBitmap().load(userList[2].user?.header ?: "")
                .apply(RequestOptions().placeholder(R.mipmap.place_holder_head).dontAnimate().centerCrop()).into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        binding.ivThreeHead.setImageResource(R.mipmap.place_holder_head)
                    }
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        val targetHeight = (resource.height.toFloat() / resource.width.toFloat())*512
                        ImageUtils.compressByScale(resource, 512, targetHeight.toInt()).apply {
                            binding.ivThreeHead.setImageBitmap(this)
                        }
                    }
                })
            makeVisible(binding.llThreeRoot)
        }
        // Each click first requests the ranking again for the same query. It then opens
        // MineHomePageActivity with that user under "UserInfo". A new value re-runs the observer,
        // which calls setTopThree again and replaces these click listeners.
        binding.cardFirstHead.throttleClicks {
            viewModel.getActiveRanking(query)
            Internals.internalStartActivity(
                this, MineHomePageActivity::class.java,
                arrayOf<Pair<String, Any?>>("UserInfo" to userList[0].user)
            )
        }
        // Sets the second-place click listener; it reads index 1 of the same list.
        binding.cardSecondHead.throttleClicks {
            viewModel.getActiveRanking(query)
            Internals.internalStartActivity(
                this, MineHomePageActivity::class.java,
                arrayOf<Pair<String, Any?>>("UserInfo" to userList[1].user)
            )
        }
        // Sets the third-place click listener; it reads index 2 of the same list.
        binding.cardThreeHead.throttleClicks {
            viewModel.getActiveRanking(query)
            Internals.internalStartActivity(
                this, MineHomePageActivity::class.java,
                arrayOf<Pair<String, Any?>>("UserInfo" to userList[2].user)
            )
        }
    }
}
