// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): remembers the voice message last played so it can be
// played again (e.g. after switching speaker/earpiece); not the real library.
package cn.jiguang.imui.messages;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class ViewHolderController {

    private static final ViewHolderController INSTANCE = new ViewHolderController();

    private MediaPlayer lastPlayer;
    private String lastPath;
    private boolean earPhone;

    private ViewHolderController() {
    }

    public static ViewHolderController getInstance() {
        return INSTANCE;
    }

    void setLastPlay(MediaPlayer player, String path) {
        lastPlayer = player;
        lastPath = path;
    }

    void setEarPhone(boolean on) {
        earPhone = on;
    }

    boolean isEarPhone() {
        return earPhone;
    }

    /** Plays the last played voice again from its start on the current output (speaker or earpiece). */
    public void replayVoice() {
        if (lastPlayer == null || lastPath == null) {
            return;
        }
        play(lastPlayer, lastPath);
    }

    void play(MediaPlayer player, String path) {
        try {
            player.reset();
            player.setAudioStreamType(earPhone ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.prepare();
            player.start();
            setLastPlay(player, path);
        } catch (Exception e) {
            Log.w("ViewHolderController", "cannot play " + path, e);
        }
    }
}
