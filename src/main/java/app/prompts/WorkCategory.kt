/*
 * Defines the ten items of the work category, with ids 26 to 35, as one list built lazily on the
 * first read of prompts.value. Each item pairs an icon, title, description and button id with two
 * prompt templates: one begins with an "Act as" role sentence and one leaves it out, and both hold
 * the same number of "---" slots. Its steps list the screens that collect the answers. Each step
 * names a question, a layout (one field, two fields, a picker or chips) and an optional settings
 * map. The position keys in that map tie each answer to a slot, so the order of steps need not
 * match the order of slots.
 */
package app.prompts

import com.melrivia.ai.chatbot.R

/**
 * prompts is a Lazy object rather than a delegated property, so callers read prompts.value, as the
 * category registry does, and the list is created once, on that first read. Steps whose settings
 * are null carry no position key. In Text Rewriting the null step comes before a tone step fixed
 * to slot 1, the second "---". The six tone chips are written out separately in Email Generator
 * and Text Rewriting, so a change to the tones must be made in both lists.
 */
object WorkCategory {
    // Each "---" in a prompt is filled from a field; the *ResultPosition keys pick which "---" a field fills.
    val prompts = lazy {
        // Position numbers count slots from 0. In Translator the picker asks for the language
        // first but fills slot 1, and the text typed next fills slot 0, so picking french and
        // typing hello yields “hello“ into french. In Email Generator the two-field step is titled
        // "From:" and names its second part "To:" through SecondPromtTitle. Its first field fills
        // slot 1 and its second fills slot 0, the theme fills slot 2 and the chosen tone fills
        // slot 3, matching the four slots to, from, theme, tone. Picker and chip choices come from
        // the PickerContent and ChipGroupContent lists.
        listOf(
            CategoryPromtItem(
                26, R.drawable.ic_essay_writer,
                "Essay Writer",
                "Generate well-researched and quality essays on various topics",
                "Act as a writer. Please write an essay in classical format on: ---.",
                "EssayWriter_btn",
                listOf(
                    PromptItem(
                        "What is the topic of your essay?",
                        R.layout.fragment_promt_one_field, null
                    )
                ),
                "Please write an essay in classical format on: ---."
            ),
            CategoryPromtItem(
                27, R.drawable.ic_translator, "Translator",
                "Accurately translate texts from one language to another",
                "Act as a translator. Please translate this text: \u201c---\u201c into ---.",
                "Translator_btn",
                listOf(
                    PromptItem(
                        "Which language do you want translate into?",
                        R.layout.fragment_promt_picker, mapOf(
                            "FirstFieldResultPosition" to 1,
                            "PickerContent" to listOf(
                                "english", "portuguese", "chinese", "spanish", "french",
                                "german", "japanese", "korean", "italian", "russian",
                            )
                        )
                    ),
                    PromptItem(
                        "Please enter the text",
                        R.layout.fragment_promt_one_field, mapOf(
                            "FirstFieldResultPosition" to 0,
                        )
                    )
                ),
                "Please translate this text: \u201c---\u201c into ---."
            ),
            CategoryPromtItem(
                28, R.drawable.ic_summarize_book, "Summarize Book",
                "Summarize the key points and highlights of a book",
                "Act as a bookworm. Please write a summary of the book: ---.",
                "SummarizeBook_btn",
                listOf(
                    PromptItem(
                        "A summary of what book you want to read?",
                        R.layout.fragment_promt_one_field, null
                    )
                ),
                "Please write a summary of the book: ---."
            ),
            CategoryPromtItem(
                29, R.drawable.ic_email_generator, "Email Generator",
                "Generate professional and effective emails for various purposes.",
                "Act as an eloquent person. Please write an email to: --- from: ---. The main theme of the email: ---. The tone of email: ---.",
                "EmailGenerator_btn",
                listOf(
                    PromptItem(
                        "From:", R.layout.fragment_promt_two_field, mapOf(
                            "FirstFieldTitle" to "Your text...",
                            "SecondFieldTitle" to "Your text...",
                            "SecondPromtTitle" to "To:",
                            "FirstFieldResultPosition" to 1,
                            "SecondFieldResultPosition" to 0
                        )
                    ),
                    PromptItem(
                        "The main theme of the email:",
                        R.layout.fragment_promt_one_field, mapOf(
                            "FirstFieldResultPosition" to 2,
                        )
                    ),
                    PromptItem(
                        "Tone:", R.layout.fragment_promt_chips, mapOf(
                            "FirstFieldResultPosition" to 3,
                            "ChipGroupContent" to listOf(
                                "formal",
                                "friendly",
                                "joking",
                                "secular",
                                "calm",
                                "businesslike",
                            )
                        )
                    )
                ),
                "Please write an email to: --- from: ---. The main theme of the email: ---. The tone of email: ---."
            ),
            CategoryPromtItem(
                30, R.drawable.ic_text_summary, "Text Summary",
                "Condense lengthy texts into concise summaries for easy understanding",
                "Act as an eloquent person. Please summarize this text: ---. And highlight the main key points.",
                "TextSummary_btn",
                listOf(
                    PromptItem(
                        "Enter text you want to summarize",
                        R.layout.fragment_promt_one_field,
                        null
                    )
                ),
                "Please summarize this text: ---. And highlight the main key points.",
            ),
            CategoryPromtItem(
                31, R.drawable.ic_text_wewriting, "Text Rewriting",
                "Transform existing content into fresh, unique versions while preserving the original meaning",
                "Act as a rewriter. Please make an original rewrite of this text: ---. The tone of rewriting: ---.",
                "TextRewriting_btn",
                listOf(
                    PromptItem("Enter text you want to summarize", R.layout.fragment_promt_one_field, null),
                    PromptItem("Tone:", R.layout.fragment_promt_chips, mapOf(
                        "FirstFieldResultPosition" to 1,
                        "ChipGroupContent" to listOf("formal", "friendly", "joking", "secular", "calm", "businesslike"),
                    ))
                ),
                "Please make an original rewrite of this text: ---. The tone of rewriting: ---." ,
            ),
            CategoryPromtItem(
                32, R.drawable.ic_employment, "Employment",
                "Explore job opportunities and resources for finding employment",
                "Act as an HR specialist. Please write what skills I needed to get a job on position: ---.",
                "Employment_btn",
                listOf(
                    PromptItem(
                        "What job position do you interested in?",
                        R.layout.fragment_promt_one_field, null
                    )
                ),
                "Please write what skills I needed to get a job on position: ---.",
            ),
            CategoryPromtItem(
                33, R.drawable.ic_interview, "Interview",
                "Prepare for interviews with tips and guidance to boost your chances of success",
                "Act as an HR specialist. Please write what questions I may asked if I try to get a job on position: ---.",
                "Interview_btn",
                listOf(
                    PromptItem(
                        "What job position do you interested in?",
                        R.layout.fragment_promt_one_field, null
                    )
                ),
                "Please write what questions I may asked if I try to get a job on position: ---.",
            ),
            CategoryPromtItem(
                34, R.drawable.ic_resume, "Resume",
                "Create a professional resume to showcase your skills and experience",
                "Act as an HR specialist. Please help me write my resume. Here is information about me: ---.",
                "Resume_btn",
                listOf(
                    PromptItem(
                        "Write your skills, previous jobs, etc.",
                        R.layout.fragment_promt_one_field, null
                    )
                ),
                "Please help me write my resume. Here is information about me: ---.",
            ),
            CategoryPromtItem(
                35, R.drawable.ic_correct_text, "Correct Text",
                "Quickly and easily correct any errors or mistakes in your written text",
                "Act as an eloquent person. Please correct the text: ---.",
                "CorrectText_btn",
                listOf(
                    PromptItem(
                        "Type text you want to correct",
                        R.layout.fragment_promt_one_field, null
                    )
                ),
                "Please correct the text: ---.",
            ),
        )
    }
}
