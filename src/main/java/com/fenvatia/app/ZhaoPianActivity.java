/*
 * Shows the session user's photo album in a grid and lets the user add, view, delete or make a
 * photo the profile picture. images is the shared list: it is loaded from the saved user, backs
 * the grid adapter, and is changed by uploads and deletes, each of which writes it back into the
 * saved user. photoUrls holds just the URLs, rebuilt from images, for the full-screen viewer. Grid
 * position 0 is the add tile, so the photo at index i sits at position i + 1, and adding goes
 * through a permission check, the picker, onActivityResult and uploadPhotos.
 */
package com.fenvatia.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.adapter.PhotoGridAdapter;
import com.fenvatia.base.BaseActivity;
import com.zennetra.liibrary.dialog.DialogActionListener;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.Image;
import com.dratelor.publicutils.entity.ListPhotos;
import com.dratelor.publicutils.entity.User;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.chat.ChatUtils;

import app.data.ApiConfig;

import app.common.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import com.zennetra.liibrary.dialog.GiftDialogHelper;

import app.net.HttpClient;

import app.response.ResponseCallback;

import app.core.UserSession;

import upload.UploadService;

public class ZhaoPianActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.photoGv)
    GridView photoGv;

    @BindView(R.id.test)
    ImageView test;

    @BindView(R.id.title_text)
    TextView title_text;
    /**
     * URLs taken from images in order, skipping null images and null URLs. When such entries
     * exist, an index here can differ from the same index in images.
     */
    ArrayList<String> photoUrls = new ArrayList<>();
    PhotoGridAdapter adapter;

    Dialog loadingDialog;

    List<String> menuItems = new ArrayList<>();

    /**
     * The album list. Uploads append to it and deletes remove from it, and after either change the
     * whole list is saved as the user's image list.
     */
    private List<Image> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhaopian;
    }

    /**
     * Shows a loading dialog, uploads all chosen URIs in one call, and closes the dialog on either
     * reply. Only a parsed non-empty image list is appended, saved to the user and turned into
     * URLs.
     */
    private void uploadPhotos(List<Uri> list) {
        loadingDialog = GiftDialogHelper.showLoading(ZhaoPianActivity.this, true);
        UploadService.uploadPhotos(list, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                ListPhotos listPhotos = JSON.parseObject(response, ListPhotos.class);
                if (listPhotos.getListImage() != null && listPhotos.getListImage().size() > 0) {
                    images.addAll(listPhotos.getListImage());
                    adapter.notifyDataSetChanged();
                    User userbean = UserSession.getUser();
                    userbean.setListimage(images);
                    UserSession.saveUser(userbean);
                    // Rebuilt after the append so the viewer's URL list also covers the new
                    // photos.
                    buildPhotoUrls();
                }
            }

            @Override
            public void onFailure(String response) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void openPhotoPicker() {
        // Allows up to three items of any MIME type and offers a camera option that saves through
        // a FileProvider. The result comes back to onActivityResult under request code 233.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .maxSelectable(3)//可选的最大数
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.haboo.gihbbu.fileProvider"))//第二个参数是path的authority
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(233);//RequestCode
    }

    /**
     * Copies the saved user's image list into images only when that list is non-empty and its
     * string form is not "[null]", which is how a one-element list holding null prints. That case,
     * and an empty or absent list, leave images as it was.
     */
    public void loadImages() {
        User user = UserSession.getUser();
        if (user != null) {
            if (user.getListimage() != null && user.getListimage().size() > 0) {
                if (!user.getListimage().toString().equals("[null]")) {
                    images.clear();
                    images.addAll(user.getListimage());
                    buildPhotoUrls();
                }
            }
        }
    }

    public void buildPhotoUrls() {
        // With images empty, nothing is cleared and photoUrls is left as it was. The delete path
        // removes the URL directly before calling this, which covers the last-photo case.
        if (images != null && images.size() > 0) {
            photoUrls.clear();
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i) != null && images.get(i).getImageUrl() != null) {
                    photoUrls.add(images.get(i).getImageUrl());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> mSelected = new ArrayList<>();
        // Only a successful return for request 233 triggers an upload. Cancelling the picker, or
        // any other request code, does nothing here.
        if (requestCode == 233 && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            uploadPhotos(mSelected);
            Log.e("Matisse", "mSelected: " + mSelected);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant or denial for the request made from the add tile to EasyPermissions,
        // listing this activity as its receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void initData() {
        title_text.setText(getString(R.string.wodexiangce));
        back_img.setOnClickListener(this);
        // The order matters, because the long-press menu compares the chosen text with
        // menuItems.get(0) to delete and with get(1) to set the profile picture.
        menuItems.add(getString(R.string.shanchu));
        menuItems.add(getString(R.string.sheweitouxiang));
        loadImages();
        if (images != null) {
            Logger.debug("TAG", images.toString());
            adapter = new PhotoGridAdapter(this, images);
        } else {
            adapter = new PhotoGridAdapter(this, null);
        }
        photoGv.setAdapter(adapter);
        photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The add tile asks for storage and camera permissions before opening the picker.
                // The result comes back through EasyPermissions.
                if (position == 0) {
                    String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    if (!EasyPermissions.hasPermissions(ZhaoPianActivity.this, perms)) {//检查权限
                        EasyPermissions.requestPermissions(ZhaoPianActivity.this,//context
                                "This app needs access photos.",//提示语
                                1,//requestCode
                                perms);//权限
                    } else {//已有权限,打开相册
                        openPhotoPicker();
                    }
                } else {
                    // Passes the whole URL list and the tapped photo's index, position - 1.
                    // Tapping the first photo, at grid position 1, opens the viewer at index 0.
                    if (photoUrls != null) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("photolist", photoUrls);
                        bundle.putInt("position", position - 1);
                        Intent intent = new Intent(ZhaoPianActivity.this, PhotosViewActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }

            }
        });
        photoGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The add tile has no menu. Returning true here, and after showing the menu,
                // consumes the long press so it does not also fire as a click.
                if (position == 0) {
                    return true;
                }
                GiftDialogHelper.showMenuDialog(getSupportFragmentManager(), null, null, null, false, menuItems, new DialogActionListener() {
                    @Override
                    public void onNegativeClick(View view) {

                    }

                    @Override
                    public void onPositiveClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view, final String text) {
                        if (TextUtils.isEmpty(text)) {
                            return;
                        } else {
                            if (text.equals(menuItems.get(0))) {
                                //删除图片
                                Image image = images.get(position - 1);
                                images.remove(image);
                                // Removes by URL value, so the first matching URL is removed.
                                // buildPhotoUrls then rebuilds the list from images whenever any
                                // photos remain.
                                photoUrls.remove(image.getImageUrl());
                                adapter.notifyDataSetChanged();
                                buildPhotoUrls();
                                ChatUtils.deleteImage(image.getId(), new ChatUtils.ResultCallback() {
                                    @Override
                                    public void onSuccess() {
                                        User user = UserSession.getUser();
                                        user.setListimage(images);
                                        UserSession.saveUser(user);
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            } else if (text.equals(menuItems.get(1))) {
                                //设置为头像
                                if (images.get(position - 1) != null && images.get(position - 1).getImageUrl() != null) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("src", images.get(position - 1).getImageUrl());
                                    HttpClient.postWithCallback(ApiConfig.setUserIconUrl, map, new ResponseCallback() {
                                        @Override
                                        public void onSuccess(int code, String response) {
                                            User user = UserSession.getUser();
                                            user.setHead(images.get(position - 1).getImageUrl());
                                            UserSession.saveUser(user);
                                            // After the new head URL is saved, MessageEvent 8 is
                                            // posted on the default EventBus so subscribers to
                                            // that event learn of the change.
                                            EventBus.getDefault().post(new MessageEvent(8, "from zhaopianactivity"));
                                        }

                                        @Override
                                        public void onFailure(String response) {

                                        }
                                    });
                                }

                            }
                        }
                    }
                });
                return true;
            }
        });
    }
}
