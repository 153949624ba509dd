/*
 * Parses SVG text with a pull parser into filled Android Paths plus a bounding box, stored in
 * paths for the caller to draw. readFromString makes one pass over the parser events. A style
 * element's text fills a class-to-fill map. Each g pushes a fill and pops it at its end tag. Each
 * shape becomes a Path paired with a Paint. A shape's fill is the first one found among its fill
 * attribute, its style attribute's fill, the first of its classes with a rule, and the innermost
 * group's fill. Class rules only reach shapes after the style element, because the map fills as
 * the parser meets it.
 */
package tshirt.clothing.designer.helpers.svg

import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.Xml
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * One filled shape of an SVG.
 */
class PathPaint(val path: Path, val paint: Paint)

/**
 * The shapes of an SVG in document order; bounds is the viewBox, or the union of the shapes when
 * the SVG has none.
 */
class SVGPaths(val pathPaintLengths: List<PathPaint>, val bounds: RectF)

/**
 * Reads the polygons, polylines, rects and paths of an SVG with their fills (fill attribute,
 * style attribute, class rules of a style element, or a group's fill). Transforms are not read.
 */
class SVGBuilder {
    var paths = SVGPaths(emptyList(), RectF())
        private set

    fun readFromAsset(assets: AssetManager, name: String): SVGBuilder =
        readFromString(assets.open(name).bufferedReader().use { it.readText() })

    fun readFromString(svg: String): SVGBuilder {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(svg))
        val shapes = mutableListOf<PathPaint>()
        val classFills = mutableMapOf<String, String>()
        // The last entry is the innermost open group's fill; a null entry means no enclosing group
        // set one.
        val groupFills = ArrayDeque<String?>()
        var viewBox: RectF? = null
        var inStyle = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.TEXT -> if (inStyle) readStyleRules(parser.text, classFills)
                XmlPullParser.END_TAG -> when (parser.name) {
                    "style" -> inStyle = false
                    "g" -> groupFills.removeLastOrNull()
                }
                XmlPullParser.START_TAG -> {
                    val a = { n: String -> parser.getAttributeValue(null, n) }
                    val fill = a("fill") ?: a("style")?.let { styleValue(it, "fill") }
                        ?: a("class")?.split(" ")?.firstNotNullOfOrNull { classFills[it] }
                    val path = when (parser.name) {
                        "svg" -> {
                            // viewBox is min-x, min-y, width, height, so "10 20 100 50" gives
                            // RectF(10, 20, 110, 70); any count other than four leaves it null and
                            // the shapes' union is used.
                            viewBox = a("viewBox")?.let { numbers(it) }?.takeIf { it.size == 4 }
                                ?.let { RectF(it[0], it[1], it[0] + it[2], it[1] + it[3]) }
                            null
                        }
                        "style" -> { inStyle = true; null }
                        "g" -> { groupFills.addLast(fill ?: groupFills.lastOrNull()); null }
                        "polygon", "polyline" -> Path().apply {
                            // "0,0 10,0 10,10" gives pairs (0,0), (10,0), (10,10): the first pair
                            // moves, the rest draw lines, and an odd trailing number is dropped.
                            numbers(a("points") ?: "").chunked(2).filter { it.size == 2 }.forEachIndexed { i, p ->
                                if (i == 0) moveTo(p[0], p[1]) else lineTo(p[0], p[1])
                            }
                            if (parser.name == "polygon") close()
                        }
                        "rect" -> Path().apply {
                            val x = a("x")?.toFloat() ?: 0f
                            val y = a("y")?.toFloat() ?: 0f
                            // A missing x or y counts as 0, and a missing width or height gives a
                            // zero-size rectangle.
                            addRect(x, y, x + (a("width")?.toFloat() ?: 0f), y + (a("height")?.toFloat() ?: 0f), Path.Direction.CW)
                        }
                        "path" -> PathParser.createPathFromPathData(a("d") ?: "")
                        else -> null
                    }
                    if (path != null) shapes.add(PathPaint(path, fillPaint(fill ?: groupFills.lastOrNull())))
                }
            }
        }
        val bounds = viewBox ?: RectF().apply {
            shapes.forEach { s -> RectF().also { s.path.computeBounds(it, true); union(it) } }
        }
        paths = SVGPaths(shapes, bounds)
        return this
    }

    /**
     * Finds numbers whatever separates them, so "0,0 1.5e2-3" gives 0, 0, 150, -3.
     */
    private fun numbers(s: String) =
        Regex("-?[0-9]*\\.?[0-9]+(?:[eE][-+]?[0-9]+)?").findAll(s).map { it.value.toFloat() }.toList()

    /**
     * "fill:#fff; stroke:red" gives "#fff"; a part without exactly one colon is skipped, and the
     * first matching key wins.
     */
    private fun styleValue(style: String, key: String) =
        style.split(";").map { it.split(":") }.firstOrNull { it.size == 2 && it[0].trim() == key }?.get(1)?.trim()

    /** Reads rules such as `.cls-1,.cls-2{fill:#fff;stroke:#707070}` into class → fill. */
    private fun readStyleRules(css: String, into: MutableMap<String, String>) {
        // Group 1 is the selector list and group 2 the declarations; selectors not starting with
        // "." are ignored, and a later rule for the same class overwrites an earlier one.
        Regex("([^{}]+)\\{([^}]*)\\}").findAll(css).forEach { rule ->
            val fill = styleValue(rule.groupValues[2], "fill") ?: return@forEach
            rule.groupValues[1].split(",").map { it.trim() }.filter { it.startsWith(".") }
                .forEach { into[it.substring(1)] = fill }
        }
    }

    /** SVG's default fill is black; "none" gives a transparent paint. */
    private fun fillPaint(fill: String?) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = when {
            fill == null -> Color.BLACK
            fill == "none" -> Color.TRANSPARENT
            // Three-digit hex doubles each digit, so "#f0a" becomes "#ff00aa"; a colour that fails
            // to parse falls back to black.
            fill.length == 4 && fill.startsWith("#") -> Color.parseColor("#" + fill.drop(1).map { "$it$it" }.joinToString(""))
            else -> try { Color.parseColor(fill) } catch (e: Exception) { Color.BLACK }
        }
    }
}
