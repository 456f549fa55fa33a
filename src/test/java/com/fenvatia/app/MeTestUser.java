package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.GetUserInfobean;
import com.dratelor.publicutils.entity.Loginbean;
import com.dratelor.publicutils.entity.User;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.core.UserSession;
import app.data.ApiConfig;
import app.net.HttpClient;
import app.response.ResponseCallback;

/** For the "me" tests: a new user registered on the stub server and logged in as the app keeps it. */
public final class MeTestUser {

    private MeTestUser() {
    }

    /** Registers a user (US, region 1001, age 25) and keeps it in UserSession as log-in does. */
    public static User logIn(String nickname) {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("gender", "1");
        params.put("age", "25");
        params.put("countrycode", "US");
        params.put("city", "1001");
        Loginbean bean = JSON.parseObject(post(ApiConfig.registerUrl, params), Loginbean.class);
        assertEquals(bean.getMsg(), "1", bean.getIsSucceed());
        UserSession.saveUser(bean.getUser());
        UserSession.saveToken(bean.getUser().getToken());
        UserSession.savePassword(bean.getUser().getPassword());
        return bean.getUser();
    }

    /** The user uid as the server now has it (V2/Space/userInfo). */
    public static User onServer(String uid) {
        return JSON.parseObject(post(ApiConfig.userInfoUrl, Collections.singletonMap("uid", uid)), GetUserInfobean.class).getUser();
    }

    /** Posts as the logged-in user and returns the answer's body. */
    public static String post(String url, Map<String, String> params) {
        final String[] body = new String[1];
        final boolean[] done = new boolean[1];
        HttpClient.postWithCallback(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data) {
                body[0] = data;
                done[0] = true;
            }

            @Override
            public void onFailure(String msg) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return body[0];
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the picker the activity opened last with a new small picture; returns the picture's Uri. */
    public static Uri answerPicker(Activity activity) {
        return answerPicker(activity, 1).get(0);
    }

    /** Answers the picker the activity opened last with count new small pictures (several as ClipData). */
    public static List<Uri> answerPicker(Activity activity, int count) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        List<Uri> picked = new ArrayList<>();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File file = new File(activity.getCacheDir(), "picked-" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            picked.add(Uri.fromFile(file));
            if (clip == null) {
                clip = new ClipData("pictures", new String[]{"image/png"}, new ClipData.Item(picked.get(i)));
            } else {
                clip.addItem(new ClipData.Item(picked.get(i)));
            }
        }
        Intent answer = new Intent();
        if (count == 1) {
            answer.setData(picked.get(0));
        } else {
            answer.setClipData(clip);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, answer);
        return picked;
    }
}
