/*
 * Walks the app screen by screen under Robolectric, starting from the launcher activity. Each
 * round builds the activity for the current Intent, runs the main looper for screen.seconds, and
 * passes the activity to show, which prints its view tree and saves a PNG of it. It then takes the
 * next Intent the app started. The walk ends when no Intent was started, when screens.max screens
 * have been shown, or when the target class cannot be loaded.
 */
package tshirt.clothing.designer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: `mvn -B test -Prun-app` (left out of the normal test run). Launches the manifest's
 * launcher activity the way a phone launcher would, lets real time pass on the main looper, and
 * hands each Intent the app starts to the next activity. It prints every screen with its view
 * tree and writes a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The screens.dir system property replaces the output folder, and mkdirs creates it when it is
     * missing.
     */
    private val screens = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }

    @Test
    fun start() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws when no launcher activity is declared for this package.
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        // setClassName fills in the component, so the first round can read its class name like the
        // later rounds.
        var next: Intent? = launcher.setClassName(app.packageName, info.name)
        var count = 0
        // Integer.getInteger reads the screens.max system property and falls back to 8 screens.
        while (next != null && count < Integer.getInteger("screens.max", 8)) {
            val name = next.component!!.className
            // A class that cannot be loaded ends the walk with a message instead of a test
            // failure.
            val type = runCatching { Class.forName(name) }.getOrNull()
            if (type == null) {
                println("== $name is not in the build yet")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(type as Class<Activity>, next).setup().get()
            // The screen.seconds property defaults to 3, which is 3000 ms of real time.
            letTimePass(java.lang.Long.getLong("screen.seconds", 3) * 1000)
            show(++count, activity)
            // nextStartedActivity takes the Intent off the queue and gives null when there is
            // none, which stops the loop.
            next = shadowOf(app).nextStartedActivity
        }
    }

    private fun show(index: Int, activity: Activity) {
        val root = activity.window.decorView
        println("== Screen $index: ${activity.javaClass.name}")
        print(tree(root, ""))
        // createBitmap throws on a zero size, so each side is at least 1.
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The index is padded to two digits: screen 3 of MainActivity becomes 03-MainActivity.png.
        val file = File(screens, "%02d-%s.png".format(index, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.path}")
    }

    private fun tree(view: View, indent: String): String {
        // Only positive ids are looked up, and a failed lookup leaves the id out.
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        val text = (view as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val line = "$indent${view.javaClass.simpleName}$id$text$shown\n"
        // Children of hidden groups are left out of the tree.
        if (view !is ViewGroup || view.visibility != View.VISIBLE) return line
        return line + (0 until view.childCount).joinToString("") { tree(view.getChildAt(it), "$indent  ") }
    }
}
