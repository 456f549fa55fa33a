package cn.galrovel.DialogFragment;

import android.view.View;

import com.dratelor.publicutils.entity.GiftBean;

import java.util.List;

/**
 * Receives the selected gifts and the count as text when the gift dialog's confirm or send button
 * is pressed; the dialog dismisses itself after either call.
 */
public interface GiftSelectListener {

    void onConfirm(View view, List<GiftBean> gift, String giftNumber);

    void onSend(View view, List<GiftBean> gift, String giftNumber);
}
