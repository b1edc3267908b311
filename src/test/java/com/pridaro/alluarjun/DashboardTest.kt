/*
 * Robolectric tests of Dashboard: the two chips of the bottom bar and the pages they swap into
 * FragmentContainer, a back press that exits only on a second press within one second, and the
 * toast for an update result. Each test builds a fresh Dashboard on SAMPLE.
 */
package com.pridaro.alluarjun

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.pridaro.alluarjun.activities.Dashboard
import com.pridaro.alluarjun.fragments.HomeFragmentPage
import com.pridaro.alluarjun.fragments.ImageFragmentPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class DashboardTest : AppTest() {

    private fun page(dashboard: Dashboard) = dashboard.supportFragmentManager.findFragmentById(R.id.FragmentContainer)

    /**
     * Finds the chip by its text; single fails the test when no chip or more than one carries it.
     * idle then runs the posted work so the new page is in place.
     */
    private fun tapChip(dashboard: Dashboard, title: String) {
        val chips = dashboard.findViewById<ViewGroup>(R.id.bottomNavigationBar)
        (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.single { it.text == title }.performClick()
        idle()
    }

    @Test
    fun startsWithTheChipBarAndTheHomePage() {
        val dashboard = dashboard()
        assertEquals(2, dashboard.findViewById<ViewGroup>(R.id.bottomNavigationBar).childCount)
        assertTrue(page(dashboard) is HomeFragmentPage)
    }

    @Test
    fun chipsSwapThePages() {
        val dashboard = dashboard()
        tapChip(dashboard, "Images")
        assertTrue(page(dashboard) is ImageFragmentPage)
        tapChip(dashboard, "Home")
        assertTrue(page(dashboard) is HomeFragmentPage)
    }

    @Test
    fun backExitsOnlyOnASecondPressWithinOneSecond() {
        val dashboard = dashboard()
        dashboard.onBackPressed()
        // After 1.5 s the first press's window has lapsed, so this press only shows the toast
        // again and starts a new window.
        idle(1500)
        dashboard.onBackPressed()
        assertFalse(dashboard.isFinishing)
        assertEquals("Tap again to Exit", ShadowToast.getTextOfLatestToast())
        // 900 ms later the second press's window is still open, so this press finishes the
        // activity.
        idle(900)
        dashboard.onBackPressed()
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun anUpdateResultOtherThanOkShowsDownloading() {
        val dashboard = dashboard()
        shadowOf(dashboard).callOnActivityResult(101, Activity.RESULT_OK, null)
        assertNull(ShadowToast.getLatestToast())
        shadowOf(dashboard).callOnActivityResult(101, Activity.RESULT_CANCELED, null)
        assertEquals("Downloading", ShadowToast.getTextOfLatestToast())
    }
}
