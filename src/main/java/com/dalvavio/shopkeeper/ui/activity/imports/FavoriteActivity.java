/*
 * Lists the user's favorites with the expired ones set apart, and offers an edit mode for deleting
 * several at once. The top-bar button flips selectMode, which shows a selection box on each row
 * and the delete footer; selections are kept as strings of target id followed by target type.
 * Delete collects the favorites whose keys are selected, asks for confirmation and calls the
 * presenter; the reply to that call clears the selection and reloads. Tapping a valid favorite
 * opens a web detail page, and tapping an expired one shows a toast.
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.ItemType;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.shopkeeper.ui.activity.project.ProductH5DetailActivity;
import com.dalvavio.shopkeeper.ui.widget.FavoriteItemView;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopkeeperPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.viewpager.PageEvent;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;

import io.swagger.client.model.Favorite;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends ShopKeeperBaseActivity {

    private View footerView;
    private TextView deleteButton;
    private TextView countView;
    private ShopkeeperPresenter favoritePresenter;
    /**
     * "EDIT" while browsing and "COMPLETE" while selecting; onClickTopBarRight switches between
     * the two together with selectMode.
     */
    private String editState = "EDIT";
    private SwipeRefreshLayout refreshLayout;
    private boolean selectMode = false;
    /**
     * Each key is the target id joined with the target type, e.g. id 12 and type "X" give "12X",
     * so the same id under two types is selected separately.
     */
    private List<String> selectedKeys = new ArrayList<>();

    @Override
    protected void initHelpers() {
        super.initHelpers();
        favoritePresenter = new ShopkeeperPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarCenterText("收藏夹");
        setTopBarRightText("编辑");

        FrameLayout mViewBaseContent = (FrameLayout) findViewById(R.id.mViewBaseContent);
        // Content is inflated into the base content frame; the delete footer stays hidden until
        // edit mode.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_favorite, mViewBaseContent);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_fresh);
        footerView = view.findViewById(R.id.rl_footer);
        footerView.setVisibility(View.GONE);

        deleteButton = (TextView) footerView.findViewById(R.id.tv_delete);
        countView = (TextView) footerView.findViewById(R.id.tv_count);

        // The count starts at zero, using the choose_count string rendered as HTML.
        String format = formatString(R.string.choose_count, new Object[]{"0"});
        countView.setText(Html.fromHtml(format));

        // The activity itself is the listener, and onClick dispatches on the view id.
        deleteButton.setOnClickListener(this);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        FavoriteItemView itemView = new FavoriteItemView(this);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        new PageEvent().cacheFirst = true;
        favoritePresenter.getFavoriteAllList(MNJApplication.getId());
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        FavoriteItemView favoriteItemView = (FavoriteItemView) holder.itemView;
        final Favorite favorite = (Favorite) favoriteItemView.getTag(R.id.data);
        favoriteItemView.bind(favorite, selectMode);
        // The delete button color is recomputed on every bind: gray with no selection, highlighted
        // otherwise.
        if (selectedKeys.isEmpty()) {
            deleteButton.setBackgroundColor(Color.parseColor("#DDDDDD"));
        } else {
            deleteButton.setBackgroundColor(Color.parseColor("#C3A373"));
        }

        FrameLayout flSelectProject = favoriteItemView.getFlSelectProject();
        ImageView ivSelectProject = favoriteItemView.getIvSelectProject();
        flSelectProject.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The checkmark is read from selectedKeys, so it follows the data rather than the recycled
        // view.
        ivSelectProject.setImageResource(selectedKeys.contains(favorite.getTargetId() + favorite.getTargetType()) ? R.drawable.icon_s : R.drawable.icon_ds);

        flSelectProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this row's key, updates the count and refreshes every row so that the
                // checkmarks and the delete button color stay in step.
                String key = favorite.getTargetId() + favorite.getTargetType();
                if (selectedKeys.contains(key)) {
                    selectedKeys.remove(key);
                } else {
                    selectedKeys.add(key);
                }
                updateSelectedCount();
                createAdapter().notifyDataSetChanged();
            }
        });

        // A valid favorite opens the web page for its target type; types other than the three
        // listed do nothing on tap.
        if (favorite.getStatus()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ItemType.DEVICE_SOLUTION.getValue().equals(favorite.getTargetType())) {
                        openH5Page("https://social.shopkeeper.example/shopbusiness/#/plan_instrument?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", favorite.getTargetId().intValue());
                    } else if (ItemType.PRODUCT_SOLUTION.getValue().equals(favorite.getTargetType())) {
                        openH5Page("https://social.shopkeeper.example/shopbusiness/#/plan_product?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", favorite.getTargetId().intValue());
                    } else if (ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(favorite.getTargetType())) {
                        openH5Page("https://social.shopkeeper.example/shopbusiness/#/projectitem?shop_id=%d&shopkeeper_id=%d&id=%d&app_type=android", favorite.getTargetId().intValue());
                    }
                }
            });
        } else {
            // An expired favorite shows a toast worded for a solution or a single item, with a
            // generic text for any other type.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String msg = "该项目/方案已过期";
                    String targetType = favorite.getTargetType();
                    if (ItemType.DEVICE_SOLUTION.getValue().equals(targetType)) {
                        msg = "该方案已过期";
                    } else if (ItemType.PRODUCT_SOLUTION.getValue().equals(targetType)) {
                        msg = "该方案已过期";
                    } else if (ItemType.PRODUCT_SINGLE_ITEM.getValue().equals(targetType)) {
                        msg = "该项目已过期";
                    }
                    showLongToast(msg);
                }
            });
        }
    }

    private void openH5Page(String url, int id) {
        Bundle bundle = new Bundle();
        // The template's three %d placeholders are filled in order with the shop id, the user id
        // and the target id.
        bundle.putString("url", String.format(url, MNJApplication.getShopId(), MNJApplication.getId(), id));
        ActivityNavigator.startActivityForResult(host, ProductH5DetailActivity.class, 432, bundle);
    }

    private void updateSelectedCount() {
        String format = formatString(R.string.choose_count, new Object[]{selectedKeys.size() + ""});
        countView.setText(Html.fromHtml(format));
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.favorite_lable_item, parent, false);
        return new ValueViewHolder(emptyView);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        // Entering edit mode leaves 48dp below the list so the footer does not cover the last
        // rows; leaving edit mode removes the margin and hides the boxes but keeps selectedKeys as
        // they are.
        if (editState.equals("EDIT")) {
            setListBottomMargin(48);
            editState = "COMPLETE";
            setTopBarRightText("完成");
            selectMode = true;
            createAdapter().notifyDataSetChanged();
            footerView.setVisibility(View.VISIBLE);
        } else if (editState.equals("COMPLETE")) {
            setListBottomMargin(0);
            editState = "EDIT";
            setTopBarRightText("编辑");
            selectMode = false;
            createAdapter().notifyDataSetChanged();
            footerView.setVisibility(View.GONE);
        }
    }

    private void setListBottomMargin(int dpHeight) {
        // The cast to MarginLayoutParams requires the refresh layout's parent to use margin
        // params; the dp value is converted to pixels first.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(host, dpHeight);
        refreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_delete:
                // Gathers the adapter's favorites whose keys are selected; keys of rows no longer
                // in the list are ignored.
                final List items = new ArrayList<>();
                for (Object item : createAdapter().getItems()) {
                    if (item instanceof Favorite) {
                        Favorite favorite = (Favorite) item;
                        if (selectedKeys.contains(favorite.getTargetId() + favorite.getTargetType())) {
                            items.add(favorite);
                        }
                    }
                }

                // With nothing selected, a toast is shown and no dialog opens.
                if (items.isEmpty()) {
                    showLongToast("至少选择一个项目");
                } else {
                    CustomAlertDialog dialog = new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO);
                    dialog.setContentText("确定要删除所选项吗？");
                    dialog.setNoButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setYesButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletion is requested only on confirm; the reply is handled in
                            // setResultData.
                            favoritePresenter.deleteFavorite(MNJApplication.getId(), items);
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setResultData(String method, Object object) {
        super.setResultData(method, object);
        // A deleteFavorite reply, matched ignoring case, shows the success toast, empties the
        // selection, resets the count and reloads.
        if (method.equalsIgnoreCase(Constants.DATASET_TYPE.SHOPKEEPER_API.deleteFavorite.toString())) {
            showLongToast("删除成功");
            selectedKeys.clear();
            updateSelectedCount();
            beginLoading();
        }
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected Object preprocessData(Object object) {
        // Copies the server list, then inserts one separator where a valid favorite is first
        // followed by an expired one. For example, statuses true, true, false give favorite,
        // favorite, separator, favorite. Lists with fewer than two items, or with no such change,
        // get no separator.
        List list = new ArrayList<>();
        if (object instanceof ArrayList) {
            List results = (List) object;
            list.addAll(results);
            // 分隔有效数据与过期数据
            for (int i = 0; i < results.size() - 1; i++) {
                if (((Favorite) results.get(i)).getStatus() && !((Favorite) results.get(i + 1)).getStatus()) {
                    list.add(i + 1, new ValueItem(""));
                    break;
                }
            }
        }
        return list;
    }
}
