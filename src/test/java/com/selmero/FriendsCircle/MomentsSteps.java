package com.selmero.FriendsCircle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.Loginbean;
import com.fenvatia.app.Screens;
import com.haboo.gihbbu.R;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.UserSession;
import app.data.ApiConfig;
import app.request.FileParam;

/** Shared steps of the moments tests (users, waiting, popups: Screens): posts on the stub server, rows of a moments list. */
public final class MomentsSteps {

    private MomentsSteps() {
    }

    /** A new user on the stub server. */
    public static Loginbean register(String nickname) {
        return Screens.registerWith("gender", "1", "nickname", nickname, "age", "27");
    }

    /** user posts a moment (as AddDynamicActivity sends it); the logged-in user stays who it was. */
    public static void post(Loginbean user, String content, String type, File... files) {
        String token = UserSession.getToken();
        UserSession.saveToken(user.getUser().getToken());
        Map<String, String> params = Screens.map("content", content, "type", type);
        List<FileParam> parts = new ArrayList<>();
        for (File f : files) {
            FileParam p = new FileParam();
            p.setType(f.getName().endsWith(".mp4") ? "mp4" : "jpg");
            p.setUri(Uri.fromFile(f));
            parts.add(p);
        }
        String answer = Screens.post(ApiConfig.addDynamicUrl, params, parts);
        UserSession.saveToken(token);
        assertTrue(answer, "1".equals(JSON.parseObject(answer, Basebean.class).getIsSucceed()));
    }

    /** A small picture file in the app's cache folder. */
    public static File picture(String name, int colour) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A file of some bytes named as a video. */
    public static File video(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file;
    }

    /** The list's rows laid out (the test window draws no frames by itself). */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }

    /** The texts of the list's posts, in order. */
    public static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(row(list, i).<TextView>findViewById(R.id.circle_content).getText().toString());
        }
        return out;
    }

    /** The row of the post at position, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The row of the post with that text. */
    public static View row(RecyclerView list, String content) {
        int position = contents(list).indexOf(content);
        assertTrue("no post '" + content + "' in " + contents(list), position >= 0);
        return row(list, position);
    }

    /** All texts shown in a row, joined by new lines. */
    public static String rowText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
