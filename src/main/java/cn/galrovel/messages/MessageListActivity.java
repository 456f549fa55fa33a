/*
 * Abstract base screen for a one-to-one chat that loads stored messages page by page into a
 * message list adapter, sends typed text, files, photos, voice clips and gifts, and shows incoming
 * messages for this conversation that arrive over the event bus. onCreate fixes the order: layout,
 * event bus registration, intent extras, selfUser, the subclass's initData, otherUser, sensors,
 * then views, which load the first page and build the adapter. Media go through uploadAndSend,
 * which shows the message as SEND_GOING, uploads the file and hands the message to sendToServer;
 * text and gifts go to sendToServer directly, and it updates the status of the message already in
 * the list. Gift menu taps, gift message taps and event-bus requests all route through
 * showGiftDialog, while a proximity sensor and a headset receiver switch how a playing voice clip
 * is heard.
 */
package cn.galrovel.messages;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.zhy.http.okhttp.callback.Callback;

import cn.galrovel.DialogFragment.GiftDialogFragment;
import cn.galrovel.DialogFragment.GiftSelectListener;
import cn.galrovel.R;
import app.config.ServerConfig;
import cn.galrovel.views.ChatView;
import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.CustomMenuEventListener;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.menu.view.MenuFeature;
import cn.jiguang.imui.chatinput.menu.view.MenuItem;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.model.VideoItem;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.messages.CustomMsgConfig;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ViewHolderController;
import cn.jiguang.imui.messages.ptr.PtrHandler;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;
import cn.jiguang.imui.utils.BitmapCache;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.ChatUser;
import com.dratelor.publicutils.entity.GetGiftListBean;
import com.dratelor.publicutils.entity.GiftBean;
import com.dratelor.publicutils.entity.GiftDialogShow;
import com.dratelor.publicutils.entity.Uploadfile;

import app.common.FileUtils;
import app.common.Logger;
import app.common.ToastHelper;

import app.data.CityLookup;
import app.data.MessageSender;
import app.data.MessageStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.zhy.http.okhttp.OkHttpUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import menu.MenuConfig;

import okhttp3.Call;
import okhttp3.Response;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.ThreadMode;

import app.core.Prefs;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import app.data.TextCodec;
import app.common.DateUtils;

/**
 * Subclasses supply the self user, layout, holders, request parameters and gift hooks; the
 * activity itself handles touches to hide the keyboard, permission callbacks and proximity sensor
 * readings.
 */
public abstract class MessageListActivity extends AppCompatActivity implements View.OnTouchListener, EasyPermissions.PermissionCallbacks, SensorEventListener {


    /**
     * Taken from getSelfUser in onCreate; it is set as the sender of every outgoing message and of
     * history rows whose uid matches the self id.
     */
    public ChatUser selfUser;
    /**
     * Built from the uid, nickName and userico extras after initData runs; it is the sender of
     * incoming history rows and the target passed to MessageSender.sendCustomMessage.
     */
    public ChatUser otherUser;
    /**
     * The other party's id; it keys the history queries and the read-status update, and
     * NewMsgEvent drops incoming messages whose sender id differs from it.
     */
    public String userId;
    public String nickName;

    /**
     * Static, so one flag is shared by every instance: onCreate clears it and onDestroy sets it,
     * and the avatar loader skips Glide while it is true.
     */
    public static boolean isActivityDestroyed = true;
    public Activity activity;


    /**
     * sendTextType and sendImageType are the MsgTable type codes for sent text and images. They are
     * compared against the literal codes used elsewhere.
     */
    public final int sendTextType = 1;
    public final int receiveTextType = 2;
    public final int sendImageType = 3;


    private Window window;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private HeadsetReceiver headsetReceiver;
    /**
     * mediaPaths and msgIds are parallel lists of image messages (types 3 and 4) handed to the
     * image browser; each add site appends one entry to both, so index i in one matches index i in
     * the other.
     */
    private ArrayList<String> mediaPaths = new ArrayList<>();
    private ArrayList<String> msgIds = new ArrayList<>();
    public String userIcon = null;
    /**
     * pageIndex is the last history page loaded, starting at 1, and loadNextPage increments it
     * before each query; pageSize is the row count per page and also feeds the scroll target after
     * a page loads.
     */
    public int pageIndex = 1;
    public int pageSize = 50;
    private InputMethodManager inputMethodManager;
    public ChatView chatView;
    public MsgListAdapter msgListAdapter;
    /**
     * Holds only the first page, loaded in initViews and appended to the adapter in
     * setupMessageAdapter.
     */
    private List<MsgTable> messages;


    /**
     * Called once in onCreate and again by loadHistory for every stored row; the id it returns
     * decides which history rows show as sent.
     */
    public abstract ChatUser getSelfUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A positive layout id from the subclass replaces the default layout, while zero or below
        // falls back to it; either layout needs the chat_view id that initViews looks up.
        if (getLayoutId() > 0)
            setContentView(getLayoutId());
        else
            setContentView(R.layout.chat_activity_chat);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        activity = this;
        this.userId = getIntent().getStringExtra("uid");
        this.nickName = getIntent().getStringExtra("nickName");
        this.userIcon = getIntent().getStringExtra("userico");
        // selfUser is set before initData and otherUser after it, so initData can read selfUser
        // but not otherUser.
        selfUser = getSelfUser();
        initData();
        this.otherUser = new ChatUser(userId, nickName, userIcon);


        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        window = getWindow();

