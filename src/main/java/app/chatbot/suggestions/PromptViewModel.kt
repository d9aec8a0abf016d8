package app.chatbot.suggestions

import androidx.lifecycle.ViewModel
import app.prompts.CategoryPromtItem
import app.prompts.PromptItem

class PromptViewModel : ViewModel() {

    /** Full category being executed */
    var selectedCategory: CategoryPromtItem? = null

    /** Current step inside THIS CATEGORY */
    var currentIndex: Int = 0

    /** Storage for this category run */
    private val valuesByIndex = mutableMapOf<Int, String>()

    // ---------------- SETTERS ----------------

    fun setValueAt(index: Int, string: String) {
        // A later value at the same index replaces the earlier one.
        valuesByIndex[index] = string
    }

    /** The answers by slot, in slot order; a slot with no answer is null. */
    val chosenPrompts: List<String?>
        get() = (0..(valuesByIndex.keys.maxOrNull() ?: -1)).map { valuesByIndex[it] }

    val currentStep: PromptItem
        @JvmName("currentStepItem") get() = getCurrentStep()

    fun getCurrentStep(): PromptItem {
        // Requires selectedCategory to be set and currentIndex to be within its prompts.
        return selectedCategory!!.promts[currentIndex]
    }
}
