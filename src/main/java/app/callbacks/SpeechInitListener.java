package app.callbacks;

import android.speech.tts.TextToSpeech;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {

    @Override
    public final void onInit(int status) {
    }

}
