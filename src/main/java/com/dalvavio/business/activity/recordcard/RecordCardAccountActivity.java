/*
 * Lets the user pick a customer from the inherited customer list so that customer's record-card
 * account can be opened. The top bar gets its own title and an empty right button whose tap does
 * nothing. Tapping a customer opens CustomerCardsListActivity with the customer id, shop id and
 * in-shop flag. The inherited distinctAndSort hook is turned into a search launcher: it gathers
 * the loaded CustomerItem entries and hands them as JSON to RecordCardAccountSearchActivity.
 */
package com.dalvavio.business.activity.recordcard;

import android.os.Bundle;

import com.dalvavio.business.activity.customer.CustomerListActivity;
import com.dalvavio.business.activity.detail.customer.CustomerCardsListActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.CustomerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择顾客， 然后决定是否进入顾客的记卡账户
 */
public class RecordCardAccountActivity extends CustomerListActivity {

	@Override
	protected void initViews() {
		super.initViews();
		setTopBarCenterText("记卡帐");
		setTopBarRightText("");
	}
	@Override
	public void onClickTopBarRight() {
	}

	@Override
	protected void onDetailClicked(CustomerItem item) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", item.getCustomerId());
		// requestId comes from the parent list and is passed on as the shop id.
		bundle.putInt("shop_id", requestId);
		bundle.putBoolean("IN_SHOP",item.getInShop());
		ActivityNavigator.startActivity(host, CustomerCardsListActivity.class,
				bundle);
	}
	
	@Override
	protected void distinctAndSort(List list) {
		List<CustomerItem> l = new ArrayList<>();
		// Reads what the first adapter already holds, not the list argument.
		List<Object> all = createAdapters()[0].getItems();
		// With no customers loaded, only a toast is shown and no search screen opens.
		if(NumberUtils.intValue(all.size())==0){
			showLongToast("您还没有添加顾客");
			return;
		}
		// Only CustomerItem rows go into the JSON; any other row objects in the adapter are
		// dropped.
		for(Object o : all){
			//去掉没用的item
			if(o instanceof CustomerItem){
				l.add((CustomerItem)o);
			}
		}
		Bundle bd = new Bundle();
		bd.putInt("shop_id", requestId);
		bd.putString("data",JsonUtils.toJson(l));
		// Opened for a result with request code 0.
		ActivityNavigator.startActivityForResult(host,
				RecordCardAccountSearchActivity.class,0, bd);
	}
	@Override
	protected Integer getExtraId() {
		return 2;
	}
}
