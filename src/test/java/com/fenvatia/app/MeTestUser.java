package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** For the "me" tests (users and waiting: Screens): answers to the picture picker. */
public final class MeTestUser {

    /**
     * Static helpers only.
     */
    private MeTestUser() {
    }

    /** Answers the picker the activity opened last with a new small picture; returns the picture's Uri. */
    public static Uri answerPicker(Activity activity) {
        // A single picture is answered through setData, not ClipData.
        return answerPicker(activity, 1).get(0);
    }

    /** Answers the picker the activity opened last with count new small pictures (several as ClipData). */
    public static List<Uri> answerPicker(Activity activity, int count) {
        // Fails here if the last started activity is not a GET_CONTENT picker.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        List<Uri> picked = new ArrayList<>();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // nanoTime keeps names apart, so a second pick yields a new Uri the tests can tell
            // from the first.
            File file = new File(activity.getCacheDir(), "picked-" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality 100 is ignored; 8 x 8 keeps the file small.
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
        // Only one picture goes in the data; several go only in the ClipData.
        if (count == 1) {
            answer.setData(picked.get(0));
        } else {
            answer.setClipData(clip);
        }
        // Delivers RESULT_OK for the picker's request to the activity's onActivityResult.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, answer);
        return picked;
    }
}
