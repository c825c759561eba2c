/*
 * Drives the Art Lab features through the real screens under Robolectric against the StubServer:
 * the launcher tab and its animated cards, face swap, the mirror, line-art and redraw tools, and
 * the waiting screen. setUp clears the caches and preferences, sets showAddAccount to false so the
 * launcher opens no account offer, grants media and camera permissions and resets the picker's
 * static click clock. artLab() opens the launcher on the tab and waits for its configs in the
 * preferences. row(), photo() and pick() then start a tool from a list row and hand it a saved
 * JPEG through PictureSelector's result listener. Charges and results are checked on the server
 * side through me(), the server user for the stored token, and ImageApi's history. Unlike the
 * account tests, waitFor advances the looper clock, so the app's delayed polls run.
 */
package com.ai.writingassistant.superrobot.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ArtLabFragmentAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.ChoiceLineArtInfo
import com.ai.writingassistant.superrobot.model.main.OptionInfo
import com.ai.writingassistant.superrobot.model.main.RecommendImageInfo
import com.ai.writingassistant.superrobot.view.fragment.ArtLabFragment
import com.ai.writingassistant.superrobot.view.fragment.MirrorFragment
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.selvenor.widget.DrawableImageSpan
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.libpag.PAGView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.ImageApi
import stubserver.StubServer
import stubserver.StubState
import stubserver.StubUser

