/*
 * Gift-picking dialog that shows a grid of GiftBean items, a quantity changed by two buttons and a
 * total price, then reports the chosen gifts and quantity to a GiftSelectListener. newInstance
 * stores the gifts in the arguments and sets static fields (singleChoice, count, selectedIndex,
 * selectedCount) that initViews and the grid adapter read later, so every GiftDialog shares the
 * values of the latest newInstance call. GiftGridAdapter keeps selectedMap and selectedGifts in
 * step on each tap and resets price from the tapped gift. Every total is the integer unit price
 * times the count text currently shown in countView.
 */
package com.zennetra.liibrary.dialog;

import android.os.Bundle;
import android.text.TextUtils;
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

import app.res.DrawableIds;
import app.res.MipmapIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import util.ListUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratelor.publicutils.entity.GiftBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftDialog extends BaseDialogFragment {
    private GiftSelectListener listener;
    /**
     * Static like the fields below it; true makes a tap clear every other choice before the tapped
     * one is toggled.
     */
    private static boolean singleChoice;//单选还是多选
    private List<GiftBean> gifts;//全部礼物
    /**
     * Passed to onGiftSelected on confirm; filled by initSelection and by each grid tap.
     */
    private List<GiftBean> selectedGifts = new ArrayList();//已选择的礼物
    /**
     * Maps grid position to checked state; getView unboxes each lookup, so every position needs an
     * entry, which initSelection supplies when gifts is non-empty.
     */
    private HashMap<Integer, Boolean> selectedMap;//选项状态
    /**
     * Count text read at the last quantity or gift tap; newInstance resets it to "1".
     */
    public static String selectedCount;//已选择数量
    /**
     * Starting quantity text for countView; null or empty keeps the layout's default text.
     */
    public static String count;//传入进来的cout
    public static String selectedIndex;//选中的item
    /**
     * Unit price of the last chosen gift, kept as text and parsed with Integer.parseInt whenever a
     * total is computed.
     */
    public String price;//单价
    public TextView priceView;//总价
    public TextView countView;//数量

    public static GiftDialog newInstance(
            String count,
            String customId,
            String title,
            boolean singleChoice,
            String positiveText,
            String negativeText,
            boolean isCancelable,
            List<GiftBean> gifts,
            GiftSelectListener listener) {
        GiftDialog fragment = new GiftDialog();
        fragment.listener = listener;
        fragment.gifts = gifts;
        Bundle bundle = BaseDialogFragment.createArguments(title, null, positiveText, negativeText, isCancelable);
        // Copied into an ArrayList, which is Serializable as putSerializable requires; initViews
        // reads the list back from here.
        bundle.putSerializable("dialog_gifts", new ArrayList<GiftBean>(gifts));
        fragment.setArguments(bundle);
        GiftDialog.singleChoice = singleChoice;
        GiftDialog.selectedCount = "1";
        GiftDialog.count = count;
        // Holds the index of the gift matching customId, as text; the grid and price use it as the
        // initial choice. No match (or no customId) leaves it null, so the first gift is chosen.
        int index = ListUtils.indexOf(gifts, customId);
        GiftDialog.selectedIndex = index < 0 ? null : String.valueOf(index);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.dialog_checkbox_gift_btn;
    }

    @Override
    protected void initViews(View rootView) {
        // Read back from the arguments, which the framework keeps when it recreates the dialog.
        gifts = (List<GiftBean>) getArguments().getSerializable("dialog_gifts");
        TextView tv_title = (TextView) rootView.findViewById(ViewIds.dialog_two_btn_title);
        View divider = rootView.findViewById(ViewIds.dialog_two_btn_divider);
        GridView gv_content = (GridView) rootView.findViewById(ViewIds.dialog_two_btn_content);
        Button okButton = (Button) rootView.findViewById(ViewIds.dialog_two_btn_sure);
        Button jiaBtn = (Button) rootView.findViewById(ViewIds.jia);
        Button jianBtn = (Button) rootView.findViewById(ViewIds.jian);
        priceView = (TextView) rootView.findViewById(ViewIds.tv_price);
        TextView leftPriceView = (TextView) rootView.findViewById(ViewIds.tv_price1);
        countView = (TextView) rootView.findViewById(ViewIds.counts);
        if (!TextUtils.isEmpty(count)) {
            countView.setText(count);
        }
        // Price and the shown count are parsed as integers. Example: price 5 and count "3" show 15.
        if (!TextUtils.isEmpty(selectedIndex) && Integer.parseInt(selectedIndex) < gifts.size()) {
            price = String.valueOf(gifts.get(Integer.parseInt(selectedIndex)).getPrice());
            priceView.setText(Integer.parseInt(price) * Integer.parseInt(countView.getText().toString()) + "");
        } else {
            // Without a usable selectedIndex the first gift's price is shown as is, which needs
            // gifts to be non-empty.
            price = String.valueOf(gifts.get(0).getPrice());
            priceView.setText(price);
        }
        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // The adapter's constructor replaces selectedMap and marks the starting gift, so it runs
        // after gifts has been read back above.
        gv_content.setAdapter(new GiftGridAdapter());
        //按钮
        String positiveText = getPositiveText();
        if (!TextUtils.isEmpty(positiveText)) {
            okButton.setText(positiveText);
            // A custom confirm label hides the total and its label; the default label leaves both
            // visible.
            leftPriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        } else {
            leftPriceView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
        }
        jiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown text is the only counter. Example: price 5 and count "2" become count
                // 3 and total 15.
                selectedCount = countView.getText().toString();
                int count = Integer.parseInt(selectedCount) + 1;
                priceView.setText((Integer.parseInt(price) * count) + "");
                countView.setText(count + "");
            }
        });
        jianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCount = countView.getText().toString();
                int count = Integer.parseInt(selectedCount);
                // The count stops at 1; a tap at 1 changes nothing.
                if (count > 1) {
                    count = count - 1;
                    priceView.setText((Integer.parseInt(price) * count) + "");
                    countView.setText(count + "");
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the live selectedGifts list and the count as text, not parsed.
                if (listener != null) listener.onGiftSelected(v, selectedGifts, countView.getText().toString());
                dismiss();
            }
        });
    }

    //礼物GridAdapter
    public class GiftGridAdapter extends BaseAdapter {
        /**
         * Stored as the cell's tag so a reused cell skips the findViewById calls.
         */
        class GiftViewHolder {
            CheckBox cb;
            ImageView ivGift;
            RelativeLayout test_rl;
        }

        public GiftGridAdapter() {
            // Each new adapter starts from a fresh map, dropping any earlier checked states.
            selectedMap = new HashMap<Integer, Boolean>();
            if (gifts != null && gifts.size() > 0) {
                initSelection();
            }
        }

        //初始化选择
        private void initSelection() {
            // When selectedIndex parses to a position in the list only that position starts true.
            // Example: "2" with four gifts gives 0 false, 1 false, 2 true, 3 false; with no
            // selectedIndex only position 0 starts true.
            if (!TextUtils.isEmpty(selectedIndex)) {
                for (int i = 0; i < gifts.size(); i++) {
                    if (i == Integer.parseInt(selectedIndex)) {
                        getSelectedMap().put(i, true);
                        selectedGifts.add(gifts.get(i));
                    } else {
                        getSelectedMap().put(i, false);
                    }
                }
            } else {
                for (int i = 0; i < gifts.size(); i++) {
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

        public void setSelectedMap(HashMap<Integer, Boolean> selectedMap) {
            // The click handlers pass the same map back, so this stores the same reference again.
            GiftDialog.this.selectedMap = selectedMap;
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final GiftBean bean = gifts.get(position);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            GiftViewHolder holder = null;
            if (convertView == null) {
                // Inflated with a null parent, so the grid does not apply the item root's layout
                // parameters.
                convertView = inflater.inflate(LayoutIds.item_check_image, null);
                holder = new GiftViewHolder();
                holder.cb = (CheckBox) convertView.findViewById(ViewIds.cb);
                holder.ivGift = (ImageView) convertView.findViewById(ViewIds.image);
                holder.test_rl = (RelativeLayout) convertView.findViewById(ViewIds.test_rl);
                convertView.setTag(holder);
            } else {
                holder = (GiftViewHolder) convertView.getTag();
            }
            //数据填充
            //占位图与加载失败图的选项，未用于下面的加载
            RequestOptions baseOptions = new RequestOptions().centerCrop();
            int icoGift = MipmapIds.ico_gift;
            RequestOptions imageOptions = baseOptions.placeholder(icoGift).error(icoGift);
            Glide.with(getContext()).load(bean.getImg()).into(holder.ivGift);
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In single-choice mode selectedGifts is emptied, every other position is
                    // unchecked and a grid redraw is requested before the tapped position is
                    // toggled below.
                    if (singleChoice) {
                        for (int i = 0; i < gifts.size(); i++) {
                            selectedGifts.removeAll(selectedGifts);
                            if (i != position) {
                                selectedMap.put(i, false);
                            }
                        }
                        setSelectedMap(selectedMap);
                        notifyDataSetChanged();
                    }
                    // The total takes the tapped gift's price before the toggle, whichever way it
                    // goes. Example: count "2" and price 10 show 20.
                    price = String.valueOf(gifts.get(position).getPrice());
                    selectedCount = countView.getText().toString();
                    priceView.setText((Integer.parseInt(selectedCount) * Integer.parseInt(price)) + "");
                    // Toggles this position and keeps selectedGifts in step: unchecking removes
                    // the gift, checking appends it.
                    if (selectedMap.get(position)) {
                        selectedMap.put(position, false);
                        setSelectedMap(selectedMap);
                        selectedGifts.remove(gifts.get(position));
                    } else {
                        selectedMap.put(position, true);
                        setSelectedMap(selectedMap);
                        selectedGifts.add(gifts.get(position));
                    }
                }
            });
            // Same handling as the checkbox, with a final redraw in both modes so the cell border
            // and checkbox follow the new state.
            holder.test_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (singleChoice) {
                        for (int i = 0; i < gifts.size(); i++) {
                            selectedGifts.removeAll(selectedGifts);
                            if (i != position) {
                                selectedMap.put(i, false);
                            }
                        }
                        setSelectedMap(selectedMap);
                        notifyDataSetChanged();
                    }
                    price = String.valueOf(gifts.get(position).getPrice());
                    selectedCount = countView.getText().toString();
                    priceView.setText((Integer.parseInt(selectedCount) * Integer.parseInt(price)) + "");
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
            // Border and checkbox are set from selectedMap on every call because a recycled cell
            // may still show another position's state.
            if (getSelectedMap().get(position)) {
                holder.test_rl.setBackgroundResource(DrawableIds.shape_kuang_gift);
            } else {
                holder.test_rl.setBackgroundResource(DrawableIds.shape_touming);
            }
            holder.cb.setChecked(getSelectedMap().get(position));
            return convertView;
        }
    }
}
