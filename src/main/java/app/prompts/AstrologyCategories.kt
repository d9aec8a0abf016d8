/*
 * Supplies the astrology categories as one list of CategoryPromtItem values, built on first use.
 * Each entry carries two versions of its request: message, which starts with an "Act as ..." role
 * line, and messageDisplayed, the same text without that role line. Both contain "---" markers
 * where the user's answers go. promts lists the input screens that collect those answers, each
 * naming a layout and an optional map of extra settings.
 */
package app.prompts

import com.melrivia.ai.chatbot.R

/**
 * This is a Kotlin object, so there is a single shared instance and categories needs no setup
 * call.
 */
object AstrologyCategories {
    /**
     * The lazy delegate builds the list on the first read in the default synchronized mode, then
     * returns that same read-only list on every later read.
     */
    val categories: List<CategoryPromtItem> by lazy {
        // Entries keep ids 0 to 3 in this order. Numerology has two markers and two prompts: the
        // name screen tags both FirstFieldResultPosition and SecondFieldResultPosition with 0, and
        // the date screen tags 1, so name and surname both belong to the first marker and the date
        // to the second. Zodiac Compatibility also has two markers, but it has only one partner
        // screen with no extra map. trimIndent leaves these one-line templates unchanged.
        listOf(
            CategoryPromtItem(
                categoryId = 0,
                imageId = R.drawable.ic_daily_horoscope,
                title = "Daily Horoscope",
                content = "Get your personal daily horoscope",
                message = """Act as an astrologist. Can you please write my daily horoscope on love, career and more? My zodiac sign is: ---.""".trimIndent(),
                eventName = "DailyHoroscope_btn",
                promts = listOf(PromptItem(
                    "Choose your zodiac sign",
                    R.layout.fragment_promt_zogiac,
                    null)),
                messageDisplayed = "Can you please write my daily horoscope on love, career and more? My zodiac sign is: ---."
            ),
            CategoryPromtItem(
                categoryId = 1,
                imageId = R.drawable.ic_dream_interpretation,
                title = "Dream Interpretation",
                content = "Discover the hidden meaning of your dreams",
                message = """Act as an oneirologist. My dream was about: ---. Can you please explain my dream?""".trimIndent(),
                eventName = "DreamInterpretation_btn",
                promts = listOf(PromptItem(
                    "What is the main theme or event of the dream?",
                    R.layout.fragment_promt_one_field,
                    null
                    )),
                messageDisplayed = "My dream was about: ---. Can you please explain my dream?"
            ),
            CategoryPromtItem(
                categoryId = 2,
                imageId = R.drawable.ic_numerology,
                title = "Numerology",
                content = "Uncover the hidden patterns and meanings in numbers",
                message = """Act as a numerologist. Can you please calculate my numerology numbers? My name is: ---, my birthday is: ---.""".trimIndent(),
                eventName = "Numerology_btn",
                promts = listOf(PromptItem(
                        "Tell me please your name and surname",
                        R.layout.fragment_promt_two_field,
                        mapOf("FirstFieldTitle" to "Name", "SecondFieldTitle" to "Surname", "FirstFieldResultPosition" to 0, "SecondFieldResultPosition" to 0)
                    ),
                    PromptItem(
                        "What is your date of birth?",
                        R.layout.fragment_promt_date,
                        mapOf("FirstFieldResultPosition" to 1)
                    )
                ),
                messageDisplayed = "Can you please calculate my numerology numbers? My name is: ---, my birthday is: ---."
            ),
            CategoryPromtItem(
                categoryId = 3,
                imageId = R.drawable.ic_zodiac_compatibility,
                title = "Zodiac Compatibility",
                content = "Find out if you and your partner are astrologically compatible",
                message = """Act as an astrologist. My zodiac sign is: --- , my partner`s zodiac sign is: ---. Can you please calculate our zodiac compatibility?""".trimIndent(),
                eventName = "ZodiacCompatibilit_btn",
                promts = listOf(PromptItem(
                    "Find out if you and your partner are astrologically compatible.",
                    R.layout.fragment_promt_zogiac_partner,
                    null)),
                messageDisplayed = "My zodiac sign is: --- , my partner`s zodiac sign is: ---. Can you please calculate our zodiac compatibility?"
            ),
        )
    }
}
