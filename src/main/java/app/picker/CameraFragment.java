/*
 * Runs a camera capture step on an empty layout. Once the view exists it either starts the camera
 * at once, when VersionUtil reports the version as supported, or first asks PermissionUtil for the
 * camera permission. Permission results come back through checkCameraPermissions, which starts the
 * camera or shows a toast and ends the capture. A cancelled activity result and a non-zero media
 * check also end the capture through finishCapture.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import app.base.PictureCommonFragment;
import app.permissions.PermissionCallback;
import app.permissions.PermissionType;
import app.permissions.PermissionUtil;
import app.utils.ToastUtil;
import app.utils.VersionUtil;

public class CameraFragment extends PictureCommonFragment {
    public static final String TAG = CameraFragment.class.getSimpleName();

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ps_empty;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (VersionUtil.isVersionSupported()) {
            startCamera();
        } else {
            // The camera starts only from onGranted; on denial the same CAMERA type goes to
            // requestPermission instead of ending the capture here.
            PermissionUtil.getInstance().requestPermission(this, PermissionType.CAMERA, new PermissionCallback() {
                @Override
                public void onGranted() {
                    startCamera();
                }

                @Override
                public void onDenied() {
                    requestPermission(PermissionType.CAMERA);
                }
            });
        }
    }

    @Override
    public void onMediaSelected(LocalMedia media) {
        // A result of 0 from validateMedia restarts the camera intent; any other value ends the
        // capture.
        if (validateMedia(media, false) == 0) {
            startCameraIntent();
        } else {
            finishCapture();
        }
    }

    @Override
    public void checkCameraPermissions(String[] permissions) {
        boolean isPermissionsGranted;
        // When the requester read from the config is non-null, its hasPermissions answer alone
        // decides, and the local camera and storage checks below are skipped.
        PermissionRequester requester = PictureSelectionConfig.L0;
        if (null != requester) {
            isPermissionsGranted = requester.hasPermissions(this, permissions);
        } else {
            // 不满足版本条件时以存储权限为准
            isPermissionsGranted = PermissionUtil.isCameraGranted(getContext());
            if (!VersionUtil.isVersionSupported()) {
                isPermissionsGranted = PermissionUtil.isStorageGranted(getContext());
            }
        }
        if (isPermissionsGranted) {
            startCamera();
        } else {
            // The toast names the first missing grant, camera before storage; if both are granted
            // yet the check above failed, no toast shows but the capture still finishes.
            if (!PermissionUtil.isCameraGranted(getContext())) {
                ToastUtil.showToast(getContext(), getString(R.string.ps_camera));
            } else if (!PermissionUtil.isStorageGranted(getContext())) {
                ToastUtil.showToast(getContext(), getString(R.string.ps_jurisdiction));
            }
            // 拍照被拒绝
            finishCapture();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only cancellation is handled here; other result codes get nothing beyond the superclass
        // call above.
        if (resultCode == Activity.RESULT_CANCELED) {
            finishCapture();
        }
    }
}