        // Listen on sensor event for playing audio by earphone or speaker
        initSensors();

        // Init the ChatView
        initViews();

        // Cleared only once views and the adapter exist; onViewReady runs next, then a delayed
        // scroll to the newest message.
        isActivityDestroyed = false;
        onViewReady();
        scrollToLatest();

    }


    /**
     * Called once at the end of onCreate, after the adapter and every listener are in place.
     */
    protected abstract void onViewReady();

    /**
     * Serves as the context for Glide avatar loads, intents, the default menu config and gift
     * dialogs, and is cast to Activity for permission requests, so it has to return an Activity.
     */
    protected abstract Context getActivityContext();

    /**
     * Called by showGiftDialog instead of opening the dialog when giftLocked is true; type is 1
     * from the gift menu, 2 for a tapped gift, 3 for a tapped gift request, or the value a type 7
     * event carries.
     */
    protected abstract void sendGiftDirectly(int type, String giftid);

    /**
     * Read twice in onCreate; a value of zero or below selects the default chat layout.
     */
    protected abstract int getLayoutId();

    /**
     * Runs before initViews, so fields it assigns, such as customMenuConfig or the gift layouts,
     * are in place when the views and adapter are built.
     */
    protected abstract void initData();

    /**
     * Runs after the adapter is created and before types 15 to 20 are registered, so assigning the
     * public layout fields here changes the layouts those types use.
     */
    protected abstract void initHolders();

    /**
     * Turns typed input into the text stored in an outgoing text message; only non-empty input
     * reaches it.
     */
    protected abstract String transformText(String text);

    /**
     * Each holder passes the item view and sender flag straight to its base holder; the classes
     * are handed to CustomMsgConfig by class rather than as instances.
     */
    private static class GiftViewHolder extends GiftMessageViewHolder {

        public GiftViewHolder(View itemView, boolean isSender) {
            super(itemView, isSender);

        }
    }

    private static class SayHelloViewHolder extends SayHelloMessageViewHolder {

        public SayHelloViewHolder(View itemView, boolean isSender) {
            super(itemView, isSender);

        }

    }

    /**
     * Public so a subclass can swap them; setupMessageAdapter reads each one once, when
     * registering types 15 to 20.
     */
    public int sendGiftLayout = R.layout.chat_item_send_gift;
    public int receiveGiftLayout = R.layout.chat_item_receive_gift;
    public int sendGiftAskLayout = R.layout.chat_item_send_giftask;
    public int receiveGiftAskLayout = R.layout.chat_item_receive_giftask;
    public int sendSayHelloLayout = R.layout.chat_item_send_sayhello;
    public int receiveSayHelloLayout = R.layout.chat_item_receive_sayhello;


    /**
     * Builds one page of display-ready rows for userId: the page from MessageStore is reversed,
     * then each row gets a relative time string, a default avatar when none is stored, a sender
     * and status, and gift titles for types 15 to 18. A null or empty page yields an empty list,
     * so callers can append the result without checks.
     */
    private List<MsgTable> loadHistory(int pageIndex) {
        List<MsgTable> msgTables = new ArrayList<>();
        List<MsgTable> temp = MessageStore.getMessagePage(userId, pageIndex, pageSize);
        if (temp != null && temp.size() > 0) {
            Collections.reverse(temp);
            for (MsgTable t : temp) {
                t.setTimeString(DateUtils.formatRelativeTime(t.getTimestamp()));
                if (t.getAvatar() == null) {
                    t.setAvatar("http://media.example/data/0.jpg");

                }
                // Rows whose uid matches the self id show as sent and all others as received; the
                // stored status is replaced either way.
                if (t.getUid().equals(getSelfUser().getId())) {
                    t.setFromUser(selfUser);
                    t.setmMsgStatus("SEND_SUCCEED");
                } else {
                    t.setFromUser(otherUser);
                    t.setmMsgStatus("RECEIVE_SUCCEED");
                }
                msgTables.add(t);
                // Image rows also feed the browser lists, so opening one image can page through
                // every image loaded so far.
                if (t.getType() == 4 || t.getType() == sendImageType) {
                    msgIds.add(t.getMsgId());
                    mediaPaths.add(t.getMediaFilePath());
                } else if (t.getType() == 18 || t.getType() == 17) {
                    GiftBean giftBean = CityLookup.findGift(t.getGiftid());
                    if (giftBean != null) {
                        t.setGifttitle(giftBean.getTitle());
                        t.setText(getString(R.string.suoyaoliwu) + ":" + giftBean.getTitle());
                    }
                } else if (t.getType() == 16 || t.getType() == 15) {
                    GiftBean giftBean = CityLookup.findGift(t.getGiftid());
                    if (giftBean != null) {
                        t.setGifttitle(giftBean.getTitle());
                        t.setText(getString(R.string.liwuxunxi) + ":" + giftBean.getTitle());
                    }
                }
            }
        }
        return msgTables;
    }

    /**
     * Creates the adapter with an image loader, lets initHolders adjust layouts, registers the
     * custom types, wires the click, avatar and pull-to-refresh handlers, appends the first page
     * and attaches the adapter. It needs messages loaded and chatView found first, which initViews
     * does.
     */
    private void setupMessageAdapter() {

        float density = getResources().getDisplayMetrics().density;
        // Bubble bounds are in pixels: with a density of 2, minSize is 120 and maxSize is 400.
        final float minSize = 60 * density;
        final float maxSize = 200 * density;
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Strings holding R.drawable name a packaged drawable: R.drawable.foo becomes the
                // name foo, looked up among this package's drawable resources.
                if (string.contains("R.drawable")) {
                    int resId = getResources().getIdentifier(string.replace("R.drawable.", ""),
                            "drawable", getPackageName());
                    avatarImageView.setImageResource(resId);
                } else {
                    // Remote avatars load through Glide with the activity context only while the
                    // static destroyed flag is false, so no load is started after onDestroy.
                    if (getActivityContext() != null && !isActivityDestroyed) {
                        Glide.with(getActivityContext())
                                .load(string)
                                .apply(new RequestOptions().placeholder(R.drawable.aurora_headicon_default)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                .into(avatarImageView);
                    }
                }
            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                // Message images load as bitmaps through the application context into a target
                // that sizes both the view and the bitmap once the image arrives.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(string)
                        .apply(new RequestOptions().fitCenter().placeholder(R.drawable.aurora_picture_not_found)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();

                                // Sets the max size to 200dp, and min size to 60dp.
                                // Also caps the width / height ratio at 3
                                Log.d("MessageListActivity", "Image width " + imageWidth + " height: " + imageHeight);
                                float height;
                                float width;
                                // Landscape images are driven by width, with maxSize 400 and
                                // minSize 120: an 800x400 image gives height 400/800*400 = 200 and
                                // width 400; a 1600x100 image gives height 25, raised to 120; a
                                // 300x90 image in range has rate 3.33, capped to 3, so height
                                // becomes 300/3 = 100 while width stays 300.
                                if (imageWidth > imageHeight) {
                                    width = imageWidth;
                                    if (width > maxSize) {
                                        height = maxSize / width * imageHeight;
                                        if (height < minSize) {
                                            height = minSize;
                                        }
                                        width = maxSize;
                                    } else if (width < minSize) {
                                        height = minSize / width * imageHeight;
                                        if (height > maxSize) {
                                            height = maxSize;
                                        }
                                        width = minSize;
                                    } else {
                                        float rate = (float) imageWidth / imageHeight;
                                        if (rate > 3) {
                                            rate = 3;
                                        }
                                        height = imageWidth / rate;
                                    }
                                } else {
                                    // Portrait and square images mirror this with height as the
                                    // driving side: a 100x1000 image gives width 400/1000*100 =
                                    // 40, raised to 120, and height 400.
                                    height = imageHeight;
                                    if (height > maxSize) {
                                        width = maxSize / height * imageWidth;
                                        if (width < minSize) {
                                            width = minSize;
                                        }
                                        height = maxSize;
                                    } else if (height < minSize) {
                                        width = minSize / height * imageWidth;
                                        if (width > maxSize) {
                                            width = maxSize;
                                        }
                                        height = minSize;
                                    } else {
                                        float rate = (float) imageHeight / imageWidth;
                                        if (rate > 3) {
                                            rate = 3;
                                        }
                                        width = imageHeight / rate;
                                    }
                                }

                                // The view takes the computed box, and the bitmap is scaled by
                                // width and height separately, so a raised side stretches the
                                // image rather than cropping it: the 1600x100 case scales by 0.25
                                // across and 1.2 down.
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.width = (int) width;
                                params.height = (int) height;
                                imageView.setLayoutParams(params);

                                Matrix matrix = new Matrix();
                                float scaleWidth = width / imageWidth;
                                float scaleHeight = height / imageHeight;
                                matrix.postScale(scaleWidth, scaleHeight);
                                Bitmap done = Bitmap.createBitmap(resource, 0, 0, imageWidth, imageHeight, matrix, true);
                                imageView.setImageBitmap(done);
                            }
                        });
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                // A video thumbnail is built once per uri and kept in the shared memory cache;
                // later binds for the same uri reuse the cached bitmap.
                if (BitmapCache.getInstance()
                        .getBitmapFromMemCache(uri) == null) {
                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(uri,
                            MediaStore.Video.Thumbnails.MINI_KIND);
                    BitmapCache.getInstance().setBitmapCache(uri, thumb);
                }
                imageCover.setImageBitmap(BitmapCache.getInstance().getBitmapFromMemCache(uri));
            }
        };


        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        msgListAdapter = new MsgListAdapter<MsgTable>("0", holdersConfig, imageLoader);
        initHolders();


        // Types 15 and 16 are sent and received gifts, 17 and 18 gift requests, 19 and 20
        // greetings, and the boolean marks the sender side; these numbers match the types built in
        // giftSendListener and read in loadHistory.
        msgListAdapter.addCustomMsgType(15, new CustomMsgConfig(15, sendGiftLayout, true, GiftViewHolder.class));

        msgListAdapter.addCustomMsgType(16, new CustomMsgConfig(16, receiveGiftLayout, false, GiftViewHolder.class));

        msgListAdapter.addCustomMsgType(17, new CustomMsgConfig(17, sendGiftAskLayout, true, GiftViewHolder.class));

        msgListAdapter.addCustomMsgType(18, new CustomMsgConfig(18, receiveGiftAskLayout, false, GiftViewHolder.class));

        msgListAdapter.addCustomMsgType(19, new CustomMsgConfig(19, sendSayHelloLayout, true, SayHelloViewHolder.class));

        msgListAdapter.addCustomMsgType(20, new CustomMsgConfig(20, receiveSayHelloLayout, false, SayHelloViewHolder.class));

        msgListAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MsgTable>() {
            @Override
            public void onMessageClick(MsgTable message) {
                Log.e("jCameraView32", message.toString());
                // Types 7 and 8 open the video player only when there is a local path. Types 3 and
                // 4 open the browser at the clicked msgId with the full lists. Gifts (15/16) open
                // the dialog with type 2, and gift requests (17/18) with type 3.
                if (message.getType() == 8 || message.getType() == 7) {
                    if (!TextUtils.isEmpty(message.getMediaFilePath())) {
                        Intent i = new Intent(getActivityContext(), VideoActivity.class);
                        i.putExtra("VIDEO_PATH", message.getMediaFilePath());
                        startActivity(i);
                    }
                } else if (message.getType() == sendImageType || message.getType() == 4) {
                    Intent i = new Intent(getActivityContext(), BrowserImageActivity.class);
                    i.putExtra("msgId", message.getMsgId());
                    // The full parallel lists go along with the clicked msgId, so the browser can
                    // locate the starting image among all loaded ones.
                    i.putStringArrayListExtra("pathList", mediaPaths);
                    i.putStringArrayListExtra("idList", msgIds);
                    startActivity(i);
                } else if (message.getType() == 16 || message.getType() == 15) {
                    showGiftDialog(2, message.getGiftid(), "SendGiftDialog", getActivityContext(), getSupportFragmentManager());
                } else if (message.getType() == 18 || message.getType() == 17) {
                    showGiftDialog(3, message.getGiftid(), "SendGiftDialog", getActivityContext(), getSupportFragmentManager());
                }
            }
        });

        msgListAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MsgTable>() {
            @Override
            public void onMessageLongClick(View view, MsgTable message) {
            }
        });

        msgListAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MsgTable>() {
            @Override
            public void onAvatarClick(MsgTable message) {
                // Opens the profile of whichever user sent the tapped message, self or other, as
                // stored in its fromUser.
                ChatUser userInfo = message.getFromUser();
                openUserProfile(getActivityContext(), userInfo.getId(), userInfo.getDisplayName(), userInfo.getAvatarFilePath());
            }
        });

        msgListAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<MsgTable>() {
            @Override
            public void onStatusViewClick(MsgTable message) {
            }
        });

        // Load message history before chat view ready

        msgListAdapter.addToEndChronologically(messages);

        // Ready to load more message while scrolling chat view to the top
        chatView.getPtrLayout().setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PullToRefreshLayout frame) {
                Log.i("MessageListActivity", "Loading next page");
                // Pulling down at the top of the list loads the next older page.
                loadNextPage();
            }
        });
        msgListAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
            }
        });
        // The adapter is attached only after the first page is in it; scrolling to position 0
        // shows the newest message.
        chatView.setAdapter(msgListAdapter);
        msgListAdapter.getLayoutManager().scrollToPosition(0);


    }

    /**
     * After 200 ms it increments pageIndex, loads and appends that page, ends the refresh spinner
     * and scrolls toward the first row of the new page: with pageSize 50, loading page 2 scrolls
     * to (2-1)*50+1 = 51. An empty page still advances pageIndex.
     */
    private void loadNextPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // load next page of messages here
                List<MsgTable> msgTables = loadHistory(++pageIndex);
                msgListAdapter.addToEndChronologically(msgTables);
                chatView.getPtrLayout().refreshComplete();
                RecyclerView recyclerView = chatView.getMessageListView();
                recyclerView.smoothScrollToPosition((pageIndex - 1) * pageSize + 1);
            }
        }, 200);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void initSensors() {
        // Creates a proximity screen-off wake lock and registers this activity for proximity
        // readings; a failure is printed, and fields not yet reached stay null.
        try {
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "MessageListActivity");
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(this, proximitySensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The lock is rebuilt when releaseWakeLock or onSensorChanged dropped it; powerManager
        // must already have been set by initSensors.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "MessageListActivity");
        }
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Turning off reference counting lets this single release free the lock however many
            // times acquire ran, and nulling it makes the next acquire build a fresh one.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * A subclass may assign this before initViews, which builds a default only while it is null;
     * if the config brings its own custom menu listener, the default gift menu handler is not
     * installed.
     */
    public MenuConfig customMenuConfig = null;

    /**
     * Finds chatView, applies the menu config and title, loads page 1, builds the adapter,
     * registers the headset receiver, then installs the menu, send, recording, camera and touch
     * listeners.
     */
    private void initViews() {
        chatView = findViewById(R.id.chat_view);

        if (customMenuConfig == null) {
            customMenuConfig = new MenuConfig(getActivityContext());
        }
        chatView.setMenuConfig(customMenuConfig);

        chatView.setTitle(nickName);

        // Page 1 has to be loaded before setupMessageAdapter, which appends messages to the
        // adapter.
        messages = loadHistory(1);


        setupMessageAdapter();


        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(headsetReceiver, intentFilter);

        chatView.setOnTouchListener(this);

        // Set click listener
        if (customMenuConfig.getCustomMenuListener() == null) {
            chatView.setCustomMenuEventListener(new CustomMenuEventListener() {
                @Override
                public boolean onMenuItemClick(String key, MenuItem view) {
                    switch (key) {
                        case "MY_CUSTOM_GIFT":
                            // The menu entry opens the dialog with type 1 and gift id "0".
                            showGiftDialog(1, "0", "SendGiftDialog", getActivityContext(), getSupportFragmentManager());
                            break;
                        default:
                            //Click other menu item
                            break;
                    }

                    return false;
                }

                @Override
                public void onMenuFeatureVisibilityChanged(int i, String key, MenuFeature view) {

                }
            });
        }
        chatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input returns false with no message built; other input is shown at once as
                // SEND_SUCCEED and then handed to sendToServer, which may change that status.
                if (input.length() == 0) {
                    return false;
                }
                MsgTable textMsg = new MsgTable(transformText(input.toString()), sendTextType);
                textMsg.setTimestamp(DateUtils.currentTimestampSeconds());
                textMsg.setFromUser(selfUser);
                textMsg.setTimeString(DateUtils.formatRelativeTime(textMsg.getTimestamp()));

                textMsg.setmMsgStatus("SEND_SUCCEED");
                msgListAdapter.addToStart(textMsg, true);

                sendToServer(textMsg);

                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {
                // Each file is uploaded on its own: images become type 3, videos type 7 carrying
                // their duration, with the item cast to VideoItem, and any other file type 0.
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (FileItem item : list) {
                    String fileName = item.getFileName();
                    File file = new File(item.getFilePath());
                    MsgTable m;
                    if (item.getType() == FileItem.Type.Image) {
                        m = new MsgTable(null, sendImageType);
                    } else if (item.getType() == FileItem.Type.Video) {
                        m = new MsgTable(null, 7);
                        m.setDuration(((VideoItem) item).getDuration());
                    } else {
                        m = new MsgTable(null, 0);
                    }
                    uploadAndSend(fileName, file, m);
                }
            }

            @Override
            public boolean switchToMicrophoneMode() {
                // Each mode switch scrolls to the newest message first.
                scrollToLatest();
                String[] perms = {
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // Requests use codes 1 for the microphone, 2 for the camera and 3 for the gallery;
                // the microphone and gallery modes return true even while their request is still
                // pending.
                if (!EasyPermissions.hasPermissions(getActivityContext(), perms)) {
                    EasyPermissions.requestPermissions((Activity) getActivityContext(),
                            "This app needs access microphone to record voice",
                            1,
                            perms);
                }

                return true;
            }

            @Override
            public boolean switchToGalleryMode() {
                scrollToLatest();
                String[] perms = {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                if (!EasyPermissions.hasPermissions(getActivityContext(), perms)) {
                    EasyPermissions.requestPermissions((Activity) getActivityContext(),
                            "This app needs access photos.",
                            3,
                            perms);
                }
                chatView.getChatInputView().getSelectPhotoView().updateData();
                return true;
            }

            @Override
            public boolean switchToCameraMode() {
                scrollToLatest();

                String[] perms = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                };
                // Without all three camera permissions the switch is refused and no capture file
                // is set; otherwise photos land in the app files directory under photo, named by
                // the current date and time.
                if (!EasyPermissions.hasPermissions(getActivityContext(), perms)) {
                    EasyPermissions.requestPermissions((Activity) getActivityContext(),
                            "This app needs access camera.",
                            2,
                            perms);
                    return false;
                }

                String path = getFilesDir().getAbsolutePath() + "/photo";
                String fileName = new SimpleDateFormat("yyyy-MM-dd-hhmmss", Locale.getDefault()).format(new Date());
                chatView.setCameraCaptureFile(path, fileName);
                return true;
            }

            @Override
            public boolean switchToEmojiMode() {
                scrollToLatest();
                return true;
            }

        });

        chatView.setRecordVoiceListener(new RecordVoiceListener() {
            @Override
            public void onStartRecord() {
                // set voice file path, after recording, audio file will save here
                String filePath = FileUtils.getBasePath() + "/voice";
                // Recordings go into a voice folder under the base path, created on demand, and
                // are named by the current date and time.
                File directory = new File(filePath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                chatView.setRecordVoiceFile(directory.getPath(),
                        DateFormat.format("yyyy-MM-dd-hhmmss", Calendar.getInstance(Locale.CHINA)) + "");
            }

            @Override
            public void onFinishRecord(File voiceFile, int duration) {
                // Send voice file
                MsgTable m = new MsgTable(null, 5);
                // Voice clips are type 5 and carry the recorded duration.
                m.setDuration(duration);
                uploadAndSend(voiceFile.getName(), voiceFile, m);
            }

            @Override
            public void onPreviewSend() {
            }

            @Override
            public void onCancelRecord() {

            }

            @Override
            public void onPreviewCancel() {
            }
        });

        chatView.setOnCameraCallbackListener(new OnCameraCallbackListener() {
            @Override
            public void onTakePictureCompleted(String photoPath) {
                // Captured photos are sent as type 3, the same as gallery images, under the file's
                // own name.
                MsgTable m = new MsgTable(null, sendImageType);
                File file = new File(photoPath);
                uploadAndSend(file.getName(), file, m);
            }

            @Override
            public void onStartVideoRecord() {

            }

            @Override
            public void onFinishVideoRecord(String videoPath) {

            }

            @Override
            public void onCancelVideoRecord() {

            }
        });

        chatView.getChatInputView().getInputView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text field scrolls to the newest message; returning false lets the
                // field still take the touch, focus and keyboard.
                scrollToLatest();
                return false;
            }
        });

        chatView.getSelectAlbumBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public void scrollToLatest() {
        // Runs 200 ms later on the calling thread's looper; position 0 is the newest message,
        // since new messages are added with addToStart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView recyclerView = chatView.getMessageListView();
                recyclerView.smoothScrollToPosition(0);
            }
        }, 200);
    }

    /**
     * Serialized to JSON and encoded with TextCodec for both the gift list request and every file
     * upload.
     */
    protected abstract Map<String, String> getRequestParams();


    /**
     * Receives the points value from the server's reply after a type 15 gift succeeds.
     */
    protected abstract void updatePoints(String points);

    /**
     * sendToServer calls these when the server answers a failure with message 1: type 15 triggers
     * onGiftCanceled, and other types trigger onGiftSent and then onGiftRefreshed.
     */
    protected abstract void onGiftSent(Context context);

    protected abstract void onGiftCanceled(Context context);

    protected abstract void onGiftRefreshed(Context context);

    public void showGiftDialog(int type, String giftId, String fragmentTag, Context context, FragmentManager supportFragmentManager) {
        // When giftLocked is set, the dialog is skipped and the type and gift id go straight to
        // sendGiftDirectly. The gift list is loaded once and reused for later dialogs; the network
        // is used only when the local load returns null.
        if (giftLocked) {
            sendGiftDirectly(type, giftId);
        } else {
            if (gifts == null) {
                gifts = CityLookup.loadGiftList();
            }

            if (gifts != null) {
                // The dialog gets the gift id to preselect and giftSendListener, which turns the
                // user's choice into a message.
                GiftDialogFragment.newInstance(null, gifts, giftId, getActivityContext(), giftSendListener).show(supportFragmentManager, fragmentTag);
            } else {
                fetchGiftList(type, giftId, fragmentTag, context, supportFragmentManager);
            }
        }
    }

    /**
     * Gift list cache for this activity; it stays null until a local load succeeds and is not
     * reset afterward.
     */
    List<GiftBean> gifts = null;
    /**
     * When true, every gift tap, menu entry and type 7 event goes to sendGiftDirectly instead of
     * the dialog.
     */
    public boolean giftLocked = false;
    public boolean optionEnabled = false;

    /**
     * Used only when no gift list is available locally. An empty decoded body returns null, a
     * reply whose isSucceed is not 1 is parsed but shows nothing, and a network error shows a
     * toast.
     */
    private void fetchGiftList(int type, String giftId, String fragmentTag, Context context, FragmentManager supportFragmentManager) {
        String request = JSON.toJSONString(getRequestParams());
        String requestBody = TextCodec.encode(request);
        OkHttpUtils.post().url(ServerConfig.giftListUrl2)
                .addParams(ServerConfig.clientType, requestBody)
                .build()
                .execute(new Callback<GetGiftListBean>() {
                    @Override
                    public GetGiftListBean parseNetworkResponse(Response response, int id) throws IOException {
                        String body = response.body().string();
                        String jstr = TextCodec.decode(body);
                        if (!TextUtils.isEmpty(jstr)) {
                            GetGiftListBean getGiftListBean = JSON.parseObject(jstr, GetGiftListBean.class);
                            if (getGiftListBean.getIsSucceed().equals("1")) {
                                // The decoded JSON is cached where CityLookup.loadGiftList reads
                                // it, and then showGiftDialog is called again with the same arguments.
                                Prefs.putString(Prefs.KEY_GIFT_LIST, jstr);
                                showGiftDialog(type, giftId, fragmentTag, context, supportFragmentManager);
                            }
                            return getGiftListBean;
                        }
                        return null;
                    }

                    @Override
                    public void onResponse(GetGiftListBean o, int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.getInstance().showStringResource(R.string.networkerr);


                    }
                });
    }

    /**
     * Both callbacks build a message from the first gift with its count, id, image and title, show
     * it as SEND_GOING and pass it to sendToServer, which sets the final status.
     */
    private GiftSelectListener giftSendListener = new GiftSelectListener() {
        @Override
        public void onConfirm(View view, List<GiftBean> gifts, String giftNumber) {
            // Only the first selected gift is used, and giftNumber is stored as the count. onConfirm
            // builds a type 17 request, while onSend builds a type 15 gift.
            GiftBean gift = gifts.get(0);
            MsgTable m = new MsgTable(getString(R.string.suoyaoliwu) + gift.getTitle(), 17);
            m.setGiftcount(giftNumber);
            m.setGiftid(gift.getId());
            m.setGiftimg(gift.getImg());
            m.setGifttitle(gift.getTitle());

            m.setTimestamp(DateUtils.currentTimestampSeconds());
            m.setFromUser(selfUser);
            m.setTimeString(DateUtils.formatRelativeTime(m.getTimestamp()));

            m.setmMsgStatus("SEND_GOING");
            msgListAdapter.addToStart(m, true);
            sendToServer(m);
        }

        @Override
        public void onSend(View view, List<GiftBean> gifts, String giftNumber) {
            GiftBean gift = gifts.get(0);
            // Type 15 is the type sendToServer treats as a gift: on success it calls
            // onGiftSentSuccess and updatePoints, and on a failure message of 1 it calls
            // onGiftCanceled.
            MsgTable m = new MsgTable("禮物訊息" + gift.getTitle(), 15);
            m.setGiftcount(giftNumber);
            m.setGiftid(gift.getId());
            m.setGiftimg(gift.getImg());
            m.setGifttitle(gift.getTitle());

            m.setTimestamp(DateUtils.currentTimestampSeconds());
            m.setFromUser(selfUser);
            m.setTimeString(DateUtils.formatRelativeTime(m.getTimestamp()));

            m.setmMsgStatus("SEND_GOING");
            msgListAdapter.addToStart(m, true);
            sendToServer(m);

        }
    };


    /**
     * Delivered on the main thread. Type 1 carries a MsgTable as JSON and type 7 a GiftDialogShow,
     * and other types are ignored; a sticky event is removed only once it is handled here, so a
     * message for another chat stays posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewMsgEvent(MessageEvent event) {
        switch (event.getType()) {
            case 1:

                MsgTable m = JSON.parseObject(event.getMessage(), MsgTable.class);


                //這裡為了防止串號，會判斷是否當前聊天著接收到的消息
                if (m.getFromUser().getId().equals(userId)) {
                    // The subclass sees the message before it is shown, and images join the
                    // browser lists so the browser can reach them.
                    onNewMessage(m);
                    if (m.getType() == 4 || m.getType() == sendImageType) {
                        msgIds.add(m.getMsgId());
                        mediaPaths.add(m.getMediaFilePath());
                    }
                    showMessage(m);
                    EventBus.getDefault().removeStickyEvent(event);
                }
                break;

            case 7:
                GiftDialogShow giftDialogShow = JSON.parseObject(event.getMessage(), GiftDialogShow.class);
                // A null parse result leaves the event in place.
                if (giftDialogShow != null) {
                    showGiftDialog(giftDialogShow.getType(), giftDialogShow.getGiftid(), "SendGiftDialog", getActivityContext(), getSupportFragmentManager());
                    EventBus.getDefault().removeStickyEvent(event);
                }
                break;

        }
    }

    protected abstract void onNewMessage(MsgTable m);


    @Override
    protected void onDestroy() {
        // Marks this chat read in the store with status 1, posts a type 4 MessageEvent, and undoes
        // the receiver, sensor and event bus registrations made in onCreate before setting the
        // static destroyed flag.
        super.onDestroy();

        MessageStore.updateReadStatus(userId, "1");
        EventBus.getDefault().post(new MessageEvent(4));
        unregisterReceiver(headsetReceiver);
        sensorManager.unregisterListener(this);
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);

        isActivityDestroyed = true;

    }


    //处理点击非软键盘部分软键盘缩起
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch-down on the chat view closes an open input menu and hides the keyboard for the
        // focused view, and touch-up calls performClick; returning false lets the touched view
        // handle the event as usual.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                ChatInputView chatInputView = chatView.getChatInputView();
                if (chatInputView.getMenuState() == View.VISIBLE) {

                    chatInputView.dismissMenuLayout();
                }

                try {
                    View focusView = getCurrentFocus();
                    if (inputMethodManager != null && focusView != null) {

                        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);

                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                        v.clearFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The system settings dialog appears only when a permission is permanently denied; an
        // ordinary denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With Bluetooth A2DP or a wired headset on, readings are ignored. While a voice clip
        // plays, a reading at or beyond the sensor's maximum range counts as far, giving mode 0
        // and releasing the wake lock, and a nearer reading gives mode 2, replays the voice and
        // acquires the lock, turning the screen off. With a maximum range of 5, a reading of 5 is
        // far and 0 is near; with nothing playing, a held lock is released.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                // do nothing
            } else if (msgListAdapter.getMediaPlayer().isPlaying()) {
                float[] values = event.values;
                if (values[0] >= proximitySensor.getMaximumRange()) {
                    msgListAdapter.setAudioPlayByEarPhone(0);
                    releaseWakeLock();
                } else {
                    msgListAdapter.setAudioPlayByEarPhone(2);

                    ViewHolderController.getInstance().replayVoice();
                    acquireWakeLock();
                }
            } else if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Passes the plug broadcast's state extra, 0 when unplugged and 1 when plugged, straight to
     * the adapter; broadcasts without that extra are ignored.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG) && intent.hasExtra("state")) {
                int state = intent.getIntExtra("state", 0);
                msgListAdapter.setAudioPlayByEarPhone(state);


            }

        }
    }

    public void showMessage(MsgTable msg) {

        // Null is ignored; otherwise the message goes to the start of the list, which is the
        // newest end.
        if (msg != null) {
            msgListAdapter.addToStart(msg, true);
        }
    }

    /**
     * Uploads the message record for userId, then on success relays it to otherUser with
     * MessageSender.sendCustomMessage. Every status change goes through updateMessage on the
     * object already shown, so callers add m to the adapter before calling this.
     */
    public void sendToServer(final MsgTable m) {
        MessageSender.uploadMessage(m, userId, new MessageSender.MessageCallback() {
            @Override
            public void onFailure(Basebean basebean) {
                // A failure message of 1 removes the message from the list and runs the gift
                // hooks; ok marks it sent; anything else, a null result included, marks it failed.
                if (basebean != null && basebean.getMsg() != null && basebean.getMsg().equals("1")) {
                    Logger.log(m.toString());
                    msgListAdapter.delete(m);
                    if (m.getType() == 15) {
                        onGiftCanceled(getActivityContext());
                    } else {
                        onGiftSent(getActivityContext());
                        onGiftRefreshed(getActivityContext());
                    }
                } else if (basebean != null && basebean.getMsg() != null && basebean.getMsg().equals("ok")) {
                    m.setmMsgStatus("SEND_SUCCEED");
                    msgListAdapter.updateMessage(m);

                } else {
                    m.setmMsgStatus("SEND_FAILED");
                    msgListAdapter.updateMessage(m);

                }
            }

            @Override
            public void onSuccess(Basebean basebean) {
                // Only type 15 gifts report success to the subclass and refresh points, and this
                // happens before the relay.
                if (m.getType() == 15) {
                    onGiftSentSuccess(m);
                    updatePoints(basebean.getPoints());
                }

                MessageSender.sendCustomMessage(otherUser, m, new MessageSender.ImCallback() {
                    @Override
                    public void onError(int errorcode, String msg) {

                        // on error 6004, log in again and resend
                        if (errorcode == 6004) {
                            // The resend is tried once; if the login itself fails the message
                            // keeps its current status.
                            MessageSender.login(new MessageSender.ImCallback() {
                                @Override
                                public void onSuccess() {
                                    MessageSender.sendCustomMessage(otherUser, m, new MessageSender.ImCallback() {
                                        @Override
                                        public void onSuccess() {
                                            m.setmMsgStatus("SEND_SUCCEED");
                                            msgListAdapter.updateMessage(m);

                                        }

                                        @Override
                                        public void onError(int errorcode, String msg) {
                                            m.setmMsgStatus("SEND_SUCCEED");
                                            msgListAdapter.updateMessage(m);

                                        }
                                    });
                                }

                                @Override
                                public void onError(int errorcode, String msg) {

                                }
                            });
                        } else {
                            // For error codes other than 6004 the status is set the same way as on
                            // success.
                            m.setmMsgStatus("SEND_SUCCEED");
                            msgListAdapter.updateMessage(m);

                        }

                    }

                    @Override
                    public void onSuccess() {
                        m.setmMsgStatus("SEND_SUCCEED");
                        msgListAdapter.updateMessage(m);

                    }
                });


            }

        });
    }

    /**
     * Called after the server accepts a type 15 gift, just before updatePoints.
     */
    protected abstract void onGiftSentSuccess(MsgTable m);


    // Adds an outgoing media message to the list on the looper thread
    private Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, and uploadAndSend is its one sender; each message is
            // added to the start and then scrolled into view.
            if (msg.what == 1) {
                MsgTable m = (MsgTable) msg.obj;
                msgListAdapter.addToStart(m, true);
                scrollToLatest();
            }
        }
    };

    /**
     * Receives the tapped sender's id, display name and avatar path.
     */
    protected abstract void openUserProfile(Context context, String uId, String name, String avatar);

    /**
     * Prepares m for display with a label, local path, time, sender and SEND_GOING, queues it to
     * messageHandler, then posts the file as the multipart part named file with the encoded
     * parameters.
     */
    public void uploadAndSend(String fileName, File file, final MsgTable m) {
        String request = JSON.toJSONString(getRequestParams());
        String requestBody = TextCodec.encode(request);

        // Sent images join the browser lists at once using the local path, so they can be opened
        // before the upload ends; types other than 3, 5 and 7 keep a null text.
        if (m.getType() == sendImageType) {
            m.setText("圖片訊息");
            mediaPaths.add(file.getPath());
            msgIds.add(m.getMsgId());
        } else if (m.getType() == 7) {
            m.setText("視頻訊息");
        } else if (m.getType() == 5) {
            m.setText("語音訊息");
        }
        m.setMediaFilePath(file.getPath());
        m.setTimestamp(DateUtils.currentTimestampSeconds());
        m.setFromUser(selfUser);
        m.setTimeString(DateUtils.formatRelativeTime(m.getTimestamp()));
        m.setmMsgStatus("SEND_GOING");


        // The message is queued for display before the upload request is built, so it is already
        // in line to be shown when the request goes out.
        Message message = new Message();
        message.what = 1;
        message.obj = m;
        messageHandler.sendMessage(message);

        OkHttpUtils.post()
                .url(ServerConfig.uploadFileUrl2)
                .addFile("file", fileName, file)
                .addParams(ServerConfig.clientType, requestBody)
                .build()
                .execute(new Callback<Uploadfile>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        m.setmMsgStatus("SEND_FAILED");
                        msgListAdapter.updateMessage(m);

                    }

                    @Override
                    public void onResponse(Uploadfile uploadfile, int id) {
                        // The server URL is stored, and the message is sent on, only when
                        // isSucceed is "1"; otherwise the message is marked failed.
                        if (uploadfile != null && "1".equals(uploadfile.getIsSucceed())) {
                            m.setMediaFileServerPath(uploadfile.getUrl());
                            sendToServer(m);
                        } else {
                            m.setmMsgStatus("SEND_FAILED");
                            msgListAdapter.updateMessage(m);
                        }
                    }

                    @Override
                    public Uploadfile parseNetworkResponse(Response response, int id) throws IOException {
                        // The body is decoded with TextCodec before JSON parsing. An empty
                        // decoded string yields null, which onResponse marks failed.
                        String body = response.body().string();
                        String jstr = TextCodec.decode(body);
                        if (!TextUtils.isEmpty(jstr)) {
                            return JSON.parseObject(jstr, Uploadfile.class);
                        }
                        return null;
                    }
                });
    }

}
