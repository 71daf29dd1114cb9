// Stand-in for the outside com.obdaren.devbricksx library: hands on to androidx.core.
package com.obdaren.devbricksx.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ResourcesCompatUtils {

    fun getColor(context: Context, @ColorRes colorResId: Int): Int =
        ContextCompat.getColor(context, colorResId)
}
