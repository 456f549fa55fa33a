// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): callbacks of the chat input bar; not the real library.
package cn.jiguang.imui.chatinput.listener;

import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;

public interface OnMenuClickListener {

    /** @return true if the text was taken (the input is then cleared) */
    boolean onSendTextMessage(CharSequence input);

    void onSendFiles(List<FileItem> list);

    /** @return true to open the voice panel */
    boolean switchToMicrophoneMode();

    /** @return true to open the photo panel */
    boolean switchToGalleryMode();

    /** @return true to open the camera */
    boolean switchToCameraMode();

    /** @return true to open the emoji panel */
    boolean switchToEmojiMode();
}
