package app.views

import android.view.View

/** Binding of item_suggestion_question (ActivityMain's question rows). */
class ItemSuggestionQuestionBinding(val rootLayout: View, val view: View)
