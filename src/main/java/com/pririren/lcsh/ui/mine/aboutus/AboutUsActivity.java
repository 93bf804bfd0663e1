/*
 * Shows one block of text fetched by AboutUsPresenter under a fixed title, with a back button that
 * closes the screen.
 */
package com.pririren.lcsh.ui.mine.aboutus;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;

public class AboutUsActivity extends BaseActivity implements AboutUsContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    AboutUsContract.Present present;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        tvTitle.setText("关于我们");
        // The activity's context is the request tag, so the presenter's detachView cancels by this
        // same object.
        present = new AboutUsPresenter(context);
        // If a reply came back before this attach, the presenter's null check would drop it.
        present.attachView(this);
    }

    @Override
    protected void processLogic() {
        present.abouts();
    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void abouts(String abouts) {
        // A null reply leaves the text view as it was.
        if (abouts != null && tvTitle != null){
            tvContent.setText(abouts);
        }
    }
}
