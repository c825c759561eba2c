/*
 * Lets the user edit a role-chat reply configuration and submit it: a reply length and a
 * past-message count on two sliders, a custom nickname, a preferred character gender and the
 * user's own gender. initView reads a ChatRoleConfigInfo from the intent extra "info" and fills
 * the sliders, coin labels, text input and gender rows from it. It also wires listeners that write
 * slider values back into mInfo and keep the Next card's enabled state and colours in step with
 * the inputs. Tapping Next sends the values through RoleChatNumberSetViewModel.setGptReply. The
 * mRoleConfig observer then takes the returned config as mInfo, stores it as JSON in SPUtils,
 * posts EventBus messages and resets the form. The two tip popups chain: closing the reply-length
 * tip opens the past-count tip until the SPUtils flag for the latter is set.
 */
package com.ai.writingassistant.superrobot.view

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityRoleChatNumberSetBinding
import com.ai.writingassistant.superrobot.databinding.LayoutCustomSliderTipBinding
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.post.PostGptReplyConfigInfo
import com.ai.writingassistant.superrobot.utils.GradientColorEffect
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.ai.writingassistant.superrobot.viewmodel.RoleChatNumberSetViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.AttachRolePastTipsPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.AttachTips
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Next's look is set by setEnabled together with matching card and text colours: purple card with
 * white text when enabled, gray with gray text when disabled. Keep the three in step when changing
 * any one of them.
 */
