package tshirt.clothing.designer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every committed R.java id names a linked resource of its own type and name. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun everyFieldResolvesToItsResource() {
        val wrong = mutableListOf<String>()
        for (kind in R::class.java.declaredClasses) {
            val type = kind.simpleName
            for (field in kind.declaredFields) {
                val value = field.get(null)
                if (value is Int && type != "styleable") {
                    val name = if (type == "style") field.name.replace('_', '.') else field.name
                    val linked = runCatching { res.getResourceName(value) }.getOrNull()
                    if (linked != "tshirt.clothing.designer:$type/$name") wrong += "$type.${field.name} -> $linked"
                } else if (value is IntArray) {
                    value.filter { runCatching { res.getResourceTypeName(it) }.getOrNull() != "attr" }
                        .forEach { wrong += "styleable.${field.name} has no attr $it" }
                }
            }
        }
        assertEquals("", wrong.joinToString("\n"))
    }
}
