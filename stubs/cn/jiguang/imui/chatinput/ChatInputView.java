// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): the chat input bar (text field + send button, a menu row
// with voice / photos / camera / emoji and custom items, and a panel under it); built in code; not the real library.
package cn.jiguang.imui.chatinput;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.menu.MenuManager;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.photo.SelectPhotoView;
import cn.jiguang.imui.chatinput.record.RecordVoiceButton;

public class ChatInputView extends LinearLayout {

    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18",
            "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDC4D", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF81"};

    private final EditText mChatInput;
    private final LinearLayout mMenuItemContainer;
    private final FrameLayout mMenuContainer;
    private final LinearLayout mRecordPanel;
    private final RecordVoiceButton mRecordVoiceBtn;
    private final SelectPhotoView mSelectPhotoView;
    private final LinearLayout mEmojiPanel;
    private final MenuManager mMenuManager;

    private OnMenuClickListener mListener;
    private OnCameraCallbackListener mCameraListener;
    private String mCapturePath;
    private String mCaptureName;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (6 * d);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(pad, pad, pad, pad);
        mChatInput = new EditText(context);
        mChatInput.setMaxLines(4);
        inputRow.addView(mChatInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setAllCaps(false);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        inputRow.addView(send);
        addView(inputRow);

        mMenuItemContainer = new LinearLayout(context);
        mMenuItemContainer.setOrientation(HORIZONTAL);
        addView(mMenuItemContainer);

        mMenuContainer = new FrameLayout(context);
        mMenuContainer.setVisibility(GONE);
        addView(mMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRecordPanel = new LinearLayout(context);
        mRecordPanel.setGravity(Gravity.CENTER);
        mRecordPanel.setPadding(pad, pad * 4, pad, pad * 4);
        mRecordVoiceBtn = new RecordVoiceButton(context);
        mRecordPanel.addView(mRecordVoiceBtn);
        mSelectPhotoView = new SelectPhotoView(context);
        mEmojiPanel = new LinearLayout(context);
        mEmojiPanel.setPadding(pad, pad, pad, pad);
        for (final String e : EMOJI) {
            TextView tv = new TextView(context);
            tv.setText(e);
            tv.setTextSize(24);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChatInput.getText().insert(Math.max(0, mChatInput.getSelectionStart()), e);
                }
            });
            mEmojiPanel.addView(tv);
        }
        for (View panel : new View[]{mRecordPanel, mSelectPhotoView, mEmojiPanel}) {
            panel.setVisibility(GONE);
            mMenuContainer.addView(panel);
        }

        addMenuButton("\uD83C\uDFA4", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null || mListener.switchToMicrophoneMode()) {
                    togglePanel(mRecordPanel);
                }
            }
        });
        addMenuButton("\uD83D\uDDBC", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null || mListener.switchToGalleryMode()) {
                    if (mSelectPhotoView.getVisibility() != VISIBLE) {
                        mSelectPhotoView.updateData();
                    }
                    togglePanel(mSelectPhotoView);
                }
            }
        });
        addMenuButton("\uD83D\uDCF7", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null || mListener.switchToCameraMode()) {
                    dismissMenuLayout();
                    takePicture();
                }
            }
        });
        addMenuButton("\u263A", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null || mListener.switchToEmojiMode()) {
                    togglePanel(mEmojiPanel);
                }
            }
        });
        mMenuManager = new MenuManager(this, mMenuItemContainer, mMenuContainer);
    }

    private void addMenuButton(String label, OnClickListener l) {
        TextView b = new TextView(getContext());
        b.setText(label);
        b.setTextSize(22);
        b.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        b.setOnClickListener(l);
        mMenuItemContainer.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Sends the typed text, then any photos picked in the photo panel. */
    private void submit() {
        if (mListener == null) {
            return;
        }
        CharSequence text = mChatInput.getText();
        if (text.length() > 0 && mListener.onSendTextMessage(text.toString())) {
            mChatInput.setText("");
        }
        List<FileItem> files = mSelectPhotoView.getSelectFiles();
        if (!files.isEmpty()) {
            mListener.onSendFiles(files);
            mSelectPhotoView.resetCheckState();
            dismissMenuLayout();
        }
    }

    private void togglePanel(View panel) {
        if (panel.getVisibility() == VISIBLE && mMenuContainer.getVisibility() == VISIBLE) {
            dismissMenuLayout();
        } else {
            showMenuPanel(panel);
        }
    }

    /** Shows one panel under the menu row (hiding the others and the soft keyboard). */
    public void showMenuPanel(View panel) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mChatInput.getWindowToken(), 0);
        }
        mMenuManager.hideCustomMenu();
        for (int i = 0; i < mMenuContainer.getChildCount(); i++) {
            View child = mMenuContainer.getChildAt(i);
            child.setVisibility(child == panel ? VISIBLE : GONE);
        }
        mMenuContainer.setVisibility(VISIBLE);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mRecordVoiceBtn.setRecordVoiceListener(listener);
    }

    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
        mCameraListener = listener;
    }

    /** Where the next camera picture is saved: path/fileName.jpg. */
    public void setCameraCaptureFile(String path, String fileName) {
        mCapturePath = path;
        mCaptureName = fileName;
    }

    public EditText getInputView() {
        return mChatInput;
    }

    public RecordVoiceButton getRecordVoiceButton() {
        return mRecordVoiceBtn;
    }

    public SelectPhotoView getSelectPhotoView() {
        return mSelectPhotoView;
    }

    /** The "album" button of the photo panel. */
    public View getSelectAlbumBtn() {
        return mSelectPhotoView.getAlbumButton();
    }

    public MenuManager getMenuManager() {
        return mMenuManager;
    }

    /** VISIBLE while a panel is open under the menu row, else GONE. */
    public int getMenuState() {
        return mMenuContainer.getVisibility();
    }

    public void dismissMenuLayout() {
        mMenuManager.hideCustomMenu();
        mMenuContainer.setVisibility(GONE);
    }

    /**
     * Unlike the library, which shows its own camera view and can also record video, this stub
     * only hands off to the system camera app and never calls the video callbacks of
     * OnCameraCallbackListener.
     */
    private void takePicture() {
        FragmentActivity activity = findActivity(getContext());
        if (activity == null || mCapturePath == null || mCaptureName == null) {
            Log.w("ChatInputView", "camera needs a FragmentActivity and setCameraCaptureFile");
            return;
        }
        CaptureFragment f = new CaptureFragment();
        f.target = new File(mCapturePath, mCaptureName + ".jpg");
        f.listener = mCameraListener;
        activity.getSupportFragmentManager().beginTransaction().add(f, "aurora_capture").commitNow();
        f.start();
    }

    private static FragmentActivity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) {
                return (FragmentActivity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that runs the system camera and saves the picture it returns. */
    public static class CaptureFragment extends Fragment {
        private static final int REQUEST = 0x0A11;
        File target;
        OnCameraCallbackListener listener;

        void start() {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST);
            } catch (android.content.ActivityNotFoundException e) {
                Log.w("ChatInputView", "no camera app", e);
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) {
                return;
            }
            Bundle extras = data == null ? null : data.getExtras();
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap under
            // "data", so the JPEG saved here is that thumbnail, not a full-size photo.
            Object picture = extras == null ? null : extras.get("data");
            if (resultCode == Activity.RESULT_OK && picture instanceof Bitmap && target != null) {
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    if (listener != null) {
                        listener.onTakePictureCompleted(target.getAbsolutePath());
                    }
                } catch (java.io.IOException e) {
                    Log.w("ChatInputView", "cannot save " + target, e);
                }
            }
            remove();
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
