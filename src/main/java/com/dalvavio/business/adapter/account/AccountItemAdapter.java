/*
 * Binds CashCategory entries into cells with an icon, a label and an optional one-letter badge.
 * imgId is read in one of three ways. An id of -1 means imgId holds a local resource id loaded
 * through Picasso. A value of three comma-separated numbers is drawn as a solid RGB color with the
 * name's first character on top. Anything else is treated as a remote image and loaded as a
 * thumbnail the size of the icon.
 */
package com.dalvavio.business.adapter.account;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashCategory;

import java.util.List;

public class AccountItemAdapter extends MnjBaseAdapter<CashCategory> {

	/**
	 * Thumbnail side, computed once: 38dp converted to pixels.
	 */
	private int thumbSize = DensityUtils.dpToPx(MNJBaseApplication
			.getInstance(), 38);

	protected AccountItemAdapter(List<CashCategory> mData, int itemId) {
		super(mData, itemId);
	}

	@Override
	public void bindView(View itemView, CashCategory data, int position) {
		// The item is fetched again by position instead of using the data argument. It is also
		// stored in the R.id.data tag.
		CashCategory item = getItem(position);
		itemView.setTag(R.id.data,item);
		ImageView img = ViewHelper.findView(itemView, R.id.icon);
		TextView text = ViewHelper.findView(itemView, R.id.text);
		TextView name = ViewHelper.findView(itemView, R.id.name_tv);
		// The badge is hidden first so that a reused cell doesn't keep a letter from an earlier
		// color item.
		name.setVisibility(View.GONE);
		String url = item.getImgId();
		//id 为 -1 时 imgId 是本地资源 id
		if (item.getId() == -1) {
				// Integer.parseInt throws if imgId is not numeric for an id -1 entry.
				PicassoManager.from(itemView.getContext())
			   .load(Integer.parseInt(url))
			   .fit()
			   .centerCrop().placeholder(R.color.place_img_color).error(R.color.place_img_color).fit().tag(itemView.getContext()).into(img);
		}else if (url.split(",").length == 3) {
			String[] urls = url.split(",");
			int r = NumberUtils.parseInt(urls[0]);
			int g = NumberUtils.parseInt(urls[1]);
			int b = NumberUtils.parseInt(urls[2]);
			// Cancels any Picasso load still pending on this reused ImageView, so a late image
			// can't replace the color.
			PicassoManager.from(itemView.getContext()).cancelRequest(img);
			img.setImageDrawable(new ColorDrawable(Color.rgb(r, g, b)));
			String n = item.getName();
			if(!TextUtils.isEmpty(n)){
				name.setVisibility(View.VISIBLE);
				// The badge shows only the first character of the name.
				name.setText(n.substring(0, 1));
			}
		} else {
			// The thumbnail URL is built for the precomputed square size.
			url = ImageUrlUtils.getThumbnailUrl(url, thumbSize, thumbSize);
			PicassoManager.from(itemView.getContext())
				.load(url)
				.fit()
				.centerCrop().placeholder(R.color.place_img_color).error(R.color.place_img_color).fit().tag(itemView.getContext()).into(img);
		}
		text.setText(item.getName());
	}
}
