package app.ui

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of activity_paywall_1_var; parameters in the order of the layout's ids. */
class ActivityPaywall1VarBinding(
    val root: ConstraintLayout, val buyButton: Button, val restoreButton: TextView, val backButton: ImageView,
    val monthlyOffer: LinearLayout, val weeklyOffer: LinearLayout, val yearlyOffer: LinearLayout,
    val buyProgress: ProgressBar, val monthlyProgress: ProgressBar, val weeklyProgress: ProgressBar, val yearlyProgress: ProgressBar,
    val monthlyDesc: TextView, val monthlyPrice: TextView, val monthlyTitle: TextView,
    val weeklyDesc: TextView, val weeklyPrice: TextView, val weeklyTitle: TextView,
    val yearlyDesc: TextView, val yearlyPrice: TextView, val yearlyTitle: TextView, val privacyTerms: TextView,
)
