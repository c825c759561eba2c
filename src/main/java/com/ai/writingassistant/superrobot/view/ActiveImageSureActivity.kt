/*
 * Shows one generated image and a text box, then submits that image with the typed description for
 * the activity id passed in the intent. initView reads the "info" and "activeId" extras and loads
 * the image with rounded corners. It also moves the input area above the soft keyboard and wires
 * the submit button to a confirmation popup. Confirming shows a shared loading popup and calls
 * viewModel.uploadActiveImage. The isSubmitSuccess observer then closes that popup and, on
 * success, broadcasts an event and finishes. dispatchTouchEvent hides the keyboard when a touch
 * starts outside the focused EditText.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityActiveImageSureBinding
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.model.post.PostActiveImageInfo
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.viewmodel.ActiveImageSureViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup

class ActiveImageSureActivity : BaseMainActivity<ActivityActiveImageSureBinding, ActiveImageSureViewModel>() {

    /**
     * Filled from the "info" extra in initView. If it is null, the upload uses "" for the id and
     * "0" for the image index.
     */
    private var mInfo :ImageResultInfo?=null
    /**
     * Built on the first confirm and reused afterwards, because isDestroyOnDismiss(false) keeps it
     * alive. The submit observer dismisses it on every result.
     */
    private var loadingPop: LoadingPopWindow? = null

    /**
     * Only ACTION_DOWN checks whether to hide the keyboard. Every other action goes to
     * window.superDispatchTouchEvent and falls back to onTouchEvent when nothing consumes it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Focus is read before the event is dispatched, so this is the view that was focused
            // before the tap.
            val view: View? = currentFocus
            if (isShouldHideInput(view, ev)) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(view?.windowToken, 0)
            }
            // The down event is still dispatched, so a tap on another control both hides the
            // keyboard and acts on that control.
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    // True when the focused view is an EditText and the touch lands outside its bounds
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            // Window coordinates are compared with event.x/y, which at activity level are measured
            // from the window's root view.
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so a touch exactly on an edge counts as outside. With
            // left 100 and width 200, right is 300, and x = 300 hides the keyboard.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_active_image_sure
    }

    override fun initView() {


        // The nullable cast means a missing extra yields null instead of throwing.
        mInfo=intent.getSerializableExtra("info") as ImageResultInfo?
        val activeId=intent.getStringExtra("activeId")
        titleBinding.rlTitleCoinRoot.makeGone()
        titleBinding.ivRight.makeGone()

        dataBinding.apply {
            // The image is loaded as a Bitmap into a custom target so its corners can be rounded
            // before it is shown.
            Glide.with(this@ActiveImageSureActivity).asBitmap()
                .load(mInfo?.onlyOneImage?:"")
                .apply(RequestOptions().placeholder(R.drawable.pic).centerCrop())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The 16pt corner radius is converted to pixels for the current screen.
                        val rounded = ImageUtils.toRoundCorner(resource, AdaptScreenUtils.pt2Px(16f).toFloat())
                        imageView.setImageBitmap(rounded)
                        // FIT_CENTER keeps the whole rounded image visible. The failure path uses
                        // CENTER instead, so the placeholder drawable is not scaled.
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        imageView.scaleType = ImageView.ScaleType.CENTER
                        imageView.setImageResource(R.drawable.pic)
                    }
                })

            // The callback receives the keyboard height, which decides the bottom margin of
            // relativeLayout.
            KeyboardUtils.registerSoftInputChangedListener(this@ActiveImageSureActivity) { height ->
                if (height > 0) {//高度大于0 软键盘弹出
                    val params =
                        relativeLayout.layoutParams as LinearLayout.LayoutParams
                    // The margin is the keyboard height minus AdaptScreenUtils.pt2Px(104f). For example, a height
                    // of 800 with AdaptScreenUtils.pt2Px(104f) returning 312 gives 488. A keyboard shorter than
                    // that value gives a negative margin.
                    params.bottomMargin= height-AdaptScreenUtils.pt2Px(104f)
                    // Assigning layoutParams back requests a new layout; only mutating the params
                    // object would not.
                    relativeLayout.layoutParams = params
                } else {//高度等于0 软键盘隐藏
                    val params =
                        relativeLayout.layoutParams as LinearLayout.LayoutParams
                    params.bottomMargin=0
                    relativeLayout.layoutParams = params
                }
            }

            // ThinkUtil.postThink is called first, then the confirmation popup opens. The upload
            // starts only from the popup's confirm callback.
            llSubmit.throttleClicks {
                ThinkUtil.postThink("android_artszone_contest_submit")
                XPopup.Builder(this@ActiveImageSureActivity).isDestroyOnDismiss(false)
                    .hasShadowBg(false).isClickThrough(true)
                    .asCustom(
                        NotifyPopWindow(
                            this@ActiveImageSureActivity,
                            StringUtils.getString(R.string.sure_commit_active_image_string),
                            {
                                // The loading popup is created lazily, so repeated confirms reuse
                                // one instance.
                                if (loadingPop==null) {
                                    loadingPop =
                                        XPopup.Builder(this@ActiveImageSureActivity)
                                            .hasShadowBg(false)
                                            .isDestroyOnDismiss(false)
                                            .dismissOnBackPressed(false)
                                            .isViewMode(true)
                                            .asCustom(
                                                LoadingPopWindow(
                                                    this@ActiveImageSureActivity,
                                                    ""
                                                )
                                            ) as LoadingPopWindow
                                }
                                loadingPop?.show()
                                // This is the same id sent in the upload, so the event parameters
                                // match the request.
                                val originId=mInfo?.id?:""
                                ThinkUtil.postThink("android_artszone_contest_submit_popup_confirm",Pair("contest_artworkid_android",originId),Pair("contest_description_android",dataBinding.editText.text.toString()))
                                // The text is read at confirm time, so later edits are not sent.
                                // The outcome arrives through isSubmitSuccess, not through a
                                // return value.
                                viewModel.uploadActiveImage(PostActiveImageInfo(mInfo?.id?:"",mInfo?.onlyOneImageIndex?:"0",activeId?:"",editText.text.toString()))
                            },
                            R.drawable.active_image_verify_pic,
                            "",
                            true,
                            StringUtils.getString(R.string.confirm_string)
                        )
                    ).show()



            }
        }


        viewModel.apply {
            // On true, the screen shows a toast, posts an event and finishes. On false, it stays
            // open for another try. The loading popup is dismissed in both cases.
            isSubmitSuccess.observe(this@ActiveImageSureActivity, Observer {
                if (it){
                    StringUtils.getString(R.string.submit_successful_string).toast()
                    // The "submitActiveSuccess" message goes out through EventBusUtil to any
                    // subscriber listening for it.
                    val event = MessageEvent("submitActiveSuccess")
                    EventBusUtil.sendEvent(event)
                    finish()
                }
                loadingPop?.dismiss()
            })


        }


    }

}
