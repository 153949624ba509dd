/*
 * Checks the font details screen, the SVG colouring screen and the push-message service under
 * Robolectric. The font test writes a small file and points the static Constants.filePath and
 * Constants.fontInfo at it before building the activity, then drives its size, case, colour and
 * outline controls and follows save and share through the intents and results Robolectric records.
 * The SVG test inspects the piece views after a short pause, and the service test checks the
 * manifest entry and calls the service directly.
 */
package tshirt.clothing.designer.other

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.services.MyFirebaseMessagingService
import tshirt.clothing.designer.ui.SvgActivity
import tshirt.clothing.designer.ui.fontDetails.FontDetailsActivity
import tshirt.clothing.designer.ui.homeScreen.model.FontInfo
import tshirt.clothing.designer.waitUntil
import com.google.firebase.messaging.RemoteMessage
import java.io.File

/** H3, H4, H6: font details, the SVG screen and push messages. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun fontDetailsPreviewsSavesAndSharesTheFont() {
        // 300 bytes of known content; the saved copies below must equal them byte for byte, and
        // mkdirs is needed because fonts/ is absent from a fresh filesDir.
        val font = File(app.filesDir, "fonts/bebasneue.ttf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(300) { it.toByte() }) }
        Constants.filePath = font.absolutePath
        Constants.fontInfo = FontInfo("display", "Bebas Neue", "bebasneue")
        val controller = Robolectric.buildActivity(FontDetailsActivity::class.java).setup()
        val a = controller.get()
        val b = a.binding
        assertEquals("Bebas Neue", b.fontNameDetail.text.toString())
        b.sizeSeekbar.progress = 40
        // Progress is applied as sp: 40 becomes 40 × scaledDensity pixels, checked within half a
        // pixel.
        assertEquals(40F * app.resources.displayMetrics.scaledDensity, b.selectedFont.textSize, 0.5F)
        b.fontStyleParentGroup.getChildAt(1).performClick()
        assertEquals("FONTS", b.selectedFont.text.toString())
        b.fontStyleParentGroup.getChildAt(2).performClick()
        assertEquals("fonts", b.selectedFont.text.toString())

        // A colour swatch tints the sample; the outline mode draws it white with a coloured stroke.
        val swatches = b.colorPickerWidget.findViewById<RecyclerView>(tshirt.clothing.designer.R.id.recycler)
        // The swatch list has no real window to lay it out, so it is measured and laid out by
        // hand; otherwise getChildAt(1) would be null.
        swatches.measure(0, 0); swatches.layout(0, 0, 1000, 100)
        swatches.getChildAt(1).performClick()
        // The picked colour is read from the activity rather than from a palette value, so the
        // checks hold whatever the second swatch is.
        val picked = a.colorOfFont
        assertEquals(picked, b.selectedFont.currentTextColor)
        b.cutOrDrawOptionParentGroup.getChildAt(1).performClick()
        assertEquals(android.graphics.Color.WHITE, b.selectedFont.currentTextColor)
        assertEquals(picked, b.selectedFont.strokeColor)
        assertEquals(4F, b.selectedFont.strokeWidth, 0F)

        // Save copies the file into the document the user picks; a cancelled picker writes nothing.
        val target = File(app.cacheDir, "picked-font.ttf").apply { delete() }
        b.saveFontCardBtn.performClick()
        val cancelled = shadowOf(a).nextStartedActivityForResult
        // receiveResult hands the cancelled result back to the activity for the launch just
        // consumed; no file must appear.
        shadowOf(a).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null)
        assertFalse(target.exists())
        b.saveFontCardBtn.performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.action)
        assertTrue(pick.intent.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("Bebas Neue_"))
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        // The condition never holds, so this only allows up to 500 ms for the copy to finish
        // before the bytes are compared.
        waitUntil(500) { false }
        assertArrayEquals(font.readBytes(), target.readBytes())

        b.shareFontCardBtn.performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        assertEquals(font.absolutePath, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path)

        // The screen is recreated (a rotation) while the picker is open: the new one still saves the font.
        target.delete()
        b.saveFontCardBtn.performClick()
        val again = shadowOf(a).nextStartedActivityForResult
        // recreate() destroys a and builds a new activity; dispatchResult routes the result by
        // request code through the new registry, so it reaches a launcher only if the new activity
        // registered it again.
        val recreated = controller.recreate().get()
        recreated.activityResultRegistry.dispatchResult(again.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        waitUntil(500) { false }
        assertArrayEquals(font.readBytes(), target.readBytes())
    }

    @Test
    fun svgScreenDrawsPiecesAndRecoloursTheTappedOne() {
        val a = Robolectric.buildActivity(SvgActivity::class.java).setup().get()
        waitUntil(300) { false }
        val pieces = a.findViewById<ViewGroup>(tshirt.clothing.designer.R.id.container)
        // Only children whose class is named PathClip count as pieces; other children of the
        // container are left out.
        val clips = (0 until pieces.childCount).map { pieces.getChildAt(it) }.filter { it.javaClass.simpleName == "PathClip" }
        assertEquals(4, clips.size)
        val drawn = a.findViewById<android.widget.ImageView>(tshirt.clothing.designer.R.id.image).drawable
        assertTrue(drawn.intrinsicWidth > 0)
        // Colours are captured before any tap so piece 2 can be compared with its own start and
        // piece 0 shown to be untouched.
        val colours = clips.map { (it.background as ColorDrawable).color }
        var changed = false
        repeat(3) {   // a random colour may, rarely, repeat
            clips[2].performClick()
            changed = changed || (clips[2].background as ColorDrawable).color != colours[2]
        }
        assertTrue(changed)
        assertEquals(colours[0], (clips[0].background as ColorDrawable).color)
    }

    @Test
    fun pushMessagesReachTheRegisteredService() {
        // queryIntentServices resolves against the manifest, and single() fails on zero or several
        // matches, so exactly one service in the app's package must handle the messaging event.
        val services = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        )
        assertEquals(MyFirebaseMessagingService::class.java.name, services.single().serviceInfo.name)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage())
        assertEquals(null, service.onBind(Intent()))
    }
}
