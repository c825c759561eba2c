package com.ai.writingassistant.superrobot.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChangeRoleToneAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityRoleChartSetBinding
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.utils.GradientColorEffect
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.viewmodel.RoleChartSetViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.ChoiceRolePicPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexboxLayoutManager
import com.litao.slider.NiftySlider
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.XPopup

import engine.PickerImageEngine

import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset

import org.json.JSONException

class RoleChartSetActivity : BaseMainActivity<ActivityRoleChartSetBinding, RoleChartSetViewModel>() {
    private lateinit var mDialogueToneAdapter: ChangeRoleToneAdapter
    private lateinit var mStoryToneAdapter: ChangeRoleToneAdapter
    private lateinit var mInfo: ChatRoleConfigInfo.CharacterBean

    private var mChoiceGender = ""

    private var mChoiceImagePath = ""
    private var mChoiceHeaderImagePath = ""

    /**
     * Returns true only when the focused view is an EditText and the touch lands outside that
     * view's window bounds. A null or non-EditText focus returns false, so the keyboard is left
     * alone. The bounds are strict, so a touch exactly on an edge counts as outside. For example,
     * an EditText at (40, 300) sized 200x60 keeps the keyboard only for 40 < x < 240 and 300 < y <
     * 360.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * On ACTION_DOWN outside the focused EditText, the soft keyboard is hidden. The event is still
     * passed on, so the tapped view gets its click as usual. Other actions skip the check and go
     * straight to the window.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val im: InputMethodManager? =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                if (im != null) {
                    // v is non-null here, because isShouldHideInput returns false for a null view.
                    im.hideSoftInputFromWindow(v?.windowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_role_chart_set
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Three event codes are handled. For each, msg is turned into an Int to choose which image
     * slot is filled, and values that match no branch are ignored. event.data must be a Uri, or
     * the cast throws.
     */
    @Throws(JSONException::class)
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            //选择完成的图片
            "finishCropRole" -> {
                when (event.msg.toAllInt()) {
                    0 -> {
                        val path = event.data as Uri
                        dataBinding.rlAddImage.makeGone()
                        dataBinding.rlRoleImages.makeVisible()
                        // A Uri without a path stores an empty string here. The save check then
                        // rejects it as a missing character photo.
                        mChoiceImagePath = path.path ?: ""
                        dataBinding.ivRoleBackground.setImageURI(path)
                        dataBinding.ivRoleBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    1 -> {
                        val path = event.data as Uri
                        dataBinding.rlAddImage.makeGone()
                        dataBinding.rlRoleImages.makeVisible()
                        mChoiceHeaderImagePath = path.path ?: ""
                        dataBinding.ivRoleAvatar.setImageURI(path)
                        dataBinding.ivRoleAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
            //从图片编辑进裁切的图片
            "finishCropRole1" -> {
                when (event.msg.toAllInt()) {
                    3 -> {
                        val path = event.data as Uri
                        dataBinding.rlAddImage.makeGone()
                        dataBinding.rlRoleImages.makeVisible()
                        mChoiceHeaderImagePath = path.path ?: ""
                        dataBinding.ivRoleAvatar.setImageURI(path)
                        dataBinding.ivRoleAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
            //图片编辑完成并选择的选中图片
            "choiceRoleImageHis" -> {
                // The loading pop stays up until the Glide load settles. Both onResourceReady and
                // onLoadFailed dismiss it.
                PopUtils.showLoadingPop(this)
                // A null cached value loads an empty string. That ends in onLoadFailed and shows
                // the network error toast.
                Glide.with(this).asBitmap().load(DataCache.imageRoleChoiceImage.value ?: "").apply(
                    RequestOptions()
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.image_load_default)
                        .dontAnimate().centerCrop()
                ).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        // The file name is built as RoleBodyDown<epoch seconds>.jpg in cacheDir.
                        // Two downloads within the same second get the same name, and the second
                        // overwrites the first.
                        val file = File(
                            cacheDir,
                            "RoleBodyDown${
                                LocalDateTime.now().toEpochSecond(
                                    ZoneOffset.ofHours(
                                        8
                                    )
                                )
                            }" + ".jpg"
                        )
                        ImageUtils.save(resource, file, Bitmap.CompressFormat.JPEG)
                        // The saved bitmap is handed to the crop screen with type 0. The rlCropHead button
                        // passes type 1 for the same screen.
                        Internals.internalStartActivity(
                            this@RoleChartSetActivity,
                            ChartRoleCropActivity::class.java,
                            arrayOf(
                                "path" to file.path,
                                "type" to 0
                            )
                        )
                        PopUtils.dismissLoading()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        toast(StringUtils.getString(com.selvenor.R.string.network_error))
                        PopUtils.dismissLoading()
                    }
                })
                // This reset runs as soon as the load is queued, not when it finishes.
                DataCache.mIsRoleChoice = false
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initClick() {
        super.initClick()
        dataBinding.apply {
            // rlDialogueToneHeader toggles the dialogue tone list rvDialogueTone, and
            // rlStoryToneHeader toggles the story tone list rvStoryTone. Both lists
            // get their adapters in initView.
            rlDialogueToneHeader.throttleClicks {
                if (rvDialogueTone.visibility == View.VISIBLE) rvDialogueTone.makeGone() else rvDialogueTone.makeVisible()
            }
            rlStoryToneHeader.throttleClicks {
                if (rvStoryTone.visibility == View.VISIBLE) rvStoryTone.makeGone() else rvStoryTone.makeVisible()
            }
            // rlAddImage and rlPickImage2 open the same three-way chooser. "1" takes a camera shot, "2" picks one
            // album image, and "3" opens HistoryActivity in choice mode. Each option logs its
            // think event before the permission prompt. Camera and album only run once their
            // permission is granted.
            rlAddImage.throttleClicks {
                XPopup.Builder(this@RoleChartSetActivity).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                    .isDestroyOnDismiss(
                        true
                    ).asCustom(
                        ChoiceRolePicPopWindow(this@RoleChartSetActivity, {
                            when (it) {
                                "1" -> {
                                    ThinkUtil.postThink(
                                        "android_hp_notify_roleplay_custom_image",
                                        "android_image_rolepaly" to "Camera"
                                    )
                                    PopUtils.openCameraStoragePermission(this@RoleChartSetActivity) {
                                        PictureSelector.create(this@RoleChartSetActivity).openCamera(SelectMimeType.ofImage())
                                            .setRequestedOrientation(1)
                                            .forResult(RoleImagePickCallback(this@RoleChartSetActivity))
                                    }
                                }
                                "2" -> {
                                    ThinkUtil.postThink(
                                        "android_hp_notify_roleplay_custom_image",
                                        "android_image_rolepaly" to "Album"
                                    )
                                    PopUtils.openPhotoPermission(this@RoleChartSetActivity) {
                                        PictureSelector.create(this@RoleChartSetActivity).openGallery(SelectMimeType.ofImage())
                                            .isDisplayCamera(false)
                                            .setImageEngine(
                                                PickerImageEngine.create()
                                            )
                                            .setMaxSelectNum(1)
                                            .setSelectionMode(1)
                                            .forResult(RoleImagePickCallback(this@RoleChartSetActivity))
                                    }
                                }
                                "3" -> {
                                    ThinkUtil.postThink(
                                        "android_hp_notify_roleplay_custom_image",
                                        "android_image_rolepaly" to "App Gallery"
                                    )
                                    Internals.internalStartActivity(
                                        this@RoleChartSetActivity,
                                        HistoryActivity::class.java,
                                        arrayOf("isChoice" to true)
                                    )
                                }
                            }
                        }, {

                        })
                    ).show()
            }
            // This handler is the same as the one on rlAddImage, so a change made to one should be made to
            // the other.
            rlPickImage2.throttleClicks {
                XPopup.Builder(this@RoleChartSetActivity).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                    .isDestroyOnDismiss(
                        true
                    ).asCustom(
                        ChoiceRolePicPopWindow(this@RoleChartSetActivity, {
                            when (it) {
                                "1" -> {
                                    ThinkUtil.postThink(
                                        "android_hp_notify_roleplay_custom_image",
                                        "android_image_rolepaly" to "Camera"
                                    )
                                    PopUtils.openCameraStoragePermission(this@RoleChartSetActivity) {
                                        PictureSelector.create(this@RoleChartSetActivity).openCamera(SelectMimeType.ofImage())
                                            .setRequestedOrientation(1)
                                            .forResult(RoleImagePickCallback(this@RoleChartSetActivity))
                                    }
                                }
                                "2" -> {
                                    ThinkUtil.postThink(
                                        "android_hp_notify_roleplay_custom_image",
                                        "android_image_rolepaly" to "Album"
                                    )
                                    PopUtils.openPhotoPermission(this@RoleChartSetActivity) {
                                        PictureSelector.create(this@RoleChartSetActivity).openGallery(SelectMimeType.ofImage())
                                            .isDisplayCamera(false)
                                            .setImageEngine(
                                                PickerImageEngine.create()
                                            )
                                            .setMaxSelectNum(1)
                                            .setSelectionMode(1).forResult(RoleImagePickCallback(this@RoleChartSetActivity))
                                    }
                                }
                                "3" -> {
                                    ThinkUtil.postThink(
                                        "android_hp_notify_roleplay_custom_image",
                                        "android_image_rolepaly" to "App Gallery"
                                    )
                                    Internals.internalStartActivity(
                                        this@RoleChartSetActivity,
                                        HistoryActivity::class.java,
                                        arrayOf("isChoice" to true)
                                    )
                                }
                            }
                        }, {

                        })
                    ).show()
            }

            // An http prefix marks the remote value copied from mInfo.img in initView. That image
            // is downloaded after the storage permission check. Any other value is treated as a
            // local file path and goes straight to cropping with type 1.
            rlCropHead.throttleClicks {
                if (mChoiceImagePath.startsWith("http")) {
                    PopUtils.openStorageUnder10Permission(this@RoleChartSetActivity) {
                        Glide.with(this@RoleChartSetActivity).asBitmap().load(mInfo.img ?: "")
                            .apply(
                                RequestOptions()
                                    .placeholder(R.drawable.image_load_default)
                                    .dontAnimate()
                                    .centerCrop()
                            )
                            .into(RoleBodyLoadTarget(this@RoleChartSetActivity))
                    }
                } else {
                    Internals.internalStartActivity(
                        this@RoleChartSetActivity,
                        ChartRoleCropActivity::class.java,
                        arrayOf(
                            "path" to mChoiceImagePath,
                            "type" to 1
                        )
                    )
                }
            }
            rlRoleDesClear.throttleClicks {
                roleDesEdit.setText("")
            }
            rlRoleNameClear.throttleClicks {
                roleNameEdit.setText("")
            }
            // The checks run in a fixed order: gender, photo, name, dialogue tone, story tone,
            // age, then description. Only the first missing item is reported. The header image is
            // not checked.
            cardSubmit.throttleClicks {
                if (mChoiceGender.isEmpty()) {
                    toast("Please add your character gender")
                } else if (mChoiceImagePath.isEmpty()) {
                    toast("Please add your character photo")
                } else if (roleNameEdit.text.toString().isEmpty()) {
                    toast("Please add your character name")
                } else if (mDialogueToneAdapter.getChoiceContent().isEmpty()) {
                    toast("Please add your character dialogue tone")
                } else if (mStoryToneAdapter.getChoiceContent().isEmpty()) {
                    toast("Please add your character story tone")
                } else if (mInfo.age <= 0) {
                    toast("Please add your character age")
                } else if (roleDesEdit.text.toString().isEmpty()) {
                    toast("Please add your character description")
                } else {
                    PopUtils.showLoadingPop(this@RoleChartSetActivity)
                    // A path that still starts with http stays null here. This way only images
                    // picked on this screen are sent as files. A character opened with remote
                    // images and saved unchanged sends null for both.
                    var imgFile: File? = null
                    var headerFile: File? = null
                    if (!this@RoleChartSetActivity.mChoiceImagePath.startsWith("http")) {
                        imgFile = FileUtils.getFileByPath(this@RoleChartSetActivity.mChoiceImagePath)
                    }
                    if (!this@RoleChartSetActivity.mChoiceHeaderImagePath.startsWith("http")) {
                        headerFile = FileUtils.getFileByPath(this@RoleChartSetActivity.mChoiceHeaderImagePath)
                    }
                    // Age and id go out as strings. The loading pop shown above is dismissed by
                    // the mUserRoleConfig observer.
                    viewModel.setUserRole(
                        imgFile, headerFile,
                        roleNameEdit.text.toString(), mInfo.age.toString(), mChoiceGender,
                        roleDesEdit.text.toString(), mDialogueToneAdapter.getChoiceContent(),
                        mStoryToneAdapter.getChoiceContent(), mInfo.id.toString()
                    )
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        titleBinding.m.makeGone()
        titleBinding.k.makeGone()

        // The "info" extra is required. If it is missing, the cast of null to a non-null type
        // throws.
        mInfo = intent.getSerializableExtra("info") as ChatRoleConfigInfo.CharacterBean

        dataBinding.apply {
            // When there is no image, rlAddImage is shown and rlRoleImages hidden, and both paths stay empty, so
            // saving asks for a photo. Otherwise both paths start as mInfo's remote values, and
            // the http checks on rlCropHead and on save rely on that.
            if (mInfo.img.isNullOrEmpty()) {
                rlAddImage.makeVisible()
                rlRoleImages.makeGone()
            } else {
                rlAddImage.makeGone()
                rlRoleImages.makeVisible()
                mChoiceImagePath = mInfo.img ?: ""
                mChoiceHeaderImagePath = mInfo.header ?: ""
                Glide.with(this@RoleChartSetActivity).asDrawable()
                    .load(mInfo.img ?: "")
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.image_load_default_org)
                            .dontAnimate()
                            .centerCrop()
                    )
                    .into(CharacterImageTarget(this))
                Glide.with(this@RoleChartSetActivity).asDrawable()
                    .load(mInfo.header ?: "")
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.image_load_default_org)
                            .dontAnimate()
                            .centerCrop()
                    )
                    .into(CharacterHeadTarget(this))
            }

            // The watchers are added before setText, so the initial name and description also pass
            // through them.
            roleDesEdit.addTextChangedListener(DescTextWatcher(this))
            roleNameEdit.addTextChangedListener(NameTextWatcher(this))
            roleNameEdit.setText(mInfo.name)
            roleDesEdit.setText(mInfo.desc)

            // A height of 0 or less is handled as the keyboard closing: both fields lose focus and
            // llBottom's padding is reset. While the keyboard is open and roleDesEdit has focus, scrollView scrolls only
            // when the keyboard is taller than llContainer.height minus llDesBlock's top on screen. For example, with
            // llContainer.height 1800 and llDesBlock at screen y 1200, a keyboard over 600 triggers a scroll of
            // height - llBottom.height + llDesBlock.bottom.
            KeyboardUtils.registerSoftInputChangedListener(this@RoleChartSetActivity) { height ->
                if (height <= 0) {
                    roleDesEdit.clearFocus()
                    roleNameEdit.clearFocus()
                    llBottom.setPadding(0, 0, 0, 0)
                } else {
                    if (roleDesEdit.isFocused) {
                        llContainer.height
                        val desY = llDesBlock.bottom
                        val b = llContainer.bottom
                        val location = IntArray(2)
                        llDesBlock.getLocationOnScreen(location)
                        if (height > llContainer.height - location[1]) {
                            scrollView.scrollBy(0, height - llBottom.height + llDesBlock.bottom)
                        }
                    }
                }
            }
            // While roleDesEdit is touched, its parent is told not to intercept, so drags scroll its own
            // text. The flag is cleared on ACTION_UP. Returning false lets roleDesEdit still handle the
            // touch itself.
            roleDesEdit.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    //解决scrollview，中又上下滑动时，触发scrollview
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }

            sliderAge.setThumbCustomDrawable(R.drawable.shape_select_age_line)
            val effect = GradientColorEffect(sliderAge).apply {
                updateColors(
                    intArrayOf(
                        -8868097,
                        -11504397
                    )
                )

            }
            sliderAge.setEffect(effect)
            // This clamps the age to at least 16 on mInfo itself, before the slider reads it. For
            // example, an age of 0 becomes 16, so the later age <= 0 check passes unless the
            // slider changes it.
            mInfo.apply {
                if (age < 16) {
                    age = 16
                }
            }
            sliderAge.setValue(mInfo.age.toFloat())
            tvAge.text = mInfo.age.toString()
            // The slider writes straight into mInfo.age, which the save button reads. The effect
            // is set again on every change.
            sliderAge.addOnIntValueChangeListener { slideView: NiftySlider, value: Int, fromUser: Boolean ->
                mInfo.age = value
                sliderAge.setEffect(effect)
                tvAge.text = value.toString()
            }

            val layoutManager = FlexboxLayoutManager(this@RoleChartSetActivity)
            layoutManager.apply {
                setFlexDirection(0)
                setJustifyContent(0)
            }
            rvDialogueTone.layoutManager = layoutManager
            rvDialogueTone.removeAllAnimation()
            mDialogueToneAdapter = ChangeRoleToneAdapter()
            rvDialogueTone.adapter = mDialogueToneAdapter
            // The stored selection is restored before the options are added. Both lists get the
            // same 14 labels. A stored tone that is not one of them is still passed to the adapter
            // as the choice.
            mDialogueToneAdapter.setChoiceContent(mInfo.tone ?: "")
            mDialogueToneAdapter.addData("Confident")
            mDialogueToneAdapter.addData("Modesty")
            mDialogueToneAdapter.addData("Arrogant")
            mDialogueToneAdapter.addData("Indifferent")
            mDialogueToneAdapter.addData("Lewd")
            mDialogueToneAdapter.addData("Lustful")
            mDialogueToneAdapter.addData("Happy")
            mDialogueToneAdapter.addData("Shy")
            mDialogueToneAdapter.addData("Tease")
            mDialogueToneAdapter.addData("Gentle")
            mDialogueToneAdapter.addData("Stern")
            mDialogueToneAdapter.addData("Rough")
            mDialogueToneAdapter.addData("Humor")
            mDialogueToneAdapter.addData("Tough")

            val storyToneLayoutManager = FlexboxLayoutManager(this@RoleChartSetActivity)
            storyToneLayoutManager.apply {
                setFlexDirection(0)
                setJustifyContent(0)
            }
            rvStoryTone.layoutManager = storyToneLayoutManager
            rvStoryTone.removeAllAnimation()
            mStoryToneAdapter = ChangeRoleToneAdapter()
            rvStoryTone.adapter = mStoryToneAdapter
            // This restores the story tone from story_tone, separate from the dialogue tone above.
            mStoryToneAdapter.setChoiceContent(mInfo.story_tone ?: "")
            mStoryToneAdapter.addData("Confident")
            mStoryToneAdapter.addData("Modesty")
            mStoryToneAdapter.addData("Arrogant")
            mStoryToneAdapter.addData("Indifferent")
            mStoryToneAdapter.addData("Lewd")
            mStoryToneAdapter.addData("Lustful")
            mStoryToneAdapter.addData("Happy")
            mStoryToneAdapter.addData("Shy")
            mStoryToneAdapter.addData("Tease")
            mStoryToneAdapter.addData("Gentle")
            mStoryToneAdapter.addData("Stern")
            mStoryToneAdapter.addData("Rough")
            mStoryToneAdapter.addData("Humor")
            mStoryToneAdapter.addData("Tough")

            // Every label starts in the normal style. setToneChoice then styles all five for
            // whatever gender is stored.
            tvGenderMale.setTextColorRes(R.color.color_2E323F)
            tvGenderMale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvGenderFemale.setTextColorRes(R.color.color_2E323F)
            tvGenderFemale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvGenderAgender.setTextColorRes(R.color.color_2E323F)
            tvGenderAgender.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvGenderF2m.setTextColorRes(R.color.color_2E323F)
            tvGenderF2m.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tvGenderM2f.setTextColorRes(R.color.color_2E323F)
            tvGenderM2f.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            // A null gender becomes empty and falls to the else branch of setToneChoice, so
            // nothing is selected. Saving is blocked until one of the five llGender rows is tapped.
            mChoiceGender = mInfo.gender ?: ""
            setToneChoice(mChoiceGender)
            llGenderMale.throttleClicks {
                // The gender is stored as the resource string text, which is what setToneChoice
                // and the save call compare and send.
                mChoiceGender = StringUtils.getString(R.string.male_string)
                setToneChoice(mChoiceGender)
            }
            llGenderFemale.throttleClicks {
                mChoiceGender = StringUtils.getString(R.string.female_string)
                setToneChoice(mChoiceGender)
            }
            llGenderAgender.throttleClicks {
                mChoiceGender = StringUtils.getString(R.string.agender_string)
                setToneChoice(mChoiceGender)
            }
            llGenderF2m.throttleClicks {
                mChoiceGender = StringUtils.getString(R.string.female_to_male_string)
                setToneChoice(mChoiceGender)
            }
            llGenderM2f.throttleClicks {
                mChoiceGender = StringUtils.getString(R.string.male_to_female_string)
                setToneChoice(mChoiceGender)
            }
        }

        // A non-null result is broadcast as "addMyRoleSuccess" with the result attached, and the
        // screen closes. A null result keeps the screen open. The loading pop is dismissed in both
        // cases.
        viewModel.mUserRoleConfig.observe(this) {
            if (it != null) {
                val messageEvent = MessageEvent("addMyRoleSuccess")
                messageEvent.data = it
                EventBusUtil.sendEvent(messageEvent)
                finish()
            }
            PopUtils.dismissLoading()
        }
    }

    /**
     * Styles the five gender options from a gender string. The match is done against resource
     * strings, so only text equal to one of those five strings selects an option. The matching
     * option gets isSelected, white bold text and its filled icon, and the other four are reset.
     * Anything else, including an empty string, clears all five. Each branch sets every label and
     * icon, so the result never depends on the previous state.
     */
    fun setToneChoice(gender: String) {
        dataBinding.apply {
            when (gender) {
                StringUtils.getString(R.string.male_string) -> {
                    llGenderMale.isSelected = true
                    llGenderFemale.isSelected = false
                    llGenderAgender.isSelected = false
                    llGenderF2m.isSelected = false
                    llGenderM2f.isSelected = false

                    tvGenderMale.setTextColorRes(R.color.color_white)
                    tvGenderMale.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    ivGenderMale.setImageResource(R.drawable.ic_gender_choice_he)
                    tvGenderFemale.setTextColorRes(R.color.color_5666CD)
                    tvGenderFemale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderFemale.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    tvGenderAgender.setTextColorRes(R.color.color_5666CD)
                    tvGenderAgender.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderAgender.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    tvGenderF2m.setTextColorRes(R.color.color_5666CD)
                    tvGenderF2m.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderF2m.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    tvGenderM2f.setTextColorRes(R.color.color_5666CD)
                    tvGenderM2f.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderM2f.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
                StringUtils.getString(R.string.female_string) -> {
                    llGenderMale.isSelected = false
                    llGenderFemale.isSelected = true
                    llGenderAgender.isSelected = false
                    llGenderF2m.isSelected = false
                    llGenderM2f.isSelected = false

                    tvGenderMale.setTextColorRes(R.color.color_5666CD)
                    tvGenderMale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderMale.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    tvGenderFemale.setTextColorRes(R.color.color_white)
                    tvGenderFemale.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    ivGenderFemale.setImageResource(R.drawable.ic_gender_choice_she)
                    tvGenderAgender.setTextColorRes(R.color.color_5666CD)
                    tvGenderAgender.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderAgender.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    tvGenderF2m.setTextColorRes(R.color.color_5666CD)
                    tvGenderF2m.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderF2m.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    tvGenderM2f.setTextColorRes(R.color.color_5666CD)
                    tvGenderM2f.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderM2f.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
                StringUtils.getString(R.string.agender_string) -> {
                    llGenderMale.isSelected = false
                    llGenderFemale.isSelected = false
                    llGenderAgender.isSelected = true
                    llGenderF2m.isSelected = false
                    llGenderM2f.isSelected = false

                    tvGenderMale.setTextColorRes(R.color.color_5666CD)
                    tvGenderMale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderMale.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    tvGenderFemale.setTextColorRes(R.color.color_5666CD)
                    tvGenderFemale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderFemale.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    tvGenderAgender.setTextColorRes(R.color.color_white)
                    tvGenderAgender.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    ivGenderAgender.setImageResource(R.drawable.ic_gender_choice_it)
                    tvGenderF2m.setTextColorRes(R.color.color_5666CD)
                    tvGenderF2m.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderF2m.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    tvGenderM2f.setTextColorRes(R.color.color_5666CD)
                    tvGenderM2f.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderM2f.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
                StringUtils.getString(R.string.female_to_male_string) -> {
                    llGenderMale.isSelected = false
                    llGenderFemale.isSelected = false
                    llGenderAgender.isSelected = false
                    llGenderF2m.isSelected = true
                    llGenderM2f.isSelected = false

                    tvGenderMale.setTextColorRes(R.color.color_5666CD)
                    tvGenderMale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderMale.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    tvGenderFemale.setTextColorRes(R.color.color_5666CD)
                    tvGenderFemale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderFemale.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    tvGenderAgender.setTextColorRes(R.color.color_5666CD)
                    tvGenderAgender.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderAgender.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    tvGenderF2m.setTextColorRes(R.color.color_white)
                    tvGenderF2m.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    ivGenderF2m.setImageResource(R.drawable.ic_gender_choice_him)
                    tvGenderM2f.setTextColorRes(R.color.color_5666CD)
                    tvGenderM2f.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderM2f.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
                StringUtils.getString(R.string.male_to_female_string) -> {
                    llGenderMale.isSelected = false
                    llGenderFemale.isSelected = false
                    llGenderAgender.isSelected = false
                    llGenderF2m.isSelected = false
                    llGenderM2f.isSelected = true

                    tvGenderMale.setTextColorRes(R.color.color_5666CD)
                    tvGenderMale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderMale.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    tvGenderFemale.setTextColorRes(R.color.color_5666CD)
                    tvGenderFemale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderFemale.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    tvGenderAgender.setTextColorRes(R.color.color_5666CD)
                    tvGenderAgender.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderAgender.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    tvGenderF2m.setTextColorRes(R.color.color_5666CD)
                    tvGenderF2m.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderF2m.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    tvGenderM2f.setTextColorRes(R.color.color_white)
                    tvGenderM2f.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    ivGenderM2f.setImageResource(R.drawable.ic_gender_choice_they)
                }
                else -> {
                    llGenderMale.isSelected = false
                    llGenderFemale.isSelected = false
                    llGenderAgender.isSelected = false
                    llGenderF2m.isSelected = false
                    llGenderM2f.isSelected = false

                    tvGenderMale.setTextColorRes(R.color.color_5666CD)
                    tvGenderMale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderMale.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    tvGenderFemale.setTextColorRes(R.color.color_5666CD)
                    tvGenderFemale.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderFemale.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    tvGenderAgender.setTextColorRes(R.color.color_5666CD)
                    tvGenderAgender.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderAgender.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    tvGenderF2m.setTextColorRes(R.color.color_5666CD)
                    tvGenderF2m.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderF2m.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    tvGenderM2f.setTextColorRes(R.color.color_5666CD)
                    tvGenderM2f.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    ivGenderM2f.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
            }
        }
    }
}
