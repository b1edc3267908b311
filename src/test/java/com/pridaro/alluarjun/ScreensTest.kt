/*
 * Tests the secondary screens one by one: all movies of a section, all video rows, the full-screen
 * player, where banners and interstitials appear, and VideoMoreClickAdapter on its own. Each
 * screen is opened through open with its extras, taps are checked through the next started intent,
 * and openLoaders checks that thumbnail loaders are released.
 */
package com.pridaro.alluarjun

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdView
import com.pridaro.alluarjun.activities.ImageFull
import com.pridaro.alluarjun.activities.MoviesViewAll
import com.pridaro.alluarjun.activities.VideoViewAll
import com.pridaro.alluarjun.activities.YouTubeFullScreen
import com.pridaro.alluarjun.adapter.VideoMoreClickAdapter
import com.pridaro.alluarjun.model.VideoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class ScreensTest : AppTest() {

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * The action bar title must equal the section, and the Up item (android.R.id.home) must finish
     * the screen.
     */
    private fun assertUpCloses(screen: AppCompatActivity, title: String) {
        assertEquals(title, screen.supportActionBar!!.title)
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun allMoviesShowsEveryMovieOfTheSection() {
        val screen = open(MoviesViewAll::class.java, "movieTitle" to "Movies")
        val list = screen.findViewById<RecyclerView>(R.id.movies_viewAll_recyclerView)
        assertEquals(7, list.adapter!!.itemCount)
        val movie = list.getChildAt(0)
        val thumbnail = movie.findViewById<View>(R.id.movie_viewall_thumbnail)
        // The thumbnail's tag is the movie's video id. Removing SAMPLE's "m" prefix gives its
        // index n, from which every expected field follows; for example, n = 3 gives release 2003.
        val n = (thumbnail.tag as String).removePrefix("m")
        assertEquals(
            listOf("Title m$n", "Cast $n", "${2000 + n.toInt()}", "Box $n", "Director $n"),
            listOf(R.id.movie_viewall_title, R.id.movie_viewall_cast, R.id.movie_viewall_date,
                R.id.movie_viewall_boxOffice, R.id.movie_viewall_director).map { text(movie, it) })
        thumbnail.performClick()
        assertEquals("m$n", started()!!.getStringExtra("videoId"))
        assertEquals(0, openLoaders())
        assertUpCloses(screen, "Movies")
    }

    @Test
    fun allVideosShowsEachRowWithItsVideos() {
        val screen = open(VideoViewAll::class.java)
        // VideoName lists the single row "Clips", whose videos c1 and c2 come from
        // VideoData/data/Clips.
        val row = item(screen.findViewById(R.id.video_viewAll_parent_recyclerView), 0)
        assertEquals("Clips", text(row, R.id.video_child_change))
        val videos = row.findViewById<RecyclerView>(R.id.video_view_all_child_recyclerview)
        // The ids are compared as a set, so the two videos may come in either order.
        assertEquals(setOf("c1", "c2"), (0..1).map { item(videos, it).tag }.toSet())
        item(videos, 0).performClick()
        assertEquals(item(videos, 0).tag, started()!!.getStringExtra("videoId"))
        assertEquals(0, openLoaders())
        assertUpCloses(screen, "Videos")
    }

    @Test
    fun playerPlaysTheGivenVideo() {
        val player = open(YouTubeFullScreen::class.java, "videoId" to "v1")
        // The player view records the video it was asked to play as its tag.
        assertEquals("v1", player.findViewById<View>(R.id.youTubePlayerView).tag)
    }

    @Test
    fun bannersAndInterstitialsShowWhereTheAppPlacesThem() {
        val banners = mapOf(
            open(MoviesViewAll::class.java, "movieTitle" to "Movies") to R.id.movieViewAllBannerContainer,
            open(VideoViewAll::class.java) to R.id.VideoViewAllBannerContainer,
            open(ImageFull::class.java, "imageFull" to "file:///none.png") to R.id.imageFullAdBannerContainer,
            dashboard() to R.id.banner_container)
        banners.forEach { (screen, id) -> assertTrue(screen.findViewById<ViewGroup>(id).getChildAt(0) is AdView) }
        // Across these four screens, exactly two interstitial show calls are logged.
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size)
    }

    @Test
    fun videoMoreClickAdapterShowsTitlesAndPlaysATappedVideo() {
        // A bare Activity hosts the adapter, so it is tested without any app screen or database.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = VideoMoreClickAdapter(activity, listOf(VideoModel("v1", "First"), VideoModel("v2", "")))
        activity.setContentView(list)
        idle()
        assertEquals("First", text(item(list, 0), R.id.videoMoreTextThumbnail))
        // An empty title hides the text view rather than showing a blank one.
        assertEquals(View.GONE, item(list, 1).findViewById<View>(R.id.videoMoreTextThumbnail).visibility)
        assertEquals("v2", item(list, 1).findViewById<View>(R.id.videoMoreThumbnailChange).tag)
        assertEquals(0, openLoaders())
        item(list, 0).performClick()
        val intent = started()!!
        // The tap sends both the id and the title, as "videoId" and "vidTitle".
        assertEquals("v1" to "First", intent.getStringExtra("videoId") to intent.getStringExtra("vidTitle"))
    }
}
