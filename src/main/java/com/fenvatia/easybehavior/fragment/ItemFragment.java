/*
 * Shows a list of GiftItem rows through ContentAdapter, with an empty-state view when the list has
 * no items. The two-argument constructor stores the items and listener and puts a copy of the list
 * into the arguments, which onCreate reads back before the view is built. Without arguments, items
 * stays the shared ItemContent.items list. How the adapter is built depends on whether a listener
 * was supplied.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haboo.gihbbu.R;

import java.util.ArrayList;
import java.util.List;

import content.ItemContent;
import content.ItemContent.GiftItem;

public class ItemFragment extends Fragment {

    private int columnCount = 1;
    private ContentAdapter.ContentItemClickListener listener;
    private int layoutId = R.layout.fragment_item_ziliao;
    /**
     * Default for the no-argument constructor; this is ItemContent's shared list, not a copy.
     */
    List<GiftItem> items = ItemContent.items;

    public ItemFragment() {

    }

    public ItemFragment(List<GiftItem> items, ContentAdapter.ContentItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        // The list also goes in the arguments, so a fragment the system recreates shows it again;
        // the listener cannot go there and is then null.
        Bundle args = new Bundle();
        // Wrapped in an ArrayList so the Bundle always holds a Serializable list type.
        args.putSerializable("items", new ArrayList<>(items));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            items = (List<GiftItem>) getArguments().getSerializable("items");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list1, container, false);
        LinearLayout emptyView=view.findViewById(R.id.empty_view);
        RecyclerView recyclerView=view.findViewById(cn.jiguang.imui.R.id.list);
        // An empty list hides the list and shows empty_view; the adapter is still attached below.
        if(items.size()<1)
        {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Set the adapter
        Context context = view.getContext();

        // columnCount is 1, so this takes the vertical LinearLayoutManager branch.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }
        ContentAdapter adapter;
        // Only this branch passes a context, which ContentAdapter also needs before it draws tags
        // for type 3 rows; without a listener, tags are not drawn and rows are not clickable.
        if (listener != null) {
            adapter = new ContentAdapter(items, getActivity(), listener);
        } else {
            adapter = new ContentAdapter(items);
        }
        recyclerView.setAdapter(adapter);

        return view;
    }

}
