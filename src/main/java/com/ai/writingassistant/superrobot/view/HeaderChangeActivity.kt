/*
 * Lets the user fill two image slots, submit them together through
 * HeaderChangeViewModel.submitImageChange, and keeps a history grid of past picks. Images can come
 * from the gallery, the camera or a tap on the history grid. mSelectedType decides which slot a
 * pick fills. Each slot keeps a display path (the file shown and uploaded), a source path and a
 * "width:height" string, and copies them into DataCache.selectedFaceChange1Info or
 * selectedFaceChange2Info so the choice is restored when the screen reopens. When mRequestData
 * emits an id, the price is deducted locally, WaitingImageActivity opens, and both images move to
 * the front of a history list that holds at most nine entries. That list is stored as JSON in
 * SPUtils under "headerChangeHistorys1".
 */
package com.ai.writingassistant.superrobot.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.ExifInterface
import android.os.Handler
import android.text.SpannableStringBuilder
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ConvertImageHistoryAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityHeaderChangeBinding
import com.ai.writingassistant.superrobot.model.ChoiceLineArtInfo
import com.ai.writingassistant.superrobot.model.main.UpdateInfo
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.viewmodel.HeaderChangeViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.HeaderChangeTipsPopupWindow
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.getPicSelectedPath
import com.selvenor.ext.statusBar
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.PathUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import engine.PickerImageEngine
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset

class HeaderChangeActivity : BaseMainActivity<ActivityHeaderChangeBinding, HeaderChangeViewModel>() {

    /**
     * Flipped on every press of the swap button p.
     */
    private var mIsChangeLocation = false
    /**
     * 0 sends picks and history taps to the first slot (mSelectedOldPath, mSelectedRealPath,
     * mScale1, views e and f). 1 sends them to the second slot (the "2" fields, views h and i).
     * Only the b and c click handlers change it.
     */
    var mSelectedType = 0
    /**
     * This is the source path of slot 0's pick. History entries compare it against their
     * localPath, so re-submitting the same picture replaces its old entry instead of adding a
     * duplicate.
     */
    var mSelectedRealPath = ""
    /**
     * This is the file slot 0 displays and uploads. For gallery picks, and for resized camera
     * shots, it is a copy in the app cache, not the source file. An empty string means the slot is
     * empty.
     */
    var mSelectedOldPath = ""
    var mSelectedRealPath2 = ""
    var mSelectedOldPath2 = ""
    /**
     * This ratio is sent with the submit. Picks, history taps and swaps keep it equal to mScale1,
     * so it always describes the current first slot.
     */
    var mScale = "1:1"
    var mScale1 = "1:1"
    var mScale2 = "1:1"
    var gson = Gson()
    /**
     * Coins deducted locally per successful submit. initView replaces the default 3 with the
     * parsed price label.
     */
    private var mUseCoin = 3

    /**
     * The adapter's data list is the single source for the history that gets serialized to
     * SPUtils.
     */
    lateinit var mAdapter: ConvertImageHistoryAdapter
    /**
     * Set to true by a history tap and back to false by a fresh camera or gallery pick.
     */
    var isChange = false
    override fun getLayoutId(): Int {
        return R.layout.activity_header_change
    }

