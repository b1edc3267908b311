/*
 * Tests the screens on a database that cannot be read or that lacks fields. Every list stays empty
 * with its loading dialog closed, and a missing field keeps the model's default. Each test writes
 * its own database before opening a screen, so it replaces SAMPLE.
 */
package com.pridaro.alluarjun

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridaro.alluarjun.activities.MoviesViewAll
import com.pridaro.alluarjun.activities.VideoViewAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ErrorPathsTest : AppTest() {

    private fun count(list: RecyclerView) = list.adapter!!.itemCount

    @Test
    fun aFailedReadLeavesEveryListEmpty() {
        database("not JSON")
        val dashboard = dashboard()
        assertEquals(0, count(dashboard.findViewById(R.id.HomeFragmentRecycleView)))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Child 1 of the bottom bar is the Images chip.
        dashboard.findViewById<ViewGroup>(R.id.bottomNavigationBar).getChildAt(1).performClick()
        idle()
        assertEquals(0, count(dashboard.findViewById(R.id.ImageFragmentRecyclerView)))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, count(open(MoviesViewAll::class.java, "movieTitle" to "Movies").findViewById(R.id.movies_viewAll_recyclerView)))
        assertEquals(0, count(open(VideoViewAll::class.java).findViewById(R.id.video_viewAll_parent_recyclerView)))
    }

    @Test
    fun aChildWithoutAFieldKeepsItsDefault() {
        // The "type" entry has no "type" value, and its row comes out as view type 0. The movie
        // has no release, cast, box or director, so the date shows 0 and the cast is empty.
        database("""{"type": {"1": {"title": "Movies"}}, "Movies": {"1": {"videoId": "m1", "title": "Only a title"}}}""")
        val home = dashboard().findViewById<RecyclerView>(R.id.HomeFragmentRecycleView)
        assertEquals(0, home.adapter!!.getItemViewType(0))
        val movie = open(MoviesViewAll::class.java, "movieTitle" to "Movies")
            .findViewById<RecyclerView>(R.id.movies_viewAll_recyclerView).getChildAt(0)
        assertEquals("Only a title", movie.findViewById<TextView>(R.id.movie_viewall_title).text)
        assertEquals("0", movie.findViewById<TextView>(R.id.movie_viewall_date).text)
        assertEquals("", movie.findViewById<TextView>(R.id.movie_viewall_cast).text.toString())
    }
}
