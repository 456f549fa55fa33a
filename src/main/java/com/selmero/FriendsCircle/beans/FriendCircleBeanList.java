/*
 * Holds one server reply for a list of friend circle posts: a success flag, an error message and
 * the list of FriendCircleBean items, all printed by toString.
 */
package com.selmero.FriendsCircle.beans;

import java.util.List;

public class FriendCircleBeanList {
	public java.lang.String isSucceed;// 请求是否成功 1成功
	public java.lang.String msg;// 发生异常的错误信息
	/**
	 * Null until setListdata runs; the getter returns this same list object, so callers share it.
	 */
	private List<FriendCircleBean> listdata;
	public String getIsSucceed() {
		return isSucceed;
	}

	public List<FriendCircleBean> getListdata() {
		return listdata;
	}


	public String getMsg() {
		return msg;
	}

	public void setIsSucceed(String isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setListdata(List<FriendCircleBean> listdata) {
		this.listdata = listdata;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "FriendCircleBeanList{" +
				"isSucceed='" + isSucceed + '\'' +
				", msg='" + msg + '\'' +
				", listdata=" + listdata +
				'}';
	}
}
