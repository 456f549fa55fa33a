// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): callbacks of the hold-to-talk button; not the real library.
package cn.jiguang.imui.chatinput.listener;

import java.io.File;

public interface RecordVoiceListener {

    /** Called before recording starts; set the file to record to here (setRecordVoiceFile / setVoiceFilePath). */
    void onStartRecord();

    /** @param duration length in seconds */
    void onFinishRecord(File voiceFile, int duration);

    void onCancelRecord();

    void onPreviewCancel();

    void onPreviewSend();
}
