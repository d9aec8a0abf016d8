/*
 * Builds the fitness category's catalogue of four CategoryPromtItem entries, ids 44 to 47, and
 * returns them in a fixed order. Each entry pairs a role-prefixed template with a copy that drops
 * the leading "Act as ..." sentence, plus a list of PromptItem screens. Each screen's resultParams
 * maps its input fields to result positions. Positions count from 0 across all screens of one
 * entry and line up with the "---" markers of its template in text order. The one entry whose
 * template has no markers gets an empty screen list.
 */
package app.prompts

import com.melrivia.ai.chatbot.R

object FitnessPromptsFactory : () -> List<CategoryPromtItem> {
    /**
     * Every call constructs new entry objects and a new list; FitnessPrompts.prompts keeps the
     * result of a single call through its lazy delegate.
     */
    override fun invoke(): List<CategoryPromtItem> {
        // A single two-chip screen covers both markers. The level chip list maps to position 0
        // ("My fitness level is: ---") and the goal chip list maps to position 1. The screen title
        // is empty, and each chip group has its own FirstFieldTitle and SecondFieldTitle.
        val fitnessPlan = CategoryPromtItem(
            44L,
            R.drawable.ic_fitness_plan,
            "Get your Fitness Plan",
            "Achieve your fitness goals with a personalized workout plan",
            "Act as a fitness instructor." +
                    " Please create a fitness plan for me. My fitness level is: ---. My fitness goal: ---.",
            "GetFitnessPlan_btn",
            listOf(
                PromptItem(
                    title = "",
                    layoutResId = R.layout.fragment_promt_two_chips,
                    resultParams = mapOf(
                        "FirstFieldResultPosition" to 0,
                        "SecondFieldResultPosition" to 1,
                        "FirstFieldTitle" to "What is your current fitness level?",
                        "SecondFieldTitle" to "What is your fitness goal?",
                        "ChipGroupContent" to listOf(
                            "Not exercising",
                            "Exercising lightly",
                            "Exercising regularly",
                            "Exercising hard"
                        ),
                        "ChipSecondGroupContent" to listOf(
                            "Lose weight",
                            "Build muscle",
                            "Improve cardiovascular endurance",
                            "Have a healthy life"
                        )
                    )
                )
            ),
            "Please create a fitness plan for me. My fitness level is: ---. My fitness goal: ---."
        )

        // Four markers are spread over two screens. The chip screen maps goal to 0 and sex to 1,
        // then the two-field screen maps age to 2 and weight to 3. Together they match the
        // template's order: purpose, sex, age, weight. On the second screen the PromptItem title
        // is the age prompt and SecondPromtTitle is the weight prompt. Its two field titles hold
        // "Your text..." and the weight example.
        val calorieCalculator = CategoryPromtItem(
            45L,
            R.drawable.ic_calorie_calculator,
            "Calorie calculator",
            "Determine the number of calories in your meals to manage your nutrition",
            "Act as a nutritionist." +
                    " Please calculate my daily calorie intake amount for: ---. My sex is: ---. My age is: ---, my weight is: ---.",
            "CalorieCalculator_btn",
            listOf(
                PromptItem(
                    title = "",
                    layoutResId = R.layout.fragment_promt_two_chips,
                    resultParams = mapOf(
                        "FirstFieldResultPosition" to 0,
                        "SecondFieldResultPosition" to 1,
                        "FirstFieldTitle" to "Choose your goal",
                        "SecondFieldTitle" to "Choose your sex",
                        "ChipGroupContent" to listOf(
                            "gaining muscle",
                            "lose weight",
                            "keep weight"
                        ),
                        "ChipSecondGroupContent" to listOf(
                            "Male",
                            "Female"
                        )
                    )
                ),
                PromptItem(
                    title = "Your age",
                    layoutResId = R.layout.fragment_promt_two_field,
                    resultParams = mapOf(
                        "FirstFieldTitle" to "Your text...",
                        "SecondFieldTitle" to "90kg or 200lbs",
                        "SecondPromtTitle" to "Your weight",
                        "FirstFieldResultPosition" to 2,
                        "SecondFieldResultPosition" to 3
                    )
                )
            ),
            "Please calculate my daily calorie intake amount for: ---. My sex is: ---. My age is: ---, my weight is: ---."
        )

        // One two-field screen fills both markers. The screen title asks for calories, which go to
        // position 0, the first marker. SecondPromtTitle asks for meals per day, which go to
        // position 1. Unlike the calorie screen, it sets no FirstFieldTitle or SecondFieldTitle.
        val dietPlan = CategoryPromtItem(
            46L,
            R.drawable.ic_diet_calories,
            "Get your diet by calories",
            "Find the perfect diet plan based on your calorie needs",
            "Act as a nutritionist." +
                    " Please write a weekly diet for me. It must contain --- calories per day. Number of meals per day: ---.",
            "Diet_btn",
            listOf(
                PromptItem(
                    title = "How many calories should be contained in your daily diet?",
                    layoutResId = R.layout.fragment_promt_two_field,
                    resultParams = mapOf(
                        "SecondPromtTitle" to "How many meals a day are you planning?",
                        "FirstFieldResultPosition" to 0,
                        "SecondFieldResultPosition" to 1
                    )
                )
            ),
            "Please write a weekly diet for me. It must contain --- calories per day. Number of meals per day: ---."
        )

        // The template has no "---" markers, so the screen list is empty and both prompt strings
        // are fixed text.
        val betterSleep = CategoryPromtItem(
            47L,
            R.drawable.ic_better_sleep,
            "Better Sleep",
            "Improve your sleep quality and wake up feeling refreshed",
            "Act as a somnologist ." +
                    " Please give me advices how to improve my sleep quality.",
            "BetterSleep_btn",
            listOf(),
            "Please give me advices how to improve my sleep quality."
        )

        // The entries are returned in this order. The ids used here (44 to 47) do not overlap
        // those in GeneralPromptsFactory (36 to 43) or MathPromptsFactory (50 to 52).
        return listOf(
            fitnessPlan,
            calorieCalculator,
            dietPlan,
            betterSleep
        )
    }
}
