/*
 * Defines ten writing and social-media prompt cards, ids 16 to 25, as CategoryPromtItem values.
 * Each promtContent is a request template that opens with an Act as sentence. The template holds
 * --- markers for the answers that the card's question screens gather. Those screens come either
 * as PromtItem values or from PromptLists.singleList, which is given the same title, layout and
 * params arguments. futureFullContent repeats the request without the Act as sentence. The list is
 * created on the first read of writingPrompts, and that instance is returned afterwards.
 */
package app.prompts

import com.melrivia.ai.chatbot.R
import helpers.PromptLists

/**
 * A single process-wide instance. Marker counts per card: Reels (21) has no marker and an empty
 * prompts list. Cards 18, 19, 20, 22, 23 and 24 each have one marker and one one-field screen with
 * null params. Cards 16, 17 and 25 have two markers: a one-field screen followed by tone chips
 * whose FirstFieldResultPosition is 1, which leaves position 0 to the text screen. The
 * 280-character limit in 16 and 17 exists only as words in the request; nothing here counts
 * characters.
 */
object WritingPrompts {
    /**
     * The lazy block runs on the first read under the default synchronized mode, and callers then
     * share one read-only List of ten cards. Because params is a Map<String, Any>, the compiler
     * does not tie a key to its value type. ChipGroupContent holds a List<String> and
     * FirstFieldResultPosition an Int, so a misspelled key or a value of the wrong kind still
     * compiles.
     */
    val writingPrompts by lazy {
        // futureFullContent is promtContent with its leading Act as sentence cut. For example, Act
        // as a creative blogger. Please write a script for youtube video... becomes Please write a
        // script for youtube video.... In 16 and 17 the period after the last --- is also dropped,
        // so wording changes must be made in both strings. The six tone choices, formal through
        // businesslike, are copied into the chips maps of 16, 17 and 25. Cards 18, 19 and 24 share
        // the ic_youtube icon, so the icon alone does not identify a card; promtBtnTitle differs
        // for each.
        listOf(
            CategoryPromtItem(
                id = 16,
                promtIcon = R.drawable.ic_summarize_text_into_tweet,
                promtTitle = "Summarize text into Tweet",
                promtDescription = "Condense lengthy content into concise and engaging tweets",
                promtContent = "Act as a creative person. Please summarize this text into tweet: ---. It should be no longer than 280 characters. You can use hashtags and emojis. Tone of tweet: ---.",
                promtBtnTitle = "SummarizeTweet_btn",
                prompts = listOf(
                    PromtItem("Enter text you want to summarize into Tweet. ", R.layout.fragment_promt_one_field, null),
                    PromtItem("Tone:", R.layout.fragment_promt_chips, mapOf(
                        "FirstFieldResultPosition" to 1,
                        "ChipGroupContent" to listOf("formal", "friendly", "joking", "secular", "calm", "businesslike")
                    ))
                ),
                futureFullContent = "Please summarize this text into tweet: ---. It should be no longer than 280 characters. You can use hashtags and emojis. Tone of tweet: ---"
            ),
            CategoryPromtItem(
                id = 17,
                promtIcon = R.drawable.ic_make_creative_tweet,
                promtTitle = "Make creative tweet",
                promtDescription = "Generate catchy and captivating tweets for your social media",
                promtContent = "Act as a creative blogger. Please make creative tweet about ---. It should be no longer than 280 characters. You can use hashtags and emojis. Tone of tweet: ---.",
                promtBtnTitle = "CreativeTweet_btn",
                prompts = listOf(
                    PromtItem("What will your tweet be about?", R.layout.fragment_promt_one_field, null),
                    PromtItem("Tone:", R.layout.fragment_promt_chips, mapOf(
                        "FirstFieldResultPosition" to 1,
                        "ChipGroupContent" to listOf("formal", "friendly", "joking", "secular", "calm", "businesslike")
                    ))
                ),
                futureFullContent = "Please make creative tweet about ---. It should be no longer than 280 characters. You can use hashtags and emojis. Tone of tweet: ---"
            ),
            CategoryPromtItem(
                id = 18,
                promtIcon = R.drawable.ic_youtube,
                promtTitle = "Make Youtube Video Description",
                promtDescription = "Compose compelling descriptions for your YouTube videos",
                promtContent = "Act as a creative blogger. Please make a description for my Youtube Video. It is about ---. Use relevant popular keywords and hashtags for better seo optimization to boost search results.",
                promtBtnTitle = "YTDescription_btn",
                prompts = PromptLists.singleList(
                    "Write what your video is about:",
                    R.layout.fragment_promt_one_field,
                    null
                ),
                futureFullContent = "Please make a description for my Youtube Video. It is about ---. Use relevant popular keywords and hashtags for better seo optimization to boost search results."
            ),
            CategoryPromtItem(
                id = 19,
                promtIcon = R.drawable.ic_youtube,
                promtTitle = "Make Script for Youtube Video",
                promtDescription = "Develop engaging scripts for your YouTube content",
                promtContent = "Act as a creative blogger. Please write a script for youtube video. Video should be about ---.",
                promtBtnTitle = "YTScript_btn",
                prompts = PromptLists.singleList(
                    "What will your youtube video be about?",
                    R.layout.fragment_promt_one_field,
                    null
                ),
                futureFullContent = "Please write a script for youtube video. Video should be about ---."
            ),
            CategoryPromtItem(
                id = 20,
                promtIcon = R.drawable.ic_make_instagram_post,
                promtTitle = "Make Instagram Post",
                promtDescription = "Create visually appealing and engaging content for your Instagram feed",
                promtContent = "Act as a creative blogger. Please write a post for Instagram on the following theme: ---. Use relevant hashtags for social boosting.",
                promtBtnTitle = "InstagramPost_btn",
                prompts = listOf(
                    PromtItem("What will your Instagram post be about?", R.layout.fragment_promt_one_field, null)
                ),
                futureFullContent = "Please write a post for Instagram on the following theme: ---. Use relevant hashtags for social boosting."
            ),
            CategoryPromtItem(
                id = 21,
                promtIcon = R.drawable.ic_reels,
                promtTitle = "Reels",
                promtDescription = "Generate exciting and creative ideas for your Instagram Reels.",
                promtContent = "Act as a creative blogger. Please give me creative ideas for creating Instagram reels. They must take into account current trends.",
                promtBtnTitle = "Reels_btn",
                prompts = emptyList(),
                futureFullContent = "Please give me creative ideas for creating Instagram reels. They must take into account current trends."
            ),
            CategoryPromtItem(
                id = 22,
                promtIcon = R.drawable.ic_linkedin_job_search,
                promtTitle = "LinkedIn Job Search",
                promtDescription = "Discover relevant job opportunities and navigate your job search effectively on LinkedIn",
                promtContent = "Act as an efficient worker. Please write a short cover letter for LinkedIn. Terms: ---.",
                promtBtnTitle = "LinkedinSearch_btn",
                prompts = PromptLists.singleList(
                    "Write anything you find necessary, like the desired positions, previous experience, your skills, etc.",
                    R.layout.fragment_promt_one_field,
                    null
                ),
                futureFullContent = "Please write a short cover letter for LinkedIn. Terms: ---."
            ),
            CategoryPromtItem(
                id = 23,
                promtIcon = R.drawable.ic_linkenin_hiring,
                promtTitle = "LinkenIn Hiring",
                promtDescription = "Optimize your hiring process and attract top talent on LinkedIn.",
                promtContent = "Act as an efficient recruiter. Please write the following position: ---.",
                promtBtnTitle = "LinkedinHiring_btn",
                prompts = PromptLists.singleList(
                    "Please specify the position and the company you are hiring for",
                    R.layout.fragment_promt_one_field,
                    null
                ),
                futureFullContent = "Please write the following position: ---."
            ),
            CategoryPromtItem(
                id = 24,
                promtIcon = R.drawable.ic_youtube,
                promtTitle = "Find Youtube Channel",
                promtDescription = "Locate and explore interesting YouTube channels based on your interests",
                promtContent = "Act as an advanced internet user. Please give me a list of most interesting youtube channels on a subject: ---.",
                promtBtnTitle = "FindYTChannel_btn",
                prompts = PromptLists.singleList(
                    "What subject are you interested in?",
                    R.layout.fragment_promt_one_field,
                    null
                ),
                futureFullContent = "Please give me a list of most interesting youtube channels on a subject: ---."
            ),
            CategoryPromtItem(
                id = 25,
                promtIcon = R.drawable.ic_fb_post,
                promtTitle = "FB (Meta) Post",
                promtDescription = "Generate engaging and impactful posts for Facebook",
                promtContent = "Act as a creative blogger. Please make creative facebook post about ---. You can use hashtags and emojis. Tone of post: ---",
                promtBtnTitle = "FBPost_btn",
                prompts = listOf(
                    PromtItem("What will your Facebook post be about?", R.layout.fragment_promt_one_field, null),
                    PromtItem("Tone:", R.layout.fragment_promt_chips, mapOf(
                        "FirstFieldResultPosition" to 1,
                        "ChipGroupContent" to listOf("formal", "friendly", "joking", "secular", "calm", "businesslike")
                    ))
                ),
                futureFullContent = "Please make creative facebook post about ---. You can use hashtags and emojis. Tone of post: ---"
            )
        )
    }
}
