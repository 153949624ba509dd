/*
 * Shrinks, shifts, lifts and rounds the main content as a drawer slides open, scaling each effect
 * by the slide offset. The adl_ attributes are read once in init, and the per-gravity setters
 * override them. A listener added in init calls transform on every slide; transform looks up the
 * drawer's Setting, finds the content child and writes its scale, translation, elevation and
 * outline radius.
 */
package tshirt.clothing.designer.helpers.advanceNavView

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import tshirt.clothing.designer.R

/**
 * A DrawerLayout whose content steps aside as a drawer opens: it shrinks to the drawer's view
 * scale, rounds its corners and lifts by its elevation, in step with the slide. The effect is set
 * per drawer gravity; the adl_ attributes give the defaults (adl_customBehavior false turns it off).
 */
class Advance3DDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    private class Setting(var scale: Float, var elevation: Float, var radius: Float = 0f)

    private val settings = HashMap<Int, Setting>()
    private val defaultScale: Float
    private val defaultElevation: Float
    private val customBehavior: Boolean
    private val cardBackgroundColor: Int?
    private var radius = 0f
    private val roundedOutline = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.advDrawerLayout)
        defaultScale = a.getFloat(R.styleable.advDrawerLayout_adl_viewScale, 1f)
        defaultElevation = a.getDimension(R.styleable.advDrawerLayout_adl_viewElevation, 0f)
        customBehavior = a.getBoolean(R.styleable.advDrawerLayout_adl_customBehavior, true)
        // Null when the attribute is absent, so transform then never sets a background.
        cardBackgroundColor = if (a.hasValue(R.styleable.advDrawerLayout_adl_cardBackgroundColor))
            a.getColor(R.styleable.advDrawerLayout_adl_cardBackgroundColor, 0) else null
        if (a.hasValue(R.styleable.advDrawerLayout_adl_drawerElevation))
            drawerElevation = a.getDimension(R.styleable.advDrawerLayout_adl_drawerElevation, 0f)
        if (a.hasValue(R.styleable.advDrawerLayout_adl_viewScrimColor))
            setScrimColor(a.getColor(R.styleable.advDrawerLayout_adl_viewScrimColor, 0))
        a.recycle()
        addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) = transform(drawerView, slideOffset)
        })
    }

    /**
     * Keys are absolute gravities, so START and LEFT share one Setting in left-to-right layouts; a
     * missing entry is created with the defaults and radius 0.
     */
    private fun setting(gravity: Int) = settings.getOrPut(GravityCompat.getAbsoluteGravity(gravity, layoutDirection)) {
        Setting(defaultScale, defaultElevation)
    }

    fun setViewScale(gravity: Int, scale: Float) {
        setting(gravity).scale = scale
    }

    fun setViewElevation(gravity: Int, elevation: Float) {
        setting(gravity).elevation = elevation
    }

    fun setRadius(gravity: Int, radius: Float) {
        setting(gravity).radius = radius
    }

    private fun transform(drawer: View, offset: Float) {
        if (!customBehavior) return
        val s = setting((drawer.layoutParams as LayoutParams).gravity)
        // The content is the first child with no gravity; without one, nothing is transformed.
        val content = (0 until childCount).map(::getChildAt)
            .firstOrNull { (it.layoutParams as LayoutParams).gravity == Gravity.NO_GRAVITY } ?: return
        // Falls linearly from 1 when closed to s.scale when open; scale 0.8 at offset 0.5 gives
        // 0.9.
        val scale = 1 - (1 - s.scale) * offset
        content.scaleX = scale
        content.scaleY = scale
        // Keeps the shrunken content's near edge beside the drawer's far edge.
        val shift = drawer.width * offset - content.width * (1 - scale) / 2
        // A drawer left of the content's centre pushes the content right; otherwise left.
        content.translationX = if (drawer.left < content.left + content.width / 2) shift else -shift
        content.elevation = s.elevation * offset
        // Must be set before invalidateOutline, since roundedOutline reads this one shared field.
        radius = s.radius * offset
        content.outlineProvider = roundedOutline
        content.clipToOutline = true
        content.invalidateOutline()
        // An existing background is kept, and once set this never runs again.
        if (cardBackgroundColor != null && content.background == null) content.setBackgroundColor(cardBackgroundColor)
    }
}
