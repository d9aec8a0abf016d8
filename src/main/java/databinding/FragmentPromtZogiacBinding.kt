package databinding

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of fragment_promt_zogiac. */
class FragmentPromtZogiacBinding(val root: FrameLayout, val gridViewExplore: RecyclerView)
