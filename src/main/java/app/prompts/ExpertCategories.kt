package app.prompts

import com.melrivia.ai.chatbot.R

/**
 * Kotlin object: one shared instance, created on first access to the object.
 */
object ExpertCategories {
    /**
     * lazy in its default synchronized mode builds the list once, even if several threads make the
     * first read at the same time. Every later read returns that same list.
     */
    val categories: List<CategoryPromtItem> by lazy {
        // The ids follow the astrology ids 0 to 3, and both the ids and the titles are distinct.
        // eventName copies the title verbatim, so the Tour Guide and Creative thinker event names
        // contain a space and the other six do not. To add a persona, copy an entry and give it
        // the next unused id. Keep the role name the same in title, message and eventName so the
        // pattern holds. messageDisplayed can keep the shared text, because the persona lives only
        // in message.
        listOf(
            CategoryPromtItem(
                categoryId = 4,
                imageId = R.drawable.ic_psychoanalyst,
                title = "Psychoanalyst",
                content = "Personalized psychological advice from an AI virtual psychoanalyst.",
                message = """Act as a Psychoanalyst. I want to ask you: ---.""".trimIndent(),
                eventName = "Psychoanalyst_btn",
                promts = listOf(PromptItem("What do you want to ask a psychoanalyst?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "I want to ask you: ---."
            ),
            CategoryPromtItem(
                categoryId = 5,
                imageId = R.drawable.ic_scientist,
                title = "Scientist",
                content = "Access scientific knowledge and explanations from an AI guide.",
                message = """Act as a Scientist. I want to ask you: ---.""".trimIndent(),
                eventName = "Scientist_btn",
                promts = listOf(PromptItem("What do you want to ask a Scientist?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "I want to ask you: ---."
            ),
            CategoryPromtItem(
                categoryId = 6,
                imageId = R.drawable.ic_lawyer,
                title = "Lawyer",
                content = "Legal guidance and answers from an AI virtual lawyer.",
                message = """Act as a Lawyer. I want to ask you: ---.""".trimIndent(),
                eventName = "Lawyer_btn",
                promts = listOf(PromptItem("What do you want to ask a Lawyer?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "I want to ask you: ---."
            ),
            CategoryPromtItem(
                categoryId = 7,
                imageId = R.drawable.ic_tour_guide,
                title = "Tour Guide",
                content = "Seamless travel assistance and local recommendations from an AI virtual tour guide.",
                message = """Act as a Tour Guide. I want to ask you: ---.""".trimIndent(),
                eventName = "Tour Guide_btn",
                promts = listOf(PromptItem("What do you want to ask a Tour Guide?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "I want to ask you: ---."
            ),
            CategoryPromtItem(
                categoryId = 8,
                imageId = R.drawable.ic_historian,
                title = "Historian",
                content = "Instant insights on historical events and figures from an AI historian.",
                message = """Act as a Historian. I want to ask you: ---.""".trimIndent(),
                eventName = "Historian_btn",
                promts = listOf(PromptItem("What do you want to ask a Historian?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "I want to ask you: ---."
            ),
            CategoryPromtItem(
                categoryId = 9,
                imageId = R.drawable.ic_creative_thinker,
                title = "Creative thinker",
                content = "Discover innovative ideas through conversations with an AI creative thinker.",
                message = """Act as a Creative thinker. I want to ask you: ---.""".trimIndent(),
                eventName = "Creative thinker_btn",
                promts = listOf(PromptItem("What do you want to ask a Creative thinker?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "I want to ask you: ---."
            ),
            CategoryPromtItem(
                categoryId = 10,
                imageId = R.drawable.ic_motivator,
                title = "Motivator",
                content = "Boost motivation with uplifting advice from our motivating AI expert.",
                message = """Act as a Motivator. I want to ask you: ---.""".trimIndent(),
                eventName = "Motivator_btn",
                promts = listOf(PromptItem("What do you want to ask a Motivator?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "I want to ask you: ---."
            ),
            CategoryPromtItem(
                categoryId = 11,
                imageId = R.drawable.ic_geek,
                title = "Geek",
                content = "Expert insights on all things geeky from our knowledgeable AI geek.",
                message = """Act as a Geek. I want to ask you: ---.""".trimIndent(),
                eventName = "Geek_btn",
                promts = listOf(PromptItem("What do you want to ask a Geek?", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "I want to ask you: ---."
            ),
        )
    }
}
