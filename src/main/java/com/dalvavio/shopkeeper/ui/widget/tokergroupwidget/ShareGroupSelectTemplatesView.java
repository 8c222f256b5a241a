/*
 * Lists poster templates as images in a recycler view and records the one picked for a group-buy
 * activity. set builds the list from the field's payload when isTrimmed is true; otherwise it uses
 * only the activity's current template, and the list is empty when there is none. The inner
 * adapter keeps at most one selected id and shows a mark on that item. Tapping an image writes the
 * template back through item.setValue and redraws the list. A second button on each item opens the
 * full-size image in ShowPhotoActivity.
 */
package com.dalvavio.shopkeeper.ui.widget.tokergroupwidget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.activity.ShowPhotoActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.widget.ValueSetter;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CrowdFundingActInfo;
import io.swagger.client.model.CrowdFundingViTemplate;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupSelectTemplatesView extends FrameLayout implements
	ValueSetter<InputField<List<CrowdFundingViTemplate>>>
{
	private InputField item;
	private TextView templateNameView;

	public ShareGroupSelectTemplatesView(@NonNull Context context) {
		this(context, null);
	}

	public ShareGroupSelectTemplatesView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShareGroupSelectTemplatesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.adapter_share_group_templates, this);
		templateNameView = (TextView) ViewHelper.findView(this, R.id.template_name);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Stretches the view to the full screen width once it has layout params from its parent.
		getLayoutParams().width = DensityUtils.getScreenWidth(getContext());
	}

	@Override
	public void set(InputField item)
	{
		this.item = item;
		// The heading reads "select template" when editable and "template" when read-only.
		templateNameView.setText(item.isTrimmed() ? "选择模板" : "模板");
		MnjBaseRecyclerView recyclerView = (MnjBaseRecyclerView) findViewById(R.id.recycle_view);
		recyclerView.setCanLoadMore(false);

		ArrayList<CrowdFundingViTemplate> templates = new ArrayList<>();
		ArrayList<CrowdFundingViTemplate> data = (ArrayList<CrowdFundingViTemplate>) item.getPayload();
		// A missing payload is treated as an empty list, so editable mode then shows no templates.
		data = data == null ? new ArrayList<CrowdFundingViTemplate>() : data;
		CrowdFundingViTemplate selected = ((CrowdFundingActInfo)item.getTarget()).getViTemplate();
		if (item.isTrimmed())
		{
			templates.addAll(data);
		}else if (selected != null)
		{
			templates.add(selected);
		}

		// A selection is marked only in editable mode, so a read-only list shows its single
		// template without the selected mark.
		TemplateAdapter adapter = new TemplateAdapter(templates, getContext(), item.isTrimmed() ? selected : null);
		recyclerView.setAdapter(adapter);
	}

	private class TemplateAdapter extends MultiTypeAdapter
	{
		/**
		 * Maps template id to selected. A missing key reads as false, so an empty array means
		 * nothing is selected.
		 */
		private SparseBooleanArray selectedIds = new SparseBooleanArray();
		private int imageWidth;
		private int imageHeight;
		private Context context;

		public TemplateAdapter(ArrayList<CrowdFundingViTemplate> data, Context context, CrowdFundingViTemplate selected) {
			super(data);
			this.context = context;
			// 两列排列，宽高比 4:5
			imageWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12.0F) * 2 - DensityUtils.dp2px(context, 14.0F)) / 2;
			// The integer division runs before the multiply, so 483 becomes 120 * 5 = 600 rather
			// than 603.
			imageHeight = imageWidth / 4 * 5;
			if (selected != null)
			{
				selectedIds.put(selected.getId(), true);
			}
		}

		@Override
		public ItemViewHolder createNormalViewHolder(ViewGroup parent)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_group_templates_image, parent, false);
			((ImageView)view.findViewById(R.id.image_iv)).getLayoutParams().width = imageWidth;
			ItemViewHolder viewHolder = new ItemViewHolder(view);
			return viewHolder;
		}

		@Override
		public void bindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int position)
		{
			// The template is read from the item view's tag under R.id.data, not looked up by
			// position.
			final CrowdFundingViTemplate template = (CrowdFundingViTemplate) viewHolder.itemView.getTag(R.id.data);
			String url = ImageUrlUtils.getResizedUrl(template.getImage(), imageWidth, imageHeight);
			// The left spacer is hidden only on the first item, so no gap appears before it.
			ViewHelper.findView(viewHolder.itemView, R.id.leftView).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			ViewHelper.findView(viewHolder.itemView, R.id.imageWrapper).setVisibility(selectedIds.get(template.getId()) ? VISIBLE : GONE);
			ImageView image = (ImageView) ViewHelper.findView(viewHolder.itemView, R.id.image_iv);
			TextView templatesNumTV = (TextView) ViewHelper.findView(viewHolder.itemView, R.id.templatesNum_tv);
			templatesNumTV.setText("模板" + (position + 1));
			image.setEnabled(item.isTrimmed());
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the template that is already selected does nothing. Any other tap
					// clears the array first, so only one id is ever marked.
					if (!selectedIds.get(template.getId()))
					{
						selectedIds.clear();
						selectedIds.put(template.getId(), true);
						item.setValue(template);

						// The whole list is redrawn so the previously selected item loses its
						// mark.
						notifyDataSetChanged();
					}
				}
			});

			ImageButton biggerBtn = (ImageButton) ViewHelper.findView(viewHolder.itemView, R.id.bigger_imgBtn);
			biggerBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The photo screen opens only when the adapter's context is an Activity;
					// otherwise the tap is ignored.
					if (context instanceof Activity){
						Activity activity = (Activity) context;
						Bundle bundle = new Bundle();
						bundle.putString("url", ImageUrlUtils.getFullUrl(template.getImage()));
						ActivityNavigator.start(
								activity,
							ShowPhotoActivity.class,
							bundle,
							R.anim.bottom_in,
							R.anim.bottom_out);
					}
				}
			});

			// The request is tagged with the context, and the placeholder color is shown both
			// while loading and on failure.
			PicassoManager.from(context)
				.load(url)
				.fit()
				.centerCrop()
				.placeholder(R.color.place_img_color)
				.error(R.color.place_img_color)
				.tag(context)
				.into(image);
		}
	}
}
