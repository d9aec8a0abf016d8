/*
 * Builds the math category's three entries, ids 50 to 52. Named arguments show the role of each
 * value: drawableResId, title, description, promtBody, voiceTitle, promtParams and results. Each
 * results string is its promtBody without the leading "Act as a mathematician." sentence. Every
 * screen passes null resultParams, so no result positions are declared for any marker here.
 * Integral and logarithm use their own layouts, while derivation uses the shared one-field layout.
 */
package app.prompts

import com.melrivia.ai.chatbot.R

/**
 * Used as a function value; MathPrompts calls it through its lazy delegate and keeps the returned
 * list.
 */
object MathPromptsFactory : () -> List<CategoryPromtItem> {
    override fun invoke(): List<CategoryPromtItem> {
        // Marker counts per template are: integral three (function, lower limit, upper limit),
        // logarithm two (base, then the number), and derivative one. Each results string keeps the
        // same markers in the same order as its promtBody.
        return listOf(
            CategoryPromtItem(
                50L,
                drawableResId = R.drawable.ic_taking_integral,
                title = "Taking the Integral",
                description = "Effortlessly compute integrals with our intuitive chatbot application.",
                promtBody = "Act as a mathematician." +
                        " Please take the integral of the function: ---. Lower limit is: ---, Upper limit is: ---.",
                voiceTitle = "Integral_btn",
                promtParams = listOf(
                    PromptItem(
                        title = "Taking the Integral",
                        layoutResId = R.layout.fragment_promt_integral,
                        resultParams = null
                    )
                ),
                results = "Please take the integral of the function: ---." +
                        " Lower limit is: ---, Upper limit is: ---."
            ),
            CategoryPromtItem(
                51L,
                drawableResId = R.drawable.ic_logarithm_calculation,
                title = "Logarithm Calculation",
                description = "Quickly calculate logarithms using our user-friendly chatbot.",
                promtBody = "Act as a mathematician. Please calculate the logarithm base: --- of ---.",
                voiceTitle = "Logarythm_btn",
                promtParams = listOf(
                    PromptItem(
                        title = "Logarithm Calculation",
                        layoutResId = R.layout.fragment_promt_log,
                        resultParams = null
                    )
                ),
                results = "Please calculate the logarithm base: --- of ---."
            ),
            CategoryPromtItem(
                52L,
                drawableResId = R.drawable.ic_derivation,
                title = "Derivation",
                description = "Simplify the process of deriving functions with our intelligent chatbot assistant.",
                promtBody = "Act as a mathematician. Please take  the derivative of a function: ---.",
                voiceTitle = "Derivation_btn",
                promtParams = listOf(
                    PromptItem(
                        title = "Function",
                        layoutResId = R.layout.fragment_promt_one_field,
                        resultParams = null
                    )
                ),
                results = "Please take  the derivative of a function: ---."
            )
        )
    }
}
