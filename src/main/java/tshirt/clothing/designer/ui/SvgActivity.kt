/*
 * Parses a fixed SVG of four polygons that tile a 1280 by 1920 area and draws every path into one
 * bitmap shown in an image view. For each path it also adds a PathClip view to the container,
 * sized and placed from the path's bounds scaled to a 2:3 area as wide as the screen. Each clip
 * gets a random background color that changes on every tap.
 */
package tshirt.clothing.designer.ui

import android.graphics.Canvas
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivitySvgBinding
import tshirt.clothing.designer.extensions.getRandomColor
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.svg.SVGBuilder
import tshirt.clothing.designer.ui.customThumb.view.PathClip
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.utils.SizeUtils

class SvgActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySvgBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySvgBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Pads the main view by the system bar insets so content is not drawn under the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val builder = SVGBuilder()
        builder.readFromString("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 1280 1920\"><defs><style>.cls-1{fill:#fff;stroke:#707070;stroke-miterlimit:10;}</style></defs><g id=\"Layer_3\" data-name=\"Layer 3\"><polygon class=\"cls-1\" points=\"1280 0.01 1280 941.51 678.25 1102.76 601.75 817.25 382.77 0.01 1280 0.01\"/><polygon class=\"cls-1\" points=\"601.75 817.25 0 978.49 0 0.01 382.77 0.01 601.75 817.25\"/><polygon class=\"cls-1\" points=\"897.23 1920.01 0 1920.01 0 978.49 601.75 817.25 678.25 1102.76 897.23 1920.01\"/><polygon class=\"cls-1\" points=\"1280 941.51 1280 1920.01 897.23 1920.01 678.25 1102.76 1280 941.51\"/></g></svg>")

        val paths = builder.paths
        System.out.print(paths)
        // The bitmap matches the parsed bounds; toInt truncates any fractional width or height.
        var bitmap = Bitmap.createBitmap(paths.bounds.width().toInt(), paths.bounds.height().toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        paths.pathPaintLengths.forEach { shape ->
            canvas.drawPath(shape.path, shape.paint)
            val pathBounds = RectF()
            // The true flag asks for exact bounds of the polygon outline rather than a
            // control-point estimate.
            shape.path.computeBounds(pathBounds, true)
            System.out.print(pathBounds)
            val pathRect = CGRect(pathBounds)
            val svgRect = CGRect(0.0, 0.0, paths.bounds.width(), paths.bounds.height())
            // 2:3 target area matching the screen width
            val screenRect = CGRect(0.0, 0.0, SizeUtils.screenWidth, SizeUtils.screenWidth / (2.0 / 3.0))
            // For a 1080 px wide screen, screenRect is 1080 by 1620, because dividing by 2/3
            // multiplies the width by 1.5; viewRect then supplies the clip's size and offset.
            val viewRect = EditingUtils.resizeRect(svgRect, screenRect, pathRect)
            System.out.print(viewRect)

            val pathClip =   PathClip(this)
            // Width, height and margins are truncated to whole pixels.
            val params = RelativeLayout.LayoutParams(viewRect.width.toInt(), viewRect.height.toInt()).apply {
                marginStart = viewRect.x.toInt()
                topMargin = viewRect.y.toInt()
            }

            pathClip.layoutParams = params
            pathClip.setBackgroundColor(getRandomColor())
            val matrix = Matrix().apply{
                // Maps the path's own bounds into the view inset by 2 px horizontally and 1 px
                // vertically; START keeps the aspect ratio and aligns the path to the top-left.
                setRectToRect(pathBounds, RectF(2f, 1f, viewRect.width.toFloat()-2f, viewRect.height.toFloat()-1f), Matrix.ScaleToFit.START)
            }
            // transform changes shape.path in place, which is why it comes after drawPath: the
            // bitmap keeps the original SVG coordinates, while the clip gets view coordinates.
            shape.path.transform(matrix)
            pathClip.setOnClickListener {
                it.setBackgroundColor(getRandomColor())
            }
            pathClip.setCustomPath(shape.path)

            // onCreate already runs on the main thread, so runOnUiThread executes the block
            // immediately.
            runOnUiThread {
                binding.container.addView(pathClip)
                pathClip.invalidate()
            }
        }

        binding.root.setOnClickListener{
            showToast("root")
        }

        binding.image.apply {
            setImageBitmap(bitmap)
            // FIT_CENTER scales the whole bitmap to fit the view, with dark gray showing around
            // any unused space.
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(Color.DKGRAY)

        }
    }
}
