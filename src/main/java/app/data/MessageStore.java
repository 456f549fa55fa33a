/*
 * Keeps chat data in local tables through the DB helper. MsgTable holds single messages tagged
 * with a MsgBoxID, MsgBoxTable holds one conversation row per box and per logged-in user (myid),
 * and BlackUserTable holds blocked users. A message goes through saveReceivedMessage, which first
 * updates or creates the conversation row through updateMessageBox. It then stores the message
 * unless an identical one is already saved. Database errors are printed and swallowed: reads
 * return a default such as null, 0 or false, and writes stop at the failing step. UI code learns
 * of changes through EventBus MessageEvent posts.
 */
package app.data;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.DbManager.BlackUserTable;
import com.dratelor.publicutils.DbManager.DB;
import com.dratelor.publicutils.DbManager.MsgBoxTable;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.ChatUser;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.List;

import app.common.DateUtils;

public class MessageStore {
	//清楚所有聊天信息
	public static void clearAllMessages() {
		// Each table loses at most 1000 rows per call, so larger tables need repeated calls to
		// empty fully.
		try {
			List<MsgTable> dbmsgList =
					DB.getInstance().init().selector(MsgTable.class).limit(1000).findAll();
			if (null != dbmsgList)
				DB.getInstance().init().delete(dbmsgList);
			List<MsgBoxTable> boxlist =
					DB.getInstance().init().selector(MsgBoxTable.class).limit(1000).findAll();
			if (null != boxlist)
				DB.getInstance().init().delete(boxlist);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 清楚超过三天的消息和超过十天的消息盒子
	 */
	public static void clearOldMessages() {
		try {
			// Rows are ordered by ascending id with a limit of 1000, so when more rows match, the
			// oldest 1000 are removed first.
			List<MsgTable> dbmsgList =
					DB.getInstance().init().selector(MsgTable.class)
							.where("Timestamp", "<", DateUtils.getTimestampAfterDays(-3)).
									orderBy("id", false).limit(1000).findAll();
			if (null != dbmsgList)
				DB.getInstance().init().delete(dbmsgList);

			List<MsgBoxTable> boxlist =
					DB.getInstance().init().selector(MsgBoxTable.class)
							.where("updatetime", "<", DateUtils.getTimestampAfterDays(-10)).
									orderBy("id", false).limit(1000).findAll();

			if (null != boxlist)
				DB.getInstance().init().delete(boxlist);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void deleteMessagesByBox(String boxID) {
		try {
			// Up to 1000 messages are removed, newest first, and at most 10 box rows with this id
			// go with them. Neither query filters by myid, so the rows of every account are
			// affected.
			List<MsgTable> dbmsgList =
					DB.getInstance().init().selector(MsgTable.class)
							.where("MsgBoxID", "=", boxID).
									orderBy("id", false).limit(1000).findAll();
			if (null != dbmsgList)
				DB.getInstance().init().delete(dbmsgList);

			List<MsgBoxTable> box =
					DB.getInstance().init().selector(MsgBoxTable.class).where("MsgBoxID", "=", boxID)
							.orderBy("id", false).limit(10).findAll();
			if (null != box)
				DB.getInstance().init().delete(box);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	public static void deleteConversation(String boxID) {
		try {
			// Unlike deleteMessagesByBox, the conversation row stays and only its last-message
			// preview is blanked. That update runs only when the message query returned a list.
			List<MsgTable> dbmsgList =
					DB.getInstance().init().selector(MsgTable.class)
							.where("MsgBoxID", "=", boxID).
									orderBy("id", false).limit(1000).findAll();
			if (null != dbmsgList){
				DB.getInstance().init().delete(dbmsgList);
				DB.getInstance().init().update(MsgBoxTable.class, WhereBuilder.b("MsgBoxID",
						"=", boxID) , new KeyValue("lastmsg", ""));
			}



		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void saveReceivedMessage(MsgTable message, ChatUser mBoxUser, String myID) {


		// The box is updated before the duplicate check below, so a repeated message still
		// refreshes the conversation's time and preview.
		updateMessageBox(myID, message, mBoxUser);

		// The message is stamped with its box and with the sender's id, avatar and name, and these
		// fields are saved with it.
		message.setMsgBoxID(mBoxUser.getId());
		message.setUid(message.getFromUser().getId());
		message.setAvatar(message.getFromUser().getAvatarFilePath());
		message.setUsername(message.getFromUser().getDisplayName());
		message.setmMsgStatus(message.getmMsgStatus());

		MsgTable tmpMessage = null;
		try {
			// Duplicates are matched on msgId, sender and box together. If the query fails,
			// tmpMessage stays null and the message is saved as new.
			tmpMessage = DB.getInstance().init().selector(MsgTable.class)
					.where("msgId", "=", message.getMsgId())
					.and("uid", "=", message.getFromUser().getId()).and("MsgBoxID", "=", mBoxUser.getId()).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (tmpMessage == null) {

			// The type-1 event carrying the message as JSON is posted only for another user's
			// message that has no server media path, such as a plain text from the peer. The local
			// user's own messages, and messages with a media path, are saved without this event.
			if (!myID.equals(message.getFromUser().getId()) && (message.getMediaFileServerPath() == null || message.getMediaFileServerPath().equals(""))){
				Log.e("RECEIVED_:SendMsg4", message.toString());
				Log.e("RECEIVED_:uid", myID);
				EventBus.getDefault().post(new MessageEvent(1, JSON.toJSONString(message)));
			}
			try {
				DB.getInstance().init().save(message);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

	}

	public static void updateMessageBox(String myID, MsgTable message, ChatUser mBoxUser){
		String msgBoxID = mBoxUser.getId();
		// Returns without posting an event when the box id, the message or its sender is missing.
		// The sender's id itself must also be non-null, because the equals below is called on it.
		if (msgBoxID == null || message == null || message.getFromUser() == null)
			return;

		//对方发来的信息
		String isread;
		// The box id is the other party's uid. A message whose sender is the box owner is
		// therefore unread ("0"), and anything else, such as a message the local user sent, is
		// marked read ("1").
		if (message.getFromUser().getId().equals(msgBoxID)) { //0未读  1:已读
			isread = "0";
		} else {//自己发出的信息
			isread = "1";
		}

		//msgBox字段显示的内容
		String showContent = message.getText();


		MsgBoxTable msgBox = null;
		try {
			msgBox = DB.getInstance().init().selector(MsgBoxTable.class)
					.where("MsgBoxID", "=", msgBoxID)
					.and("myid", "=", myID).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (msgBox == null) {
			// A type-19 message never creates a conversation row, but it still updates a row that
			// already exists.
			if (message.getType() != 19) {
				msgBox = new MsgBoxTable();
				msgBox.setMsgBoxID(msgBoxID);
				msgBox.setAvatar(mBoxUser.getAvatarFilePath());
				msgBox.setUsername(mBoxUser.getDisplayName());
				msgBox.setLastmsg(showContent);
				msgBox.setIsRead(isread);
				msgBox.setUpdatetime(message.getTimestamp());
				msgBox.setMyid(myID);
				try {
					DB.getInstance().init().save(msgBox);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				// Only a message from the peer refreshes the cached name, vip, points and avatar.
				// The local user's own messages change just the read state, time and preview.
				if (msgBoxID.equals(message.getFromUser().getId()))
					DB.getInstance().init().update(MsgBoxTable.class,
							WhereBuilder.b("MsgBoxID",
									"=", msgBoxID).and("myid", "=", myID), new KeyValue("isRead", isread),
							new KeyValue("updatetime", message.getTimestamp())
							, new KeyValue("lastmsg", showContent),
							new KeyValue("username", message.getFromUser().getDisplayName()),
							new KeyValue("vip", message.getFromUser().getVip()),
							new KeyValue("points", message.getFromUser().getPoints()),
							new KeyValue("avatar", message.getFromUser().getAvatarFilePath())); //更新消息状态
				else
					DB.getInstance().init().update(MsgBoxTable.class,
							WhereBuilder.b("MsgBoxID",
									"=", msgBoxID).and("myid", "=", myID), new KeyValue("isRead", isread),
							new KeyValue("updatetime", message.getTimestamp())
							, new KeyValue("lastmsg", showContent));
			} catch (DbException e) {
				e.printStackTrace();
			}

		}

		// Event type 5 is posted after every attempt that passed the null checks, even when the
		// database write failed.
		EventBus.getDefault().post(new MessageEvent(5));

	}


	/**
	 * 修改某个消息盒子的读取状态
	 *
	 * @param boxID
	 * @param isread
	 */
	public static void updateReadStatus(String boxID, String isread) {
		try {
			// There is no myid filter, so every account's row for this box gets the same read
			// state.
			DB.getInstance().init().update(MsgBoxTable.class,
					WhereBuilder.b("MsgBoxID",
							"=", boxID), new KeyValue("isRead", isread));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从黑名单移除用户
	 *
	 * @param targetID
	 */
	public static void removeBlackUser(String targetID) {

		try {
			List<BlackUserTable> blacklist = DB.getInstance().init().selector(BlackUserTable.class).
					where("uid", "=", targetID).findAll();
			if (null != blacklist) {
				DB.getInstance().init().delete(blacklist);
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 得到消息盒子中未读消息的条数
	 *
	 * @param myID
	 * @return
	 */
	public static long countUnread(String myID) {
		long count = 0;
		try {
			// Counts conversation rows, not messages. It counts this account's boxes, other than
			// the empty id and the account's own id, whose isRead is anything but "1". Rows with a
			// null isRead do not match <> in SQL, so they are not counted.
			count = DB.getInstance().init().selector(MsgBoxTable.class).where("MsgBoxID", "<>", "")
					.and("myid", "=", myID).and("MsgBoxID", "<>", myID).and("isRead", "<>", "1").
							orderBy("updatetime", true).count();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	public static boolean isBlackUser(String uid){
		// A failed query counts as not blocked.
		BlackUserTable blackUser = null;
		try {
			blackUser = DB.getInstance().init().selector(BlackUserTable.class)
					.where("uid", "=", uid).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (blackUser!=null){
			return true;
		}else {
			return false;
		}
	}

	public static void addBlackUser(String uid, String username, String avatar){
		// A null uid or an existing entry makes this a no-op. If the lookup itself fails,
		// blackUser stays null and the insert still runs.
		if (uid == null)
			return;
		BlackUserTable blackUser = null;
		try {
			blackUser = DB.getInstance().init().selector(BlackUserTable.class)
					.where("uid", "=", uid).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (blackUser!=null)
			return;

		blackUser = new BlackUserTable();
		blackUser.setUid(uid);
		blackUser.setAvatar(avatar);
		blackUser.setUsername(username);
		// The add time is stored as text: the current timestamp in seconds.
		blackUser.setAddtime(String.valueOf(DateUtils.currentTimestampSeconds()));

		try {
			DB.getInstance().init().save(blackUser);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static List<BlackUserTable> getBlackUsers(){
		List<BlackUserTable> blackUserList = null;
		try {
			blackUserList = DB.getInstance().init().selector(BlackUserTable.class).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return blackUserList;
	}

	public static List<MsgBoxTable> getMessageBoxPage(String myID, int page_number, int pageSize){
		// Pages are 1-based: page 3 with size 20 starts at offset (3-1)*20 = 40, and page 0 gives
		// a negative offset. Boxes come most recently updated first.
		int start = (page_number - 1) * pageSize;
		List<MsgBoxTable> msgBoxTablesPart = null;
		try {
			msgBoxTablesPart = DB.getInstance().init().selector(MsgBoxTable.class).where("MsgBoxID", "<>", "")
					.and("myid", "=", myID).and("MsgBoxID", "<>", myID).
							orderBy("updatetime", true).limit(pageSize).offset(start).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}

		return msgBoxTablesPart;
	}

	public static List<MsgTable> getMessagePage(String msgBoxID, int page_number, int pageSize){
		int start = (page_number - 1) * pageSize;
		List<MsgTable> msgTablesPart = null;
		try {
			// Messages of one box come highest id first, so page 1 holds the most recent pageSize
			// messages.
			msgTablesPart = DB.getInstance().init().selector(MsgTable.class).where("MsgBoxID", "=", msgBoxID)
					.orderBy("id", true).limit(pageSize).offset(start).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return msgTablesPart;
	}

	public static void updateMediaPath(String msgId, String mediaFilePath){
		try {
			// Rewrites the media path of every message with this msgId. A database error is
			// ignored without being logged.
			DB.getInstance().init().update(MsgTable.class, WhereBuilder.b("msgId",
					"=", msgId) , new KeyValue("mediaFilePath", mediaFilePath));
		} catch (DbException e) {

		}
	}
}
