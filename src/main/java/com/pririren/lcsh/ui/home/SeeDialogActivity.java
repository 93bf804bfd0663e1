/*
 * Shows a dialog-style screen with a course message taken from the starting Intent, and on
 * confirmation opens CoureseDetailActivity for the same course. The id and type extras are read in
 * loadViewLayout and forwarded unchanged, while the cancel button only closes the screen.
 */
package com.pririren.lcsh.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;

public class SeeDialogActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_content)
    TextView  tvContent;
    @BindView(R.id.tv_see)
    TextView  tvSee;
    String course_message;
    String id;
    int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_see);
        ButterKnife.bind(this);
        course_message = getIntent().getStringExtra("course_message");
        id = getIntent().getStringExtra("id");
        // type falls back to 1 when the extra is missing.
        type = getIntent().getIntExtra("type", 1);
        tvContent.setText(course_message);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.iv_cancel, R.id.tv_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_see:
                Intent intent=new Intent(getApplication(),CoureseDetailActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("type",type);
                startActivity(intent);
                // Finishing after startActivity removes this dialog from the back stack, so going
                // back from the detail screen skips it.
                finish();
                break;
        }
    }
}
