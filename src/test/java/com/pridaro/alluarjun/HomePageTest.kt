/*
 * Tests the home list built from SAMPLE: the order and view types of its rows, the auto-advancing
 * pager, the movie and video rows with their "more" buttons, and that rebinding adds no timer or
 * banner. Taps are checked through the next started intent, and openLoaders confirms that every
 * thumbnail loader opened in a test has been released.
 */
package com.pridaro.alluarjun

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pridaro.alluarjun.activities.Dashboard
import com.pridaro.alluarjun.activities.MoviesViewAll
import com.pridaro.alluarjun.activities.VideoViewAll
import com.pridaro.alluarjun.activities.YouTubeFullScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class HomePageTest : AppTest() {

    private fun row(dashboard: Dashboard, position: Int) = item(dashboard.findViewById(R.id.HomeFragmentRecycleView), position)

    @Test
    fun sectionsFollowKeyOrderAndTheirTypeOnceTheDialogCloses() {
        val home = dashboard().findViewById<RecyclerView>(R.id.HomeFragmentRecycleView)
        val adapter = home.adapter!!
        // Rows follow key order 0, 1, 2, 10, a, with numeric keys by value and then "a". Type
        // values 1, 2 and 3 keep their numbers as view types, the unknown type 7 is shown as type
        // 3, and the "a" row is type 0.
        assertEquals(listOf(1, 2, 3, 3, 0), (0 until adapter.itemCount).map(adapter::getItemViewType))
        assertEquals(listOf("Trailers", "Movies", "Songs", "Other"), (0..3).map {
            val row = item(home, it)
            (row.findViewById<TextView?>(R.id.viewpagerTitle) ?: row.findViewById<TextView>(R.id.videoTitle)).text
        })
        // Exactly one dialog was shown, and it is closed once the rows are in.
        assertFalse(ShadowDialog.getShownDialogs().single().isShowing)
    }

    @Test
    fun pagerMovesOnAtFiveSecondsAndPlaysATappedPage() {
        val pager = row(dashboard(), 0).findViewById<ViewPager2>(R.id.homeViewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        // The pager advances every 5 s: it is still on page 0 at 4 s and on page 1 at 5 s.
        idle(4000)
        assertEquals(0, pager.currentItem)
        idle(1000)
        assertEquals(1, pager.currentItem)
        // ViewPager2 holds its pages in an inner RecyclerView, which is its child 0.
        val page = item(pager.getChildAt(0) as RecyclerView, 1)
        page.performClick()
        val intent = started()!!
        assertEquals(YouTubeFullScreen::class.java.name, intent.component!!.className)
        assertEquals(page.tag, intent.getStringExtra("videoId"))
        assertEquals(0, openLoaders())
    }

    @Test
    fun pagerWrapsToTheFirstPageAfterTheLast() {
        val pager = row(dashboard(), 0).findViewById<ViewPager2>(R.id.homeViewPager)
        // From the last of three pages, one 5 s tick wraps to page 0.
        pager.setCurrentItem(2, false)
        idle(5000)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun rowsBoundAgainKeepOnePagerTimerAndOneBanner() {
        fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }
        val before = timers()
        val home = dashboard().findViewById<RecyclerView>(R.id.HomeFragmentRecycleView)
        home.adapter!!.notifyDataSetChanged()
        idle()
        val started = timers() - before.toSet()
        // Joining lets cancelled timer threads end, so only live timers are counted.
        started.forEach { it.join(500) }
        assertEquals(1, started.count(Thread::isAlive))
        // Position 4 is the banner row; rebinding must not add a second ad view to it.
        assertEquals(1, item(home, 4).findViewById<ViewGroup>(R.id.banner_container).childCount)
    }

    /**
     * A row shows six of its seven entries; a tap plays one; "more" opens [screen], and a second
     * tap on it within 1 s is dropped.
     */
    private fun checkRow(position: Int, title: String, thumbnailId: Int, screen: Class<*>): View {
        val row = row(dashboard(), position)
        assertEquals(title, row.findViewById<TextView>(R.id.videoTitle).text)
        val list = row.findViewById<RecyclerView>(R.id.videosRecyclerView)
        assertEquals(6, list.adapter!!.itemCount)
        val thumbnail = item(list, 0).findViewById<View>(thumbnailId)
        thumbnail.performClick()
        assertEquals(thumbnail.tag, started()!!.getStringExtra("videoId"))

        val more = row.findViewById<View>(R.id.viewMoreBtn)
        // The 1 s wait, then 999 ms and then 1 ms, put the second press just inside the one-second
        // window and the third just at its end. The second press is dropped and the third opens
        // the screen again.
        idle(1000)
        more.performClick()
        assertEquals(screen.name, started()!!.component!!.className)
        idle(999)
        more.performClick()
        assertNull(started())
        idle(1)
        more.performClick()
        assertEquals(screen.name, started()!!.component!!.className)
        assertEquals(0, openLoaders())
        return item(list, 0)
    }

    @Test
    fun movieRowShowsSixMoviesAndOpensAllMovies() {
        val movie = checkRow(1, "Movies", R.id.main_video_thumbnail, MoviesViewAll::class.java)
        val videoId = movie.findViewById<View>(R.id.main_video_thumbnail).tag
        assertEquals("Title $videoId", movie.findViewById<TextView>(R.id.main_movie_title_change).text)
    }

    @Test
    fun videoRowShowsSixVideosAndOpensAllVideos() {
        checkRow(2, "Songs", R.id.thumbnail_change, VideoViewAll::class.java)
    }
}
