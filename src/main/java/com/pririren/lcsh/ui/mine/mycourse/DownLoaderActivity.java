/*
 * Shows a list of handout entries passed in by the launching Intent and downloads the entry whose
 * download control is tapped. loadViewLayout sets the layout and binds the views. processLogic
 * reads the "list" extra, shows it through a DownLoaderAdapter and registers a child-click
 * listener that passes the entry's URL to DownloadUtil.down. The FileCallback shows a progress
 * dialog on start and dismisses it on finish. On success it opens the saved file and shows its
 * absolute path in a toast.
 */
package com.pririren.lcsh.ui.mine.mycourse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DownloadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.mine.collection.CollectionBean;
import com.pririren.lcsh.util.DialogManager;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoaderActivity extends BaseActivity {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    private DownLoaderAdapter adapter;
    /**
     * The empty list is replaced in processLogic by the Intent extra, so the click listener
     * indexes the same list instance the adapter displays.
     */
    private List<CollectionBean.HandoutUrlBean> list = new ArrayList<>();
    private int type = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_download);

        // Binding has to come after setContentView, because the bindings look up views in the
        // content that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        tvTitle.setText("讲义下载");
        // MyCourseFragment puts this list under the key "list" as a Serializable, and it is cast
        // back to the list type here.
        list = (List<CollectionBean.HandoutUrlBean>) getIntent().getSerializableExtra("list");
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DownLoaderAdapter(list);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        adapter.setNewData(list);

        // The adapter registers only ll_download as a clickable child, so every child click here
        // is a download request for the row at position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DownloadUtil.down(getApplication(), list.get(position).getHandout_url(), new FileCallback() {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog opened when the request starts is closed in onFinish, which
                        // runs after the request ends.
                        DialogManager.showDialog(context, "下载中");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogManager.dissmiss();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // response.body() is the downloaded File, and its absolute path is used
                        // both to open it and in the toast.
                        DownloadUtil.openFile(getApplication(), response.body().getAbsolutePath());
                        ToastUtils.showLong("下载成功，已保存到" + response.body().getAbsolutePath());
                    }

                });
            }
        });

    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

}
