/*
 * Lets the user edit a role-play character passed in the intent as a CharacterBean: body and
 * header images, name, description, age, gender, and a dialogue tone and a story tone. The
 * finished values go to the view model. Images come in without waiting on the screen: a source
 * popup starts the camera, the gallery or an in-app history screen, and receiveEvent takes
 * finished images from event-bus messages and stores their local paths in mChoiceImagePath and
 * mChoiceHeaderImagePath. initView fills every input from mInfo, sets up the two lateinit tone
 * adapters, raises the age to at least 16 and repaints the saved gender through setToneChoice; the
 * click handlers in initClick rely on that state. The submit handler checks the fields in a fixed
 * order and sends only non-http paths as files. The mUserRoleConfig observer broadcasts
 * addMyRoleSuccess and closes the screen when the result is non-null. Touch dispatch also hides
 * the soft keyboard when a press lands outside the focused text field.
 */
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
    /**
     * Chip list for the dialogue tone, shown in F. It is lateinit, so initView must assign it
     * before the submit handler reads getChoiceContent from it, or the access throws.
     */
    private lateinit var mDialogueToneAdapter: ChangeRoleToneAdapter
    /**
     * Same as the dialogue adapter but for the story tone list in G. initView fills both adapters
     * with the same 14 labels in the same order.
     */
    private lateinit var mStoryToneAdapter: ChangeRoleToneAdapter
    /**
     * The character being edited, read from the intent extra "info" in initView. The age slider
     * writes straight into its age field, and submit reads age and id from it.
     */
    private lateinit var mInfo: ChatRoleConfigInfo.CharacterBean

    /**
     * Gender label as returned by the string resources. An empty value means none is chosen, which
     * makes submit stop at its very first check.
     */
    private var mChoiceGender = ""

    /**
     * Body image source. It holds either the remote mInfo.img value set in initView or the local
     * Uri.path from a crop event. The C click and submit both use an http prefix to tell the
     * remote case from the local one.
     */
    private var mChoiceImagePath = ""
    /**
     * Header image source, following the same remote-or-local rule. It can stay empty when mInfo
     * has a body image but no header and no header crop arrives.
     */
    private var mChoiceHeaderImagePath = ""

    /**
     * Returns true only when the focused view is an EditText and the press falls outside that
     * field's rectangle. Both the field location and the event coordinates are in window space. A
     * null or non-EditText focus returns false, so the keyboard is left alone.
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
            // The bounds are strict, so a press exactly on an edge counts as outside. Example: a
            // field at left 40, top 200, 300 wide and 100 tall keeps the keyboard only for 40 < x
            // < 340 and 200 < y < 300. A press at x = 40 hides it.
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Only ACTION_DOWN is inspected, so the keyboard closes once per gesture, at its start. The
     * same event still goes through normal dispatch afterwards, so the tapped view also gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val im: InputMethodManager? =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                if (im != null) {
                    // v is non-null here, because isShouldHideInput returns false for null. Focus
                    // is not cleared at this point; the soft-input listener in initView clears it
                    // once the keyboard height drops to 0.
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
     * Handles three event codes, and every event also reaches the base handler first. In the crop
     * branches, event.data is cast straight to Uri, so a payload of another type throws
     * ClassCastException.
     */
    @Throws(JSONException::class)
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            //选择完成的图片
            "finishCropRole" -> {
                // msg selects the slot. 0 stores the body image in mChoiceImagePath and shows it
                // on k; 1 stores the header in mChoiceHeaderImagePath and shows it on l; other
                // values are ignored. Both branches switch u off and r on, as initView does for a
                // character that already has an image.
                when (event.msg.toAllInt()) {
                    0 -> {
                        val path = event.data as Uri
                        dataBinding.u.makeGone()
                        dataBinding.r.makeVisible()
                        // Only the Uri's path part is kept. A Uri with no path leaves the field
                        // empty, which submit then reports as a missing photo.
                        mChoiceImagePath = path.path ?: ""
                        dataBinding.k.setImageURI(path)
                        dataBinding.k.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    1 -> {
                        val path = event.data as Uri
                        dataBinding.u.makeGone()
                        dataBinding.r.makeVisible()
                        mChoiceHeaderImagePath = path.path ?: ""
                        dataBinding.l.setImageURI(path)
                        dataBinding.l.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
            //从图片编辑进裁切的图片
            "finishCropRole1" -> {
                // Only msg 3 is handled under this code. It writes the header slot exactly as msg
                // 1 of finishCropRole does.
                when (event.msg.toAllInt()) {
                    3 -> {
                        val path = event.data as Uri
                        dataBinding.u.makeGone()
                        dataBinding.r.makeVisible()
                        mChoiceHeaderImagePath = path.path ?: ""
                        dataBinding.l.setImageURI(path)
                        dataBinding.l.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
            //图片编辑完成并选择的选中图片
            "choiceRoleImageHis" -> {
                // The loading popup stays up until one of the two Glide callbacks below runs; each
                // of them dismisses it.
                PopUtils.showLoadingPop(this)
                // Loads the image stored in DataCache.imageRoleChoiceImage as a centre-cropped
                // bitmap at high priority. A null value is passed to Glide as an empty string.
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
                        // Copies the bitmap into cacheDir under a name built from the local clock
                        // time, read as if it were at a fixed +8 hour offset and turned into epoch
                        // seconds. Example: at second 100 the file is RoleBodyDown100.jpg. Two
                        // loads within the same second write to the same name.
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
                        // The JPEG must be saved before the crop screen starts, because
                        // ChartRoleCropActivity receives only this file path, together with type
                        // 0.
                        ImageUtils.save(resource, file, Bitmap.CompressFormat.JPEG)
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

                    // On failure the user sees only the network-error toast. The stored paths and
                    // the image views keep their earlier values.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        toast(StringUtils.getString(com.selvenor.R.string.network_error))
                        PopUtils.dismissLoading()
                    }
                })
                // This flag is reset right after the request is queued, before either callback
                // runs, so resetting it does not wait for the image.
                DataCache.mIsRoleChoice = false
            }
        }
    }

    /**
     * Wires the buttons. The handlers read mInfo and both lateinit adapters, so they depend on
     * initView having set those first.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun initClick() {
        super.initClick()
        dataBinding.apply {
            // A shows or hides F, the dialogue-tone list. E below does the same for G, the
            // story-tone list.
            A.throttleClicks {
                if (F.visibility == View.VISIBLE) F.makeGone() else F.makeVisible()
            }
            E.throttleClicks {
                if (G.visibility == View.VISIBLE) G.makeGone() else G.makeVisible()
            }
            // u and b open the same three-option source popup. The choice string picks camera
            // ("1"), gallery ("2") or the in-app history screen ("3"); any other string does
            // nothing. The popup's second callback is empty.
            u.throttleClicks {
                XPopup.Builder(this@RoleChartSetActivity).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                    .isDestroyOnDismiss(
                        true
                    ).asCustom(
                        ChoiceRolePicPopWindow(this@RoleChartSetActivity, {
                            when (it) {
                                "1" -> {
                                    // Each source first posts its label under the same key and
                                    // then asks for the permission it needs. The picker opens only
                                    // inside the permission callback, so a refusal skips it.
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
                                        // The gallery allows at most one image and hides its
                                        // camera tile. Camera and gallery picks both go to a new
                                        // RoleImagePickCallback.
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
                                    // History is opened with isChoice set to true. This screen
                                    // does not wait for a result from it here.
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
            // Same popup and branches as u, down to the callback class, so both buttons feed the
            // same result handling.
            b.throttleClicks {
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

            C.throttleClicks {
                // An http path means the body image is still mInfo.img. After storage permission
                // it is downloaded again into RoleBodyLoadTarget instead of going straight to
                // cropping.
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
                    // A local path goes straight to the crop screen with type 1, while the history
                    // flow in receiveEvent uses type 0.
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
            B.throttleClicks {
                c.setText("")
            }
            D.throttleClicks {
                d.setText("")
            }
            o.throttleClicks {
                // The checks run in a fixed order, and the first failure shows its toast and
                // stops: gender, photo, name, dialogue tone, story tone, age, description. The
                // header image is not among them.
                if (mChoiceGender.isEmpty()) {
                    toast("Please add your character gender")
                } else if (mChoiceImagePath.isEmpty()) {
                    toast("Please add your character photo")
                } else if (d.text.toString().isEmpty()) {
                    toast("Please add your character name")
                } else if (mDialogueToneAdapter.getChoiceContent().isEmpty()) {
                    toast("Please add your character dialogue tone")
                } else if (mStoryToneAdapter.getChoiceContent().isEmpty()) {
                    toast("Please add your character story tone")
                } else if (mInfo.age <= 0) {
                    toast("Please add your character age")
                } else if (c.text.toString().isEmpty()) {
                    toast("Please add your character description")
                } else {
                    // The loading popup opened here is closed by the mUserRoleConfig observer in
                    // initView.
                    PopUtils.showLoadingPop(this@RoleChartSetActivity)
                    var imgFile: File? = null
                    var headerFile: File? = null
                    // A path still on http is sent as a null file, so only local paths are turned
                    // into File objects. An empty header path has no http prefix and still goes
                    // through getFileByPath.
                    if (!this@RoleChartSetActivity.mChoiceImagePath.startsWith("http")) {
                        imgFile = FileUtils.getFileByPath(this@RoleChartSetActivity.mChoiceImagePath)
                    }
                    if (!this@RoleChartSetActivity.mChoiceHeaderImagePath.startsWith("http")) {
                        headerFile = FileUtils.getFileByPath(this@RoleChartSetActivity.mChoiceHeaderImagePath)
                    }
                    // Age and id are sent as strings taken from mInfo. Both tone values are what
                    // the adapters report as chosen, and the checks above have already confirmed
                    // they are non-empty.
                    viewModel.setUserRole(
                        imgFile, headerFile,
                        d.text.toString(), mInfo.age.toString(), mChoiceGender,
                        c.text.toString(), mDialogueToneAdapter.getChoiceContent(),
                        mStoryToneAdapter.getChoiceContent(), mInfo.id.toString()
                    )
                }
            }
        }
    }

    /**
     * Reads the intent, fills every input from mInfo and installs the listeners the rest of the
     * screen relies on.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        titleBinding.m.makeGone()
        titleBinding.k.makeGone()

        // If the "info" extra is missing or is not a CharacterBean, this cast throws, so callers
        // must always pass it.
        mInfo = intent.getSerializableExtra("info") as ChatRoleConfigInfo.CharacterBean

        dataBinding.apply {
            // Without a stored image, u stays shown and both paths stay empty. With one, both
            // paths take the values from mInfo, which is what the later http checks test for.
            if (mInfo.img.isNullOrEmpty()) {
                u.makeVisible()
                r.makeGone()
            } else {
                u.makeGone()
                r.makeVisible()
                mChoiceImagePath = mInfo.img ?: ""
                mChoiceHeaderImagePath = mInfo.header ?: ""
                // Inside apply, this is the binding, so both targets receive it. A null header is
                // loaded as an empty string.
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

            // The watchers are added before setText, so restoring the saved name and description
            // also passes through them.
            c.addTextChangedListener(DescTextWatcher(this))
            d.addTextChangedListener(NameTextWatcher(this))
            d.setText(mInfo.name)
            c.setText(mInfo.desc)

            // A height of 0 or less means the keyboard closed: focus leaves both fields and v
            // loses its padding. Otherwise H scrolls only while c has focus and the keyboard is
            // taller than x.height minus w's screen y. Example: with x.height 2000 and w at y
            // 1500, an 800 keyboard exceeds 500, so H scrolls by 800 - v.height + w.bottom.
            KeyboardUtils.registerSoftInputChangedListener(this@RoleChartSetActivity) { height ->
                if (height <= 0) {
                    c.clearFocus()
                    d.clearFocus()
                    v.setPadding(0, 0, 0, 0)
                } else {
                    if (c.isFocused) {
                        x.height
                        val desY = w.bottom
                        val b = x.bottom
                        val location = IntArray(2)
                        w.getLocationOnScreen(location)
                        if (height > x.height - location[1]) {
                            H.scrollBy(0, height - v.height + w.bottom)
                        }
                    }
                }
            }
            // Claims every touch on c so that the enclosing parent does not take its vertical
            // drags. Returning false keeps the field's own touch handling in place.
            c.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    //解决scrollview，中又上下滑动时，触发scrollview
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }

            y.setThumbCustomDrawable(R.drawable.shape_select_age_line)
            // The slider gets a two-colour gradient effect. The same effect object is set again on
            // every value change below.
            val effect = GradientColorEffect(y).apply {
                updateColors(
                    intArrayOf(
                        -8868097,
                        -11504397
                    )
                )

            }
            y.setEffect(effect)
            // Ages under 16 are raised to 16 before the slider reads them. For example, a
            // character with age 0 opens at 16, and that value already passes the age check in
            // submit.
            mInfo.apply {
                if (age < 16) {
                    age = 16
                }
            }
            y.setValue(mInfo.age.toFloat())
            I.text = mInfo.age.toString()
            // Every move writes straight into mInfo.age, which submit then sends. fromUser is not
            // checked, so changes made in code update it too.
            y.addOnIntValueChangeListener { slideView: NiftySlider, value: Int, fromUser: Boolean ->
                mInfo.age = value
                y.setEffect(effect)
                I.text = value.toString()
            }

            // Both tone lists use a FlexboxLayoutManager with the same direction and justify
            // settings.
            val layoutManager = FlexboxLayoutManager(this@RoleChartSetActivity)
            layoutManager.apply {
                setFlexDirection(0)
                setJustifyContent(0)
            }
            F.layoutManager = layoutManager
            F.removeAllAnimation()
            mDialogueToneAdapter = ChangeRoleToneAdapter()
            F.adapter = mDialogueToneAdapter
            // The saved tone is handed to the adapter before its 14 labels are added. Submit reads
            // the choice back later through getChoiceContent.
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
            G.layoutManager = storyToneLayoutManager
            G.removeAllAnimation()
            mStoryToneAdapter = ChangeRoleToneAdapter()
            G.adapter = mStoryToneAdapter
            // Same 14 labels as the dialogue list, with the saved story_tone as the starting
            // choice.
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

            // Every branch of setToneChoice sets all five labels again, so the call a few lines
            // below replaces these colours and typefaces.
            M.setTextColorRes(R.color.color_2E323F)
            M.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            K.setTextColorRes(R.color.color_2E323F)
            K.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            J.setTextColorRes(R.color.color_2E323F)
            J.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            L.setTextColorRes(R.color.color_2E323F)
            L.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            N.setTextColorRes(R.color.color_2E323F)
            N.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            // The saved gender is matched against the current string resources. Text that matches
            // none of them takes the else branch and leaves no option selected, yet mChoiceGender
            // keeps that text, so submit accepts it.
            mChoiceGender = mInfo.gender ?: ""
            setToneChoice(mChoiceGender)
            // Each of the five options stores its resource string and repaints through
            // setToneChoice. This keeps mChoiceGender equal to one of the strings the when in
            // setToneChoice compares against.
            s.throttleClicks {
                mChoiceGender = StringUtils.getString(R.string.male_string)
                setToneChoice(mChoiceGender)
            }
            p.throttleClicks {
                mChoiceGender = StringUtils.getString(R.string.female_string)
                setToneChoice(mChoiceGender)
            }
            n.throttleClicks {
                mChoiceGender = StringUtils.getString(R.string.agender_string)
                setToneChoice(mChoiceGender)
            }
            q.throttleClicks {
                mChoiceGender = StringUtils.getString(R.string.female_to_male_string)
                setToneChoice(mChoiceGender)
            }
            t.throttleClicks {
                mChoiceGender = StringUtils.getString(R.string.male_to_female_string)
                setToneChoice(mChoiceGender)
            }
        }

        // A non-null result is broadcast as addMyRoleSuccess with the result as its data, and then
        // the screen closes. The loading popup is dismissed for a null result too, which leaves
        // the form open for another try.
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
     * Paints the gender picker. The chosen one of s, p, n, q, t is selected, its label turns white
     * and bold and its icon drops the _normal suffix. The other four use color_5666CD, normal
     * weight and _normal icons. The pairs are s with M and i, p with K and g, n with J and e, q
     * with L and h, and t with N and j.
     */
    fun setToneChoice(gender: String) {
        dataBinding.apply {
            // The cases are read from string resources at call time, so matching follows the
            // current locale. Example: a gender saved in one language and shown in another falls
            // to else.
            when (gender) {
                StringUtils.getString(R.string.male_string) -> {
                    s.isSelected = true
                    p.isSelected = false
                    n.isSelected = false
                    q.isSelected = false
                    t.isSelected = false

                    M.setTextColorRes(R.color.color_white)
                    M.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    i.setImageResource(R.drawable.ic_gender_choice_he)
                    K.setTextColorRes(R.color.color_5666CD)
                    K.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    g.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    J.setTextColorRes(R.color.color_5666CD)
                    J.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    e.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    L.setTextColorRes(R.color.color_5666CD)
                    L.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    h.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    N.setTextColorRes(R.color.color_5666CD)
                    N.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    j.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
                StringUtils.getString(R.string.female_string) -> {
                    s.isSelected = false
                    p.isSelected = true
                    n.isSelected = false
                    q.isSelected = false
                    t.isSelected = false

                    M.setTextColorRes(R.color.color_5666CD)
                    M.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    i.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    K.setTextColorRes(R.color.color_white)
                    K.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    g.setImageResource(R.drawable.ic_gender_choice_she)
                    J.setTextColorRes(R.color.color_5666CD)
                    J.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    e.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    L.setTextColorRes(R.color.color_5666CD)
                    L.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    h.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    N.setTextColorRes(R.color.color_5666CD)
                    N.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    j.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
                StringUtils.getString(R.string.agender_string) -> {
                    s.isSelected = false
                    p.isSelected = false
                    n.isSelected = true
                    q.isSelected = false
                    t.isSelected = false

                    M.setTextColorRes(R.color.color_5666CD)
                    M.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    i.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    K.setTextColorRes(R.color.color_5666CD)
                    K.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    g.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    J.setTextColorRes(R.color.color_white)
                    J.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    e.setImageResource(R.drawable.ic_gender_choice_it)
                    L.setTextColorRes(R.color.color_5666CD)
                    L.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    h.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    N.setTextColorRes(R.color.color_5666CD)
                    N.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    j.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
                StringUtils.getString(R.string.female_to_male_string) -> {
                    s.isSelected = false
                    p.isSelected = false
                    n.isSelected = false
                    q.isSelected = true
                    t.isSelected = false

                    M.setTextColorRes(R.color.color_5666CD)
                    M.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    i.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    K.setTextColorRes(R.color.color_5666CD)
                    K.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    g.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    J.setTextColorRes(R.color.color_5666CD)
                    J.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    e.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    L.setTextColorRes(R.color.color_white)
                    L.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    h.setImageResource(R.drawable.ic_gender_choice_him)
                    N.setTextColorRes(R.color.color_5666CD)
                    N.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    j.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
                StringUtils.getString(R.string.male_to_female_string) -> {
                    s.isSelected = false
                    p.isSelected = false
                    n.isSelected = false
                    q.isSelected = false
                    t.isSelected = true

                    M.setTextColorRes(R.color.color_5666CD)
                    M.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    i.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    K.setTextColorRes(R.color.color_5666CD)
                    K.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    g.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    J.setTextColorRes(R.color.color_5666CD)
                    J.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    e.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    L.setTextColorRes(R.color.color_5666CD)
                    L.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    h.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    N.setTextColorRes(R.color.color_white)
                    N.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    j.setImageResource(R.drawable.ic_gender_choice_they)
                }
                else -> {
                    s.isSelected = false
                    p.isSelected = false
                    n.isSelected = false
                    q.isSelected = false
                    t.isSelected = false

                    M.setTextColorRes(R.color.color_5666CD)
                    M.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    i.setImageResource(R.drawable.ic_gender_choice_he_normal)
                    K.setTextColorRes(R.color.color_5666CD)
                    K.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    g.setImageResource(R.drawable.ic_gender_choice_she_normal)
                    J.setTextColorRes(R.color.color_5666CD)
                    J.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    e.setImageResource(R.drawable.ic_gender_choice_it_normal)
                    L.setTextColorRes(R.color.color_5666CD)
                    L.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    h.setImageResource(R.drawable.ic_gender_choice_him_normal)
                    N.setTextColorRes(R.color.color_5666CD)
                    N.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    j.setImageResource(R.drawable.ic_gender_choice_they_normal)
                }
            }
        }
    }
}
