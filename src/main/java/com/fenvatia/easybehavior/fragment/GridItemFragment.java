/*
 * Shows a list of GiftItem photos in a grid of columnCount columns through PhotoAdapter, with an
 * empty-state view when the list has no items. The two-argument constructor stores the items and
 * listener and also puts a copy of the list into the arguments. onCreate then reads that copy
 * back, so from that point it is the list the adapter gets. The no-argument constructor leaves
 * items as the shared ItemContent.items list.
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

public class GridItemFragment extends Fragment {

    private int columnCount = 4;
    private int layoutId = R.layout.fragment_item_ziliao;
    private PhotoAdapter.PhotoItemClickListener listener;
    /**
     * Default for the no-argument constructor; this is ItemContent's shared list, not a copy.
     */
    List<GiftItem> items = ItemContent.items;


    public GridItemFragment() {

    }

    public GridItemFragment(List<GiftItem> items, PhotoAdapter.PhotoItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        // The list also goes in the arguments, so a fragment the system recreates shows it again;
        // the listener cannot go there and is then null.
        Bundle args = new Bundle();
        // Wrapped in an ArrayList so the Bundle always holds a Serializable list type, whatever
        // List was passed in.
        args.putSerializable("items", new ArrayList<>(items));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only runs when arguments exist, which here means the two-argument constructor was
            // used.
            items = (List<GiftItem>) getArguments().getSerializable("items");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list1, container, false);
        LinearLayout emptyView=view.findViewById(R.id.empty_view);
        RecyclerView recyclerView=view.findViewById(cn.jiguang.imui.R.id.list);

        // An empty list hides the grid and shows empty_view; the adapter is still attached below.
        if(items.size()<1)
        {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Set the adapter
        Context context = view.getContext();

        // columnCount is 4, so the grid branch is taken; a value of 1 or less would give a single
        // vertical list.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }

        PhotoAdapter adapter = new PhotoAdapter(items, getContext(), listener);
        recyclerView.setAdapter(adapter);

        return view;
    }

}
