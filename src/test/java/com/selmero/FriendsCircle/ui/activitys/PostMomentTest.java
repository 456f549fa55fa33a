/*
 * Each test logs in a freshly registered user and registers the Gallery provider. It then drives
 * the real screens under Robolectric: MainActivity's moments tab, the chooser popup and
 * AddDynamicActivity. Activities a screen starts are taken from its shadow and answered by hand
 * with receiveResult. Anything that waits on the stub server is polled with idleUntil until the
 * named condition holds. The VIP flag in UserSession and the logged-in user are the state the
 * tests set up before any screen is built.
 */
package com.selmero.FriendsCircle.ui.activitys;

import static com.fenvatia.app.Screens.idleUntil;
import static com.fenvatia.app.Screens.latestPopup;
import static com.selmero.FriendsCircle.MomentsSteps.contents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.publicutils.entity.User;
import com.fenvatia.app.BuyActivity;
import com.fenvatia.app.MainActivity;
import com.fenvatia.app.Screens;
import com.fenvatia.fragment.DynamicFragment;
import com.haboo.gihbbu.R;
import com.selmero.FriendsCircle.MomentsSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.core.UserSession;
import app.data.ApiConfig;

/**
 * Posting a moment: the moments tab's button opens the camera/gallery chooser for a VIP and the purchase screen for
 * others; AddDynamicActivity posts the text and the picked photos; the feed shows the post on return; a video post
 * the server refuses stays on screen with the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMomentTest {

    /** The gallery's picks: files of the app's cache folder as content: URIs, as a picker app hands them out. */
    public static class Gallery extends ContentProvider {
        /**
         * The authority must match the one passed to setupContentProvider in setUp, so the
         * resolver sends these content: URIs to this provider.
         */
        static final String AUTHORITY = "test.gallery";

        /** The picker's URI of the file; reading it gives the file's bytes. */
        static Uri uriOf(File f) {
            // The URI holds only the file name. The stream supplier registered on the shadow
            // resolver opens a new FileInputStream for each read. A file that has gone fails the
            // test with an AssertionError instead of handing the app a null stream.
            Uri uri = Uri.parse("content://" + AUTHORITY + "/" + f.getName());
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
            return uri;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The type is chosen by suffix alone: "clip.mp4" gives video/mp4, while "p1.png" or
            // any other name gives image/png.
            return uri.getPath().endsWith(".mp4") ? "video/mp4" : "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Queries and writes are not served. The provider only answers types, and the bytes
            // come from the suppliers registered in uriOf.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    private User me;

    @Before
    public void setUp() throws Exception {
        // The User is kept because the video test logs in again with its uid and password.
        me = Screens.logIn(MomentsSteps.register("Poppy")).getUser();
        // This runs before any test opens a screen, so picked URIs resolve from the first pick on.
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
    }

    private static MainActivity momentsTab() {
        // setup() runs create, start and resume, so the tab bar is laid out before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_pengyouquan).performClick();
        return main;
    }

    private static RecyclerView feed(MainActivity main) {
        // Only attached fragments are searched, so this fails unless momentsTab has switched to
        // the moments tab first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no moments tab");
    }

    @Test
    public void withoutVipThePostButtonOpensPurchase() {
        MainActivity main = momentsTab();
        // No VIP is set in this test, so the post button must start BuyActivity rather than open
        // the chooser.
        main.findViewById(R.id.toolbar_right_TextView1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void vipPostsGalleryPhotosAndTheFeedShowsThePost() throws Exception {
        // This is set before momentsTab builds the screen, so the post button sees a VIP session
        // when it is clicked.
        UserSession.setVip("30");
        MainActivity main = momentsTab();
        main.findViewById(R.id.toolbar_right_TextView1).performClick();
        // latestPopup is the chooser the post button just opened.
        View chooser = latestPopup().getContentView();
        chooser.findViewById(R.id.btn_photo).performClick();

        // the gallery answers two photos
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The photo button must ask for content with ACTION_GET_CONTENT; the test then answers
        // that request itself.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        // Two items in one ClipData is how a multi-select picker returns its picks. Each picture
        // gets its own colour, so the two files differ.
        android.content.ClipData clip = android.content.ClipData.newRawUri("", Gallery.uriOf(MomentsSteps.picture("p1.png", 0xFFCC3333)));
        clip.addItem(new android.content.ClipData.Item(Gallery.uriOf(MomentsSteps.picture("p2.png", 0xFF33CC33))));
        picked.setClipData(clip);
        // MainActivity's result handling is expected to start AddDynamicActivity for result, and
        // the next line checks that.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);

        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddDynamicActivity.class.getName(), add.getComponent().getClassName());
        // The screen is built from the intent MainActivity started, so it receives the picked
        // photos exactly as the app passed them.
        AddDynamicActivity screen = Robolectric.buildActivity(AddDynamicActivity.class, add).setup().get();
        android.widget.GridView grid = screen.findViewById(R.id.PhotosView);
        assertEquals(3, grid.getAdapter().getCount()); // two photos and the add tile

        // Posting with empty text must only show the empty-content toast; the screen stays open
        // and nothing is sent.
        screen.findViewById(R.id.fabiao).performClick();
        assertEquals(screen.getString(R.string.neirongbunengweikong), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.content)).setText("Sunny day");
        screen.findViewById(R.id.fabiao).performClick();
        // The post goes to the stub server, so the test polls until the screen finishes itself
        // after success.
        idleUntil("the post", screen::isFinishing);
        assertEquals(screen.getString(R.string.yitijiao), ShadowToast.getTextOfLatestToast());

        // back on the feed, the new post is at the top with its two photos
        shadowOf(main).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        RecyclerView list = feed(main);
        // The feed loads from the server, so the test waits until it has rows and the first row's
        // text is the new post.
        idleUntil("the feed with the post", () -> list.getAdapter().getItemCount() > 0 && "Sunny day".equals(contents(list).get(0)));
        View row = MomentsSteps.row(list, 0);
        // The photo container holds one child per posted photo, so two picks must give two
        // children.
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.circle_photos)).getChildCount());
    }

    @Test
    public void aVideoPostTheServerRefusesStaysOnScreen() throws Exception {
        // The intent carries the extras the screen reads for a video post, which skips the tab and
        // the chooser.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class).putExtra("extra_type", "mp4")
                .putExtra("extra_videourl", Uri.fromFile(MomentsSteps.video("clip.mp4")).toString());
        AddDynamicActivity screen = Robolectric.buildActivity(AddDynamicActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.content)).setText("My clip");
        // logging in on another phone ends this session: the server refuses the post
        Screens.post(ApiConfig.loginUrl, Screens.map("account", me.getUid(), "password", me.getPassword()));
        screen.findViewById(R.id.fabiao).performClick();
        // String.valueOf turns a missing toast into "null", so polling before any toast appears
        // never throws.
        idleUntil("the refusal", () -> "Please log in again".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        // Both checks pass only if the refusal left the screen open with the typed text kept for
        // another try.
        assertEquals("My clip", ((EditText) screen.findViewById(R.id.content)).getText().toString());
    }
}
