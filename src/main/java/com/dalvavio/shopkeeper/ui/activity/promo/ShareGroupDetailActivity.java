/*
 * Shows, creates and edits one share-group promotion as a RecyclerView form built from a
 * ShareGroupDetailsV4 bean. A nonzero entityId loads the group through ShareGroupPresenter; zero
 * builds a default bean locally and publishes it with setResultData under the action name
 * isDataResult accepts. Row taps arrive in onResult2, which opens linked screens or edits the
 * bean's standard list and rebuilds the rows; the item picker answers in onActivityResult under
 * request code 100. The isCreating flag gates row editing, the left footer button turns it on and
 * then saves, and save or delete results finish the screen with RESULT_OK.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ItemNullDescLabelView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.bean.bonus.ActivityEndTimeBean;
import com.dalvavio.shopkeeper.bean.bonus.ActivityStartTimeItem;
import com.dalvavio.shopkeeper.bean.bonus.GroupBuyItem;
import com.dalvavio.shopkeeper.bean.bonus.GroupDeadlineBean;
import com.dalvavio.shopkeeper.bean.bonus.GroupItemBean;
import com.dalvavio.shopkeeper.bean.bonus.GroupItemCountBean;
import com.dalvavio.shopkeeper.bean.bonus.GroupJoinedItem;
import com.dalvavio.shopkeeper.bean.bonus.GroupSizeItem;
import com.dalvavio.shopkeeper.bean.bonus.GroupSpecBean;
import com.dalvavio.shopkeeper.bean.bonus.GroupValidityBean;
import com.dalvavio.shopkeeper.bean.bonus.ItemSpecBean;
import com.dalvavio.support.presenter.ShareGroupPresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.ShareGroupDetailsV4;
import io.swagger.client.model.ShareGroupShareInfoV4;
import io.swagger.client.model.ShareGroupStandard;
import io.swagger.client.model.SimpleItemV4;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupDetailActivity extends BaseDetailActivity<ShareGroupDetailsV4>
{

    /**
     * Request code the manager screen passes when it opens this screen; its onActivityResult
     * switches on this value to reload or prune its list.
     */
    public static final int REQUEST_SHARE_GROUP_DETAIL = 8675;

    /**
     * Created in initHelpers and used to load, save and delete the group, each call keyed by the
     * current shop id from MNJApplication.
     */
    private ShareGroupPresenter shareGroupPresenter;

    @Override
    protected void initHelpers()
    {
        super.initHelpers();
        shareGroupPresenter = new ShareGroupPresenter(this);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        setTopBarRightText("");

        // entityId 0 means a new group is being made; any other value is the id of a saved group,
        // and the same test recurs in loadData, buildItems and updateFooterButtons.
        if (entityId == 0)
            setTopBarCenterText("新增拼团");
        else setTopBarCenterText("拼团详情");


    }


    @Override
    public void loadData()
    {
        super.loadData();
        if (entityId != 0)
        {
            // Only existing groups are fetched, by group id and shop id.
            shareGroupPresenter.getShareGroupDetails(entityId, MNJApplication.getShopId());
        } else
        {
            // A new group starts with 36 expire hours and exactly one blank ShareGroupStandard, so
            // buildItems renders one GroupBuyItem row for the user to fill in.
            bean = new ShareGroupDetailsV4();
            bean.setExpireHours(36);

            List<ShareGroupStandard> list = new ArrayList<>();
            list.add(new ShareGroupStandard());
            bean.setStandard(list);

            // Taken after the defaults above are set, so originalJson matches the bean the form
            // starts from.
            originalJson = JsonUtils.toJson(bean);

            // Uses the action string isDataResult matches, the same name under which an existing
            // group's detail is recognised.
            setResultData("shareGroupDetailsByShopAndId", bean);
        }
    }

    /**
     * Builds the rows in a fixed order: the joined row (saved groups only), start and end time,
     * items, item sizes (only when items are chosen), the spec header followed by one buy row per
     * standard, item count, validity, deadline, and a final trailer row. The rows given
     * setEnabled(isCreating) are editable only while isCreating is true.
     */
    @Override
    protected List buildItems(ShareGroupDetailsV4 detail)
    {
        List items = new ArrayList();

        if (entityId != 0)
        {
            items.add(new GroupJoinedItem(detail));

        }
        // Midnight of today in milliseconds: formatting now as yyyy-MM-dd and parsing it back
        // drops the time, so at 15:30 t is today at 00:00. It is passed as the minimum to both the
        // start time and the deadline rows.
        long t = DateUtils.parse(DateUtils.currentDate("yyyy-MM-dd"), "yyyy-MM-dd").getTime();


        ActivityStartTimeItem startTimeItem = new ActivityStartTimeItem(detail);
        startTimeItem.setMinValue(t);
        startTimeItem.setEnabled(isCreating);
        items.add(startTimeItem);

        ActivityEndTimeBean endTimeItem = new ActivityEndTimeBean(detail);
        endTimeItem.setEnabled(isCreating);
        items.add(endTimeItem);


        GroupItemBean itemBean = new GroupItemBean(detail);
        itemBean.setEnabled(isCreating);
        items.add(itemBean);

        List<SimpleItemV4> simpleItemV4s = detail.getItems();
        // The size row appears only when items are chosen; its payload is the item names in the
        // same order as detail.getItems(). Null or empty items skip it entirely.
        if (simpleItemV4s != null && !simpleItemV4s.isEmpty())
        {
            List itemNames = new ArrayList<>();
            for (SimpleItemV4 itemV4 : simpleItemV4s)
            {
                itemNames.add(itemV4.getName());
            }
            GroupSizeItem sizeItem = new GroupSizeItem(detail);
            sizeItem.setPayload(itemNames);
            items.add(sizeItem);
        }

        // Added before its buy rows, so they follow it in the list.
        GroupSpecBean specBean = new GroupSpecBean(detail);

        specBean.setEnabled(isCreating);
        items.add(specBean);


        List<ShareGroupStandard> standards = detail.getStandard();
        if (standards != null)
        {
            List specItems = new ArrayList();
            // The payload is set before the loop but the list is filled inside it, so the header
            // ends up holding the same GroupBuyItem objects that are added as rows. With null
            // standards the header gets no payload and no buy rows appear.
            specBean.setPayload(specItems);
            for (ShareGroupStandard standard : standards)
            {
                // Each buy row keeps its standard; onResult2 removes that standard from the bean
                // when the row reports itself.
                GroupBuyItem buyItem = new GroupBuyItem(detail, standard);
                buyItem.setEnabled(isCreating);
                items.add(buyItem);
                specItems.add(buyItem);
            }
        }

        GroupItemCountBean countBean = new GroupItemCountBean(detail);
        countBean.setEnabled(isCreating);
        items.add(countBean);

        GroupValidityBean validityBean = new GroupValidityBean(detail);
        validityBean.setEnabled(isCreating);
        items.add(validityBean);

        GroupDeadlineBean deadlineBean = new GroupDeadlineBean(detail);
        deadlineBean.setEnabled(isCreating);
        // Same today-at-midnight minimum as the start time row.
        deadlineBean.setMinValue(t);
        items.add(deadlineBean);

        // The rows' editors open while editing, as BaseDetailActivity.setEditing marks them.
        for (Object item : items)
        {
            ((InputField) item).setTrimmed(isCreating);
        }

        // Trailer rows are added only after the setTrimmed loop, which casts every earlier row to
        // InputField, so the ValueItem below never goes through that cast. A new group ends with a
        // row whose bind sets input type 180, which createViewHolder and bindItemPayload pick up.
        if (entityId == 0)
        {
            // 180 is the view type of the "see more" description row
            InputField activityLimitBeanInputField = new InputField<ShareGroupDetailsV4>(detail)
            {
                @Override
                public void bind(ShareGroupDetailsV4 shareGroupDetailsV4)
                {
                    setInputType(180);
                }
            };
            items.add(activityLimitBeanInputField);
        } else
        {
            // For a saved group the deadline row is made read-only and untrimmed; these calls must
            // come after the loop above, which would otherwise leave trimmed at isCreating.
            deadlineBean.setReadOnly(true);
            deadlineBean.setTrimmed(false);

            ValueItem valueItem = new ValueItem();
            items.add(valueItem);
        }

        return items;
    }


    /**
     * View type that createViewHolder maps to the standard-item layout.
     */
    public static final int VIEW_TYPE_STANDARD = 1000;

    /**
     * Picks the holder by view type: 180 gets an ItemNullDescLabelView using the see-more layout,
     * VIEW_TYPE_STANDARD gets the inflated standard layout, and every other type falls back to the
     * base class.
     */
    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        ItemViewHolder viewHolder = null;
        if (viewType == 180)
        {
            viewHolder = new ItemViewHolder(new ItemNullDescLabelView(host)
            {
                @Override
                protected int getLayout()
                {
                    return R.layout.adapter_share_group_see_more;
                }
            });
        } else if (viewType == VIEW_TYPE_STANDARD)
        {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself;
            // attaching here would make it try to add a view that already has a parent.
            View view = inflater.inflate(R.layout.item_component_share_group_standard, parent, false);

            viewHolder = new ItemViewHolder(view);
        } else
        {
            viewHolder = super.createViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    /**
     * The base binding runs first, then the see-more row alone gets a click that opens
     * ActivityDescriptionActivity with a fixed string under data.
     */
    @Override
    public void bindItemPayload(RecyclerView.ViewHolder holder, int p, int viewType)
    {
        super.bindItemPayload(holder, p, viewType);
        if (viewType == 180)
        {

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", "拼团");
                    ActivityNavigator.start(host, ActivityDescriptionActivity.class, bundle);
                }
            });

        }
    }

    /**
     * Only the detail action counts as the screen's data result; onDataLoaded uses it to refresh
     * the footer.
     */
    @Override
    protected boolean isDataResult(String action)
    {
        return "shareGroupDetailsByShopAndId".equals(action);
    }

    /**
     * Dispatches row events by action: a row's class name for the joined, items and buy rows, or
     * the literal add. The base handler runs first for every action, including the Save sent from
     * the left footer button.
     */
    @Override
    public void onResult2(String action, Object data)
    {
        super.onResult2(action, data);
        if (GroupJoinedItem.class.getName().equals(action))
        {
            Bundle bundle = new Bundle();
            bundle.putInt("id", entityId);
            ActivityNavigator.start(host, ShareGroupSuccessDetailActivity.class, bundle);
        } else if (GroupItemBean.class.getName().equals(action))
        {
            // 100 must match the case in onActivityResult; the tapped items row is kept in
            // pendingImageItem so the picker's answer can be written back into it.
            int requestCode = 100;
            pendingImageItem = (InputField) data;
            Bundle bundle = new Bundle();
            // The current items are wrapped as ItemSpecBean and sent as JSON under data; with null
            // items an empty list is serialised.
            List<SimpleItemV4> items = ((ShareGroupDetailsV4) ((GroupItemBean) data).getTarget()).getItems();
            List itemSpecs = new ArrayList();
            if (items != null)
            {
                for (SimpleItemV4 item : items)
                {
                    itemSpecs.add(new ItemSpecBean(item));
                }
            }
            bundle.putString("data", JsonUtils.toJson(itemSpecs));

            ActivityNavigator.start(host, ShareGroupSelectItemsActivity.class, requestCode, bundle);
        } else if ("add".equals(action))
        {
            // Appends one blank standard and rebuilds, so with two standards the form goes from
            // two buy rows to three.
            ShareGroupStandard standard = new ShareGroupStandard();
            ((ShareGroupDetailsV4) bean).getStandard().add(standard);
            refreshItems();
        } else if (GroupBuyItem.class.getName().equals(action))
        {
            // Removes the tapped row's standard from the bean's list, then rebuilds the rows from
            // the shorter list.
            GroupBuyItem buyItem = (GroupBuyItem) data;
            ((ShareGroupDetailsV4) bean).getStandard().remove(buyItem.groupInfo);
            refreshItems();
        }
    }


    /**
     * Only the item picker's result is handled, and any result other than RESULT_CANCELED counts.
     * The returned JSON list of ItemSpecBean is turned back into item specs with toItemSpec,
     * stored on pendingImageItem, and the rows are rebuilt; any exception is printed and
     * swallowed, so a failed parse leaves the row unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED)
        {
            switch (requestCode)
            {
                case 100:
                    try
                    {
                        List<ItemSpecBean> list = JsonUtils.fromJson(data.getStringExtra("data"), new TypeToken<List<ItemSpecBean>>()
                        {
                        });
                        List itemSpecs = new ArrayList();
                        if (list != null)
                        {
                            for (ItemSpecBean specBean : list)
                            {
                                itemSpecs.add(specBean.toItemSpec());
                            }
                        }
                        pendingImageItem.setValue(itemSpecs);
                        refreshItems();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Adds the share-group button footer into the fixed footer container supplied by the base
     * class.
     */
    @Override
    protected void onFixFooterReady(FrameLayout layout)
    {
        super.onFixFooterReady(layout);
        View.inflate(host, R.layout.share_group_button_footer, layout);
    }

    /**
     * Assigned by ShareGroupDetailActivity_ViewBinding, which throws if any of the three views is
     * missing.
     */
    @BindView(R.id.tv_left)
    TextView tv_left;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.ll_button_footer)
    View ll_button_footer;

    /**
     * In edit mode the button saves by sending Save through onResult2; otherwise it switches a
     * saved group into edit mode.
     */
    @OnClick(R.id.tv_left)
    void onClickLeftButton(View view)
    {
        if (isCreating)
        {
            onResult2("Save", null);
        } else
        {

            // isCreating is false in this branch, so this turns it on; buildItems reads it and
            // setEditing receives it.
            isCreating = !isCreating;
            tv_left.setText("保存");

            // The left button gets the filled style only when it is the sole button; beside a
            // visible send button it keeps its earlier style.
            if (tv_right.getVisibility() != View.VISIBLE)
            {
                tv_left.setTextColor(getColorById(R.color.white));
                tv_left.setBackgroundColor(Color.parseColor("#C6A377"));
            }

            setEditing(isCreating);
        }
    }

    /**
     * Serialises the bean's share info to JSON and opens the preview screen with it;
     * updateFooterButtons disables this button until the start date allows sending.
     */
    @OnClick(R.id.tv_right)
    void onClickRightButton(View view)
    {

        ShareGroupShareInfoV4 shareInfo = bean.getShare();
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtils.toJson(shareInfo));
        ActivityNavigator.start(host, ShareGroupPreviewActivity.class, bundle);
    }


    /**
     * Handles delete, save and detail results after the base class. A delete returns RESULT_OK
     * with the group id so the manager can remove that row; a save returns RESULT_OK with no
     * intent, which the manager answers by reloading its first tab.
     */
    @Override
    public void onDataLoaded(String action, Object data)
    {
        super.onDataLoaded(action, data);
        if ("deleteShareGroupByShop".equals(action))
        {


            // Shows the server message from the ApiResult before leaving editing and closing.
            showLongToast(((ApiResult) data).getMessage());
            setEditing(false);
            Intent intent = new Intent();
            intent.putExtra("id", entityId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if ("saveShareGroupByShop".equals(action))
        {
            showLongToast(((ApiResult) data).getMessage());
            setEditing(false);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (isDataResult(action))
        {
            updateFooterButtons((ShareGroupDetailsV4) data);
        }
    }


    /**
     * Sets the top-bar delete icon, the send button and the left button from the detail's flags,
     * then hides the whole footer bar if both buttons ended up gone.
     */
    private void updateFooterButtons(ShareGroupDetailsV4 detail)
    {
        boolean canDelete = NumberUtils.booleanValue(detail.getCanDelete());
        boolean canSend = NumberUtils.booleanValue(detail.getCanSend());
        boolean canEdit = NumberUtils.booleanValue(detail.getCanEdit());
        if (canDelete)
        {
            setTopBarRightVisibility(View.VISIBLE);
            setTopBarRightImage(R.drawable.ic_delete_white);
        } else
        {
            setTopBarRightVisibility(View.INVISIBLE);
        }

        if (canSend)
        {
            tv_right.setVisibility(View.VISIBLE);

            // Sending is enabled when DateUtil.isNotAfter holds for the start date against today's
            // yyyy-MM-dd string; otherwise the button is disabled and shown with a dimmed
            // background.
            if (DateUtil.isNotAfter(detail.getStartDate(), DateUtils.currentDate("yyyy-MM-dd")))
            {
                tv_right.setEnabled(true);
                tv_right.setBackgroundColor(Color.parseColor("#C6A377"));
            } else
            {
                tv_right.setEnabled(false);
                tv_right.setBackgroundColor(Color.parseColor("#70C6A377"));
            }

        } else
        {
            tv_right.setVisibility(View.GONE);
        }


        if (canEdit)
        {
            tv_left.setText("修改");
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setTextColor(getColorById(R.color.theme_golden));
            tv_left.setBackgroundResource(R.color.white);
        } else
        {
            tv_left.setVisibility(View.GONE);
        }

        // A new group always shows the save style here, overriding whatever the canEdit branch
        // set, so this block must stay after it.
        if (entityId == 0)
        {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText("保存");
            tv_left.setTextColor(getColorById(R.color.white));
            tv_left.setBackgroundColor(Color.parseColor("#C6A377"));
        }

        // With neither button visible the footer bar is hidden, so a group that can be neither
        // edited nor sent shows no empty strip.
        if (tv_left.getVisibility() == View.GONE && tv_right.getVisibility() == View.GONE)
        {
            ll_button_footer.setVisibility(View.GONE);
        } else
        {
            ll_button_footer.setVisibility(View.VISIBLE);
        }

    }

    // The top bar's right side shows only the delete icon, never text.
    @Override
    public void setTopBarRightText(String text)
    {
    }


    /**
     * Saves the whole bean for the current shop; onDataLoaded handles the saveShareGroupByShop
     * action that closes the screen.
     */
    @Override
    protected void onUpdate()
    {
        super.onUpdate();
        shareGroupPresenter.saveShareGroup(MNJApplication.getShopId(), bean);
    }

    /**
     * The base class's no-argument create hook, not Activity.onCreate(Bundle); new groups reuse
     * the update path, so both go through saveShareGroup.
     */
    @Override
    protected void onCreate()
    {
        super.onCreate();
        onUpdate();
    }

    /**
     * Asks for confirmation; only the yes button calls deleteShareGroup, and onDataLoaded then
     * finishes with the deleted id.
     */
    @Override
    public void onClickTopBarRight()
    {
        String tips = "是否要删除吗";
        CustomAlertDialog dialog = new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO).setContentText(tips).hideTitleBar();
        dialog.setYesButton(R.string.yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                shareGroupPresenter.deleteShareGroup(entityId, MNJApplication.getShopId());
            }
        });
        dialog.setNoButton(R.string.no, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Restyles the empty row after the base binding: the bar becomes 21dp tall, converted to
     * pixels for the screen density, and both divider lines are hidden.
     */
    @Override
    public void bindEmpty(RecyclerView.ViewHolder holder, int position)
    {
        super.bindEmpty(holder, position);
        View view_bar = ViewHelper.findView(holder.itemView, R.id.view_bar);
        View v_top_line = ViewHelper.findView(holder.itemView, R.id.v_top_line);
        View v_bottom_line = ViewHelper.findView(holder.itemView, R.id.v_bottom_line);
        view_bar.getLayoutParams().height = DensityUtils.dp2px(host, 21.0F);
        v_top_line.setVisibility(View.GONE);
        v_bottom_line.setVisibility(View.GONE);
    }
}
