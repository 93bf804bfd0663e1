/*
 * Base for activities: onCreate stores the activity as context and then calls loadViewLayout
 * before processLogic, so the logic step can rely on the layout and the views bound in the first
 * step.
 */
package com.pririren.lcsh.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pririren.lcsh.util.utilcode.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadViewLayout();
        processLogic();
    }

    // 设置布局, 绑定控件
    protected abstract void loadViewLayout();

    // 业务逻辑
    protected abstract void processLogic();

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    protected void gotoActivity(Class<?> cls, boolean isCloseCurrentActivity) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        if (isCloseCurrentActivity) {
            // Finishing after startActivity lets the new page open while the current one leaves
            // the back stack.
            finish();
        }
    }
}
