/*
 * Shared screen for viewing, creating and editing one shop customer, listed as a RecyclerView of
 * form items. loadData either asks the ShopPresenter for the record or builds an empty one, and
 * both paths hand the bean to setResultData under the getShopCustomerDetails type that
 * isDataResult accepts. buildItems then turns the bean into grouped rows, with custom view types
 * for cards and the belongs list. Child screens for adding cards, listing cards and picking
 * belongs return via onActivityResult, which updates the bean in place. Subclasses decide which
 * results count as add or save through isAddResult and isSaveResult.
 */
package com.dalvavio.business.activity.detail.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.business.R;
import com.dalvavio.business.event.CustomerRefreshEvent;
import com.dalvavio.business.activity.archives.ConsumeServiceLogSummaryActivity;
import com.dalvavio.business.activity.customer.CustomerConsumeAnalysisActivity;
import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.bean.form.BirthdayItem;
import com.dalvavio.business.bean.form.FeatureItem;
import com.dalvavio.business.bean.form.ConsumeAnalysisItem;
import com.dalvavio.business.bean.form.ConsumeLogItem;
import com.dalvavio.business.bean.form.CustomerNameItem;
import com.dalvavio.business.bean.form.CustomerSourceItem;
import com.dalvavio.business.bean.form.CustomerTypeItem;
import com.dalvavio.business.bean.form.GenderItem;
import com.dalvavio.business.bean.form.HobbyItem;
import com.dalvavio.business.bean.form.IncomeItem;
import com.dalvavio.business.bean.form.ProfessionItem;
import com.dalvavio.business.bean.form.PhoneItem;
import com.dalvavio.business.bean.form.RemarkItem;
import com.dalvavio.business.bean.form.RegisteredAddressItem;
import com.dalvavio.business.bean.form.CardsNumItem;
import com.dalvavio.business.utils.lockable.HookClickListenerImpl;
import com.dalvavio.business.utils.lockable.LockManager;
import com.dalvavio.business.widget.BelongsView;
import com.dalvavio.business.widget.ItemActivityView;
import com.dalvavio.business.widget.ItemCardView;
import com.dalvavio.business.widget.RechargeCardView;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.bean.CardType;
import com.dalvavio.support.bean.PackageName;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.CustomListDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.Card;
import io.swagger.client.model.CustomerDetails;
import io.swagger.client.model.VisitCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.RequestOptions;

public abstract class BaseCustomerDetailActivity extends BaseDetailActivity<CustomerDetails> {
    /**
     * Custom view types set on InputField rows with setInputType and matched in
     * onCreateViewHolder, so each needs its own value.
     */
    public static final int VIEW_TYPE_RECHARGE_CARD = 1000;
    public static final int VIEW_TYPE_ITEM_CARD = 1100;
    public static final int VIEW_TYPE_BELONGS = 1200;

    /**
     * Span keys for the consume-log and consume-analysis rows, checked in onResultEvent to decide
     * which screen to open.
     */
    public static final String CONSUME_LOG_TAG = "consume_log";
    public static final String CONSUME_ANALYSIS_TAG = "consume_analysis";

    //是否是商家中应用入口
    protected boolean inShop;
    //商家ID
    protected int shopId;
    protected String shopName;

    protected ShopPresenter presenter;
    protected CustomerNameItem nameItem;
    /**
     * Kept as a field so a belongs result in onActivityResult can refill this row's target list in
     * place.
     */
    private InputField<List<VisitCard>> belongsInput;


