/*
 * Drives the history, favourite-folder and image-details screens end to end under Robolectric,
 * against a local HTTP server whose in-memory state the tests both seed and inspect. setUp starts
 * that server on the port of the app's server URL, gives the device a new id, clears the cached
 * user and preferences, then opens MainActivity and waits until a user is loaded. Each test then
 * seeds images or folders through ImageApi, opens HistoryActivity and taps real views. The helpers
 * pump the main looper and lay lists out at phone size so rows exist before they are read, and
 * Album records what the download flow saves.
 */
package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ImageFavoriteGridAdapter
import com.ai.writingassistant.superrobot.adpter.ImageHistoryGridAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentNewHistoryBinding
import com.ai.writingassistant.superrobot.databinding.ItemImageHistoryGrideBinding
import com.ai.writingassistant.superrobot.model.main.FavoriteDetailsInfo
import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingUpFIleRepository
import com.ai.writingassistant.superrobot.view.fragment.ImageFavoriteFragment
import com.ai.writingassistant.superrobot.view.fragment.NewImageHistoryFragment
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvenor.data.protocol.MessageEvent
import com.ai.writingassistant.superrobot.widget.popwindow.DownloadImagesPopWindow
import com.google.gson.Gson
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.FavoriteFolder
import stubserver.HistoryImage
import stubserver.ImageApi
import stubserver.StubServer
import stubserver.StubState
import stubserver.StubUser

