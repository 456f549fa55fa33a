/*
 * initViews builds a vertical list backed by NearbyUserAdapter, with an item click that opens
 * NewUserActivity. onClick sends the search button to search, which posts the trimmed nickname. In
 * the callback, a result either fills the list and hides the no-result text, or clears the list
 * and shows that text.
 */
package com.fenvatia.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.adapter.NearbyUserAdapter;
import com.fenvatia.base.BaseActivity;
import com.fenvatia.easybehavior.NewUserActivity;
import com.zennetra.liibrary.adapter.BaseListAdapter;
import com.zennetra.liibrary.adapter.BaseViewHolder;
import com.dratelor.publicutils.entity.GetUserListbean;
import com.dratelor.publicutils.entity.UserList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.ApiConfig;
import app.net.HttpClient;
import app.response.ResponseCallback;
import util.ListUtils;

/**
 * Search: the typed nickname goes to the server's user list (searchUserListUrl, params nickname and
 * pageNum 1); the users found are listed, and a tap opens the user's profile.
 */
public class SouSuoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.sousuo_text)
    EditText sousuo_text;
    @BindView(R.id.sousuo_button)
    TextView sousuo_button;
    @BindView(R.id.sousuo_list)
    RecyclerView sousuo_list;
    @BindView(R.id.no_result)
    TextView no_result;

    /**
     * Created once in initViews and reused; each answer changes this adapter's contents rather
     * than building a new one.
     */
    NearbyUserAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sousuo;
    }

    @Override
    protected void initViews() {
        title_text.setText(getString(R.string.sousuo));
        back_img.setOnClickListener(this);
        sousuo_button.setOnClickListener(this);
        sousuo_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NearbyUserAdapter(this, R.layout.item_fujin);
        sousuo_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseViewHolder holder) {
                // A row with no item, or an item with no user object, is ignored, so tapping it
                // does nothing.
                UserList userList = adapter.getItem(position);
                if (userList != null && userList.getUser() != null) {
                    Intent startIntent = new Intent(SouSuoActivity.this, NewUserActivity.class);
                    // Passes the same "uid" and "nickName" keys that JubaoActivity reads.
                    startIntent.putExtra("uid", userList.getUser().getUid());
                    startIntent.putExtra("nickName", userList.getUser().getNickname());
                    startIntent.putExtra("userhead", userList.getUser().getHead());
                    startActivity(startIntent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_img) {
            finish();
        } else if (v.getId() == R.id.sousuo_button) {
            // Trimming makes input of only spaces count as empty, so search stops it.
            search(sousuo_text.getText().toString().trim());
        }
    }

    private void search(String nickname) {
        // Empty input shows a prompt and sends no request.
        if (TextUtils.isEmpty(nickname)) {
            showToast(getString(R.string.qingshuruguanjianzi));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        // Only page 1 is ever requested from this screen.
        params.put("pageNum", "1");
        HttpClient.postWithCallback(ApiConfig.searchUserListUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // users stays null for an empty body, a null parse or an isSucceed other than "1".
                // Every kind of unsuccessful answer therefore falls into the no-result branch
                // below.
                List<UserList> users = null;
                if (!TextUtils.isEmpty(response)) {
                    GetUserListbean bean = JSON.parseObject(response, GetUserListbean.class);
                    if (bean != null && "1".equals(bean.getIsSucceed())) {
                        users = bean.getListuser();
                    }
                }
                // Both branches set the no-result text's visibility, so it always matches the most
                // recent answer.
                if (ListUtils.isEmpty(users)) {
                    adapter.clear();
                    no_result.setVisibility(View.VISIBLE);
                } else {
                    adapter.replaceAll(users);
                    no_result.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure only shows a toast; the list and the no-result text keep what
                // the last answer left.
                showToast(getString(R.string.server_fail));
            }
        });
    }
}
