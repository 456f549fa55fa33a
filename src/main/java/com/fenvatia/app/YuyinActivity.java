/*
 * Records a spoken clip while the voice button is held and uploads it. The button's touch listener
 * drives every step: down shows the popup and starts the recorder and a 250 ms timer, moving above
 * the button switches the popup between recording and cancel, and up either cancels and deletes
 * the file or stops the recording. The touch listener, the timer handler and the stop and cancel
 * paths all share the recording and recordCanceled flags and recordDuration. The timer also stops
 * a clip by itself after 60 s. A stopped clip of at least 3 whole seconds is uploaded, and on
 * success the activity opens MainActivity and finishes.
 */
package com.fenvatia.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.dratelor.publicutils.entity.Basebean;

import app.chat.CacheFiles;
import app.chat.VoiceRecorder;

import app.common.Logger;

import app.data.ApiConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.ListUtils;
import app.common.ToastHelper;

import app.net.HttpClient;

import app.response.ResponseCallback;

import app.request.FileParam;

import app.core.UserSession;

public class YuyinActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.voice_send)
    Button voice_send;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    private String recordFilePath;
    private String fileName;
    private boolean recording;
    private boolean recordCanceled;
    /**
     * Milliseconds counted by the timer, not read from the recorder. It grows in 250 ms steps and
     * can trail real time by up to one step.
     */
    private long recordDuration;
    // 录音倒计时，倒计时到指定时间主动结束录音
    private final long timerInterval = 250; // 计时间隔（毫秒）
    /**
     * Each message 1 adds one interval while recording is true and then posts itself again. The
     * loop therefore runs only while recording lasts. The count reaches 60 000 at tick 240, which
     * is not yet over the limit. Tick 241 makes it 60 250, and stopRecording then ends the clip as
     * if the finger had been lifted.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (recording) {
                    recordDuration += timerInterval;
                    if (recordDuration > 60 * 1000) {
                        stopRecording();
                    } else {
                        timerHandler.sendEmptyMessageDelayed(1, timerInterval);
                    }
                }
            }
        }
    };
    private PopupWindow popupWindow;

    /**
     * No view ids have a case, so clicks routed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuyin;
    }

    /**
     * 录音状态
     */
    private enum RecordState {
        /**
         * IDLE has no case in the switch in showRecordPopup, so passing it leaves each panel's
         * visibility as it was.
         */
        IDLE, /* 正常无状态 */
        RECORDING, /* 录音中 */
        CANCELED, /* 放开手，取消录音 */
        TOO_SHORT, /* 录音时间过短 */
    }


    /**
     * Only acts when the gesture ended in the cancel zone. It stops the recorder and its timer, resets
     * the flags and deletes the clip.
     */
    private void cancelRecording() {
        if (recordCanceled) {
            VoiceRecorder.getInstance().stopRecording();
            recordCanceled = false;
            recording = false;
            // Removing any pending message 1 ends the timer loop now instead of at its next tick.
            timerHandler.removeMessages(1);
            CacheFiles.deleteFile(recordFilePath);

            // The popup closes 500 ms later, so the cancel panel stays visible for that half
            // second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 停止录音后，关闭PopupWindow
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }, 500);
        }
    }

    //检查权限
    private boolean checkPermissions() {
        // Returns true when at least one of the two permissions was missing and a request was just
        // sent, with request code 0 or 1. The touch listener then drops the event. Recording
        // therefore only begins on a press made after both permissions are granted, and each
        // earlier press asks again.
        boolean toNext = false;
        // 权限检测
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            toNext = true;
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            toNext = true;
        }
        return toNext;
    }

    private void uploadAudio() {
        Logger.debug("TAG", Math.round(recordDuration / 1000) + "文件地址" + recordFilePath);
        // The seconds are truncated. For 2 999 ms, the long division 2 999 / 1000 gives 2 before
        // Math.round, so the value is under 3 and the upload is skipped with a toast. For 3 000 ms
        // the result is 3 and the upload goes ahead.
        if (Math.round(recordDuration / 1000) < 3) {
            ToastHelper.show(this, getString(R.string.yuyintaiduan));
            return;
        }
        // The server receives the platform fields plus audiotime in the same truncated seconds,
        // and the clip as a file part read from recordFilePath.
        Map<String, String> params = ApiConfig.buildPlatformInfo();
        params.put("audiotime", String.valueOf(Math.round(recordDuration / 1000)));

        FileParam audioFile = new FileParam();
        audioFile.setType("file");
        audioFile.setUri(Uri.fromFile(new File(recordFilePath)));

        HttpClient.postWithFile(ApiConfig.uploadAudioUrl, params, audioFile, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {

                // Only an isSucceed of exactly "1" counts as sent, and any other value shows the
                // send-failure toast. An empty body, a null parse or the failure callback leave
                // the screen as it is, with no message.
                if (!TextUtils.isEmpty(response)) {
                    Basebean bean = JSON.parseObject(response, Basebean.class);
                    if (bean != null) {
                        String isSucceed = bean.getIsSucceed();
                        if (TextUtils.isEmpty(isSucceed) || !("1".equals(isSucceed))) {
                            ToastHelper.show(YuyinActivity.this, getString(R.string.send_fail));
                        } else {
                            startActivity(new Intent(YuyinActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    /**
     * Builds the popup once, focusable and with a transparent background, and then reuses it.
     * Every call, including each ACTION_MOVE, builds a fresh animation from the six voice frames,
     * sets which panel shows for state, and calls showAtLocation centred on ll_all.
     */
    private void showRecordPopup(RecordState state) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_chat_record, null);

            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        View popup = popupWindow.getContentView();
        if (popup != null) {
            // 1. 录音中
            RelativeLayout recording_container = popup.findViewById(R.id.popup_recording_container);
            ImageView recordingAnimView = popup.findViewById(R.id.popup_record_anim);

            List<Drawable> drawables = new ArrayList<>();
            drawables.add(getResources().getDrawable(R.mipmap.voice1));
            drawables.add(getResources().getDrawable(R.mipmap.voice2));
            drawables.add(getResources().getDrawable(R.mipmap.voice3));
            drawables.add(getResources().getDrawable(R.mipmap.voice4));
            drawables.add(getResources().getDrawable(R.mipmap.voice5));
            drawables.add(getResources().getDrawable(R.mipmap.voice6));
            AnimationDrawable recordingAnim = ListUtils.createAnimation(drawables, true, 150);
            recordingAnimView.setImageDrawable(recordingAnim);

            // 2. 撤销录音
            ImageView recording_cancel = popup.findViewById(R.id.popup_cancel_record);
            // 3. 录音太短
            ImageView record_too_short = popup.findViewById(R.id.popup_record_too_short);

            TextView tv = popup.findViewById(R.id.popup_record_state);
            switch (state) {
                case RECORDING:
                    recording_container.setVisibility(View.VISIBLE);
                    recordingAnim.start();

                    recording_cancel.setVisibility(View.GONE);
                    record_too_short.setVisibility(View.GONE);
                    tv.setText(getString(R.string.slideup_to_cancel));
                    break;
                case CANCELED:
                    recording_container.setVisibility(View.GONE);
                    if (recordingAnim.isRunning()) {
                        recordingAnim.stop();
                    }
                    recording_cancel.setVisibility(View.VISIBLE);
                    record_too_short.setVisibility(View.GONE);
                    tv.setText(getString(R.string.loose_to_cancel));
                    break;
                case TOO_SHORT:
                    recording_container.setVisibility(View.GONE);
                    if (recordingAnim.isRunning()) {
                        recordingAnim.stop();
                    }
                    recording_cancel.setVisibility(View.GONE);
                    record_too_short.setVisibility(View.VISIBLE);

                    tv.setText(getString(R.string.record_too_short));
                    break;
            }
        }
        popupWindow.showAtLocation(ll_all, Gravity.CENTER, 0, 0);
    }


    /**
     * Each clip is stored at recordDir/<user id>/zennetra-<timestamp>.mp3.
     */
    private void startRecording() {
        // 震动一下提示开始
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(88);

        fileName = "zennetra-" + CacheFiles.createTimestamp() + ".mp3";
        recordFilePath = CacheFiles.recordDir + File.separator + UserSession.getUserId() + File.separator + fileName;
        Logger.debug("TAG", "录音存放路径：" + recordFilePath);
        // The recorder starts before recording is set and before the first tick is queued, so the
        // count begins after the start call. recordDuration is reset here and not on stop, so the
        // previous clip's total stays readable until the next press.
        VoiceRecorder.getInstance().startRecording(recordFilePath);
        recording = true;
        recordDuration = 0;
        timerHandler.sendEmptyMessageDelayed(1, timerInterval);
    }


    private void stopRecording() {
        // This guard turns any second call into a no-op. When the 60 s timer has already stopped
        // the clip, the later ACTION_UP does not stop or upload it again.
        if (recording) {
            recording = false;
            Logger.debug("TAG", "录音时长（毫秒）：" + recordDuration);
            // Under 1 000 ms means at most three ticks, or 750 ms. The too-short panel shows at
            // once, while the recorder is stopped and its file deleted only 500 ms later, at about
            // the same time the popup closes.
            if (recordDuration < 1000) {
                showRecordPopup(RecordState.TOO_SHORT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VoiceRecorder.getInstance().stopRecording();
                        CacheFiles.deleteFile(recordFilePath);
                    }
                }, 500);
            } else {
                // Clips from 1 to 3 s still stop here, but uploadAudio then rejects them with a
                // toast. A recorder that never started or kept no sound sends nothing.
                if (VoiceRecorder.getInstance().stopRecording()) {
                    uploadAudio();
                } else {
                    ToastHelper.show(this, getString(R.string.send_fail));
                }
            }
            // Every stop path reaches this, which closes the popup 500 ms after whichever panel it
            // last showed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 停止录音后，关闭PopupWindow
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void initData() {
        back_img.setVisibility(View.GONE);
        title_text.setText(getString(R.string.ziwojieshao));
        voice_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!checkPermissions()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            voice_send.setText(getString(R.string.loose_to_end));
                            // 1. 显示录音框
                            showRecordPopup(RecordState.RECORDING);
                            // 2. 开始录音
                            startRecording();
                            recordCanceled = false;
                            Logger.debug("TAG", "ACTION_DOWN start()");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // getY is measured from the button's top edge, so the cancel zone
                            // starts more than 100 px above the button. Dragging back below that
                            // line returns to recording, and each move event shows the popup
                            // again.
                            if (event.getY() < -100) {
                                recordCanceled = true;
                                showRecordPopup(RecordState.CANCELED);
                            } else {
                                recordCanceled = false;
                                showRecordPopup(RecordState.RECORDING);
                            }
                            Logger.debug("TAG", "ACTION_MOVE " + event.getY() + " mIsRecordCanceled = " + recordCanceled);
                            break;
                        case MotionEvent.ACTION_UP:
                            voice_send.setText(getString(R.string.press_to_speak));
                            // Only ACTION_UP ends the gesture here. ACTION_CANCEL, such as when a
                            // parent takes the touch, has no case, so recording goes on until the
                            // 60 s timer stops it.
                            if (recordCanceled) {
                                // 1. 撤销录音
                                cancelRecording();
                                Logger.debug("TAG", "ACTION_UP canceld()");
                            } else {
                                // 1. 结束录音
                                // 不符合录音要求的，会弹出相应窗口
                                stopRecording();
                                Logger.debug("TAG", "ACTION_UP stop()");
                            }
                            break;
                    }
                }
                // Returning true for every event, including the dropped ones, keeps the gesture's
                // MOVE and UP events coming to this listener and stops the button's own click
                // handling.
                return true;
            }
        });
    }
}
