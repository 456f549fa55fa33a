/*
 * The tests show the library's dialogs on a bare FragmentActivity through GiftDialogHelper. After
 * each step they flush the main looper, so committed fragment transactions and click results have
 * run. They click views found through ViewIds and then check what the listener received, what the
 * views show, and that the dialog's tag has left the fragment manager. One test recreates the
 * activity to check that the gift dialog is restored.
 */
package com.zennetra.liibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dratelor.publicutils.entity.GiftBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res.ViewIds;

/**
 * The library dialogs shown in an activity: the gift picker hands its listener the chosen gift and
 * amount, the menu dialog the tapped text.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * The title is derived from the id, so "g1" gets "gift g1". Only the id and price are checked
     * by the tests.
     */
    private static GiftBean gift(String id, int price) {
        GiftBean bean = new GiftBean();
        bean.setId(id);
        bean.setTitle("gift " + id);
        bean.setPrice(price);
        return bean;
    }

    private static void idle() {
        // This runs every task queued on the main looper, including the dialog's fragment
        // transaction. Without it, getView() would still be null right after showing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void giftDialogHandsBackChosenGiftAndAmount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<GiftBean> gifts = Arrays.asList(gift("g1", 5), gift("g2", 20), gift("g3", 50));
        // Final holders let the anonymous listener write results that the test reads after the
        // click.
        final List<GiftBean> chosen = new ArrayList<GiftBean>();
        final String[] amount = new String[1];
        // The "2" is the starting amount and "g2" the gift to preselect, as the price check below
        // bears out.
        GiftDialog dialog = GiftDialogHelper.showGiftDialog("2", "g2", activity.getSupportFragmentManager(), true,
                "Gifts", null, null, false, gifts, new GiftSelectListener() {
                    @Override
                    public void onGiftSelected(View view, List<GiftBean> selectedList, String applyClick) {
                        chosen.addAll(selectedList);
                        amount[0] = applyClick;
                    }
                });
        idle();
        View root = dialog.getView();
        // The false passed to the helper must reach the dialog.
        assertFalse("cancelable=false is kept", dialog.isCancelable());
        TextView price = root.findViewById(ViewIds.tv_price);
        // g2 (by customId) preselected: 20 x 2
        assertEquals("40", price.getText().toString());

        // One tap on jia raises the amount from 2 to 3.
        root.findViewById(ViewIds.jia).performClick();
        GridView grid = root.findViewById(ViewIds.dialog_two_btn_content);
        assertEquals(3, grid.getChildCount());
        // Tapping the first tile selects g1 in place of g2, so the price becomes 5 × 3 = 15.
        grid.getChildAt(0).findViewById(ViewIds.test_rl).performClick();
        idle();
        assertEquals("3", ((TextView) root.findViewById(ViewIds.counts)).getText().toString());
        assertEquals("15", price.getText().toString());

        // The confirm button must hand the listener only the selected gift and the amount as the
        // string "3", then dismiss.
        root.findViewById(ViewIds.dialog_two_btn_sure).performClick();
        idle();
        assertEquals(1, chosen.size());
        assertEquals("g1", chosen.get(0).getId());
        assertEquals("3", amount[0]);
        // A null lookup by tag means the dialog fragment was removed, not just hidden.
        assertNull("dismissed", activity.getSupportFragmentManager().findFragmentByTag("GiftDialog"));
    }

    @Test
    public void giftDialogWithoutCountAndRebuilt() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<GiftBean> gifts = Arrays.asList(gift("g1", 5), gift("g2", 20));
        // no count given: the amount starts at 1
        GiftDialog dialog = GiftDialogHelper.showGiftDialog(null, "g2", controller.get().getSupportFragmentManager(),
                true, "Gifts", null, null, false, gifts, null);
        idle();
        // With no count given the amount is 1, so g2 costs 20 × 1 = 20.
        assertEquals("20", ((TextView) dialog.getView().findViewById(ViewIds.tv_price)).getText().toString());

        // the framework rebuilds the dialog, with its gifts, when the activity is recreated
        controller.recreate();
        idle();
        dialog = (GiftDialog) controller.get().getSupportFragmentManager().findFragmentByTag("GiftDialog");
        // The same 20 after recreation shows that the gifts and the preselection survived without
        // the helper being called again.
        assertEquals("20", ((TextView) dialog.getView().findViewById(ViewIds.tv_price)).getText().toString());
    }

    @Test
    public void listDialogHandsBackTappedItem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final String[] picked = new String[1];
        // Only onItemClick matters here, so the button callbacks are left empty.
        ListDialog dialog = GiftDialogHelper.showMenuDialog(activity.getSupportFragmentManager(), null, null, null,
                false, Arrays.asList("删除", "设为头像"), new DialogActionListener() {
                    @Override
                    public void onPositiveClick(View v) {
                    }

                    @Override
                    public void onNegativeClick(View v) {
                    }

                    @Override
                    public void onItemClick(View v, String item) {
                        picked[0] = item;
                    }
                });
        idle();
        ListView list = dialog.getView().findViewById(ViewIds.dialog_two_btn_content);
        // Two children show that both items were laid out, which performItemClick needs for its
        // view.
        assertEquals(2, list.getChildCount());
        assertEquals("设为头像", ((TextView) list.getChildAt(1)).getText().toString());
        // Position 1 is the second item, and its text is what the listener must receive.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        idle();
        assertEquals("设为头像", picked[0]);
        // Tapping an item must also dismiss the menu dialog.
        assertNull("dismissed", activity.getSupportFragmentManager().findFragmentByTag("ListDialog"));
    }
}
