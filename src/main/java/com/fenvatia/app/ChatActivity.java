/*
 * Implements the chat screen by filling in the hooks of MessageListActivity. The hooks set up the
 * layouts, rebuild the local user from UserSession, and wire the input bar. The input bar sends
 * text, picked or captured images, videos and voice recordings. Before opening media modes, the
 * input bar checks isRestrictedUser and, for non-VIP users, starts a purchase instead. Gifts are
 * sent through a dialog of filtered gifts, and received gift messages (type 16) play either an
 * SVGA animation or a scaling combo counter. A toolbar FloatMenu toggles the block list, opens a
 * report screen or clears the stored conversation, and picker results (233) and camera results
 * (100010) come back through onActivityResult to uploadAndSend.
 */
package com.fenvatia.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galrovel.messages.MessageListActivity;
import cn.galrovel.views.ChatView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.model.VideoItem;

import com.github.jokar.floatmenu.FloatMenu;
import com.github.jokar.floatmenu.OnMenuItemClickListener;
import com.haboo.gihbbu.R;
import com.fenvatia.easybehavior.NewUserActivity;
import com.zennetra.liibrary.dialog.GiftSelectListener;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.entity.ChatUser;
import com.dratelor.publicutils.entity.GiftBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.bumptech.glide.Glide;

import pub.devrel.easypermissions.EasyPermissions;

import app.common.DateUtils;
import app.common.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.chat.CameraConfig;
import app.chat.CameraImageLoader;
import app.common.FileUtils;
import app.common.ImageUtils;
import app.common.SvgaCacheLoader;
import app.data.ApiConfig;
import app.data.CityLookup;
import app.data.MessageStore;
import com.zennetra.liibrary.dialog.GiftDialogHelper;
import com.zhihu.matisse.engine.impl.GlideEngine;
import app.chat.CacheFiles;
import app.pay.PayInfo;
import app.pay.PurchaseManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import app.chat.ChatPolicy;
import app.core.Prefs;
import app.core.UserSession;
import app.product.GiftManager;

/**
 * The fields userId, nickName, userIcon, selfUser, msgListAdapter and the gift layout ids are not
 * declared here, so they are inherited from MessageListActivity and filled in by it.
 */
public class ChatActivity extends MessageListActivity {
    private ImageView giftImage;
    private TextView giftCountText;
    private FloatMenu floatMenu;
    private final int   requestCode = 100;
    private boolean initialized = false;
    private LinearLayout giftAnimLayout;
    private ImageView sendGiftButton;
    private ImageView backImage;
    private ChatView chatView;
    private TextView rightToolbarText;

