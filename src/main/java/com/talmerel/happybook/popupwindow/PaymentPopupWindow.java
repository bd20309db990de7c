/*
 * A full-screen popup for choosing a payment method from two rows, with a close button. The
 * constructor highlights the row for the given default. Any click closes the popup, and a click on
 * a row also reports that method's index to the PaymentListener.
 */
package com.talmerel.happybook.popupwindow;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.PopupPaymentBinding;
import com.talmerel.happybook.util.ChannelUtils;

public class PaymentPopupWindow extends PopupWindow implements View.OnClickListener {
    PaymentListener listener;
    private final PopupPaymentBinding binding;

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    public PaymentPopupWindow(Context context, int defaultMethod) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_payment, null, false);
        View view = binding.getRoot();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(com.vlibrary.R.style.dialog_anim);

        binding.ivClose.setOnClickListener(this);
        binding.rlAlipay.setOnClickListener(this);
        binding.rlWx.setOnClickListener(this);

        View methods[] = new View[]{binding.rlAlipay, binding.rlWx};
        // defaultMethod indexes this two-item array: 0 highlights rlAlipay and 1 highlights rlWx,
        // and any other value throws ArrayIndexOutOfBoundsException.
        methods[defaultMethod].setBackgroundResource(R.drawable.shape_vip_charge_method);

        ChannelUtils.getChannel(context);
    }

    /**
     * 支付方式回调
     */
    @Override
    public void onClick(View v) {
        dismiss();
        // With no listener set, a click still dismisses but reports nothing.
        if (listener == null)
            return;
        // The indexes sent here follow the defaultMethod order; ivClose matches neither branch, so
        // it only dismisses.
        int id = v.getId();
        if (id == R.id.rlAlipay) {
            listener.onPaymentMethodSelected(0);
        } else if (id == R.id.rlWx) {
            listener.onPaymentMethodSelected(1);
        }
    }


    public interface PaymentListener {
        void onPaymentMethodSelected(int method);
    }
}
