/*
 * Builds the general category's catalogue of eight CategoryPromtItem entries, ids 36 to 43. Each
 * entry pairs a role-prefixed template with its unprefixed copy and a list of PromptItem input
 * screens. The layout decides which resultParams keys appear. Two-chip screens carry two chip
 * lists and the chip-plus-field screen carries one. The picker carries PickerContent, and text
 * screens carry only result positions plus an optional SecondPromtTitle. Positions count from 0
 * across an entry's screens and follow the template's "---" markers in text order, which need not
 * be the order of the screens. Entries whose templates have no markers have empty screen lists.
 */
package app.prompts

import com.melrivia.ai.chatbot.R

/**
 * Used as a function value, so GeneralPrompts can hold its result behind a lazy delegate.
 */
object GeneralPromptsFactory : () -> List<CategoryPromtItem> {
    /**
     * Each call constructs fresh entries and a fresh list in the order given by the return
     * statement.
     */
    override fun invoke(): List<CategoryPromtItem> {
        // The template has no markers, so no input screens are needed.
        val meditation = CategoryPromtItem(
            36L,
            R.drawable.meditation_and_relaxation,
            "Meditation and Relaxation",
            "Learn techniques to relax your mind, reduce stress, and find inner peace",
            "Act as a yoga instructor." +
                    " Please provide guided meditation or relaxation techniques for stress relief and mental well-being.",
            "Mediation_btn",
            listOf(),
            "Please provide guided meditation or relaxation techniques for stress relief and mental well-being."
        )

        // Four markers are filled over three screens in the template's own order. The two-field
        // screen takes the kid's age (0) and the story topic (1), with SecondPromtTitle asking for
        // the topic. Two one-field screens follow, taking the main character (2) and the lesson
        // (3). These PromptItems pass title, layout and params by position rather than by name.
        // The template is joined from three string pieces, and the unprefixed copy repeats the
        // same pieces.
        val fairyTales = CategoryPromtItem(
            37L,
            R.drawable.ic_fairy_tales,
            "Fairy tales",
            "Delight young readers with enchanting stories filled with magic and imagination",
            "Act as a storyteller." +
                    " Please write a fairy tale for kids. The age of kid: ---." +
                    " Fairy tale should be about: ---. " +
                    " The main character of fairy tale: ---. And fairy tale should teach: ---.",
            "FairyTales_btn",
            listOf(
                PromptItem(
                    "How old is your kid?",
                    R.layout.fragment_promt_two_field,
                    mapOf(
                        "SecondPromtTitle" to "What do you want the story to be about?",
                        "FirstFieldResultPosition" to 0,
                        "SecondFieldResultPosition" to 1
                    )
                ),
                PromptItem(
                    "Who will be the main character of the story?",
                    R.layout.fragment_promt_one_field,
                    mapOf(
                        "FirstFieldResultPosition" to 2
                    )
                ),
                PromptItem(
                    "What do you want the fairy tale to teach your child?",
                    R.layout.fragment_promt_one_field,
                    mapOf(
                        "FirstFieldResultPosition" to 3
                    )
                )
            ),
            "Please write a fairy tale for kids. The age of kid: ---." +
                    " Fairy tale should be about: ---. " +
                    " The main character of fairy tale: ---. And fairy tale should teach: ---."
        )

        // A single two-chip screen is used. The genre list maps to position 0 and the mood list
        // maps to position 1, matching "Genre of music: ---. Mood: ---." in that order. The screen
        // title describes both choices, while FirstFieldTitle and SecondFieldTitle head the
        // separate chip groups.
        val musicAdvice = CategoryPromtItem(
            38L,
            R.drawable.ic_music_advice,
            "Music Advice",
            "Get recommendations for music based on your taste and mood",
            "Act as a music lover." +
                    " Please write list of good musical compositions. Genre of music: ---. Mood: ---.",
            "MusicAdvice_btn",
            listOf(
                PromptItem(
                    title = "Choose genre and mood of musical composition",
                    layoutResId = R.layout.fragment_promt_two_chips,
                    resultParams = mapOf(
                        "FirstFieldResultPosition" to 0,
                        "SecondFieldResultPosition" to 1,
                        "FirstFieldTitle" to "Genre",
                        "SecondFieldTitle" to "Mood",
                        "ChipGroupContent" to listOf(
                            "Hard Rock",
                            "Jazz",
                            "Disco",
                            "Funk",
                            "Contemporary",
                            "Pop",
                            "Soul",
                            "Electronic",
                            "Hip Hop",
                            "Ambient",
                            "Rock",
                            "Country",
                            "R& B",
                            "Blues",
                            "Reggae",
                            "Electronic",
                            "Classical",
                            "Neo Classic",
                            "Folk",
                            "Alternative",
                            "Indie",
                            "Metal",
                            "Punk",
                            "Gospel",
                            "Disco",
                            "Ska",
                            "Latin",
                            "Bollywood",
                            "House",
                            "Techno"
                        ),
                        "ChipSecondGroupContent" to listOf(
                            "Joyful",
                            "Dramatic",
                            "Energetic",
                            "Sad"
                        )
                    )
                )
            ),
            "Please write list of good musical compositions. Genre of music: ---. Mood: ---."
        )

        // The single one-field screen passes null for its params. Unlike the other entries with
        // markers, it declares no FirstFieldResultPosition for the template's one marker. The
        // marker sits in the middle sentence, after "There are my favorite musical compositions."
        val musicAIWizard = CategoryPromtItem(
            39L,
            R.drawable.ic_music_ai_wizard,
            "Music AI Wizard",
            "Experience an AI-powered music assistant for personalized recommendations",
            "Act as a music lover." +
                    " There are my favorite musical compositions. ---." +
                    " Please make a list of musical compositions of other authors that I might like.",
            "MusicAIWizard_btn",
            listOf(
                PromptItem(
                    "Please type 3-5 of your favorite songs or musical compositions:",
                    R.layout.fragment_promt_one_field,
                    null
                )
            ),
            "There are my favorite musical compositions. ---." +
                    " Please make a list of musical compositions of other authors that I might like."
        )

        // Genre chips map to position 0 and length chips (long, middle, short) map to position 1.
        // This matches the template's "Genre of book: ---. Length of the book: ---." in order.
        val bookAdvice = CategoryPromtItem(
            40L,
            R.drawable.ic_book_advice,
            "Book Advice",
            "Discover new books to read based on your preferences",
            "Act as a bookworm." +
                    " Please write list of good books. Genre of book: ---. Length of the book: ---.",
            "BookAdvice_btn",
            listOf(
                PromptItem(
                    title = "Choose genre of book what you want to read.",
                    layoutResId = R.layout.fragment_promt_two_chips,
                    resultParams = mapOf(
                        "FirstFieldResultPosition" to 0,
                        "SecondFieldResultPosition" to 1,
                        "FirstFieldTitle" to "Genre",
                        "SecondFieldTitle" to "Length of the book",
                        "ChipGroupContent" to listOf(
                            "Fiction",
                            "Mystery",
                            "Thriller/Suspense",
                            "Romance",
                            "Science Fiction",
                            "Fantasy",
                            "Historical Fiction",
                            "Horror",
                            "Adventure",
                            "Biography",
                            "Self-help",
                            "Memoir",
                            "Poetry",
                            "Drama/Play",
                            "Children's",
                            "Detective",
                            "Comedy",
                            "Non-fiction",
                            "Travelogue"

                        ),
                        "ChipSecondGroupContent" to listOf(
                            "long",
                            "middle",
                            "short"
                        )
                    )
                )
            ),
            "Please write list of good books. Genre of book: ---. Length of the book: ---."
        )

        // This entry uses the one-chip-one-field layout. Only ChipGroupContent is given, holding
        // the genre choices for position 0. Position 1, the actor marker, has just
        // SecondFieldTitle and no second chip list.
        val movieAdvice = CategoryPromtItem(
            41L,
            R.drawable.ic_movie_advice,
            "Movie Advice",
            "Get recommendations and suggestions for movies to watch",
            "Act as a cinemaddict." +
                    " Please write list of good films. Genre of film: ---. Actors in the film: ---.",
            "MovieAdvice_btn",
            listOf(
                PromptItem(
                    title = "Choose genre of film what you want to watch",
                    layoutResId = R.layout.fragment_promt_one_chips_one_field,
                    resultParams = mapOf(
                        "FirstFieldResultPosition" to 0,
                        "SecondFieldResultPosition" to 1,
                        "FirstFieldTitle" to "Genre",
                        "SecondFieldTitle" to "Which actor you want to see?",
                        "ChipGroupContent" to listOf(
                            "Action",
                            "Adventure",
                            "Animation",
                            "Biopic",
                            "Comedy",
                            "Crime",
                            "Documentary",
                            "Drama",
                            "Fantasy",
                            "Historical",
                            "Horror",
                            "Mystery",
                            "Romance",
                            "Science fiction",
                            "Thriller",
                            "War",
                            "Western"
                        )
                    )
                )
            ),
            "Please write list of good films. Genre of film: ---. Actors in the film: ---."
        )

        // The template has no markers and there are no screens. The backslash escapes make the
        // dollar signs in "$100" and "$1,000,000" literal characters in the Kotlin string.
        val playQuiz = CategoryPromtItem(
            42L,
            R.drawable.ic_play_quiz,
            "Play Quiz/ Trivia",
            "Test your knowledge and challenge yourself with fun quizzes and trivia games",
            "Act as a show host." +
                    " Let's play the show who wants to be a millionaire. Ask questions with four answer options, gradually increasing the difficulty." +
                    " Only 15 questions, for the first win \$100, for the last \$1,000,000. Let`s start.",
            "PlayQuiz_btn",
            listOf(),
            "Let's play the show who wants to be a millionaire. Ask questions with four answer options, gradually increasing the difficulty." +
                    " Only 15 questions, for the first win \$100, for the last \$1,000,000. Let`s start."
        )

        // Screen order and marker order differ. The first screen asks for the location but maps it
        // to position 1, the "My location is: ---" marker. The later picker screen maps the chosen
        // range to position 0, the "forecast for ---" marker. For example, if a city is typed
        // first and "week" is picked second, "week" belongs in the first marker and the city in
        // the second. The picker's three choices come from PickerContent rather than chip lists.
        val weatherForecast = CategoryPromtItem(
            43L,
            R.drawable.ic_weather_forecast,
            "Weather Forecast",
            "Stay informed about the weather conditions in your area",
            "Act as a meteorologist." +
                    " Please show me a detailed weather forecast for ---. My location is: ---.",
            "WeatherForecast_btn",
            listOf(
                PromptItem(
                    "Type your location.",
                    R.layout.fragment_promt_one_field,
                    mapOf("FirstFieldResultPosition" to 1)
                ),
                PromptItem(
                    "Select the forecast range",
                    R.layout.fragment_promt_picker,
                    mapOf(
                        "FirstFieldResultPosition" to 0,
                        "PickerContent" to listOf(
                            "today",
                            "week",
                            "date"
                        )
                    )
                )
            ),
            "Please show me a detailed weather forecast for ---. My location is: ---."
        )

        // The ids run from 36 to 43 in the same order as this list.
        return listOf(
            meditation,
            fairyTales,
            musicAdvice,
            musicAIWizard,
            bookAdvice,
            movieAdvice,
            playQuiz,
            weatherForecast
        )
    }

}