    /**
     * Opens a chat with the given uid under the extras keys uid, nickName and userico; the
     * nickname comes from R.string.zaixiankefu and the avatar is the URI of the launcher icon
     * resource.
     */
    public static void startChat(Context context, String uid) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("nickName", context.getString(R.string.zaixiankefu));
        intent.putExtra("userico", FileUtils.getResourceUri(context, R.mipmap.ic_launcher));
        context.startActivity(intent);
    }

    /**
     * True only when the local user has a vip value below 1 and the partner's id differs from
     * ApiConfig.defaultPageSize, so chats with that one id are exempt; for example vip 0 with
     * partner "42" gives true, and every media handler then calls onGiftSent and refuses the
     * action.
     */
    private boolean isRestrictedUser() {
        return getSelfUser().getVip() < 1 && !userId.equals(ApiConfig.defaultPageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Stores the points as a string; getSelfUser later parses it back with Integer.parseInt, so it
     * must hold an integer string.
     */
    @Override
    protected void updatePoints(String str) {
        UserSession.setPoints(str);
    }

    /**
     * Identity transform; onSendTextMessage passes every typed text through it before building the
     * message.
     */
    @Override
    protected String transformText(String text) {
        return text;
    }

    @Override
    protected void onGiftCanceled(Context context) {
        // Offers a top-up when points run short; the negative button has a null listener and only
        // closes the dialog, and the positive button starts the purchase of the product picked
        // below.
        new AlertDialog.Builder(context, 5).setTitle(R.string.chongzhi).setMessage(R.string.jifenbuzu).setNegativeButton(cn.jiguang.imui.R.string.quxiao, null).setPositiveButton(R.string.chongzhi, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Takes the third point product; GiftManager.getNewTenderProducts() must hold at least
                // three items or get(2) throws.
                PurchaseManager.getPresenter().startPurchase(ChatActivity.this, ((PayInfo) GiftManager.getNewTenderProducts().get(2)).getSku());
            }
        }).show();
    }

    /**
     * Shows a reminder toast and then immediately starts buying the first order product, with no
     * confirmation step; GiftManager.getOrderProducts() must be non-empty or get(0) throws. The
     * media gates and gift-request mode 1 all use this as their refusal path.
     */
    @Override
    protected void onGiftSent(Context context) {
        ToastHelper.show(context, getString(R.string.huiyuanchongzhitixing));
        PurchaseManager.getPresenter().startPurchase(this, ((PayInfo) GiftManager.getOrderProducts().get(0)).getSku());
    }

    @Override
    protected void openUserProfile(Context context, String uId, String name, String avatar) {
        NewUserActivity.start(context, uId, name, avatar);
    }

    /**
     * Builds a new ChatUser on each call from UserSession, so changes to the session show up at
     * the next call; parseInt throws NumberFormatException if vipdays or points is not an integer
     * string, e.g. "0" parses to vip 0, which isRestrictedUser treats as non-VIP.
     */
    @Override
    public ChatUser getSelfUser() {
        ChatUser chatUser = new ChatUser();
        chatUser.setId(UserSession.getUserId());
        chatUser.setDisplayName(UserSession.getNickname());
        chatUser.setAvatarFilePath(UserSession.getHead());
        chatUser.setVip(Integer.parseInt(UserSession.getVipdays()));
        chatUser.setPoints(Integer.parseInt(UserSession.getPoints()));
        return chatUser;
    }

    /**
     * Records "intercept" as "1" in Prefs and, for non-VIP users, hides the input bar (8 is
     * View.GONE) and shows the reply button (0 is View.VISIBLE), the same swap initHolders makes
     * when replies are locked.
     */
    @Override
    protected void onGiftRefreshed(Context context) {
        Prefs.put("intercept", "1");
        if (getSelfUser().getVip() < 1) {
            findViewById(R.id.chat_input).setVisibility(8);
            findViewById(R.id.reply).setVisibility(0);
        }
    }

    /**
     * Bound in initHolders; onGiftSentSuccess plays downloaded SVGA gift animations into it.
     */
    SVGAImageView giftSvgaView;

    @Override
    protected void onNewMessage(MsgTable msgTable) {
        // Only type 16 messages start the gift animation here; all other types are left to the
        // superclass.
        if (msgTable.getType() == 16) {
            onGiftSentSuccess(msgTable);
        }
    }

    @Override
    protected void initData() {
        // fetches the gift list when none is cached yet, so the gift button finds it
        CityLookup.loadGiftList();
    }

    @Override
    protected void initHolders() {
        // Binds the gift views and gives the superclass the layout ids it uses for send and
        // receive rows of gifts, gift requests and greetings.
        this.giftSvgaView = (SVGAImageView) findViewById(R.id.svga_gift);
        giftLocked = true;
        sendGiftLayout = R.layout.chat_send_gift;
        receiveGiftLayout = R.layout.chat_recevie_gift;
        sendGiftAskLayout = R.layout.chat_send_giftask;
        receiveGiftAskLayout = R.layout.chat_recevie_giftask;
        sendSayHelloLayout = R.layout.chat_send_sayhello;
        receiveSayHelloLayout = R.layout.chat_recevie_sayhello;
        this.giftImage = (ImageView) findViewById(R.id.gift_tupian);
        this.giftCountText = (TextView) findViewById(R.id.gift_shumu);
        this.giftAnimLayout = (LinearLayout) findViewById(R.id.gift_donghua);
        this.sendGiftButton = (ImageView) findViewById(R.id.SendGift_Image);
        this.backImage = (ImageView) findViewById(R.id.back_img);
        this.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatActivity.this.finish();
            }
        });
        this.sendGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatActivity.this.sendGiftDirectly(2, null);
            }
        });
        findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatActivity.this.startActivity(new Intent(ChatActivity.this.getActivityContext(), BuyActivity.class));
            }
        });
        // When ChatPolicy locks replies and the partner is not the exempt id, the input bar is
        // replaced by the reply button, whose click opens BuyActivity; otherwise the input bar is
        // shown and the button hidden.
        if (ChatPolicy.isReplyLocked() && (!this.userId.equals(ApiConfig.defaultPageSize))) {
            findViewById(R.id.chat_input).setVisibility(8);
            findViewById(R.id.reply).setVisibility(0);
        } else {
            findViewById(R.id.chat_input).setVisibility(0);
            findViewById(R.id.reply).setVisibility(8);
        }
        this.chatView = (ChatView) findViewById(R.id.chat_view);
        this.rightToolbarText = (TextView) findViewById(R.id.toolbar_right_TextView);
        // menuItemListener is a field initializer and already exists when it is attached here;
        // dispatchTouchEvent also reads floatMenu, which is only set from this point on.
        this.floatMenu = new FloatMenu(getActivityContext());
        this.floatMenu.inflate(R.menu.menu_chat_gengduo);
        this.floatMenu.setMOnMenuItemClickListener(this.menuItemListener);
        this.rightToolbarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Places the menu just under the toolbar text: x is its left edge and y its top
                // plus its height, e.g. a view at (900, 40) with height 56 shows the menu at (900,
                // 96).
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                int y = location[1] + view.getHeight();
                int x = location[0];
                ChatActivity.this.floatMenu.show(ChatActivity.this.rightToolbarText, x, y);
            }
        });
        // Item 0 is titled from the current block state; menuItemListener retitles it whenever the
        // block state changes, so the two stay in step.
        if (MessageStore.isBlackUser(this.userId)) {
            this.floatMenu.getMenu().getItem(0).setTitle(getString(R.string.quxiaoheimingdan));
        } else {
            this.floatMenu.getMenu().getItem(0).setTitle(getString(R.string.jiaheimingdan));
        }
    }

    @Override
    protected void onViewReady() {
        chatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean switchToMicrophoneMode() {
                // Returning false refuses the mode switch after onGiftSent has started a purchase.
                if (ChatActivity.this.isRestrictedUser()) {
                    ChatActivity chatActivity = ChatActivity.this;
                    chatActivity.onGiftSent(chatActivity.getActivityContext());
                    return false;
                }
                ChatActivity.this.scrollToLatest();
                String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Requests permissions with code 1 but still returns true, so the microphone mode
                // opens even before the user answers the permission prompt.
                if (!EasyPermissions.hasPermissions(ChatActivity.this.getActivityContext(), perms)) {
                    EasyPermissions.requestPermissions((Activity) ChatActivity.this.getActivityContext(), "This app needs access microphone to record voice", 1, perms);
                }
                return true;
            }

            @Override
            public boolean switchToGalleryMode() {
                if (ChatActivity.this.isRestrictedUser()) {
                    ChatActivity chatActivity = ChatActivity.this;
                    chatActivity.onGiftSent(chatActivity.getActivityContext());
                    return false;
                }
                ChatActivity.this.scrollToLatest();
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(ChatActivity.this.getActivityContext(), perms)) {
                    EasyPermissions.requestPermissions((Activity) ChatActivity.this.getActivityContext(), "This app needs access photos.", 3, perms);
                } else {
                    // Opens the picker for one image, with no in-picker capture and no preview;
                    // the result arrives in onActivityResult with code 233.
                    Matisse.from(ChatActivity.this).choose(MimeType.ofImage()).countable(true).maxSelectable(1).capture(false).captureStrategy(new CaptureStrategy(true, "com.haboo.gihbbu.fileProvider")).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).imageEngine(new GlideEngine()).showPreview(false).forResult(233);
                }
                // Refreshes the photo strip whether or not the permission was granted.
                ChatActivity.this.chatView.getChatInputView().getSelectPhotoView().updateData();
                return true;
            }

            @Override
            public boolean switchToCameraMode() {
                if (ChatActivity.this.isRestrictedUser()) {
                    ChatActivity chatActivity = ChatActivity.this;
                    chatActivity.onGiftSent(chatActivity.getActivityContext());
                    return false;
                }
                ChatActivity.this.scrollToLatest();
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                // Returns false on every path, so the input bar never switches to its own camera
                // mode; capture goes through openCameraCapture and comes back with code 100010.
                if (!EasyPermissions.hasPermissions(ChatActivity.this.getActivityContext(), perms)) {
                    EasyPermissions.requestPermissions((Activity) ChatActivity.this.getActivityContext(), "This app needs access camera.", 2, perms);
                    return false;
                }
                ChatActivity.this.openCameraCapture();
                return false;
            }

            @Override
            public boolean onSendTextMessage(CharSequence charSequence) {
                // Empty text is ignored; text becomes message type 1 and is marked SEND_SUCCEED
                // before sendToServer runs, whereas gift messages start as SEND_GOING.
                if (charSequence.length() == 0) {
                    return false;
                }
                MsgTable msgTable = new MsgTable(ChatActivity.this.transformText(charSequence.toString()), 1);
                msgTable.setTimestamp(DateUtils.currentTimestampSeconds());
                msgTable.setFromUser(ChatActivity.this.selfUser);
                msgTable.setTimeString(DateUtils.formatRelativeTime(msgTable.getTimestamp()));
                msgTable.setmMsgStatus("SEND_SUCCEED");
                // The message is shown in the list before sendToServer is called.
                ChatActivity.this.msgListAdapter.addToStart(msgTable, true);
                ChatActivity.this.sendToServer(msgTable);
                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {
                // Each file becomes its own message: images type 3, videos type 7 carrying the
                // VideoItem duration, anything else type 0, and each is uploaded by a separate
                // uploadAndSend call.
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (FileItem fileItem : list) {
                    String fileName = fileItem.getFileName();
                    File file = new File(fileItem.getFilePath());
                    MsgTable msgTable;
                    if (fileItem.getType() == FileItem.Type.Image) {
                        msgTable = new MsgTable(null, 3);
                    } else if (fileItem.getType() == FileItem.Type.Video) {
                        msgTable = new MsgTable(null, 7);
                        msgTable.setDuration(((VideoItem) fileItem).getDuration());
                    } else {
                        msgTable = new MsgTable(null, 0);
                    }
                    Log.e("mmessage", "555555555555555555555");
                    ChatActivity.this.uploadAndSend(fileName, file, msgTable);
                }
            }

            @Override
            public boolean switchToEmojiMode() {
                ChatActivity.this.scrollToLatest();
                return true;
            }
        });
        // Applies the same restriction gate and the same single-image picker as gallery mode, but
        // requests the permission with code 1 instead of 3.
        chatView.getSelectAlbumBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChatActivity.this.isRestrictedUser()) {
                    ChatActivity chatActivity = ChatActivity.this;
                    chatActivity.onGiftSent(chatActivity.getActivityContext());
                    return;
                }
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(ChatActivity.this.getActivityContext(), perms)) {
                    EasyPermissions.requestPermissions((Activity) ChatActivity.this.getActivityContext(), "This app needs access .", 1, perms);
                } else {
                    Matisse.from(ChatActivity.this).choose(MimeType.ofImage()).countable(true).maxSelectable(1).capture(false).captureStrategy(new CaptureStrategy(true, "com.haboo.gihbbu.fileProvider")).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).imageEngine(new GlideEngine()).showPreview(false).forResult(233);
                }
            }
        });
        chatView.setRecordVoiceListener(new RecordVoiceListener() {
            @Override
            public void onCancelRecord() {
            }

            // A finished recording becomes a type 5 message with the reported duration and is
            // uploaded under the file's own name.
            @Override
            public void onFinishRecord(File file, int duration) {
                MsgTable msgTable = new MsgTable(null, 5);
                msgTable.setDuration(duration);
                ChatActivity.this.uploadAndSend(file.getName(), file, msgTable);
            }

            @Override
            public void onPreviewCancel() {
            }

            @Override
            public void onPreviewSend() {
            }

            @Override
            public void onStartRecord() {
                // Creates the voice folder under FileUtils.getBasePath() before the first
                // recording; the result of mkdirs is not checked.
                File file = new File(FileUtils.getBasePath() + "/voice");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The recording is named from the current time in the China locale, on the 24-hour
                // clock.
                ChatActivity.this.chatView.setRecordVoiceFile(file.getPath(), "" + DateFormat.format("yyyy-MM-dd-HHmmss", Calendar.getInstance(Locale.CHINA)));
            }
        });
    }

    /**
     * Dispatches on the item id: the block toggle, report (opens JubaoActivity with uid and
     * nickName), and clear history (deletes the stored conversation, shows a toast and empties the
     * adapter); any other id does nothing.
     */
    private OnMenuItemClickListener menuItemListener = new OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(MenuItem menuItem) {
            int id = menuItem.getItemId();
            if (id != R.id.jiaheimingdan) {
                if (id != R.id.jianju) {
                    if (id == R.id.qingkongliaotianjilu) {
                        MessageStore.deleteConversation(ChatActivity.this.userId);
                        ToastHelper.show(ChatActivity.this, ChatActivity.this.getString(R.string.wancheng));
                        ChatActivity.this.msgListAdapter.clear();
                        return;
                    }
                    return;
                }
                Intent intent = new Intent(ChatActivity.this, JubaoActivity.class);
                intent.putExtra("uid", ChatActivity.this.userId);
                intent.putExtra("nickName", ChatActivity.this.nickName);
                ChatActivity.this.startActivity(intent);
                return;
            }
            // If the partner is already blocked they are removed and item 0 reverts to the add
            // title; otherwise they are added with nickname and icon and item 0 shows the remove
            // title.
            if (MessageStore.isBlackUser(ChatActivity.this.userId)) {
                MessageStore.removeBlackUser(ChatActivity.this.userId);
                ChatActivity.this.floatMenu.getMenu().getItem(0).setTitle(ChatActivity.this.getString(R.string.jiaheimingdan));
                ToastHelper.show(ChatActivity.this, ChatActivity.this.getString(R.string.yiquxiaoheimingdan));
                return;
            }
            MessageStore.addBlackUser(ChatActivity.this.userId, ChatActivity.this.nickName, ChatActivity.this.userIcon);
            ChatActivity.this.floatMenu.getMenu().getItem(0).setTitle(ChatActivity.this.getString(R.string.quxiaoheimingdan));
            ToastHelper.show(ChatActivity.this, ChatActivity.this.getString(R.string.yijiaheimingdan));
        }
    };

    /**
     * The event always goes to super first and the method returns true on every path; masking with
     * ACTION_MASK means only a first-finger ACTION_DOWN, not a later pointer down, closes an open
     * float menu.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        super.dispatchTouchEvent(motionEvent);
        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (this.floatMenu.isShowing()) {
            this.floatMenu.dismiss();
            return true;
        }
        return true;
    }

    /**
     * Empty override; pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Combo counter shared with the animation listener below; onGiftSentSuccess resets it to 1 for
     * each new gift animation.
     */
    int giftComboCount = 1;

    // Plays the gift's SVGA animation when one is known, otherwise a scaling combo counter
    @Override
    protected void onGiftSentSuccess(MsgTable msgTable) {
        // Messages without a gift id get no animation at all.
        if (msgTable.getGiftid() != null) {
            String svgaUrl = null;
            // Linear search of the cached gift list by id, first match wins; svgaUrl stays null if
            // the list is null, no gift matches, or the match has no SVGA.
            List<GiftBean> gifts = CityLookup.loadGiftList();
            if (gifts != null) {
                Iterator<GiftBean> it = gifts.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    GiftBean gift = it.next();
                    if (gift.getId().equals(msgTable.getGiftid())) {
                        svgaUrl = gift.getGoodsvga();
                        break;
                    }
                }
            }
            // A known SVGA is played instead of the counter, and the method returns without
            // touching the combo views.
            if (svgaUrl != null) {
                SvgaCacheLoader.loadSvga(this, svgaUrl, this.giftSvgaView);
                return;
            }
            // parseInt throws if giftcount is not an integer string; the repeat count of count - 1
            // makes the image pulse count times, e.g. "3" gives repeat 2, so three one-second
            // pulses with the counter reading 1, 2, 3 before onAnimationEnd hides the layout.
            int count = Integer.parseInt(msgTable.getGiftcount());
            this.giftComboCount = 1;
            Glide.with(this).load(msgTable.getGiftimg()).into(this.giftImage);
            // This full-count text is replaced in onAnimationStart by the combo value 1, so the
            // counter visibly climbs from there.
            this.giftCountText.setText(msgTable.getUsername() + " X " + msgTable.getGiftcount());
            // Both animations scale from 1x to 2x about the view's centre; the image one repeats,
            // and the text one is restarted on each repeat to pulse with it.
            final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            final ScaleAnimation countAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1000L);
            scaleAnimation.setRepeatCount(count - 1);
            scaleAnimation.setFillAfter(false);
            countAnimation.setDuration(1000L);
            countAnimation.setFillAfter(false);
            this.giftImage.setAnimation(scaleAnimation);
            scaleAnimation.startNow();
            this.giftAnimLayout.setVisibility(View.VISIBLE);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ChatActivity.this.giftCountText.setAnimation(countAnimation);
                    countAnimation.startNow();
                    ChatActivity.this.giftCountText.setText(msgTable.getUsername() + " X " + ChatActivity.this.giftComboCount);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ChatActivity.this.giftAnimLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    ChatActivity.this.giftCountText.setAnimation(countAnimation);
                    countAnimation.startNow();
                    ChatActivity.this.giftComboCount++;
                    ChatActivity.this.giftCountText.setText(msgTable.getUsername() + " X " + ChatActivity.this.giftComboCount);
                }
            });
        }
    }

    /**
     * Every request made by the superclass carries the platform info built by ApiConfig.
     */
    @Override
    protected Map<String, String> getRequestParams() {
        return ApiConfig.buildPlatformInfo();
    }

    @Override
    protected Context getActivityContext() {
        return this;
    }

    /**
     * Offers only gifts whose product is "20303"; it returns silently if the gift list is null or
     * no gift matches, and giftid is passed unchanged into the dialog.
     */
    @Override
    protected void sendGiftDirectly(int type, String giftid) {
        List<GiftBean> gifts = GiftManager.getGifts();
        final List<GiftBean> offered = new ArrayList<>();
        if (gifts == null) {
            return;
        }
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).getProduct().equals("20303")) {
                offered.add(gifts.get(i));
            }
        }
        if (offered.size() < 1) {
            return;
        }
        // Mode 1 asks the other user for a gift (message type 17) and is open only to VIP users;
        // any other mode sends a gift (type 15). The send button in initHolders uses mode 2.
        if (type == 1) {
            if (getSelfUser().getVip() < 1) {
                onGiftSent(getActivityContext());
                return;
            } else {
                // The dialog callback uses only the first selected gift and the chosen count
                // string, builds a type 17 request message, shows it at the top of the list as
                // SEND_GOING and then sends it.
                GiftDialogHelper.showGiftDialog("1", giftid, getSupportFragmentManager(), true, null, getString(R.string.suoyao), null, false, offered, new GiftSelectListener() {
            @Override
            public void onGiftSelected(View view, List<GiftBean> list, String count) {
                if (list != null && list.size() > 0) {
                    GiftBean giftBean = list.get(0);
                    MsgTable msgTable = new MsgTable(ChatActivity.this.getString(R.string.suoyaoliwu) + giftBean.getTitle(), 17);
                    msgTable.setGiftcount(count);
                    msgTable.setGiftid(giftBean.getId());
                    msgTable.setGiftimg(giftBean.getImg());
                    msgTable.setGifttitle(giftBean.getTitle());
                    msgTable.setTimestamp(DateUtils.currentTimestampSeconds());
                    msgTable.setFromUser(ChatActivity.this.selfUser);
                    msgTable.setTimeString(DateUtils.formatRelativeTime(msgTable.getTimestamp()));
                    msgTable.setmMsgStatus("SEND_GOING");
                    ChatActivity.this.msgListAdapter.addToStart(msgTable, true);
                    ChatActivity.this.sendToServer(msgTable);
                }
            }
        }); }
        } else {
            // Mode 2 and any other non-1 mode skip the VIP check and open the dialog with the send
            // label.
            GiftDialogHelper.showGiftDialog("1", giftid, getSupportFragmentManager(), true, null, null, getString(R.string.zengsong), false, offered, new GiftSelectListener() {
            @Override
            public void onGiftSelected(View view, List<GiftBean> list, String count) {
                // Builds a type 15 gift message from the first selected gift with the same fields
                // and order as the request path: shown first, then sent.
                if (list != null && list.size() > 0) {
                    GiftBean giftBean = list.get(0);
                    MsgTable msgTable = new MsgTable("禮物訊息" + giftBean.getTitle(), 15);
                    msgTable.setGiftcount(count);
                    msgTable.setGiftid(giftBean.getId());
                    msgTable.setGiftimg(giftBean.getImg());
                    msgTable.setGifttitle(giftBean.getTitle());
                    msgTable.setTimestamp(DateUtils.currentTimestampSeconds());
                    msgTable.setFromUser(ChatActivity.this.selfUser);
                    msgTable.setTimeString(DateUtils.formatRelativeTime(msgTable.getTimestamp()));
                    msgTable.setmMsgStatus("SEND_GOING");
                    ChatActivity.this.msgListAdapter.addToStart(msgTable, true);
                    ChatActivity.this.sendToServer(msgTable);
                }
            }
        });
        }
    }

    /**
     * Code 233 is the picker: the first chosen Uri is copied to a file and sent as an image. Code
     * 100010 is the camera, where the SavePath extension decides the type, and results that are
     * not RESULT_OK or carry no data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data == null) {
                return;
            }
            sendFileMessage(CacheFiles.getFileFromUri(Matisse.obtainResult(data).get(0), this));
        } else if (resultCode == RESULT_OK && requestCode == 100010) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            String savePath = extras.getString("SavePath");
            String extension = savePath.substring(savePath.lastIndexOf("."));
            File file = new File(savePath);
            MsgTable msgTable;
            // An ".mp4" extension makes a type 7 video with a duration; any other extension is
            // sent as a type 3 image.
            if (extension.equals(".mp4")) {
                msgTable = new MsgTable(null, 7);
                Long recordTime = extras.getLong("recordTime");
                Log.e("recordTime", String.valueOf(recordTime));
                // Integer division truncates, e.g. a recordTime of 12500 gives a duration of 12.
                msgTable.setDuration(recordTime / 1000L);
            } else {
                msgTable = new MsgTable(null, 3);
            }
            uploadAndSend(file.getName(), file, msgTable);
        }
    }

    /**
     * Compresses the picked image first; the upload uses the compressed file and its name, not the
     * original.
     */
    private void sendFileMessage(File file) {
        File compressed = ImageUtils.compressImage(file);
        MsgTable msgTable = new MsgTable(null, 3);
        uploadAndSend(compressed.getName(), compressed, msgTable);
    }

    /**
     * Configures the shared CameraConfig instance for capture: mode 0, 25 fps, video allowed for 3
     * to 60, a file size cap of 3145728 bytes (3 × 1024 × 1024), preview on, and saving under the
     * base path. The result returns to onActivityResult with code 100010.
     */
    private void openCameraCapture() {
        CameraConfig config = CameraConfig.getInstance();
        config.setMode(0);
        config.setFrameRate(25);
        config.setMaxDuration(60);
        config.setMinDuration(3);
        config.setVideoEnabled(true);
        config.setMaxFileSize(3145728);
        config.setShowPreview(true);
        config.setSavePath(FileUtils.getBasePath());
        // Glide loads the capture screen's images by path into the given view.
        config.setImageLoader(new CameraImageLoader() {
            @Override
            public void loadImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        config.start(this, 100010);
    }
}
