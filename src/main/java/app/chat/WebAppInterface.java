/*
 * Exposes two methods to JavaScript in a WebView. Each updates the stored user's points or VIP
 * value, then posts MessageEvent(8) on the default EventBus.
 */
package app.chat;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.dratelor.publicutils.Event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.core.UserSession;

public class WebAppInterface {

    private Context context;

    public WebAppInterface(Context context) {
        this.context = context;
    }


    /**
     * 网页端调用, 增加积分并通知刷新
     */
    @JavascriptInterface
    public void addPoints(int points) {
        // The stored points string must parse as an int, or NumberFormatException is thrown.
        UserSession.setPoints(
                String.valueOf(Integer.parseInt(UserSession.getPoints()) + points)
        );
        EventBus.getDefault().post(new MessageEvent(8));
    }

    @JavascriptInterface
    public void addVIP(int vip) {
        UserSession.setVip(String.valueOf(vip));
        EventBus.getDefault().post(new MessageEvent(8));
    }
}
