package app.callbacks;

import android.speech.tts.TextToSpeech;

import com.melrivia.ai.chatbot.ui.ActivityChat;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {

    @Override
    public final void onInit(int status) {
        int i = ActivityChat.DEFAULT_EVENT;
    }

}
