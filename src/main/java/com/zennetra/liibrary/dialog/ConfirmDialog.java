/*
 * Two-button confirm dialog: newInstance puts the texts in the argument Bundle and keeps the
 * listener on the instance, and initViews fills the layout from those arguments. A null or empty
 * title hides the title and its divider, an empty message hides the content, and empty button
 * texts keep the layout's own labels. Either button calls the matching listener method when one
 * was given and then dismisses the dialog.
 */
package com.zennetra.liibrary.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public class ConfirmDialog extends BaseDialogFragment{
    private ButtonClickListener listener;

    public static ConfirmDialog newInstance(
            String title,
            String message,
            String positiveText,
            String negativeText,
            boolean isCancelable,
            ButtonClickListener listener) {
        ConfirmDialog fragment = new ConfirmDialog();
        // The listener is held only in this field, not in the Bundle, so a dialog the framework
        // recreates from its arguments has no listener and its buttons only dismiss.
        fragment.listener = listener;
        Bundle bundle = BaseDialogFragment.createArguments(title, message, positiveText, negativeText, isCancelable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.dialog_double_btn;
    }

    @Override
    protected void initViews(View rootView) {
        TextView tv_title = (TextView) rootView.findViewById(ViewIds.dialog_two_btn_title);
        View divider = rootView.findViewById(ViewIds.dialog_two_btn_divider);
        TextView tv_content = (TextView) rootView.findViewById(ViewIds.dialog_two_btn_content);
        Button okButton = (Button) rootView.findViewById(ViewIds.dialog_two_btn_sure);
        Button cancelButton = (Button) rootView.findViewById(ViewIds.dialog_two_btn_cancel);
        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

        } else {
            tv_title.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        String message = getMessage();
        if (!TextUtils.isEmpty(message)) {
            tv_content.setText(message);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        String positiveText = getPositiveText();
        if (!TextUtils.isEmpty(positiveText)) {
            okButton.setText(positiveText);
        }
        String negativeText = getNegativeText();
        if (!TextUtils.isEmpty(negativeText)) {
            cancelButton.setText(negativeText);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm(v);
                // dismiss runs whether or not a listener is set, so each button always closes the
                // dialog after the callback.
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel(v);
                dismiss();
            }
        });
    }
}
