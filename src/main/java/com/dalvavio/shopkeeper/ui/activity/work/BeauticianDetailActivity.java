/*
 * Shows one beautician's details as a scrolling list and lets the shop change that beautician's
 * online state or remove them from the shop. The id from the launching intent is loaded through
 * BeauticianPresenter, and buildItems turns the returned BeauticianDetails into header, field and
 * footer items. Picking an option in a select row reaches onResult2, which sends a status change
 * through ShopPresenter. The result returns in onDataLoaded, which shows the server message and
 * reloads the details. A successful dismissal closes the screen. finish posts a ChatEvent only
 * when some change succeeded, and a HistoryEvent reloads the details at any time.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.business.activity.detail.BaseDetailActivity;
import com.dalvavio.business.activity.detail.InputField;
import com.dalvavio.business.bean.beautician.BeauticianDetailItem;
import com.dalvavio.business.widget.ItemAvatarView;
import com.dalvavio.business.widget.ItemSelectView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.ChatEvent;
import com.dalvavio.support.event.HistoryEvent;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.LoadMoreItem;
import com.dalvavio.support.ui.recycler.LoadMoreViewHolder;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.StackBlur;
import com.dalvavio.support.utils.ViewHelper;
import com.squareup.picasso.Callback;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.BeauticianDetails;
import io.swagger.client.model.DismissRequest;
import io.swagger.client.model.Switcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The type argument is the detail payload that buildItems receives.
 */
public class BeauticianDetailActivity extends BaseDetailActivity<BeauticianDetails> {
    private FrameLayout topBarLayout;
    private FrameLayout backButton;
    private MnjBaseRecyclerView recyclerView;
    /**
     * Running total of vertical scroll in pixels since the listener was installed; only onScrolled
     * changes it, so it is not reset when the list reloads.
     */
    private float scrollOffset = 0;
    private List<Object> items;
    /**
     * beauticianId falls back to 0 when the intent has no extra; shopId is read once in
     * initHelpers and used for status changes.
     */
    private int beauticianId, shopId;
    private BeauticianPresenter detailLoader;
    private ShopPresenter shopApi;
    /**
     * Set only after a status change or dismissal succeeds; finish reads it to decide whether to
     * post a ChatEvent.
     */
    private boolean dataChanged = false;
    /**
     * The latest loaded details, stored by buildItems; the remove and option handlers read it, so
     * they depend on a completed load.
     */
    private BeauticianDetails beautician;

    /**
     * Captured when an option is picked, but written only after the server confirms the change in
     * onDataLoaded.
     */
    private TextView optionTextView;
    private String selectedOptionValue;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Hides the base layout's bar after each inflation; the null check covers layouts that
        // lack that id.
        View topBarView = findView(R.id.top_bar_fl);
        if (topBarView != null) {
            topBarView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Setting the layout here runs the override above, so the inherited bar is already hidden
        // when initViews looks up the custom one.
        setContentView(R.layout.activity_beautician_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        topBarLayout = (FrameLayout) findViewById(R.id.fl_top_bar);
        backButton = (FrameLayout) findViewById(R.id.fl_back);
        recyclerView = getRecyclerView();
        // The fading top bar is wired only when the base class provides a recycler view.
        if (recyclerView != null) {
            setupScrollListener();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Goes through the overridden finish, so a pending ChatEvent is still posted on back.
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // The top bar stays hidden until the list has scrolled past the header area.
    private void setupScrollListener() {
        // Starts fully transparent so the bar is hidden before any scroll event arrives.
        topBarLayout.setAlpha(0);
        recyclerView.setOnScrolledListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive scrolling down and negative scrolling up, so the sum tracks
                // distance from the top.
                scrollOffset += dy;
                // The threshold is 48.7 dp in pixels, about 97 px at density 2.0; a total of 100
                // px shows the bar and scrolling back to 90 px hides it, with no fade in between.
                if (scrollOffset < DensityUtils.dp2px(getContext(), 48.7f)) {
                    topBarLayout.setAlpha(0);
                } else {
                    topBarLayout.setAlpha(1);
                }
            }
        });
    }


    @Override
    protected void initHelpers() {
        super.initHelpers();
        // Read here, before any loading, because beginLoading uses this id.
        beauticianId = getIntent().getIntExtra("beautician_id", 0);
        shopId = MNJApplication.getShopId();
        shopApi = new ShopPresenter(this);
        detailLoader = new BeauticianPresenter(this);
    }

    @Override
    protected ArrayList createRegisteredObjects() {
        ArrayList eventListeners = new ArrayList();
        // Any HistoryEvent refetches the details, so the list reflects changes made elsewhere.
        eventListeners.add(new HistoryEvent() {
            @Override
            public void onEventMainThread(HistoryEvent event) {
                super.onEventMainThread(event);
                beginLoading();
            }
        });
        return eventListeners;
    }


