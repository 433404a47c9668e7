/*
 * A two-button popup that shows a message. If a listener is set, it learns which button was
 * pressed after the popup has started closing.
 */
package com.weltario.acount.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.weltario.acount.R;

/**
 * 双按钮提示弹窗：提示文字 + 取消 / 确定
 */
public class DoubleTipsDialogView extends BasePopupView implements View.OnClickListener {

    private SubmitListener submitListener;

    public DoubleTipsDialogView(Context context, String tips) {
        super(context);
        // With attachToRoot set to true, the layout's views go inside this popup, so the
        // findViewById calls below find them on this.
        LayoutInflater.from(context).inflate(R.layout.dialog_double_tips, this, true);
        ((TextView) findViewById(R.id.dialog_tips_tv_msg)).setText(tips);
        findViewById(R.id.dialog_tips_btn_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_tips_btn_submit).setOnClickListener(this);
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first and happens for both buttons, so the popup closes even when no
        // listener is set.
        dismiss();
        if (submitListener == null) {
            return;
        }
        if (v.getId() == R.id.dialog_tips_btn_submit) {
            submitListener.onClickSubmit();
        } else {
            // Any view other than the submit button counts as cancel; only the two buttons have
            // this listener.
            submitListener.onClickCancel();
        }
    }

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }
}
