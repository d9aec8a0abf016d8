/*
 * Two state flows that ImageNovitaRequestCoroutine writes: progress on every poll, and state once
 * the task finishes.
 */
package app.chatbot.mainscreen

import androidx.lifecycle.ViewModel
import app.chatbot.retrofit.ImageGenerationResponse
import kotlinx.coroutines.flow.MutableStateFlow

/** State of ImageNovitaActivity: the finished task (null until its images come) and its progress in percent. */
class NovitaViewModel : ViewModel() {
    val state = MutableStateFlow<ImageGenerationResponse?>(null)
    val progress = MutableStateFlow<Int?>(null)
}
