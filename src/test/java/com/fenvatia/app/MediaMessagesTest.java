/*
 * Each test logs in a user, opens a conversation through ChatSteps, and feeds media in through the
 * activity's own entry points. These are a picker result, onActivityResult for the capture screen,
 * ChatSteps.receive for incoming messages, and a direct uploadAndSend call. Results are read back
 * from MessageStore through lastStored and from the conversation's msgListAdapter. fileWith and
 * shownSize write their input files into the app's cache directory, and shownSize binds a list row
 * by hand to read a photo's laid-out size.
 */
package com.fenvatia.app;

import static com.fenvatia.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import app.data.ApiConfig;
import app.data.MessageStore;
import cn.galrovel.messages.MessageListActivity;

/**
 * Photo and video messages: a picked photo and a camera video are uploaded (ServerConfig.uploadFileUrl2) and sent;
 * a received photo is downloaded and shown; a photo keeps its shape in the list; an upload the server refuses is marked failed.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaMessagesTest {

    /**
     * Writes the bytes to a cache-directory file of that name and replaces any earlier file with
     * the same name.
     */
    private static File fileWith(String name, byte[] bytes) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    private static MsgTable lastStored(User with) {
        // Takes the first entry of the first page of up to 50 messages as the latest. Returns null
        // when nothing is stored for that user.
        List<MsgTable> page = MessageStore.getMessagePage(with.getUid(), 1, 50);
        return page.isEmpty() ? null : page.get(0);
    }

    @Test
    public void sendsAPickedPhotoAndACameraVideoAndDownloadsAReceivedPhoto() throws Exception {
        User uri = Screens.otherUser("Uri");
        Screens.loggedIn("Val");
        // VIP is bought before the conversation opens, and read storage is granted before the
        // gallery button is tapped.
        ChatSteps.buyVip();
        ChatSteps.mainScreen();
        ChatActivity chat = ChatSteps.conversation(uri).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // the gallery button opens the picker; the picked photo is uploaded and sent
        Screens.viewWithText(((MessageListActivity) chat).chatView.getChatInputView(), "\uD83D\uDDBC").performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        File photo = fileWith("picked.jpg", new byte[]{1, 2, 3, 4});
        // The picker is answered with a file Uri. The stored message then has type 3 and a server
        // path under ApiConfig.baseUrl, which shows the upload came before the send.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleUntil("the photo sent", () -> lastStored(uri) != null);
        MsgTable sent = lastStored(uri);
        assertEquals(3, sent.getType());
        assertTrue(sent.getMediaFileServerPath(), sent.getMediaFileServerPath().startsWith(ApiConfig.baseUrl));

        // a camera video comes back from the capture screen and is sent as a video
        File video = fileWith("clip.mp4", new byte[]{5, 6, 7});
        Intent result = new Intent().putExtra("SavePath", video.getPath()).putExtra("recordTime", 4500L);
        // The capture result goes straight to onActivityResult with request code 100010. A
        // recordTime of 4500 is expected to be stored as duration 4.
        chat.onActivityResult(100010, Activity.RESULT_OK, result);
        idleUntil("the video sent", () -> lastStored(uri).getType() == 7);
        assertEquals(4, lastStored(uri).getDuration());

        // Uri sends a photo back: it is downloaded and shown
        MsgTable photoBack = ChatSteps.message(uri, "photo", 3);
        // The incoming photo points at the path just uploaded, so its download fetches an existing
        // file. It is then expected to be stored as type 4 with a local file that exists.
        photoBack.setMediaFileServerPath(sent.getMediaFileServerPath());
        int shown = chat.msgListAdapter.getItemCount();
        ChatSteps.receive(uri, photoBack);
        // The test waits for one row more than before the receipt rather than a fixed count,
        // because the list already holds the sent photo and video.
        idleUntil("the photo downloaded", () -> chat.msgListAdapter.getItemCount() == shown + 1);
        MsgTable got = lastStored(uri);
        assertEquals(4, got.getType());
        assertTrue(got.getMediaFilePath(), new File(got.getMediaFilePath()).isFile());
    }

    /** The size a photo of w x h pixels is shown at in the conversation's list, once loaded. */
    private static String shownSize(ChatActivity chat, int w, int h) throws IOException {
        // A real PNG of w by h pixels is written with ImageIO so the image loader sees true
        // dimensions. The row for position 0 is then created and bound by hand, without the list
        // laying it out.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), w + "x" + h + ".png");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        MsgTable m = new MsgTable("photo", 3);
        m.setMediaFilePath(f.getPath());
        chat.msgListAdapter.addToStart(m, false);
        RecyclerView list = ((MessageListActivity) chat).chatView.getMessageListView();
        RecyclerView.ViewHolder holder = chat.msgListAdapter.onCreateViewHolder(list, chat.msgListAdapter.getItemViewType(0));
        chat.msgListAdapter.onBindViewHolder(holder, 0);
        ImageView picture = picture(holder.itemView);
        idleUntil("the photo shown", () -> picture.getDrawable() != null);
        // Returns the image view's layout width and height, for example "150x50" for a 150 by 50
        // photo whose shape is kept.
        return picture.getLayoutParams().width + "x" + picture.getLayoutParams().height;
    }

    private static ImageView picture(View v) {
        // The exact class is compared, so subclasses of ImageView are skipped. The search is
        // depth-first and returns null when no plain ImageView exists.
        if (v.getClass() == ImageView.class) {
            return (ImageView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = picture(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void photosKeepTheirShapeAndARefusedUploadIsMarkedFailed() throws Exception {
        User me = Screens.loggedIn("Wes");
        ChatActivity chat = ChatSteps.conversation(Screens.otherUser("Xia")).get();
        // A wide photo and a tall photo must keep their own width and height, neither squared nor
        // swapped.
        assertEquals("150x50", shownSize(chat, 150, 50));
        assertEquals("50x150", shownSize(chat, 50, 150));

        // logging in on another phone ends this session: the server refuses the upload
        Screens.post(ApiConfig.loginUrl, Screens.map("account", me.getUid(), "password", me.getPassword()));
        // The message object is passed in directly, so its status field shows the outcome, and
        // SEND_FAILED is awaited.
        MsgTable m = new MsgTable("", 3);
        chat.uploadAndSend("a.jpg", fileWith("a.jpg", new byte[]{1, 2, 3}), m);
        idleUntil("the upload refused", () -> "SEND_FAILED".equals(m.getmMsgStatus()));
    }
}
