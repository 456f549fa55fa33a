/*
 * Shows the paged list of followed users, with pull-to-refresh and load-more. initViews sets up
 * the list and fetches page 1. Each gesture adjusts page and calls loadUsers, which posts the page
 * to the follow-list endpoint and updates the rows at once in the callback. An empty first page
 * shows the no_msg panel instead of replacing rows. Tapping a user opens that profile, passing its
 * uid and nickname.
 */
package com.fenvatia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import base.BaseFragment;

import cn.jiguang.imui.R;

import com.alibaba.fastjson.JSON;
import com.fenvatia.adapter.FollowUserAdapter;
import com.fenvatia.easybehavior.NewUserActivity;
import com.zennetra.liibrary.adapter.BaseListAdapter;
import com.zennetra.liibrary.adapter.BaseViewHolder;
import com.zennetra.liibrary.wiget.RefreshRecyclerView;
import com.dratelor.publicutils.entity.GuanZhuListBean;
import com.dratelor.publicutils.entity.User;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import app.data.ApiConfig;

import app.common.Logger;

import location.LocationUtil;

import event.LocationEvent;

import app.net.HttpClient;

import app.response.ResponseCallback;

public class ShoucangFragment extends BaseFragment {
	@BindView(com.haboo.gihbbu.R.id.recycleView)
	RefreshRecyclerView recycleView;
	@BindView(com.haboo.gihbbu.R.id.no_dingwei)
	TextView no_dingwei;
	@BindView(com.haboo.gihbbu.R.id.no_msg)
	LinearLayout no_msg;
	FollowUserAdapter adapter;
	StaggeredGridLayoutManager layoutManager;
	/**
	 * 1-based page sent as pageNum: it is set to 1 on refresh, raised on load-more, and lowered
	 * again when a request fails.
	 */
	int page;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getActivity().getPackageName()));//跳到该包名的页面
		// Opens the system details screen for this app; the result only reaches onActivityResult
		// below, which logs it.
		startActivityForResult(intent, 1);
	}

	@Subscribe
	public void onEvent(LocationEvent event) {
		Logger.debug("TAG", "" + LocationUtil.getLocation());
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("TAG", "");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume hides the location prompt; the visibility of the list and of no_msg is left
		// to loadUsers.
		no_dingwei.setVisibility(View.GONE);
	}

	@Override
	protected void initViews() {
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
		adapter = new FollowUserAdapter(getActivity(), com.haboo.gihbbu.R.layout.item_fujin);
		recycleView.setAdapter(adapter);
		// page is set before the first load because loadUsers sends it and the callback uses it to
		// choose between replacing and appending.
		page = 1;
		loadUsers();
		recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				loadUsers();
			}
		});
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
				// Items here are User objects rather than UserList wrappers, so the uid and
				// nickname are read directly.
				User user = adapter.getItem(position);
				if (user != null) {
					Intent startIntent = new Intent(getActivity(), NewUserActivity.class);
					startIntent.putExtra("uid", user.getUid());
					startIntent.putExtra("nickName", user.getNickname());
					startActivity(startIntent);
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return com.haboo.gihbbu.R.layout.shoucang;
	}

	private void loadUsers() {
		Map<String, String> params = new HashMap<>();
		params.put("pageNum", String.valueOf(page));
		HttpClient.postWithCallback(ApiConfig.followListUrl, params, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String response) {
				if (!TextUtils.isEmpty(response)) {
					Logger.debug("TAG", "" + response);
					GuanZhuListBean bean = JSON.parseObject(response, GuanZhuListBean.class);
					if (bean != null) {
						String isSucceed = bean.getIsSucceed();
						if (!TextUtils.isEmpty(isSucceed)) {
							if ("1".equals(isSucceed)) {
								if (adapter != null) {
									// page is read when the response arrives: page 1 replaces
									// rows, and any later page appends them.
									if (page == 1) {
										// With no users on page 1, the adapter keeps whatever rows
										// it held and no_msg becomes visible; with at least one
										// user, the rows are replaced and the list is shown.
										if (bean.getListUser().size() > 0) {
											adapter.replaceAll(bean.getListUser());
											recycleView.setVisibility(View.VISIBLE);
										} else {
											no_msg.setVisibility(View.VISIBLE);
										}
									} else
										adapter.addAll(bean.getListUser());
								}
							}
						}
					}
					// Runs for every non-empty response, even when the bean is null or isSucceed
					// is not "1"; an empty response makes no call.
					setRefreshState(1);
				}
			}

			@Override
			public void onFailure(String response) {
				// stop the spinner as failed; a pull, or for a next page the next scroll to the end, asks again
				if (page > 1) page--;
				// For example, a failed load of page 2 puts page back to 1, so the next load-more
				// asks for page 2 again.
				setRefreshState(3);
			}
		});
	}

	private void setRefreshState(int state) {
		// Nothing happens when the list view is null; both finish calls receive the same state
		// because the request may have come from either gesture.
		if (recycleView != null) {
			recycleView.finishRefresh(state);
			recycleView.finishLoadMore(state);
		}
	}
}
