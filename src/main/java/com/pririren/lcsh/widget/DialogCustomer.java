/*
 * Builds a contact-support dialog entirely in code: Builder.create() assembles a rounded white
 * card with a title, a message and two equal-width buttons, then starts a network request whose
 * success appends the QQ number and phone to the message and stores the phone in mobile. "继续"
 * dismisses, opens the dialer once mobile has arrived, then runs the listener from setContinue();
 * "取消" only dismisses. The request is asynchronous, so the dialog is returned and may be shown
 * before the details appear.
 */
package com.pririren.lcsh.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.home.coursedetail.QqBean;

/**
 * 联系客服对话框: 显示客服QQ和电话, "继续" 拨打客服电话
 */
public class DialogCustomer extends Dialog {

    public DialogCustomer(Context context) {
        super(context);
    }

    public static class Builder {

        private View.OnClickListener continueListener;
        /**
         * Set only by the request callback; it stays null until that succeeds, so a tap on "继续"
         * before then skips the dialer.
         */
        private String mobile;

        public Builder(Context context) {
        }

        // 点击 "继续" 时执行
        public Builder setContinue(View.OnClickListener listener) {
            this.continueListener = listener;
            return this;
        }

        /**
         * The click handlers read continueListener and mobile at tap time, so setContinue() still
         * takes effect if called after create().
         */
        public DialogCustomer create(Context context) {
            final DialogCustomer dialog = new DialogCustomer(context);
            // Must come before setContentView, since the platform refuses window features
            // requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            // Corner radius is in pixels, hence the dp() conversion.
            bg.setCornerRadius(dp(context, 8));
            root.setBackground(bg);

            TextView title = new TextView(context);
            title.setText("联系客服");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(0xFF333333);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, dp(context, 20), 0, dp(context, 10));
            root.addView(title);

            final TextView message = new TextView(context);
            message.setText("如有疑问，请联系在线客服，我们将尽快为您解答");
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            message.setTextColor(0xFF666666);
            message.setGravity(Gravity.CENTER);
            message.setPadding(dp(context, 20), 0, dp(context, 20), dp(context, 20));
            root.addView(message);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = button(context, "取消", 0xFF999999);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView ok = button(context, "继续", 0xFF2F7CF6);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the dialog is gone before the dialer or the caller's
                    // listener runs.
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(mobile)) {
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call.
                        v.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                    }
                    if (continueListener != null) {
                        continueListener.onClick(v);
                    }
                }
            });
            // Width 0 with weight 1 on both buttons splits the row evenly; each is 48dp tall.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
            buttons.addView(ok, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
            root.addView(buttons);

            // Fixes the card at 280dp wide, with height following its content.
            dialog.setContentView(root, new LinearLayout.LayoutParams(dp(context, 280), LinearLayout.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                // A transparent window background lets the GradientDrawable's rounded corners show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Started after the views exist because the callback writes into message; the request
            // is tagged with context so it can be cancelled by that tag.
            getCustomerService(context, message);
            return dialog;
        }

        private void getCustomerService(Context context, final TextView message) {
            HttpParams params = new HttpParams();
            params.put("token", MyApplication.getToken());
            OkGo.<LazyResponse<QqBean>>post(UrlUtils.getCustomerService)
                    .tag(context)
                    .params(params)
                    .execute(new JsonCallback<LazyResponse<QqBean>>(context, false) {
                        @Override
                        public void onSuccess(Response<LazyResponse<QqBean>> response) {
                            super.onSuccess(response);
                            // A null data object leaves both the message and mobile unchanged.
                            QqBean qqBean = response.body().getData();
                            if (qqBean != null) {
                                mobile = qqBean.getMobile();
                                // Appends to the current text rather than replacing it, so the
                                // original prompt stays on the first line.
                                message.setText(message.getText() + "\n客服QQ：" + qqBean.getQq() + "\n客服电话：" + mobile);
                            }
                        }
                    });
        }

        private static TextView button(Context context, String text, int color) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setTextColor(color);
            button.setGravity(Gravity.CENTER);
            return button;
        }

        private static int dp(Context context, int dp) {
            // Example: 8dp at density 2.0 gives 16.0, cast to 16 pixels; the cast truncates any
            // fraction.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }
    }
}