/**
 * The Art Lab jobs through the real screens (launcher tab, face swap, the tools, the waiting
 * screen), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ArtLabJobsTest {

    /**
     * Server state for the test; the face-price test replaces it by starting the server again with
     * another seed.
     */
    private lateinit var server: StubState
    /**
     * Every activity built in a test, destroyed in tearDown.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Port taken from the app's server_url resource, so the app's requests reach this server.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        DataCache.cacheUserInfo.value = null
        DataCache.selectedFaceChange1Info = null
        DataCache.selectedFaceChange2Info = null
        SPUtils.getInstance().clear()
        // Without this the launcher would first start the account offer screen, as the account
        // tests show.
        SPUtils.getInstance().put("showAddAccount", false)
        // The picker's guard against double opens is static: it would still hold the clock of the last test
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // Granted up front so opening the album meets no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
        // Clears the seed path a test may have set, so later tests start the server on its default
        // seed.
        System.clearProperty("stubserver.seed")
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** Runs the main looper (its clock going with the real one, for the polls) until check() holds, for at most 5 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            // idleFor moves the looper's clock by 50 ms each round, so posted delays and polling
            // intervals in the app come due; this totals about 5 s of looper and real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; a second tap on a view within 800 ms would be dropped, as would a toast within 300 ms. */
    private fun tap(view: View) {
        Thread.sleep(850)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** The launcher on the Art Lab tab, once the user and the tab's configs have arrived. */
    private fun artLab(): Pair<MainActivity, ArtLabFragment> {
        val main = open(MainActivity::class.java)
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
        // Selecting the bottom navigation item shows the tab; single() fails unless exactly one
        // ArtLabFragment is attached.
        main.dataBinding.bottomNavigation.selectedItemId = R.id.nav_art_lab
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ArtLabFragment>().single()
        // SPUtils returns an empty string for a missing key, so the wait lasts until all four
        // configs have been stored.
        assertTrue(waitFor { listOf("ConvertLab", "LineArt", "ReDrawArt", "config").all { SPUtils.getInstance().getString(it).isNotEmpty() } })
        return main to tab
    }

    /**
     * !! throws if no token is stored or the server does not know it.
     */
    private fun me(): StubUser = server.tokens[SPUtils.getInstance().getString("token")]!!

    /** Taps row i of the Art Lab list and returns the screen it starts. */
    private fun row(main: MainActivity, tab: ArtLabFragment, i: Int): Intent {
        // A view holder exists only for a laid-out row, so the list is scrolled and laid out
        // before findViewHolderForAdapterPosition.
        tab.dataBinding.q.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idle()
        tap(tab.dataBinding.q.findViewHolderForAdapterPosition(i)!!.itemView)
        // nextStartedActivity takes the intent off the queue, so each call of row sees only its
        // own start.
        return shadowOf(main).nextStartedActivity
    }

    /** A picture in the app's cache, as the album would hand it over. */
    private fun photo(name: String, color: Int, width: Int = 60, height: Int = 40): String {
        // Saved in the app's cache dir; the default 60x40 size is what makes the 60:40 ratios seen
        // later.
        val path = File(app.cacheDir, "$name.jpg").path
        ImageUtils.save(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }, path, Bitmap.CompressFormat.JPEG)
        return path
    }

    /** Taps an album button and picks the picture in the album (PictureSelector's result listener). */
    private fun pick(album: View, path: String) {
        // The picker ignores an open within 600 ms (of the looper's clock) of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        tap(album)
        // The album screen itself is never run; the test only checks that it was started.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(album.context as Activity).nextStartedActivity.component!!.className)
        // Calling the configured result listener directly delivers the picture as if chosen in the
        // album.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(path, "image/jpeg")))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a view as tap() does, but without running the main looper. */
    private fun click(view: View) {
        // Leaving the looper idle lets tests inspect a card right after several clicks, before any
        // posted work runs.
        Thread.sleep(850)
        view.performClick()
    }

    /** Counts the plays that start on a card's animation from now on. */
    private fun plays(view: PAGView): () -> Int {
        // The counter lives in the closure, so the returned function reads the current count at
        // each call.
        var n = 0
        view.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) { n++ }
            override fun onAnimationEnd(view: PAGView?) {}
            override fun onAnimationCancel(view: PAGView?) {}
            override fun onAnimationRepeat(view: PAGView?) {}
            override fun onAnimationUpdate(view: PAGView?) {}
        })
        return { n }
    }

    /** The Art Lab tab once its cards have started playing: the first play starts 200 ms after the configs. */
    private fun playingCards(): Pair<ArtLabFragment, ArtLabFragmentAdapter> {
        val (_, tab) = artLab()
        // 300 ms of looper time passes the 200 ms delay, so the first play has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return tab to tab.dataBinding.q.adapter as ArtLabFragmentAdapter
    }

    @Test
    fun faceSwapTakesTheConfigPriceAndItsResultArrivesInTheWaitingScreenAndTheHistory() {
        // A face price other than the 3 the screen once cut by itself
        val seeds = File(System.getProperty("java.io.tmpdir"), "artlab-seed-" + System.nanoTime()).apply { mkdirs() }
        File("stubs/stubserver").listFiles { f -> f.name.endsWith(".json") }!!.forEach { it.copyTo(File(seeds, it.name)) }
        // The regex takes any whitespace and digits after face_price, so any seeded price becomes
        // 5.
        File(seeds, "images.json").writeText(File(seeds, "images.json").readText().replace(Regex("\"face_price\":\\s*\\d+"), "\"face_price\": 5"))
        System.setProperty("stubserver.seed", File(seeds, "seed.json").path)
        // The server is started again so the new seed takes effect, replacing the state from
        // setUp.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)

        val (main, tab) = artLab()
        // Row 1 must start the face swap screen; the component is checked before the intent is
        // used to open it.
        val swap = open(HeaderChangeActivity::class.java, row(main, tab, 1).also {
            assertEquals(HeaderChangeActivity::class.java.name, it.component!!.className)
        })
        // The screen shows the price from the config: 5, not a number of its own.
        assertEquals("5", swap.dataBinding.u.text.toString())
        tap(swap.dataBinding.n)
        // Submitting before any picture is picked is refused with this toast.
        assertEquals("Please Choice Image", lastToast())

        // Two pictures are picked, with a tap between the picks.
        pick(swap.dataBinding.l, photo("target", Color.BLUE))
        tap(swap.dataBinding.c)
        pick(swap.dataBinding.l, photo("face", Color.YELLOW))
        // The server balance before submitting; the charge below is measured against it.
        val coins = me().coin
        tap(swap.dataBinding.n)
        // DataCache keeps coins as a string, so the expected balance is converted before
        // comparing; the server side must show the same 5-coin drop.
        assertTrue(waitFor { DataCache.cacheUserInfo.value!!.coin == (coins - 5).toString() })
        assertEquals(coins - 5, me().coin)

        val waiting = shadowOf(swap).nextStartedActivity
        assertEquals(WaitingImageActivity::class.java.name, waiting.component!!.className)
        // The waiting screen is told which job it waits for through the type extra.
        assertEquals("headerChange", waiting.getStringExtra("type"))
        val screen = open(WaitingImageActivity::class.java, waiting)
        // The waiting screen polls until the result arrives and then shows art_done.
        assertTrue(waitFor { screen.dataBinding.tvStatus.text.toString() == screen.getString(R.string.art_done) })
        // Exactly one history entry for this user, of type 7.
        assertEquals(listOf(7), ImageApi.images(server).history.filter { it.userId == me().id }.map { it.type })
        tap(screen.dataBinding.tvHistory)
        assertEquals(HistoryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun swappedFacesKeepTheirOwnRatiosForTheNextVisit() {
        val swap = open(HeaderChangeActivity::class.java)
        // A 60x40 picture is picked first and a 40x60 one second.
        pick(swap.dataBinding.l, photo("wide", Color.BLUE))
        tap(swap.dataBinding.c)
        pick(swap.dataBinding.l, photo("tall", Color.YELLOW, 40, 60))
        tap(swap.dataBinding.p)
        // After the final tap, selection 1 holds 40:60 and selection 2 holds 60:40: the
        // width:height of the tall and the wide picture.
        assertEquals("40:60", DataCache.selectedFaceChange1Info!!.scale)
        assertEquals("60:40", DataCache.selectedFaceChange2Info!!.scale)
    }

    @Test
    fun closingAFaceHistoryEntryRemovesThatOneRow() {
        // Three history entries stored as JSON under the preference key, each with a real file and
        // the ratio 60:40.
        SPUtils.getInstance().put("headerChangeHistorys1", Gson().toJson(listOf("a", "b", "c").map { ChoiceLineArtInfo(photo(it, Color.RED), it, "60:40") }))
        val swap = open(HeaderChangeActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val list = swap.dataBinding.t
        var removed = 0
        // The observer adds up the item counts of every removal the adapter reports.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += itemCount }
        })
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.card_close))
        // Closing the first row reports exactly one removed item, leaves two rows, and stores the
        // remaining two in their order.
        assertEquals(1, removed)
        assertEquals(2, list.childCount)
        assertEquals(listOf("b", "c"), Gson().fromJson(SPUtils.getInstance().getString("headerChangeHistorys1"), Array<ChoiceLineArtInfo>::class.java).map { it.localPath })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachToolRowOpensItsToolWithTheServerConfigAndItsResultIsPolledUntilReady() {
        val (main, tab) = artLab()
        // Each card shows its own tool's placeholder: four colours, none the card's background.
        val faces = (0..3).map { i ->
            tab.dataBinding.q.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val card = tab.dataBinding.q.findViewHolderForAdapterPosition(i)!!.itemView
            // Each card is drawn into its own bitmap and sampled at one sixteenth of its width,
            // halfway down.
            Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888).also { card.draw(Canvas(it)) }.getPixel(card.width / 16, card.height / 2)
        }
        // Four samples plus the art_card colour give five distinct values only if all four cards
        // differ from each other and from the background.
        assertEquals(5, (faces + app.getColor(R.color.art_card)).distinct().size)
        val mirror = row(main, tab, 0)
        assertEquals(ConvertImageMainActivity::class.java.name, mirror.component!!.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("1:1", "3:4", "16:9"), (mirror.getSerializableExtra("mode") as List<OptionInfo.ModeBean>).map { it.scale })
        assertEquals(LineToArtActivity::class.java.name, row(main, tab, 2).component!!.className)
        val redraw = row(main, tab, 3)
        assertEquals(ChangeImagePatActivity::class.java.name, redraw.component!!.className)

        // Mirror at 16:9 (3 coins)
        val tool = open(ConvertImageMainActivity::class.java, mirror)
        assertEquals(3, tool.dataBinding.rvStyle.adapter!!.itemCount)
        pick(tool.dataBinding.tvAlbum, photo("mirror", Color.RED))
        // The third size, 16:9, is scrolled into view and chosen; it costs 3 coins, as the balance
        // check shows.
        tool.dataBinding.rvMode.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        tap(tool.dataBinding.rvMode.findViewHolderForAdapterPosition(2)!!.itemView)
        val coins = me().coin
        tap(tool.dataBinding.tvSubmit)
        // The start of the waiting screen marks the submit as done; peek leaves the intent for the
        // next line.
        assertTrue(waitFor { shadowOf(tool).peekNextStartedActivity() != null })
        assertEquals(coins - 3, me().coin)
        val waiting = open(WaitingImageActivity::class.java, shadowOf(tool).nextStartedActivity)
        assertEquals("mirror", waiting.intent.getStringExtra("type"))
        // The status reads art_waiting at first and turns to art_done once the poll returns the
        // result.
        assertEquals(waiting.getString(R.string.art_waiting), waiting.dataBinding.tvStatus.text.toString())
        assertTrue(waitFor { waiting.dataBinding.tvStatus.text.toString() == waiting.getString(R.string.art_done) })

        // Redraw, from the config the row handed over
        val redrawTool = open(ChangeImagePatActivity::class.java, redraw)
        // The redraw screen shows the two sizes its config handed over.
        assertEquals(2, redrawTool.dataBinding.rvMode.adapter!!.itemCount)
        pick(redrawTool.dataBinding.tvAlbum, photo("redraw", Color.GREEN))
        tap(redrawTool.dataBinding.tvSubmit)
        assertTrue(waitFor { shadowOf(redrawTool).peekNextStartedActivity() != null })
        assertEquals("redraw", shadowOf(redrawTool).nextStartedActivity.getStringExtra("type"))
        // Two history entries for this user, types 2 then 4, for the mirror and the redraw jobs in
        // that order.
        assertEquals(listOf(2, 4), ImageApi.images(server).history.filter { it.userId == me().id }.map { it.type })
    }

    @Test
    fun aSizeWithoutARatioStillShowsInTheSizeList() {
        // The second size has a scale with no width:height ratio in it.
        val modes = arrayListOf(OptionInfo.ModeBean().apply { scale = "1:1"; img_coin = "1" }, OptionInfo.ModeBean().apply { scale = "Original"; img_coin = "2" })
        val tool = open(ChangeImagePatActivity::class.java, Intent(app, ChangeImagePatActivity::class.java).putExtra("mode", modes))
        // Its row still shows the scale text as given.
        assertEquals("Original", tool.dataBinding.rvMode.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_scale_desc).text.toString())
    }

    @Test
    fun theNoneStyleShowsNoOtherStylesPicture() {
        // Twelve styles, the last named None; every other style has its own shade of red as its
        // picture.
        val styles = (1..12).map { i -> RecommendImageInfo.StyleBean().apply { id = "$i"; name = if (i == 12) "None" else "Style $i"; img = photo("style$i", Color.rgb(20 * i, 0, 0)) } }
        val tool = open(LineToArtActivity::class.java, Intent(app, LineToArtActivity::class.java).putExtra("styleList", ArrayList(styles)))
        val list = tool.dataBinding.rvStyle
        // True when every visible row is the None style or already has its picture set.
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }.all { row ->
            styles[list.getChildAdapterPosition(row)].name == "None" || row.findViewById<ImageView>(R.id.image_left).drawable != null
        }
        // Style by style to the end, each picture in place before the next scroll reuses its row
        repeat(12) {
            assertTrue(waitFor { shown() })
            // Each round scrolls by one row width, so the scroll reaches the last style after the
            // rounds.
            list.scrollBy(list.getChildAt(0).width, 0)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Row 11, the None style, must have no picture, not one left over from a reused row.
        assertNull(list.findViewHolderForAdapterPosition(11)!!.itemView.findViewById<ImageView>(R.id.image_left).drawable)
    }

    @Test
    fun redrawTipsShowEachTipWithItsPictures() {
        val redraw = open(ChangeImagePatActivity::class.java)
        tap(redraw.dataBinding.tvTips)
        // The three tip texts are read from the window once the tips are shown.
        val tips = listOf(R.id.tv_tips1, R.id.tv_tips2, R.id.tv_tips3).map { redraw.window.decorView.findViewById<TextView>(it).text }
        // A Spanned text counts its DrawableImageSpans; any other text counts 0, so the 2, 1, 1
        // shows the pictures are there.
        assertEquals(listOf(2, 1, 1), tips.map { (it as? Spanned)?.getSpans(0, it.length, DrawableImageSpan::class.java)?.size ?: 0 })
    }

    @Test
    fun coinHeaderOpensTheLevelDetailsAndTheSettingButtonTheAccountEntries() {
        val (main, tab) = artLab()
        tap(tab.dataBinding.p)
        // The first tap starts the level screen, opened here from the launcher's intent; it shows
        // Level 1.
        val level = open(LevelDetailsActivity::class.java, shadowOf(main).nextStartedActivity)
        assertEquals("Level 1", level.dataBinding.tvLevel.text.toString())

        tap(tab.dataBinding.n)
        // After the second tap, the settings' email entry starts the account screen.
        tap(main.window.decorView.findViewById(R.id.tv_setting_email))
        assertEquals(InputAccountActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun toolsChargeOnlyNonVipUsersAndRefuseShortCoinsAndInappropriatePrompts() {
        val (main, tab) = artLab()
        val line = open(LineToArtActivity::class.java, row(main, tab, 2))
        pick(line.dataBinding.tvAlbum, photo("line", Color.BLACK))
        // The flags are changed straight on the server's user object, so the next request sees
        // them.
        me().vip = true
        val coins = me().coin
        tap(line.dataBinding.tvSubmit)
        assertTrue(waitFor { shadowOf(line).peekNextStartedActivity() != null })
        // A VIP user submits without being charged.
        assertEquals(coins, me().coin)

        // Not VIP, 2 coins for a 3-coin size: the wallet opens
        shadowOf(line).nextStartedActivity
        me().vip = false
        me().coin = 2
        tap(line.dataBinding.tvSubmit)
        assertTrue(waitFor { shadowOf(line).peekNextStartedActivity() != null })
        // With 2 coins for a 3-coin size the wallet opens and the balance is untouched.
        assertEquals(WalletActivity::class.java.name, shadowOf(line).nextStartedActivity.component!!.className)
        assertEquals(2, me().coin)

        // A banned word in the redraw prompt: the content notice, nothing charged
        me().coin = 50
        val redraw = open(ChangeImagePatActivity::class.java, row(main, tab, 3))
        pick(redraw.dataBinding.tvAlbum, photo("redraw", Color.GRAY))
        redraw.dataBinding.etPrompt.setText("a naked statue")
        tap(redraw.dataBinding.tvSubmit)
        // The prompt is refused with a notice titled Inappropriate content.
        assertTrue(waitFor { redraw.window.decorView.findViewById<TextView>(R.id.tv_notify_title)?.text?.toString() == "Inappropriate content" })
        assertEquals(50, me().coin)
        // No charge, and only the earlier line-art job is in this user's history.
        assertEquals(1, ImageApi.images(server).history.count { it.userId == me().id })
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    fun aSingleCardInViewPlaysAgainAfterTheWait() {
        val (tab, adapter) = playingCards()
        val rows = tab.dataBinding.q.layoutManager as LinearLayoutManager
        assertEquals(rows.findFirstVisibleItemPosition(), rows.findLastVisibleItemPosition())
        val plays = plays(adapter.mAllPagViews[rows.findFirstVisibleItemPosition()].pagView)
        // 3100 ms of looper time must bring at least one more start of the single card's
        // animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertTrue(plays() >= 1)
    }

    @Test
    fun scrollingPastThePlayingCardGoesOnWithTheCardsInView() {
        val (tab, adapter) = playingCards()
        val last = (tab.dataBinding.q.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        assertTrue(last >= 1)
        val plays = plays(adapter.mAllPagViews[1].pagView)
        // Tapping the first card's play button; click() leaves the looper as it is.
        click(tab.dataBinding.q.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rl_play))
        // The list settles with the first card out of view, as its scroll listener reports it
        adapter.setStartAndEnd(1, last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        // Within 3100 ms card 1 must start at least twice.
        assertTrue(plays() >= 2)
    }

    @Test
    fun aCardStoppedAndPlayedAgainByTheUserKeepsOneListener() {
        val (tab, adapter) = playingCards()
        val play = tab.dataBinding.q.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_play)
        // Three clicks stop, play and stop the card again, with no looper run in between.
        click(play)
        click(play)
        click(play)
        // PAGView keeps its listeners in a private field, read by reflection; after the clicks
        // only one may be left.
        val listeners = PAGView::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        assertEquals(1, (listeners.get(adapter.mAllPagViews[0].pagView) as List<*>).size)
    }

    @Test
    fun mirrorTabLetsGoOfItsConfigWhenItsViewGoes() {
        val main = open(MainActivity::class.java)
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
        val mirror = MirrorFragment()
        // commitNow creates the fragment's view at once, and with it the observer on the mirror
        // config.
        main.supportFragmentManager.beginTransaction().add(R.id.fl_container, mirror).commitNow()
        assertTrue(mirror.viewModel.mirrorConfigList.hasObservers())
        // Detaching destroys the view, which must also remove the observer.
        main.supportFragmentManager.beginTransaction().detach(mirror).commitNow()
        assertFalse(mirror.viewModel.mirrorConfigList.hasObservers())
    }

    @Test
    fun watermarkPositionsSpaceAllButTheLastRow() {
        val details = open(ImageHistoryDetailsActivity::class.java)
        // The position button shows a grid of nine watermark positions.
        tap(details.dataBinding.tvPosition)
        val grid = details.window.decorView.findViewById<RecyclerView>(R.id.rv_body)
        // The first six positions have a bottom margin above zero and the last three have none.
        assertEquals(List(6) { true } + List(3) { false },
            (0..8).map { (grid.findViewHolderForAdapterPosition(it)!!.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin > 0 })
    }
}
