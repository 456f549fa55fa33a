package app.chat;

import android.media.MediaRecorder;
import android.text.TextUtils;

import java.io.File;

/**
 * Holds one MediaRecorder shared by all recordings.
 */
public class VoiceRecorder {
    private static volatile VoiceRecorder instance;
    private MediaRecorder recorder;

    private VoiceRecorder() {
    }

    public static VoiceRecorder getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder();
                }
            }
        }
        return instance;
    }


    public void startRecording(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The recorder is reused. After stop() or reset() it is back in its initial state and must
        // be set up again in this order: source, format, encoder, output file, prepare, start.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Back to its idle state: the next take can set it up again, and stopRecording
            // reports this one as failed.
            recorder.reset();
        }
    }

    /** False when no recording was running or it kept no sound (the file is then missing or unusable). */
    public boolean stopRecording() {
        try {
            if (recorder != null) {
                // stop() throws when recording never started or captured no data. That case is
                // reported as false.
                recorder.stop();
                return true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }
}
