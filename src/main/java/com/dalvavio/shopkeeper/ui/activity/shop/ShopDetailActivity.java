/*
 * Shows one shop as an editable list of field items, or a blank one when entityId is 0, and sends
 * it to the server as a new or modified shop. beginLoading either requests the details or feeds an
 * empty ShopDetails through setResultData under the same GetShopDetails key that isDataResult
 * accepts, and buildItems then turns the bean into InputField rows bound to it. Row events arrive
 * in onResult2 by key and open a city, district or template chooser, and onActivityResult writes
 * the choice back into pendingImageItem and the bean. onCreate and onUpdate send add or modify
 * requests, and onDataLoaded closes the screen when either reply arrives.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvavio.business.activity.ChooseCityActivity;
import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ItemCameraView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.shopfield.BeauticianCountField;
import com.dalvavio.shopkeeper.bean.shopfield.BedCountField;
import com.dalvavio.shopkeeper.bean.shopfield.BusinessAreaField;
import com.dalvavio.shopkeeper.bean.shopfield.BusinessDistrictField;
import com.dalvavio.shopkeeper.bean.shopfield.CityField;
import com.dalvavio.shopkeeper.bean.shopfield.DistrictField;
import com.dalvavio.shopkeeper.bean.shopfield.IdCardNumberField;
import com.dalvavio.shopkeeper.bean.shopfield.ManagerNameField;
import com.dalvavio.shopkeeper.bean.shopfield.ManagerPhoneField;
import com.dalvavio.shopkeeper.bean.shopfield.MemberCardCountField;
import com.dalvavio.shopkeeper.bean.shopfield.OperatingYearsField;
import com.dalvavio.shopkeeper.bean.shopfield.OwnerNameField;
import com.dalvavio.shopkeeper.bean.shopfield.OwnerPhoneField;
import com.dalvavio.shopkeeper.bean.shopfield.ReservationPhoneField;
import com.dalvavio.shopkeeper.bean.shopfield.ShopAddressField;
import com.dalvavio.shopkeeper.bean.shopfield.ShopIntroField;
import com.dalvavio.shopkeeper.bean.shopfield.ShopLogoField;
import com.dalvavio.shopkeeper.bean.shopfield.ShopNameField;
import com.dalvavio.shopkeeper.bean.shopfield.ShopPhotosField;
import com.dalvavio.shopkeeper.ui.widget.ShopDescriptionView;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ShopDetails;
import io.swagger.client.model.ShopManagerInfo;
import io.swagger.client.model.ShopkeeperInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShopDetailActivity extends BaseDetailActivity<ShopDetails> {

    /**
     * Request codes for the three ChooseCityActivity launches. The template chooser uses the
     * literal 25 instead, and onActivityResult tells the four results apart by these values.
     */
    private static final int REQUEST_CODE_CITY = 10;
    private static final int REQUEST_CODE_DISTRICT = 15;
    private static final int REQUEST_CODE_BUSINESS_DISTRICT = 20;

    private ShopPresenter shopDetailRequest;
    private ShopkeeperPresenter shopModifyRequest;

    /**
     * Ids from the latest city and district choices. The chooser openers prefer the ids stored on
     * the bean and fall back to these when the bean's id is 0.
     */
    private int cityId, districtId;
    /**
     * EditText that template text is written into. It must be set from the event value before
     * fillShopTemplate runs or the request-25 result arrives, because both write into it.
     */
    private EditText templateEditText;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        shopDetailRequest = new ShopPresenter(this);
        shopModifyRequest = new ShopkeeperPresenter(this);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // An entityId of 0 means a new shop, so nothing is fetched.
        if (entityId != 0)
            shopDetailRequest.getShopDetails(entityId);
        else {
            // Builds a blank shop with empty shopkeeper and manager objects, so getShopkeeper and
            // getShopmanager return objects rather than null. It records the blank state as
            // originalJson and pushes it through the same result key a server reply uses, so
            // isDataResult handles both cases alike.
            bean = new ShopDetails();
            bean.setShopkeeper(new ShopkeeperInfo());
            bean.setShopmanager(new ShopManagerInfo());
            originalJson = JsonUtils.toJson(bean);
            setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopDetails.toString(), bean);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (entityId == 0) {
            setTopBarCenterText("新增门店");
        } else {
            setTopBarCenterText("门店详情");
        }
    }

    @Override
    public ItemViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        // View type 170 gets a camera item and 140 a description view, and other types go to the
        // base class. Both branches of getCaptureDimension return {-1, -1}, so logo and photo
        // fields get the same dimensions.
        if (viewType == 170) {
            return new ItemViewHolder(new ItemCameraView(host) {
                @Override
                protected int[] getCaptureDimension() {
                    if (detail instanceof ShopLogoField) {
                        return new int[]{-1, -1};
                    } else {
                        return new int[]{-1, -1};
                    }
                }
            });
        } else if (viewType == 140) {
            return new ItemViewHolder(new ShopDescriptionView(host));
        }
        return super.createViewHolderByType(parent, viewType);
    }

    @Override
    protected List buildItems(ShopDetails bean) {
        List list = new ArrayList();
        // In create mode every field trims its input, and the list starts with an extra item of
        // input type 180, the same item setEditing adds and removes at position 0. With that item
        // present, the district field sits at position 4 and the business district at 5, which
        // onActivityResult relies on.
        boolean isCreate = entityId == 0;
        if (isCreate) {
            list.add(0, new InputField<ShopDetails>(this.bean) {
                @Override
                public void bind(ShopDetails bean) {
                    setInputType(180);
                }
            });
        }
        {
            //门店信息
            InputField field;
            field = new ShopNameField(this.bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            field = new ReservationPhoneField(this.bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            field = new CityField(this.bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            field = new DistrictField(bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            field = new BusinessDistrictField(bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            field = new ShopAddressField(bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            field = new OperatingYearsField(bean);
            field.setTrimmed(isCreate);
            list.add(field);

            field = new BusinessAreaField(bean);
            field.setTrimmed(isCreate);
            list.add(field);

            // Empty ValueItem rows separate the groups of fields.
            list.add(new ValueItem(""));
        }
        {
            InputField field;
            field = new BeauticianCountField(bean);
            field.setTrimmed(isCreate);
            list.add(field);

            field = new BedCountField(bean);
            field.setTrimmed(isCreate);
            list.add(field);

            field = new MemberCardCountField(bean);
            field.setTrimmed(isCreate);
            list.add(field);

            list.add(new ValueItem(""));
        }

        {
            //负责人信息
            InputField field;
            field = new OwnerNameField(bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            field = new IdCardNumberField(bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            field = new OwnerPhoneField(bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            list.add(new ValueItem(""));
        }

        {
            //店长信息
            InputField field;
            field = new ManagerNameField(bean);
            field.setTrimmed(isCreate);
            list.add(field);

            field = new ManagerPhoneField(bean);
            field.setTrimmed(isCreate);
            list.add(field);

            list.add(new ValueItem(""));
        }

        {
            //门店描述
            InputField field;
            field = new ShopIntroField(bean);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            list.add(new ValueItem(""));
        }

        {
            //门店下方图片
            InputField field;
            field = new ShopPhotosField(bean);
            // The photos field gets a max value of 9 and the logo field 1. Fields without
            // setRequired(false) keep whatever InputField uses by default.
            field.setMaxValue(9D);
            field.setTrimmed(isCreate);
            field.setRequired(false);
            list.add(field);

            list.add(new ValueItem(""));
        }

        {
            //LOGO
            InputField field;
            field = new ShopLogoField(bean);
            field.setMaxValue(1D);
            field.setTrimmed(isCreate);
            list.add(field);
        }
        return list;
    }

    /**
     * Only the details key counts as the data result, which covers both the server reply and the
     * blank bean injected by beginLoading.
     */
    @Override
    protected boolean isDataResult(String resultKey) {
        return Constants.DATASET_TYPE.SHOP_API.GetShopDetails.toString().equals(resultKey);
    }

    @Override
    public void onResult2(String key, Object value) {
        // Row events are dispatched by key after the base handling. The "province" key opens the
        // district chooser, since openProvinceChooser launches with type 20.
        super.onResult2(key, value);
        switch (key) {
            case "city":
                openCityChooser(value);
                break;
            case "province":
                openProvinceChooser(value);
                break;
            case "businessDistrict":
                openBusinessDistrictChooser(value);
                break;
            // Both template actions need a shop name and then an address, and the first one
            // missing gets a toast with nothing else done. The clicked EditText is kept so the
            // request-25 result can write into it.
            case "ivOtherShop": {
                String shopName = bean.getShopName();
                String shopAddress = bean.getAddress();
                if (TextUtils.isEmpty(shopName)) {
                    showLongToast("请先输入门店名称");
                } else if (TextUtils.isEmpty(shopAddress)) {
                    showLongToast("请先输入门店地址");
                } else {
                    templateEditText = (EditText) value;
                    ActivityNavigator.openForResult(this, ChooseTemplateActivity.class, 25);
                }
            }
            break;
            case "ivStandard":
                templateEditText = (EditText) value;
                fillShopTemplate();
                break;
        }
    }

    /**
     * Fills the kept EditText from the shop_template string resource. MessageFormat puts the shop
     * name at {0} and the address at {1}; for example, a pattern "{0} - {1}" with name "A" and
     * address "B" gives "A - B".
     */
    private void fillShopTemplate() {
        String shopName = bean.getShopName();
        String shopAddress = bean.getAddress();
        if (TextUtils.isEmpty(shopName)) {
            showLongToast("请先输入门店名称");
        } else if (TextUtils.isEmpty(shopAddress)) {
            showLongToast("请先输入门店地址");
        } else {
            String text = getStringById(R.string.shop_template);
            text = MessageFormat.format(text, shopName, shopAddress);
            templateEditText.setText(text);
        }
    }

    /**
     * Opens the chooser in type 30 for business districts under the current district. The district
     * id comes from the bean when non-zero, otherwise from the last district choice; if both are
     * 0, the user is told to pick a district first and nothing opens. The cached cityId is passed
     * as is.
     */
    private void openBusinessDistrictChooser(Object value) {
        int districtId = NumberUtils.intValue(bean.getDistrictId());
        if (districtId != 0) {
            this.districtId = districtId;
        }
        if (this.districtId == 0) {
            showLongToast("请先选择区县");
            return;
        }
        // Remembers the clicked field so that onActivityResult knows which item receives the
        // choice.
        pendingImageItem = (InputField) value;

        Bundle data = new Bundle();
        data.putInt("city", cityId);
        data.putInt("type", 30);
        data.putInt("district", this.districtId);
        ActivityNavigator.navigateForResult(host, ChooseCityActivity.class,
                REQUEST_CODE_BUSINESS_DISTRICT, data);
        host.overridePendingTransition(R.anim.bottom_in, 0);
    }

    /**
     * Opens the chooser in type 20 for districts of the current city. The city id comes from the
     * bean or else from the last city choice, and a toast replaces the launch when neither is set.
     */
    private void openProvinceChooser(Object value) {
        int cityId = NumberUtils.intValue(bean.getCityId());
        if (cityId != 0) {
            this.cityId = cityId;
        }
        if (this.cityId == 0) {
            showLongToast("请先选择城市");
            return;
        }
        pendingImageItem = (InputField) value;

        Bundle data = new Bundle();
        data.putInt("city", this.cityId);
        data.putInt("type", 20);
        ActivityNavigator.navigateForResult(host, ChooseCityActivity.class,
                REQUEST_CODE_DISTRICT, data);
        host.overridePendingTransition(R.anim.bottom_in, 0);
    }

    /**
     * Opens the chooser in type 10 for cities, with no precondition.
     */
    private void openCityChooser(Object value) {
        pendingImageItem = (InputField) value;

        Bundle data = new Bundle();
        data.putInt("type", 10);
        ActivityNavigator.navigateForResult(host, ChooseCityActivity.class,
                REQUEST_CODE_CITY, data);
        // Slides the chooser in from the bottom, with no exit animation for this screen.
        host.overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void onDataLoaded(String key, Object data) {
        super.onDataLoaded(key, data);
        // The add reply's message is shown and also parsed as the new shop id before the screen
        // closes.
        if (Constants.DATASET_TYPE.SHOPKEEPER_API.addShop.toString().equals(key)) {
            showLongToast(((ApiResult) data).getMessage());
            entityId = NumberUtils.parseInt(((ApiResult) data).getMessage());
            finish();
        } else if (Constants.DATASET_TYPE.SHOP_API.ModifyById.toString().equals(key)) {
            showLongToast(((ApiResult) data).getMessage());
            buildItems(this.bean);
            setEditing(false);
            finish();
        }
    }

    @Override
    protected void onCreate() {
        // Sends the whole bean as a new shop under MNJApplication.getId().
        shopModifyRequest.addShop(MNJApplication.getId(), bean);
    }

    @Override
    protected void onUpdate() {
        // Sends the bean as a modification of the shop with entityId.
        shopDetailRequest.modifyShop(bean, entityId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than a cancel is applied. The three chooser results store their choice
        // in pendingImageItem as a JSON array string of id and name, so id 12 and name "X" give
        // [12,"X"], and show the name as its description.
        if (resultCode != RESULT_CANCELED) {
            if (REQUEST_CODE_CITY == requestCode) {
                cityId = data.getIntExtra("id", 0);
                String name = data.getStringExtra("name");
                // A different city invalidates the district and business district, so both are
                // cleared on the bean and on the items at positions 4 and 5.
                if (!name.equals(bean.getCity())) {
                    bean.setDistrict("");
                    bean.setBusinessDistrict("");
                    InputField district = (InputField) createAdapter().getItem(4);
                    InputField businessDistrict = (InputField) createAdapter().getItem(5);
                    district.setDescription("");
                    businessDistrict.setDescription("");
                    district.setValue("");
                    businessDistrict.setValue("");
                }
                JSONArray city = new JSONArray();
                city.put(cityId);
                city.put(name);
                pendingImageItem.setValue((Object) city.toString());
                pendingImageItem.setDescription(name);
                createAdapter().notifyDataSetChanged();
            } else if (REQUEST_CODE_DISTRICT == requestCode) {
                districtId = data.getIntExtra("id", 0);
                String name = data.getStringExtra("name");
                // A different district clears only the business district, on the bean and at
                // position 5.
                if (!name.equals(bean.getDistrict())) {
                    bean.setBusinessDistrict("");
                    InputField businessDistrict = (InputField) createAdapter().getItem(5);
                    businessDistrict.setDescription("");
                    businessDistrict.setValue("");
                }
                JSONArray city = new JSONArray();
                city.put(districtId);
                city.put(name);
                pendingImageItem.setValue((Object) city.toString());
                pendingImageItem.setDescription(name);
                createAdapter().notifyDataSetChanged();
            } else if (REQUEST_CODE_BUSINESS_DISTRICT == requestCode) {
                int businessDistrictId = data.getIntExtra("id", 0);
                String name = data.getStringExtra("name");
                JSONArray city = new JSONArray();
                city.put(businessDistrictId);
                city.put(name);
                pendingImageItem.setValue((Object) city.toString());
                pendingImageItem.setDescription(name);
                createAdapter().notifyDataSetChanged();
            } else if (requestCode == 25) {
                String text = data.getStringExtra("data");
                if (text.contains("【门店名称】")) {
                    text = text.replace("【门店名称】", bean.getShopName());
                    if (text.contains("【门店地址】")) {
                        text = text.replace("【门店地址】", bean.getAddress());
                    }
                }
                templateEditText.setText(text);
            }
        }
    }

    /**
     * 设置当前条目的编辑模式
     *
     * @param edit 是否编辑
     */
    @Override
    protected void setEditing(boolean edit) {
        // Keeps the input-type-180 item at position 0 only while editing. Entering edit mode adds
        // it unless position 0 already holds one, so repeated calls don't stack copies, and
        // leaving edit mode removes it. This keeps the district fields at positions 4 and 5 during
        // editing.
        InputField field = (InputField) createAdapter().getItem(0);
        if (edit) {
            if (field.getInputType() != 180) {
                createAdapter().addItem(0, new InputField<ShopDetails>(this.bean) {
                    @Override
                    public void bind(ShopDetails bean) {
                        setInputType(180);
                    }
                });
            }
        } else {
            if (field.getInputType() == 180) {
                createAdapter().removeItem(field, false);
            }
        }
        super.setEditing(edit);
    }
}
