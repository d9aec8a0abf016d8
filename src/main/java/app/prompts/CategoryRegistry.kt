/*
 * Gathers the prompt lists of eleven categories into one ordered map, each keyed by a title and a
 * button id, and offers a lookup by title. The map is filled when the object first loads, while
 * the zodiac list waits for its first read.
 */
package app.prompts

import app.prompt.ZodiacItem
import com.melrivia.ai.chatbot.R

object CategoryRegistry {

    /**
     * LinkedHashMap keeps the listed order, so iterating it yields categories in this order.
     * Each read here forces that lazy list to be built when this object first loads.
     */
    val categoryMap: LinkedHashMap<CategoryKey, List<CategoryPromtItem>> = linkedMapOf(
        CategoryKey("Personal", "Personal_btn") to CelebrationPrompts.celebrationPrompts,
        CategoryKey("Entertainment", "Entertainment_btn") to GeneralPrompts.prompts,
        CategoryKey("Math Help", "MathHelp_btn") to MathPrompts.prompts,
        CategoryKey("Ask AI Experts", "AskAIExperts_btn") to ExpertCategories.categories,
        CategoryKey("Work", "Work_btn") to WorkCategory.prompts.value,
        CategoryKey("Social Networks", "SocialNetworks_btn") to WritingPrompts.writingPrompts,
        CategoryKey("Health & Fitness", "Health&Fitness_btn") to FitnessPrompts.prompts,
        CategoryKey("Design", "Design_btn") to DesignCategories.categories,
        CategoryKey("Code Help", "CodeHelp_btn") to ProgrammingCategories.categories,
        CategoryKey("Astrology", "AstrologyCategory_btn") to AstrologyCategories.categories,
        CategoryKey("Questions", "Questions_btn") to QuestionPrompts.questionPrompts,
    )

    /**
     * Built once, on first access. It holds twelve entries, each pairing a sign name string, as
     * written here, with its drawable.
     */
    val zodiacSigns: List<ZodiacItem> by lazy {
        listOf(
            ZodiacItem("aquarius", R.drawable.ic_zodiac_aquarius),
            ZodiacItem("aries", R.drawable.ic_zodiac_aries),
            ZodiacItem("canser", R.drawable.ic_zodiac_canser),
            ZodiacItem("capricorn", R.drawable.ic_zodiac_capricorn),
            ZodiacItem("gemini", R.drawable.ic_zodiac_gemini),
            ZodiacItem("libra", R.drawable.ic_zodiac_libra),
            ZodiacItem("lion", R.drawable.ic_zodiac_lion),
            ZodiacItem("pisces", R.drawable.ic_zodiac_pisces),
            ZodiacItem("sagittarius", R.drawable.ic_zodiac_sagittarius),
            ZodiacItem("scorpio", R.drawable.ic_zodiac_scorpio),
            ZodiacItem("taurus", R.drawable.ic_zodiac_taurus),
            ZodiacItem("virgo", R.drawable.ic_zodiac_virgo),
        )
    }

    /**
     * Scans the entries in map order and compares only the title, exactly and case-sensitively;
     * the button id plays no part. For example, "Work" yields the ten work items, while "work" or
     * an unknown title yields null. If two keys shared a title, the one listed first would win.
     */
    fun findByName(name: String): List<CategoryPromtItem>? {
        return categoryMap.entries.find { it.key.title == name }?.value
    }
}
