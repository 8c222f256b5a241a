/*
 * Lets the user pick template text of the type given in the launching intent and returns it to the
 * caller as a RESULT_OK intent with "type" and "data" extras. Pages of TemplateItem fetched
 * through TemplatePresenter pass through preprocessData, which flattens each template into a name
 * row (view type 501), one row per content line (type 503) and a blank ValueItem. getViewType,
 * createViewHolderByType and bindItemPayload then render those rows by type. For description and
 * suitable-people types a tap returns one line at once; for steps, taps toggle lines and the
 * top-bar button returns all chosen lines, while lines marked required in the data cannot be
 * unchecked.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.localtemplate.LocalTemplateItem;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.TemplatePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.utils.StringUtils;

import io.swagger.client.model.TemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择摸版
 */

public class SelectTemplateActivity extends ShopKeeperBaseActivity {

    private TemplatePresenter mPresenter;
    /**
     * Id taken from the launching intent (0 when the extra is absent) and sent with every template
     * request.
     */
    private int mId;
    /**
     * Replaced in initHelpers by the intent's "type" extra; it selects both the request and the
     * click behaviour of value rows.
     */
    private String mType = TYPE_DESCRIPTION;

    public static final String TYPE_DESCRIPTION = "ITEM_DESCRIPTION";
    public static final String TYPE_SUITABLE_PEOPLE = "ITEM_SUITABLE_PEOPLE";
    public static final String TYPE_STEP = "ITEM_STEP";
    public static final String TYPE_PRODUCT = "ITEM_PRODUCT";

    /**
     * 记录下流程的必选项
     */
    private List<Integer> mRequiredPosition = new ArrayList<>();

    /**
     * 已加载的列表项数量，用于把每页的必选项位置换算为列表中的位置
     */
    private int mLoadedCount = 0;

    @Override
    protected void initHelpers() {
        super.initHelpers();
        mPresenter = new TemplatePresenter(this);
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mId = intent.getIntExtra("id", 0);
    }

    @Override
    public void beginLoading() {
        super.beginLoading();
        // A fresh load restarts the list, so required positions and the running row offset are
        // reset before the first page is processed; otherwise stale indices could block unchecking
        // unrelated rows.
        mRequiredPosition.clear();
        mLoadedCount = 0;
        mPresenter.getTemplates(mType, mId, pageSize, pageNo);
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
        // Repeats the request for the next page; mLoadedCount is not reset here, so the new page's
        // indices continue after the rows already loaded.
        mPresenter.getTemplates(mType, mId, pageSize, pageNo);
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("选择模板");
        // Only step selection needs a confirm button, because the other types return on the first
        // tap.
        if (TYPE_STEP.equals(mType)) {
            showTopBarRightText("确定", true);
        }
    }

