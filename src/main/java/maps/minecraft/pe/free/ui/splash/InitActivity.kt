/*
 * A pass-through activity: on create it starts MainActivity and finishes itself, so Back from the
 * main screen does not return here.
 */
package maps.minecraft.pe.free.ui.splash

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import maps.minecraft.pe.free.ui.main.MainActivity

/**
 * Start step after the splash: opens the main screen.
 */
class InitActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
