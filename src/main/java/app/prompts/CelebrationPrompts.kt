/*
 * Defines the four celebration prompt cards, ids 12 to 15, as CategoryPromtItem values. Each
 * promtContent is a request template with --- markers, one for each answer its question screens
 * collect. The prompts list of a card holds those screens, either as PromtItem values or from
 * PromptLists.singleList given the same title, layout and params arguments. Each screen names the
 * layout that asks its question and, where needed, a settings map with the answer's result
 * position and the chip or picker choices. The list is built on the first read of
 * celebrationPrompts, and that one instance is kept for later reads.
 */
package app.prompts

import com.melrivia.ai.chatbot.R
import helpers.PromptLists

/**
 * As a Kotlin object there is one instance for the whole process. Its ids, 12 to 15, do not repeat
 * any id in QuestionPrompts or WritingPrompts.
 */
object CelebrationPrompts {
    /**
     * The lazy delegate runs the block on the first read only. Its default synchronized mode means
     * two threads reading at once still get a single list. Later reads return that same read-only
     * List, not a fresh copy.
     */
    val celebrationPrompts by lazy {
        // Result positions count the --- markers from zero in template order. Apology uses 0 and 1
        // on its two-field screen and 2 for the tone chips. Gift Idea adds a second picker at 3,
        // so four positions fill its four markers. In Invitation the chips take position 1, which
        // leaves 0 to the one-field screen with null params. futureFullContent is empty for the
        // first two cards; for the last two it is promtContent without its opening Act as
        // sentence. The six tone words are copied into each chips map.
        listOf(
            CategoryPromtItem(
                id = 12,
                promtIcon = R.drawable.ic_birthday_greetings,
                promtTitle = "Birthday Greetings",
                promtDescription = "Create heartfelt wishes and greetings on someone's special day",
                promtContent = "Please help me compose a birthday greeting for my ---.",
                promtBtnTitle = "BirthdayGreetings_btn",
                prompts = PromptLists.singleList(
                    "Who do you want to wish happy birthday?",
                    R.layout.fragment_promt_one_field,
                    null
                ),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 13,
                promtIcon = R.drawable.ic_invitation,
                promtTitle = "Invitation",
                promtDescription = "Create personalized invitations for your events",
                promtContent = "Event planned: ---. Help me, please, compose invitations. Invitation tone: ---.",
                promtBtnTitle = "Invitation_btn",
                prompts = listOf(
                    PromtItem("What event do you have planned?", R.layout.fragment_promt_one_field, null),
                    PromtItem("Tone:", R.layout.fragment_promt_chips, mapOf(
                        "FirstFieldResultPosition" to 1,
                        "ChipGroupContent" to listOf("formal", "friendly", "joking", "secular", "calm", "businesslike")
                    ))
                ),
                futureFullContent = ""
            ),
            CategoryPromtItem(
                id = 14,
                promtIcon = R.drawable.ic_apology,
                promtTitle = "Apology",
                promtDescription = "Craft sincere and thoughtful apologies for personal or professional situations",
                promtContent = "Act as an eloquent person. Please help me compose an apology text for my ---. I want to apologize for ---. Tone of apology: ---.",
                promtBtnTitle = "Apology_btn",
                prompts = listOf(
                    PromtItem("Who do you want to apologize to?", R.layout.fragment_promt_two_field, mapOf(
                        "FirstFieldTitle" to "Your text...",
                        "SecondFieldTitle" to "Your text...",
                        "SecondPromtTitle" to "What do you want to apologize for?",
                        "FirstFieldResultPosition" to 0,
                        "SecondFieldResultPosition" to 1
                    )),
                    PromtItem("Tone:", R.layout.fragment_promt_chips, mapOf(
                        "FirstFieldResultPosition" to 2,
                        "ChipGroupContent" to listOf("formal", "friendly", "joking", "secular", "calm", "businesslike")
                    ))
                ),
                futureFullContent = "Please help me compose an apology text for my ---. I want to apologize for ---. Tone of apology: ---."
            ),
            CategoryPromtItem(
                id = 15,
                promtIcon = R.drawable.ic_idea,
                promtTitle = "Gift Idea",
                promtDescription = "Explore unique and inspiring gift ideas for any occasion",
                promtContent = "Act as a creative person. Please help me choose a gift for my ---. Reason for gift:---. The value of the gift must be in the range ---. Ideas should be: ---",
                promtBtnTitle = "Gift_Idea_btn",
                prompts = listOf(
                    PromtItem("Who do you want to give a gift to?", R.layout.fragment_promt_two_field, mapOf(
                        "FirstFieldTitle" to "Your text...",
                        "SecondFieldTitle" to "Your text...",
                        "SecondPromtTitle" to "What is the reason for the gift?",
                        "FirstFieldResultPosition" to 0,
                        "SecondFieldResultPosition" to 1
                    )),
                    PromtItem("Gift value range:", R.layout.fragment_promt_picker, mapOf(
                        "FirstFieldResultPosition" to 2,
                        "PickerContent" to listOf("$1-$10", "$10-$20", "$20-$30", "$30-$50", "$50-$100", "$100-$200", "$200-$300", "$300-$500", "$500-$1000", "$1000+")
                    )),
                    PromtItem("Ideas:", R.layout.fragment_promt_picker, mapOf(
                        "FirstFieldResultPosition" to 3,
                        "PickerContent" to listOf("crazy", "classical", "casual", "ordinary")
                    ))
                ),
                futureFullContent = "Please help me choose a gift for my ---. Reason for gift:---. The value of the gift must be in the range ---. Ideas should be: ---"
            )
        )
    }
}
