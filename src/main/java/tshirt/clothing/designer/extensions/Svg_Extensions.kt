package tshirt.clothing.designer.extensions

import android.graphics.Color
import kotlin.random.Random

/** An opaque colour with random red, green and blue. */
fun getRandomColor(): Int = Color.rgb(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
