/*
 * Shows an arbitrary Fragment full-screen. createIntent stores the fragment class name under
 * "arg_fragment", and onCreate instantiates that class by reflection, passes all intent extras as
 * its arguments and adds it to the content view. The "arg_transition" extra, which callers supply
 * through the data bundle, picks vertical or horizontal animations both on entry and in finish.
 */
package maps.minecraft.pe.free.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import base.BaseActivity
import base.Transition
import maps.minecraft.pe.free.R

class IntentActivity : BaseActivity() {

    companion object IntentFactory {
        fun createIntent(
            context: Context,
            fragmentClass: Class<*>,
            data: Bundle? = null
        ): Intent =
            Intent(context, IntentActivity::class.java).apply {
                putExtra("arg_fragment", fragmentClass.name)
                // Added after the class name, so an "arg_fragment" key inside data replaces it.
                data?.let { putExtras(data) }
            }
    }

    override fun finish() {
        super.finish()
        if (intent.getSerializableExtra("arg_transition") == Transition.VERTICAL) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        if (intent.getSerializableExtra("arg_transition") == Transition.VERTICAL) {
            overridePendingTransition(R.anim.slide_up, R.anim.nothing)
        } else {
            overridePendingTransition(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left
            )
        }
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // On recreation the fragment manager restores the fragment, so it is added only on first
        // creation.
        if (savedInstanceState == null) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("arg_fragment")) {
                val fragmentName = extras.getString("arg_fragment")!!
                try {
                    supportFragmentManager.commitNow {

                        // The class needs a public no-argument constructor. Any failure here, such
                        // as an unknown class or one that is not a Fragment, is caught and the
                        // activity finishes.
                        val fragment = (Class.forName(fragmentName).newInstance() as Fragment).apply {
                            arguments = extras
                        }
                        add(android.R.id.content, fragment)
                    }
                } catch (e: Exception) {
                    finish()
                }
            } else {
                finish()
            }
        }
    }
}
