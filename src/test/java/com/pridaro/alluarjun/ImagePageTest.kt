/*
 * Tests the Images page and the full-image screen. Images from the database load into the grid
 * through Picasso, a tap opens ImageFull with the image's URL, and pull-to-refresh reorders the
 * same set. Each grid test writes an "Images" database of "img" entries, then opens Dashboard and
 * switches to its second chip.
 */
package com.pridaro.alluarjun

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pridaro.alluarjun.activities.ImageFull
import com.pridaro.alluarjun.fragments.ImageFragmentPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ImagePageTest : AppTest() {

    private fun imageFile() = folder.newFile("image.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.toURI().toString()

    private fun imagePage(vararg urls: String): ImageFragmentPage {
        // Builds {"Images": {"image": {"0": {"img": url0}, ...}}}; with no urls the inner object
        // is empty.
        database("""{"Images": {"image": {${urls.withIndex().joinToString { "\"${it.index}\": {\"img\": \"${it.value}\"}" }}}}}""")
        val dashboard = dashboard()
        dashboard.findViewById<ViewGroup>(R.id.bottomNavigationBar).getChildAt(1).performClick()
        idle()
        return dashboard.supportFragmentManager.findFragmentById(R.id.FragmentContainer) as ImageFragmentPage
    }

    private fun showsLoadingIcon(view: View) =
        shadowOf((view as ImageView).drawable).createdFromResId == R.drawable.loading_icon

    /** Runs the main looper until Picasso, whose results come in 200 ms batches, has delivered. */
    private fun waitForPicasso(done: () -> Boolean) {
        // Runs at most 100 rounds and returns as soon as done holds. The real 20 ms sleep gives
        // Picasso's worker threads time, and 100 ms of looper time lets their batched results
        // reach the main thread.
        repeat(100) {
            if (done()) return
            Thread.sleep(20)
            idle(100)
        }
    }

    @Test
    fun imagesLoadIntoTheGridAndATapOpensOne() {
        val image = imageFile()
        val page = imagePage(image, "file:///missing.png")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val grid = page.requireView().findViewById<RecyclerView>(R.id.ImageFragmentRecyclerView)
        val views = (0..1).map { item(grid, it) }
        assertTrue(views.all(::showsLoadingIcon))
        waitForPicasso { views.any { !showsLoadingIcon(it) } }
        // single requires exactly one view to have loaded: the written file, not the missing one.
        val loaded = views.single { !showsLoadingIcon(it) }
        loaded.performClick()
        assertEquals(image, started()!!.getStringExtra("imageFull"))
    }

    @Test
    fun pullToRefreshReshufflesTheImages() {
        val page = imagePage(*Array(8) { "file:///$it.png" })
        val before = page.imageList!!.map { it.img }
        val swipe = page.requireView().findViewById<SwipeRefreshLayout>(R.id.imageSwipeRefresh)
        swipe.isRefreshing = true
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads mListener
        // to call onRefresh directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertFalse(swipe.isRefreshing)
        // With 8 images a shuffle keeps the same order only once in 40,320 (8!). The set of images
        // must not change.
        assertNotEquals(before, page.imageList!!.map { it.img })
        assertEquals(before.toSet(), page.imageList!!.map { it.img }.toSet())
    }

    @Test
    fun fullImageShowsTheImage() {
        val screen = open(ImageFull::class.java, "imageFull" to imageFile())
        val view = screen.findViewById<ImageView>(R.id.imageFullChange)
        waitForPicasso { !showsLoadingIcon(view) }
        assertFalse(showsLoadingIcon(view))
    }
}