    @Override
    public ItemViewHolder createViewHolderByType(ViewGroup parent, int type) {
        if (type == 501) {
            return new ItemViewHolder(LayoutInflater.from(this).inflate(R.layout.item_choose_template_name, parent, false));
        } else if (type == 503) {
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_choose_template_value, parent, false));
        }
        return super.createViewHolderByType(parent, type);
    }

    @Override
    public void bindItemPayload(RecyclerView.ViewHolder holder, int position, int type) {
        super.bindItemPayload(holder, position, type);
        View view = holder.itemView;
        final LocalTemplateItem item = (LocalTemplateItem) view.getTag(R.id.data);
        if (type == 501) {
            TextView tvName = view.findViewById(R.id.tv_item_name);
            tvName.setText(item.getValue());
        } else if (type == 503) {
            bindTemplateItem(view, item, position);
        }
    }

    private void bindTemplateItem(View view, final LocalTemplateItem item, final int position) {
        ImageView ivChoose = view.findViewById(R.id.is_choose_service);
        View viewShortBottomLine = view.findViewById(R.id.view_short_bottom_line);
        View viewBottomLine = view.findViewById(R.id.view_bottom_line);
        // Default look for non-step types; the step branch below overrides icon visibility, text
        // size and colour.
        ivChoose.setVisibility(View.GONE);
        TextView textView = view.findViewById(R.id.service_title);
        textView.setText(item.getValue());
        textView.setTextSize(13);
        textView.setLineSpacing(1, 1.2f);
        textView.setTextColor(Color.parseColor("#666666"));

        if (TYPE_STEP.equals(mType)) {
            ivChoose.setVisibility(View.VISIBLE);
            ivChoose.setImageResource(item.isChoosed() ? R.drawable.icon_s : R.drawable.icon_ds);
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#333333"));
        }

        // isEnabled marks the last line of a template (set in preprocessData), which gets the
        // full-width bottom line; earlier lines get the short one.
        if (item.isEnabled()) {
            viewShortBottomLine.setVisibility(View.GONE);
            viewBottomLine.setVisibility(View.VISIBLE);
        } else {
            viewShortBottomLine.setVisibility(View.VISIBLE);
            viewBottomLine.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mType) {
                    case TYPE_DESCRIPTION:
                    case TYPE_SUITABLE_PEOPLE:
                        Intent intent = new Intent();
                        intent.putExtra("type", mType);
                        intent.putExtra("data", item.getValue());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case TYPE_STEP:
                        // A row that is checked and whose position was recorded as required cannot
                        // be unchecked; every other row toggles, and the whole adapter is
                        // refreshed so the icon redraws.
                        if (item.isChoosed() && mRequiredPosition.contains(position)) {
                            showLongToast("此步骤为必选");
                        } else {
                            item.setChoosed(!item.isChoosed());
                            createAdapter().notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        return new ValueViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_label_item, parent, false));
    }

    @Override
    public void bindEmpty(RecyclerView.ViewHolder holder, int position) {
        super.bindEmpty(holder, position);
        holder.itemView.findViewById(R.id.sortItemAlphabet).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.rl_label_root).setBackgroundColor(Color.parseColor("#f8f8f8"));
    }

    @Override
    public int getViewType(int position) {
        // LocalTemplateItem rows map to their own stored type; anything else, such as the blank
        // ValueItem after each template, is left to the base class.
        Object obj = createAdapter().getItem(position);
        if (obj instanceof LocalTemplateItem) {
            LocalTemplateItem data = (LocalTemplateItem) obj;
            if (data.getType() == 503) {
                return 503;
            } else if (data.getType() == 501) {
                return 501;
            }
        }
        return super.getViewType(position);
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    protected Object preprocessData(Object data) {
        List<Object> sortedContacts = new ArrayList<>();
        List<TemplateItem> model = (List<TemplateItem>) data;
        for (TemplateItem item : model) {
            LocalTemplateItem labelItem = new LocalTemplateItem();
            labelItem.setValue(item.getName());
            labelItem.setId(item.getId());
            labelItem.setType(501);
            sortedContacts.add(labelItem);

            // The content string is split into lines by StringUtils.toStringList; each line
            // becomes one 503 row carrying the template's id.
            List<String> list = StringUtils.toStringList(item.getContent());
            for (int i = 0; i < list.size(); i++) {
                LocalTemplateItem valueItem = new LocalTemplateItem();
                valueItem.setValue(list.get(i));
                valueItem.setId(item.getId());
                valueItem.setType(503);
                if (TYPE_STEP.equals(mType)) {
                    // a step line ends with ":0" (optional) or ":1" (required)
                    String[] ss = list.get(i).split(":");
                    // The last colon-separated part is the flag and the first part the shown text,
                    // e.g. "Rinse:1" gives value "Rinse" and checked; a line with neither flag
                    // keeps its default checked state.
                    if ("0".equals(ss[ss.length - 1])) {
                        valueItem.setChoosed(false);
                    } else if ("1".equals(ss[ss.length - 1])) {
                        valueItem.setChoosed(true);
                    }
                    valueItem.setValue(ss[0]);
                }
                // Only the last line of each template is enabled: with three lines, i = 2 is
                // enabled and i = 0 and 1 are not.
                if (i == list.size() - 1) {
                    valueItem.setEnabled(true);
                } else {
                    valueItem.setEnabled(false);
                }
                sortedContacts.add(valueItem);
            }
            // The blank ValueItem closes each template's group and also counts toward row
            // positions.
            sortedContacts.add(new ValueItem(""));
        }

        if (TYPE_STEP.equals(mType)) {
            for (int i = 0, size = sortedContacts.size(); i < size; i++) {
                Object o = sortedContacts.get(i);
                if (o instanceof LocalTemplateItem && ((LocalTemplateItem) o).isChoosed()) {
                    // Rows already checked at this point (from ":1" flags) are recorded as
                    // required, offset by rows from earlier pages: if page one produced 12 rows
                    // and index 3 of page two is checked, position 15 is stored. These indices
                    // match adapter positions only while each page is appended in order after the
                    // earlier ones.
                    mRequiredPosition.add(mLoadedCount + i);
                }
            }
        }
        // Advanced for every type, so positions stay correct for later pages.
        mLoadedCount += sortedContacts.size();

        return sortedContacts;
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        if (TYPE_STEP.equals(mType)) {
            StringBuilder sb = new StringBuilder();
            // Walks all loaded rows in list order, so the result keeps template and line order,
            // one chosen value per line with a trailing newline, e.g. "A\nB\n"; with nothing
            // chosen the data is empty.
            for (Object o : createAdapter().getItems()) {
                if (o instanceof LocalTemplateItem) {
                    LocalTemplateItem item = (LocalTemplateItem) o;
                    if (item.isChoosed()) {
                        sb.append(item.getValue()).append("\n");
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("type", mType);
            intent.putExtra("data", sb.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean canLoadMore() {
        // Load-more is always reported as possible; loadMoreData then repeats the request with the
        // base class's pageSize and pageNo.
        return true;
    }
}
