/*
 * Drives the album screen and checks each change in three places: the grid adapter, UserSession's
 * user and the record Screens.serverUser returns. Three photos are added through the picker, then
 * a long press on a grid position opens the "ListDialog" menu, and the menu entry is picked by its
 * text. The grid keeps one extra entry at position 0, so photo saved.get(i) sits at position i +
 * 1. The last step removes a photo on the server first, so the app's own delete is refused.
 */
package com.fenvatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.Image;
import com.dratelor.publicutils.entity.User;
import com.haboo.gihbbu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.UserSession;
import app.data.ApiConfig;
import app.res.ViewIds;

/**
 * My album (ZhaoPianActivity): picked photos are uploaded and join the grid and UserSession; a long press
 * makes one the avatar or deletes it, on the server and in UserSession; a refused delete shows the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Types of the MessageEvents delivered while this instance is registered on the default
     * EventBus; only the step that picks R.string.sheweitouxiang registers it.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getType());
    }

    @Test
    public void addSetAvatarAndDeletePhotos() {
        User me = Screens.logIn("Album Tester", "1");
        ZhaoPianActivity activity = Robolectric.buildActivity(ZhaoPianActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.photoGv);
        // Before any upload the grid holds one entry, the one at position 0 that is clicked to
        // open the picker.
        assertEquals(1, grid.getAdapter().getCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        grid.performItemClick(null, 0, 0);
        MeTestUser.answerPicker(activity, 3);
        // 1 + 3 photos = 4 entries; the upload is asynchronous, so the count is polled rather than
        // read once.
        Screens.waitFor(() -> grid.getAdapter().getCount() == 4);
        List<Image> saved = UserSession.getUser().getListimage();
        assertEquals(3, saved.size());
        assertEquals(3, Screens.serverUser(me.getUid()).getListimage().size());

        EventBus.getDefault().register(this);
        // Position 2 is saved.get(1) (2 − 1 for the entry at position 0); the step is done once a
        // MessageEvent of type 8 has arrived.
        menu(activity, grid, 2, R.string.sheweitouxiang);
        Screens.waitFor(() -> events.contains(8));
        EventBus.getDefault().unregister(this);
        assertEquals(saved.get(1).getImageUrl(), UserSession.getHead());
        assertEquals(saved.get(1).getImageUrl(), Screens.serverUser(me.getUid()).getHead());

        menu(activity, grid, 1, R.string.shanchu);
        // The grid drops the photo at once (4 → 3), before the session and the server follow,
        // which is why only the later checks wait.
        assertEquals(3, grid.getAdapter().getCount());
        Screens.waitFor(() -> UserSession.getUser().getListimage().size() == 2);
        assertEquals(saved.get(1).getId(), UserSession.getUser().getListimage().get(0).getId());
        assertEquals(2, Screens.serverUser(me.getUid()).getListimage().size());

        // the server no longer has the photo: it refuses, the grid has dropped it, the session keeps it
        Screens.post(ApiConfig.deleteImageUrl, Collections.singletonMap("imgId", saved.get(2).getId()));
        // After the earlier delete the grid is [entry, saved.get(1), saved.get(2)], so position 2
        // is the photo already removed on the server.
        menu(activity, grid, 2, R.string.shanchu);
        Screens.waitFor(() -> "Photo not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, UserSession.getUser().getListimage().size());
    }

    /** Long-presses grid position and picks the menu entry. */
    private static void menu(ZhaoPianActivity activity, GridView grid, int position, int entry) {
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position));
        Screens.waitFor(() -> true);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ListDialog");
        ListView items = dialog.getDialog().findViewById(ViewIds.dialog_two_btn_content);
        // Only indexes 0 and 1 are tried: the entry's text is compared with item 0, so the test
        // holds whichever order the two entries come in.
        int index = items.getAdapter().getItem(0).equals(activity.getString(entry)) ? 0 : 1;
        items.performItemClick(null, index, index);
        Screens.waitFor(() -> true);
    }
}
