package cn.galrovel.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.haboo.gihbbu.R;

/**
 * A "- [amount] +" control. The amount stays between 1 and the stock set with setGoods_storage:
 * the buttons stop at the bounds and a typed value past them is put back to the nearest bound.
 * The listener hears every accepted amount.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**
     * The last accepted amount. The field's text can differ from it while the user types, for
     * example when the field is empty.
     */
    private int amount = 1;
    private int goods_storage = 1;
    private OnAmountChangeListener listener;

    private final EditText etAmount;
    private final Button btnDecrease;
    private final Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // The text is set before the watcher is added, so the initial 1 never reaches the
        // listener.
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The upper bound (at least 1). An amount already above it is lowered to it.
     */
    public void setGoods_storage(int goods_storage) {
        // Values below 1 become 1, so setGoods_storage(0) gives a bound of 1. The lowering goes
        // through the text, so afterTextChanged accepts it and the listener hears it.
        this.goods_storage = Math.max(1, goods_storage);
        if (amount > this.goods_storage) {
            etAmount.setText(String.valueOf(this.goods_storage));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            if (amount > 1) {
                // The buttons only set the text. afterTextChanged then updates amount and
                // notifies, so typing and tapping share one path.
                etAmount.setText(String.valueOf(amount - 1));
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < goods_storage) {
                etAmount.setText(String.valueOf(amount + 1));
            }
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.isEmpty()) {
            // Left empty while typing; the amount keeps its last value.
            return;
        }
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Text that is no int, such as 99999999999 (past the int range), is treated as the
            // stock, the upper bound.
            value = goods_storage;
        }
        if (value < 1 || value > goods_storage) {
            // Setting the text again re-enters here with the bounded value.
            etAmount.setText(String.valueOf(value < 1 ? 1 : goods_storage));
            // Keeps the cursor at the end of the rewritten value.
            etAmount.setSelection(etAmount.getText().length());
            return;
        }
        // Only values from 1 to goods_storage reach this line. With stock 5, a typed 7 is
        // rewritten to 5 and accepted on re-entry.
        amount = value;
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