    @Override
    public void beginLoading() {
        super.beginLoading();
        // Fetches by id; the history event and a confirmed status change also rerun this.
        detailLoader.getBeauticianDetails(beauticianId);
    }

    @Override
    public ItemViewHolder createViewHolderByType(ViewGroup viewGroup, int type) {
        ItemViewHolder viewHolder;
        // View type 150 is the avatar header; its Picasso callback blurs the loaded head image
        // into the background view.
        if (type == 150) {
            final ItemAvatarView avatarView = new ItemAvatarView(host) {
                @Override
                protected int getComponentLayout() {
                    return R.layout.item_component_beautician_avatar;
                }

                @Nullable
                @Override
                protected Callback getCallback() {
                    return new Callback() {
                        @Override
                        public void onSuccess() {
                            // Both outcomes blur whatever drawable headImage holds at that moment,
                            // with radius 25, so the background also updates on a failed load.
                            if (blurBg != null) {
                                Bitmap bmp = ((BitmapDrawable) headImage.getDrawable()).getBitmap();
                                Bitmap blurredBitmap = StackBlur.blur(getContext(), bmp, 25);
                                blurBg.setImageBitmap(blurredBitmap);
                            }
                        }

                        @Override
                        public void onError() {
                            if (blurBg != null) {
                                Bitmap bmp = ((BitmapDrawable) headImage.getDrawable()).getBitmap();
                                Bitmap blurredBitmap = StackBlur.blur(getContext(), bmp, 25);
                                blurBg.setImageBitmap(blurredBitmap);
                            }
                        }
                    };
                }
            };
            viewHolder = new ItemViewHolder(avatarView);

        } else if (type == 120) {
            viewHolder = new ItemViewHolder(new ItemSelectView(host) {
                @Override
                protected void onOptionSelected(String key, String optionValue) {
                    Context context = getContext();
                    if (context instanceof DataCallback) {
                        ((DataCallback) context).onResult2("onOptionSelect", key);
                        // The row's value view and the selected label are remembered so
                        // onDataLoaded can show the label once the server accepts the change.
                        optionTextView = valueView;
                        selectedOptionValue = optionValue;
                    }
                }
            });
        } else {
            // All other view types use the base class's holders.
            viewHolder = super.createViewHolderByType(viewGroup, type);
        }
        return viewHolder;
    }


    @Override
    protected List buildItems(BeauticianDetails data) {
        // Stored before building because the service row binder and the option handlers read this
        // field.
        this.beautician = data;
        items = new ArrayList<>();
        items.add(new BeauticianDetailItem(data));
        // Empty ValueItem entries sit between the groups of fields.
        items.add(new ValueItem(""));
        InputField<Object> phone = createDetailItem("电话", data.getPhone(), true, data);
        // The phone field alone gets check type 400.
        phone.setCheckType(400);
        items.add(phone);
        items.add(createDetailItem("生日", data.getBirthday(), true, data));
        items.add(createDetailItem("身份证", data.getIdentity(), false, data));
        items.add(new ValueItem(""));
        // The unit strings go into the hint, e.g. career age 5 shows value "5" with hint "年".
        items.add(createDetailItemWithUnit("从业年数", data.getCareerAge(), "年", true, data));
        items.add(createDetailItem("职称", data.getNickname(), true, data));
        items.add(createDetailItemWithUnit("常顾客", data.getCustomerNum(), "人", true, data));
        items.add(createDetailItem("擅长项目", data.getGoodAt(), false, data));
        items.add(new ValueItem(""));
        // The introduction and experience fields use input type 140, and their isTrimmed overrides
        // return false.
        items.add(new InputField<BeauticianDetails>(data) {
            @Override
            public void bind(BeauticianDetails beautician) {
                setName("自我介绍");
                setValue(beautician.getIntroduction());
                setInputType(140);
            }

            @Override
            public boolean isTrimmed() {
                return false;
            }
        });
        items.add(new ValueItem(""));
        items.add(new InputField<BeauticianDetails>(data) {
            @Override
            public void bind(final BeauticianDetails beautician) {
                setName("从业经历");
                setValue(beautician.getExperience());
                setInputType(140);
            }

            @Override
            public boolean isTrimmed() {
                return false;
            }
        });
        items.add(new ValueItem(""));
        items.add(new InputField<BeauticianDetails>(data) {
            @Override
            public void bind(final BeauticianDetails beautician) {
                setName("可做服务");

                String description;
                // Reads the stored field, which is the same object as data; 0, 1 and 2 map to
                // three labels and any other number to a single space.
                switch (NumberUtils.intValue(BeauticianDetailActivity.this.beautician.getItemType())) {
                    case 0:
                        description = "无";
                        break;
                    case 1:
                        description = "部分";
                        break;
                    case 2:
                        description = "全部";
                        break;
                    default:
                        description = " ";
                }

                // The value is the numeric code as text, so an item type of 2 gives value "2" and
                // description "全部".
                setValue("" + NumberUtils.intValue(BeauticianDetailActivity.this.beautician.getItemType()));
                setDescription(description);
                setTrimmed(true);
                setInputType(160);
                // "item" is also the key that onResult2 answers by opening SelectServiceActivity.
                setHelperText("item");
            }
        });
        items.add(new InputField<BeauticianDetails>(data) {
            @Override
            public void bind(final BeauticianDetails beautician) {
                setName("是否上线");

                // Value and description follow the current online flag, so the row shows the state
                // last loaded.
                if (NumberUtils.booleanValue(beautician.getOnline())) {
                    setValue("online");
                    setDescription("上线");
                } else {
                    setValue("offline");
                    setDescription("下线");
                }

                setInputType(120);
                setTrimmed(true);

                setRemark("请选择上线状态");

                // The helper text is a JSON list of key and label pairs:
                // [["online","上线"],["offline","下线"]].
                JSONArray optionArray = new JSONArray();
                JSONArray option = new JSONArray();
                option.put("online");
                option.put("上线");
                optionArray.put(option);
                JSONArray option2 = new JSONArray();
                option2.put("offline");
                option2.put("下线");
                optionArray.put(option2);
                setHelperText(optionArray.toString());
            }

            @Override
            public boolean isTrimmed() {
                return false;
            }
        });
        // The footer item is last so the bottom layout with the remove button ends the list.
        LoadMoreItem footer = new LoadMoreItem();
        items.add(footer);

        return items;
    }


