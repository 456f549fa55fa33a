/*
 * Shows a paged list of nearby users and keeps it in step with pull-to-refresh and load-more
 * gestures. initViews builds the list, registers with EventBus and fetches page 1. Each gesture
 * sets page and calls loadUsers, whose callback replaces or appends rows and ends the spinner
 * through setRefreshState. Tapping a user opens that profile and remembers the uid, so onResume
 * can redraw the list if MessageStore now reports that user as blocked. The location prompt opens
 * the system app-details screen, and returning from it posts a LocationEvent that onEvent
 * receives.
 */
package com.fenvatia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import base.BaseFragment;

import cn.jiguang.imui.R;

import com.alibaba.fastjson.JSON;
import com.fenvatia.adapter.NearbyUserAdapter;
import com.fenvatia.easybehavior.NewUserActivity;
import com.zennetra.liibrary.adapter.BaseListAdapter;
import com.zennetra.liibrary.adapter.BaseViewHolder;
import com.zennetra.liibrary.wiget.RefreshRecyclerView;
import com.dratelor.publicutils.entity.GetUserListbean;
import com.dratelor.publicutils.entity.UserList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import app.data.ApiConfig;
import app.data.MessageStore;

import app.common.Logger;

import location.LocationUtil;

import event.LocationEvent;

import app.net.HttpClient;

import app.response.ResponseCallback;

public class NearFragment extends BaseFragment {
	@BindView(com.haboo.gihbbu.R.id.recycleView)
	RefreshRecyclerView recycleView;
	@BindView(com.haboo.gihbbu.R.id.no_dingwei)
	TextView no_dingwei;
	NearbyUserAdapter adapter;
	StaggeredGridLayoutManager layoutManager;
	/**
	 * 1-based page number sent as pageNum: refresh sets it to 1, load-more adds one, and a failed
	 * request takes it back by one.
	 */
	int page;
	/**
	 * Uid of the last tapped user, checked in onResume; it stays null until a row is tapped.
	 */
	String selectedUid = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initViews, so the bus stops delivering LocationEvent to
		// this fragment once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	public void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getActivity().getPackageName()));//跳到该包名的页面
		// Request code 1; onActivityResult does not check the code, so any result returned to this
		// fragment posts a LocationEvent.
		startActivityForResult(intent, 1);
	}

	@Subscribe
	public void onEvent(LocationEvent event) {
		// Reached because initViews registered this fragment; it only logs the current location.
		Logger.debug("TAG", "" + LocationUtil.getLocation());
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("TAG", "");
		// Posted on the default bus, so every registered subscriber receives it, including onEvent
		// here.
		EventBus.getDefault().post(new LocationEvent());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume shows the list and hides the location prompt, whatever the location state
		// is.
		recycleView.setVisibility(View.VISIBLE);
		no_dingwei.setVisibility(View.GONE);
		if (selectedUid != null) {
			// Only the rows are redrawn; no request is made, so the server list is not fetched
			// again.
			if (MessageStore.isBlackUser(selectedUid)) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void initViews() {
		// Registered first, so results coming back from settings can reach onEvent; onDestroy
		// undoes this.
		EventBus.getDefault().register(this);
		Logger.debug("TAG", "" + LocationUtil.getLocation());
		no_dingwei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAppSettings();
			}
		});
		recycleView.setColorSchemeResources(R.color.colorAccent);
		recycleView.setProgressBackgroundColorSchemeColor(Color.WHITE);
		layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		recycleView.setLayoutManager(layoutManager);
		// The adapter is attached before the first loadUsers call because the response callback
		// writes into it.
		adapter = new NearbyUserAdapter(getActivity(), com.haboo.gihbbu.R.layout.item_fujin);
		recycleView.setAdapter(adapter);
		page = 1;
		loadUsers();
		recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				loadUsers();
			}
		});
		// This listener's own onRefresh does the same as the swipe listener above, so either path
		// resets to page 1.
		recycleView.setOnLoadingMoreListener(new RefreshRecyclerView.OnLoadingMoreListener() {
			@Override
			public void onLoadMore() {
				page++;
				loadUsers();
			}

			@Override
			public void onRefresh() {
				page = 1;
				loadUsers();
			}
		});
		adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position, BaseViewHolder holder) {
				UserList userList = adapter.getItem(position);
				if (userList != null) {
					// Kept for onResume, which checks it against the block list once the profile
					// screen returns.
					selectedUid = userList.getUser().getUid();
					Intent startIntent = new Intent(getActivity(), NewUserActivity.class);
					startIntent.putExtra("uid", userList.getUser().getUid());
					startIntent.putExtra("nickName", userList.getUser().getNickname());
					startIntent.putExtra("userhead", userList.getUser().getHead());
					// Besides id, nickname and head, a fixed "fujin" string is passed under a key
					// of the same name.
					startIntent.putExtra("fujin", "fujin");
					startActivity(startIntent);
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return com.haboo.gihbbu.R.layout.fujin;
	}

	private void loadUsers() {
		Map<String, String> params = new HashMap<>();
		params.put("pageNum", String.valueOf(page));
		HttpClient.postWithCallback(ApiConfig.nearbyUsersUrl, params, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String response) {
				// An empty response makes no setRefreshState call, because that call sits inside
				// this check.
				if (!TextUtils.isEmpty(response)) {
					final GetUserListbean bean = JSON.parseObject(response, GetUserListbean.class);
					if (bean != null) {
						String isSucceed = bean.getIsSucceed();
						if (!TextUtils.isEmpty(isSucceed)) {
							if ("1".equals(isSucceed)) {
								// Rows change one second after the response, on the looper of the
								// thread running this callback. page is read at that moment: page
								// 1 replaces every row, and any later page appends.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										if (adapter != null) {
											if (page == 1) {
												adapter.replaceAll(bean.getListuser());
											} else
												adapter.addAll(bean.getListuser());
										}
									}
								}, 1 * 1000);
							}
						}
					}
					// Called for any non-empty response, including one whose bean is null or whose
					// isSucceed is not "1"; it runs before the delayed row update.
					setRefreshState(1);
				}
			}

			@Override
			public void onFailure(String response) {
				// stop the spinner as failed; a pull, or for a next page the next scroll to the end, asks again
				if (page > 1) page--;
				// For example, a failed request for page 3 sets page back to 2, so the next
				// load-more asks for 3 again; page 1 stays at 1.
				setRefreshState(3);
			}
		});
	}

	private void setRefreshState(int state) {
		// Nothing happens when the list view is null. Both finish calls get the same state because
		// one callback serves a refresh and a load-more alike.
		if (recycleView != null) {
			recycleView.finishRefresh(state);
			recycleView.finishLoadMore(state);
		}
	}
}
