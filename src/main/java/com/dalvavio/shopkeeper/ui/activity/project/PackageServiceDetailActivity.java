/*
 * Creates or edits a shop's service package and can delete an existing one. An entityId of 0 means
 * a new package: a blank ItemPackage is built locally and pushed through setResultData, as though
 * it had been loaded. Otherwise the package is fetched by id. buildItems turns the bean into form
 * rows, and most of them are editable only while isCreating is set. Picking projects opens
 * SelectProjectActivity; the returned selection replaces the bean's items, sets isCreating and
 * rebuilds the rows. A save or drop response shows the server message, returns RESULT_OK and
 * finishes the screen.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.detail.OnlineStatusItem;
import com.dalvavio.shopkeeper.bean.detail.PackageDescriptionEditor;
import com.dalvavio.shopkeeper.bean.detail.PackageTotalPriceEditor;
import com.dalvavio.shopkeeper.bean.detail.ServiceDurationItem;
import com.dalvavio.shopkeeper.bean.detail.SetMealNameItem;
import com.dalvavio.shopkeeper.bean.detail.SetMealPriceItem;
import com.dalvavio.shopkeeper.bean.detail.SetMealProjectItem;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ItemPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ItemPackage;
import io.swagger.client.model.ItemPackageRequest;
import io.swagger.client.model.ServiceSimpleItem;

import java.util.ArrayList;
import java.util.List;

public class PackageServiceDetailActivity extends BaseDetailActivity<ItemPackage> {

    /**
     * Action key handled in onResult2 that opens the project picker.
     */
    public static final String PROJECT_KEY = "ivalue_type_project";
    /**
     * Request code matched in onActivityResult to accept the picker's result.
     */
    private static final int REQUEST_SELECT_PROJECT = 1;

    private ItemPresenter detailLoader;
    private ShopPresenter packageApi;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        detailLoader = new ItemPresenter(this);
        packageApi = new ShopPresenter(this);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        if (entityId != 0) {
            detailLoader.getItemPackageById(entityId);
        } else {
            bean = new ItemPackage();
            originalJson = JsonUtils.toJson(bean);
            // Sending the blank bean under the load API name lets isDataResult accept it, so the
            // rows are built exactly as for a fetched package.
            setResultData(Constants.Item_Api.getItemPackageById.toString(), bean);
        }
    }

    @Override
    protected boolean isDataResult(String apiName) {
        // Only the package fetch counts as detail data; save and drop responses are handled in
        // onDataLoaded instead.
        return Constants.Item_Api.getItemPackageById.toString().equals(apiName);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (entityId == 0) {
            setTopBarCenterText("新增套餐");
        } else {
            setTopBarCenterText("套餐详情");
        }
    }

    @Override
    public void onDataLoaded(String apiName, Object object) {
        super.onDataLoaded(apiName, object);
        // The analytics event name depends on entityId: 0 sends the add event, and any other id
        // sends the save event.
        if (Constants.DATASET_TYPE.SHOP_API.saveItemPackageInShop.toString().equals(apiName)) {
            showLongToast(((ApiResult) object).getMessage());
            if (entityId == 0) {
                sendPageEvent("add_service_item_package");
            } else {
                sendPageEvent("save_service_item_package");
            }
            setResult(RESULT_OK);
            finish();
        }
        // A successful delete closes the screen with RESULT_OK but sends no page event.
        if (Constants.DATASET_TYPE.SHOP_API.dropPackageInShop.toString().equals(apiName)) {
            showLongToast(((ApiResult) object).getMessage());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected List buildItems(ItemPackage bean) {
        List list = new ArrayList();
        list.add(new SetMealNameItem(bean) {
            @Override
            public void bind(ItemPackage bean) {
                super.bind(bean);
                setEnabled(isCreating);
            }
        });
        list.add(new SetMealProjectItem(bean) {
            @Override
            public String validate() {
                // Checks the activity's bean rather than the bound argument; one selected project
                // fails with a message, two or more defer to the base validation.
                return ((ItemPackage) PackageServiceDetailActivity.this.bean).getItems().size() < 2 ? "至少选择两个项目" : super.validate();
            }

            @Override
            public void bind(ItemPackage bean) {
                super.bind(bean);
                setEnabled(isCreating);
            }
        });
        // For example, with three projects, rows are added for indexes 1 and 2.
        if (this.bean.getItems().size() > 1) {
            // 不需要第一项
            for (int i = 1; i < this.bean.getItems().size(); i++) {
                // Copied into a final local so the anonymous row can capture the index.
                final int position = i;
                list.add(new InputField<ItemPackage>(bean) {
                    @Override
                    public void bind(ItemPackage bean) {
                        setInputType(90);
                        // super.bind is not called here; the row only shows the project name at
                        // its captured index.
                        setValue(PackageServiceDetailActivity.this.bean.getItems().get(position).getName());
                    }
                });
            }
        }
        list.add(new PackageTotalPriceEditor(bean));
        list.add(new SetMealPriceItem(bean) {
            @Override
            public String validate() {
                // Compares float values: a sale price of 120 against a total of 100 fails, while
                // an equal price passes.
                return PackageServiceDetailActivity.this.bean.getSaleCost().floatValue() > PackageServiceDetailActivity.this.bean.getCost().floatValue() ?
                        "套餐价格不得大于总价" : super.validate();
            }

            @Override
            public void bind(ItemPackage bean) {
                super.bind(bean);
                setEnabled(isCreating);
                // For an existing package, the field shows saleCost formatted with pattern "0.00"
                // and then passed through trimTrailingZeros.
                if (PackageServiceDetailActivity.this.bean != null && entityId != 0) {
                    setValue(NumberUtils.trimTrailingZeros(NumberUtils.format(
                            PackageServiceDetailActivity.this.bean.getSaleCost().floatValue(), "0.00")));
                }
            }
        });
        ServiceDurationItem durationItem = new ServiceDurationItem(bean);
        durationItem.setEnabled(isCreating);
        list.add(durationItem);
        list.add(new ValueItem(""));
        list.add(new PackageDescriptionEditor(bean) {
            @Override
            public void bind(ItemPackage bean) {
                super.bind(bean);
                setEnabled(isCreating);
            }
        });
        list.add(new ValueItem(""));
        OnlineStatusItem statusItem = new OnlineStatusItem(bean);
        // Unlike the other rows, the online status stays enabled, so validity can be changed on an
        // existing package outside create mode.
        statusItem.setEnabled(true);
        list.add(statusItem);
        // An existing package that is not valid gets this footer entry; bindFooter gives it the
        // delete button.
        if (entityId != 0 && !bean.getIsValid()) {
            list.add(new LoadMoreItem());
        }
        return list;
    }

    @Override
    public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
        return new LoadMoreViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.view_beautician_activity_detail_bottom, parent, false));
    }

    @Override
    public void bindFooter(RecyclerView.ViewHolder holder, int position) {
        super.bindFooter(holder, position);
        Button button = (Button) holder.itemView.findViewById(R.id.btn_remove_beautician);
        // The layout's button id belongs to another screen, so the label is replaced here.
        button.setText("删除套餐");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion runs only after the user confirms. It drops the package by bean id for
                // the current shop, and the response is handled in onDataLoaded.
                new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                        .setContentText("确定要删除该套餐?")
                        .setYesButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                packageApi.dropPackageInShop(MNJApplication.getShopId(),
                                        PackageServiceDetailActivity.this.bean.getId());
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onResult2(String action, Object data) {
        super.onResult2(action, data);
        switch (action) {
            case PROJECT_KEY:
                // The current selection is passed as JSON along with a limit flag, so the picker
                // receives the existing items.
                String items = JsonUtils.toJson(bean.getItems());
                Bundle bundle = new Bundle();
                bundle.putString("item", items);
                bundle.putBoolean("limit", true);
                ActivityNavigator.startForResult(this, SelectProjectActivity.class, REQUEST_SELECT_PROJECT, bundle);
                break;
            case "onOptionSelect":
                // Option selection saves at once only for an existing package that is not in
                // create mode.
                if (entityId != 0 && !isCreating) {
                    savePackage();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PROJECT && resultCode == RESULT_OK) {
            // With RESULT_OK, data is read without a null check, so the picker must return an
            // intent.
            String str = data.getStringExtra("select_service");
            List<ServiceSimpleItem> list = JsonUtils.fromJson(str, new TypeToken<List<ServiceSimpleItem>>() {
            });
            // Clear and addAll replace the selection inside the bean's existing list.
            bean.getItems().clear();
            bean.getItems().addAll(list);
            // Setting isCreating re-enables the create-only rows, and setResultData rebuilds the
            // list so project rows match the new selection.
            isCreating = true;
            setResultData(Constants.Item_Api.getItemPackageById.toString(), bean);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // onCreate and onUpdate both delegate to savePackage, which builds and sends the same
        // request.
        savePackage();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        savePackage();
    }

    private void savePackage() {
        // Copies the bean's editable fields into the request; projects are sent only as their ids.
        ItemPackageRequest req = new ItemPackageRequest();
        req.setId(bean.getId());
        req.setName(bean.getName());
        req.setPrice(bean.getSaleCost());
        req.setDescription(bean.getDescription());
        req.setIsValid(bean.getIsValid());
        try {
            // A non-numeric duration is logged, the duration is left unset, and the request is
            // still sent.
            req.setDuration(Integer.parseInt(bean.getDuration()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        List<Integer> itemIds = new ArrayList<>();
        for (ServiceSimpleItem aBean : bean.getItems()) {
            itemIds.add(aBean.getId());
        }
        req.setItemIds(itemIds);
        // The response arrives in onDataLoaded under saveItemPackageInShop, which closes the
        // screen.
        packageApi.saveItemPackageInShop(MNJApplication.getShopId(), req);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }
}
