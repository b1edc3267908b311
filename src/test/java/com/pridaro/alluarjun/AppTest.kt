package com.pridaro.alluarjun

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.pridaro.alluarjun.activities.Dashboard
import com.squareup.picasso.PicassoProvider
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Runs the app in Robolectric on a database file that each test writes (SAMPLE unless it says
 * otherwise), on a screen tall enough for every home row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
abstract class AppTest {

    /**
     * The get: target puts the rule on the public getter, where JUnit looks for it.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Open loader count at the start, so loaders left by earlier tests in the same JVM don't count
     * against this one.
     */
    private var loaders = 0

    /** The sample database, and the host's part of Picasso: a device creates manifest providers. */
    @Before
    fun host() {
        loaders = YouTubeThumbnailLoader.open
        // A test that wants other data calls database() again before it opens any screen, as
        // ErrorPathsTest does.
        database(SAMPLE)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    fun database(json: String) {
        // newFile() makes a fresh, uniquely named file on each call, removed with the folder after
        // the test.
        val file = folder.newFile()
        file.writeText(json)
        System.setProperty("firebase.database.file", file.path)
    }

    /** Runs the main looper, first advancing its clock by [millis]. */
    fun idle(millis: Long = 0) {
        // idleFor runs tasks that fall due as the clock moves; the idle() after it runs what those
        // tasks posted for the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun dashboard(): Dashboard = open(Dashboard::class.java)

    fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // what those steps posted, such as the stubs' initialisation callbacks.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** Thumbnail loaders made since the test began and not yet released. */
    fun openLoaders() = YouTubeThumbnailLoader.open - loaders

    /**
     * Only laid-out rows have a holder, so the position must be on screen; the !! fails the test
     * otherwise, hence the tall screen.
     */
    fun item(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The intent of the next activity that the app started, or null. */
    fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    companion object {
        /**
         * For ("t", 3) this gives "1": {videoId "t1", title "Title t1"}, then the same for 2 and
         * 3, joined by commas.
         */
        private fun videos(prefix: String, count: Int) =
            (1..count).joinToString { "\"$it\": {\"videoId\": \"$prefix$it\", \"title\": \"Title $prefix$it\"}" }

        /** Home rows, by key order: pager, movie row, video row, a row of another type, banner. */
        val SAMPLE = """{
            "type": {"a": {"type": 0, "title": "Ad"}, "10": {"type": 7, "title": "Other"},
                "2": {"type": 3, "title": "Songs"}, "1": {"type": 2, "title": "Movies"}, "0": {"type": 1, "title": "Trailers"}},
            "Trailers": {${videos("t", 3)}},
            "Movies": {${(1..7).joinToString {
                "\"$it\": {\"videoId\": \"m$it\", \"title\": \"Title m$it\", \"cast\": \"Cast $it\", " +
                    "\"release\": ${2000 + it}, \"box\": \"Box $it\", \"director\": \"Director $it\"}"
            }}},
            "Songs": {${videos("s", 7)}},
            "Other": {${videos("o", 1)}},
            "VideoName": {"videos": {"1": {"title": "Clips"}}},
            "VideoData": {"data": {"Clips": {${videos("c", 2)}}}}
        }"""
    }
}
