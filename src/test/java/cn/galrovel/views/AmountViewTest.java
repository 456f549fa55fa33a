/*
 * Builds an AmountView inside a plain FragmentActivity with a stock of 3 and records every amount
 * its listener reports. It then drives the view through the decrease and increase buttons and
 * through text set in the etAmount field. In buttonsStopAtTheBounds, the amount starts at 1 and
 * two decreases leave it at 1 with nothing heard. Five increases then go to 2, then 3, and stop,
 * so heard is exactly [2, 3].
 */
package cn.galrovel.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.haboo.gihbbu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The amount stays between 1 and the stock: the buttons stop at the bounds, typed values past
 * them are put back to the nearest bound, and the listener only hears amounts inside them.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountViewTest {

    private AmountView amountView;
    private EditText amountText;
    private final List<Integer> heard = new ArrayList<Integer>();

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        amountView = new AmountView(activity);
        // Stock 3 is the upper bound in every test; the lower bound is 1.
        amountView.setGoods_storage(3);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                heard.add(amount);
            }
        });
        amountText = amountView.findViewById(R.id.etAmount);
    }

    /**
     * Clicks the view with this id the given number of times in a row.
     */
    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            amountView.findViewById(id).performClick();
        }
    }

    @Test
    public void buttonsStopAtTheBounds() {
        assertEquals("1", amountText.getText().toString());
        click(R.id.btnDecrease, 2);
        assertEquals("1", amountText.getText().toString());

        click(R.id.btnIncrease, 5);
        assertEquals("3", amountText.getText().toString());
        // Clicks at a bound are not reported, so the three extra increases add nothing.
        assertEquals(java.util.Arrays.asList(2, 3), heard);

        click(R.id.btnDecrease, 1);
        assertEquals("2", amountText.getText().toString());
        assertEquals(Integer.valueOf(2), heard.get(heard.size() - 1));
    }

    @Test
    public void typedAmountsAreBroughtBackInsideTheBounds() {
        // Setting the text triggers the correction: 50 is rewritten to 3 and 3 is reported.
        amountText.setText("50");
        assertEquals("3", amountText.getText().toString());
        assertEquals(Integer.valueOf(3), heard.get(heard.size() - 1));

        amountText.setText("0");
        assertEquals("1", amountText.getText().toString());
        assertEquals(Integer.valueOf(1), heard.get(heard.size() - 1));

        // a lower stock pulls an amount above it down
        amountText.setText("3");
        // Lowering the stock to 2 while the amount is 3 rewrites the amount to 2 at once and
        // reports it.
        amountView.setGoods_storage(2);
        assertEquals("2", amountText.getText().toString());
        assertEquals(Integer.valueOf(2), heard.get(heard.size() - 1));
    }
}
