/*
 * Turns the system properties into a launch intent, starts the stub server first, and drives the
 * activity through setup. It then reads the decor view twice: once drawn into a bitmap, and once
 * walked for texts. Compose roots are read through their semantics tree, and classic views through
 * their visible TextViews.
 */
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The app's host here: starts an Activity in Robolectric the way the system would, lets the main
 * looper settle, writes a PNG of the window to target/app-host.png and prints the texts on screen.
 * It asserts nothing. `mvn -B test -Dtest=AppHost [-Dapp.activity=<class>] [-Dapp.extras=k=v,k2=v2]`;
 * without app.activity it starts the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun run() {
        StubServer.startForApp()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A blank app.activity counts as absent, so the launcher intent is used.
        val name = System.getProperty("app.activity")?.takeIf { it.isNotBlank() }
        // Without app.activity, the `!!` fails when the package declares no launcher activity.
        val intent = if (name != null) Intent().setClassName(context, name)
        else context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Entries without '=' are skipped. Splitting with limit 2 keeps any later '=' in the
        // value, so "a=b=c" gives key a and value "b=c". A value that parses as an Int goes in as
        // an int extra: "id=07" puts the int 7; "id=x7" puts the String.
        System.getProperty("app.extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            intent.putExtra(key, value.toIntOrNull() ?: value)
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Advances the main looper's clock by three seconds, so posted and delayed work due in
        // that time runs before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val root = activity.window.decorView
        // Size is coerced to at least 1 because createBitmap throws on a zero width or height,
        // which a window that was never laid out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-host.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Activity: ${activity.javaClass.name}  screenshot: ${png.absolutePath}")
        texts(root).forEach { println("  text: $it") }
    }

    /**
     * Order matters: a Compose root is also a ViewGroup, so it is matched first and read through
     * semantics rather than its child views. Hidden TextViews and blank texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView && view.isShown -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first: a node's own Text values come first, then its children's. The unmerged tree
     * lists each text at the node that holds it.
     */
    private fun semanticsTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { semanticsTexts(it) }
}