    @Override
    protected void initData() {
        super.initData();
        // Intent extras are read before the presenter exists, since requestCustomerDetails needs
        // shopId and inShop.
        shopId = getIntent().getIntExtra("shop_id", 0);
        inShop = getIntent().getBooleanExtra("IN_SHOP", true);
        shopName = getIntent().getStringExtra("shop_name");
        presenter = new ShopPresenter(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // A non-zero entityId means an existing customer to fetch. Otherwise an empty record is
        // made only when no bean exists yet, so a reload while creating keeps the user's unsaved
        // input.
        if (entityId != 0) {
            requestCustomerDetails();
        } else if (bean == null) {
            bean = createEmptyDetails();
            // The JSON snapshot of the empty record is stored in originalJson, which belongs to
            // the base class.
            originalJson = JsonUtils.toJson(bean);
            // The local empty record goes through the same result path as a server response, so
            // the form is built the same way in both cases.
            setResultData(Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString(), bean);
        }
    }

    protected void requestCustomerDetails() {
        RequestOptions params = RequestOptions.create();
        // Registers 400 and 404 (record not found, per the inline note) with finishOnStatus on
        // this request's options.
        params.finishOnStatus(404) //数据不存在
                .finishOnStatus(400);
        presenter.getShopCustomerDetailsWithOptions(
                shopId, entityId, inShop, params);
    }

    @NonNull
    protected CustomerDetails createEmptyDetails() {
        return new CustomerDetails();
    }

    @Override
    public void onDataLoaded(String type, Object data) {
        super.onDataLoaded(type, data);
        // After an add, entityId is replaced by the id parsed from the ApiResult. newCreated is
        // taken first because the check needs the old value. A customer created from scratch
        // (entityId was 0) closes the screen; otherwise the screen stays with the new id. Both
        // paths post CustomerRefreshEvent.
        if (isAddResult(type)) {
            showToast("添加成功");
            setEditing(false);
            boolean newCreated = entityId == 0;
            entityId = NumberUtils.parseInt(((ApiResult) data).getId());
            EventBusHelper.post(new CustomerRefreshEvent());
            if (newCreated) {
                //创建模式
                finish();
            }
        } else if (isSaveResult(type)) {
            showToast("保存成功");
            setEditing(false);
            // After a save the record is fetched again, so the form shows what the server now
            // holds.
            loadData();
            EventBusHelper.post(new CustomerRefreshEvent());
        }
    }


    @Override
    protected void setupRecyclerView(MnjBaseRecyclerView mRecyclerView, SwipeRefreshLayout mSwipeLayout) {
        super.setupRecyclerView(mRecyclerView, mSwipeLayout);

        mRecyclerView.setOnScrolledListener(new RecyclerView.OnScrollListener() {
            //累计滑动超过50dp时显示底部栏
            int scrollThreshold = DensityUtils.dpToPx(activity, 50.0F);
            private int scrolledDistance = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDistance += dy;
                if (scrolledDistance > scrollThreshold) {
                    showBottomBar();
                } else {
                    hideBottomBar();
                }
            }
        });

    }

    private TranslateAnimation hideAnimation;

    /**
     * Hides the bar by sliding it up by its own height over 100ms. A call made while the previous
     * hide animation is still running is ignored. Visibility switches to GONE right after the
     * animation starts.
     */
    protected void hideBottomBar() {
        if (bottomBar == null || bottomBar.getVisibility() == View.GONE) {
            return;
        }
        // The animation object is created once and reused. hasEnded lets a new run start only
        // after the last one has finished.
        if (hideAnimation == null || hideAnimation.hasEnded()) {
            if (hideAnimation == null) {
                hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
                hideAnimation.setDuration(100);
            }
            bottomBar.startAnimation(hideAnimation);
            bottomBar.setVisibility(View.GONE);
        }
    }

    private TranslateAnimation showAnimation;

