/*
 * Drives the chat-settings screen, the own-character editor and the crop screen under Robolectric,
 * and checks both the widgets and what the local server and SPUtils recorded. setUp starts the
 * server on the port of the app's server_url and gives the device a new ANDROID_ID. It also clears
 * the cached user and SPUtils, and subscribes a listener that records every MessageEvent. Most
 * tests first log in as a new guest through MainActivity and then open the screen under test with
 * a built intent. Helpers space taps past click throttles, advance the main looper until a check
 * holds, and feed drags, photos and album picks into the screens. Tests then read the results back
 * as the latest event of a code, the latest toast, or server rows.
 */
package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.view.fragment.NewImageHistoryFragment
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import androidx.recyclerview.widget.RecyclerView
import com.selvenor.utils.EventBusUtil
import java.net.URL
import com.selvenor.data.protocol.MessageEvent
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.ImageApi
import stubserver.StubServer
import stubserver.Pictures
import stubserver.RoleState
import stubserver.StubState
import stubserver.StubUser

/**
 * The role settings and own-character jobs through the real screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FileImageDecoderShadow::class])
class RoleSetupJobsTest {

    /**
     * Set again in every setUp; lateinit, so any use before setUp throws.
     */
    private lateinit var server: StubState
    /**
     * Every controller built by open(); tearDown destroys them all so no activity outlives its
     * test.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Every MessageEvent posted while the listener is registered, in posting order; event() takes
     * the latest of a code, and the crop test clears the list between its two halves.
     */
    private val events = mutableListOf<MessageEvent<Any?>>()
    private val listener = object {
        @Subscribe
        fun on(event: MessageEvent<Any?>) { events.add(event) }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The server listens on the port of the URL the app itself calls, so the app's real
        // network code reaches it unchanged.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        // A new ANDROID_ID per test makes the device-based guest login create a new user each
        // time.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        // Without this, startGuest's wait could be met at once by a user left from an earlier
        // test.
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        // Registered before any screen opens, so no event a screen posts at start is missed.
        EventBus.getDefault().register(listener)
        // Each test's server numbers its pictures from the start again: Glide must not answer from an earlier test's cache.
        Glide.tearDown()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
        // Destroys activities in the order they were opened.
        controllers.forEach { it.destroy() }
    }

    /**
     * setup() runs the activity through create, start and resume, so its views and bindings are
     * ready on return.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** Runs the main looper (its clock too) until check() holds, for at most 5 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        // Each round advances the looper clock 50 ms so delayed tasks run, then sleeps 50 ms of
        // real time so background work such as network calls can finish; 100 rounds bound the
        // wait.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; a second tap on a view within 800 ms would be dropped. */
    private fun tap(view: View) {
        // The wait is real time, not looper time; idle() afterwards runs whatever the click
        // posted.
        Thread.sleep(850)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * With no toast, the safe call yields null and toString() turns it into "null", so comparisons
     * fail rather than throw.
     */
    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** Logs in as a guest of this device the way the launcher does; returns the user. */
    private fun startGuest(): StubUser {
        SPUtils.getInstance().put("showAddAccount", false)
        open(MainActivity::class.java)
        // Login ends when the app caches the user; the server's record for that user id is then
        // looked up, and each !! fails the test if a step left null.
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
        return server.user(DataCache.cacheUserInfo.value!!.user_id!!)!!
    }

    /** Drags a slider's thumb to the given share of its track (0 = start, 1 = end) and lets go. */
    private fun drag(slider: View, share: Float) {
        // Touches land at mid-height; x is width times share, so share 1 hits the far end and 0.2
        // hits a fifth of the way.
        val y = slider.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same point with no move in between, both stamped at time 0.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.width * share, y, 0))
        }
    }

    /**
     * Null when no event of that code has been seen.
     */
    private fun event(code: String) = events.lastOrNull { it.code == code }

    /** A picture as the album or camera gives it. */
    private fun photo(width: Int, height: Int): File {
        // nanoTime in the name keeps every photo in a separate file.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo${System.nanoTime()}.png")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 120, 200)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * inJustDecodeBounds reads only the header's width and height, with no bitmap decoded; only
     * file uris work, since just uri.path is used.
     */
    private fun size(uri: Uri): Pair<Int, Int> =
        BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(uri.path, it) }
            .let { it.outWidth to it.outHeight }

    @Test
    fun chatSettingsPreviewTheExtraCoinsAndSaveOnTheServerAndInSp() {
        val me = startGuest()
        // The config is fetched through the app's own repository and handed over as "info", as the
        // screen's caller would.
        val info = runBlocking { AIWritingRepository.getInstance().getChatRoleConfig() }.data!!
        val screen = open(RoleChatNumberSetActivity::class.java, Intent().putExtra("info", info))
        val b = screen.dataBinding
        // Both coin labels read "0" before any slider moves.
        assertEquals("0" to "0", b.tvResponseCoin.text.toString() to b.tvPastCoin.text.toString())
        drag(b.niftySlider, 1f)
        drag(b.niftyPastSlider, 1f)
        // (2000 - 800) * 1 / 200 and (20 - 6) * 1 / 2 at the seed's prices
        assertEquals("6" to "7", b.tvResponseCoin.text.toString() to b.tvPastCoin.text.toString())

        b.editRoleDesInput.setText("Robin")
        // With a name and only this first choice the button stays off; all three must be set
        // before Next turns on.
        tap(b.llFemale)
        assertFalse(b.cardNext.isEnabled)
        tap(b.llYourMale)
        assertTrue(b.cardNext.isEnabled)
        b.editRoleDesInput.setText("")
        assertFalse(b.cardNext.isEnabled)
        b.editRoleDesInput.setText("Robin")
        assertTrue(b.cardNext.isEnabled)
        tap(b.cardNext)
        // The app toasts "Succeeded" once the server accepts the save.
        assertTrue(waitFor { lastToast() == "Succeeded" })

        val prefs = RoleState.of(server).prefs(me)
        // 2000 and 20 are the values at the slider ends, reached by the drags to share 1.
        assertEquals(listOf<Any>(2000, 20, "Robin", "Female", "Male"), listOf(prefs.response, prefs.pastCount, prefs.nickname, prefs.preference, prefs.gender))
        val saved = Gson().fromJson(SPUtils.getInstance().getString("chatRoleConfig"), ChatRoleConfigInfo::class.java)
        assertEquals(listOf<Any>(2000, 20, "Robin", "Female", "Male"), listOf(saved.user_character_response, saved.user_character_past_count,
            saved.user_character_nickname, saved.user_character_preference, saved.user_gender))
        // The save posts both a reply-config event carrying the saved ChatRoleConfigInfo and a
        // preference event.
        assertTrue(event("changeReplyConfig")!!.data is ChatRoleConfigInfo && event("changeReplyPreferenceConfig") != null)
        // After a save, Next is off again until something changes.
        assertFalse(b.cardNext.isEnabled)
    }

    @Test
    fun aChangedPreferenceIsAnnouncedOnceAndASaveOfTheNameAloneAnnouncesNone() {
        startGuest()
        val info = runBlocking { AIWritingRepository.getInstance().getChatRoleConfig() }.data!!
        val screen = open(RoleChatNumberSetActivity::class.java, Intent().putExtra("info", info))
        val b = screen.dataBinding
        b.editRoleDesInput.setText("Robin")
        tap(b.llFemale)
        tap(b.llYourMale)
        tap(b.cardNext)
        assertTrue(waitFor { lastToast() == "Succeeded" })
        // Cleared so the second wait cannot be met by the first save's toast.
        ShadowToast.reset()
        b.editRoleDesInput.setText("Robin Hood")
        tap(b.cardNext)
        assertTrue(waitFor { lastToast() == "Succeeded" })
        assertEquals(1, events.count { it.code == "changeReplyPreferenceConfig" })
    }

    /** Opens the character screen as "My roles" does: an empty bean makes a new character. */
    private fun characterScreen(bean: ChatRoleConfigInfo.CharacterBean = ChatRoleConfigInfo.CharacterBean()) =
        open(RoleChartSetActivity::class.java, Intent().putExtra("info", bean))

    /** The crop screen the last tap opened, cropped as shown and confirmed. */
    private fun cropOpenedBy(from: Activity, type: Int) {
        // nextStartedActivity pops the intent the screen started; Robolectric does not run it, so
        // the crop screen is built from it by hand.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(ChartRoleCropActivity::class.java.name, intent.component!!.className)
        // Type 0 is the body crop and 1 the avatar crop; the -1 default makes a missing extra
        // fail.
        assertEquals(type, intent.getIntExtra("type", -1))
        val crop = open(ChartRoleCropActivity::class.java, intent)
        // The image view to wait on depends on the crop type; confirming before the picture loads
        // would leave nothing to crop.
        assertTrue(waitFor { (if (type == 0) crop.dataBinding.ivRole else crop.dataBinding.ivRoleHeader).drawable != null })
        tap(crop.dataBinding.cardNext)
        assertTrue(waitFor { crop.isFinishing })
    }

    /** The selector drops a call within 600 ms of its last one; its time stays from earlier tests, the clock does not. */
    private fun resetSelectorClickGuard() =
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)

    /** Picks the photo in the album the chooser opened (the selector hands it to the listener it was given). */
    private fun pickInAlbum(screen: RoleChartSetActivity, photo: File) {
        // The chooser's album card is found in the character screen's own view tree.
        tap(screen.dataBinding.u)
        tap(screen.findViewById(R.id.card_album))
        // The picture selector's activity is only checked as started; its answer is delivered by
        // calling the result listener it holds directly.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
    }

    /** Taps the tone with that label in a tone list. */
    private fun tapTone(list: RecyclerView, tone: String) {
        // Without a measure and layout the RecyclerView has no child rows; first() throws if no
        // laid-out row carries that label.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 300, list.measuredHeight)
        val item = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_content) }.first { it.text == tone }
        tap(item)
    }

    @Test
    fun createACharacterWithAnAlbumPhotoAndAnAvatarFromItAndFindItInMyRoles() {
        val me = startGuest()
        // Granting the image-read permission keeps the album path from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        resetSelectorClickGuard()
        val screen = characterScreen()
        val b = screen.dataBinding
        tap(b.p)
        pickInAlbum(screen, photo(900, 1400))
        // A body crop (type 0) also posts finishCropRole1, as the crop test shows.
        cropOpenedBy(screen, 0)
        assertTrue(waitFor { event("finishCropRole1") != null })
        assertEquals(View.VISIBLE to View.GONE, b.r.visibility to b.u.visibility)
        tap(b.C)
        // The avatar crop's finishCropRole carries the cropped file, kept to compare byte for byte
        // with what the server later serves.
        cropOpenedBy(screen, 1)
        val avatar = File((event("finishCropRole")!!.data as Uri).path!!)

        b.d.setText("Mira")
        tapTone(b.F, "Gentle")
        tapTone(b.G, "Humor")
        drag(b.y, 0.2f)
        // The age is read from its label after the drag; the later check age > 16 shows the drag
        // moved it above the starting 16.
        val age = b.I.text.toString().toInt()
        b.c.setText("A lighthouse keeper who collects sailors' stories.")
        tap(b.o)
        // A successful save finishes the screen.
        assertTrue(waitFor { screen.isFinishing })

        // addMyRoleSuccess carries the created bean with the id the server gave it.
        val made = (event("addMyRoleSuccess")!!.data as ChatRoleConfigInfo.CharacterBean)
        val role = RoleState.of(server).role(made.id)!!
        assertEquals(listOf<Any>(me.id, "Mira", "Female", age, "Gentle", "Humor"), listOf(role.userId, role.name, role.gender, role.age, role.tone, role.storyTone))
        assertTrue(age > 16)
        val mine = runBlocking { AIWritingRepository.getInstance().getChatRoleList("1") }.data!!
        assertEquals(listOf("Mira"), mine.map { it.name })
        // The served header must equal the cropped avatar exactly, so the image is stored without
        // re-encoding.
        assertArrayEquals(avatar.readBytes(), URL(mine[0].header).readBytes())
        assertTrue(URL(mine[0].img).readBytes().isNotEmpty())
    }

    @Test
    fun aCameraShotIsCroppedForTheCharacter() {
        startGuest()
        // The app's MediaStore calls reach this provider, and the test later writes the shot into
        // the single file it recorded.
        val album = Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A camera app on the device.
        val camera = ComponentName("test.camera", "test.camera.Camera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        // Without an activity that answers ACTION_IMAGE_CAPTURE in the DEFAULT category, the
        // implicit camera intent would not resolve.
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        resetSelectorClickGuard()
        val screen = characterScreen()
        tap(screen.dataBinding.u)
        tap(screen.findViewById(R.id.card_camera))
        val shot = shadowOf(screen).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
        // The camera app writes its picture where the intent tells it and answers OK.
        photo(900, 1400).copyTo(album.saved.single(), overwrite = true)
        // The answer is RESULT_OK with an empty intent, so the app must read the picture from the
        // file it named.
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, Intent())
        assertTrue(waitFor { shadowOf(screen).peekNextStartedActivity() != null })
        // peek leaves the crop intent for cropOpenedBy to pop; the "path" file still holds the
        // full 900x1400 picture.
        assertEquals(900 to 1400, size(Uri.fromFile(File(shadowOf(screen).peekNextStartedActivity().getStringExtra("path")!!))))
        cropOpenedBy(screen, 0)
        assertTrue(waitFor { event("finishCropRole1") != null })
        assertEquals(View.VISIBLE to View.GONE, screen.dataBinding.r.visibility to screen.dataBinding.u.visibility)
    }

    @Test
    fun aPictureChosenInTheAppGalleryIsDownloadedAndCroppedForTheCharacter() {
        val me = startGuest()
        // The image is stored on the server as one of this user's generated pictures, so the
        // in-app gallery lists it.
        ImageApi.images(server).addImage(me, 1, photo(360, 640).readBytes())
        val screen = characterScreen()
        tap(screen.dataBinding.u)
        tap(screen.findViewById(R.id.card_history))
        val history = open(HistoryActivity::class.java, shadowOf(screen).nextStartedActivity)
        val tab = history.supportFragmentManager.findFragmentByTag("tab0") as NewImageHistoryFragment
        // The gallery tab loads the server's single picture.
        assertTrue(waitFor { tab.mAdapter.itemCount == 1 })
        val grid = tab.dataBinding.recyclerView
        // An exact 1080x2000 layout makes the grid create the holder for position 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 2000)
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.card_root))
        tap(history.dataBinding.tvChoice)
        assertTrue(history.isFinishing && event("choiceRoleImageHis") != null)
        // The choice is passed on as the picture's URL in DataCache, along with a
        // choiceRoleImageHis event.
        assertEquals(tab.mAdapter.data[0].result!![0].url, DataCache.imageRoleChoiceImage.value)
        assertTrue(waitFor { shadowOf(screen).peekNextStartedActivity() != null })
        // The downloaded file handed to the crop keeps the source's 360x640.
        assertEquals(360 to 640, size(Uri.fromFile(File(shadowOf(screen).peekNextStartedActivity().getStringExtra("path")!!))))
        // The choice flag is cleared once the pick has been handled.
        assertFalse(DataCache.mIsRoleChoice)
        cropOpenedBy(screen, 0)
        assertTrue(waitFor { event("finishCropRole1") != null })
        assertEquals(View.VISIBLE, screen.dataBinding.r.visibility)
    }

    @Test
    fun editingMyCharacterShowsItAndSavesTheChangesKeepingItsPictures() {
        val me = startGuest()
        val roles = RoleState.of(server)
        // The role is written straight into server state, pictures included, so the screen must
        // show what the server holds.
        val role = roles.addRole(me.id).apply {
            name = "Theo"; gender = "Male"; age = 12; desc = "A night baker."; tone = "Shy"; storyTone = "Tease"
            img = Pictures.store("theo.png", photo(90, 160).readBytes()); header = Pictures.store("theo_head.png", photo(40, 40).readBytes())
        }
        val bean = runBlocking { AIWritingRepository.getInstance().getChatRoleList("1") }.data!!.single()
        val screen = characterScreen(bean)
        val b = screen.dataBinding
        // The stored age is 12, yet the label shows "16".
        assertEquals(listOf("Theo", "A night baker.", "16"), listOf(b.d.text.toString(), b.c.text.toString(), b.I.text.toString()))
        assertTrue(b.s.isSelected && b.r.visibility == View.VISIBLE)
        b.d.setText("Theo the Baker")
        tap(b.o)
        assertTrue(waitFor { screen.isFinishing })
        // Saving writes the shown 16, replacing the stored 12; the tones stay as they were.
        assertEquals(listOf<Any>("Theo the Baker", 16, "Shy", "Tease"), listOf(role.name, role.age, role.tone, role.storyTone))
        assertTrue(role.img.endsWith("theo.png") && role.header.endsWith("theo_head.png"))
        // Still one role for this user, so editing updated it rather than adding another.
        assertEquals(1, roles.roles.count { it.userId == me.id })
    }

    @Test
    fun saveAsksForEachMissingFieldInTheCodesOrderAndTheServerRefusesABlankDescription() {
        startGuest()
        val screen = characterScreen()
        val b = screen.dataBinding
        assertEquals("16", b.I.text.toString())
        // Each entry pairs the toast a save should show with the step that fills that field.
        val steps = listOf<Pair<String, () -> Unit>>(
            "Please add your character gender" to { tap(b.t) },
            "Please add your character photo" to {
                val photo = Uri.fromFile(photo(90, 160))
                // The crop screen's two events are posted by hand with one file, as a finished
                // crop would post them.
                EventBusUtil.sendEvent(MessageEvent<Any>("finishCropRole").apply { msg = "0"; data = photo })
                EventBusUtil.sendEvent(MessageEvent<Any>("finishCropRole1").apply { msg = "3"; data = photo })
            },
            "Please add your character name" to { b.d.setText("Ada") },
            "Please add your character dialogue tone" to { tapTone(b.F, "Stern") },
            "Please add your character story tone" to { tapTone(b.G, "Confident") },
            "Please add your character description" to { b.c.setText("   ") }
        )
        // Each save reports only the first missing field; filling it lets the next save report the
        // next one.
        for ((message, fill) in steps) {
            tap(b.o)
            assertEquals(message, lastToast())
            fill()
        }
        ShadowToast.reset()
        tap(b.o)
        // Whitespace passes the screen's own checks but comes back with the description prompt
        // after the server call; the screen stays open and no role is stored for any user.
        assertTrue(waitFor { lastToast() == "Please add your character description" })
        assertFalse(screen.isFinishing)
        assertTrue(RoleState.of(server).roles.none { it.userId > 0 })
    }

    @Test
    fun cropCutsTheBodyAt9To16WithASquareHeadAndTheAvatarAt1To1() {
        val source = photo(900, 1200)
        // No login is needed, as the crop screen gets its path and type straight from the intent.
        val body = open(ChartRoleCropActivity::class.java, Intent().putExtra("path", source.path).putExtra("type", 0))
        assertTrue(waitFor { body.dataBinding.ivRole.drawable != null })
        assertEquals(View.GONE, body.dataBinding.ivRoleHeader.visibility)
        tap(body.dataBinding.cardNext)
        assertTrue(waitFor { event("finishCropRole1") != null })
        val (w, h) = size(event("finishCropRole")!!.data as Uri)
        // Body crops come out at 9:16 within 0.01, for example 675x1200 from this 900x1200 source.
        assertEquals(9f / 16f, w.toFloat() / h, 0.01f)
        assertEquals("0", event("finishCropRole")!!.msg)
        val (hw, hh) = size(event("finishCropRole1")!!.data as Uri)
        assertEquals(hw, hh)
        assertTrue(body.isFinishing)

        // Cleared so the avatar half sees only its own events.
        events.clear()
        val head = open(ChartRoleCropActivity::class.java, Intent().putExtra("path", source.path).putExtra("type", 1))
        assertTrue(waitFor { head.dataBinding.ivRoleHeader.drawable != null })
        tap(head.dataBinding.cardNext)
        assertTrue(waitFor { head.isFinishing })
        assertEquals("1", event("finishCropRole")!!.msg)
        val (aw, ah) = size(event("finishCropRole")!!.data as Uri)
        assertEquals(aw, ah)
        // An avatar crop posts no finishCropRole1.
        assertEquals(null, event("finishCropRole1"))
    }
}
