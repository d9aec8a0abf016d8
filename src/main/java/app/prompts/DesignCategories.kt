/*
 * Holds the design categories, ids 460 to 463, as a list built once on first read through lazy.
 * Three of the entries follow one pattern. Each has a role line and then a request with one "---"
 * marker, which a single one-field prompt with no extra settings fills. Each messageDisplayed
 * drops the role line.
 */
package app.prompts

import com.melrivia.ai.chatbot.R

/**
 * Single shared instance; categories is its only member.
 */
object DesignCategories {
    /**
     * Built on the first access to categories and reused afterwards, so every caller shares the
     * same CategoryPromtItem objects.
     */
    val categories: List<CategoryPromtItem> by lazy {
        // Inspiration is the exception: promts is empty, its message has no marker and no role
        // line, and messageDisplayed is the empty string. The arguments are named, so listing
        // promts before eventName does not change which field gets which value.
        listOf(
            CategoryPromtItem(
                categoryId = 460,
                imageId = R.drawable.ic_inspiration,
                title = "Inspiration",
                content = "Get creative design inspiration and ideas for designers.",
                message = """I'm a designer, tell me please, where can I get inspiration?""".trimIndent(),
                promts = listOf(),
                eventName = "Inspiration_btn",
                messageDisplayed = ""
            ),
            CategoryPromtItem(
                categoryId = 461,
                imageId = R.drawable.ic_figma_plugins,
                title = "Figma Plugins",
                content = "Discover and locate Figma plugins for enhanced design functionality",
                message = """Act as a designer. Please advise a plugin for Figma. For such purpose: ---.""".trimIndent(),
                eventName = "FigmaPlugins_btn",
                promts = listOf(PromptItem("What do you need to do?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "Please advise a plugin for Figma. For such purpose: ---."
            ),
            CategoryPromtItem(
                categoryId = 462,
                imageId = R.drawable.ic_photoshop,
                title = "Photoshop",
                content = "Learn tips and techniques for using Photoshop for various editing and design tasks.",
                message = """Act as a designer. Please make a step-by-step algorithm of actions in Photoshop. I need to do: ---.""".trimIndent(),
                eventName = "PhotoshopHowTo_btn",
                promts = listOf(PromptItem("What do you need to do?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "Please make a step-by-step algorithm of actions in Photoshop. I need to do: ---."
            ),
            CategoryPromtItem(
                categoryId = 463,
                imageId = R.drawable.ic_aftereffects,
                title = "AfterEffects",
                content = "Find tutorials and guidance on using AfterEffects for creating stunning visual effects.",
                message = """Act as a designer. Please make a step-by-step algorithm of actions in AfterEffects. I need to do: ---.""".trimIndent(),
                eventName = "AfterEffectsHowTo_btn",
                promts = listOf(PromptItem("What do you need to do?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "Please make a step-by-step algorithm of actions in AfterEffects. I need to do: ---."
            )
        )
    }
}
