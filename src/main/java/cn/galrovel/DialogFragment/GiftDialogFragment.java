/*
 * Shows a grid of gifts in a dialog, tracks the selected gifts and the send count, and reports
 * both through GiftSelectListener. newInstance stores the listener, gift list and image context on
 * the dialog and resets the shared static settings. bindViews, reached from the base onCreateView,
 * wires the amount view, the header views, the adapter and two buttons. The adapter preselects
 * from selectedGiftId, and row clicks keep selectedMap and selectedGifts in step. Both buttons
 * pass the same list and the static count as text, then dismiss the dialog.
 */
package cn.galrovel.DialogFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ViewIds;
import resources.ResourceLayouts;
import cn.galrovel.views.AmountView;

import com.dratelor.publicutils.entity.GiftBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.Glide;

/**
 * The selection settings are static and shared by every instance; newInstance resets them, and the
 * values of the last dialog created win. The context and header views belong to each dialog.
 */
public class GiftDialogFragment extends BaseDialogFragment {

    private GiftSelectListener listener;
    private List<GiftBean> selectedGifts = new ArrayList<>();
    private List<GiftBean> gifts;
    /**
     * Maps a position in gifts to whether that gift is selected; each new GiftAdapter replaces it
     * with a fresh map.
     */
    private HashMap<Integer, Boolean> selectedMap;
    /**
     * The value "0" preselects the first gift, and any other value preselects gifts with an equal
     * id; it must be non-null whenever gifts is non-empty, since initSelection calls equals on it.
     */
    public static String selectedGiftId;
    private static boolean singleSelect;
    public static String initialAmount;
    private Context imageContext;
    /**
     * The count handed to the listener; the amount listener keeps it at 1 or more.
     */
    public static int amount = 1;
    public TextView titleView;
    public TextView diamondView;


    public static GiftDialogFragment newInstance(String title, List<GiftBean> gifts, String selectedId,
                                                 Context context, GiftSelectListener listener) {

        GiftDialogFragment dialogFragment = new GiftDialogFragment();
        dialogFragment.listener = listener;
        dialogFragment.gifts = gifts;
        selectedGiftId = selectedId;
        // The cancelable argument is false, so the base onCreate calls setCancelable(false) and
        // neither back nor an outside touch closes the dialog.
        dialogFragment.setArguments(createArguments("title", null, title, null, false));
        singleSelect = true;
        initialAmount = "1";
        dialogFragment.imageContext = context;
        amount = 1;
        return dialogFragment;
    }

    /**
     * Writes into the views set by bindViews, so it must not be called before this dialog has
     * bound its views.
     */
    public void bindGift(GiftBean gift) {
        titleView.setText(gift.getTitle());
        diamondView.setText(String.valueOf(gift.getPrice()));
    }

    @Override
    protected int getLayoutId() {
        return ResourceLayouts.dialog_sendgift;
    }

