// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): hold-to-talk button; records the microphone with
// MediaRecorder into the file set by setVoiceFilePath (asked for in onStartRecord); sliding up before release
// cancels; not the real library.
package cn.jiguang.imui.chatinput.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;

/**
 * This stub never calls onPreviewCancel or onPreviewSend; the library's voice panel has a
 * listen-before-send preview step that does.
 */
public class RecordVoiceButton extends Button {

    private static final String HOLD_TEXT = "按住 说话";
    private static final String RELEASE_TEXT = "松开 结束";

    private RecordVoiceListener listener;
    private String dir;
    private String fileName;
    private File recordFile;
    private MediaRecorder recorder;
    private long startTime;
    private final int cancelDistance;

    public RecordVoiceButton(Context context) {
        this(context, null);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(HOLD_TEXT);
        setAllCaps(false);
        cancelDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setRecordVoiceListener(RecordVoiceListener l) {
        listener = l;
    }

    /** Directory and name (without extension) of the next recording; ".m4a" is appended. */
    public void setVoiceFilePath(String path, String name) {
        dir = path;
        fileName = name;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                finishRecording(event.getY() < -cancelDistance);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                finishRecording(true);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startRecording() {
        if (listener != null) {
            listener.onStartRecord();
        }
        if (dir == null || fileName == null) {
            Log.w("RecordVoiceButton", "no voice file set");
            return;
        }
        new File(dir).mkdirs();
        recordFile = new File(dir, fileName + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText(RELEASE_TEXT);
        } catch (Exception e) {
            Log.w("RecordVoiceButton", "cannot record", e);
            release();
            recordFile = null;
        }
    }

    private void finishRecording(boolean cancel) {
        setText(HOLD_TEXT);
        if (recorder == null) {
            return;
        }
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() throws: nothing usable was recorded
            stopped = false;
        }
        release();
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (cancel || !stopped || seconds < 1) {
            if (recordFile != null) {
                recordFile.delete();
            }
            if (listener != null) {
                listener.onCancelRecord();
            }
        } else if (listener != null) {
            listener.onFinishRecord(recordFile, seconds);
        }
        recordFile = null;
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
