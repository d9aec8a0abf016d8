/*
 * Lists fourteen fixed questions as CategoryPromtItem cards that have no question screens. Every
 * prompts list is empty, and no promtContent holds a --- marker, so each request is complete as
 * written. In each card promtContent repeats promtTitle word for word. All cards share the ic_quet
 * icon, an empty description and an empty futureFullContent. They differ only in id, text and a
 * questionN_btn title numbered 1 to 14 in list order. The list is built on the first read of
 * questionPrompts and is then reused.
 */
package app.prompts

import com.melrivia.ai.chatbot.R

/**
 * A single process-wide instance. Unlike the other prompt objects it does not import PromptLists,
 * since no card here builds question screens. Because promtTitle and promtContent hold the same
 * sentence, changing a question's wording means editing both strings.
 */
object QuestionPrompts {
    /**
     * The block runs once, on the first read, under Kotlin's default synchronized lazy mode. Every
     * later read, from any thread, gets the same read-only List of fourteen cards.
     */
    val questionPrompts by lazy {
        // The ids do not form one run: the first three cards are 510, 520 and 530, and the rest
        // are 54 to 64. As a result, id order and button numbering differ; for example,
        // question1_btn has id 510 and question4_btn has id 54. None of these ids repeats another
        // id in this list, or the ids 12 to 15 in CelebrationPrompts or 16 to 25 in
        // WritingPrompts. A new question should follow the same pattern: an emptyList() of
        // prompts, matching title and content, and the next questionN_btn title.
        listOf(
            CategoryPromtItem(
                id = 510,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "Why the sky is blue?",
                promtDescription = "",
                promtContent = "Why the sky is blue?",
                promtBtnTitle = "question1_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 520,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "How many ounces in a cup?",
                promtDescription = "",
                promtContent = "How many ounces in a cup?",
                promtBtnTitle = "question2_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 530,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "What is the meaning of life?",
                promtDescription = "",
                promtContent = "What is the meaning of life?",
                promtBtnTitle = "question3_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 54,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "How many calories in an apple?",
                promtDescription = "",
                promtContent = "How many calories in an apple?",
                promtBtnTitle = "question4_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 55,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "Plan your Thailand trip in 5 days",
                promtDescription = "",
                promtContent = "Plan your Thailand trip in 5 days",
                promtBtnTitle = "question5_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 56,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "Why is the fly rubbing its paws?",
                promtDescription = "",
                promtContent = "Why is the fly rubbing its paws?",
                promtBtnTitle = "question6_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 57,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "What are some ways to boost my immune system?",
                promtDescription = "",
                promtContent = "What are some ways to boost my immune system?",
                promtBtnTitle = "question7_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 58,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "How can I improve my intimacy and sexual satisfaction with my partner?",
                promtDescription = "",
                promtContent = "How can I improve my intimacy and sexual satisfaction with my partner?",
                promtBtnTitle = "question8_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 59,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "How can I know if I`m in a healthy relationship?",
                promtDescription = "",
                promtContent = "How can I know if I`m in a healthy relationship?",
                promtBtnTitle = "question9_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 60,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "How can I deal with a break-up or a divorce?",
                promtDescription = "",
                promtContent = "How can I deal with a break-up or a divorce?",
                promtBtnTitle = "question10_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 61,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "How can I overcome fear and anxiety?",
                promtDescription = "",
                promtContent = "How can I overcome fear and anxiety?",
                promtBtnTitle = "question11_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 62,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "Let`s play Word Ladder. You go first",
                promtDescription = "",
                promtContent = "Let`s play Word Ladder. You go first",
                promtBtnTitle = "question12_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 63,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "Give me a step-by-step plan to get rich",
                promtDescription = "",
                promtContent = "Give me a step-by-step plan to get rich",
                promtBtnTitle = "question13_btn",
                prompts = emptyList(),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 64,
                promtIcon = R.drawable.ic_quet,
                promtTitle = "Tell me a joke",
                promtDescription = "",
                promtContent = "Tell me a joke",
                promtBtnTitle = "question14_btn",
                prompts = emptyList(),
                futureFullContent = ""
            )
        )
    }
}
