package app.views

import android.widget.LinearLayout
import android.widget.TextView

/** Binding of item_suggestion_question (ActivityMain's question rows). */
class ItemSuggestionQuestionBinding(val rootLayout: LinearLayout, val tvQuestion: TextView)
