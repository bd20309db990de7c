/*
 * Lets the user pick one of two images and saves the choice under the same preference key the swap
 * dialog uses: 0 for the boy image, 1 for the girl image. It then emits the choice to sexSubject
 * when one is set, and closes.
 */
package com.talmerel.happybook.dialog;

import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.DialogChooseSexBinding;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;

import io.reactivex.subjects.PublishSubject;

public class ChooseSexDialog extends BaseBindingDialog<DialogChooseSexBinding> {

    /**
     * Optional. When it is null, a tap still saves the choice and dismisses the dialog.
     */
    public PublishSubject sexSubject;

    @Override
    protected void bindViews() {

        binding.ivBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance(App.getAppContext()).putInt("youhus_prefer_sex_", 0);
                if (sexSubject != null) {
                    sexSubject.onNext(0);
                }
                dismissAllowingStateLoss();
            }
        });

        binding.ivGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance(App.getAppContext()).putInt("youhus_prefer_sex_", 1);
                if (sexSubject != null) {
                    sexSubject.onNext(1);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_sex;
    }
}
