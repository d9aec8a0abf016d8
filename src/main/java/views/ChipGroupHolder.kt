package views

import android.widget.FrameLayout
import com.google.android.material.chip.ChipGroup

/** Views of fragment_promt_chips. */
class ChipGroupHolder(val root: FrameLayout, val content: ChipGroup)