/**
 * The image-history jobs through the real screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {

    /**
     * Set anew in each setUp; me looks its user up here by the token in preferences, so it is only
     * usable after setUp's wait succeeds.
     */
    private lateinit var server: StubState
    /**
     * Every activity opened through open is recorded here so tearDown can destroy it and no screen
     * outlives its test.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Codes of every MessageEvent posted on the default EventBus during the current test; the
     * choice-mode tests look for "choiceRoleImageHis" here.
     */
    private val events = mutableListOf<String>()
    /**
     * Registered in setUp and unregistered in tearDown, so it only collects the events of the
     * running test.
     */
    private val listener = object {
        @Subscribe
        fun on(event: MessageEvent<Any?>) { events.add(event.code) }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The port comes from the app's own server URL string, so the app's network calls reach
        // this server.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        // nanoTime makes the device id differ on every run of setUp.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        // Clearing the cached user makes the wait below see only the user this test's launcher
        // loads.
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        // Put back after clear, because clear removes every key.
        SPUtils.getInstance().put("showAddAccount", false)
        EventBus.getDefault().register(listener)
        open(MainActivity::class.java)
        // Up to 100 rounds of about 50 ms; me and every store call that takes a user need the
        // token this load stores.
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
        // Destroys the activities in the order they were opened.
        controllers.forEach { it.destroy() }
    }

    /**
     * setup runs create, start, resume and makes the activity visible; a started intent is handed
     * in so the screen reads the same extras the app sent.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /**
     * Gives the app about five seconds: each of 100 rounds runs the main looper's queue, checks,
     * then sleeps 50 ms. It returns false on timeout rather than throwing, so every caller wraps
     * it in assertTrue.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            // Running the queue first lets results that were handed to the main thread reach the
            // views before the check reads them.
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun tap(view: View) {
        // Every tap waits 850 ms first, so taps in a row are always at least that far apart.
        Thread.sleep(850)
        view.performClick()
        // Runs what the click posted, so the next assertion sees its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the message view of the latest toast; with no toast the chain yields null and toString
     * gives the text "null", which no expected message equals.
     */
    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /**
     * Throws if no token is stored or the server has no user for it.
     */
    private val me: StubUser get() = server.tokens[SPUtils.getInstance().getString("token")]!!

    /**
     * A square of one colour, 64 pixels a side by default, encoded as PNG; different colours give
     * different file contents.
     */
    private fun png(color: Color, size: Int = 64): ByteArray {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        // The graphics object is disposed once the fill is done.
        image.createGraphics().apply { this.color = color; fillRect(0, 0, size, size); dispose() }
        return java.io.ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /**
     * Written into the app's cache folder; reusing a name overwrites the earlier bytes.
     */
    private fun file(name: String, bytes: ByteArray): File =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }

    /** A face swap through the app's upload call: stores a type 7 image in the history. */
    private fun faceSwap(): String = runBlocking {
        // Blocks the test thread until the repository call returns; the response's data is the new
        // image's id, which the tests compare with list rows and details screens, and !! fails the
        // test if the call was refused.
        AIWritingUpFIleRepository.getInstance().submitFaceChange(file("target.png", png(Color.RED)), file("source.png", png(Color.BLUE)), "1:1")
    }.data!!

    /** Images of type 1 made by the art tools (their upload calls join later), straight into the store. */
    private fun madeImages(count: Int) = repeat(count) { ImageApi.images(server).addImage(me, 1, png(Color.GREEN), prompt = "tree $it") }

    /** A made image whose generation failed: it has no result. */
    private fun failedImage(type: Int) = ImageApi.images(server).let { store ->
        val index = (store.history.filter { it.userId == me.id }.maxOfOrNull { it.index } ?: 0) + 1
        // The index is one past the user's highest index, or 1 when the user has none; the empty
        // list at the end leaves the image with no result files.
        store.history.add(HistoryImage(store.newId(), me.id, index, type, System.currentTimeMillis() / 1000, "1:1", "", 0, listOf()))
    }

    private fun history(intent: Intent? = null): HistoryActivity = open(HistoryActivity::class.java, intent)

    /**
     * Tabs are found by the tags "tab0", "tab1" and "tab2": tab 0 lists the type 1 images, tab 1
     * the face swaps (type 7), and tab 2 is the folder fragment read by folderGrid.
     */
    private fun tab(screen: HistoryActivity, index: Int): NewImageHistoryFragment =
        screen.supportFragmentManager.findFragmentByTag("tab$index") as NewImageHistoryFragment

    private fun list(screen: HistoryActivity, index: Int): ImageHistoryGridAdapter = tab(screen, index).mAdapter

    /**
     * The tab's binding, holding its refresh layout, grid and action bar.
     */
    private fun bar(screen: HistoryActivity, index: Int): FragmentNewHistoryBinding = tab(screen, index).dataBinding

    /** The picture a card's banner shows on its first page. */
    private fun picture(card: ItemImageHistoryGrideBinding): ImageView =
        (card.banner.viewPager2.getChildAt(0) as RecyclerView).getChildAt(0) as ImageView

    /** The card of a row, laid out by the grid. */
    private fun card(screen: HistoryActivity, index: Int, position: Int): ItemImageHistoryGrideBinding {
        // row lays the grid out before the holder is looked up, so the card is bound.
        val recycler = bar(screen, index).recyclerView
        @Suppress("UNCHECKED_CAST")
        return (recycler.getChildViewHolder(row(recycler, position)) as BaseDataBindingHolder<ItemImageHistoryGrideBinding>).dataBinding!!
    }

    /**
     * The confirmation pop-up's button is found from the activity root, so it must already be
     * showing.
     */
    private fun confirm(screen: Activity) = tap(screen.findViewById(R.id.tv_confirm))

    /** A row of a list, laid out as on a phone. */
    private fun row(list: RecyclerView, position: Int): View {
        // Measured exactly at 1080 by 4000 pixels and laid out so the list binds its rows; a
        // position below that height has no holder and !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A view of the pop-up on top, once it shows (some come with a server answer). */
    private fun <V : View> popUp(screen: Activity, id: Int): V {
        // Pop-ups are added as the last child of the content frame, so only that child is
        // searched, and the wait retries until it holds the id.
        val host = screen.findViewById<ViewGroup>(android.R.id.content)
        var view: V? = null
        assertTrue(waitFor { host.getChildAt(host.childCount - 1).findViewById<V>(id).also { view = it } != null })
        return view!!
    }

    /** Types a name into the name pop-up and confirms it. */
    private fun name(screen: Activity, text: String) {
        // The text is set straight into the EditText, not typed key by key.
        popUp<EditText>(screen, R.id.edit_name).setText(text)
        tap(popUp(screen, R.id.tv_sure))
    }

    /** The folder grid of the third tab, loaded. */
    private fun folderGrid(screen: HistoryActivity, count: Int): RecyclerView {
        // Switching to the folder tab starts its load; count includes the new-folder tile, so a
        // user with one folder waits for 2.
        tap(screen.dataBinding.tvTabFavorite)
        val grid = (screen.supportFragmentManager.findFragmentByTag("tab2") as ImageFavoriteFragment).dataBinding.rvBody
        assertTrue(waitFor { grid.adapter?.itemCount == count })
        return grid
    }

    /**
     * Writes the folder straight into the store. Each index picks this user's history image with
     * that index, and the entry pairs a new entry id with that image's id; first throws if no such
     * image exists.
     */
    private fun newFolder(name: String, vararg indexes: Int): FavoriteFolder {
        val store = ImageApi.images(server)
        return FavoriteFolder(store.newId(), me.id, name).also { folder ->
            store.folders.add(folder)
            indexes.forEach { index -> folder.entries.add(store.newId() to store.history.first { it.userId == me.id && it.index == index }.id) }
        }
    }

    /** Opens the folder at that tile, as the folder tab starts it. */
    private fun openFolder(screen: HistoryActivity, grid: RecyclerView, position: Int): FavoriteDetailsActivity {
        // Robolectric only records the started intent, so the test checks its target and then
        // builds FavoriteDetailsActivity from that same intent.
        tap(row(grid, position).findViewById(R.id.ll_root))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(FavoriteDetailsActivity::class.java.name, started.component!!.className)
        return open(FavoriteDetailsActivity::class.java, started)
    }

    @Test
    fun browseBothTabsLoadMoreByTheLastIndexAndOpenAnImage() {
        // Twelve type 1 images with indexes 1 to 12, plus one face swap that belongs on the tools
        // tab only.
        madeImages(12)
        val swapped = faceSwap()
        val screen = history()
        // Load more starts only once the first page's refresh has finished.
        assertTrue(waitFor { list(screen, 0).itemCount == 10 && bar(screen, 0).refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        // The first page holds 10 rows, newest first, so it starts at index 12.
        assertEquals("12", list(screen, 0).data[0].index)
        // Asks for the next page directly instead of scrolling.
        bar(screen, 0).refreshLayout.autoLoadMore()
        assertTrue(waitFor { list(screen, 0).itemCount == 12 })
        // The second page brings the two images below the last shown index 3, in the order 2 then
        // 1.
        assertEquals(listOf("2", "1"), list(screen, 0).data.takeLast(2).map { it.index })

        tap(screen.dataBinding.tvTabTools)
        assertTrue(waitFor { list(screen, 1).itemCount == 1 })
        assertEquals(swapped, list(screen, 1).data[0].id)
        tap(card(screen, 1, 0).cardRoot)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ImageHistoryDetailsActivity::class.java.name, started.component!!.className)
        val details = open(ImageHistoryDetailsActivity::class.java, started)
        assertEquals(swapped, details.info!!.id)
        // The result address must point at the local server so the details screen loads from it.
        assertTrue(details.info!!.resultCopy[0].url!!.startsWith("http://127.0.0.1:"))
    }

    @Test
    fun aPictureThatFailsToLoadShowsTheErrorImage() {
        // A result whose link the server has no picture for (a number no test's picture takes, so no
        // earlier load of that link is cached).
        val store = ImageApi.images(server)
        store.history.add(HistoryImage(store.newId(), me.id, 1, 1, System.currentTimeMillis() / 1000, "1:1", "", 0, listOf(Int.MAX_VALUE)))
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 1 })
        val picture = picture(card(screen, 0, 0))
        // The drawable is null or a placeholder while loading; the wait only passes once the image
        // view holds the error resource.
        assertTrue(waitFor { picture.drawable?.let { shadowOf(it).createdFromResId } == R.mipmap.ic_banner_error })
    }

    @Test
    fun deleteOneImageByItsTypesCallRemovesTheRow() {
        // Two type 1 images for tab 0 and one face swap for tab 1, so each tab's delete call is
        // exercised.
        madeImages(2)
        faceSwap()
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 2 })
        // Card 0 is the newest image, index 2.
        tap(card(screen, 0, 0).ivDelete)
        confirm(screen)
        assertTrue(waitFor { list(screen, 0).itemCount == 1 })
        assertEquals(screen.getString(R.string.delete_succe_string), lastToast())

        tap(screen.dataBinding.tvTabTools)
        assertTrue(waitFor { list(screen, 1).itemCount == 1 })
        tap(card(screen, 1, 0).ivDelete)
        confirm(screen)
        assertTrue(waitFor { list(screen, 1).itemCount == 0 })
        // Only index 1 is left: each tab removed exactly its own image, and nothing else.
        assertEquals(listOf(1), ImageApi.images(server).history.filter { it.userId == me.id }.map { it.index })
    }

    @Test
    fun deleteASelectionReloadsWhatIsLeft() {
        madeImages(3)
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 3 })
        // Selection mode starts with nothing picked, so the delete area stays disabled.
        tap(screen.dataBinding.tvSelect)
        assertFalse(bar(screen, 0).middleLayout.isEnabled)
        // Positions 0 and 2 are indexes 3 and 1; after the delete only index 2 should remain.
        tap(card(screen, 0, 0).cardRoot)
        tap(card(screen, 0, 2).cardRoot)
        assertTrue(waitFor { bar(screen, 0).middleLayout.isEnabled })
        tap(bar(screen, 0).middleLayout)
        confirm(screen)
        assertTrue(waitFor { list(screen, 0).itemCount == 1 })
        assertEquals(listOf(2), ImageApi.images(server).history.filter { it.userId == me.id }.map { it.index })
    }

    @Test
    fun aCardReusedForAFailedImageDropsThePicturesOfTheDeletedOne() {
        // The failed image gets index 1 and the made one index 2, so the made image, with its one
        // picture, is drawn first.
        failedImage(1)
        madeImages(1)
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 2 })
        // Card 0 shows the made image's single picture before it is deleted.
        assertEquals(1, card(screen, 0, 0).banner.realCount)
        tap(screen.dataBinding.tvSelect)
        tap(card(screen, 0, 0).cardRoot)
        assertTrue(waitFor { bar(screen, 0).middleLayout.isEnabled })
        tap(bar(screen, 0).middleLayout)
        // After the delete the same card is rebound to the failed image, which must not keep the
        // old picture.
        confirm(screen)
        assertTrue(waitFor { list(screen, 0).itemCount == 1 })
        // The failed image has no picture to show or open.
        assertEquals(0, card(screen, 0, 0).banner.realCount)
    }

    @Test
    fun downloadTheSelectedImagesWithTheProgressPopUp() {
        // Album is registered under the media store authority, so pictures the app saves through
        // the content resolver land in its files.
        val album = Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        madeImages(2)
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 2 })
        tap(screen.dataBinding.tvSelect)
        // Select-all picks both rows, which enables the download area.
        tap(screen.dataBinding.llSelectAll)
        assertTrue(waitFor { bar(screen, 0).bottomLayout.isEnabled })
        tap(bar(screen, 0).bottomLayout)
        // The progress pop-up counts the pictures and tells the result when the last one is saved.
        assertTrue(waitFor { lastToast() == screen.getString(R.string.download_success_string) })
        // The progress pop-up has been removed by the time the success toast shows.
        assertTrue(screen.findViewById<View>(R.id.tv_total) == null)
        assertEquals(2, album.saved.size)
        // Each saved file received bytes through the stream that Album registers.
        assertTrue(album.saved.all { it.length() > 0 })
    }

    @Test
    fun downloadingTheSameAddressTwiceFillsEachProgressSlot() {
        Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        madeImages(1)
        val store = ImageApi.images(server)
        val first = store.history.single { it.userId == me.id }
        // A second history image reuses the first one's file list, so both rows point at the same
        // address.
        store.history.add(HistoryImage(store.newId(), me.id, 2, 1, first.createTime, "1:1", "", 0, first.files))
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 2 })
        tap(screen.dataBinding.tvSelect)
        tap(screen.dataBinding.llSelectAll)
        assertTrue(waitFor { bar(screen, 0).bottomLayout.isEnabled })
        // Clicked without running the main looper: pictures that Glide has in memory are saved at once.
        Thread.sleep(850)
        bar(screen, 0).bottomLayout.performClick()
        // The click adds the pop-up at once, so tv_total is found without running the looper;
        // walking up its parents reaches the pop-up, and a missing pop-up makes the cast fail.
        var pop: View = screen.findViewById(R.id.tv_total)
        while (pop !is DownloadImagesPopWindow) pop = pop.parent as View
        val progress = pop as DownloadImagesPopWindow
        assertTrue(waitFor { lastToast() == screen.getString(R.string.download_success_string) })
        // One progress slot per selected image: both reach 100 even though the two addresses are
        // equal.
        assertEquals(listOf(100, 100), progress.currProgressList.value)
    }

    @Test
    fun choiceModeHandsBackOnePickedImage() {
        faceSwap()
        // The isChoice extra turns the history into a picker: DataCache.mIsRoleChoice is set and
        // tab 0's card view is hidden.
        val screen = history(Intent().putExtra("isChoice", true))
        assertTrue(DataCache.mIsRoleChoice)
        assertEquals(View.GONE, bar(screen, 0).cardView.visibility)
        // Confirming with nothing picked only shows the toast and leaves the screen open.
        tap(screen.dataBinding.tvChoice)
        assertEquals("please choice", lastToast())
        assertFalse(screen.isFinishing)

        tap(screen.dataBinding.tvTabTools)
        assertTrue(waitFor { list(screen, 1).itemCount == 1 })
        tap(card(screen, 1, 0).cardRoot)
        val picked: ImageResultInfo = list(screen, 1).data[0]
        // Tapping a card in this mode stores the first result address of that image instead of
        // opening details.
        assertEquals(picked.result!![0].url, DataCache.imageRoleChoiceImage.value)
        tap(screen.dataBinding.tvChoice)
        assertTrue(screen.isFinishing)
        // A confirmed pick closes the history and posts the event the opening screen waits for.
        assertTrue(events.contains("choiceRoleImageHis"))
    }

    @Test
    fun choiceModeMovesTheTickToTheCardPickedNext() {
        faceSwap()
        faceSwap()
        val screen = history(Intent().putExtra("isChoice", true))
        tap(screen.dataBinding.tvTabTools)
        assertTrue(waitFor { list(screen, 1).itemCount == 2 })
        tap(card(screen, 1, 0).cardRoot)
        // Tapping a second card replaces the stored address and moves the tick from the first card
        // to the second.
        tap(card(screen, 1, 1).cardRoot)
        assertEquals(list(screen, 1).data[1].result!![0].url, DataCache.imageRoleChoiceImage.value)
        assertEquals(R.mipmap.ic_select_image_no, shadowOf(card(screen, 1, 0).ivSelected.drawable).createdFromResId)
        assertEquals(R.mipmap.ic_select_image_yes, shadowOf(card(screen, 1, 1).ivSelected.drawable).createdFromResId)
    }

    @Test
    fun choiceModeOnAFailedImagePicksNoPicture() {
        failedImage(1)
        val screen = history(Intent().putExtra("isChoice", true))
        assertTrue(waitFor { list(screen, 0).itemCount == 1 })
        tap(card(screen, 0, 0).cardRoot)
        // A failed image has no result, so the stored address stays empty and the confirm below
        // still refuses.
        assertEquals("", DataCache.imageRoleChoiceImage.value)
        tap(screen.dataBinding.tvChoice)
        assertEquals("please choice", lastToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun choiceModeInAFolderHandsBackItsImageAndClosesTheHistory() {
        madeImages(1)
        newFolder("Trees", 1)
        val screen = history(Intent().putExtra("isChoice", true))
        // Position 0 is the new-folder tile, so the folder Trees sits at position 1.
        val folder = openFolder(screen, folderGrid(screen, 2), 1)
        assertTrue(waitFor { folder.dataBinding.s.adapter?.itemCount == 1 })
        // Before any row is picked the folder screen refuses the same way the history does.
        tap(folder.dataBinding.c)
        assertEquals("please choice", lastToast())
        tap(row(folder.dataBinding.s, 0).findViewById(R.id.ll_select_all))
        // In choice mode a row's tap stores its first result address rather than opening the
        // image.
        assertEquals((folder.dataBinding.s.adapter as ImageFavoriteGridAdapter).data[0].resultCopy[0].url, DataCache.imageRoleChoiceImage.value)
        tap(folder.dataBinding.c)
        // The pick closes both the folder screen and the history behind it.
        assertTrue(folder.isFinishing && screen.isFinishing)
        assertTrue(events.contains("choiceRoleImageHis"))
    }

    @Test
    fun faceSwapChargesNonVipUsersAndRefusesWhenCoinsRunOut() {
        // The starting balance is read from the server, not assumed.
        val start = me.coin
        faceSwap()
        // A user who is not VIP pays 3 coins per face swap.
        assertEquals(start - 3, me.coin)
        me.coin = 2
        val refused = runBlocking {
            AIWritingUpFIleRepository.getInstance().submitFaceChange(file("a.png", png(Color.RED)), file("b.png", png(Color.BLUE)), "1:1")
        }
        // With 2 coins left the server answers code "202" and stores no image.
        assertEquals("202", refused.code)
        me.vip = true
        faceSwap()
        // As VIP the swap succeeds and the balance stays at 2.
        assertEquals(2, me.coin)
        // Two images: the first swap and the VIP one; the refused call added none.
        assertEquals(2, ImageApi.images(server).history.count { it.userId == me.id })
    }

    @Test
    fun deleteCallsOfAnotherTypeOrUserAreRefused() {
        faceSwap()
        val store = ImageApi.images(server)
        // A second user with an image of their own, whose id is sent below.
        val other = server.addUser("Other", 0)
        val theirs = store.addImage(other, 1, png(Color.BLACK))
        madeImages(1)
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 1 })
        // A type 7 image sent to the type 1 route, and another user's image, stay.
        val mine = list(screen, 0).data[0]
        // Overwriting the id on the adapter's row makes the card's delete send that id: first a
        // type 7 image through the type 1 route.
        mine.id = store.history.first { it.type == 7 }.id.toString()
        tap(card(screen, 0, 0).ivDelete)
        confirm(screen)
        assertTrue(waitFor { lastToast() == "Image not found" })
        // Cleared so the second wait cannot pass on the first refusal's toast.
        ShadowToast.reset()
        // Now another user's image id through the same route.
        mine.id = theirs["id"] as String
        tap(card(screen, 0, 0).ivDelete)
        confirm(screen)
        assertTrue(waitFor { lastToast() == "Image not found" })
        assertEquals(1, list(screen, 0).itemCount)
        // Three images in all, the face swap, the other user's and the type 1 one, remain after
        // both refused calls.
        assertEquals(3, store.history.count { it.userId == me.id || it.userId == other.id })
    }

    @Test
    fun favouriteFoldersListWithTheNewTileFirstAndAFolderOpens() {
        madeImages(1)
        newFolder("Trees", 1)
        val screen = history()
        val details = openFolder(screen, folderGrid(screen, 2), 1)
        // The folder tile passes its FavoriteInfo in the "info" extra of the start intent.
        assertEquals("Trees", (details.intent.getSerializableExtra("info") as FavoriteInfo).name)
        assertTrue(waitFor { details.dataBinding.s.adapter?.itemCount == 1 })
    }

    @Test
    fun aFolderWithoutCoverWhoseStoredImageHasNoResultStillLists() {
        val folder = newFolder("Empty")
        // A stored entry under this key for the folder, whose result list is empty, is what the
        // tile has to list with.
        SPUtils.getInstance().put("normalImageInfoCollected${folder.id}", Gson().toJson(FavoriteDetailsInfo().apply { favoriteId = folder.id.toString(); result = mutableListOf() }))
        val screen = history()
        val grid = folderGrid(screen, 2)
        // Tile 1 still shows the folder's name.
        assertEquals("Empty", row(grid, 1).findViewById<TextView>(R.id.title_text).text)
    }

    @Test
    fun createRenameAndDeleteAFolderFromTheNewTileAndItsMenu() {
        val folders = ImageApi.images(server).folders
        val screen = history()
        // A new user's grid holds only the new-folder tile.
        val grid = folderGrid(screen, 1)
        tap(row(grid, 0).findViewById(R.id.ll_root))
        // Tapping that tile opens the name pop-up; confirming creates the folder on the server.
        name(screen, "Trees")
        assertTrue(waitFor { grid.adapter?.itemCount == 2 })
        assertEquals(listOf("Trees"), folders.filter { it.userId == me.id }.map { it.name })

        // The tile's menu: Rename (the pop-up starts with the old name), then Delete with confirmation.
        tap(row(grid, 1).findViewById(R.id.iv_more))
        // Menu row 0 is Rename; its pop-up starts filled with the current name.
        tap(row(popUp(screen, R.id.recycler_view), 0))
        assertEquals("Trees", popUp<EditText>(screen, R.id.edit_name).text.toString())
        name(screen, "Oaks")
        assertTrue(waitFor { row(grid, 1).findViewById<TextView>(R.id.title_text).text == "Oaks" })
        assertEquals("Oaks", folders.single { it.userId == me.id }.name)
        tap(row(grid, 1).findViewById(R.id.iv_more))
        // Menu row 1 is Delete; it asks for confirmation before the folder goes.
        tap(row(popUp(screen, R.id.recycler_view), 1))
        confirm(screen)
        assertTrue(waitFor { grid.adapter?.itemCount == 1 })
        assertTrue(folders.none { it.userId == me.id })
    }

    @Test
    fun addSelectedHistoryImagesToAFolderMadeOnTheWayAndRefuseThemAgain() {
        madeImages(2)
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 2 })
        tap(screen.dataBinding.tvSelect)
        // Card 0 is index 2, the one expected in the folder below.
        tap(card(screen, 0, 0).cardRoot)
        assertTrue(waitFor { bar(screen, 0).topLayout.isEnabled })
        // A new user has no folder: the sheet offers only the new-folder entry, which makes one and adds to it.
        tap(bar(screen, 0).topLayout)
        val sheet = popUp<RecyclerView>(screen, R.id.rv_body)
        assertEquals(1, sheet.adapter!!.itemCount)
        // Row 0 of the sheet is the new-folder entry; naming the folder also adds the selected
        // image to it.
        tap(row(sheet, 0))
        name(screen, "Trees")
        assertTrue(waitFor { lastToast() == "Added to Favorite" })
        val store = ImageApi.images(server)
        val folder = store.folders.single { it.userId == me.id }
        // The folder's entries map back to history indexes; only index 2 is in it.
        assertEquals(listOf(2), folder.entries.map { entry -> store.history.first { it.id == entry.second }.index })

        tap(bar(screen, 0).topLayout)
        // The sheet now lists Trees at row 1; adding the same image again is refused.
        tap(row(popUp(screen, R.id.rv_body), 1))
        assertTrue(waitFor { lastToast() == "Art work existed, please don't added again" })
        assertEquals(1, folder.entries.size)
        // The folder tab shows the new-folder tile and Trees.
        assertEquals(2, folderGrid(screen, 2).adapter!!.itemCount)
    }

    @Test
    fun copyImagesToAnotherFolderThenRemoveOneAndASelection() {
        madeImages(3)
        val trees = newFolder("Trees", 1, 2, 3)
        val best = newFolder("Best")
        val screen = history()
        // Three tiles: the new-folder tile, Best at 1 and Trees at 2, whose three rows load below.
        val details = openFolder(screen, folderGrid(screen, 3), 2)
        val grid = details.dataBinding.s
        assertTrue(waitFor { grid.adapter?.itemCount == 3 })
        tap(details.dataBinding.u)
        tap(row(grid, 0).findViewById(R.id.ll_select_all))
        tap(row(grid, 1).findViewById(R.id.ll_select_all))
        assertTrue(details.dataBinding.o.isEnabled)
        tap(details.dataBinding.o)
        // Sheet row 1 is Best; the two selected rows are copied into it.
        tap(row(popUp(details, R.id.rv_body), 1))
        assertTrue(waitFor { lastToast() == "Added to Favorite" })
        assertEquals(2, best.entries.size)

        // Out of selection mode each row has its remove button; then the selection goes at once.
        tap(details.dataBinding.u)
        // Each row's remove button takes out one entry after confirmation, leaving Trees with 2.
        tap(row(grid, 0).findViewById(R.id.iv_cancel))
        confirm(details)
        assertTrue(waitFor { grid.adapter?.itemCount == 2 })
        assertEquals(2, trees.entries.size)
        tap(details.dataBinding.u)
        tap(details.dataBinding.j)
        tap(details.dataBinding.p)
        confirm(details)
        assertTrue(waitFor { details.dataBinding.i.visibility == View.VISIBLE })
        // The rest of Trees goes with the selection, and the screen's empty state shows; Best
        // keeps its copies.
        assertTrue(trees.entries.isEmpty())
        assertEquals(2, best.entries.size)
    }

    @Test
    fun selectAllAfterLeavingAndReenteringTheSelectionSelectsEveryRow() {
        madeImages(2)
        newFolder("Trees", 1, 2)
        val screen = history()
        val details = openFolder(screen, folderGrid(screen, 2), 1)
        val grid = details.dataBinding.s
        assertTrue(waitFor { grid.adapter?.itemCount == 2 })
        tap(details.dataBinding.u)
        tap(details.dataBinding.j)
        tap(details.dataBinding.u)
        tap(details.dataBinding.u)
        tap(details.dataBinding.j)
        // Leaving and re-entering selection must not leave select-all stale: after the second
        // select-all every row is selected.
        assertTrue((grid.adapter as ImageFavoriteGridAdapter).data.all { it.isSelected })
        assertTrue(details.dataBinding.p.isEnabled)
    }

    @Test
    fun openAFavouriteImageWithItsFolderAndIndex() {
        madeImages(2)
        val folder = newFolder("Trees", 2)
        val screen = history()
        val details = openFolder(screen, folderGrid(screen, 2), 1)
        assertTrue(waitFor { details.dataBinding.s.adapter?.itemCount == 1 })
        // Outside choice mode a row's tap opens the image details.
        tap(row(details.dataBinding.s, 0).findViewById(R.id.ll_select_all))
        val started = shadowOf(details).nextStartedActivity
        assertEquals(ImageHistoryDetailsActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("isFavorite", false))
        assertEquals(folder.id.toString(), started.getStringExtra("favoriteId"))
        // The index goes as a JSON array of strings, here the one image with index 2.
        assertEquals("[\"2\"]", started.getStringExtra("favoriteIndex"))
        val image = open(ImageHistoryDetailsActivity::class.java, started)
        // The details screen loads the folder's image, whose id is the history image id in the
        // entry.
        assertEquals(folder.entries[0].second.toString(), image.info!!.id)
        assertTrue(image.info!!.resultCopy[0].url!!.startsWith("http://127.0.0.1:"))
    }

    @Test
    fun theDetailsScreenDeletesAHistoryImageOrTakesAFavouriteOutOfItsFolder() {
        madeImages(2)
        val trees = newFolder("Trees", 1)
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 2 })
        // Card 0 is index 2; tapping it opens its details.
        tap(card(screen, 0, 0).cardRoot)
        val details = open(ImageHistoryDetailsActivity::class.java, shadowOf(screen).nextStartedActivity)
        tap(details.dataBinding.tvDelete)
        confirm(details)
        // Deleting from details closes that screen and the history list drops the row, leaving
        // index 1.
        assertTrue(waitFor { details.isFinishing && list(screen, 0).itemCount == 1 })
        assertEquals(listOf(1), ImageApi.images(server).history.filter { it.userId == me.id }.map { it.index })

        val folder = openFolder(screen, folderGrid(screen, 2), 1)
        assertTrue(waitFor { folder.dataBinding.s.adapter?.itemCount == 1 })
        // Trees holds index 1, the image that is still in the history.
        tap(row(folder.dataBinding.s, 0).findViewById(R.id.ll_select_all))
        val image = open(ImageHistoryDetailsActivity::class.java, shadowOf(folder).nextStartedActivity)
        tap(image.dataBinding.tvDelete)
        confirm(image)
        // From a folder the delete only takes the entry out of the folder.
        assertTrue(waitFor { image.isFinishing && folder.dataBinding.s.adapter?.itemCount == 0 })
        assertTrue(trees.entries.isEmpty())
        // The history image itself stays on the server.
        assertEquals(1, ImageApi.images(server).history.count { it.userId == me.id })
    }
}

/**
 * The device's picture store in the tests: each inserted picture is a file in the cache folder.
 */
class Album : ContentProvider() {
    /**
     * Files in insertion order; a picture's address ends with its position in this list.
     */
    val saved = mutableListOf<File>()

    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Named by the count so far, so each insert gets a new file.
        val file = File(context!!.cacheDir, "album-${saved.size}.jpg")
        saved.add(file)
        val picture = Uri.withAppendedPath(uri, (saved.size - 1).toString())
        // Writes to the returned address go through the shadow resolver into this file, so the
        // app's save lands on disk.
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(picture) { file.outputStream() }
        return picture
    }

    /**
     * Parses the last path segment as a position in saved; an address not made by insert throws.
     */
    private fun file(uri: Uri) = saved[uri.lastPathSegment!!.toInt()]

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }

    /**
     * Updates are reported as one changed row and ignored; deletes report none.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = 1
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = 0
    override fun getType(uri: Uri): String = "image/jpeg"
}
