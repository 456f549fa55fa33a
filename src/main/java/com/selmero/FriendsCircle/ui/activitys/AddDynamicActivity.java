/*
 * Lets the user write a post and publish it with either one video or a set of photos, the mode
 * coming from the "extra_type" extra ("mp4" or "jpg") read in onCreate. onCreate binds views
 * through initViews, then shows either a video preview with a Glide frame thumbnail or a photo
 * grid fed by PhotoGridAdapter and the photoPaths list, which ends with a "+" entry used as the
 * add button. The publish tap checks the text, shows a loading dialog and sends the content, a
 * type code and the files through CircleApi.publish; a success reply sets RESULT_OK and finishes.
 * The video view slides in to play and is torn down in closeVideo, onClick and onDestroy.
 */
package com.selmero.FriendsCircle.ui.activitys;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.Basebean;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmero.FriendsCircle.adapters.PhotoGridAdapter;
import com.selmero.FriendsCircle.widgets.fullScreenVideo;

import app.resid.AnimRes;
import app.resid.LayoutRes;
import app.resid.StringRes;
import app.resid.ViewIds;

import app.resid.ErrorRes;

import app.common.FileUtils;
import app.common.ToastHelper;

import com.selmero.FriendsCircle.listener.PhotoItemListener;

import app.chat.ImageLoader;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.zennetra.liibrary.dialog.GiftDialogHelper;

import com.selmero.FriendsCircle.api.CircleApi;

import app.request.FileParam;

