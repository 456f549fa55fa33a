/*
 * Shows a dialog with an optional title, a scrolling list of text rows and two buttons, and
 * reports clicks to a DialogActionListener. newInstance puts the title, button labels and cancel
 * flag in the arguments bundle, while the listener and row strings sit only in fields of the new
 * instance. initViews binds TextListAdapter and hides the title block when no title is given. It
 * then attaches handlers that call the listener when it is non-null and then close the dialog. A
 * row tap returns that row's own string.
 */
package com.zennetra.liibrary.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.List;

public class ListDialog extends BaseDialogFragment
{
    private DialogActionListener listener;
    /**
     * Row labels in display order, so a row's position equals its list index; must be non-null for
     * getCount.
     */
    private List<String> items;

    public static ListDialog newInstance(String title, String positive_text, String negative_text, boolean cancel, List<String> items, DialogActionListener listener)
    {
        final ListDialog dialog = new ListDialog();
        dialog.listener = listener;
        dialog.items = items;
        // No message is passed here; the list is the dialog body.
        Bundle args = createArguments(title, null, positive_text, negative_text, cancel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutResId()
    {
        return LayoutIds.dialog_list;
    }

    @Override
    protected void initViews(View view)
    {
        TextView title_tv = (TextView) view.findViewById(ViewIds.dialog_two_btn_title);
        View title_line = view.findViewById(ViewIds.dialog_two_btn_divider);
        ListView contents_lv = (ListView) view.findViewById(ViewIds.dialog_two_btn_content);
        Button positive_btn = (Button) view.findViewById(ViewIds.dialog_two_btn_sure);
        Button negative_btn = (Button) view.findViewById(ViewIds.dialog_two_btn_cancel);
        String title = getTitle();
        // Title text and divider are shown or hidden together: a titled dialog gets a separator
        // line above the list, and an untitled one gets neither.
        if (!TextUtils.isEmpty(title))
        {
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
            title_line.setVisibility(View.VISIBLE);
        }
        else
        {
            title_tv.setVisibility(View.GONE);
            title_line.setVisibility(View.GONE);
        }
        String positive_text = getPositiveText();
        // A button label is replaced only when the text is non-empty; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(positive_text))
        {
            positive_btn.setText(positive_text);
        }
        String negative_text = getNegativeText();
        if (!TextUtils.isEmpty(negative_text))
        {
            negative_btn.setText(negative_text);
        }
        contents_lv.setAdapter(new TextListAdapter());
        positive_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onPositiveClick(v);
                }
                // The dialog closes on either button even when no listener is set.
                ListDialog.this.dismiss();
            }
        });
        negative_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onNegativeClick(v);
                }
                ListDialog.this.dismiss();
            }
        });
        contents_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                if (listener != null)
                {
                    // With items ["A","B","C"], tapping the second row gives i = 1 and reports "B"
                    // together with the tapped row view.
                    listener.onItemClick(view, items.get(i));
                }
                ListDialog.this.dismiss();
            }
        });
    }

    public class TextListAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // All rows share id 0; the item click handler reads the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // item_text is inflated only for a fresh row, and the found TextView is stored in a
            // holder tag, so recycled rows skip the lookup and only get new text.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), LayoutIds.item_text, null);
                holder.item_text = (TextView) convertView.findViewById(ViewIds.item_text);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.item_text.setText(items.get(position));
            return convertView;
        }

        public class ViewHolder
        {
            public TextView item_text;
        }
    }
}
