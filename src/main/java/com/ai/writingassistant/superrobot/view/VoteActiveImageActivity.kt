/*
 * Shows one contest image entry passed in through the intent: its description, its vote count and
 * a vote button whose color shows whether a vote is already recorded. initView must read the
 * "info", "position" and "isVoted" extras first, because every later step uses mInfo; it then
 * loads the preview through Glide with rounded corners. Tapping the button either shows a toast
 * explaining why voting is closed, or opens a confirm popup that shows a loading popup and asks
 * the view model to vote. The view model's activeImageInfo result replaces mInfo, refreshes the
 * count and color, broadcasts a "VoteSuccess" event and closes the loading popup.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityVoteActiveImageBinding
import com.ai.writingassistant.superrobot.model.main.ActiveImageListInfo
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.toAllLong
import com.ai.writingassistant.superrobot.viewmodel.VoteActiveImageViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.interfaces.OnConfirmListener

class VoteActiveImageActivity:BaseMainActivity<ActivityVoteActiveImageBinding,VoteActiveImageViewModel>() {
    /**
     * Zero-based index from the intent; the title shows position + 1.
     */
    private var position:Int=0//第几个
    private lateinit var mInfo:ActiveImageListInfo.ListBean
    private var loadingPop: LoadingPopWindow?=null
    /**
     * When true, the button stays gray whatever mInfo.vote_status says.
     */
    private var isVoted:Boolean=false


    override fun getLayoutId(): Int {
        return R.layout.activity_vote_active_image
    }

    override fun initView() {
        // The extra must be present and be a ListBean, since the non-null cast throws otherwise.
        mInfo= intent.getSerializableExtra("info") as ActiveImageListInfo.ListBean
        position=intent.getIntExtra("position",0)
        isVoted=intent.getBooleanExtra("isVoted",false)
        titleBinding.rlCoin.makeGone()
        titleBinding.tvTitle.makeVisible()
        titleBinding.rlSaveBaseTitle.makeGone()
        // For example, position 4 gives changeNo(5), so the title reads "NO.005".
        titleBinding.tvTitle.text="NO."+changeNo(position+1)
        // An empty description shows "None"; a null one makes let return null, so the text is set
        // to null.
        dataBinding.tvDesc.text= mInfo.desc?.let {
            if (it.isEmpty()) "None" else it
        }
        // The button turns gray (color_3) if either flag marks a vote; only when neither does it
        // get color_5x and become enabled.
        if (isVoted){
            dataBinding.cardVote.setCardBackgroundColor(ColorUtils.getColor(R.color.color_3))
        }else{
            if (mInfo.vote_status){
                dataBinding.cardVote.setCardBackgroundColor(ColorUtils.getColor(R.color.color_3))
            }else{
                dataBinding.cardVote.setCardBackgroundColor(ColorUtils.getColor(R.color.color_5x))
                dataBinding.cardVote.isEnabled=true
            }
        }
        // The bitmap target lets the code process the image itself; on failure the placeholder
        // logo is shown centered instead of scaled.
        Glide.with(this).asBitmap().load(mInfo.img?.preview).apply(RequestOptions().placeholder(R.mipmap.logo_defult).dontAnimate()).into(object : SimpleTarget<Bitmap>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                dataBinding.ivImage.setScaleType(ImageView.ScaleType.CENTER)
                dataBinding.ivImage.setImageResource(R.mipmap.logo_defult)
            }
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                // Corner radius is 16pt converted to pixels, baked into the bitmap before display.
                dataBinding.ivImage.setImageBitmap(ImageUtils.toRoundCorner(bitmap, AdaptScreenUtils.pt2Px(16f).toFloat()))
                dataBinding.ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER)

            }
        })
        dataBinding.tvVoteCount.text=mInfo.vote_count.toString()
        dataBinding.cardVote.throttleClicks {
            // Either flag counts as already voted. A positive cached user time picks the "already
            // voted" toast; zero or less picks the "activity has ended" toast.
            if ((mInfo.vote_status)||(isVoted)){//投过票
                if (DataCache.cacheUserTime.value.toAllLong() > 0) {
                    toast("You have already voted!")
                } else {
                    toast("Sorry,The activity has ended!")
                }
            }else{
                val confirmTip = NotifyPopWindow(this, "Each user just have one chance to vote, please make sure you have selected the favorite art work", OnConfirmListener {
                    // The loading popup is built once and reused on later confirmations.
                    if (loadingPop==null){
                        loadingPop= XPopup.Builder(this).dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false).hasShadowBg(false)
                            .isLightNavigationBar(true)
                            .asCustom(LoadingPopWindow(this, "")) as LoadingPopWindow?
                    }
                    loadingPop?.show()
                    viewModel.voteActiveImage(mInfo.id.toString())
                }, R.mipmap.tip_tip, "",true,StringUtils.getString(R.string.confirm_string))
                // The confirm popup cannot be dismissed by tapping outside or pressing back, and
                // is destroyed once dismissed.
                XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView?) {
                            super.onShow(popupView)
                        }
                        override fun onDismiss(popupView: BasePopupView?) {
                        }
                    })
                    .asCustom(confirmTip).show()
            }
        }
        // A null result skips every update, but the loading popup is still dismissed below.
        viewModel.activeImageInfo.observe(this, Observer {
            if (it!=null){
                ThinkUtil.postThink("android_artszone_contest_voted", "vote_num_android" to mInfo.id.toString())
                toast(getString(R.string.vote_successfully_string))
                var message = MessageEvent("VoteSuccess")
                message.apply {
                    data = it
                }
                EventBusUtil.sendEvent(message)
                // Replacing mInfo lets the click handler see the new vote_status, so a second tap
                // takes the already-voted branch.
                mInfo=it
                dataBinding.tvVoteCount.text=mInfo.vote_count.toString()
                if (isVoted){
                    dataBinding.cardVote.setCardBackgroundColor(ColorUtils.getColor(R.color.color_3))
                }else{
                    if (mInfo.vote_status){
                        dataBinding.cardVote.setCardBackgroundColor(ColorUtils.getColor(R.color.color_3))
                    }else{
                        dataBinding.cardVote.setCardBackgroundColor(ColorUtils.getColor(R.color.color_5x))
                        dataBinding.cardVote.isEnabled=true
                    }
                }
            }
            loadingPop?.dismiss()
        })
    }
    /**
     * Pads to three digits: 7 gives "007", 42 gives "042" and 123 gives "123"; numbers of 100 or
     * more are returned as they are.
     */
    fun changeNo(no:Int):String{
        if (no<10){
            return "00"+no
        }else if (no<100){
            return "0"+no
        }else{
            return no.toString()
        }
    }

}
