/*
 * Shows one course for viewing, creating or editing, built as a list of editor rows over an
 * ItemCourseDetails bean. A non-zero entityId loads the course from the server. Zero starts from a
 * blank bean that is pushed through the same result path as a load. Picking projects opens
 * SelectProjectActivity with the current ids preselected. Its result rewrites the bean's ids and
 * names, switches to editing mode and rebuilds the rows. Saves go through saveCourse on create, on
 * update, and at once when an option changes on an existing course. The save and delete replies
 * both close the page with RESULT_OK.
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
import com.dalvavio.shopkeeper.bean.detail.CourseCountEditor;
import com.dalvavio.shopkeeper.bean.detail.CourseDescriptionEditor;
import com.dalvavio.shopkeeper.bean.detail.CourseNameEditor;
import com.dalvavio.shopkeeper.bean.detail.CourseOnlineEditor;
import com.dalvavio.shopkeeper.bean.detail.CoursePriceEditor;
import com.dalvavio.shopkeeper.bean.detail.CourseProjectEditor;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ItemPresenter;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ItemCourseDetails;
import io.swagger.client.model.ServiceSimpleItem;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseDetailActivity<ItemCourseDetails> {
    /**
     * Request code used to start the project picker and matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_PROJECT = 0x01;
    public static final String SELECT_PROJECT_EVENT = "select_project";
    private ItemPresenter presenter;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new ItemPresenter(this);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // A zero id means a new course. The blank bean's JSON is kept as originalJson, and the
        // bean is delivered under the normal load event so the rows build without any network
        // call.
        if (entityId != 0) {
            presenter.getItemCourseDetails(entityId);
        } else {
            bean = new ItemCourseDetails();
            originalJson = JsonUtils.toJson(bean);
            setResultData(Constants.Item_Api.getItemCourseDetailsById.toString(), bean);
        }
    }

    @Override
    protected boolean isDataResult(String event) {
        // The local deliveries from beginLoading and onActivityResult use this same event, so they
        // are handled like a server load.
        return Constants.Item_Api.getItemCourseDetailsById.toString().equals(event);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (entityId == 0) {
            setTopBarCenterText("新增疗程");
        } else {
            setTopBarCenterText("疗程详情");
        }
    }

    @Override
    public void onDataLoaded(String method, Object result) {
        // A save reply reports whether the course was added or updated, using entityId (0 means
        // added). It then returns RESULT_OK and closes the page; the base handler still runs
        // afterwards.
        if (Constants.Item_Api.saveCourseInShop.toString().equals(method)) {
            showLongToast("提交成功！");
            if (entityId == 0) {
                sendPageEvent("add_service_item_course");
            } else {
                sendPageEvent("save_service_item_course");
            }
            setResult(RESULT_OK);
            finish();
        }
        super.onDataLoaded(method, result);
        // A delete reply shows the server's own message text before returning RESULT_OK.
        if (Constants.Item_Api.dropCourseById.toString().equals(method)) {
            ApiResult apiResult = (ApiResult) result;
            showLongToast(apiResult.getMessage());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected List buildItems(final ItemCourseDetails item) {
        List items = new ArrayList();
        final InputField nameItem = new CourseNameEditor(item);
        // Editor rows follow isCreating for their trimmed state; only the online row is always
        // trimmed.
        nameItem.setTrimmed(isCreating);
        items.add(nameItem);

        InputField itemField = new CourseProjectEditor(item);
        itemField.setTrimmed(isCreating);
        items.add(itemField);

        // Names from index 1 onward each get a separate row, so three names add two rows, holding
        // names 1 and 2.
        final List<String> itemNames = item.getItemNames();
        if (itemNames != null && itemNames.size() > 1) {
            for (int i = 1; i < itemNames.size(); i++) {
                final int finalI = i;
                // 额外的项目名称只读展示
                items.add(new InputField<ItemCourseDetails>(item) {
                    @Override
                    public void bind(ItemCourseDetails details) {
                        setInputType(90);
                        setValue(itemNames.get(finalI));
                    }
                });
            }
        }

        InputField timesItem = new CourseCountEditor(item);
        timesItem.setTrimmed(isCreating);
        items.add(timesItem);

        InputField priceItem = new CoursePriceEditor(item);
        priceItem.setTrimmed(isCreating);
        items.add(priceItem);

        // The empty value items act as spacer rows around the description editor.
        items.add(new ValueItem(""));
        InputField descInput = new CourseDescriptionEditor(item);
        descInput.setTrimmed(isCreating);
        items.add(descInput);
        items.add(new ValueItem(""));

        InputField onlineItem = new CourseOnlineEditor(item);
        onlineItem.setTrimmed(true);
        items.add(onlineItem);

        // The delete row is added only when the course has a non-zero id and isValid is not 1. For
        // example, id 8 with isValid 0 shows it, while a new course with id 0 never does.
        if (NumberUtils.intValue(item.getId()) != 0 && NumberUtils.intValue(item.getIsValid()) != 1) {
            items.add(new LoadMoreItem());
        }
        return items;
    }

    @Override
    public LoadMoreViewHolder createBottomHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The bottom layout is shared with the beautician detail page, and bindBottomHolder
        // relabels its button for courses.
        final View view = inflater.inflate(R.layout.view_beautician_activity_detail_bottom, parent, false);
        return new LoadMoreViewHolder(view);
    }

    @Override
    public void bindBottomHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindBottomHolder(holder, position);
        Button btn = (Button) holder.itemView.findViewById(R.id.btn_remove_beautician);
        btn.setText("删除疗程");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has only a confirm button. Tapping it requests the delete by the
                // bean's id, and the reply is handled in onDataLoaded.
                new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                        .setContentText("你确定要删除该疗程?")
                        .setYesButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                presenter.dropCourse(((ItemCourseDetails) bean).getId());
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onEvent(String event, Object data) {
        super.onEvent(event, data);
        switch (event) {
            case "onOptionSelect":
                // An option change is saved straight away only for an existing course that is not
                // in editing mode. While editing, the change waits for the normal save.
                if (entityId != 0 && !isCreating) {
                    saveCourse();
                }
                break;
            case SELECT_PROJECT_EVENT:
                List<ServiceSimpleItem> items = new ArrayList<>();
                // Turns the comma-separated itemIds into picker entries that carry only an id, so
                // "3,7" gives two entries with ids 3 and 7. If the split throws, for example
                // because itemIds is null, the catch keeps whatever entries were already added.
                String itemIds = bean.getItemIds();
                try {
                    String[] split = itemIds.split(",");
                    for (String s : split) {
                        ServiceSimpleItem item = new ServiceSimpleItem();
                        item.setId(NumberUtils.parseInt(s));
                        items.add(item);
                    }
                } catch (Exception e) {
                    // 解析失败时按已解析的部分继续
                }

                String json = JsonUtils.toJson(items);
                Bundle bundle = new Bundle();
                bundle.putString("item", json);
                // The preselection is passed to the picker as JSON under the "item" key.
                ActivityNavigator.startForResult(this, SelectProjectActivity.class, REQUEST_SELECT_PROJECT, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is handled, and data is expected to carry a
        // "select_service" JSON list.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_SELECT_PROJECT:
                    String json = data.getStringExtra("select_service");

                    TypeToken<List<ServiceSimpleItem>> typeToken = new TypeToken<List<ServiceSimpleItem>>() {
                    };
                    List<ServiceSimpleItem> list = JsonUtils.parseJson(json, typeToken);
                    List<String> nameList = new ArrayList<>();
                    String ids = "";
                    for (int i = 0; i < list.size(); i++) {
                        nameList.add(list.get(i).getName());
                        // Ids are joined with a comma after every entry except the last, so picked
                        // ids 3 and 7 give "3,7".
                        ids += i == list.size() - 1 ? list.get(i).getId() + "" : list.get(i).getId() + ",";
                    }
                    bean.setItemIds(ids);
                    ((ItemCourseDetails) bean).setItemNames(nameList);
                    // Switching to editing mode and redelivering the bean rebuilds the rows, so
                    // the new project names appear as editable fields.
                    isCreating = true;
                    setResultData(Constants.Item_Api.getItemCourseDetailsById.toString(), bean);
                    break;
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Creating and updating both submit through saveCourse.
        saveCourse();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        saveCourse();
    }

    /**
     * Copies the bean's fields into a fresh ItemCourseDetails. The course type is 5 when more than
     * one project name is present and 0 otherwise, so two names give 5 and one name gives 0.
     */
    private void saveCourse() {
        ItemCourseDetails details = new ItemCourseDetails();
        details.setId(bean.getId());
        details.setShopId(bean.getShopId());
        details.setCourseName(bean.getCourseName());
        if (((ItemCourseDetails) bean).getItemNames().size() > 1) {
            details.setCourseType(5);
        } else {
            details.setCourseType(0);
        }
        details.setCourseTimes(bean.getCourseTimes());
        details.setDescription(bean.getDescription());
        details.setPrice(bean.getPrice());
        details.setIsValid(bean.getIsValid());
        details.setItemIds(bean.getItemIds());
        details.setCourseImage(bean.getCourseImage());
        details.setItemNames(((ItemCourseDetails) bean).getItemNames());
        // The reply arrives in onDataLoaded as saveCourseInShop.
        presenter.saveCourseInShop(MNJApplication.getShopId(), details);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

}
