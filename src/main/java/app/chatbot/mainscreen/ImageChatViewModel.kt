/*
 * Holds one observable slot, which ImageMessageCoroutine fills with the completion it receives.
 */
package app.chatbot.mainscreen

import androidx.lifecycle.ViewModel
import app.chatbot.retrofit.ResponseCompletions
import kotlinx.coroutines.flow.MutableStateFlow

/** State of ImageChatActivity: the last vision answer, null until one arrives. */
class ImageChatViewModel : ViewModel() {
    val state = MutableStateFlow<ResponseCompletions?>(null)
}
