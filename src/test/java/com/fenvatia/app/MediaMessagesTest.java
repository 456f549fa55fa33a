package com.fenvatia.app;

import static com.fenvatia.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.data.ApiConfig;
import app.data.MessageStore;
import cn.galrovel.messages.MessageListActivity;

/**
 * Photo and video messages: a picked photo and a camera video are uploaded (ServerConfig.uploadFileUrl2) and sent;
 * a received photo is downloaded and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaMessagesTest {

    private static File fileWith(String name, byte[] bytes) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    private static MsgTable lastStored(User with) {
        List<MsgTable> page = MessageStore.getMessagePage(with.getUid(), 1, 50);
        return page.isEmpty() ? null : page.get(0);
    }

    @Test
    public void sendsAPickedPhotoAndACameraVideoAndDownloadsAReceivedPhoto() throws Exception {
        User uri = Screens.otherUser("Uri");
        Screens.loggedIn("Val");
        ChatSteps.buyVip();
        ChatSteps.mainScreen();
        ChatActivity chat = ChatSteps.conversation(uri).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // the gallery button opens the picker; the picked photo is uploaded and sent
        Screens.viewWithText(((MessageListActivity) chat).chatView.getChatInputView(), "\uD83D\uDDBC").performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        File photo = fileWith("picked.jpg", new byte[]{1, 2, 3, 4});
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleUntil("the photo sent", () -> lastStored(uri) != null);
        MsgTable sent = lastStored(uri);
        assertEquals(3, sent.getType());
        assertTrue(sent.getMediaFileServerPath(), sent.getMediaFileServerPath().startsWith(ApiConfig.baseUrl));

        // a camera video comes back from the capture screen and is sent as a video
        File video = fileWith("clip.mp4", new byte[]{5, 6, 7});
        Intent result = new Intent().putExtra("SavePath", video.getPath()).putExtra("recordTime", 4500L);
        chat.onActivityResult(100010, Activity.RESULT_OK, result);
        idleUntil("the video sent", () -> lastStored(uri).getType() == 7);
        assertEquals(4, lastStored(uri).getDuration());

        // Uri sends a photo back: it is downloaded and shown
        MsgTable photoBack = ChatSteps.message(uri, "photo", 3);
        photoBack.setMediaFileServerPath(sent.getMediaFileServerPath());
        int shown = chat.msgListAdapter.getItemCount();
        ChatSteps.receive(uri, photoBack);
        idleUntil("the photo downloaded", () -> chat.msgListAdapter.getItemCount() == shown + 1);
        MsgTable got = lastStored(uri);
        assertEquals(4, got.getType());
        assertTrue(got.getMediaFilePath(), new File(got.getMediaFilePath()).isFile());
    }
}
