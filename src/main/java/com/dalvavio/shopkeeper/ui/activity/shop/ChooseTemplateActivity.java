/*
 * Lists description templates page by page from TemplatePresenter. When a template is tapped, its
 * content goes back to the caller in the "data" extra with RESULT_OK. The first load and each
 * further page send the same query; only the paging values held by the base class differ between
 * calls.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.presenter.TemplatePresenter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.TemplateItem;

public class ChooseTemplateActivity extends ShopKeeperBaseActivity {
    /**
     * Public request code for callers that open this screen for a result.
     */
    public static final int REQUEST_CODE = 25;
    /**
     * The key sent with every template query, on the first page and on later pages alike.
     */
    private static final String DESCRIPTION_KEY = "SHOP_OTHER_DESCRIPTION";

    private TemplatePresenter presenter;

    @Override
    protected void initParams() {
        presenter = new TemplatePresenter(this);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        setTopBarCenterText("选择模板");

        getRecyclerView().setBackgroundColor(getColorById(R.color.bg_style_f8f8f8));
    }

    @Override
    public void beginLoading() {
        super.beginLoading();

        // The second argument is always null here, so only the key and the paging values vary.
        presenter.getTemplates(DESCRIPTION_KEY, null, pageSize, pageNo);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.choose_template_label, parent, false);
        return new ItemViewHolder(row);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        super.bindItem(holder, position);
        // The template is read from the row's R.id.data tag after super.bindItem has run.
        final TemplateItem item = (TemplateItem) holder.itemView.getTag(R.id.data);

        TextView nameView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shop_name);
        TextView introduceView = (TextView) ViewHelper.findView(holder.itemView, R.id.tv_shop_introduce);
        nameView.setText(item.getName());
        introduceView.setText(item.getContent());

        // A tap returns only the template's content text, not its name, and then closes the
        // screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("data", item.getContent());
                setResult(RESULT_OK, data);

                finish();
            }
        });
    }

    /**
     * Both switches turn on the base list's load-more and refresh handling, so loadMoreData gets
     * called for further pages.
     */
    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();

        presenter.getTemplates(DESCRIPTION_KEY, null, pageSize, pageNo);
    }
}
