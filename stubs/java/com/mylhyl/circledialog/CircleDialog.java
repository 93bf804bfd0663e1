/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog.CircleDialog): a small replacement, not the
 * library. Builder.show() opens a bottom item dialog: a title, a ListView of the items and a
 * cancel button below. A tap on an item closes the dialog and reports it to the
 * AdapterView.OnItemClickListener; the cancel button closes it and calls its listener if any.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final DialogParams dialogParams = new DialogParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private String title;
        private int titleColor = Color.BLACK;
        private List<Object> items = new ArrayList<>();
        private AdapterView.OnItemClickListener itemListener;
        private String negativeText;
        private View.OnClickListener negativeListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder configDialog(ConfigDialog configDialog) {
            configDialog.onConfig(dialogParams);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        /** items: an array or a List; each row shows String.valueOf(item). */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            this.items = new ArrayList<>();
            if (items instanceof Object[]) {
                this.items.addAll(Arrays.asList((Object[]) items));
            } else if (items instanceof List) {
                this.items.addAll((List<?>) items);
            }
            this.itemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            configButton.onConfig(negativeParams);
            return this;
        }

        /**
         * Builds and shows a plain android.app.Dialog from views made here and returns it, whereas
         * the CircleDialog library shows its dialogs through a DialogFragment on the activity's
         * support FragmentManager.
         */
        public Dialog show() {
            float density = activity.getResources().getDisplayMetrics().density;
            int pad = (int) (14 * density);
            final Dialog dialog = new Dialog(activity);

            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, 0, pad, pad);

            LinearLayout body = new LinearLayout(activity);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setBackgroundColor(Color.WHITE);
            if (title != null) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setTextColor(titleColor);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, pad, pad, pad);
                body.addView(titleView);
            }
            ListView listView = new ListView(activity);
            listView.setAdapter(new ArrayAdapter<Object>(activity, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setGravity(Gravity.CENTER);
                    return view;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    if (itemListener != null) {
                        itemListener.onItemClick(parent, view, position, id);
                    }
                }
            });
            body.addView(listView);
            root.addView(body);

            if (negativeText != null) {
                TextView negative = new TextView(activity);
                negative.setText(negativeText);
                negative.setTextColor(negativeParams.textColor);
                negative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                negative.setGravity(Gravity.CENTER);
                negative.setPadding(pad, pad, pad, pad);
                negative.setBackgroundColor(Color.WHITE);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = pad / 2;
                root.addView(negative, lp);
            }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only animStyle is read from the dialog settings in this stub, while the
                // library's DialogParams has further fields that it applies to the window.
                if (dialogParams.animStyle != 0) {
                    window.setWindowAnimations(dialogParams.animStyle);
                }
            }
            dialog.show();
            return dialog;
        }
    }
}
