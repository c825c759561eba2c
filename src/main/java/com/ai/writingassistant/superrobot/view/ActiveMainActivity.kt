/*
 * Shows a contest page with a rules list, an entry counter, an eight-digit countdown and a
 * status-dependent action button, all filled from the ViewModel's mActiveInfo. Every refresh goes
 * through viewModel.getActiveInfo(mQuery), which runs at start, on a tap of i, on a
 * submitActiveSuccess event and from popup confirm buttons. The observer stores each non-null
 * result in mInfo. Only when a tap flag is set does it call setNextPopwindow, which picks a popup
 * from upload_status and may open ChoiceActiveImageActivity. The DataCache.cacheUserTime observer
 * keeps both the digit views and mInfo.countdown current between refreshes.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ActiveRulesAdapter
import com.ai.writingassistant.superrobot.base.AIApplication
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityActiveMainBinding
import com.ai.writingassistant.superrobot.model.main.ActiveImageListInfo
import com.ai.writingassistant.superrobot.model.main.ActiveMainInfo
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.utils.toAllLong
import com.ai.writingassistant.superrobot.viewmodel.ActiveMainViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.NotifySubmitedPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.statusBar
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import com.selvenor.utils.TimeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import org.json.JSONException
import org.libpag.PAGFile

class ActiveMainActivity :
    BaseMainActivity<ActivityActiveMainBinding, ActiveMainViewModel>() {

    /**
     * Latest non-null result from mActiveInfo, also written by the cacheUserTime observer, so the
     * countdown check in setNextPopwindow sees the current value rather than the value at load
     * time.
     */
    var mInfo: ActiveMainInfo? = null
    /**
     * Created on first need by either the i tap or the Next confirm and then reused; every
     * mActiveInfo emission dismisses it, a null result included.
     */
    private var loadingPop: LoadingPopWindow? = null
    /**
     * Set by a tap of i so that the next result opens a popup; setNextPopwindow clears it.
     */
    private var isClickOld = false
    /**
     * Set by the Next button of the rules popup; setNextPopwindow reads it once to open the image
     * choice screen instead of showing the rules popup again.
     */
    private var isClickNext = false
    private var mQuery = ""

    override fun getLayoutId(): Int = R.layout.activity_active_main

    override fun isRegisterEventBus(): Boolean = true

    override fun initView() {
        statusBar(R.color.cff, true)
        // Serves as the loading indicator: both image-load outcomes and a null result stop j, hide
        // it and show h.
        val pag = PAGFile.Load(assets, "refresh_pag.pag")
        dataBinding.j.setComposition(pag)
        dataBinding.j.setRepeatCount(0)
        dataBinding.j.play()
        dataBinding.j.makeVisible()

        dataBinding.d.throttleClicks {
            finish()
        }

        // Logs the event, then scrolls n until the top edge of v is at the top of the visible
        // area.
        dataBinding.c.throttleClicks {
            ThinkUtil.postThink("android_artszone_contest_query")
            dataBinding.n.smoothScrollTo(0, dataBinding.v.top)
        }

        // Rules list with item animations removed and nested scrolling turned off.
        dataBinding.m.layoutManager = LinearLayoutManager(this)
        dataBinding.m.removeAllAnimation()
        dataBinding.m.isNestedScrollingEnabled = false
        val rulesAdapter = ActiveRulesAdapter()
        dataBinding.m.adapter = rulesAdapter
        // A missing "query" extra becomes an empty string, so every getActiveInfo call gets a
        // non-null argument.
        mQuery = intent.getStringExtra("query") ?: ""
        // secondChangeTime must return at least four strings of at least two characters each, or
        // the index or substring calls throw. Each string is split into two characters, from p and
        // q for time[0] through w and x for time[3], so each text view holds one digit.
        DataCache.cacheUserTime.observe(this) {
            val time = TimeUtils.secondChangeTime(it.toAllLong())
            dataBinding.p.text = time[0].substring(0, 1)
            dataBinding.q.text = time[0].substring(1, 2)
            dataBinding.r.text = time[1].substring(0, 1)
            dataBinding.s.text = time[1].substring(1, 2)
            dataBinding.t.text = time[2].substring(0, 1)
            dataBinding.u.text = time[2].substring(1, 2)
            dataBinding.w.text = time[3].substring(0, 1)
            dataBinding.x.text = time[3].substring(1, 2)
            // Before the first non-null result mInfo is null, so this assignment does nothing.
            mInfo?.countdown = it
        }

        viewModel.getActiveInfo(mQuery)

        // Every emission first dismisses the loading popup, whether or not a tap showed it.
        viewModel.mActiveInfo.observe(this) { bean ->
            loadingPop?.dismiss()
            if (bean != null) {
                mInfo = bean
                // Only results fetched after a tap of i or the Next button open a popup. The first
                // load and event-driven refreshes leave both flags false.
                if (isClickNext || isClickOld) {
                    setNextPopwindow()
                }

                // imgs holds the header at index 0 plus the button at index 1 or 2, depending on
                // upload_status; a missing or short list loads "" for what it lacks.
                Glide.with(this).asBitmap()
                    .load(bean.imgs?.getOrNull(0) ?: "")
                    .apply(RequestOptions().placeholder(R.mipmap.loading_image_1).dontAnimate())
                    .into(object : SimpleTarget<Bitmap>() {
                        // A failed header still ends the loading state and shows h, only without
                        // sizing f.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            dataBinding.j.stop()
                            dataBinding.j.makeGone()
                            dataBinding.h.makeVisible()
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Fixed width, height kept to the bitmap's aspect ratio. For example,
                            // a 750x1500 bitmap gets height AdaptScreenUtils.pt2Px(375f) * 2.
                            val height =
                                (AdaptScreenUtils.pt2Px(375f) * (resource.height.toFloat() / resource.width)).toInt()
                            // The cast requires f's parent to be a LinearLayout.
                            val lp = dataBinding.f.layoutParams as LinearLayout.LayoutParams
                            lp.width = AdaptScreenUtils.pt2Px(375f)
                            lp.height = height
                            dataBinding.f.layoutParams = lp
                            dataBinding.f.setImageBitmap(resource)
                            // FIT_XY stretches the bitmap to exactly the computed box, which
                            // already keeps the bitmap's ratio.
                            dataBinding.f.scaleType = ImageView.ScaleType.FIT_XY
                            dataBinding.j.stop()
                            dataBinding.j.makeGone()
                            dataBinding.h.makeVisible()
                        }
                    })

                // Statuses 0 and 4 both show the join button from imgs[1] and reveal l. Only
                // setNextPopwindow tells them apart.
                if (bean.upload_status == "0" || bean.upload_status == "4") {
                    Glide.with(this).asDrawable()
                        .load(bean.imgs?.getOrNull(1) ?: "")
                        .apply(RequestOptions().placeholder(R.mipmap.loading_image_1).dontAnimate())
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                dataBinding.k.background = resource
                                dataBinding.k.makeVisible()
                                dataBinding.y.text = StringUtils.getString(R.string.active_join_now)
                                dataBinding.l.makeVisible()
                            }
                        })
                } else {
                    // Any other status, including null, uses imgs[2] and hides l.
                    Glide.with(this).asDrawable()
                        .load(bean.imgs?.getOrNull(2) ?: "")
                        .apply(RequestOptions().placeholder(R.mipmap.loading_image_1).dontAnimate())
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                dataBinding.k.background = resource
                                dataBinding.k.makeVisible()
                                // Reads mInfo when the image arrives rather than bean, so it uses
                                // the latest result at that moment. A status outside 1 to 3 leaves
                                // y's text unchanged.
                                when (mInfo?.upload_status) {
                                    "1" -> {
                                        dataBinding.y.text = StringUtils.getString(R.string.active_upload_passed)
                                    }

                                    "2" -> {
                                        dataBinding.y.text = StringUtils.getString(R.string.active_upload_reviewing)
                                    }

                                    "3" -> {
                                        dataBinding.y.text = StringUtils.getString(R.string.active_upload_rejected)
                                    }
                                }
                                dataBinding.l.makeGone()
                            }
                        })
                }

                // Same digit split as the cacheUserTime observer, using the freshly loaded
                // countdown, so the digits are filled from the start.
                val time = TimeUtils.secondChangeTime(bean.countdown.toAllLong())
                dataBinding.p.text = time[0].substring(0, 1)
                dataBinding.q.text = time[0].substring(1, 2)
                dataBinding.r.text = time[1].substring(0, 1)
                dataBinding.s.text = time[1].substring(1, 2)
                dataBinding.t.text = time[2].substring(0, 1)
                dataBinding.u.text = time[2].substring(1, 2)
                dataBinding.w.text = time[3].substring(0, 1)
                dataBinding.x.text = time[3].substring(1, 2)

                // Runs on every non-null result, so each refresh passes the latest countdown
                // again.
                AIApplication.instance.startTime(mInfo?.countdown.toAllLong(), this)

                dataBinding.o.text = bean.now
                // With now "12" and limit "50", o shows "12" and z shows "/50".
                dataBinding.z.text = "/" + bean.limit
                val rules = bean.rule
                // A null or empty rule list keeps whatever rules the adapter already shows.
                if (rules != null && rules.isNotEmpty()) {
                    rulesAdapter.setNewInstance(rules.toMutableList())
                }

                // These sections stay hidden until the first non-null result arrives.
                dataBinding.g.makeVisible()
                dataBinding.v.makeVisible()
                dataBinding.m.makeVisible()
            } else {
                // A null result only ends the loading state. mInfo and the hidden sections are
                // left as they were.
                dataBinding.j.stop()
                dataBinding.j.makeGone()
                dataBinding.h.makeVisible()
            }
        }

        // The tap shows the loading popup and refreshes. The resulting emission sees isClickOld
        // and opens the popup for the fresh status.
        dataBinding.i.throttleClicks {
            isClickOld = true
            if (loadingPop == null) {
                loadingPop = XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .isLightNavigationBar(true)
                    .asCustom(LoadingPopWindow(this, "")) as LoadingPopWindow
            }
            loadingPop?.show()
            viewModel.getActiveInfo(mQuery)
        }
    }

    /**
     * A successful submission refreshes the page. No tap flag is set, so no popup opens and only
     * the button, texts and digits change. Other codes reach only the super call.
     */
    @Throws(JSONException::class)
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "submitActiveSuccess" -> {
                viewModel.getActiveInfo(mQuery)
            }
        }
    }

    // Shows the popup that matches the current upload status of the contest entry
    fun setNextPopwindow() {
        // Both cleared first, so the refreshes started by the popups below don't reopen a popup;
        // a Next tap opens the image choice only from the refresh it started.
        isClickOld = false
        val clickNext = isClickNext
        isClickNext = false
        // For status 0 the order is fixed: the full check runs first, then the time check, and
        // only then the Next flow or the rules popup.
        if (mInfo?.upload_status == "0") {
            ThinkUtil.postThink("android_artszone_contest_signup")
            // toAllInt converts each nullable string. With now "50" and limit "50", 50 >= 50, so
            // the full popup shows and the code after the return never runs.
            if (mInfo?.now.toAllInt() >= mInfo?.limit.toAllInt()) {
                XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true).setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView?) {
                            super.onShow(popupView)
                        }

                        override fun onDismiss(popupView: BasePopupView?) {
                        }
                    }).asCustom(
                        NotifyPopWindow(
                            this,
                            "The number of registrations is full,please come again next time",
                            OnConfirmListener {
                                // The confirm refreshes the page. Both flags are already clear, so
                                // that refresh opens no popup.
                                viewModel.getActiveInfo(mQuery)
                            },
                            0,
                            "",
                            false,
                            StringUtils.getString(R.string.ok_string)
                        )
                    ).show()
                return
            }

            // A countdown of 0 or less, taken from the value the tick observer keeps in mInfo,
            // means sign-up is over.
            if (mInfo?.countdown.toAllLong() <= 0) {
                XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true).setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView?) {
                            super.onShow(popupView)
                        }

                        override fun onDismiss(popupView: BasePopupView?) {
                        }
                    }).asCustom(
                        NotifyPopWindow(
                            this,
                            "The registration time has ended, please come back next time",
                            OnConfirmListener {
                                viewModel.getActiveInfo(mQuery)
                            },
                            0,
                            "",
                            false,
                            StringUtils.getString(R.string.ok_string)
                        )
                    ).show()
                return
            }

            // True only when this result came from the Next button's refresh, so the full and time
            // checks above ran again on fresh data before the page is left.
            if (clickNext) {
                ThinkUtil.postThink("android_artszone_contest_rule_popup_next")
                // A null id is sent as an empty string under the activeId key.
                Internals.internalStartActivity(
                    this,
                    ChoiceActiveImageActivity::class.java,
                    arrayOf("activeId" to mInfo?.id.orEmpty())
                )
            } else {
                // Rules popup with the act_im_2 image and a Next button.
                XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true).autoDismiss(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView?) {
                            super.onShow(popupView)
                        }

                        override fun onDismiss(popupView: BasePopupView?) {
                        }
                    }).asCustom(
                        NotifyPopWindow(
                            this,
                            StringUtils.getString(R.string.active_submit_limit),
                            OnConfirmListener {
                                // Trace: tap i, result has status 0 with room and time left, rules
                                // popup shows, tap Next, this refresh runs, result still has
                                // status 0 with room, setNextPopwindow sees clickNext true and
                                // ChoiceActiveImageActivity opens.
                                isClickNext = true
                                if (loadingPop == null) {
                                    loadingPop = XPopup.Builder(this)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .hasShadowBg(false)
                                        .isLightNavigationBar(true)
                                        .asCustom(LoadingPopWindow(this, "")) as LoadingPopWindow
                                }
                                loadingPop?.show()
                                viewModel.getActiveInfo(mQuery)
                            },
                            R.mipmap.act_im_2,
                            "",
                            true,
                            StringUtils.getString(R.string.next_string)
                        )
                    ).show()
            }
        } else if (mInfo?.upload_status == "4") {
            // Status 4 only informs the user. Its confirm does nothing and no refresh follows.
            XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .isDestroyOnDismiss(true).setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView?) {
                        super.onShow(popupView)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                    }
                }).asCustom(
                    NotifyPopWindow(
                        this,
                        "You have already participated in a contest.A user can only participate in one contest at a time.",
                        OnConfirmListener {

                        },
                        0,
                        "",
                        false,
                        StringUtils.getString(R.string.ok_string)
                    )
                ).show()
        } else {
            // Statuses 1, 2 and 3 each post their own event. Any other value posts nothing but
            // still gets the submitted popup with the status 1 message.
            when (mInfo?.upload_status) {
                "1" -> {
                    ThinkUtil.postThink("android_artszone_contest_submitted")
                }

                "2" -> {
                    ThinkUtil.postThink("android_artszone_contest_approved")
                }

                "3" -> {
                    ThinkUtil.postThink("android_artszone_contest_rejected")
                }
            }
            // Besides the message, the popup gets the current countdown and mInfo.info, or an
            // empty ListBean when info is null.
            XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .isDestroyOnDismiss(true).setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView?) {
                        super.onShow(popupView)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                    }
                }).asCustom(
                    NotifySubmitedPopWindow(
                        this,
                        when (mInfo?.upload_status) {
                            "1" -> {
                                "Your artwork is under review, once it approved,that will be displayed after the Sign up time ends."
                            }

                            "2" -> {
                                "Your artwork was approved, it will be displayed after the Sign up time ends."
                            }

                            "3" -> {
                                "Unfortunately,your artwork was rejected.If you have any questions,please contact us by email."
                            }

                            else -> {
                                "Your artwork is under review, once it approved,that will be displayed after the Sign up time ends."
                            }
                        },
                        OnConfirmListener {

                        },
                        false,
                        StringUtils.getString(R.string.ok_string),
                        mInfo?.countdown.toAllLong(),
                        mInfo?.info ?: ActiveImageListInfo.ListBean()
                    )
                ).show()
        }
    }
}
