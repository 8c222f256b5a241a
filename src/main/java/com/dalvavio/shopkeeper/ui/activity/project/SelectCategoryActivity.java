/*
 * Lets the user pick a category, add or delete custom ones, and then returns the choice to the
 * caller. beginLoading fetches all category trees. processData flattens each tree into its group
 * row, its child nodes and a blank ValueItem spacer, and ends the list with a LoadMoreItem footer
 * that carries the add button. Adding runs from the dialog through addCategory to the
 * "addCTCategory" result and insertCategoryItem. Deleting runs from a node's icon through
 * deleteCategory to the "delCTCategory" result and removeCategoryItem. customCategory is shared by
 * these paths: it decides which nodes show a delete icon, and it receives added children and loses
 * removed ones.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.CategoryPresenter;
import com.dalvavio.support.presenter.ItemPresenter;
import com.dalvavio.support.ui.RequestView;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityUtils;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.CategoryNode;
import io.swagger.client.model.CategoryParentTree;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestOptions;

public class SelectCategoryActivity extends ShopKeeperBaseActivity implements RequestView {
    /**
     * Group name that marks the editable custom group. processData and insertCategoryItem match it
     * exactly with equals.
     */
    public static final String CUSTOM_CATEGORY_NAME = "自定义";
    /**
     * Used as view-type ids in createViewHolderByType and getViewType: this one for group rows,
     * and the next one for node rows.
     */
    private static final int REQUEST_ADD_CATEGORY = 100;
    private static final int REQUEST_DELETE_CATEGORY = 101;
    /**
     * Longest name the add dialog accepts; the LengthFilter stops typing beyond it.
     */
    private static final int MAX_NAME_LENGTH = 4;
    /**
     * Loads the category list, while categoryPresenter handles adding and deleting.
     */
    private ItemPresenter categoryListPresenter;
    private CategoryPresenter categoryPresenter;

    /**
     * Kept so that setResultData can close the dialog once a result arrives.
     */
    private CustomAlertDialog addDialog;
    /**
     * The custom group, either taken from the loaded list or created by insertCategoryItem. While
     * it is null, no node shows a delete icon.
     */
    private CategoryParentTree customCategory;

    @Override
    protected void initParams() {
        categoryListPresenter = new ItemPresenter(this);
        categoryPresenter = new CategoryPresenter(this);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("选择分类");
        getRecyclerView().setBackgroundColor(getColorById(R.color.bg_style_f8f8f8));
    }

    @Override
    public LoadMoreViewHolder createFooterHolder(ViewGroup parent) {
        // The footer row holds the add-category button, whose click goes to this activity's
        // onClick.
        View view = LayoutInflater.from(host).inflate(R.layout.layout_selectcategory_footer, parent, false);
        ((TextView) view.findViewById(R.id.add_category_tv)).setOnClickListener(this);
        return new LoadMoreViewHolder(view);
    }

    @Override
    public void bindFooter(RecyclerView.ViewHolder holder, int position) {
        super.bindFooter(holder, position);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_category_tv:
                showAddCategoryDialog();
                break;
        }
    }

    private void showAddCategoryDialog() {
        // However the dialog is closed, it also hides the soft keyboard that was opened for the
        // input.
        addDialog = new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.INPUT) {
            @Override
            public void dismiss() {
                super.dismiss();
                ActivityUtils.hideSoftKeyboard(host);
            }
        };
        final EditText inputEdit = (EditText) addDialog.findViewById(R.id.input_et);
        inputEdit.setHint("最多可输入4个字");
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        addDialog
                .setTitleText((CharSequence) "添加自定义分类")
                .setYesButton(getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = inputEdit.getText().toString();
                        // An empty name is ignored and nothing is sent. The dialog is closed by
                        // the cancel button, or by setResultData once a request returns.
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        addCategory(name);
                    }
                }, false)
                .setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Appends a new node to the end of the custom group, creating that group if it is missing, in
     * both customCategory's children and the flat adapter list. It relies on processData's layout,
     * where a group's children follow the group directly.
     */
    private void insertCategoryItem(String categoryName, int id) {
        List items = createAdapter().getItems();
        int customCategoryIndex = findCustomCategoryIndex(items);
        CategoryNode node = new CategoryNode();
        node.setName(categoryName);
        node.setId(id);
        // 整理位置 - 找出自定义标签的位置
        Object lastGroup = items.get(customCategoryIndex);
        CategoryParentTree categoryParentTree = lastGroup instanceof CategoryParentTree ? (CategoryParentTree) lastGroup : null;
        // Example: with [A, a1, a2, spacer, 自定义, c1, spacer, footer], the last group is at index 4
        // and has one child, so the node goes in at 4 + 1 + 1 = 6, right after c1.
        int customTreeIndex = categoryParentTree == null ? 0 : customCategoryIndex + categoryParentTree.getChildren().size() + 1;

        // Example: with [A, a1, a2, spacer, footer], the last group A at index 0 is not custom. A
        // new custom group goes in at 0 + 2 + 1 = 3 and the node at 4, giving [A, a1, a2, 自定义,
        // node, spacer, footer]. If index 0 holds no group, the group goes in at index 0 and the
        // node at 1.
        if (categoryParentTree == null || !categoryParentTree.getName().equals(CUSTOM_CATEGORY_NAME)) {
            // 如果最后一个不是自定义分类，新添加一个分类
            CategoryParentTree item = new CategoryParentTree();
            item.setName(CUSTOM_CATEGORY_NAME);
            item.setId(4);
            item.setChildren(new ArrayList<CategoryNode>());
            items.add(customTreeIndex, item);
            categoryParentTree = item;
            // customCategory now points at the new group, so setupChooseView shows a delete icon
            // on its nodes.
            customCategory = item;
            customTreeIndex++;
        }
        categoryParentTree.getChildren().add(node);
        items.add(customTreeIndex, node);

        // A full refresh is used because rows were inserted and every position after them shifted.
        createAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the index of the last CategoryParentTree, or 0 when there is none. The caller checks
     * whether index 0 holds a group.
     */
    private int findCustomCategoryIndex(List items) {
        int customCategoryIndex =0;
        // Scanning from the end means the last group in the list wins.
        for (int i=items.size()-1;i>=0;i--) {
            Object item = items.get(i);
            if (item instanceof CategoryParentTree) {
                customCategoryIndex=i;
                break;
            }
        }
        return customCategoryIndex;
    }

    private void addCategory(String name) {
        RequestOptions params = new RequestOptions();
        // The request code routes the result to the add branch of setResultData, and extra carries
        // the typed name there for insertCategoryItem.
        params.requestCode = "addCTCategory";
        params.extra = name;
        categoryPresenter.addCategory(MNJApplication.getShopId(), name, params);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        categoryListPresenter.getAllItemTags();
    }

    @Override
    public ItemViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        if (viewType == REQUEST_ADD_CATEGORY) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_choose_template_name, parent, false);
            holder = new ItemViewHolder(itemView);
        } else if (viewType == REQUEST_DELETE_CATEGORY) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_promo_service_item, parent, false);
            holder = new ItemViewHolder(itemView);
        } else {
            // Spacer rows and any other types fall through to the base class holders.
            holder = super.createViewHolderByType(parent, viewType);
        }
        return holder;
    }

    @Override
    public void bindItemPayload(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemPayload(holder, position, viewType);
        final View view = holder.itemView;
        // The object stored on the row decides what the row shows.
        final Object tag = view.getTag(R.id.data);
        if (tag instanceof CategoryParentTree) {
            CategoryParentTree item = ((CategoryParentTree) tag);
            ((TextView) view.findViewById(R.id.tv_item_name)).setText(item.getName());
        } else if (tag instanceof CategoryNode) {
            setupChooseView(view, ((CategoryNode) tag), position);
            // The listener is set on every bind, so a recycled row always returns the node it is
            // currently bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryNode node = (CategoryNode) tag;
                    Intent intent = new Intent();
                    // The caller reads the chosen category from the "name" and "id" extras.
                    intent.putExtra("name", node.getName());
                    intent.putExtra("id", node.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    private void setupChooseView(final View view, final CategoryNode node, int position) {
        ImageView chooseView = (ImageView) view.findViewById(R.id.is_choose_service);
        chooseView.setImageResource(R.drawable.ic_plan_delete);
        // Rows are recycled, so the icon is hidden on every bind and shown again only for children
        // of the custom group.
        chooseView.setVisibility(View.GONE);
        if (customCategory != null && customCategory.getChildren().contains(node)) {
            chooseView.setVisibility(View.VISIBLE);
        }
        chooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCategory(node);
            }
        });
        TextView titleView = (TextView) view.findViewById(R.id.service_title);
        String name = node.getName();
        // Example: a node "A" with desc "B" shows as "A (B)". An empty or null desc shows the name
        // alone.
        if (!TextUtils.isEmpty(node.getDesc())) {
            name = node.getName() + " (" + node.getDesc() + ")";
        }
        titleView.setText(name);
        titleView.setTextSize(13);
        titleView.setTextColor(Color.parseColor("#666666"));
    }

    private void removeCategoryItem(CategoryNode node) {
        // Only children of customCategory show a delete icon, so it is set by the time this runs.
        // The node is removed from both the group and the list, so a later insertCategoryItem
        // counts the right number of children.
        customCategory.getChildren().remove(node);
        createAdapter().removeItem(node);
    }

    private void deleteCategory(CategoryNode node) {
        RequestOptions requestParams = new RequestOptions();
        requestParams.extra = node;
        requestParams.requestCode = "delCTCategory";
        categoryPresenter.deleteCategory(MNJApplication.getShopId(), node.getId(), requestParams);
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        return new ValueViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_label_item, parent, false));
    }


    @Override
    public void bindEmpty(RecyclerView.ViewHolder holder, int position) {
        super.bindEmpty(holder, position);
        // Spacer rows hide the letter and use the list's background colour, so they read as gaps
        // between groups.
        holder.itemView.findViewById(R.id.sortItemAlphabet).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.rl_label_root).setBackgroundColor(Color.parseColor("#f8f8f8"));
    }

    @Override
    public int getViewType(int position) {
        // Nodes are checked first, then groups. Spacers and the footer fall through to the base
        // view type.
        if (createAdapter().getItems().get(position) instanceof CategoryNode) {
            return REQUEST_DELETE_CATEGORY;
        } else if (createAdapter().getItems().get(position) instanceof CategoryParentTree) {
            return REQUEST_ADD_CATEGORY;
        }
        return super.getViewType(position);
    }

    @Override
    public void setResultData(String requestCode, Object data) {
        super.setResultData(requestCode, data);
        // Any result, including the list load, closes the add dialog if one was opened.
        if (addDialog != null) {
            addDialog.dismiss();
        }
        switch (requestCode) {
            case "addCTCategory":
                dismissLoadingDialog();
                RequestOptions params = (RequestOptions) data;
                ApiResult result = (ApiResult) params.result;
                // The add response must carry the new category's id as a number. That id and the
                // name saved in extra become the new node.
                int categoryId = Integer.valueOf(result.getData());
                insertCategoryItem(String.valueOf(params.extra), categoryId);
                break;
            case "delCTCategory":
                dismissLoadingDialog();
                params = (RequestOptions) data;
                // extra is the node that deleteCategory passed in, so that same object is removed
                // from the group and from the list.
                CategoryNode node = (CategoryNode) params.extra;
                removeCategoryItem(node);
                break;
            default:
                break;
        }
    }

    @Override
    protected Object processData(String apiName, Object response) {
        if (apiName.equals(Constants.Item_Api.getAllItemTags.toString())) {
            List items = new ArrayList();
            List<CategoryParentTree> categoryParentTrees = (List<CategoryParentTree>) response;
            // Example: groups A(a1) and B(b1, b2) become [A, a1, spacer, B, b1, b2, spacer,
            // footer].
            for (CategoryParentTree parent : categoryParentTrees) {
                if(parent.getName().equals(CUSTOM_CATEGORY_NAME)){
                    // If several groups share the custom name, the last one becomes
                    // customCategory.
                    customCategory = parent;
                }
                items.add(parent);
                items.addAll(parent.getChildren());
                ValueItem emptyItem = new ValueItem();
                items.add(emptyItem);
            }
            // The trailing LoadMoreItem displays the footer with the add button, even though
            // loading more is turned off.
            items.add(new LoadMoreItem());
            response = items;
        }
        return response;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public void onError(String requestCode) {
        if ("addCTCategory".equals(requestCode)
                || "delCTCategory".equals(requestCode)) {
            showLoadingDialog("提交中...");
        } else {
            showLoading();
        }
    }

    @Override
    public void onFailure(String requestCode) {
        // Add and delete use the blocking dialog, while other requests use the page loader; each
        // is closed here in the matching way.
        if ("addCTCategory".equals(requestCode)
                || "delCTCategory".equals(requestCode)) {
            dismissLoadingDialog();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onResponse(String requestCode, RequestOptions requestParams) {
        // Only the add and delete dialog is closed here; other request codes are ignored.
        if ("addCTCategory".equals(requestCode)
                || "delCTCategory".equals(requestCode)) {
            dismissLoadingDialog();
        }
    }
}
