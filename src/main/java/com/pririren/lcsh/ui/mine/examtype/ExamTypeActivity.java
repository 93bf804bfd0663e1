/*
 * Shows the user's exam types in a three-column grid and lets them change which are selected.
 * loadViewLayout requests the current types. getExamType fills examTypeBeanList and rebuilds
 * exam_direction, the ids of items with is_select 1. The first press of btnEdit enters edit mode;
 * the second sends exam_direction as comma-separated text to presenter.SaveExamType. Its success
 * callback leaves edit mode and reloads, while onError leaves edit mode without reloading. The
 * class also holds a province, city and area picker built from city.json and shown through
 * mHandler.
 */
package com.pririren.lcsh.ui.mine.examtype;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.address.CityBean2;
import com.pririren.lcsh.ui.address.GetJsonDataUtil;
import com.pririren.lcsh.util.utilcode.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamTypeActivity extends BaseActivity implements ExamTypeContract.View {

    Intent intent;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_modify)
    RelativeLayout rl_modify;


    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter keeps
     * working on this same list.
     */
    private List<ExamTypeBean.ExamListBean> examTypeBeanList = new ArrayList<>();
    private ExamTypeAdapter adapter;

    /**
     * Ids of selected items, kept in step with each item's is_select: getExamType rebuilds it from
     * the loaded flags, and each item tap adds or removes one id.
     */
    List<String> exam_direction = new ArrayList<>();
    String school, school_name;

    ExamTypeContract.Presenter presenter;

    /**
     * True in edit mode, where selected items show a delete icon and btnEdit saves.
     */
    private boolean modify = false;

    /**
     * Request code whose RESULT_OK reply in onActivityResult supplies the school.
     */
    private static final int SCHOOL = 66;
    private static final int LOCAL = 77;

    //城市
    private static final int MSG_LOAD_SUCCESS = 0x0002;

    /**
     * Picker data from initJsonData: options1Items holds provinces, options2Items.get(i) holds the
     * city names of province i, and options3Items.get(i).get(j) holds the area names of city j in
     * province i.
     */
    private List<CityBean2> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    String province = "", city = "", direct = "";


    /**
     * Gates the picker in mHandler; until this is true, a toast is shown instead.
     */
    private boolean isLoaded = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    if (isLoaded) {
                        ShowPickerView();
                    } else {
                        Toast.makeText(ExamTypeActivity.this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_examtype);
        ButterKnife.bind(this);
        tvTitle.setText("考试类型");
        btnEdit.setVisibility(View.VISIBLE);

        presenter = new ExamTypePresenter(this);
        presenter.attachView(this);

        // The result reaches getExamType, which fills the adapter built in processLogic.
        presenter.getExamType();
    }

    @Override
    protected void processLogic() {
        if (!modify) {
            rl_modify.setVisibility(View.VISIBLE);
        } else {
            rl_modify.setVisibility(View.GONE);
        }
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ExamTypeAdapter(examTypeBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles selection: tapping a selected item with id "5" sets is_select to 0 and
                // removes "5" from exam_direction; tapping it again adds "5" back at the end.
                if (examTypeBeanList.get(position).getIs_select() == 1) {
                    examTypeBeanList.get(position).setIs_select(0);
                    exam_direction.remove(examTypeBeanList.get(position).getId());
                } else {
                    examTypeBeanList.get(position).setIs_select(1);
                    exam_direction.add(examTypeBeanList.get(position).getId());
                }

                // Only the tapped cell is rebound to show its new state.
                adapter.notifyItemChanged(position);
            }
        });
    }


    @OnClick({R.id.rl_modify, R.id.btnEdit, R.id.btnLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btnEdit:
                if (!modify) {
                    modify = true;
                    btnEdit.setText("保存");
                    rl_modify.setVisibility(View.GONE);
                    // Every item is flagged so the adapter shows delete icons on the selected
                    // ones, and setNewData redraws them.
                    for (int i = 0; i < examTypeBeanList.size(); i++) {
                        examTypeBeanList.get(i).setModify(true);
                    }
                    adapter.setNewData(examTypeBeanList);
                } else {
                    // list text without the surrounding brackets, e.g. "1, 2"
                    String exam = exam_direction.toString().substring(1, exam_direction.toString().length() - 1);
                    // With nothing selected, the text is "[]" trimmed to "", so the save stops at
                    // the toast.
                    if (TextUtils.isEmpty(exam)) {
                        ToastUtils.showShort("请选择备考方向");
                        return;
                    }
                    presenter.SaveExamType(exam);
                }
                break;
            case R.id.rl_modify:
                break;
        }
    }

    @Override
    public void getExamType(ExamTypeBean examTypeBean) {
        // Ignores a missing result, and returns if the title view is not bound.
        if (examTypeBean == null) return;
        if (tvTitle == null) {
            return;
        }

        if (examTypeBean.getSchool_info() != null) {
            school = examTypeBean.getSchool_info().getId();
        }

        // An empty list shows the empty view but leaves the previous items and exam_direction as
        // they were.
        if (examTypeBean.getExam_list().size() < 1) {
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Both lists are rebuilt together so exam_direction matches the loaded flags: 6 types with
        // 2 selected leave 2 ids.
        examTypeBeanList.clear();
        exam_direction.clear();

        for (int i = 0; i < examTypeBean.getExam_list().size(); i++) {
            if (examTypeBean.getExam_list().get(i).getIs_select() == 1) {
                exam_direction.add(examTypeBean.getExam_list().get(i).getId());
            }
        }
        examTypeBeanList.addAll(examTypeBean.getExam_list());
        adapter.setNewData(examTypeBeanList);
    }

    @Override
    public void SaveExamType() {
        // Leaves edit mode and reloads, so the grid shows the saved selection with freshly loaded
        // items.
        modify = false;
        btnEdit.setText("编辑");
        rl_modify.setVisibility(View.VISIBLE);
        presenter.getExamType();
    }


    @Override
    public void onError() {
        // Leaves edit mode in place without reloading; taps made before the failed save stay in
        // is_select and exam_direction.
        modify = false;
        btnEdit.setText("编辑");
        rl_modify.setVisibility(View.VISIBLE);
        for (int i = 0; i < examTypeBeanList.size(); i++) {
            examTypeBeanList.get(i).setModify(false);
        }
        adapter.setNewData(examTypeBeanList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCHOOL && resultCode == Activity.RESULT_OK) {
            school = data.getStringExtra("school");
            school_name = data.getStringExtra("school_name");
            modify = true;
        }
    }

    @Override
    public void onEmpty() {

    }

    private void initJsonData() {
        String jsonData = new GetJsonDataUtil().getJson(this, "city.json");

        // Parses city.json into provinces, each holding its cities and each city its areas, then
        // builds the name lists the picker shows.
        options1Items = JSON.parseArray(jsonData, CityBean2.class);

        //遍历省份
        for (int i = 0; i < options1Items.size(); i++) {
            //该省的城市列表（第二级）
            ArrayList<String> CityList = new ArrayList<>();
            //该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> Province_AreaList_ = new ArrayList<>();
            //遍历该省城市
            for (int j = 0; j < options1Items.get(i).getLevel().size(); j++) {
                //城市名字
                CityList.add(options1Items.get(i).getLevel().get(j).getName());
                //该城市的地区列表
                ArrayList<String> City_AreaList_01 = new ArrayList<>();
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items.get(i).getLevel().get(j).getLevel() == null
                        || options1Items.get(i).getLevel().get(j).getLevel().size() == 0) {
                    City_AreaList_01.add("");
                } else {

                    for (int d = 0; d < options1Items.get(i).getLevel().get(j).getLevel().size(); d++) {//该城市对应地区所有数据
                        City_AreaList_01.add(options1Items.get(i).getLevel().get(j).getLevel().get(d).getName());
                    }
                }
                // One entry is added per city, so options3Items.get(i) has as many entries as
                // options2Items.get(i).
                Province_AreaList_.add(City_AreaList_01);//添加该城市所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList_);
        }
    }

    private void ShowPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getName()
                                + options2Items.get(options1).get(options2)
                                + options3Items.get(options1).get(options2)
                                .get(options3);

                        // Ids of the chosen province and city, turned into text.
                        province = options1Items.get(options1).getId() + "";
                        city = options1Items.get(options1).getLevel().get(options2).getId() + "";
                        // A city without areas shows only the empty placeholder and has no area id.
                        List<CityBean2.AreaBean> areas = options1Items.get(options1).getLevel().get(options2).getLevel();
                        direct = areas == null || areas.isEmpty() ? "" : areas.get(options3).getId() + "";
                    }
                })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The picker indexes the second list by province and the third by province and city, which
        // is why initJsonData keeps their sizes aligned.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