class RoleChatNumberSetActivity :
    BaseMainActivity<ActivityRoleChatNumberSetBinding, RoleChatNumberSetViewModel>() {

    /**
     * Config being edited. It is cast from the "info" extra in initView, changed in place by both
     * slider listeners and replaced by each non-null result of viewModel.mRoleConfig. Its two
     * slider fields feed the Next request.
     */
    var mInfo: ChatRoleConfigInfo? = null
    /**
     * Chosen character-preference gender, held as the text of R.string.male_string, female_string
     * or non_binary_string. An empty string means nothing is chosen, which keeps every listener
     * from enabling Next and makes the Next click show a toast instead of saving.
     */
    var mSelectedGender: String = ""
    /**
     * Same encoding for the user's own gender, drawn by setSelectedUserGender.
     */
    var mSelectedUserGender: String = ""

    /**
     * Preference gender as of the last save. The mRoleConfig observer compares it with
     * mSelectedGender to decide whether to post "changeReplyPreferenceConfig".
     */
    private var mOldGender: String = ""
    private var mOldUserGender: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_role_chat_number_set
    }

    /**
     * Whether the touch position lies outside the bounds of [v] in the window.
     */
    private fun isShouldHideNew(v: View?, event: MotionEvent): Boolean {
        val l = intArrayOf(0, 0)
        v!!.getLocationInWindow(l)
        val left: Int = l.get(0)
        val top: Int = l.get(1)
        val bottom: Int = top + v.getHeight()
        val right: Int = left + v.getWidth()
        return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
    }

    /**
     * Down events take the activity's normal dispatch. Every other event is offered to the window
     * first and falls back to onTouchEvent when the window does not consume it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Order matters here. Both sliders get setValue before their change listeners are attached,
     * and the nickname is set before mSelectedGender and mSelectedUserGender are filled. So none
     * of these initial assignments can enable Next, and the tip texts and coin labels have to be
     * written by hand.
     */
    override fun initView() {
        titleBinding.rlTitleCoinRoot.makeGone()
        titleBinding.rlSaveBaseTitle.makeGone()

        // The non-null cast throws if the extra is absent or of another type, so mInfo is non-null
        // from here on. The ?: defaults below only take effect for null fields.
        mInfo = intent.getSerializableExtra("info") as ChatRoleConfigInfo
        with(dataBinding) {

            // Disabled here and again after the nickname is loaded below.
            cardNext.setEnabled(false)

            // Both sliders use the same two-colour gradient, with one GradientColorEffect instance
            // each. The value listeners set these same instances again on every change.
            var responseEffect = GradientColorEffect(niftySlider)
            responseEffect.updateColors(intArrayOf(0xFF78AEFF.toInt(), 0xFF5074F3.toInt()))

            var pastEffect = GradientColorEffect(niftyPastSlider)
            pastEffect.updateColors(intArrayOf(0xFF78AEFF.toInt(), 0xFF5074F3.toInt()))

            niftySlider.setThumbCustomDrawable(R.drawable.select_preference_seek_add)

            niftyPastSlider.setThumbCustomDrawable(R.drawable.select_preference_seek_add)

            niftySlider.setEffect(responseEffect)
            niftyPastSlider.setEffect(pastEffect)

            // The defaults 800 and 6 are also the baselines of the coin formulas, so a config
            // without these values shows 0 extra coins.
            niftySlider.setValue((mInfo?.user_character_response ?: 800).toFloat())
            niftyPastSlider.setValue((mInfo?.user_character_past_count ?: 6).toFloat())

            // Extra coins charged for values above the defaults
            tvResponseCoin.setText(
                (((mInfo?.user_character_response
                    ?: 800) - 800) * (mInfo?.character_response_coin
                    ?: 1) / 200).toString()
            )

            // Both formulas use integer maths and truncate. Response 1200 with
            // character_response_coin 3 gives (400*3)/200 = 6, and 900 with coin 1 gives 0. Past
            // count 10 with coin 1 gives (4*1)/2 = 2, and 7 gives 0. Values under the defaults
            // give negative counts.
            tvPastCoin.setText(
                (((mInfo?.user_character_past_count
                    ?: 6) - 6) * (mInfo?.character_past_count_coin
                    ?: 1) / 2).toString()
            )

            // Each run block inflates its own copy of layout_custom_slider_tip with no parent and
            // gives its root to one slider as a custom tip view. Each binding is then used only
            // inside that slider's listener.
            run {
                val binding = LayoutCustomSliderTipBinding.bind(
                    View.inflate(
                        this@RoleChatNumberSetActivity,
                        R.layout.layout_custom_slider_tip,
                        null
                    )
                )
                niftySlider.addCustomTipView(binding.root)

                // Written directly because the listener below was not attached when setValue ran.
                binding.tipText.text = (mInfo?.user_character_response ?: 800).toString()

                // Runs on every int value change and ignores fromUser, so programmatic changes
                // count too. The tip text, coin label and mInfo.user_character_response all follow
                // the slider. The listener can only enable Next (when the nickname, preference
                // gender and own gender are all non-empty), never disable it.
                niftySlider.addOnIntValueChangeListener { slider, value, fromUser ->
                    binding.tipText.text = value.toString()
                    tvResponseCoin.setText(
                        (
                            (value - 800) * (mInfo?.character_response_coin ?: 1) / 200
                            ).toString()
                    )
                    niftySlider.setEffect(responseEffect)
                    mInfo?.user_character_response = value
                    if (editRoleDesInput.text.toString().length > 0 && mSelectedGender.length > 0 && mSelectedUserGender.length > 0) {
                        cardNext.setEnabled(true)
                        cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.purple_B48BFF_39E0))
                        tvNext.setTextColorRes(R.color.white_FFFF_E0E0)
                    }
                }
            }

            run {
                val binding = LayoutCustomSliderTipBinding.bind(
                    View.inflate(
                        this@RoleChatNumberSetActivity,
                        R.layout.layout_custom_slider_tip,
                        null
                    )
                )
                niftyPastSlider.addCustomTipView(binding.root)
                // One scroll listener serves both sliders: every scroll change of scrollView calls
                // upLoc on each of them.
                scrollView.setOnScrollChangeListener { view, x, y, oldX, oldY ->
                    niftyPastSlider.upLoc()
                    niftySlider.upLoc()
                }

                // Set by hand for the same reason as the reply-length tip text.
                binding.tipText.text = (mInfo?.user_character_past_count ?: 6).toString()

                // Mirror of the reply-length listener, for user_character_past_count, using the
                // past-count coin formula (over 6, divided by 2).
                niftyPastSlider.addOnIntValueChangeListener { slider, value, fromUser ->
                    binding.tipText.text = value.toString()
                    tvPastCoin.setText(
                        (
                            (value - 6) * (mInfo?.character_past_count_coin ?: 1) / 2
                            ).toString()
                    )
                    niftyPastSlider.setEffect(pastEffect)
                    mInfo?.user_character_past_count = value
                    if (editRoleDesInput.text.toString().length > 0 && mSelectedGender.length > 0 && mSelectedUserGender.length > 0) {
                        cardNext.setEnabled(true)
                        cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.purple_B48BFF_39E0))
                        tvNext.setTextColorRes(R.color.white_FFFF_E0E0)
                    }
                }
            }

            // The only handler that also disables Next; the slider and gender handlers can only
            // turn it on.
            editRoleDesInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                @SuppressLint("SetTextI18n")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(s: Editable?) {
                    // The clear button depends on the same three inputs as Next. With text typed
                    // but a gender missing, the clear button stays hidden too.
                    if (s.toString().length > 0 && mSelectedGender.length > 0 && mSelectedUserGender.length > 0) {
                        rlRoleDesClear.makeVisible()
                        cardNext.setEnabled(true)
                        cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.purple_B48BFF_39E0))
                        tvNext.setTextColorRes(R.color.white_FFFF_E0E0)
                    } else {
                        rlRoleDesClear.makeGone()
                        cardNext.setEnabled(false)
                        cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.gray_D1D1D1_54))
                        tvNext.setTextColorRes(R.color.gray_808080_99)
                    }
                }
            })
            // Fires afterTextChanged while both gender fields are still empty, so the else branch
            // runs. The clear button is hidden and Next disabled even when a nickname is loaded.
            editRoleDesInput.setText(mInfo?.user_character_nickname ?: "")

            // Repeats the disabled look. After initView, Next stays gray until the user types,
            // moves a slider or taps a gender option.
            cardNext.setEnabled(false)
            cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.gray_D1D1D1_54))
            tvNext.setTextColorRes(R.color.gray_808080_99)

            // An empty or unrecognised value falls to the all-unselected branch.
            setSelectedGender(mInfo?.user_character_preference ?: "")
            setSelectedUserGender(mInfo?.user_gender ?: "")

            // Assigned only after setText, which is what kept the watcher from enabling Next
            // during setup.
            mSelectedGender = mInfo?.user_character_preference ?: ""
            mSelectedUserGender = mInfo?.user_gender ?: ""

            // These start as the opening values (a save then updates mOldGender), used to detect a
            // changed preference after a save.
            mOldGender = mInfo?.user_character_preference ?: ""
            mOldUserGender = mInfo?.user_gender ?: ""
        }

        // Receives the result of setGptReply. A non-null config becomes mInfo, is stored as JSON
        // under "chatRoleConfig" and is sent as the data of a "changeReplyConfig" event. A null
        // result only closes the loading pop opened by the Next click, with no message.
        viewModel.mRoleConfig.observe(this) {
            if (it != null) {
                mInfo = it
                SPUtils.getInstance().put("chatRoleConfig", Gson().toJson(mInfo))
                var event = MessageEvent("changeReplyConfig")
                event.setData(mInfo)
                EventBusUtil.sendEvent(event)
                with(dataBinding) {
                    // setText runs the watcher again, which may enable Next because both genders
                    // are set by now. The next three calls force it back to disabled, so a saved
                    // form needs a new edit before it can be sent again.
                    editRoleDesInput.setText(it.user_character_nickname)

                    cardNext.setEnabled(false)
                    cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.gray_D1D1D1_54))
                    tvNext.setTextColorRes(R.color.gray_808080_99)
                }

                // mOldGender is the preference last saved (captured when the screen opened, then
                // updated here). A preference change is announced whenever the saved choice
                // differs from it.
                if (mOldGender != mSelectedGender) {
                    EventBusUtil.sendEvent(MessageEvent("changeReplyPreferenceConfig"))
                }
                mOldGender = mSelectedGender

                PopUtils.dismissLoading()
                "Succeeded".toast()
            } else {
                PopUtils.dismissLoading()
            }
        }
    }

    override fun initClick() {
        super.initClick()
        with(dataBinding) {
            // Opens the reply-length tip; closing it may open the past-count tip as well.
            rlResTips.throttleClicks {
                showResPop()
            }

            rlPastTips.throttleClicks {
                XPopup.Builder(this@RoleChatNumberSetActivity)
                    .dismissOnTouchOutside(true)
                showPastPop()
            }
            // Clearing runs the watcher, which hides this button and disables Next.
            rlRoleDesClear.throttleClicks {
                editRoleDesInput.setText("")
            }
            // Checks the preference gender before the user's own gender and shows a toast for the
            // first one missing. Only with both set does it report the settings and send them.
            cardNext.throttleClicks {
                if (mSelectedGender.length == 0) {
                    "Please choice your preference gender".toast()
                } else if (mSelectedUserGender.length == 0) {
                    "Please choice your gender".toast()
                } else {
                    // (mInfo?.x).toString() yields the text "null" when the value is null, both in
                    // this report and in the request below. The user's own gender is not part of
                    // this report.
                    ThinkUtil.postThink(
                        "android_roleplay_setting",
                        "android_setting_custom_name" to editRoleDesInput.text.toString(),
                        "android_setting_gender_preference" to mSelectedGender,
                        "android_role_length_response" to (mInfo?.user_character_response).toString(),
                        "android_role_message_include" to (mInfo?.user_character_past_count).toString()
                    )
                    // The loading pop stays up until the mRoleConfig observer dismisses it, on
                    // success or on a null result.
                    PopUtils.showLoadingPop(this@RoleChatNumberSetActivity)
                    // Positional arguments, in order: response length, past count, nickname,
                    // preference gender, own gender. The two counts are sent as strings.
                    viewModel.setGptReply(
                        PostGptReplyConfigInfo(
                            (mInfo?.user_character_response).toString(),
                            (mInfo?.user_character_past_count).toString(),
                            editRoleDesInput.text.toString(),
                            mSelectedGender,
                            mSelectedUserGender
                        )
                    )
                }
            }
            // Each of the three preference options stores its resource text, enables Next if the
            // nickname and own gender are already set, then redraws the row. None of them disables
            // Next.
            llMale.throttleClicks {
                mSelectedGender = StringUtils.getString(R.string.male_string)

                if (editRoleDesInput.text.toString().length > 0 && mSelectedUserGender.length > 0) {
                    cardNext.setEnabled(true)
                    cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.purple_B48BFF_39E0))
                    tvNext.setTextColorRes(R.color.white_FFFF_E0E0)
                }

                setSelectedGender(mSelectedGender)
            }

            llFemale.throttleClicks {
                mSelectedGender = StringUtils.getString(R.string.female_string)
                if (editRoleDesInput.text.toString().length > 0 && mSelectedUserGender.length > 0) {
                    cardNext.setEnabled(true)
                    cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.purple_B48BFF_39E0))
                    tvNext.setTextColorRes(R.color.white_FFFF_E0E0)
                }

                setSelectedGender(mSelectedGender)
            }

            llNonBinary.throttleClicks {
                mSelectedGender = StringUtils.getString(R.string.non_binary_string)
                if (editRoleDesInput.text.toString().length > 0 && mSelectedUserGender.length > 0) {
                    cardNext.setEnabled(true)
                    cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.purple_B48BFF_39E0))
                    tvNext.setTextColorRes(R.color.white_FFFF_E0E0)
                }

                setSelectedGender(mSelectedGender)
            }

            // Same pattern for the user's own gender, this time checking the nickname and the
            // preference gender.
            llYourMale.throttleClicks {
                mSelectedUserGender = StringUtils.getString(R.string.male_string)

                if (editRoleDesInput.text.toString().length > 0 && mSelectedGender.length > 0) {
                    cardNext.setEnabled(true)
                    cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.purple_B48BFF_39E0))
                    tvNext.setTextColorRes(R.color.white_FFFF_E0E0)
                }

                setSelectedUserGender(mSelectedUserGender)
            }

            llYourFemale.throttleClicks {
                mSelectedUserGender = StringUtils.getString(R.string.female_string)
                if (editRoleDesInput.text.toString().length > 0 && mSelectedGender.length > 0) {
                    cardNext.setEnabled(true)
                    cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.purple_B48BFF_39E0))
                    tvNext.setTextColorRes(R.color.white_FFFF_E0E0)
                }

                setSelectedUserGender(mSelectedUserGender)
            }

            llYourNonBinary.throttleClicks {
                mSelectedUserGender = StringUtils.getString(R.string.non_binary_string)
                if (editRoleDesInput.text.toString().length > 0 && mSelectedGender.length > 0) {
                    cardNext.setEnabled(true)
                    cardNext.setCardBackgroundColor(ColorUtils.getColor(R.color.purple_B48BFF_39E0))
                    tvNext.setTextColorRes(R.color.white_FFFF_E0E0)
                }

                setSelectedUserGender(mSelectedUserGender)
            }
        }
    }

    /**
     * Redraws the three preference options from a gender string. The matching option gets the
     * select drawable, purple text, bold type and selected state; the others get the unselect
     * drawable, gray text, normal type and are unselected. Matching is by exact equality with the
     * current resource strings, so any other value, including empty, leaves all three unselected.
     * The method only draws; callers set mSelectedGender.
     */
    @SuppressLint("SetTextI18n")
    fun setSelectedGender(selectedGender: String) {
        with(dataBinding) {
            if (selectedGender == StringUtils.getString(R.string.male_string)) {
                ivMale.setImageResource(R.drawable.role_chat_male_select)
                tvMale.setTextColorRes(R.color.purple_B48BFF_39E0)
                ivFemale.setImageResource(R.drawable.role_chat_female_unselect)
                tvFemale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivNonBinary.setImageResource(R.drawable.role_chat_non_binary_unselect)
                tvNonBinary.setTextColorRes(R.color.gray_CCCCCC_FF)
                tvMale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvFemale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvNonBinary.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                llMale.setSelected(true)
                llFemale.setSelected(false)
                llNonBinary.setSelected(false)
            } else if (selectedGender == StringUtils.getString(R.string.female_string)) {
                ivMale.setImageResource(R.drawable.role_chat_male_unselect)
                tvMale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivFemale.setImageResource(R.drawable.role_chat_female_select)
                tvFemale.setTextColorRes(R.color.purple_B48BFF_39E0)
                ivNonBinary.setImageResource(R.drawable.role_chat_non_binary_unselect)
                tvNonBinary.setTextColorRes(R.color.gray_CCCCCC_FF)
                tvMale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvFemale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvNonBinary.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                llMale.setSelected(false)
                llFemale.setSelected(true)
                llNonBinary.setSelected(false)
            } else if (selectedGender == StringUtils.getString(R.string.non_binary_string)) {
                ivMale.setImageResource(R.drawable.role_chat_male_unselect)
                tvMale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivFemale.setImageResource(R.drawable.role_chat_female_unselect)
                tvFemale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivNonBinary.setImageResource(R.drawable.role_chat_non_binary_select)
                tvNonBinary.setTextColorRes(R.color.purple_B48BFF_39E0)
                tvMale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvFemale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvNonBinary.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                llMale.setSelected(false)
                llFemale.setSelected(false)
                llNonBinary.setSelected(true)
            } else {
                ivMale.setImageResource(R.drawable.role_chat_male_unselect)
                tvMale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivFemale.setImageResource(R.drawable.role_chat_female_unselect)
                tvFemale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivNonBinary.setImageResource(R.drawable.role_chat_non_binary_unselect)
                tvNonBinary.setTextColorRes(R.color.gray_CCCCCC_FF)
                tvMale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvFemale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvNonBinary.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                llMale.setSelected(false)
                llFemale.setSelected(false)
                llNonBinary.setSelected(false)
            }
        }
    }

    /**
     * Same drawing for the user's own gender row (the Your views), called with mSelectedUserGender
     * or the config's user_gender.
     */
    @SuppressLint("SetTextI18n")
    fun setSelectedUserGender(selectedGender: String) {
        with(dataBinding) {
            if (selectedGender == StringUtils.getString(R.string.male_string)) {
                ivYourMale.setImageResource(R.drawable.role_chat_male_select)
                tvYourMale.setTextColorRes(R.color.purple_B48BFF_39E0)
                ivYourFemale.setImageResource(R.drawable.role_chat_female_unselect)
                tvYourFemale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivYourNonBinary.setImageResource(R.drawable.role_chat_non_binary_unselect)
                tvYourNonBinary.setTextColorRes(R.color.gray_CCCCCC_FF)
                tvYourMale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvYourFemale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvYourNonBinary.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                llYourMale.setSelected(true)
                llYourFemale.setSelected(false)
                llYourNonBinary.setSelected(false)
            } else if (selectedGender == StringUtils.getString(R.string.female_string)) {
                ivYourMale.setImageResource(R.drawable.role_chat_male_unselect)
                tvYourMale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivYourFemale.setImageResource(R.drawable.role_chat_female_select)
                tvYourFemale.setTextColorRes(R.color.purple_B48BFF_39E0)
                ivYourNonBinary.setImageResource(R.drawable.role_chat_non_binary_unselect)
                tvYourNonBinary.setTextColorRes(R.color.gray_CCCCCC_FF)
                tvYourMale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvYourFemale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tvYourNonBinary.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                llYourMale.setSelected(false)
                llYourFemale.setSelected(true)
                llYourNonBinary.setSelected(false)
            } else if (selectedGender == StringUtils.getString(R.string.non_binary_string)) {
                ivYourMale.setImageResource(R.drawable.role_chat_male_unselect)
                tvYourMale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivYourFemale.setImageResource(R.drawable.role_chat_female_unselect)
                tvYourFemale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivYourNonBinary.setImageResource(R.drawable.role_chat_non_binary_select)
                tvYourNonBinary.setTextColorRes(R.color.purple_B48BFF_39E0)

                tvYourMale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvYourFemale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvYourNonBinary.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                llYourMale.setSelected(false)
                llYourFemale.setSelected(false)
                llYourNonBinary.setSelected(true)
            } else {
                ivYourMale.setImageResource(R.drawable.role_chat_male_unselect)
                tvYourMale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivYourFemale.setImageResource(R.drawable.role_chat_female_unselect)
                tvYourFemale.setTextColorRes(R.color.gray_CCCCCC_FF)
                ivYourNonBinary.setImageResource(R.drawable.role_chat_non_binary_unselect)
                tvYourNonBinary.setTextColorRes(R.color.gray_CCCCCC_FF)
                tvYourMale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvYourFemale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tvYourNonBinary.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                llYourMale.setSelected(false)
                llYourFemale.setSelected(false)
                llYourNonBinary.setSelected(false)
            }
        }
    }

    /**
     * Shows the past-count tip attached to rlPastTips: 262 pt wide, shifted 116 pt left, no
     * shadow, destroyed on dismiss. "ShowRoleSetPastTips" is set to true as soon as the tip is
     * shown, not when it is closed.
     */
    fun showPastPop() {
        var popView = XPopup.Builder(this@RoleChatNumberSetActivity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true)
            .atView(dataBinding.rlPastTips)
            .hasShadowBg(false)
            .popupWidth(AdaptScreenUtils.pt2Px(262f))
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .navigationBarColor(ColorUtils.getColor(R.color.brba_32))
            .offsetX(-AdaptScreenUtils.pt2Px(116f))
            .asCustom(AttachRolePastTipsPopWindow(this@RoleChatNumberSetActivity))
        popView.show()
        SPUtils.getInstance().put("ShowRoleSetPastTips", true)
    }

    /**
     * Shows the reply-length tip attached to rlResTips, shifted 86 pt left, with the library's
     * default width.
     */
    fun showResPop() {
        var popView = XPopup.Builder(this@RoleChatNumberSetActivity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true)
            .atView(dataBinding.rlResTips)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .navigationBarColor(ColorUtils.getColor(R.color.brba_32))
            .offsetX(-AdaptScreenUtils.pt2Px(86f))
            .setPopupCallback(object : SimpleCallback() {

                @SuppressLint("SetTextI18n")
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    // Chains the tips. The first time the reply-length tip closes, if the
                    // past-count tip has never been shown, the past-count tip opens. showPastPop
                    // then sets the flag, so later closes open nothing more.
                    if (!SPUtils.getInstance().getBoolean("ShowRoleSetPastTips", false)) {
                        showPastPop()
                    }
                }
            })
            .asCustom(AttachTips(this@RoleChatNumberSetActivity))
        popView.show()
        // Set each time the reply-length tip is shown.
        SPUtils.getInstance().put("ShowRoleSetResTips", true)
    }
}
