/*
 * Runs the whole app start in one Robolectric test. settle() returns the next Intent the app
 * starts, and start() turns it into the next activity, so the loop ends at the first activity that
 * starts nothing before the looper stays idle. Each activity is captured by show() after it
 * settles. All saves share the shots counter, so the files number the screens in the order they
 * were taken.
 */
package maps.minecraft.pe.free

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would: App.onCreate (done by Robolectric), the manifest's providers, then the launcher activity
 * from the manifest, then each activity the app starts. Lets the app's own flow run, saves a PNG of
 * each screen under target/screens and prints the texts it shows.
 * Run it with README's start command; `-Dstart.back=true` presses Back on the last screen,
 * `-Dstart.out=DIR` saves the screens elsewhere.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * Counts saved screens across the run; the count prefixes each file name so the files sort in
     * the order taken.
     */
    private var shots = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        startProviders()
        // getLaunchIntentForPackage gives null when there is no launcher activity, and then the
        // loop never runs.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var last: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // settle() runs before show(), so the screen is captured after the activity's own
            // start-up work has landed.
            intent = settle()
            show(activity)
            last = activity
        }
        // Back is pressed only on request and only if the last activity is still open; the screen
        // after Back is saved under the same activity name.
        if (System.getProperty("start.back") == "true" && last != null && !last.isFinishing) {
            last.onBackPressed()
            settle()
            show(last)
        }
    }

    /** Runs the main looper and waits for background work until an activity is started or all is quiet. */
    private fun settle(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var quiet = 0
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Stops as soon as the app has started an activity, returning its Intent for the next
            // round.
            app.nextStartedActivity?.let { return it }
            Thread.sleep(20)
            // quiet counts idle rounds in a row and any busy round resets it; 51 idle rounds in a
            // row, about 1 s of sleeps and 5.1 s of looper time, end the wait with null.
            quiet = if (shadowOf(Looper.getMainLooper()).isIdle) quiet + 1 else 0
            if (quiet > 50) return null
        }
        // 300 rounds with neither a start nor a quiet stretch also give null.
        return null
    }

    private fun show(activity: Activity) {
        save(activity.window.decorView, activity.javaClass.simpleName)
        // The latest dialog may be one that was already dismissed, so it is saved only while it is
        // showing.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            save(dialog.window!!.decorView, activity.javaClass.simpleName + "-dialog")
        }
    }

    private fun save(root: View, name: String) {
        // Files are named like 03-MainActivity.png under start.out or target/screens; the count
        // grows even when nothing is drawn.
        val file = File(System.getProperty("start.out", "target/screens"), "%02d-%s.png".format(++shots, name))
        file.parentFile.mkdirs()
        // A view not yet laid out has zero size and cannot back a bitmap, so for it only the texts
        // are printed.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("== screen ${file.name}")
        texts(root).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views are skipped with all their children, blank texts are dropped, and other
        // leaf views give nothing.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
