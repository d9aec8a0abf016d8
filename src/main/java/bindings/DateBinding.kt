package bindings

import android.widget.DatePicker
import android.widget.FrameLayout

/** Views of fragment_promt_date; variant tells the layouts of this shape apart. */
class DateBinding(val root: FrameLayout, val variant: Int, val content: DatePicker)