    @Override
    public LoadMoreViewHolder createFooterHolder(ViewGroup viewGroup) {
        // Inflates with the parent for layout parameters but without attaching, as RecyclerView
        // holders require.
        return new LoadMoreViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_beautician_activity_detail_bottom, viewGroup, false));
    }

    @Override
    public void bindFooter(RecyclerView.ViewHolder viewHolder, int i) {
        super.bindFooter(viewHolder, i);
        // The listener is set on every bind, replacing any earlier one on the same button.
        Button removeButton = (Button) viewHolder.itemView.findViewById(R.id.btn_remove_beautician);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemoveConfirm();
            }
        });
    }

    private void showRemoveConfirm() {

        // Removal is refused while the beautician is online; the toast asks to take them offline
        // first.
        if (NumberUtils.booleanValue(beautician.getOnline())) {
            showLongToast("请先将美容师下线");
        } else {
            new CustomAlertDialog(this, CustomAlertDialog.DialogStyle.YES_NO)
                    .setContentText("移除的美容师可以加入其他门店")
                    .setNoButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setYesButton("移除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only the beautician id is sent, with the shop id read from the application;
                    // the reply arrives in onDataLoaded under the dismiss key.
                    DismissRequest dismissRequest = new DismissRequest();
                    dismissRequest.setId(beauticianId);
                    shopApi.dismissBeauticianInShop(MNJApplication.getShopId(), dismissRequest);
                }
            }).show();
        }

    }


    private InputField<Object> createDetailItem(final String name, final Object value, final boolean required, final BeauticianDetails data) {
        // Passing a null unit leaves the hint empty for plain fields.
        return createDetailItemWithUnit(name, value, null, required, data);
    }

    private InputField<Object> createDetailItemWithUnit(final String name, final Object value, final String unit, final boolean required, final BeauticianDetails data) {
        return new InputField<Object>(data) {
            @Override
            public void bind(Object data) {
                setName(name);
                // Strings pass unchanged, null becomes "", and other values use string
                // concatenation, so Integer 12 becomes "12".
                if (value instanceof String) {
                    setValue((String) value);
                } else if (value == null) {
                    setValue("");
                } else {
                    setValue("" + value);
                }
                setHint(unit);
            }

            @Override
            public boolean isTrimmed() {
                // The required flag passed in is exactly what isTrimmed reports.
                return required;
            }
        };
    }


    @Override
    public void onResult2(String key, Object value) {
        super.onResult2(key, value);
        // value carries the picked option key from the select row.
        if ("onOptionSelect".equals(key)) {
            boolean online = "online".equals((String) value);
            // The XOR is true only when the picked state differs from the loaded one: loaded
            // online with "offline" picked gives false ^ true, which sends an offline request with
            // a null reason.
            if (online ^ NumberUtils.booleanValue(beautician.getOnline())) {
                if (NumberUtils.booleanValue(beautician.getOnline())) {
                    setBeauticianStatus(false, null);
                } else {
                    setBeauticianStatus(true, null);
                }
            } else {
                // Picking the current state sends nothing and names that state in the toast.
                showLongToast("该美容师已经处于" + (NumberUtils.booleanValue(beautician.getOnline()) ? "上线" : "下线") + "状态");
            }
        } else if ("item".equals(key)) {
            Bundle bundle = new Bundle();
            bundle.putInt("beautician_id", beauticianId);
            // Opens the service selection screen for the same beautician, passing its id in the
            // bundle.
            ActivityNavigator.startActivity(this, SelectServiceActivity.class, 0, bundle);
        }
    }

    private void showOfflineDialog() {
        final MyCustomAlertDialog alertDialog = new MyCustomAlertDialog(this, CustomAlertDialog.DialogStyle.INPUT);
        final EditText inputEditText = alertDialog.getInputEditText();
        alertDialog.setTitleText("确定要将该美容师下线吗？").setHint("请提交下线原因").setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setYesButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (TextUtils.isEmpty(inputEditText.getText())) {
                    inputEditText.setHint("您还没填写下线信息");
                    inputEditText.setHintTextColor(Color.RED);
                } else {
                    String content = inputEditText.getText().toString();
                    setBeauticianStatus(false, content);
                    dialogInterface.dismiss();
                }
            }
        }).show();
    }

    private class MyCustomAlertDialog extends CustomAlertDialog {
        MyCustomAlertDialog(Context context, DialogStyle dialogStyle) {
            super(context, null);
            if (dialogStyle == DialogStyle.INPUT) {
                setContentLayout(R.layout.dialog_confirm);
                findViewById(R.id.confirm).setVisibility(View.GONE);
                findViewById(R.id.title_iv).setVisibility(View.GONE);

                EditText inputEditText = (EditText) findViewById(R.id.input_et);
                TextView tvTitle = (TextView) findViewById(R.id.title_tv);
                LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_bar_rl);
                titleLayout.setBackgroundResource(R.color.white);
                setInputEditText(inputEditText);
                tvTitle.setTextSize(15);
                inputEditText.setMinHeight(DensityUtils.dp2px(getContext(), 80));
                int padding = DensityUtils.dp2px(getContext(), 11);
                inputEditText.setPadding(padding, padding, padding, padding);
                inputEditText.setTextSize(13);
                inputEditText.setGravity(Gravity.TOP | Gravity.LEFT);
                setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

            }

        }

        @Override
        public CustomAlertDialog setYesButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setYesButton4(text, listener);
        }

        public MyCustomAlertDialog setYesButton4(CharSequence charSequence, final DialogInterface.OnClickListener listener) {
            ((TextView) findViewById(R.id.yes)).setText(charSequence);
            if (listener != null) {
                findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(MyCustomAlertDialog.this, R.id.yes);
                    }
                });
            }

            return this;
        }

    }

    @Override
    public void onDataLoaded(String key, Object data) {
        super.onDataLoaded(key, data);
        // Null results are ignored, so a failed call changes neither the row nor dataChanged.
        if (data != null) {
            if (Constants.DATASET_TYPE.SHOP_API.setBeauticianOnline.toString().equals(key)) {
                showLongToast(((ApiResult) data).getMessage());
                // Applies the label captured at selection time, then reloads the details to
                // confirm the server's state.
                optionTextView.setText(selectedOptionValue);
                dataChanged = true;
                beginLoading();
            } else if (Constants.DATASET_TYPE.SHOP_API.dismissBeauticianInShop.toString().equals(key)) {
                showLongToast(((ApiResult) data).getMessage());
                dataChanged = true;
                // A dismissed beautician no longer belongs to the shop, so the screen closes right
                // after the toast.
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // The event is posted before super.finish, so it is sent on every path that calls finish.
        if (dataChanged) {
            EventBusHelper.post(new ChatEvent());
        }
        super.finish();
    }

    private void setBeauticianStatus(boolean online, String reason) {
        // Carries the beautician id, target state and optional reason; shopId is the value read in
        // initHelpers.
        Switcher switcher = new Switcher();
        switcher.setId(beauticianId);
        switcher.setIsOn(online);
        switcher.setReason(reason);
        shopApi.setBeauticianOnline(shopId, switcher);
    }

    @Override
    protected boolean isDataResult(String key) {
        // Only the detail fetch counts as the screen's data result; the shop calls are handled in
        // onDataLoaded.
        return "getBeauticianDetails".equals(key);
    }

    private static final int NO_REQUEST = 0;

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }


    @Override
    public void showLongToast(String s) {
        // Shows a long, centred toast with a custom layout, and nothing when host is null.
        if (host != null) {
            Toast toast = Toast.makeText(host, s, Toast.LENGTH_LONG);
            // Inflated without a parent because the toast owns the view; its text is set directly
            // on that view.
            View view = LayoutInflater.from(host).inflate(R.layout.toast_layout, null);
            TextView textView = (TextView) ViewHelper.findView(view, R.id.text_tv);
            textView.setText(s);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onClickTopBarLeft() {
        finish();
    }
}
