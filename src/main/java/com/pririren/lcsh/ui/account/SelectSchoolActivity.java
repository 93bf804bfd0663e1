/*
 * Second registration step. It carries the credentials passed in from the previous screen,
 * collects a place of origin through a three-level picker and a school from SchoolActivity, then
 * forwards everything to DirectionActivity. Tapping the origin row parses the bundled city.json on
 * a background thread into three parallel lists, and mHandler then opens the picker on the main
 * thread. A picked school comes back through onActivityResult under SCHOOL. When
 * DirectionActivity, started with code 11, ends with RESULT_OK, this screen also returns RESULT_OK
 * and closes.
 */
package com.pririren.lcsh.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.account.direction.DirectionActivity;
import com.pririren.lcsh.ui.account.school.SchoolActivity;
import com.pririren.lcsh.ui.address.CityBean2;
import com.pririren.lcsh.ui.address.GetJsonDataUtil;
import com.pririren.lcsh.util.utilcode.KeyboardUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolActivity extends BaseActivity {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Sent by the loader thread to mHandler once parsing has finished.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int LOCAL = 0x004d;
    /**
     * Request code for SchoolActivity, matched in onActivityResult.
     */
    private static final int SCHOOL = 0x0042;
    /**
     * Parallel picker data: options1Items holds provinces, options2Items the city names of each
     * province, and options3Items one area-name list per city. Index i means the same province in
     * all three lists, and index c means the same city in the second and third.
     */
    private List<CityBean2> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Written by the loader thread and read by mHandler before the picker is shown.
     */
    private boolean isLoaded = false;
    Intent intent;
    String mobile;
    String password;
    String confirm_password;
    String code;
    /**
     * province, city and direct are ids set in ShowPickerView, and direct can be null; school and
     * school_name come back from SchoolActivity.
     */
    String province, city, direct,school,school_name;
    String id;
    String birth_address;
    int user_group;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_selectschool);
        ButterKnife.bind(this);
        tvTitle.setText("完善信息");
        // These values are kept only so gotoNext can forward them; a missing extra leaves its
        // field null, and user_group becomes 0.
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");
        confirm_password = getIntent().getStringExtra("confirm_password");
        code = getIntent().getStringExtra("code");
        user_group=getIntent().getIntExtra("user_group",0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCHOOL:
                // data is read only on RESULT_OK, so a cancelled pick keeps the earlier school.
                if (resultCode == android.app.Activity.RESULT_OK) {
                    school = data.getStringExtra("school");
                    school_name = data.getStringExtra("school_name");
                    tvSchool.setText(school_name);
                }
                break;
            case 11:
                if (resultCode == android.app.Activity.RESULT_OK) {
                    // Success of the later step closes this screen too and passes RESULT_OK back
                    // to whoever started it.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void processLogic() {

    }

    private void gotoNext() {
        Intent intent = new Intent(this, DirectionActivity.class);
        // from_pc is passed straight through from this activity's own intent, with false as the
        // default.
        intent.putExtra("from_pc", getIntent().getBooleanExtra("from_pc", false));
        intent.putExtra("user_group",user_group);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        intent.putExtra("confirm_password", confirm_password);
        intent.putExtra("code", code);
        // The origin is sent as the shown text, not as the province, city and area ids that were
        // picked.
        intent.putExtra("birth_address",tvLocal.getText().toString().trim());
        intent.putExtra("school",school);
        // Request code 11 is the one onActivityResult matches to close this screen after the next
        // step succeeds.
        startActivityForResult(intent,11);
    }

    @OnClick({R.id.btnLeft, R.id.ll_local, R.id.ll_school, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ll_local:
                KeyboardUtils.hideSoftInput(this);
                // Parsing runs off the main thread, and the picker appears only when
                // MSG_LOAD_SUCCESS reaches mHandler on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initJsonData();
                        isLoaded = true;
                        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                    }
                }).start();
                break;
            case R.id.ll_school:
                intent = new Intent(this, SchoolActivity.class);
                startActivityForResult(intent, SCHOOL);
                break;
            case R.id.tv_submit:
                // Checks run in order, so only the first missing item is reported: the origin text
                // first, then the school id.
                if (TextUtils.isEmpty(tvLocal.getText().toString().trim())) {
                    ToastUtils.showShort("请选择生源地");
                } else if (TextUtils.isEmpty(school)) {
                    ToastUtils.showShort("请选择毕业学校");
                } else {
                    gotoNext();
                }
                break;
        }
    }

    /**
     * Reads city.json through GetJsonDataUtil and fills the three picker lists from each
     * province's nested city and area levels.
     */
    private void initJsonData() {//解析数据

        GetJsonDataUtil getJson = new GetJsonDataUtil();
        String jsonStr = getJson.getJson(this, "city.json");
        List<CityBean2> list = JSON.parseArray(jsonStr, CityBean2.class);
        // options1Items is replaced here, but options2Items and options3Items are appended to, so
        // index i matches across the lists only when those two start empty.
        options1Items = list;

        for (int i = 0; i < list.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < list.get(i).getLevel().size(); c++) {//遍历该省份的所有城市
                String cityName = list.get(i).getLevel().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (list.get(i).getLevel().get(c).getLevel() == null
                        || list.get(i).getLevel().get(c).getLevel().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < list.get(i).getLevel().get(c).getLevel().size(); d++) {//该城市对应地区所有数据
                        String AreaName = list.get(i).getLevel().get(c).getLevel().get(d).getName();
                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                // Example: cities X with areas A and B, and Y with no areas, give options2Items
                // [X, Y] and options3Items [[A, B], [""]] for that province.
                Province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    // The loader thread sets isLoaded to true just before it sends this message.
                    if (isLoaded) {
                        ShowPickerView();
                    } else {
                        Toast.makeText(SelectSchoolActivity.this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Builds a new picker on each call; the three selected positions index into the parallel
     * lists.
     */
    private void ShowPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getName()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                // The ids come from options1Items' own nested levels, while the names above come
                // from the flattened lists.
                province = options1Items.get(options1).getId() + "";
                city = options1Items.get(options1).getLevel().get(options2).getId() + "";
                // A city without areas shows only the empty placeholder and has no area id.
                List<CityBean2.AreaBean> areas = options1Items.get(options1).getLevel().get(options2).getLevel();
                direct = areas == null || areas.isEmpty() ? null : areas.get(options3).getId() + "";
                tvLocal.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // setPicker expects the three levels to match in shape for every province and city, which
        // the empty-string placeholder in initJsonData keeps.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
