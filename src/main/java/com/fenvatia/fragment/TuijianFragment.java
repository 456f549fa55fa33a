/*
 * Shows recommended users as a stack of swipeable cards. initViews attaches the adapter, hides the
 * like and dislike buttons, shows a loading dialog and requests page 1 for the session user's city
 * and country code. A non-empty result shows the buttons and replaces or appends cards, and the
 * dialog closes after a delay. A right swipe or the like button sends a greeting to that card's
 * user; a left swipe or the dislike button sends nothing. Each departing card is removed from the
 * front of the adapter, and when nine cards remain the next page is requested.
 */
package com.fenvatia.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import base.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.adapter.UserListAdapter;
import com.fenvatia.easybehavior.NewUserActivity;
import com.lorentzos.flingswipe.FlingCardListener;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.dratelor.publicutils.entity.GetUserListbean;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserList;

import app.chat.ChatUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.ApiConfig;
import app.data.MessageStore;

import com.zennetra.liibrary.dialog.GiftDialogHelper;
import util.ListUtils;

import app.net.HttpClient;

import app.response.ResponseCallback;

import app.core.UserSession;

public class TuijianFragment extends BaseFragment implements SwipeFlingAdapterView.onFlingListener {

	private final String placeholder = "";
	@BindView(R.id.fragment_fate_like)
	ImageView mIvLike;
	@BindView(R.id.fragment_fate_dislike)
	ImageView mIvDislike;
	@BindView(R.id.fragment_fate_SwipeView)
	SwipeFlingAdapterView mSwipeFlingAdapterView;
	int lastPosition = 0;
	/**
	 * Uid of the last card tapped, checked in onResume against the block list.
	 */
	String selectedUid = null;
	private UserListAdapter cardAdapter;
	/**
	 * 1-based page sent as pageNum; only onAdapterAboutToEmpty raises it, and nothing lowers it.
	 */
	private int page = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.yuanfen;
	}

	@Override
	protected void initViews() {
		cardAdapter = new UserListAdapter(getActivity(), R.layout.item_swipefling_cardview);

		mSwipeFlingAdapterView.setAdapter(cardAdapter);
		// The buttons stay hidden until a request returns at least one user.
		setLikeButtonsVisible(false);
		// loadingDialog is the inherited field that delayDismissDialog later closes.
		loadingDialog = GiftDialogHelper.showLoading(getActivity());
		loadRecommend();
		mSwipeFlingAdapterView.setFlingListener(this);
		mSwipeFlingAdapterView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
			@Override
			public void onItemClicked(int position, Object dataObject) {
				UserList userList = (UserList) dataObject;
				if (userList != null) {
					lastPosition = position;
					// Kept so onResume can fling the top card left if this user ends up on the
					// block list.
					selectedUid = userList.getUser().getUid();
					Intent startIntent = new Intent(getActivity(), NewUserActivity.class);
					startIntent.putExtra("uid", userList.getUser().getUid());
					startIntent.putExtra("nickName", userList.getUser().getNickname());
					startActivity(startIntent);
				}
			}
		});
	}

	/**
	 * Both callbacks are empty, so whether the greeting was sent has no effect here.
	 */
	private void likeUser(User user) {
		ChatUtils.sendGreeting(user, getActivity(), new ChatUtils.ResultCallback() {
			@Override
			public void onFailure() {
			}

			@Override
			public void onSuccess() {
			}
		});
	}

	private void setLikeButtonsVisible(boolean visible) {
		mIvDislike.setVisibility(visible ? View.VISIBLE : View.GONE);
		mIvLike.setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	/**
	 * Waits seconds × 1000 ms on the calling thread's looper (3 gives 3000 ms), then dismisses the
	 * dialog only if it is still showing.
	 */
	private void delayDismissDialog(int seconds) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}, seconds * 1000);
	}

	private void loadRecommend() {
		User user = UserSession.getUser();
		Map<String, String> params = new HashMap<>();
		// The session user's city and country code go with every page, so all pages share one
		// filter.
		params.put("city", user.getCity());
		params.put("countrycode", user.getCountrycode());
		params.put("pageNum", String.valueOf(page));
		HttpClient.postWithCallback(ApiConfig.searchUserListUrl, params, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String response) {
				if (!TextUtils.isEmpty(response)) {
					GetUserListbean bean = JSON.parseObject(response, GetUserListbean.class);
					if (bean != null) {
						String isSucceed = bean.getIsSucceed();
						if (!TextUtils.isEmpty(isSucceed)) {
							if ("1".equals(isSucceed)) {
								List<UserList> users = bean.getListuser();
								// A null or empty list changes neither the buttons nor the cards.
								if (!ListUtils.isEmpty(users)) {
									setLikeButtonsVisible(true);
									if (cardAdapter != null) {
										// page is read when the response arrives: page 1 replaces
										// the stack, and later pages append behind it.
										if (page == 1) {
											cardAdapter.replaceAll(users);
										} else {
											cardAdapter.addAll(users);
										}
									}
								}
							}
						}
					}
					// Any non-empty response closes the dialog after one second; an empty response
					// leaves it open.
					delayDismissDialog(1);
				}
			}

			@Override
			public void onFailure(String response) {
				// The buttons are hidden only when no cards are left; a failed later page keeps
				// them for the cards already shown.
				if (cardAdapter != null && cardAdapter.isEmpty()) {
					setLikeButtonsVisible(false);
				}
				// Failures close the dialog after three seconds instead of one.
				delayDismissDialog(3);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (selectedUid != null) {
			// Same steps as the dislike button: the top card's dislike overlay goes fully opaque
			// and the card is flung left.
			if (MessageStore.isBlackUser(selectedUid)) {
				if (mSwipeFlingAdapterView != null) {
					View view = mSwipeFlingAdapterView.getSelectedView();
					if (view != null) {
						ImageView ivDislike = view.findViewById(R.id.item_swipefling_dislike);
						ivDislike.setAlpha(1.0f);
					}
					FlingCardListener listener = mSwipeFlingAdapterView.getTopCardListener();
					if (listener != null) {
						listener.selectLeft();
					}
				}
			}
		}
	}

	@Override
	public void onLeftCardExit(Object dataObject) {
	}

	@Override
	public void onScroll(float scrollProgressPercent) {
		// Positive progress fades in the like overlay and negative progress the dislike one; for
		// example, -0.4 sets dislike to 0.4 and like to 0.
		if (mSwipeFlingAdapterView != null) {
			View view = mSwipeFlingAdapterView.getSelectedView();
			if (view != null) {
				ImageView ivLike = view.findViewById(R.id.item_swipefling_like);
				ImageView ivDislike = view.findViewById(R.id.item_swipefling_dislike);
				ivLike.setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
				ivDislike.setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
			}
		}
	}

	@Override
	public void onRightCardExit(Object dataObject) {
		// A right exit, whether from a swipe or from the like button's selectRight, greets the
		// card's user when both the item and its user are non-null.
		UserList userList = (UserList) dataObject;
		if (userList != null) {
			User user = userList.getUser();
			if (user != null) {
				likeUser(user);
			}
		}
	}

	@Override
	public void removeFirstObjectInAdapter() {
		if (cardAdapter != null) {
			// Index 0 is the top card, so dropping it lets the next card become the top one.
			cardAdapter.removeItem(0);
		}
	}

	@Override
	public void onAdapterAboutToEmpty(int itemsInAdapter) {
		// Only the exact count 9 fetches more. With 20 cards, the fetch fires once the eleventh
		// has been removed. If the count never equals 9, as with a first page of five, no further
		// page is requested.
		if (itemsInAdapter == 9) {
			page++;
			loadRecommend();
		}
	}

	/**
	 * Both buttons reach this method through the binder's listeners, which pass in the clicked
	 * view.
	 */
	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fragment_fate_dislike:
				if (mSwipeFlingAdapterView != null) {
					View view = mSwipeFlingAdapterView.getSelectedView();
					if (view != null) {
						ImageView ivDislike = view.findViewById(R.id.item_swipefling_dislike);
						ivDislike.setAlpha(1.0f);
					}
					FlingCardListener listener = mSwipeFlingAdapterView.getTopCardListener();
					if (listener != null) {
						listener.selectLeft();
					}
				}
				break;
			case R.id.fragment_fate_like:
				// The greeting goes to the selected card's user before the fling starts.
				UserList userList = (UserList) mSwipeFlingAdapterView.getSelectedItem();
				if (userList != null) {
					User user = userList.getUser();
					if (user != null) {
						likeUser(user);
					}
				}
				if (mSwipeFlingAdapterView != null) {
					View view = mSwipeFlingAdapterView.getSelectedView();
					if (view != null) {
						ImageView ivLike = view.findViewById(R.id.item_swipefling_like);
						ivLike.setAlpha(1.0f);
					}
					FlingCardListener listener = mSwipeFlingAdapterView.getTopCardListener();
					if (listener != null) {
						// selectRight flings the top card to the right, the same exit a right
						// swipe makes.
						listener.selectRight();
					}
				}
				break;
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