    @Override
    protected void bindViews(View rootView) {
        GridView contentView = (GridView) rootView.findViewById(ViewIds.dialog_two_btn_content);
        Button sureBtnView = (Button) rootView.findViewById(ViewIds.dialog_two_btn_sure);
        Button sendBtnView = (Button) rootView.findViewById(ViewIds.dialog_two_btn_send);
        //默认最少是1个，最多是200个
        AmountView amoutView = (AmountView) rootView.findViewById(ViewIds.amount_view);
        amoutView.setGoods_storage(200);
        amoutView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Non-positive counts are stored as 1, so 0 becomes 1 while 5 stays 5.
                if (amount > 0) {
                    GiftDialogFragment.amount = amount;
                } else {
                    GiftDialogFragment.amount = 1;
                }
            }
        });
        titleView = (TextView) rootView.findViewById(ViewIds.gift_title);
        diamondView = (TextView) rootView.findViewById(ViewIds.gift_zuanshi);
        GiftAdapter adapter = new GiftAdapter();

        contentView.setAdapter(adapter);

        // Requires a non-empty list; the header first shows the gift at position 0 even when
        // selectedGiftId picks another, until getView binds the selected row and overwrites it.
        GiftBean gift = gifts.get(0);

        if (gift != null) {
            bindGift(gift);
        }

        sureBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The count goes out as text, so an amount of 3 arrives as "3"; the list is
                    // the dialog's own selectedGifts field.
                    listener.onConfirm(view, selectedGifts, String.valueOf(amount));
                }
                dismiss();
            }
        });

        sendBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSend(view, selectedGifts, String.valueOf(amount));
                }
                dismiss();
            }
        });


    }

    public class GiftAdapter extends BaseAdapter {

        public GiftAdapter() {
            // Replaces the outer selectedMap; preselection only runs when there is at least one
            // gift.
            selectedMap = new HashMap<>();
            if (gifts != null && gifts.size() > 0) {
                initSelection();
            }
        }

        /**
         * 传参数进来，选中哪个礼物
         */
        private void initSelection() {
            // With ids a, b, c and selectedGiftId "b" this yields {0:false, 1:true, 2:false} and
            // selectedGifts [b]; if no id matches nothing is selected, and every gift whose id
            // matches is added.
            for (int i = 0; i < gifts.size(); i++) {
                if (!selectedGiftId.equals("0")) {
                    if (gifts.get(i).getId().equals(selectedGiftId)) {
                        getSelectedMap().put(i, true);
                        selectedGifts.add(gifts.get(i));
                    } else {
                        getSelectedMap().put(i, false);
                    }
                } else {
                    if (i == 0) {
                        getSelectedMap().put(i, true);
                        selectedGifts.add(gifts.get(i));
                    } else {
                        getSelectedMap().put(i, false);
                    }
                }
            }
        }

        public HashMap<Integer, Boolean> getSelectedMap() {
            return selectedMap;
        }

        public void setSelectedMap(HashMap<Integer, Boolean> map) {
            selectedMap = map;
        }


        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final GiftBean entity = gifts.get(position);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ViewHolder holder;

            if (convertView == null) {

                convertView = inflater.inflate(ResourceLayouts.dialog_sendgift_item, null);
                holder = new ViewHolder();
                holder.ivGift = (ImageView) convertView.findViewById(ViewIds.image);
                holder.rlItem = (RelativeLayout) convertView.findViewById(ViewIds.test_rl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Loads with the context given to newInstance on every bind, including for recycled
            // rows.
            Glide.with(imageContext)
                    .load(entity.getImg())
                    .into(holder.ivGift);

            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In single-select mode every other position is unmarked and selectedGifts is
                    // emptied, while the clicked position keeps its flag so the toggle below flips
                    // it. With row 1 selected, a click on row 2 leaves only gift 2 selected; a
                    // second click on row 2 leaves nothing selected.
                    if (singleSelect == true) {
                        //单选,首先将所有的选择去掉
                        for (int i = 0; i < gifts.size(); i++) {
                            selectedGifts.removeAll(selectedGifts);
                            if (i != position) {
                                selectedMap.put(i, false);
                            }
                        }
                        setSelectedMap(selectedMap);
                        notifyDataSetChanged();
                    }
                    // Unboxing needs an entry for this position, which initSelection writes for
                    // every position.
                    if (selectedMap.get(position)) {
                        selectedMap.put(position, false);
                        setSelectedMap(selectedMap);
                        selectedGifts.remove(gifts.get(position));
                    } else {
                        selectedMap.put(position, true);
                        setSelectedMap(selectedMap);
                        selectedGifts.add(gifts.get(position));
                    }
                    notifyDataSetChanged();


                }
            });

            // Marks the image as selected or not, following the map.
            holder.ivGift.setSelected(getSelectedMap().get(position));
            // Each bind of a selected row refreshes the header with that gift.
            if (getSelectedMap().get(position)) {
                bindGift(entity);
            }

            return convertView;
        }

        class ViewHolder {
            CheckBox cb;
            ImageView ivGift;
            RelativeLayout rlItem;

        }
    }

}
