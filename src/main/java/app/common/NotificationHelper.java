/*
 * Posts simple notifications that open an Intent when tapped. showNotification wraps the Intent in
 * a PendingIntent. On API 26 and up it makes sure the "channel_1" channel exists and builds the
 * notification with the framework builder tied to that channel; below that it uses the compat
 * builder. Both paths auto-cancel on tap and post through a NotificationManager that is looked up
 * once and cached.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.data.AppContextHolder;

import java.util.UUID;

public class NotificationHelper extends ContextWrapper {

    /**
     * Stays null until getNotificationManager first runs, and is reused after that.
     */
    private NotificationManager manager;

    public NotificationHelper(Context base) {
        super(base);
    }

    private NotificationManager getNotificationManager(){
        if(manager == null){
            //取得NotificationManager物件
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    // 發送通知所需要的通道
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        // 通道ID
        String id = "channel_1";
        // 通道名稱
        String name = "channel_name_1";
        // 設定通道的優先順序
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        // Registering a channel whose id already exists creates no second channel, so calling this
        // on every show leaves one "channel_1".
        getNotificationManager().createNotificationChannel(channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildOreoBuilder(String title, String content, PendingIntent pendingIntent, int smallIcon) {
        // The channel id must match the one createChannel registers, because on API 26 and up the
        // system does not display notifications posted to a channel that is not registered.
        return new Notification.Builder(getApplicationContext(), "channel_1")
                .setContentTitle(title)//設定通知欄顯示的標題
                .setContentText(content)//設定通知欄顯示的訊息內容
                .setContentIntent(pendingIntent)//設定通知的動作，當點擊通知時會開啟指定的Intent。
                .setSmallIcon(smallIcon)//設定通知小ICON
                .setAutoCancel(true);
    }

    public NotificationCompat.Builder buildCompatBuilder(String title, String content, PendingIntent pendingIntent, int smallIcon) {
        // Used only below API 26, where channels do not exist, so no channel id is passed.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true);
    }

    /**
     * notificationId is the notification id: posting again with the same value replaces the shown
     * notification instead of adding one.
     */
    public void showNotification(String title, String text, Intent intent, int notificationId, int icon) {

        PendingIntent pendingIntent = null;
        // Each call draws a random request code, so PendingIntents for different notifications are
        // distinct and do not share extras. API 31 and up require an explicit mutability flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The PendingIntent uses the context from AppContextHolder, not the context this
            // wrapper holds.
            pendingIntent = PendingIntent.getActivity(AppContextHolder.getAppContext(),
                    (int) (Math.abs(UUID.randomUUID().getLeastSignificantBits())),
                    intent, PendingIntent.FLAG_MUTABLE);
        }
        else
        {
            // Below API 31, FLAG_ONE_SHOT lets the PendingIntent be sent only once.
            pendingIntent = PendingIntent.getActivity(AppContextHolder.getAppContext(),
                    (int) (Math.abs(UUID.randomUUID().getLeastSignificantBits())),
                    intent, PendingIntent.FLAG_ONE_SHOT);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            //發送通知
            Notification notification = buildOreoBuilder(title, text, pendingIntent, icon).build();
            getNotificationManager().notify(notificationId, notification);
        } else {
            Notification notification = buildCompatBuilder(title, text, pendingIntent, icon).build();
            getNotificationManager().notify(notificationId, notification);
        }
    }
}
