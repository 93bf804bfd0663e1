/*
 * Shows a form for a delivery address, loads an existing one through the presenter when an id was
 * given, and sends the form back through presenter.saveAddress. The region comes from a
 * three-level picker whose province, city and district lists are parsed once from city.json on a
 * background thread and then shown on the UI thread. Picking a region writes both ids and names
 * into fields shared with getAddressInfo and the save handler.
 */
package com.pririren.lcsh.ui.mine.myaddress.addressdetail;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.address.CityBean2;
import com.pririren.lcsh.ui.address.GetJsonDataUtil;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressBean;
import com.pririren.lcsh.util.utilcode.KeyboardUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑/新增收货地址. Started by MyAddressActivity with the extra "id" (edit) or without it (new);
 * a successful save returns RESULT_OK so the list refreshes.
 */
public class AddressDetailActivity extends BaseActivity implements AddressDetailContract.View, View.OnClickListener {
    TextView tvTitle;
    EditText etName;
    EditText etPhone;
    TextView tvRegion;
    EditText etAddress;
    Switch swDefault;
    AddressDetailContract.Presenter presenter;
    /**
     * Null or empty means a new address; otherwise it is passed to both getAddressInfo and
     * saveAddress.
     */
    String id;
    /**
     * Region ids and names: the picker sets all six, while getAddressInfo sets only the three
     * names and leaves the ids as they were.
     */
    String province, city, district, province_name, city_name, district_name;
    /**
     * The three picker lists stay index-aligned: options2Items.get(i) holds province i's city
     * names, and options3Items.get(i).get(c) holds the district names of its city c.
     */
    private List<CityBean2> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_addressdetail);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvRegion = (TextView) findViewById(R.id.tv_region);
        etAddress = (EditText) findViewById(R.id.et_address);
        swDefault = (Switch) findViewById(R.id.sw_default);
        findViewById(R.id.btnLeft).setOnClickListener(this);
        findViewById(R.id.ll_region).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        presenter = new AddressDetailPresenter(context);
        // Attaching this view lets the presenter call back getAddressInfo and saveAddress.
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            tvTitle.setText("新增收货地址");
        } else {
            tvTitle.setText("编辑收货地址");
            presenter.getAddressInfo(id);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ll_region:
                KeyboardUtils.hideSoftInput(this);
                // Reading and parsing the file run off the UI thread; only ShowPickerView, which
                // touches views, goes back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initJsonData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowPickerView();
                            }
                        });
                    }
                }).start();
                break;
            case R.id.tv_save:
                // Checks run in form order and only the first empty field is reported; because of
                // trim, a field of only spaces counts as empty.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showShort("请输入收货人姓名");
                } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入手机号码");
                } else if (TextUtils.isEmpty(tvRegion.getText().toString().trim())) {
                    ToastUtils.showShort("请选择所在地区");
                } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                    ToastUtils.showShort("请输入详细地址");
                } else {
                    // The switch becomes 1 or 0; id is passed as read, so a null or empty id goes
                    // along with a new address.
                    presenter.saveAddress(id, etName.getText().toString().trim(), etPhone.getText().toString().trim(),
                            province, city, district, province_name, city_name, district_name,
                            etAddress.getText().toString().trim(), swDefault.isChecked() ? 1 : 0);
                }
                break;
        }
    }

    @Override
    public void getAddressInfo(MyAddressBean bean) {
        // Returns without touching the form when there is no bean or the views were never looked
        // up.
        if (bean == null || tvTitle == null) {
            return;
        }
        etName.setText(bean.getConsignee());
        etPhone.setText(bean.getMobile());
        province_name = bean.getProvince_name();
        city_name = bean.getCity_name();
        district_name = bean.getDistrict_name();
        // The names are joined without separators, so "A", "B" and "C" show as "ABC".
        tvRegion.setText(province_name + city_name + district_name);
        etAddress.setText(bean.getAddress());
        swDefault.setChecked(bean.getIs_default() == 1);
    }

    @Override
    public void saveAddress() {
        // RESULT_OK tells the starting activity the save succeeded before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
    }

    private void initJsonData() {//解析数据
        // Parsing happens only once per activity; later taps reuse the lists already built.
        if (!options1Items.isEmpty()) {
            return;
        }
        String jsonStr = new GetJsonDataUtil().getJson(this, "city.json");
        List<CityBean2> list = JSON.parseArray(jsonStr, CityBean2.class);
        // For each province i, this appends one entry to options2Items and one to options3Items,
        // keeping index i the same in all three lists.
        for (int i = 0; i < list.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < list.get(i).getLevel().size(); c++) {//遍历该省份的所有城市
                cityList.add(list.get(i).getLevel().get(c).getName());//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (list.get(i).getLevel().get(c).getLevel() == null
                        || list.get(i).getLevel().get(c).getLevel().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < list.get(i).getLevel().get(c).getLevel().size(); d++) {//该城市对应地区所有数据
                        city_AreaList.add(list.get(i).getLevel().get(c).getLevel().get(d).getName());
                    }
                }
                Province_AreaList.add(city_AreaList);
            }
            options2Items.add(cityList);
            options3Items.add(Province_AreaList);
        }
        // Assigned only after both other lists are complete, so a non-empty options1Items means
        // the picker data is ready.
        options1Items = list;
    }

    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker's indexes map straight back into the parsed tree, options1 to the
                // province and options2 to its city, because the lists were built in the same
                // order.
                CityBean2.CityBean cityBean = options1Items.get(options1).getLevel().get(options2);
                province = options1Items.get(options1).getId();
                province_name = options1Items.get(options1).getName();
                city = cityBean.getId();
                city_name = cityBean.getName();
                // A city without districts was given a single "" entry in options3Items, so the
                // district id becomes null and the name empty; for such a city, tvRegion shows
                // only the province and city names.
                if (cityBean.getLevel() == null || cityBean.getLevel().isEmpty()) {
                    district = null;
                    district_name = "";
                } else {
                    district = cityBean.getLevel().get(options3).getId();
                    district_name = cityBean.getLevel().get(options3).getName();
                }
                tvRegion.setText(province_name + city_name + district_name);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The three lists must stay index-aligned as initJsonData built them, or the picker's
        // levels would not line up.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
