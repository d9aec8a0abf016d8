package app.prompts

import app.prompt.ZodiacItem
import com.melrivia.ai.chatbot.R

object CategoryRegistry {

    /**
     * LinkedHashMap keeps the listed order, so iterating it yields categories in this order.
     * Values are List<*> because each category holds a different item type, so readers must cast.
     * Each .value here forces that lazy list to be built when this object first loads.
     */
    val categoryMap: LinkedHashMap<CategoryKey, List<*>> = linkedMapOf(
        CategoryKey("Personal", "Personal_btn") to CelebrationPrompts.celebrationPrompts.value,
        CategoryKey("Entertainment", "Entertainment_btn") to GeneralPrompts.prompts.value,
        CategoryKey("Math Help", "MathHelp_btn") to MathPrompts.prompts.value,
        CategoryKey("Ask AI Experts", "AskAIExperts_btn") to ExpertCategories.categories.value,
        CategoryKey("Work", "Work_btn") to WorkCategory.prompts.value,
        CategoryKey("Social Networks", "SocialNetworks_btn") to WritingPrompts.writingPrompts.value,
        CategoryKey("Health & Fitness", "Health&Fitness_btn") to FitnessPrompts.prompts.value,
        CategoryKey("Design", "Design_btn") to DesignCategories.categories.value,
        CategoryKey("Code Help", "CodeHelp_btn") to ProgrammingCategories.categories.value,
        CategoryKey("Astrology", "AstrologyCategory_btn") to AstrologyCategories.categories.value,
        CategoryKey("Questions", "Questions_btn") to QuestionPrompts.questionPrompts.value,
    )

    /**
     * Built on first access, then reused.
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

    fun findByName(name: String): List<*>? {
        // The title match is exact and case-sensitive, and the first match wins. Returns null when
        // no title matches.
        return categoryMap.entries.find { it.key.title == name }?.value
    }
}
