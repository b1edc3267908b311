/*
 * Hosts a bottom chip bar that swaps two fragment pages in one container, starts an immediate
 * in-app update when the store reports one, and needs two back presses within a second to exit.
 * The update check runs asynchronously from onCreate and reports back through onActivityResult
 * under MY_REQUEST_CODE. onBackPressed and onResume share time and exitArmed to track a pending
 * exit.
 */
package com.pridaro.alluarjun.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.pridaro.alluarjun.R
import com.pridaro.alluarjun.fragments.HomeFragmentPage
import com.pridaro.alluarjun.fragments.ImageFragmentPage
import com.ismaeldivita.chipnavigation.ChipNavigationBar

class Dashboard : AppCompatActivity() {

    /**
     * Elapsed-realtime timestamp of the last back press that armed the exit.
     */
    private var time: Long = 0
    private var exitArmed = false
    /**
     * Tags the update flow so onActivityResult can tell its result apart from other results.
     */
    private val MY_REQUEST_CODE = 101


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dashboard_activity)

        val chipBar: ChipNavigationBar = findViewById(R.id.bottomNavigationBar)
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        val homeFragmentPage = HomeFragmentPage()
        val imageFragmentPage = ImageFragmentPage()


        // The listener runs later, once the info task completes; the flow starts only when an
        // update exists and the immediate type is allowed.
        appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    AppUpdateType.IMMEDIATE,
                    this@Dashboard,
                    MY_REQUEST_CODE
                )

        }

        // Shows the home page first; the same two fragment instances are reused on every later
        // selection.
        currentFragment(homeFragmentPage)
        chipBar.setOnItemSelectedListener { i ->

            when (i) {
                R.id.home_icon_id -> currentFragment(homeFragmentPage)
                R.id.image_icon_id -> currentFragment(imageFragmentPage)

                else -> {
                    currentFragment(homeFragmentPage)
                }
            }

        }


    }


    private fun currentFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.FragmentContainer, fragment)
        transaction.commit()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Any result other than RESULT_OK from the update flow shows the toast; other request
        // codes pass straight to super.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK)
                Toast.makeText(this, "Downloading", Toast.LENGTH_SHORT).show()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Leaving and returning to the screen disarms the exit, so the next back press starts
        // over.
        exitArmed = false
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Example: a press at 5000 ms arms; a second press at 5600 ms is 600 ms later and exits; a
        // press at 6500 ms instead shows the toast and re-arms from 6500. The very first press
        // only arms, without a toast.
        if (exitArmed) {
            if ((SystemClock.elapsedRealtime() - time) < 1000) {
                super.onBackPressed()
                return
            } else {
                Toast.makeText(this, "Tap again to Exit", Toast.LENGTH_SHORT).show()
            }
        }
        time = SystemClock.elapsedRealtime()
        exitArmed = true

    }
}
