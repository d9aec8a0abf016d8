package databinding

import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of activity_paywall_3_var. */
class ActivityPaywall3VarBinding(
    val root: ConstraintLayout, val bBuy: Button, val hsvBenefits: HorizontalScrollView, val ivBack: ImageView,
    val ivCancelAnytimeOrNoPaymentNow: ImageView, val ivFreeTrial: ImageView, val ivOffer1: ImageView, val ivOffer2: ImageView,
    val llFreeTrial: LinearLayout, val llOffer1: LinearLayout, val llOffer2: LinearLayout,
    val pbBuy: ProgressBar, val pbOffer1: ProgressBar, val pbOffer2: ProgressBar,
    val tvCancelAnytimeOrNoPaymentNow: TextView, val tvFreeTrial: TextView, val tvOffer1Desc: TextView,
    val tvOffer1Title: TextView, val tvOffer2Desc: TextView, val tvOffer2Title: TextView, val tvPrivacyTerms: TextView,
)