    override fun initView() {
        // Cleared on entry so the field is only non-null after a successful submit in this visit,
        // which sets it to the first slot's file.
        DataCache.choiceCommitCropUri = null

        statusBar(this, R.color.transparent, true, R.color.bg_white)
        titleBinding.e.setImageResource(R.mipmap.his)
        titleBinding.m.throttleClicks {
            Internals.internalStartActivity(this, HistoryActivity::class.java, arrayOf())
        }
        dataBinding.q.setSelected(true)
        dataBinding.r.setSelected(false)
        dataBinding.e.setRadius(AdaptScreenUtils.pt2Px(22F))
        dataBinding.h.setRadius(AdaptScreenUtils.pt2Px(11F))
        dataBinding.f.setRadius(AdaptScreenUtils.pt2Px(22F))
        dataBinding.i.setRadius(AdaptScreenUtils.pt2Px(11F))
        dataBinding.q.setPadding(AdaptScreenUtils.pt2Px(4F), AdaptScreenUtils.pt2Px(4F), AdaptScreenUtils.pt2Px(4F), AdaptScreenUtils.pt2Px(4F))
        dataBinding.r.setPadding(AdaptScreenUtils.pt2Px(2F), AdaptScreenUtils.pt2Px(2F), AdaptScreenUtils.pt2Px(2F), AdaptScreenUtils.pt2Px(2F))
        dataBinding.v.setTextColorRes(R.color.font_black)
        dataBinding.v.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        dataBinding.d.makeVisible()
        dataBinding.g.makeGone()
        dataBinding.t.isNestedScrollingEnabled = false
        dataBinding.x.setTextColorRes(R.color.font_gray)
        dataBinding.x.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))


        // The history shows in a three-column grid inside a scroll parent, so the grid's own
        // nested scrolling is turned off above.
        dataBinding.t.layoutManager = GridLayoutManager(this, 3)
        dataBinding.t.removeAllAnimation()

        mAdapter = ConvertImageHistoryAdapter()
        mAdapter.type = 3
        dataBinding.t.adapter = mAdapter

        // An empty string means there is no saved history. In that case nothing is parsed and the
        // history section w stays hidden.
        var mCacheList = SPUtils.getInstance().getString("headerChangeHistorys1", "")
        if (mCacheList.isNotEmpty() && mCacheList.isNotEmpty() && mCacheList.length > 0) {
            var list = gson.fromJson<List<ChoiceLineArtInfo>>(SPUtils.getInstance().getString("headerChangeHistorys1"), object : TypeToken<List<ChoiceLineArtInfo>>() {}.type)
            // setList is queued with post, so the parsed list reaches the adapter only after the
            // RecyclerView setup in this method has finished.
            dataBinding.t.post {
                mAdapter.setList(list)
            }
            dataBinding.w.makeVisible()
        } else {
            dataBinding.w.makeGone()
        }

        // The tips dialog shows only on the first visit. The flag is written right after show, and
        // the dialog cannot be closed by touching outside or pressing back. Button s shows it
        // again on demand.
        if (!SPUtils.getInstance().getBoolean("headerChangeTips", false)) {
            val popupView: BasePopupView = XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(R.color.bg_white)
                .asCustom( HeaderChangeTipsPopupWindow(this))
            popupView.show()
            SPUtils.getInstance().put("headerChangeTips",true)
        }

        var config = SPUtils.getInstance().getString("config")
        // The price comes from the cached config JSON. If there is no config or no face_price, the
        // label shows "3". The local coin deduction after a submit uses the same price.
        dataBinding.u.text = Gson().fromJson(config, UpdateInfo::class.java)?.face_price ?: "3"
        // The label text is reused as the price. For example, a config face_price of "5" gives the
        // label "5" and mUseCoin 5. A missing config gives "3" and 3.
        mUseCoin = dataBinding.u.text.toString().toAllInt()

        // Restores slot 0 from the cache left by an earlier visit or a swap. A null scale becomes
        // "", which is then sent as mScale if the user submits without re-picking.
        if (DataCache.selectedFaceChange1Info != null) {
            var info = DataCache.selectedFaceChange1Info
            mSelectedOldPath = info?.imageUri ?: ""
            mSelectedRealPath = info?.localPath  ?: ""
            dataBinding.e.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath)))
            dataBinding.f.setImageResource(R.mipmap.face_picked_delete)
            dataBinding.e.setScaleType(ImageView.ScaleType.FIT_CENTER)
            mScale = info?.scale  ?: ""
            mScale1 = info?.scale  ?: ""
            dataBinding.p.makeVisible()
        }
        // Restores slot 1 in the same way. Only mScale2 is set, because mScale follows slot 0
        // alone.
        if (DataCache.selectedFaceChange2Info != null) {
            var info = DataCache.selectedFaceChange2Info
            mSelectedOldPath2 = info?.imageUri  ?: ""
            mSelectedRealPath2 = info?.localPath ?: ""
            dataBinding.h.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath2)))
            dataBinding.i.setImageResource(R.mipmap.delete)
            dataBinding.h.setScaleType(ImageView.ScaleType.FIT_CENTER)
            mScale2 = info?.scale  ?: ""
            dataBinding.p.makeVisible()
        }

        // A history tap fills the slot selected when the delayed block runs, 200 ms after the tap,
        // not when the tap happens. The tapped item is written straight into DataCache, so the
        // restore code above will see it next time.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            isChange = true
            Handler().postDelayed({
                when (mSelectedType) {
                    0 -> {
                        mSelectedOldPath = mAdapter.getItem(position).imageUri ?: ""
                        mSelectedRealPath = mAdapter.getItem(position).localPath ?: ""
                        dataBinding.e.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath)))
                        dataBinding.f.setImageResource(R.mipmap.face_picked_delete)
                        dataBinding.e.setScaleType(ImageView.ScaleType.FIT_CENTER)
                        mScale = mAdapter.getItem(position).scale ?: ""
                        mScale1 = mAdapter.getItem(position).scale ?: ""
                        DataCache.selectedFaceChange1Info = mAdapter.getItem(position)
                        dataBinding.p.makeVisible()
                    }
                    1 -> {
                        mSelectedOldPath2 = mAdapter.getItem(position).imageUri ?: ""
                        mSelectedRealPath2 = mAdapter.getItem(position).localPath ?: ""
                        dataBinding.h.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath2)))
                        dataBinding.i.setImageResource(R.mipmap.delete)
                        dataBinding.h.setScaleType(ImageView.ScaleType.FIT_CENTER)
                        mScale2 = mAdapter.getItem(position).scale ?: ""
                        DataCache.selectedFaceChange2Info = mAdapter.getItem(position)
                        dataBinding.p.makeVisible()
                    }
                }
                // History taps reset this flag to false, while the gallery and camera paths set it
                // to true before leaving the screen.
                DataCache.notPlayAfterAd = false
            }, 200)
        }


        // A non-null value is the id of the created job. A null value means no job id arrived, and
        // the else branch checks mRequestDataOb instead.
        viewModel.mRequestData.observe(this, Observer {
            if (it != null) {
                SPUtils.getInstance().put("lastId", it)
                // VIP users keep their coin count. For everyone else the count is stored as a
                // string and reduced by the price. For example, coin "20" with mUseCoin 3 becomes
                // "17". The "getUserInfo" event sent below can then refresh it.
                if (DataCache.cacheUserInfo.value?.vip != true) {
                    DataCache.cacheUserInfo.value?.coin = ((DataCache.cacheUserInfo.value?.coin.toAllInt() - mUseCoin).toString())
                }
                // The first slot's display file becomes the crop URI, and WaitingImageActivity is
                // opened with the job id and type "headerChange".
                DataCache.choiceCommitCropUri = UriUtils.file2Uri(File(mSelectedOldPath))
                EventBusUtil.sendEvent(MessageEvent("getUserInfo"))
                Internals.internalStartActivity(this, WaitingImageActivity::class.java, arrayOf("id" to it, "type" to "headerChange"))

                // Drop an existing history entry for the same image (or the oldest one when full) before adding it at the top
                var isHas = false
                // The second scan reuses position. It is only read when isHas is true again, and
                // isHas is reset before that scan.
                var position = -1
                mAdapter.data.forEachIndexed { index, it ->
                    if (mAdapter.getItem(index).localPath?.isNotEmpty() == true) {
                        if (!isHas && mAdapter.getItem(index).localPath == mSelectedRealPath) {
                            isHas = true
                            position = index
                        }
                    }
                }
                if (isHas) {
                    mAdapter.removeAt(position)
                } else {
                    if (mAdapter.itemCount >= 9) {
                        mAdapter.removeAt(8)
                    }
                }
                // The entry stores the display file as imageUri, so a later history tap shows the
                // same resized copy.
                mAdapter.addData(0, ChoiceLineArtInfo(mSelectedOldPath, localPath = mSelectedRealPath, scale = mScale1))
                isHas = false
                mAdapter.data.forEachIndexed { index, it ->
                    if (mAdapter.getItem(index).localPath?.isNotEmpty() == true) {
                        if (!isHas && mAdapter.getItem(index).localPath == mSelectedRealPath2) {
                            isHas = true
                            position = index
                        }
                    }
                }
                if (isHas) {
                    mAdapter.removeAt(position)
                } else {
                    if (mAdapter.itemCount >= 9) {
                        mAdapter.removeAt(8)
                    }
                }
                mAdapter.addData(0, ChoiceLineArtInfo(mSelectedOldPath2, localPath = mSelectedRealPath2, scale = mScale2))

                if (mAdapter.itemCount > 0) {
                    dataBinding.w.makeVisible()
                } else {
                    dataBinding.w.makeGone()
                }

                // The updated list is saved after both inserts, so the stored JSON matches what
                // the grid shows.
                var mCacheList = gson.toJson(mAdapter.data)
                SPUtils.getInstance().put("headerChangeHistorys1", mCacheList)

            } else {
                // With no id, a notice is shown only when mRequestDataOb holds a value. Its
                // confirm button opens the waiting screen for that id, using "" if the value has
                // since become null.
                if (viewModel.mRequestDataOb.value != null) {
                    // Touching outside does not close this notice, and it is destroyed on dismiss.
                    // Every callback is empty, and onBackPressed returns false.
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .setPopupCallback(object : XPopupCallback {
                            override fun onShow(popupView: BasePopupView?) {

                            }

                            override fun onDismiss(popupView: BasePopupView?) {

                            }

                            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                                return false
                            }

                            override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

                            }

                            override fun onClickOutside(popupView: BasePopupView?) {

                            }

                            override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {

                            }

                            override fun onCreated(popupView: BasePopupView?) {

                            }

                            override fun beforeShow(popupView: BasePopupView?) {

                            }

                            override fun beforeDismiss(popupView: BasePopupView?) {

                            }
                        })
                        .asCustom(
                            NotifyPopWindow(this@HeaderChangeActivity, getString(R.string.header_change_submitted), com.lxj.xpopup.interfaces.OnConfirmListener {
                                Internals.internalStartActivity(this@HeaderChangeActivity, WaitingImageActivity::class.java, arrayOf("id" to (viewModel.mRequestDataOb.value ?: ""), "type" to "headerChange"))
                            })
                        )
                        .show()
                }
            }
            // The loading popup is dismissed on every emission, whether it carries an id, null
            // with a notice, or null with nothing shown.
            loadingPop?.dismiss()
        })
    }

    /**
     * Built lazily on the first submit and reused on later submits, so only one loading window
     * ever exists.
     */
    private var loadingPop: LoadingPopWindow? = null
    @SuppressLint("SourceLockedOrientationActivity")
    override fun initClick() {
        super.initClick()
        // Makes slot 0 the target for picks. It swaps the bold or black styling, visibility,
        // selection state, padding and corner radii between the two tab sets. Empty slots get
        // placeholder images that depend on which slot is active.
        dataBinding.b.throttleClicks {
            ThinkUtil.postThink("android_artlab_facemerge_target")
            dataBinding.v.setTextColorRes(R.color.font_black)
            dataBinding.v.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            dataBinding.d.makeVisible()
            dataBinding.g.makeGone()
            dataBinding.x.setTextColorRes(R.color.font_gray)
            dataBinding.x.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            dataBinding.q.setSelected(true)
            dataBinding.r.setSelected(false)
            mSelectedType = 0
            dataBinding.q.setPadding(AdaptScreenUtils.pt2Px(4F), AdaptScreenUtils.pt2Px(4F), AdaptScreenUtils.pt2Px(4F), AdaptScreenUtils.pt2Px(4F))
            dataBinding.r.setPadding(AdaptScreenUtils.pt2Px(2F), AdaptScreenUtils.pt2Px(2F), AdaptScreenUtils.pt2Px(2F), AdaptScreenUtils.pt2Px(2F))
            dataBinding.e.setRadius(AdaptScreenUtils.pt2Px(22F))
            dataBinding.h.setRadius(AdaptScreenUtils.pt2Px(11F))
            dataBinding.f.setRadius(AdaptScreenUtils.pt2Px(22F))
            dataBinding.i.setRadius(AdaptScreenUtils.pt2Px(11F))

            if (mSelectedOldPath.isEmpty()) {
                dataBinding.e.setImageResource(R.mipmap.ic_place_holder_me)
            }
            if (mSelectedOldPath2.isEmpty()) {
                dataBinding.h.setImageResource(R.mipmap.ic_place_holderor_you_right)
            }

        }
        // This is the mirror of the b handler for slot 1. It uses slightly different radii (23 and
        // 10 instead of 22 and 11) and its own placeholder pair.
        dataBinding.c.throttleClicks {
            ThinkUtil.postThink("android_artlab_facemerge_source")
            dataBinding.x.setTextColorRes(R.color.font_black)
            dataBinding.x.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            dataBinding.g.makeVisible()
            dataBinding.d.makeGone()
            dataBinding.v.setTextColorRes(R.color.font_gray)
            dataBinding.v.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            dataBinding.q.setSelected(false)
            dataBinding.r.setSelected(true)
            mSelectedType = 1
            dataBinding.r.setPadding(AdaptScreenUtils.pt2Px(4F), AdaptScreenUtils.pt2Px(4F), AdaptScreenUtils.pt2Px(4F), AdaptScreenUtils.pt2Px(4F))
            dataBinding.q.setPadding(AdaptScreenUtils.pt2Px(2F), AdaptScreenUtils.pt2Px(2F), AdaptScreenUtils.pt2Px(2F), AdaptScreenUtils.pt2Px(2F))
            dataBinding.e.setRadius(AdaptScreenUtils.pt2Px(23F))
            dataBinding.h.setRadius(AdaptScreenUtils.pt2Px(10F))
            dataBinding.f.setRadius(AdaptScreenUtils.pt2Px(23F))
            dataBinding.i.setRadius(AdaptScreenUtils.pt2Px(10F))

            if (mSelectedOldPath.isEmpty()) {
                dataBinding.e.setImageResource(R.mipmap.ic_place_holder_you)
            }
            if (mSelectedOldPath2.isEmpty()) {
                dataBinding.h.setImageResource(R.mipmap.ic_place_holder_you_right)
            }
        }

        // Exchanges the display path, source path and scale between the two slots, using a
        // SpannableStringBuilder as the temporary copy. mScale then follows the new mScale1.
        // Example: slot 0 holds a.jpg at "1024:768" and slot 1 was never filled. After the swap,
        // slot 0 is empty with mScale "1:1" (slot 1's initial scale), and slot 1 holds a.jpg at
        // "1024:768".
        dataBinding.p.throttleClicks {
            var swapString1 = SpannableStringBuilder()
            swapString1.append(mSelectedOldPath2)
            mSelectedOldPath2 = mSelectedOldPath
            mSelectedOldPath = swapString1.toString()

            var swapString2 = SpannableStringBuilder()
            swapString2.append(mSelectedRealPath2)
            mSelectedRealPath2 = mSelectedRealPath
            mSelectedRealPath = swapString2.toString()

            var swapString3 = SpannableStringBuilder()
            swapString3.append(mScale2)
            mScale2 = mScale1
            mScale1 = swapString3.toString()

            mScale = mScale1

            // An emptied slot shows a placeholder and clears its DataCache entry. A filled slot
            // gets a fresh ChoiceLineArtInfo, so the cache always matches the swapped state.
            if (mSelectedOldPath.isEmpty()) {
                dataBinding.e.setScaleType(ImageView.ScaleType.CENTER)
                if (mSelectedType == 0) {
                    dataBinding.e.setImageResource(R.mipmap.ic_place_holder_me)
                } else {
                    dataBinding.e.setImageResource(R.mipmap.ic_place_holder_you)
                }
                dataBinding.f.setImageResource(R.color.colorAccent)
                DataCache.selectedFaceChange1Info = null
            } else {
                dataBinding.e.setScaleType(ImageView.ScaleType.FIT_CENTER)
                dataBinding.e.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath)))
                dataBinding.f.setImageResource(R.mipmap.face_picked_delete)
                DataCache.selectedFaceChange1Info = ChoiceLineArtInfo(mSelectedOldPath, localPath = mSelectedRealPath, scale = mScale1)
            }

            if (mSelectedOldPath2.isEmpty()) {
                dataBinding.h.setScaleType(ImageView.ScaleType.CENTER)
                if (mSelectedType == 1) {
                    dataBinding.h.setImageResource(R.mipmap.ic_place_holder_you_right)
                } else {
                    dataBinding.h.setImageResource(R.mipmap.ic_place_holderor_you_right)
                }
                dataBinding.i.setImageResource(R.color.colorAccent)
                DataCache.selectedFaceChange2Info = null
            } else {
                dataBinding.h.setScaleType(ImageView.ScaleType.FIT_CENTER)
                dataBinding.h.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath2)))
                dataBinding.i.setImageResource(R.mipmap.delete)
                DataCache.selectedFaceChange2Info = ChoiceLineArtInfo(mSelectedOldPath2, localPath = mSelectedRealPath2, scale = mScale2)
            }

            mIsChangeLocation = !mIsChangeLocation
        }
        // Shows the same non-dismissable tips dialog as the first visit, but does not touch the
        // "headerChangeTips" flag.
        dataBinding.s.throttleClicks {
            val popupView: BasePopupView = XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(R.color.bg_white)
                .asCustom( HeaderChangeTipsPopupWindow(this))
            popupView.show()
        }
        // The camera opens only after PopUtils grants camera and storage permission.
        dataBinding.m.throttleClicks {

            PopUtils.openCameraStoragePermission(this) {
                openCamera()
            }

        }
        // The gallery allows a single image and hides the in-gallery camera. Results arrive in
        // onResult below.
        dataBinding.l.throttleClicks {
            ThinkUtil.postThink("android_mirror_style_album")
            DataCache.notPlayAfterAd = true
            PopUtils.openPhotoPermission(this) {
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .setImageEngine(PickerImageEngine.create())
                    .setMaxSelectNum(1)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onCancel() {
                        }

                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // Only the first selected item at index 0 is used, which matches the
                            // single-selection mode set above.
                            var photoPath = result!![0].getPicSelectedPath()
                            val exif = ExifInterface(result[0].getPicSelectedPath())
                            // Only the three rotation tags map to a rotation angle. Every other
                            // orientation value, including mirrored ones, leaves degrees at 0.
                            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                            var degrees = 0
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> degrees = 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> degrees = 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> degrees = 270
                            }

                            var bm = ImageUtils.getBitmap(result[0].getPicSelectedPath())

                            when (mSelectedType) {
                                0 -> {
                                    // Slot 0 caps the longer side at 1024 and keeps the aspect
                                    // ratio using integer division. Example: 4000x3000 becomes
                                    // 1024 x (1024*3000/4000) = 1024x768. A square 2000x2000 falls
                                    // through both ternaries and becomes 1024x1024. Slot 1 uses a
                                    // cap of 3072 the same way.
                                    if (bm.width > 1024 || bm.height > 1024) {
                                        bm = ImageUtils.compressByScale(bm, if (bm.width > bm.height) 1024 else 1024 * bm.width / bm.height, if (bm.height > bm.width) 1024 else 1024 * bm.height / bm.width)
                                    }
                                }
                                1 -> {
                                    if (bm.width > 3072 || bm.height > 3072) {
                                        bm = ImageUtils.compressByScale(bm, if (bm.width > bm.height) 3072 else 3072 * bm.width / bm.height, if (bm.height > bm.width) 3072 else 3072 * bm.height / bm.width)
                                    }
                                }
                            }

                            // Rotation runs after scaling. For 90 or 270 degrees the final
                            // bitmap's width and height are swapped, so 1024x768 is saved as
                            // 768x1024, and the scale string below uses the rotated size.
                            if (degrees != 0) {
                                val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
                                bm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
                            }
                            // The gallery path always writes a new JPEG to the app cache, named
                            // from the current epoch seconds. The cache copy becomes the display
                            // path, while the source path stays the picker's file.
                            photoPath = PathUtils.getInternalAppCachePath() + "/COM_" + (LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(8))) + ".jpg"
                            ImageUtils.save(bm, photoPath, Bitmap.CompressFormat.JPEG)
                            isChange = false
                            dataBinding.w.makeVisible()
                            // The adapter is not changed here, so this only writes the current
                            // history list back to SPUtils.
                            var mCacheList = gson.toJson(mAdapter.data)
                            SPUtils.getInstance().put("headerChangeHistorys1", mCacheList)

                            when (mSelectedType) {
                                0 -> {
                                    mSelectedOldPath = photoPath
                                    mSelectedRealPath = result[0].getPicSelectedPath()
                                    dataBinding.e.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath)))
                                    dataBinding.f.setImageResource(R.mipmap.face_picked_delete)
                                    dataBinding.e.setScaleType(ImageView.ScaleType.FIT_CENTER)
                                    // The scale records the final saved bitmap's size, for example
                                    // "768:1024" after a 90-degree rotation.
                                    mScale = bm.width.toString() + ":" + bm.height
                                    mScale1 = bm.width.toString() + ":" + bm.height
                                    DataCache.selectedFaceChange1Info = ChoiceLineArtInfo(mSelectedOldPath, localPath = mSelectedRealPath, scale = mScale1)
                                    dataBinding.p.makeVisible()

                                }
                                1 -> {
                                    mSelectedOldPath2 = photoPath
                                    mSelectedRealPath2 = result[0].getPicSelectedPath()
                                    dataBinding.h.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath2)))
                                    dataBinding.i.setImageResource(R.mipmap.delete)
                                    dataBinding.h.setScaleType(ImageView.ScaleType.FIT_CENTER)
                                    mScale2 = bm.width.toString() + ":" + bm.height
                                    DataCache.selectedFaceChange2Info = ChoiceLineArtInfo(mSelectedOldPath2, localPath = mSelectedRealPath2, scale = mScale2)
                                    dataBinding.p.makeVisible()

                                }
                            }
                        }
                    })
            }
        }
        // Submitting needs both display paths to be non-empty. It uploads slot 0's file, then slot
        // 1's file, with mScale. The loading popup stays up until the mRequestData observer
        // dismisses it.
        dataBinding.n.throttleClicks {
            if (mSelectedOldPath.isNotEmpty() && mSelectedOldPath2.isNotEmpty()) {
                if(loadingPop == null){
                    loadingPop = XPopup
                        .Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .isLightNavigationBar(true)
                        .asCustom(LoadingPopWindow(this, "") ) as LoadingPopWindow?
                }
                loadingPop?.show()
                viewModel.submitImageChange(File(mSelectedOldPath), File(mSelectedOldPath2), mScale)
            } else {
                "Please Choice Image".toast()
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun openCamera() {
        ThinkUtil.postThink("android_mirror_style_camera")
        // Set before leaving for the camera, like the gallery path, whereas a history tap resets
        // it to false.
        DataCache.notPlayAfterAd = true
        PictureSelector
            .create(this)
            .openCamera(SelectMimeType.ofImage())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    var photoPath = result!![0].getPicSelectedPath()

                    var bm = ImageUtils.getBitmap(result[0].getPicSelectedPath())
                    var isResize = false
                    when (mSelectedType) {
                        0 -> {
                            if (bm.width > 1024 || bm.height > 1024) {
                                bm = ImageUtils.compressByScale(bm, if (bm.width > bm.height) 1024 else 1024 * bm.width / bm.height, if (bm.height > bm.width) 1024 else 1024 * bm.height / bm.width)
                                isResize = true
                            }
                        }
                        1 -> {
                            if (bm.width > 3072 || bm.height > 3072) {
                                bm = ImageUtils.compressByScale(bm, if (bm.width > bm.height) 3072 else 3072 * bm.width / bm.height, if (bm.height > bm.width) 3072 else 3072 * bm.height / bm.width)
                                isResize = true
                            }
                        }
                    }

                    // isResize is true only when a cap was applied. Without it, photoPath keeps
                    // the picker's path and nothing is written.
                    if (isResize) {
                        photoPath = PathUtils.getInternalAppCachePath() + "/COM_" + (LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(8))) + ".jpg"
                        ImageUtils.save(bm, photoPath, Bitmap.CompressFormat.JPEG)
                    }

                    isChange = false
                    dataBinding.w.makeVisible()
                    var mCacheList = gson.toJson(mAdapter.data)
                    SPUtils.getInstance().put("headerChangeHistorys1", mCacheList)

                    when (mSelectedType) {
                        0 -> {
                            mSelectedOldPath = photoPath
                            mSelectedRealPath = result[0].getPicSelectedPath()
                            dataBinding.e.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath)))
                            dataBinding.f.setImageResource(R.mipmap.face_picked_delete)
                            dataBinding.e.setScaleType(ImageView.ScaleType.FIT_CENTER)
                            // The scale uses the possibly resized bitmap. For example, a 4032x3024
                            // shot in slot 0 gives "1024:768".
                            mScale = bm.width.toString() + ":" + bm.height
                            mScale1 = bm.width.toString() + ":" + bm.height

                            DataCache.selectedFaceChange1Info = ChoiceLineArtInfo(mSelectedOldPath, localPath = mSelectedRealPath, scale = mScale1)
                            dataBinding.p.makeVisible()

                        }
                        1 -> {
                            mSelectedOldPath2 = photoPath
                            mSelectedRealPath2 = result[0].getPicSelectedPath()
                            dataBinding.h.setImageBitmap(ImageUtils.getBitmap(File(mSelectedOldPath2)))
                            dataBinding.i.setImageResource(R.mipmap.delete)
                            dataBinding.h.setScaleType(ImageView.ScaleType.FIT_CENTER)
                            mScale2 = bm.width.toString() + ":" + bm.height

                            DataCache.selectedFaceChange2Info = ChoiceLineArtInfo(mSelectedOldPath2, localPath = mSelectedRealPath2, scale = mScale2)
                            dataBinding.p.makeVisible()
                        }
                    }
                }
            })
    }
}
