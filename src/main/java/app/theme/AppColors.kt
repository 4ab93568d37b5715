/*
 * Holds a fixed palette of colour constants and three composable helpers. One chooses a text
 * colour to draw over a given colour, one pairs two slots of the current AppTheme scheme, and one
 * reads the client's primary colour resource.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import app.ui.SimpleCellColors
import com.ralvirex.taxibooker.lataxis.newcastle.R
import resources.StringResources

object AppColors {
    val swatch01 = Color(0xFF000000)
    val swatch02 = Color(0xFF333333)
    val swatch03 = Color(0xFF888888)
    val swatch04 = Color(0xFFAAAAAA)
    val swatch05 = Color(0xFFCCCCCC)
    val swatch06 = Color(0xFFDDDDDD)
    val swatch07 = Color(0xFFEEEEEE)
    val swatch08 = Color(0xFFF2F2F2)
    val swatch09 = Color(0xFFF8F8F8)
    val swatch10 = Color(0xFFFCFCFC)
    val swatch11 = Color(0xFFFFFFFF)
    /**
     * swatch12, swatch28 and swatch32 are aliases of swatch11, swatch01 and swatch31, so each
     * moves with the colour it names.
     */
    val swatch12 = swatch11
    val swatch13 = Color(0xFF47D061)
    val swatch14 = Color(0xFF9E52FF)
    val swatch15 = Color(0xFFEEFFF1)
    val swatch16 = Color(0xFFD9ECDD)
    val swatch17 = Color(0xFF90A594)
    val swatch18 = Color(0xFFEB5757)
    val swatch19 = Color(0xFFFDEAE9)
    val swatch20 = Color(0xFFF4D1CF)
    val swatch21 = Color(0xFFCA7878)
    val swatch22 = Color(0xFFF0AE4B)
    val swatch23 = Color(0xFF51A3EE)
    /**
     * swatch24–27 keep swatch02's RGB with lower alpha bytes. swatch51–54 repeat those four values
     * as separate constants.
     */
    val swatch24 = Color(0xBF333333)
    val swatch25 = Color(0x99333333)
    val swatch26 = Color(0x40333333)
    val swatch27 = Color(0x14333333)
    val swatch28 = swatch01
    val swatch29 = Color(0xFFEEEEEE)
    val swatch30 = Color(0xFF888C8F)
    val swatch31 = Color(0xFF676767)
    val swatch32 = swatch31
    val swatch33 = Color(0xFF585858)
    val swatch34 = Color(0xFF464646)
    val swatch35 = Color(0xFF121212)
    val swatch36 = Color(0xFF171717)
    val swatch37 = Color(0xFF1B1B1B)
    val swatch38 = Color(0xFFEEEEEE)
    val swatch39 = Color(0xFF1E1E1E)
    val swatch40 = Color(0xFF3D964D)
    val swatch41 = Color(0xFF8E58D3)
    val swatch42 = Color(0xFF2D342E)
    val swatch43 = Color(0xFF3E4E42)
    val swatch44 = Color(0xFF90A594)
    val swatch45 = Color(0xFFCD4949)
    val swatch46 = Color(0xFF695B5A)
    val swatch47 = Color(0xFF8A7574)
    val swatch48 = Color(0xFFD8B6B6)
    val swatch49 = Color(0xFFDA8B42)
    val swatch50 = Color(0xFF4B92D3)
    val swatch51 = Color(0xBF333333)
    val swatch52 = Color(0x99333333)
    val swatch53 = Color(0x40333333)
    val swatch54 = Color(0x14333333)
    val dotColor = swatch03

    /**
     * Returns onPrimaryTextColor whenever color equals reference, and also when that resource is
     * itself light. Only otherwise does it pick black or white from color's own lightness. For
     * example, with a dark resource and a light color unequal to reference, the result is black.
     */
    @Composable
    fun resolveColor(color: Color, alternative: Color, reference: Color): Color {
        return if (color != reference) {
            if (StringResources.isLightColor(colorResource(R.color.onPrimaryTextColor).toArgb())) {
                colorResource(R.color.onPrimaryTextColor)
            } else {
                // Black on light colours, white on dark ones
                Color(if (StringResources.isLightColor((if (color != reference) color else alternative).toArgb())) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
            }
        } else {
            colorResource(R.color.onPrimaryTextColor)
        }
    }

    @Composable
    fun createGradient(): SimpleCellColors {
        // Reads AppTheme's scheme at call time. Slot 02 goes into SimpleCellColors first and slot
        // 04 second.
        val lightColor = AppTheme.colorScheme.getColorSlot02
        val darkColor = AppTheme.colorScheme.getColorSlot04
        return SimpleCellColors(lightColor, darkColor)
    }

    /**
     * colorResource resolves within composition, so this helper must be called from a composable.
     */
    @Composable
    fun clientPrimaryColor() = colorResource(R.color.clientColorPrimary)
}
