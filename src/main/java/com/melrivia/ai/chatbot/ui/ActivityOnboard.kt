/*
 * Steps through three title and text pairs, keeping the current index in step and redrawing
 * through showStep. Every step rebinds the next button, and the last step gets a different
 * listener. finishOnboarding then starts the paywall intent, copies the push extras with 0 as
 * their default, and finishes.
 */
package com.melrivia.ai.chatbot.ui

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdsNavigator
import app.callbacks.ActionClickListener
import app.callbacks.MultiActionClickListener
import app.callbacks.ViewClickListener
import app.ui.GuidelineLayoutBinding
import com.melrivia.ai.chatbot.R
import kotlinx.coroutines.Job

/**
 * Onboarding steps. The last step's button waits for the ads to be ready behind a loading footer,
 * then finishOnboarding opens the paywall that the remote flags choose.
 */
class ActivityOnboard : AppCompatActivity() {
    // headerView b_next, bodyView fl_loading, dividerView tv_description, counterText tv_skip, footerView tv_title
    var binding: GuidelineLayoutBinding? = null
    var loadingJob: Job? = null
    /**
     * Indexes titles and texts, so it runs from 0 to 2.
     */
    private var step = 0
    private val titles = intArrayOf(R.string.onboard_title_1, R.string.onboard_title_2, R.string.onboard_title_3)
    private val texts = intArrayOf(R.string.onboard_text_1, R.string.onboard_text_2, R.string.onboard_text_3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_onboard, null) as ConstraintLayout
        binding = GuidelineLayoutBinding(root, root.findViewById<Button>(R.id.b_next), root.findViewById<FrameLayout>(R.id.fl_loading),
            root.findViewById<TextView>(R.id.tv_description), root.findViewById(R.id.tv_skip), root.findViewById(R.id.tv_title))
        setContentView(root)
        // tv_skip sits in the counterText slot and gets ActionClickListener variant 3.
        binding!!.counterText.setOnClickListener(ActionClickListener(this, 3))
        showStep()
    }

    fun goNext() {
        step++
        showStep()
    }

    private fun showStep() {
        (binding!!.footerView as TextView).setText(titles[step])
        (binding!!.dividerView as TextView).setText(texts[step])
        binding!!.headerView.setOnClickListener(
            if (step < titles.lastIndex) MultiActionClickListener(this, 2) else ViewClickListener(this, 4))
    }

    /** The ads became ready while the loading footer shows. */
    fun openNextScreen() {
        // The loading job is cancelled before leaving, so it does not outlive this step.
        loadingJob?.cancel()
        finishOnboarding()
    }

    /** Opens the paywall as MainClickListener 0 chooses it, passing the push extras on. */
    fun finishOnboarding() {
        // A second call after finish returns here, so the paywall opens only once.
        if (isFinishing) return
        startActivity(AdsNavigator.intentFor(this).putExtra("is_from_onboard", true)
            .putExtra("state0Main1Push2Bar3AdStat", intent.getIntExtra("state0Main1Push2Bar3AdStat", 0))
            .putExtra("event", intent.getIntExtra("event", 0)))
        finish()
    }
}
