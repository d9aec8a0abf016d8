/*
 * Supplies the programming categories, ids 440 and 441, as a list built lazily on first read, in
 * the same shape as the other category lists.
 */
package app.prompts

import com.melrivia.ai.chatbot.R

/**
 * One shared instance; categories is its only member.
 */
object ProgrammingCategories {
    /**
     * Built once on first access; later reads return the same list.
     */
    val categories: List<CategoryPromtItem> by lazy {
        // Code Generator has two markers, language and then topic, and two prompts. The first is a
        // picker whose PickerContent lists 15 language names and carries no position key. The
        // second is a free-text field tagged FirstFieldResultPosition 1, which matches the topic
        // marker. Code Explainer uses a single field with no extra map, so the pasted code fills
        // its only marker.
        listOf(
            CategoryPromtItem(
                categoryId = 440,
                imageId = R.drawable.ic_code_generator,
                title = "Code Generator",
                content = "Save time by automatically generating code for your project",
                message = """Act as a programmer. Please write a code block in: --- language. The topic is: ---.""".trimIndent(),
                eventName = "CodeGenerator_btn",
                promts = listOf(
                    PromptItem(
                        "What language do you want the code to be written in?",
                        R.layout.fragment_promt_picker,
                        mapOf(
                            "PickerContent" to listOf( "Python",                "JS",
                                "C#",
                                "Kotlin",
                                "Java",
                                "C++",
                                "Swift",
                                "Rust",
                                "Go",
                                "HTML",
                                "CSS",
                                "SQL",
                                "Dart",
                                "VB",
                                "TS"))),
                        PromptItem(
                            "What do you want to code about?",
                            R.layout.fragment_promt_one_field,
                            mapOf("FirstFieldResultPosition" to 1))
                ),
                messageDisplayed = "Please write a code block in: --- language. The topic is: ---."
          ),
            CategoryPromtItem(
                categoryId = 441,
                imageId = R.drawable.ic_code_explainer,
                title = "Code Explainer",
                content = "Simplify complex code concepts with easy-to-understand explanations",
                message = """Act as a programmer. Please explain this code and how it works: ---.""".trimIndent(),
                eventName = "CodeExplainer_btn",
                promts = listOf(PromptItem("Type your code here:", R.layout.fragment_promt_one_field, null)),
                messageDisplayed = "Please explain this code and how it works: ---."
            ),
        )
    }
}
