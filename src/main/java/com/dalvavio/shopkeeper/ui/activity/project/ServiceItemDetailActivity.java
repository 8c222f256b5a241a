/*
 * Shows and edits one shop service item as a list of editor rows built over the shared ItemDetails
 * bean. A non-zero entityId loads the item through ShopPresenter; a zero entityId starts a blank
 * item locally. Row taps come back through onResult2 by name. That method remembers the tapped row
 * in pendingImageItem and opens a picker for a result; onActivityResult writes the pick into that
 * row and redraws. Online/offline changes and deletion go through confirmation dialogs and
 * presenter calls. The add, modify and delete results arrive in onDataLoaded, which shows the
 * server message and closes with RESULT_OK.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ItemCameraView;
import com.dalvavio.business.widget.ItemSelectView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.detail.ApplicableProductItem;
import com.dalvavio.shopkeeper.bean.detail.CautionsEditor;
import com.dalvavio.shopkeeper.bean.detail.CategoryEditor;
import com.dalvavio.shopkeeper.bean.detail.OfflinePriceEditor;
import com.dalvavio.shopkeeper.bean.detail.OnlinePriceEditor;
import com.dalvavio.shopkeeper.bean.detail.OnlineStatusEditor;
import com.dalvavio.shopkeeper.bean.detail.ProjectDescriptionEditor;
import com.dalvavio.shopkeeper.bean.detail.ProjectImagesEditor;
import com.dalvavio.shopkeeper.bean.detail.ProjectNameEditor;
import com.dalvavio.shopkeeper.bean.detail.ServiceDurationEditor;
import com.dalvavio.shopkeeper.bean.detail.StepsEditor;
import com.dalvavio.shopkeeper.bean.detail.TagsEditor;
import com.dalvavio.shopkeeper.ui.widget.ItemDescriptionView;
import com.dalvavio.shopkeeper.ui.widget.ItemTagActivityView;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ItemDetails;
import io.swagger.client.model.TypedTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ServiceItemDetailActivity extends BaseDetailActivity<ItemDetails> {

    /**
     * Distinct request codes let onActivityResult tell which picker returned.
     */
    private static final int REQUEST_CODE_CATEGORY = 0x0A;
    private static final int REQUEST_CODE_TAGS = 0x0F;
    private static final int REQUEST_CODE_DESCRIPTION = 0x14;
    private static final int REQUEST_CODE_STEPS = 0x19;
    private static final int REQUEST_CODE_PRODUCTS = 0x1E;
    private static final int REQUEST_CODE_CAUTIONS = 0x23;
    /**
     * Created in initHelpers. It serves every server call here: load, add, modify and delete.
     */
    private ShopPresenter itemPresenter;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        itemPresenter = new ShopPresenter(this);
    }


    @Override
    public void beginLoading() {
        super.beginLoading();
        // entityId 0 means a new item. Instead of loading, it builds a bean that starts valid
        // (online) with no unused cards and records its starting JSON in originalJson. It then
        // pushes the bean through setResultData under the details dataset name, the same name
        // isDataResult accepts for a loaded item.
        if (entityId != 0)
            itemPresenter.getShopItemDetails(MNJApplication.getShopId(), entityId);
        else {
            bean = new ItemDetails();
            bean.setIsValid(true);
            bean.setHasUnused(false);
            originalJson = JsonUtils.toJson(bean);
            setResultData(Constants.DATASET_TYPE.SHOP_API.getShopItemDetails.toString(), bean);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (entityId == 0) {
            // The title depends only on entityId, so it says "new" for an unsaved item and
            // "details" for a saved one.
            setTopBarCenterText("新增项目");
        } else {
            setTopBarCenterText("项目详情");
        }
    }

    /**
     * Set from the item passed to buildItems. confirmDelete and the online-status handler read the
     * current online state from here, while edits and status changes are written to bean.
     */
    private ItemDetails currentItem;

    @SuppressWarnings("unchecked")
    @Override
    protected List buildItems(ItemDetails item) {
        currentItem = item;
        List datasetInit = new ArrayList();
        InputField<ItemDetails> itemInputField;
        itemInputField = new ProjectNameEditor(bean);
        // Each editor is trimmed only while creating. The online status editor below is always
        // trimmed.
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);
        itemInputField = new CategoryEditor(bean);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);
        itemInputField = new TagsEditor(bean);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);
        itemInputField = new OfflinePriceEditor(bean);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);
        itemInputField = new OnlinePriceEditor(bean);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);
        itemInputField = new ServiceDurationEditor(bean);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);
        datasetInit.add(new ValueItem(""));
        itemInputField = new ProjectDescriptionEditor(bean);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);
        datasetInit.add(new ValueItem(""));
        itemInputField = new StepsEditor(bean);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);

        datasetInit.add(new ValueItem(""));
        itemInputField = new ApplicableProductItem(bean);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);
        datasetInit.add(new ValueItem(""));
        itemInputField = new CautionsEditor(bean);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);

        datasetInit.add(new ValueItem(""));
        itemInputField = new ProjectImagesEditor(bean);
        // Caps the image editor at 9.
        itemInputField.setMaxValue(9.0);
        itemInputField.setTrimmed(isCreating);
        datasetInit.add(itemInputField);
        datasetInit.add(new ValueItem(""));
        itemInputField = new OnlineStatusEditor(bean);
        itemInputField.setTrimmed(true);
        datasetInit.add(itemInputField);
        // Only a saved offline item gets the LoadMoreItem row. Any other item gets an empty
        // ValueItem there instead.
        if (!bean.getIsValid() && entityId != 0)
            datasetInit.add(new LoadMoreItem());
        else
            datasetInit.add(new ValueItem(""));
        return datasetInit;
    }

    @Override
    public ItemViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        // Picks a custom view for view types 170, 140, 190 and 120. Any other type falls back to
        // the base class.
        switch (viewType) {
            case 170:
                return new ItemViewHolder(new ItemCameraView(host) {
                    @Override
                    protected int[] getCaptureDimension() {
                        // The camera view asks for a capture area that fills its parent in both
                        // directions.
                        return new int[]{ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
                    }
                });
            case 140:
                return new ItemViewHolder(new ItemDescriptionView(host));
            case 190:
                return new ItemViewHolder(new ItemTagActivityView(host));
            case 120:
                return new ItemViewHolder(new ItemSelectView(host) {
                    @Override
                    protected void onOptionSelected(String typeTitle, String option) {
                        // Forwards the choice as onResult2("onOptionSelect", typeTitle), so the
                        // status handler receives typeTitle, not option. If the context does not
                        // implement DataCallback, the choice is dropped.
                        Context context = getContext();
                        if (context instanceof DataCallback) {
                            ((DataCallback) context).onResult2("onOptionSelect", typeTitle);
                        }
                    }
                });
            default:
                return super.createViewHolderByType(parent, viewType);
        }

    }

    @Override
    public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
        // Inflates the bottom layout for the footer. bindFooter then relabels its remove button
        // and points it at confirmDelete.
        return new LoadMoreViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_beautician_activity_detail_bottom, parent, false));
    }

    @Override
    public void bindFooter(RecyclerView.ViewHolder holder, int position) {
        super.bindFooter(holder, position);
        Button btnRemoveBeautician = (Button) holder.itemView.findViewById(R.id.btn_remove_beautician);
        btnRemoveBeautician.setText("删除项目");
        btnRemoveBeautician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete();
            }
        });
    }


    /**
     * Marks the bean offline and redraws. For a saved item it saves at once through onUpdate; a
     * new item only changes locally and is sent later with the create.
     */
    private void setItemOffline() {
        bean.setIsValid(false);
        refreshItems();
        if (entityId != 0) {
            onUpdate();
        }
    }

    /**
     * Only the yes button changes state. It marks the bean valid, redraws, and saves straight away
     * if the item already exists. Cancel just closes the dialog.
     */
    private void confirmGoOnline() {
        new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO).setContentText("您确定要将该项目上线?").hideTitleBar()
                .setYesButton("上线", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        bean.setIsValid(true);
                        refreshItems();
                        if (entityId != 0)
                            onUpdate();
                    }
                }
                ).setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    private void confirmDelete() {
        // Deletion is refused while currentItem is still valid (online), so an item must be taken
        // offline before it can be deleted.
        if (currentItem.getIsValid()) {
            showLongToast("请先将项目下线");
            return;
        }

        new CustomAlertDialog(ServiceItemDetailActivity.this, CustomAlertDialog.DialogStyle.YES_NO)
                .setContentText("您是否要删除该项目")
                .setNoButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setYesButton("删除", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The yes button does not dismiss the dialog. The activity finishes when the
                // deleteShopItem result reaches onDataLoaded.
                itemPresenter.deleteShopItem(MNJApplication.getShopId(), entityId);
            }
        }).show();
    }

    @Override
    protected boolean isDataResult(String typeName) {
        // Only the item-details dataset counts as the page's data. The add, modify and delete
        // results are handled in onDataLoaded.
        return Constants.DATASET_TYPE.SHOP_API.getShopItemDetails.toString().equalsIgnoreCase(typeName);
    }

    @Override
    public void onDataLoaded(String typeName, Object data) {
        super.onDataLoaded(typeName, data);
        // A successful add returns the new id in the result message. It is parsed into entityId
        // before the activity closes with RESULT_OK.
        if (Constants.DATASET_TYPE.SHOP_API.addItemInShop.toString().equalsIgnoreCase(typeName)) {
            showLongToast(((ApiResult) data).getMessage());
            sendPageEvent("add_service_item");
            entityId = NumberUtils.parseInt(((ApiResult) data).getMessage());
            setResult(Activity.RESULT_OK);
            // Every one of the three outcomes ends with RESULT_OK and finish, so the caller can
            // refresh its list.
            finish();
        } else if (Constants.DATASET_TYPE.SHOP_API.modifyItemInShop.toString().equalsIgnoreCase(typeName)) {
            showLongToast(((ApiResult) data).getMessage());
            sendPageEvent("save_service_item");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (Constants.DATASET_TYPE.SHOP_API.deleteShopItem.toString().equalsIgnoreCase(typeName)) {
            showLongToast(((ApiResult) data).getMessage());
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate() {
        // Sends the whole bean to create the item. The server reply comes back as addItemInShop.
        itemPresenter.addItemInShop(MNJApplication.getShopId(), bean);
    }

    @Override
    protected void onUpdate() {
        // Sends the whole bean, not only the changed field. A status change made through
        // setItemOffline or confirmGoOnline therefore also saves any other edits already in the
        // bean.
        itemPresenter.modifyItemInShop(MNJApplication.getShopId(), entityId, bean);
    }

    @Override
    public void onResult2(String name, Object value) {
        super.onResult2(name, value);
        switch (name) {
            case "onOptionSelect":
                // onLine is the requested state and closed the item's current valid flag. When
                // they match, nothing changes. For example, "online" requested while currentItem
                // is valid gives true == true and shows the "already online" toast.
                boolean onLine = "online".equals((String) value);
                boolean closed = NumberUtils.booleanValue(currentItem.getIsValid());
                if (onLine == closed) {
                    showLongToast("该项目已经处于" + (closed ? "上线" : "下线") + "状态");
                } else if (onLine) {
                    // A new item just flips the flag locally, while a saved item needs
                    // confirmation first.
                    if (entityId == 0) {
                        bean.setIsValid(true);
                        refreshItems();
                    } else {
                        confirmGoOnline();
                    }
                } else {
                    if (entityId == 0) {
                        bean.setIsValid(false);
                        refreshItems();
                    } else if (NumberUtils.booleanValue(bean.getHasUnused())) {
                        CustomAlertDialog dialog = new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO);
                        dialog.setContentText("您要下线的项目，仍有顾客持有相关的项目卡是否一定要下线?下线后造成的损失将由门店自行承担！").hideTitleBar()
                                .setYesButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        setItemOffline();
                                    }
                                })
                                .setNoButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        setItemOffline();
                    }
                }
                break;
            case "category":
                // Each picker case first stores the tapped row in pendingImageItem, because
                // onActivityResult writes the picked value into whatever row was stored last.
                pendingImageItem = (InputField) value;
                ActivityNavigator.startActivityForResult(host, SelectCategoryActivity.class, REQUEST_CODE_CATEGORY);
                break;
            case "tags":
                pendingImageItem = (InputField) value;
                // validateCategory returns true when no category is known. In that case it shows a
                // toast and no picker opens.
                if (!validateCategory()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", categoryId);
                    bundle.putString("data", JsonUtils.toJson(((ItemDetails) bean).getTags()));
                    ActivityNavigator.startActivityForResultWithBundle(host, SelectTagActivity.class, REQUEST_CODE_TAGS, bundle);
                }
                break;
            case "description":
                pendingImageItem = (InputField) value;
                if (!validateCategory()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", categoryId);
                    bundle.putString("type", "ITEM_DESCRIPTION");
                    ActivityNavigator.startActivityForResultWithBundle(host, SelectTemplateActivity.class, REQUEST_CODE_DESCRIPTION, bundle);
                }
                break;
            case "steps":
                pendingImageItem = (InputField) value;
                if (!validateCategory()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", categoryId);
                    bundle.putString("type", "ITEM_STEP");
                    ActivityNavigator.startActivityForResultWithBundle(host, SelectTemplateActivity.class, REQUEST_CODE_STEPS, bundle);
                }
                break;
            case "products":
                pendingImageItem = (InputField) value;
                if (!validateCategory()) {
                    Bundle bundle = new Bundle();
                    // The product picker also needs a category to be set, but it is passed id 0
                    // rather than categoryId.
                    bundle.putInt("id", 0);
                    ActivityNavigator.startActivityForResultWithBundle(host, SelectProductTemplateActivity.class, REQUEST_CODE_PRODUCTS, bundle);
                }
                break;
            case "cautions":
                pendingImageItem = (InputField) value;
                if (!validateCategory()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", categoryId);
                    bundle.putString("type", "ITEM_SUITABLE_PEOPLE");
                    ActivityNavigator.startActivityForResultWithBundle(host, SelectTemplateActivity.class, REQUEST_CODE_CAUTIONS, bundle);
                }
                break;
        }
    }

    private int categoryId;

    /**
     * Returns true (missing) or false (present). It prefers the category saved on the bean and
     * otherwise keeps the one last picked. For example, if the bean's category id is 0 and the
     * picker returned 5, categoryId stays 5 and the result is false. If both are 0, it shows a
     * toast and returns true.
     */
    private boolean validateCategory() {
        int originalId = NumberUtils.intValue(bean.getCategoryId());
        if (originalId != 0)
            categoryId = originalId;
        if (categoryId == 0) {
            showLongToast("请先选择项目分类");
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED. Returning here keeps the code below from reading extras
        // of a cancelled pick.
        if (resultCode == 0) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CATEGORY: {
                // The category row stores a JSON array string [id, name] as its value and shows
                // the name. For example, id 7 with name "Facial" becomes "[7,\"Facial\"]".
                categoryId = data.getIntExtra("id", 0);
                String name = data.getStringExtra("name");
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(categoryId);
                jsonArray.put(name);
                pendingImageItem.setValue((Object) jsonArray.toString());
                pendingImageItem.setDescription(name);
                refreshItems();
                break;
            }
            case REQUEST_CODE_TAGS: {
                ((ItemDetails) bean).getTags().clear();
                // The picker's "data" JSON replaces the tag list on the bean. A result that does
                // not parse leaves an empty list rather than null.
                List<TypedTag> tags = JsonUtils.fromJson(data.getStringExtra("data"), new TypeToken<List<TypedTag>>() {
                });
                if (tags == null)
                    tags = new ArrayList<>();
                ((ItemDetails) bean).setTags(tags);
                refreshItems();
                break;
            }
            case REQUEST_CODE_DESCRIPTION:
                handleSelectResult(data);
                break;
            case REQUEST_CODE_STEPS:
                handleSelectResult(data);
                break;
            case REQUEST_CODE_PRODUCTS:
                handleSelectResult(data);
                break;
            case REQUEST_CODE_CAUTIONS:
                handleSelectResult(data);
                break;

        }

    }

    /**
     * Description, steps, products and cautions all return one "data" string. It becomes both the
     * value and the visible description of the pending row.
     */
    private void handleSelectResult(Intent data) {
        String steps1 = data.getStringExtra("data");
        pendingImageItem.setValue((Object) steps1);
        pendingImageItem.setDescription(steps1);
        refreshItems();
    }

    /**
     * A dialog built with no style passed to the parent. For the INPUT style it builds its own
     * input layout: it hides the confirm view and title icon, whitens the title bar, and gives the
     * text box an 80dp minimum height, 11dp padding and top-left text. Cancel only dismisses.
     */
    private class MyCustomAlertDialog extends CustomAlertDialog {

        MyCustomAlertDialog(Context context, DialogStyle dialogStyle) {
            super(context, null);

            if (dialogStyle == DialogStyle.INPUT) {
                setContentLayout(R.layout.dialog_confirm);
                findViewById(R.id.confirm).setVisibility(View.GONE);
                findViewById(R.id.title_iv).setVisibility(View.GONE);
                EditText editText = (EditText) findViewById(R.id.input_et);
                TextView titleTv = (TextView) findViewById(R.id.title_tv);
                LinearLayout titleBarRl = (LinearLayout) findViewById(R.id.title_bar_rl);
                titleBarRl.setBackgroundResource(R.color.white);
                setInputEditText(editText);
                titleTv.setTextSize(15);
                editText.setMinHeight(DensityUtils.dp2px(getContext(), 80));
                int pd = DensityUtils.dp2px(getContext(), 11);
                editText.setPadding(pd, pd, pd, pd);
                editText.setTextSize(13);
                editText.setGravity(Gravity.TOP | Gravity.LEFT);
                setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            }
        }

        /**
         * Sets the text on the yes view. When a listener is given, clicks call it with this dialog
         * and R.id.yes as which. The dialog is not dismissed here, so the listener must do that.
         */
        public MyCustomAlertDialog setYesButton3(CharSequence text, final DialogInterface.OnClickListener listener) {
            ((TextView) MyCustomAlertDialog.this.findViewById(R.id.yes)).setText(text);
            if (listener != null) {
                MyCustomAlertDialog.this.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(MyCustomAlertDialog.this, R.id.yes);
                    }
                });
            }
            return this;
        }

        @Override
        public CustomAlertDialog setYesButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Routes every setYesButton call on this dialog through setYesButton3.
            return setYesButton3(text, listener);
        }
    }
}
