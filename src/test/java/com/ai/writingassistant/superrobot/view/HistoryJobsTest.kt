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
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ImageHistoryGridAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentNewHistoryBinding
import com.ai.writingassistant.superrobot.databinding.ItemImageHistoryGrideBinding
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingUpFIleRepository
import com.ai.writingassistant.superrobot.view.fragment.NewImageHistoryFragment
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvenor.data.protocol.MessageEvent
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
import stubserver.ImageApi
import stubserver.StubServer
import stubserver.StubState
import stubserver.StubUser

/**
 * The image-history jobs through the real screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {

    private lateinit var server: StubState
    private val controllers = mutableListOf<ActivityController<*>>()
    private val events = mutableListOf<String>()
    private val listener = object {
        @Subscribe
        fun on(event: MessageEvent<Any?>) { events.add(event.code) }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("showAddAccount", false)
        EventBus.getDefault().register(listener)
        open(MainActivity::class.java)
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
        controllers.forEach { it.destroy() }
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun tap(view: View) {
        Thread.sleep(850)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    private val me: StubUser get() = server.tokens[SPUtils.getInstance().getString("token")]!!

    private fun png(color: Color, size: Int = 64): ByteArray {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { this.color = color; fillRect(0, 0, size, size); dispose() }
        return java.io.ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun file(name: String, bytes: ByteArray): File =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }

    /** A face swap through the app's upload call: stores a type 7 image in the history. */
    private fun faceSwap(): String = runBlocking {
        AIWritingUpFIleRepository.getInstance().submitFaceChange(file("target.png", png(Color.RED)), file("source.png", png(Color.BLUE)), "1:1")
    }.data!!

    /** Images of type 1 made by the art tools (their upload calls join later), straight into the store. */
    private fun madeImages(count: Int) = repeat(count) { ImageApi.images(server).addImage(me, 1, png(Color.GREEN), prompt = "tree $it") }

    private fun history(intent: Intent? = null): HistoryActivity = open(HistoryActivity::class.java, intent)

    private fun tab(screen: HistoryActivity, index: Int): NewImageHistoryFragment =
        screen.supportFragmentManager.findFragmentByTag("tab$index") as NewImageHistoryFragment

    private fun list(screen: HistoryActivity, index: Int): ImageHistoryGridAdapter = tab(screen, index).mAdapter

    private fun bar(screen: HistoryActivity, index: Int): FragmentNewHistoryBinding = tab(screen, index).dataBinding

    /** The card of a row, laid out by the grid. */
    private fun card(screen: HistoryActivity, index: Int, position: Int): ItemImageHistoryGrideBinding {
        val recycler = bar(screen, index).recyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        @Suppress("UNCHECKED_CAST")
        val holder = recycler.findViewHolderForAdapterPosition(position) as BaseDataBindingHolder<ItemImageHistoryGrideBinding>
        return holder.dataBinding!!
    }

    private fun confirm(screen: Activity) = tap(screen.findViewById(R.id.tv_confirm))

    @Test
    fun browseBothTabsLoadMoreByTheLastIndexAndOpenAnImage() {
        madeImages(12)
        val swapped = faceSwap()
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 10 })
        assertEquals("12", list(screen, 0).data[0].index)
        bar(screen, 0).refreshLayout.autoLoadMore()
        assertTrue(waitFor { list(screen, 0).itemCount == 12 })
        assertEquals(listOf("2", "1"), list(screen, 0).data.takeLast(2).map { it.index })

        tap(screen.dataBinding.tvTabTools)
        assertTrue(waitFor { list(screen, 1).itemCount == 1 })
        assertEquals(swapped, list(screen, 1).data[0].id)
        tap(card(screen, 1, 0).cardRoot)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ImageHistoryDetailsActivity::class.java.name, started.component!!.className)
        val details = open(ImageHistoryDetailsActivity::class.java, started)
        assertEquals(swapped, details.info!!.id)
        assertTrue(details.info!!.resultCopy[0].url!!.startsWith("http://127.0.0.1:"))
    }

    @Test
    fun deleteOneImageByItsTypesCallRemovesTheRow() {
        madeImages(2)
        faceSwap()
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 2 })
        tap(card(screen, 0, 0).ivDelete)
        confirm(screen)
        assertTrue(waitFor { list(screen, 0).itemCount == 1 })
        assertEquals(screen.getString(R.string.delete_succe_string), lastToast())

        tap(screen.dataBinding.tvTabTools)
        assertTrue(waitFor { list(screen, 1).itemCount == 1 })
        tap(card(screen, 1, 0).ivDelete)
        confirm(screen)
        assertTrue(waitFor { list(screen, 1).itemCount == 0 })
        assertEquals(listOf(1), ImageApi.images(server).history.filter { it.userId == me.id }.map { it.index })
    }

    @Test
    fun deleteASelectionReloadsWhatIsLeft() {
        madeImages(3)
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 3 })
        tap(screen.dataBinding.tvSelect)
        assertFalse(bar(screen, 0).middleLayout.isEnabled)
        tap(card(screen, 0, 0).cardRoot)
        tap(card(screen, 0, 2).cardRoot)
        assertTrue(waitFor { bar(screen, 0).middleLayout.isEnabled })
        tap(bar(screen, 0).middleLayout)
        confirm(screen)
        assertTrue(waitFor { list(screen, 0).itemCount == 1 })
        assertEquals(listOf(2), ImageApi.images(server).history.filter { it.userId == me.id }.map { it.index })
    }

    @Test
    fun downloadTheSelectedImagesWithTheProgressPopUp() {
        val album = Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)
        madeImages(2)
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 2 })
        tap(screen.dataBinding.tvSelect)
        tap(screen.dataBinding.llSelectAll)
        assertTrue(waitFor { bar(screen, 0).bottomLayout.isEnabled })
        tap(bar(screen, 0).bottomLayout)
        // The progress pop-up counts the pictures and tells the result when the last one is saved.
        assertTrue(waitFor { lastToast() == screen.getString(R.string.download_success_string) })
        assertTrue(screen.findViewById<View>(R.id.tv_total) == null)
        assertEquals(2, album.saved.size)
        assertTrue(album.saved.all { it.length() > 0 })
    }

    @Test
    fun choiceModeHandsBackOnePickedImage() {
        faceSwap()
        val screen = history(Intent().putExtra("isChoice", true))
        assertTrue(DataCache.mIsRoleChoice)
        assertEquals(View.GONE, bar(screen, 0).cardView.visibility)
        tap(screen.dataBinding.tvChoice)
        assertEquals("please choice", lastToast())
        assertFalse(screen.isFinishing)

        tap(screen.dataBinding.tvTabTools)
        assertTrue(waitFor { list(screen, 1).itemCount == 1 })
        tap(card(screen, 1, 0).cardRoot)
        val picked: ImageResultInfo = list(screen, 1).data[0]
        assertEquals(picked.result!![0].url, DataCache.imageRoleChoiceImage.value)
        tap(screen.dataBinding.tvChoice)
        assertTrue(screen.isFinishing)
        assertTrue(events.contains("choiceRoleImageHis"))
    }

    @Test
    fun faceSwapChargesNonVipUsersAndRefusesWhenCoinsRunOut() {
        val start = me.coin
        faceSwap()
        assertEquals(start - 3, me.coin)
        me.coin = 2
        val refused = runBlocking {
            AIWritingUpFIleRepository.getInstance().submitFaceChange(file("a.png", png(Color.RED)), file("b.png", png(Color.BLUE)), "1:1")
        }
        assertEquals("202", refused.code)
        me.vip = true
        faceSwap()
        assertEquals(2, me.coin)
        assertEquals(2, ImageApi.images(server).history.count { it.userId == me.id })
    }

    @Test
    fun deleteCallsOfAnotherTypeOrUserAreRefused() {
        faceSwap()
        val store = ImageApi.images(server)
        val other = server.addUser("Other", 0)
        val theirs = store.addImage(other, 1, png(Color.BLACK))
        madeImages(1)
        val screen = history()
        assertTrue(waitFor { list(screen, 0).itemCount == 1 })
        // A type 7 image sent to the type 1 route, and another user's image, stay.
        val mine = list(screen, 0).data[0]
        mine.id = store.history.first { it.type == 7 }.id.toString()
        tap(card(screen, 0, 0).ivDelete)
        confirm(screen)
        assertTrue(waitFor { lastToast() == "Image not found" })
        ShadowToast.reset()
        mine.id = theirs["id"] as String
        tap(card(screen, 0, 0).ivDelete)
        confirm(screen)
        assertTrue(waitFor { lastToast() == "Image not found" })
        assertEquals(1, list(screen, 0).itemCount)
        assertEquals(3, store.history.count { it.userId == me.id || it.userId == other.id })
    }

    @Test
    fun favouriteFoldersListWithTheNewTileFirstAndAFolderOpens() {
        madeImages(1)
        val store = ImageApi.images(server)
        store.folders.add(stubserver.FavoriteFolder(store.newId(), me.id, "Trees"))
        store.folders[0].entries.add(store.newId() to store.history[0].id)
        val screen = history()
        tap(screen.dataBinding.tvTabFavorite)
        val folders = screen.supportFragmentManager.findFragmentByTag("tab2") as com.ai.writingassistant.superrobot.view.fragment.ImageFavoriteFragment
        val grid = folders.dataBinding.rvBody
        assertTrue(waitFor { grid.adapter?.itemCount == 2 })
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 4000)
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.ll_root))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(FavoriteDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("Trees", (started.getSerializableExtra("info") as com.ai.writingassistant.superrobot.model.main.FavoriteInfo).name)
    }
}

/**
 * The device's picture store in the tests: each inserted picture is a file in the cache folder.
 */
class Album : ContentProvider() {
    val saved = mutableListOf<File>()

    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val file = File(context!!.cacheDir, "album-${saved.size}.jpg")
        saved.add(file)
        val picture = Uri.withAppendedPath(uri, (saved.size - 1).toString())
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(picture) { file.outputStream() }
        return picture
    }

    private fun file(uri: Uri) = saved[uri.lastPathSegment!!.toInt()]

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = 1
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = 0
    override fun getType(uri: Uri): String = "image/jpeg"
}
