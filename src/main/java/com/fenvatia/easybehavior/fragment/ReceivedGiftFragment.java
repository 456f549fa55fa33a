/*
 * Loads the gifts a user has received, shows them in a three-column grid and plays a gift's SVGA
 * animation when its cell is tapped. onCreate reads uid from the arguments, shows the loading
 * dialog and posts the uid as otheruid to myGiftsListUrl. onSuccess parses the reply as a
 * ShouDaoGiftList, rebuilds items and attaches a new GiftAdapter, or shows the empty view when the
 * list is missing or empty. onSuccess writes to the views that onCreateView looks up, so those
 * lookups must have run by the time the reply arrives.
 */
package com.fenvatia.easybehavior.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.dratelor.publicutils.entity.ShouDaoGift;
import com.dratelor.publicutils.entity.ShouDaoGiftList;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.response.ResponseCallback;
import app.data.ApiConfig;
import content.ItemContent.GiftItem;
import loading.LoadingDialog;
import app.net.HttpClient;
import app.common.SvgaCacheLoader;

public class ReceivedGiftFragment extends Fragment {
    private int columnCount = 1;
    private int layoutId = R.layout.fragment_item_ziliao;
    /**
     * This fragment's own list, so the clear() and add() calls in onSuccess change no other
     * instance's gifts.
     */
    List<GiftItem> items = new ArrayList<>();
    String uid;
    RecyclerView giftRecycler;
    SVGAImageView giftSvga;
    LinearLayout emptyView;

    private GiftAdapter adapter;
    public ReceivedGiftFragment() {
    }

    /**
     * The uid also goes into the arguments, so onCreate can read it back from there.
     */
    public ReceivedGiftFragment(String uid) {
        this.uid=uid;
        Bundle args = new Bundle();
        args.putString("uid", uid);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getArguments().getString("uid");
        // The dialog stays up until onSuccess or onFailure dismisses it.
        LoadingDialog.getInstance().show(getActivity());
        //显示加载框
        Map<String, String> map=new HashMap<>();
        map.put("otheruid",uid);
        HttpClient.postWithCallback(ApiConfig.myGiftsListUrl, map, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // Dismissed first, so the dialog also closes when the reply holds no usable list.
                LoadingDialog.getInstance().dismiss();
                ShouDaoGiftList shouDaoGiftList = JSON.parseObject(response, ShouDaoGiftList.class);
                // A reply that fails to parse into an object leaves both views as the layout set
                // them.
                if (shouDaoGiftList != null) {
                    if (shouDaoGiftList.getList() != null && shouDaoGiftList.getList().size() > 0) {
                        giftRecycler.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // Cleared before refilling, so a repeated reply replaces the gifts instead
                        // of appending to them.
                        items.clear();
                        List<ShouDaoGift> shoudaogiftlist = shouDaoGiftList.getList();
                        for (int i = 0; i < shoudaogiftlist.size(); i++) {
                            // Null entries are skipped, so items can be shorter than the reply's
                            // list.
                            if (shoudaogiftlist.get(i) != null) {
                                // Each label joins the title and the count, for example "Rose X3";
                                // the third argument (code) carries the gift's svga url.
                                GiftItem item = new GiftItem(shoudaogiftlist.get(i).getGifttitle()+" X"+
                                        shoudaogiftlist.get(i).getGifCounts(), shoudaogiftlist.get(i).getGiftimg(), shoudaogiftlist.get(i).getGoodsvga());

                                items.add(item);

                            }
                        }
                        // A new adapter is built for each successful reply rather than notifying
                        // an existing one.
                        adapter=new GiftAdapter(items, getContext(), new GiftAdapter.GiftItemClickListener() {
                            @Override
                            public void onItemClick(int position, GiftItem item) {
                                // item.code holds the svga value set above, and it is loaded into
                                // this fragment's single giftSvga view.
                                SvgaCacheLoader.loadSvga(getContext(),item.code,giftSvga);
                            }
                        });
                        giftRecycler.setAdapter(adapter);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                        giftRecycler.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                // On failure only the dialog closes; the grid and empty view keep their layout
                // defaults.
                LoadingDialog.getInstance().dismiss();
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_list, container, false);

        // Set the adapter
        Context context = view.getContext();

        emptyView=view.findViewById(R.id.empty_view);
        giftRecycler=view.findViewById(R.id.shoudaoGrid);
        giftSvga=view.findViewById(R.id.svga_gift);
        // Three cells per row for the received gifts.
        GridLayoutManager manager = new GridLayoutManager(context,3);
        giftRecycler.setLayoutManager(manager);

        return view;
    }

}