    /**
     * Mirror of hideBottomBar: slides the bar from one height above back into place, and returns
     * early when it is already visible or the show animation is still running.
     */
    protected void showBottomBar() {
        if (bottomBar == null || bottomBar.getVisibility() == View.VISIBLE) {
            return;
        }
        if (showAnimation == null || showAnimation.hasEnded()) {
            if (showAnimation == null) {
                showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                showAnimation.setDuration(100);
            }
            bottomBar.startAnimation(showAnimation);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Runs after the base inflates the layout, so the bottom bar exists and can be moved.
        super.setContentView(layoutResId);
        //将底部栏移入根布局，滚动时以动画显示和隐藏
        moveBottomBarToContent();
    }

    /**
     * Detaches bottomBar from its inflated parent and appends it to R.id.mViewBaseContent. It
     * starts GONE and only appears once the scroll listener crosses the threshold. Also sets the
     * screen title.
     */
    protected void moveBottomBarToContent() {
        if (bottomBar == null)
            return;
        bottomBar.setVisibility(View.GONE);
        ((ViewGroup) bottomBar.getParent()).removeView(bottomBar);
        ((ViewGroup) findViewById(R.id.mViewBaseContent)).addView(bottomBar);
        setTopBarTitle("客户详情");
    }

    @Override
    protected List buildItems(CustomerDetails bean) {
        // Row order: name; for a saved customer, consume log and analysis; gender, birthday,
        // phone, address; profession, income, type, source; hobby, feature, remark; card count,
        // one row per card, then belongs. Each empty ValueItem marks a gap between groups. Every
        // input row gets setTrimmed(isCreating).
        List items = new ArrayList<>();
        nameItem = new CustomerNameItem(bean);
        nameItem.setTrimmed(isCreating);
        items.add(nameItem);
        // Consume log and analysis rows exist only for a saved customer (non-zero entityId). Their
        // payload strings are chosen by which app package is running, and onBindViewHolder looks
        // them up in LockManager.
        if (entityId != 0) {
            ConsumeLogItem consumeLogItem = new ConsumeLogItem(this.bean);
            consumeLogItem.setPayload(PackageName.PACKAGE_SHOPKEEPER.getValue().equals(MNJBaseApplication.getPackageNameName()) ?
                    "1-02-014-01" : "2-02-006-01");
            items.add(consumeLogItem);

            ConsumeAnalysisItem consumeAnalysisItem = new ConsumeAnalysisItem(this.bean);
            consumeAnalysisItem.setPayload(PackageName.PACKAGE_SHOPKEEPER.getValue().equals(MNJBaseApplication.getPackageNameName()) ?
                    "1-02-014-02" : "2-02-006-02");
            items.add(consumeAnalysisItem);
            items.add(new ValueItem(""));
        }

        GenderItem genderItem = new GenderItem(bean) {
            @Override
            public void setValue(Object value) {
                super.setValue(value);
                //性别变化后刷新名称项的显示
                nameItem.bind((CustomerDetails) BaseCustomerDetailActivity.this.bean);
                getAdapter().notifyDataSetChanged();
            }
        };
        genderItem.setTrimmed(isCreating);
        items.add(genderItem);

        InputField<CustomerDetails> birthdayItem = new BirthdayItem(this.bean);
        birthdayItem.setTrimmed(isCreating);
        items.add(birthdayItem);

        InputField<CustomerDetails> phoneItem = new PhoneItem(this.bean);
        phoneItem.setTrimmed(isCreating);
        items.add(phoneItem);

        InputField<CustomerDetails> addressItem = new RegisteredAddressItem(this.bean);
        // Address, source, remark and card count rows are created with setValidated(false).
        addressItem.setValidated(false);
        addressItem.setTrimmed(isCreating);
        items.add(addressItem);

        items.add(new ValueItem(""));

        InputField<CustomerDetails> professionItem = new ProfessionItem(this.bean);
        professionItem.setTrimmed(isCreating);
        items.add(professionItem);

        InputField<CustomerDetails> incomeItem = new IncomeItem(this.bean);
        incomeItem.setTrimmed(isCreating);
        items.add(incomeItem);

        InputField<CustomerDetails> typeItem = new CustomerTypeItem(this.bean);
        typeItem.setTrimmed(isCreating);
        items.add(typeItem);

        InputField<CustomerDetails> sourceItem = new CustomerSourceItem(this.bean);
        sourceItem.setValidated(false);
        sourceItem.setTrimmed(isCreating);
        items.add(sourceItem);

        items.add(new ValueItem(""));

        InputField<CustomerDetails> hobbyItem = new HobbyItem(bean);
        hobbyItem.setTrimmed(isCreating);
        items.add(hobbyItem);

        InputField<CustomerDetails> featureItem = new FeatureItem(bean);
        featureItem.setTrimmed(isCreating);
        items.add(featureItem);

        InputField<CustomerDetails> remarkItem = new RemarkItem(bean);
        remarkItem.setValidated(false);
        remarkItem.setTrimmed(isCreating);
        items.add(remarkItem);

        items.add(new ValueItem(""));

        InputField<CustomerDetails> cardsInput = new CardsNumItem(bean);
        cardsInput.setValidated(false);
        cardsInput.setTrimmed(isCreating);
        items.add(cardsInput);

        List<Card> cards = bean.getCards();
        if (cards != null) {
            for (Card card : cards) {
                // Each card becomes an InputField with an empty bind. Its view type alone picks a
                // RechargeCardView or an ItemCardView in onCreateViewHolder.
                InputField<Card> item = new InputField<Card>(card) {
                    @Override
                    public void bind(Card value) {
                    }
                };
                // Expense and online expense cards use the recharge card view; every other card
                // type, including a null type, uses the item card view.
                if (isExpenseCard(card.getType())) {
                    item.setInputType(VIEW_TYPE_RECHARGE_CARD);
                } else {
                    item.setInputType(VIEW_TYPE_ITEM_CARD);
                }
                items.add(item);
            }
        }

        addBelongsInput(bean, items);

        return items;
    }

    /**
     * The belongs row is added last and sets its view type to VIEW_TYPE_BELONGS inside bind. Its
     * target is the bean's belongs list itself, which onActivityResult mutates.
     */
    protected void addBelongsInput(CustomerDetails bean, List items) {
        belongsInput = new InputField<List<VisitCard>>(bean.getBelongs()) {
            @Override
            public void bind(List<VisitCard> value) {
                setInputType(VIEW_TYPE_BELONGS);
            }
        };
        belongsInput.setTrimmed(isCreating);
        items.add(belongsInput);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The three custom view types are built as widget views here; all other types fall through
        // to the base adapter.
        if (viewType == VIEW_TYPE_RECHARGE_CARD) {
            return new ItemViewHolder(new RechargeCardView(activity));
        } else if (viewType == VIEW_TYPE_ITEM_CARD) {
            return new ItemViewHolder(new ItemCardView(activity));
        } else if (viewType == VIEW_TYPE_BELONGS) {
            return new ItemViewHolder(new BelongsView(activity));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // Runs after the base bind, which is expected to leave the row's InputField in the
        // R.id.data tag.
        super.onBindViewHolder(holder, position, viewType);
        View itemView = holder.itemView;
        ImageView nextIcon = (ImageView) ViewHelper.findView(itemView, R.id.next_iv);
        Object object = itemView.getTag(R.id.data);
        if (object instanceof InputField) {
            Object payload = ((InputField) object).getPayload();
            // A row whose String payload is a known function number in LockManager gets the lock
            // icon. A row with no String payload that is an ItemActivityView is reset to the
            // normal arrow, because the view may be recycled from a locked row. A String payload
            // not in LockManager is left as bound.
            if (payload != null && payload instanceof String) {
                if (LockManager.getInstance().hasFuncNumber((String) payload)) {
                    setupLockIcon(itemView, nextIcon, (String) payload);
                }
            } else if (itemView instanceof ItemActivityView) {
                //复用的视图可能仍是锁定状态，恢复默认显示
                ((ItemActivityView) itemView).initViews();
                nextIcon.setImageResource(R.drawable.ic_account_next);
            }
        }
    }

    /**
     * Swaps the next arrow for a lock icon and gives both the value text and the icon one
     * HookClickListenerImpl, set up with this activity and the LockManager entry for the number.
     */
    private void setupLockIcon(View itemView, ImageView nextIcon, String number) {
        nextIcon.setImageResource(R.drawable.ic_function_lock);
        HookClickListenerImpl listener = new HookClickListenerImpl();
        listener.setActivity(this);
        listener.setFuncItem(LockManager.getInstance().findFuncItem(number));
        ViewHelper.findView(itemView, R.id.value_tv).setOnClickListener(listener);
        ViewHelper.findView(itemView, R.id.next_iv).setOnClickListener(listener);
    }

    /**
     * Default archive id passed as "id" to the consume service log screen; subclasses can override
     * it to supply a real one.
     */
    protected int getArchiveId() {
        return 0;
    }

    private boolean isExpenseCard(String type) {
        return CardType.EXPENSE_CARD.getValue().equals(type)
                || CardType.ONLINE_EXPENSE_CARD.getValue().equals(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request codes 210 and 4351 match the AddCardActivity and
        // CardsListActivity launches in onResultEvent.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 210) {
                //添加卡帐
                List<Card> cardList = JsonUtils.fromJson(data.getStringExtra("data"),
                        new TypeToken<ArrayList<Card>>() {
                        });
                ((CustomerDetails) bean).getCards().addAll(cardList);
                // Re-sending the changed bean through setResultData goes through the same path as
                // a loaded record, so the new cards show as rows.
                setResultData(Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString(), bean);
            } else if (requestCode == 4351) {
                //卡帐列表
                List<Card> cardList = JsonUtils.fromJson(data.getStringExtra("data"),
                        new TypeToken<ArrayList<Card>>() {
                        });
                ((CustomerDetails) bean).setCards(cardList);
                // The card list screen returns the complete list, so it replaces the customer's
                // cards rather than adding to them.
                setResultData(Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString(), bean);
            } else if (requestCode == 5874) {
                try {
                    String result = data.getStringExtra("data");

                    // The belongs result is a JSON array of objects with id, name and img_id. The
                    // existing list is cleared first so the result replaces it; missing keys give
                    // 0 or an empty string through optInt and optString.
                    List<VisitCard> belongs = belongsInput.getTarget();
                    belongs.clear();
                    JSONArray array = new JSONArray(result);
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject js = array.getJSONObject(i);
                        int id = js.optInt("id");
                        String name = js.optString("name");
                        String imgId = js.optString("img_id");
                        VisitCard visitCard = new VisitCard();
                        visitCard.setId(id);
                        visitCard.setName(name);
                        visitCard.setImgId(imgId);
                        belongs.add(visitCard);
                    }
                    // Only the adapter is refreshed, because the belongs row holds a reference to
                    // this same list.
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception is printed and otherwise ignored; entries added before the
                    // error stay in the list.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResultEvent(String span, Object extra) {
        super.onResultEvent(span, extra);
        // Card count tap: a new customer with no cards first picks a card type in a dialog, then
        // opens AddCardActivity (result 210). Any other case opens the card list (result 4351).
        if ("CardsNum".equals(span)) {
            if (entityId == 0 && ((CustomerDetails) bean).getCards().isEmpty()) {
                final List<String> cardTypes = new ArrayList<>();
                cardTypes.add("充值卡");
                cardTypes.add("疗程卡");
                CustomListDialog dgListDialog = new CustomListDialog(activity);
                dgListDialog.setTitleText("请选择卡帐类型").
                        setAdapter(new MnjBaseAdapter<String>(cardTypes, R.layout.select_item) {
                            @Override
                            public void bindView(View convertView, String item, int position) {
                                ((TextView) ViewHelper.findView(convertView, R.id.tv_name)).setText(item);
                            }
                        })
                        .setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Bundle params = new Bundle();
                                //指定当前添加卡帐类别
                                params.putString("type", position == 0 ?
                                        CardType.EXPENSE_CARD.getValue() : CardType.TIMES_CARD.getValue());
                                params.putInt("shop_id", shopId);
                                params.putString("shop_name", shopName);
                                ActivityNavigator.navigate(activity, AddCardActivity.class, 210, params);
                            }
                        })
                        .show();
            } else {
                Bundle params = new Bundle();
                params.putInt("id", entityId);
                params.putInt("shop_id", shopId);
                params.putBoolean("IN_SHOP", inShop);
                params.putString("shop_name", shopName);
                // While unsaved, the list screen gets the whole bean as JSON so it can show cards
                // added locally. With a saved customer it has only the id to work from.
                if (entityId == 0) {
                    //新增后未保存，传递过来的是新创建的卡帐
                    params.putString("data", JsonUtils.toJson(bean));
                }
                ActivityNavigator.navigate(activity, CardsListActivity.class, 4351, params);
            }
        } else if (CONSUME_LOG_TAG.equals(span)) {
            // Both consume screens need a saved customer; a new one (entityId 0) only gets a
            // warning.
            if (NumberUtils.intValue(entityId) == 0) {
                showWarning("新增用户，没有消费档案");
            } else {
                Bundle params = new Bundle();
                params.putInt("id", getArchiveId());
                params.putInt("customer_id", entityId);
                params.putBoolean("IN_SHOP", inShop);
                ActivityNavigator.navigate(this, ConsumeServiceLogSummaryActivity.class, params);
            }
        } else if (CONSUME_ANALYSIS_TAG.equals(span)) {
            if (NumberUtils.intValue(entityId) == 0) {
                showWarning("新增用户，没有消费情况分析");
            } else {
                Bundle params = new Bundle();
                params.putInt("id", shopId);
                params.putInt("customer_id", entityId);
                params.putString("name", bean.getName());
                ActivityNavigator.navigate(this, CustomerConsumeAnalysisActivity.class, params);
            }
        }
    }

    @Override
    protected boolean isDataResult(String type) {
        // Only the customer-details type counts as the screen's own data. That covers both server
        // responses and the local setResultData calls in this class.
        return Constants.DATASET_TYPE.SHOP_API.getShopCustomerDetails.toString().equals(type);
    }

    protected abstract boolean isSaveResult(String type);

    protected abstract boolean isAddResult(String type);

    @Override
    protected void setupViews() {
        super.setupViews();
        // In read mode the right top-bar text is cleared and onClickTopBarRight ignores taps. Both
        // are needed, because clearing the text alone does not stop the click.
        if (getIntent().getBooleanExtra("mode_read", false)) {
            setTopBarRightText("");
        }
    }

    @Override
    public void onClickTopBarRight() {
        if (getIntent().getBooleanExtra("mode_read", false)) {
            return;
        }
        super.onClickTopBarRight();
    }

    @Override
    protected abstract void onUpdate();

    @Override
    protected abstract void onCreate();
}
