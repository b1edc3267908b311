package com.pridaro.alluarjun

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridaro.alluarjun.activities.Dashboard
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, not a test (surefire leaves it out of the test run): Robolectric, the app's
 * host, launches Dashboard on the sample database stubs/database.json, runs the main looper until
 * the home page is filled, writes the window to target/dashboard.png and prints the section titles.
 * Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class Start {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(Dashboard::class.java).setup().get()
        val home = activity.findViewById<RecyclerView>(R.id.HomeFragmentRecycleView)
        // Runs the looper until the data has arrived and rows are laid out; there is no timeout,
        // so this loops forever if the home list never fills.
        while (home.adapter!!.itemCount == 0 || home.childCount == 0) shadowOf(Looper.getMainLooper()).idle()
        // One more pass runs what that first layout posted before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle()

        val window = activity.window.decorView
        // NATIVE graphics mode makes draw() render real pixels into a bitmap of the window's
        // laid-out size.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File("target/dashboard.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Wrote target/dashboard.png; home sections:")
        for (i in 0 until home.childCount) {
            val row = home.getChildAt(i)
            // A banner row has neither title view, hence the null fallback below.
            val title = row.findViewById<TextView?>(R.id.viewpagerTitle) ?: row.findViewById<TextView?>(R.id.videoTitle)
            println(title?.text ?: "(banner ad)")
        }
    }
}