import app.response.ResponseCallback;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class AddDynamicActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    Button publishButton;
    EditText contentInput;
    GridView photosGrid;
    RelativeLayout playVideoLayout;
    /**
     * Video location from the "extra_videourl" extra; it is the source both for the Glide
     * thumbnail and for playback.
     */
    private String videoUrl;
    /**
     * Set from "extra_type" in onCreate; values other than "mp4" and "jpg" skip both setup
     * branches there and both upload branches in onClick.
     */
    private String mediaType;
    /**
     * Photo paths from "extra_photolist" with a "+" entry appended in onCreate; publish uploads
     * each entry except "+", and the 7-entry pick cap counts it.
     */
    private ArrayList<String> photoPaths;

    /**
     * Shows the video thumbnail; tapping it starts playback.
     */
    ImageView loadingImage;

    private fullScreenVideo videoView;
    private PhotoGridAdapter photoAdapter;
    /**
     * Created on each publish tap and kept in a field so the async callbacks can dismiss it.
     */
    private Dialog progressDialog;

    /**
     * Slides the video view vertically by one parent height over 300 ms: true moves it up from one
     * height below (1f) to its place (0f), false moves it from its place down by one height; X
     * stays at 0.
     */
    private void animateVideoPanel(boolean opened) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                opened ? 1f : 0f,
                Animation.RELATIVE_TO_PARENT,
                opened ? 0f : 1f);

        anim.setDuration(300);
        videoView.startAnimation(anim);
    }

    /**
     * Returns false when a visible video was closed, so onKeyDown treats that back press as used
     * up; returns true when nothing was showing, including a null view, so the caller may finish.
     */
    private boolean closeVideo(boolean needanim) {
        if ((videoView != null) && (videoView.getVisibility() == View.VISIBLE)) {
            if (needanim) {
                animateVideoPanel(false);
            }
            videoView.setVisibility(View.GONE);
            videoView.stopPlayback();
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            return false;
        }
        return true;
    }

    /**
     * Same vertical slide as animateVideoPanel, but 200 ms and on any view; onRemoveClick uses it
     * with false and delays the adapter removal by the same 200 ms.
     */
    private void animateView(final View view, final boolean opened) {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                opened ? 1f : 0f,
                Animation.RELATIVE_TO_PARENT,
                opened ? 0f : 1f);
        anim.setDuration(200);
        view.startAnimation(anim);
    }

    /**
     * Must run after setContentView because it looks views up by id; onCreate calls it before
     * reading extras so both media branches can use these fields.
     */
    private void initViews() {
        loadingImage = findViewById(ViewIds.loadingimage);
        videoView = findViewById(ViewIds.videoview_video);
        playVideoLayout = findViewById(ViewIds.play_video);
        photosGrid = findViewById(ViewIds.PhotosView);
        backButton = findViewById(ViewIds.back);
        publishButton = findViewById(ViewIds.fabiao);
        contentInput = findViewById(ViewIds.content);

        loadingImage.setOnClickListener(this);
        videoView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);

        // Completion and error both slide the panel out and hide it.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                animateVideoPanel(false);
                videoView.setVisibility(View.GONE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                animateVideoPanel(false);
                videoView.setVisibility(View.GONE);
                // Returning false tells MediaPlayer the error was not handled, so it also calls
                // the completion listener.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Thumbnail tap: shows and slides in the video view, then plays videoUrl from position 0.
        if (v.getId() == ViewIds.loadingimage) {
            videoView.setVisibility(View.VISIBLE);
            animateVideoPanel(true);
            videoView.setVideoPath(videoUrl);
            videoView.seekTo(0);
            videoView.requestFocus();
            videoView.start();
        } else if (v.getId() == ViewIds.videoview_video) {
            animateVideoPanel(false);
            videoView.setVisibility(View.GONE);
            videoView.stopPlayback();
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
        } else if (v.getId() == ViewIds.back) {
            animateVideoPanel(false);
            AddDynamicActivity.this.finish();
        } else if (v.getId() == ViewIds.fabiao) {
            final String content = contentInput.getText().toString();
            // Blank text stops here, before any dialog or upload starts.
            if(TextUtils.isEmpty(content) || content.length() < 1) {
                ToastHelper.getInstance().showStringResource(StringRes.neirongbunengweikong);
                return;
            }

            progressDialog = GiftDialogHelper.showLoading(this, true);
            // onCreate finishes the activity when mediaType is null, so equals is called on a
            // non-null value here.
            if (mediaType.equals("mp4")) {
                Uri videoUri = Uri.parse(videoUrl);
                // The thumbnail is derived from the video URI and, when one can be made, sent as
                // the second file with type "jpg". Type "2" marks a video post and "1" a photo post.
                Uri thumbUri = FileUtils.getThumbnailUri(videoUri);
                Map<String, String> params = new HashMap<>();
                params.put("content", content);
                params.put("type", "2");
                // Files go in the order video first, then the optional thumbnail.
                List<FileParam> files = new ArrayList<>();

                FileParam videoParam = new FileParam();
                videoParam.setType("mp4");
                videoParam.setUri(videoUri);
                files.add(videoParam);

                if (thumbUri != null) {
                    FileParam thumbParam = new FileParam();
                    thumbParam.setType("jpg");
                    thumbParam.setUri(thumbUri);
                    files.add(thumbParam);
                }

                CircleApi.publish(params, files, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // As for photos: only "1" means success; otherwise the server's msg shows.
                        Basebean basebean = JSON.parseObject(response, Basebean.class);
                        // A null parse result or any isSucceed other than "1" counts as failure;
                        // with a null result the network error string is shown, since there is no
                        // msg.
                        if (basebean == null || !"1".equals(basebean.isSucceed)) {
                            progressDialog.dismiss();
                            ToastHelper.getInstance().showText(basebean != null ? basebean.msg : getString(ErrorRes.networkerr));
                            return;
                        }
                        contentInput.setText("");
                        progressDialog.dismiss();
                        // RESULT_OK goes back to whatever started this activity for a result.
                        setResult(RESULT_OK);
                        AddDynamicActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        progressDialog.dismiss();
                        ToastHelper.getInstance().showStringResource(ErrorRes.networkerr);
                    }
                });
            } else if (mediaType.equals("jpg")) {
                List<FileParam> files = new ArrayList<>();
                FileParam param = null;
                // Every path except the "+" entry becomes a jpg FileParam; if only "+" is left,
                // the files list is empty and the post carries just its text.
                for (String path : photoPaths) {
                    if (path.equals("+"))
                        continue;

                    param = new FileParam();
                    param.setType("jpg");
                    // Paths are parsed as URIs whether they came from the extra or from the
                    // picker's getPath.
                    param.setUri(Uri.parse(path));
                    files.add(param);
                }

                Map<String, String> params = new HashMap<>();
                params.put("content", content);
                params.put("type", "1");

                CircleApi.publish(params, files, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // Dismissed first, so each outcome below, success or not, closes the
                        // dialog.
                        progressDialog.dismiss();
                        // An empty body is shown as a network error; otherwise only isSucceed
                        // equal to "1" counts as success, and any other value shows the server's
                        // msg.
                        if (!TextUtils.isEmpty(response)) {
                            Basebean basebean = JSON.parseObject(response, Basebean.class);
                            if (basebean.isSucceed.equals("1")) {
                                contentInput.setText("");
                                ToastHelper.getInstance().showStringResource(StringRes.yitijiao);
                                setResult(RESULT_OK);
                                AddDynamicActivity.this.finish();
                            } else {
                                ToastHelper.getInstance().showText(basebean.msg);
                            }
                        } else {
                            ToastHelper.getInstance().showStringResource(ErrorRes.networkerr);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        progressDialog.dismiss();
                        ToastHelper.getInstance().showStringResource(ErrorRes.networkerr);
                    }
                });
            }
            }
        }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The same enter/exit animation pair is applied again in onPause.
        overridePendingTransition(AnimRes.translate_into, AnimRes.translate_out);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_add_dynamic);
        initViews();

        // When "extra_type" is missing the activity finishes at once, with views bound but no
        // media loaded.
        Bundle bundle = getIntent().getExtras();
        mediaType = bundle.getString("extra_type");
        if (mediaType == null) {
            finish();
            return;
        }

        if (mediaType.equals("mp4")) {//视频
            videoUrl = bundle.getString("extra_videourl");
            // loadVideoThumbnail reads the videoUrl field, so it must be set on the line above
            // first.
            loadVideoThumbnail(loadingImage, videoUrl);
            playVideoLayout.setVisibility(View.VISIBLE);
            photosGrid.setVisibility(View.GONE);
        } else if (mediaType.equals("jpg")) {//图片
            photoPaths = bundle.getStringArrayList("extra_photolist");
            playVideoLayout.setVisibility(View.GONE);
            photosGrid.setVisibility(View.VISIBLE);
            photoAdapter = new PhotoGridAdapter(this,new PhotoItemListener() {
                @Override
                public void onItemClick(String path) {
                    // The "+" entry opens the picker unless the adapter already has more than 6
                    // items; the picker allows 2 picks per round, and each pick is kept only while
                    // photoPaths has fewer than 7 entries, "+" included. Example: 5 photos plus
                    // "+" make 6 entries; picking 2 keeps the first (7 entries) and drops the
                    // second.
                    if (path.equals("+")) {
                        if(photoAdapter.getCount() > 6) {
                            ToastHelper.getInstance().showText(getString(StringRes.zuiduokeyitianjia6zhangtupian));
                        } else {
                            PictureSelector.create(AddDynamicActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(ImageLoader.getInstance())
                                    .setMaxSelectNum(2).setSelectionMode(SelectModeConfig.MULTIPLE).isDisplayCamera(true)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            for (LocalMedia file : result) {
                                                if (photoPaths.size() < 7) {
                                                    String pickedPath = file.getPath();
                                                    // The adapter gets the path at index
                                                    // photoPaths.size() - 1, worked out before the add
                                                    // below, while photoPaths gets it appended after
                                                    // "+": with [a, "+"] the adapter inserts at 1 and
                                                    // the list becomes [a, "+", p].
                                                    photoAdapter.insertPath(photoPaths.size() - 1, pickedPath);
                                                    photoPaths.add(pickedPath);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onRemoveClick(View view, final String path) {
                    // The item slides out over 200 ms and the adapter drops it only after that
                    // delay, while photoPaths loses it at once; remove(Object) drops only the
                    // first equal path.
                    animateView(view, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            photoAdapter.removePath(path);
                        }
                    }, 200);
                    photoPaths.remove(path);
                }

                @Override
                public void onImageClick(String imagePath) {

                }

            });
            // "+" is appended before addPaths so the adapter receives it along with the photos.
            photoPaths.add("+");
            photoAdapter.addPaths(photoPaths);
            photosGrid.setAdapter(photoAdapter);
            registerForContextMenu(photosGrid);
        }
    }

    /**
     * Stops playback and drops the player listeners once the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        videoView.setOnCompletionListener(null);
        videoView.setOnPreparedListener(null);
    }

    /**
     * Back first closes a visible video and finishes only when none was showing; the method never
     * calls super and returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && closeVideo(true)) {
            this.finish();
        }
        return false;
    }


    /**
     * Applies the same transition pair again whenever the activity pauses, such as when it
     * finishes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(AnimRes.translate_into, AnimRes.translate_out);
    }

    /**
     * Glide takes the frame at 5000000 microseconds (5 s) into the video from the videoUrl field,
     * sizes it to a 200x400 pixel target and loads it into imageView.
     */
    public void loadVideoThumbnail(ImageView imageView, String netvideourl) {
        Glide.with(this)
                .asBitmap()
                .load(this.videoUrl)
                .apply(new RequestOptions().frame(5000000).override(200, 400))
                .into(imageView);
    }


}
