// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): callbacks of the camera menu; not the real library.
package cn.jiguang.imui.chatinput.listener;

public interface OnCameraCallbackListener {

    void onTakePictureCompleted(String photoPath);

    void onStartVideoRecord();

    void onFinishVideoRecord(String videoPath);

    void onCancelVideoRecord();
}
