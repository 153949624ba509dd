package tshirt.clothing.designer

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets real time pass while the main looper runs what is due, so background work and delays land. */
fun letTimePass(millis: Long) {
    waitUntil(millis) { false }
}

/** Runs the main looper while real time passes, until [done] holds or [millis] are over. */
fun waitUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(50)
    }
    return done()
}
