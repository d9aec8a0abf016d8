/*
 * Pairs a name with a drawable resource id; @Keep protects it from code shrinking.
 */
package app.prompt

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ZodiacItem(val name: String, @DrawableRes val srcId: Int)
