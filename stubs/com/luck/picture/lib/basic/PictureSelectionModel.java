// Stand-in for PictureSelector 3.0.x (com.luck.picture.lib): picker options; forResult opens the system content
// picker (Intent.ACTION_GET_CONTENT) for the chosen media and reports the picked items as LocalMedia (path = content
// Uri string, mime type from the ContentResolver). The style, engine and camera options are kept but the system
// picker has its own UI; not the real library.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {

    private final Context context;
    private final int chooseMode;
    private ImageEngine imageEngine;
    private PictureSelectorStyle style;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private boolean displayCamera = true;
    private String outputCameraDir;

    PictureSelectionModel(Context context, int chooseMode) {
        this.context = context;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle selectorStyle) {
        style = selectorStyle;
        return this;
    }

    /** SelectModeConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel setSelectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMinSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean isDisplayCamera) {
        displayCamera = isDisplayCamera;
        return this;
    }

    public PictureSelectionModel setOutputCameraDir(String dir) {
        outputCameraDir = dir;
        return this;
    }

    /**
     * Opens the picker. onResult gets up to maxSelectNum items; picking fewer than minSelectNum, nothing, or
     * backing out gives onCancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> call) {
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalStateException("PictureSelector needs a FragmentActivity context");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        switch (chooseMode) {
            case SelectMimeType.TYPE_IMAGE:
                intent.setType("image/*");
                break;
            case SelectMimeType.TYPE_VIDEO:
                intent.setType("video/*");
                break;
            case SelectMimeType.TYPE_AUDIO:
                intent.setType("audio/*");
                break;
            default:
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                break;
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == SelectModeConfig.MULTIPLE && maxSelectNum > 1);
        ResultFragment f = new ResultFragment();
        f.listener = call;
        f.max = selectionMode == SelectModeConfig.SINGLE ? 1 : maxSelectNum;
        f.min = minSelectNum;
        activity.getSupportFragmentManager().beginTransaction().add(f, "picture_selector_result").commitNow();
        f.launch(intent);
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

    /** Headless fragment that receives the system picker's answer. */
    public static class ResultFragment extends Fragment {
        private static final int REQUEST = 0x0B12;
        OnResultCallbackListener<LocalMedia> listener;
        int max;
        int min;

        void launch(Intent intent) {
            try {
                startActivityForResult(intent, REQUEST);
            } catch (android.content.ActivityNotFoundException e) {
                Log.w("PictureSelector", "no picker app", e);
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) {
                return;
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    if (uri == null || result.size() >= max) {
                        continue;
                    }
                    LocalMedia media = new LocalMedia();
                    media.setPath(uri.toString());
                    media.setMimeType(requireContext().getContentResolver().getType(uri));
                    result.add(media);
                }
            }
            finish(result.isEmpty() || result.size() < min ? null : result);
        }

        private void finish(ArrayList<LocalMedia> result) {
            if (listener != null) {
                if (result == null) {
                    listener.onCancel();
                } else {
                    listener.onResult(result);
                }
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
