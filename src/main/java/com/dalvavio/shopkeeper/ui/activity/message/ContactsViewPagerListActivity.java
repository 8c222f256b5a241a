/*
 * Two-page contact book: page 0 lists the shop's customers and page 1 its staff, and each page is
 * loaded through ShopPresenter with a last-download time kept in SharedPreferences. When a result
 * arrives, setResultData sorts it by the pinyin of each display name, drops entries that have no
 * chat id (and, for staff, the current user), inserts letter label items and keeps a snapshot of
 * the list for searching. The sorting comparator fills sectionLetters, which insertSectionLabels
 * then reads, so sorting must come before labels are inserted. Sidebar letters scroll to their
 * label, search boxes filter the snapshot after a handler delay, and tapping a row with a chat id
 * opens ShopKeeperEMChatActivity.
 */
package com.dalvavio.shopkeeper.ui.activity.message;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.widget.PinyinHelper;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ItemViewHolder;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.ui.widget.SideBar;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.ImageLoader;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.dalvavio.support.utils.StringUtils;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.ActivityNavigator;

import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.CustomerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ContactsViewPagerListActivity extends ViewPagerListActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
    /**
     * Maps an item's hashCode to its section letter, or "#". PinyinComparator.compare and the
     * single-item branch of setResultData write it, and insertSectionLabels reads it; two items
     * with equal hashCodes share one entry.
     */
    private HashMap<Integer, String> sectionLetters;
    private PinyinComparator pinyinComparator;
    private PinyinHelper pinyinHelper;
    /**
     * Display name to pinyin, so sorting does not convert the same name again; entries are never
     * removed while the activity lives.
     */
    private HashMap<String, String> pinyinCache;
    /**
     * Avatar edge length in pixels (50dp), used to ask for resized avatar URLs.
     */
    private int avatarSize;
    /**
     * Read from the intent extra "id" (0 when absent); it goes into both requests and cache keys.
     */
    private int shopId;
    private ShopPresenter requester;
    private EditText searchEdit;

    private EditText searchEditSecond;

    private LinearLayout hintLayout;//输入框提示文字的布局
    private LinearLayout hintLayoutSecond;//输入框提示文字的布局
    /**
     * Snapshots of each page's adapter items after sorting, filtering and labelling, so they
     * include label items; searches always filter these rather than the adapter's current
     * contents.
     */
    protected ArrayList customerList = new ArrayList();
    protected ArrayList beauticianList = new ArrayList();

    /**
     * Debounce delay in milliseconds between the last search keystroke and the filtering.
     */
    private static int SEARCH_DELAY = 500;

    public ContactsViewPagerListActivity() {
        this.sectionLetters = new HashMap();
        this.pinyinCache = new HashMap();
    }

    /**
     * 初始化参数：拼音工具、排序器、头像尺寸、店铺id和请求器
     */
    @Override
    protected void initParams() {
        this.pinyinHelper = PinyinHelper.getInstance();
        this.pinyinComparator = new PinyinComparator();
        this.avatarSize = DensityUtils.dp2px(host, 50);
        // A missing extra leaves shopId at 0, which is then used as-is for requests and cache
        // keys.
        shopId = getIntent().getIntExtra("id", 0);
        super.initParams();
        this.requester = new ShopPresenter(this);
    }


    @Override
    protected String getPageName() {
        return "address_list";
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // 0x7f is the message code that afterTextChanged posts; obj carries the keyword and
            // the snapshot list to filter.
            case 0x7f:
                SearchParams params = (SearchParams) msg.obj;
                filterByKeyword(params.keyword, params.items);
                break;
        }
    }

    @Override
    protected void initHelpers() {

        super.initHelpers();
        setTopBarCenterTextRes(R.string.class_book);

    }

    @Override
    public void setResultData(String type, Object result) {
        super.setResultData(type, result);
        MultiTypeAdapter adapter = getAdapterFor(type);
        // Collections.sort never calls the comparator for a one-element list, so the letter for a
        // lone item would never reach sectionLetters; it is computed here directly instead.
        if (adapter.getItemCount() == 1) {
            Object obj = (Object) adapter.getItem(0);
            String displayName = getDisplayName(obj);
            String pinyin = pinyinHelper.toPinyin(displayName);
            String firstLetter = getFirstLetter(pinyin);
            sectionLetters.put(obj.hashCode(), firstLetter);
        }
        // Sorting also fills sectionLetters for every item, which the label insertion below
        // depends on.
        Collections.sort(adapter.getItems(), pinyinComparator);
        // Filtering after the sort keeps the sorted order, so the letter groups stay contiguous.
        filterContacts(adapter);
        insertSectionLabels(adapter.getItems(), 0);
        adapter.notifyDataSetChanged();
        // Keeps a copy of the final list, labels included, for the search filter of the matching
        // page.
        if (Constants.DATASET_TYPE.SHOP_API.getAllCustomersByShop.toString().equals(type)) {
            customerList.clear();
            customerList.addAll(adapter.getItems());
        } else if (Constants.DATASET_TYPE.SHOP_API.GetAllBeauticiansByShop.toString().equals(type)) {
            beauticianList.clear();
            beauticianList.addAll(adapter.getItems());
        }

        /**
         * 点击list列表空白处，隐藏软键盘
         */
        // The answer can come before the pager has made this page's list (see getRecyclerView).
        MnjBaseRecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the list still scroll and deliver clicks after the
                    // keyboard is hidden.
                    ActivityUtils.hideSoftInput(ContactsViewPagerListActivity.this);
                    return false;
                }
            });
        }
    }

    /**
     * 从列表中删除我自己
     */
    private void filterContacts(MultiTypeAdapter adapter) {
        // Keeps customers with a non-blank chat id and staff with a non-blank IM user id who are
        // not the current user. Any other item, including label items, is dropped, and the
        // adapter's contents are replaced without a notify; the caller notifies.
        List items = adapter.getItems();
        ArrayList filteredList = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof CustomerItem) {
                CustomerItem contactUser = (CustomerItem) item;
                if (!StringUtils.isBlank(contactUser.getChatId())) {
                    filteredList.add(item);
                }
            } else if (item instanceof BeauticianSimpleItem) {
                BeauticianSimpleItem contactUser = (BeauticianSimpleItem) item;
                //过滤掉当前用户
                Integer beauticianId = contactUser.getId();
                // Null-safe comparison: a staff member with a null id counts as the current user
                // only when the app's id is also null. For example, id 7 with an app id of 7 is
                // left out.
                boolean isCurrentUser = beauticianId == null
                        ? MNJApplication.getId() == null : beauticianId.equals(MNJApplication.getId());
                if (!StringUtils.isBlank(contactUser.getImUserId()) && !isCurrentUser) {
                    filteredList.add(item);
                }
            }
        }
        adapter.clearItems(false);
        adapter.addItems(filteredList);
    }

    /**
     * 分组字母标签的条目
     */
    @Override
    public ValueViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Label rows are inflated with no parent; they are bound in onBindFooter.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_label_item, null);
        ValueViewHolder holder = new ValueViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder holder, int position, int viewType) {

        super.bindEmpty(holder, position);
        ValueItem item = (ValueItem) holder.itemView.getTag(R.id.data);
        TextView labelView = (TextView) holder.itemView.findViewById(R.id.sortItemAlphabet);
        // The ValueItem holds the letter or "#" taken from sectionLetters, shown here in upper
        // case; "z" is displayed as "Z".
        labelView.setText(item.item.toString().toUpperCase());
    }


    @Override
    public void loadPage(int viewType) {
        // Stays 0 when nothing is stored under the page's cache key; otherwise it is the stored
        // value. That value must be numeric, because Long.parseLong throws NumberFormatException
        // on any other text.
        long lastUpdateTime = 0;
        if (viewType == 0) {
            String str = SharedPreferencesUtil.getStringOrEmpty(getCacheKey(getPageKey(viewType)));
            if (!TextUtils.isEmpty(str)) {

                lastUpdateTime = Long.parseLong(str);
            }
            // Page 0 asks for customers; any other page index asks for staff.
            requester.getAllCustomersByShop(shopId, 1, lastUpdateTime);
        } else {
            String str2 = SharedPreferencesUtil.getStringOrEmpty(getCacheKey(getPageKey(viewType)));
            if (!TextUtils.isEmpty(str2)) {

                lastUpdateTime = Long.parseLong(str2);
            }
            requester.getBeauticiansByShop(shopId, 1, lastUpdateTime);
        }
    }

    @Override
    public void loadNextPage(int viewType) {
        // Only logs the view type; no further pages are requested.
        Logger.error(viewType + "");
    }

    @Override
    protected ArrayList<String> getTitles() {
        // Title order must match the page indexes used elsewhere: 0 for customers, 1 for staff.
        ArrayList<String> list = new ArrayList<>();
        list.add(getStringById(R.string.customer));
        list.add(getStringById(R.string.shop));
        return list;
    }


    @Override
    protected void bindPageView(View view, final int pageIndex) {
        TextView dialog = (TextView) view.findViewById(R.id.dialog);
        SideBar sidebar = (SideBar) view.findViewById(R.id.sideBar);
        // Each page's sidebar scrolls only its own list, because pageIndex is captured for
        // scrollToLetter.
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterSelected(String s) {
                scrollToLetter(s, pageIndex);
            }
        });
        sidebar.setOnTouchListener(new View.OnTouchListener() {
            // Pull-to-refresh is turned off while the sidebar is touched and turned back on at
            // ACTION_UP or ACTION_CANCEL. Returning false lets the sidebar handle the touch itself.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                swipeRefresh2.setEnabled(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        swipeRefresh2.setEnabled(true);
                        break;
                    }
                }
                return false;
            }
        });
        // The dialog TextView is handed to the sidebar, which displays it.
        sidebar.setTextView(dialog);
    }

    /**
     * 根据 首字母定位到对应的项
     */
    public void scrollToLetter(String alphabet, int index) {
        // Walks the items of createAdapter() looking for view type 3 (label) rows. The first label
        // whose letter equals the tapped one, ignoring case, is scrolled to the top of the page's
        // list with a 1px offset; if no label matches, nothing moves.
        MultiTypeAdapter adapter = createAdapter();
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            int type = adapter.getItemViewType(i);
            if (type == 3) {

                ValueItem sortModel = (ValueItem) adapter.getItem(i);
                //如果获取的拼音的首字母和传递的首字母相同
                if (sortModel.item.toString().equalsIgnoreCase(alphabet)) {
                    //通过position获取到该条目并将该条目置于顶部
                    ((LinearLayoutManager) getRecyclerView(index).getLayoutManager()).scrollToPositionWithOffset(i, 1);
                    break;
                }
            }
        }
    }


    @Override
    protected MultiTypeAdapter getAdapterFor(String type) {
        // Customer results go to adapters[0]; every other type, not only the staff type, goes to
        // adapters[1].
        if (Constants.DATASET_TYPE.SHOP_API.getAllCustomersByShop.toString().equals(type)) {
            return adapters[0];
        } else {
            return adapters[1];
        }
    }


    @Override
    protected void bindHeader(FrameLayout container, final int pageIndex) {
        super.bindHeader(container, pageIndex);
        // Each page gets its own search header. Page 0 fills the first field pair and other pages
        // the second, and both share this activity as focus and editor listener, which tells the
        // boxes apart by view identity.
        View view = View.inflate(getContext(), R.layout.adapter_search_item, container);
        if (pageIndex == 0) {
            searchEdit = (EditText) view.findViewById(R.id.key_word_et);
            hintLayout = (LinearLayout) view.findViewById(R.id.ll_hint);
            searchEdit.addTextChangedListener(createSearchWatcher(searchEdit, pageIndex));
            searchEdit.setOnFocusChangeListener(this);
            searchEdit.setOnEditorActionListener(this);
        } else {
            searchEditSecond = (EditText) view.findViewById(R.id.key_word_et);
            hintLayoutSecond = (LinearLayout) view.findViewById(R.id.ll_hint);
            searchEditSecond.addTextChangedListener(createSearchWatcher(searchEditSecond, pageIndex));
            searchEditSecond.setOnFocusChangeListener(this);
            searchEditSecond.setOnEditorActionListener(this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus hides the hint and shows the keyboard. Losing focus hides the keyboard and
        // shows the hint again only when the box is empty.
        if (hasFocus) {
            if (view == searchEdit) {
                hintLayout.setVisibility(View.GONE);
                ActivityUtils.showSoftInput(searchEdit);
            } else if (view == searchEditSecond) {
                hintLayoutSecond.setVisibility(View.GONE);
                ActivityUtils.showSoftInput(searchEditSecond);
            }
        } else {
            if (view == searchEdit) {
                hintLayout.setVisibility(TextUtils.isEmpty(searchEdit.getText().toString()) ? View.VISIBLE : View.GONE);
                ActivityUtils.hideSoftInput(searchEdit);
            } else if (view == searchEditSecond) {
                hintLayoutSecond.setVisibility(TextUtils.isEmpty(searchEditSecond.getText().toString()) ? View.VISIBLE : View.GONE);
                ActivityUtils.hideSoftInput(searchEditSecond);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Clearing focus on both boxes runs onFocusChange, which hides the keyboard. Both boxes
        // must already have been bound by bindHeader. Returning false leaves the default editor
        // action in place.
        searchEdit.clearFocus();
        searchEditSecond.clearFocus();
        return false;
    }

    @NonNull
    private TextWatcher createSearchWatcher(final EditText editText, final int pageIndex) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.length() > 0) {
                    editText.setGravity(Gravity.CENTER);
                } else {
                    editText.setGravity(Gravity.CENTER);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Clears every pending message and callback on the handler, so each keystroke
                // restarts the delay. For example, typing "ab" quickly runs only one filter, with
                // "ab", 500 ms after the last key.
                handler.removeCallbacksAndMessages(null);
                SearchParams messagePayload2 = new SearchParams();
                messagePayload2.keyword = editable.toString();
                if (pageIndex == 0) {
                    // The snapshot is chosen by page: customers for page 0, staff otherwise.
                    messagePayload2.items = customerList;
                } else {
                    messagePayload2.items = beauticianList;
                }
                Message obj = handler.obtainMessage(0x7f, messagePayload2);
                handler.sendMessageDelayed(obj, SEARCH_DELAY);
            }
        };
    }

    @Override
    protected int getPageLayoutId() {
        return R.layout.adapter_contacts_recycler_view;
    }


    @Override
    public ItemViewHolder createHeaderViewHolder(ViewGroup parent, int pageIndex) {
        // Contact rows for both pages use the same layout; onBindHeader fills them by type.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_item, null);
        ItemViewHolder holder = new ItemViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position, int type) {
        super.onBindHeader(holder, position, type);
        String chatId = null;
        String displayName = null;
        String avatarUrl = null;
        ImageView selectImageView1 = null;
        // Type 0 rows are customers; any other type is treated as a staff member.
        if (type == 0) {
            CustomerItem user = (CustomerItem) holder.itemView.getTag(R.id.data);
            chatId = user.getChatId();
            avatarUrl = user.getImgId() + "";
            displayName = user.getName();
            // A customer row is enabled and shows the chat icon only when the customer has a chat
            // id.
            boolean isSelected = !TextUtils.isEmpty(chatId);
            ImageView selectImageView = (ImageView) ViewHelper.findView(holder.itemView, R.id.sortItemHeadimg);
            TextView sortItemName = (TextView) ViewHelper.findView(holder.itemView, R.id.sortItemName);
            TextView sortItemUnit = (TextView) ViewHelper.findView(holder.itemView, R.id.sortItemBehindName);
            selectImageView1 = ((ImageView) ViewHelper.findView(holder.itemView, R.id.flag));
            bindCustomer(holder, isSelected, user, selectImageView, sortItemName, sortItemUnit, selectImageView1);
            holder.itemView.setEnabled(isSelected);
        } else {

            final BeauticianSimpleItem beLoginUser = (BeauticianSimpleItem) holder.itemView.getTag(R.id.data);
            chatId = beLoginUser.getImUserId();
            avatarUrl = beLoginUser.getAvatar();
            displayName = beLoginUser.getName();
            ImageView selectImageView = (ImageView) ViewHelper.findView(holder.itemView, R.id.sortItemHeadimg);
            TextView sortItemName = (TextView) ViewHelper.findView(holder.itemView, R.id.sortItemName);
            TextView sortItemUnit = (TextView) ViewHelper.findView(holder.itemView, R.id.sortItemBehindName);
            selectImageView1 = (ImageView) ViewHelper.findView(holder.itemView, R.id.flag);
            bindBeautician(holder, beLoginUser, selectImageView, sortItemName, sortItemUnit, selectImageView1, beLoginUser.getId());
        }
        // Hides the chat icon for rows without a chat id, after the bind methods may already have
        // shown it.
        if (selectImageView1 != null && TextUtils.isEmpty(chatId)) {
            selectImageView1.setVisibility(View.INVISIBLE);
        }
        // Final copies so the click listener below can capture them.
        final String finalChatId = chatId;
        final String finalDisplayName = displayName;
        final String finalAvatarUrl = avatarUrl;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row with an empty chat id does nothing; otherwise the chat opens with
                // the name as title and the avatar value as the other party's image.
                if (!TextUtils.isEmpty(finalChatId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", finalDisplayName);
                    bundle.putString("userId", finalChatId);
                    bundle.putString("extra_other_image", finalAvatarUrl);
                    ActivityNavigator.start(host, ShopKeeperEMChatActivity.class, bundle);
                }
            }
        });

    }

    /**
     * 为联系人绑定信息
     */
    private void bindCustomer(RecyclerView.ViewHolder holder, boolean isSelected, CustomerItem bean, ImageView
            selectImageView, TextView sortItemName, TextView sortItemUnit, ImageView
                                      otherImage) {

        // Requests an avatarSize-square version of the image. It shows the default picture while
        // loading and on error, and the load is tagged with the context.
        String picturUrl = ImageUrlUtils.getResizedUrl(bean.getImgId() + "", avatarSize, avatarSize);
        ImageLoader.with(getContext()).load(picturUrl).centerCrop().fit().placeholder(R.drawable.icon_default_picture)
                .error(R.drawable.icon_default_picture).centerCrop().tag(getContext()).into(selectImageView);
        sortItemName.setText(getDisplayName(bean));

        String relationship = bean.getRelationship();
        // A missing relationship shows an empty label instead of leaving the previous text on a
        // reused view.
        sortItemUnit.setText(TextUtils.isEmpty(relationship) ? "" : relationship);
        if (isSelected) {
            otherImage.setVisibility(View.VISIBLE);
            otherImage.setImageResource(R.drawable.ic_contacts_chat);
        } else {
            otherImage.setVisibility(View.INVISIBLE);
        }
        if (isSelected) {
            holder.itemView.setEnabled(true);
        } else {
            holder.itemView.setEnabled(false);
        }
    }

    /**
     * 为店员绑定信息
     */
    private void bindBeautician(RecyclerView.ViewHolder holder, BeauticianSimpleItem bean, ImageView
            selectImageView, TextView sortItemName, TextView sortItemUnit, ImageView otherImage, Integer ownerId) {
        // Staff other than the current user get an enabled row with the chat icon; the current
        // user's row is disabled and the icon hidden.
        if (NumberUtils.intValue(ownerId) != MNJApplication.getId()) {
            holder.itemView.setEnabled(true);
            otherImage.setVisibility(View.VISIBLE);
            otherImage.setImageResource(R.drawable.ic_contacts_chat);

        } else {
            otherImage.setVisibility(View.INVISIBLE);
            holder.itemView.setEnabled(false);
        }
        String picturUrl = ImageUrlUtils.getResizedUrl(bean.getAvatar() + "", avatarSize, avatarSize);
        ImageLoader.with(getContext()).load(picturUrl).centerCrop().fit().placeholder(R.drawable.icon_default_picture)
                .error(R.drawable.icon_default_picture).centerCrop().tag(getContext()).into(selectImageView);
        String scope = bean.getRole();
        // Role "10" shows the shopkeeper label; any other role, or null, shows the beautician
        // label.
        if ("10".equals(scope)) {
            sortItemUnit.setText(R.string.shopkeeper);
        } else {
            sortItemUnit.setText(R.string.beautician);
        }
        sortItemName.setText(bean.getName());
    }

    /**
     * 在给定的条目处插入一个分类标签item
     */
    private void insertSectionLabels(List output2, int index) {
        // Recursively walks the list and inserts a label before the first item and wherever the
        // letter changes. An inserted label pushes the current item to index+1, and a label
        // normally has no sectionLetters entry, so prevLabel is null there and no second label is
        // added. For example, [A1(a), A2(a), B1(b)] becomes [a, A1, A2, b, B1]. An empty list
        // returns at once.
        if (index > output2.size() - 1 || index < 0) {
            return;
        }
        if (index > 0) {
            Object prevItem = output2.get(index - 1);
            Object currentItem = output2.get(index);
            String prevLabel = sectionLetters.get(prevItem.hashCode());
            String currentLabel = sectionLetters.get(currentItem.hashCode());
            if (prevLabel != null && !prevLabel.equals(currentLabel)) {
                ValueItem labelItem = new ValueItem(currentLabel);
                output2.add(index, labelItem);
            }
        } else {
            Object currentItem = output2.get(index);
            String currentLabel = sectionLetters.get(currentItem.hashCode());
            ValueItem labelItem = new ValueItem(currentLabel);
            output2.add(index, labelItem);
        }
        insertSectionLabels(output2, index + 1);
    }

    /**
     * 过滤出来满足关键词条件的原始数据. keyword将会和displayName匹配
     * 如果需要其他的匹配规则，请重新实现该方法
     */
    protected void filterByKeyword(String keyword, List items) {
        // Matching keeps the snapshot's sorted order, and labels from the snapshot are rejected by
        // matchesKeyword, so labels are rebuilt only for the letters that still have items. An
        // empty keyword matches every contact, because contains("") is true.
        List filterData = new ArrayList();
        Iterator itemIterator = items.iterator();

        while (itemIterator.hasNext()) {
            Object item = itemIterator.next();
            if (matchesKeyword(item, keyword)) {
                filterData.add(item);
            }
        }
        MultiTypeAdapter adapter = this.createAdapter();
        adapter.clearItems(false);
        this.insertSectionLabels(filterData, 0);
        adapter.addItems(filterData);
        adapter.notifyDataSetChanged();
    }

    /**
     * 如果item满足关键字过滤条件，返回true
     */
    protected boolean matchesKeyword(Object item, String keyword) {
        // Label items never match, so stale labels do not survive a search.
        if (item instanceof ValueItem) {
            return false;
        }
        // The match is a case-sensitive substring test on the name. Any item that is neither a
        // label nor a customer is cast to BeauticianSimpleItem.
        if (item instanceof CustomerItem) {
            return getDisplayName(item).contains(keyword) ? true : false;
        } else {
            return getRawName((BeauticianSimpleItem) item).contains(keyword) ? true : false;
        }
    }

    /**
     * 根据拼音首字符取得显示在侧边栏的字母，如果不是英文字母，返回#
     */
    private String getFirstLetter(String pinyin) {
        String firstLetter = null;
        if (TextUtils.isEmpty(pinyin)) {
            firstLetter = "#";
        } else {
            // The lookbehind removes everything after the first word character, so "zhang" becomes
            // "z". Because \w also matches digits and underscores, the following check turns
            // results like "1" (from "123") into "#", as it does empty pinyin.
            firstLetter = pinyin.replaceAll("(?<=\\w).*", "");
            if (!firstLetter.matches("[a-zA-Z]")) {
                firstLetter = "#";
            }
        }
        return firstLetter;
    }

    /**
     * 取得要显示的名字，如果displayName为null，返回任意字符串
     */
    protected String getDisplayName(Object item) {
        // Contacts always get a non-null name, since getRawName turns an empty name into "". Other
        // items fall through to resolveName.
        String displayName = getRawName(item);
        return resolveName(item, displayName);
    }

    @NonNull
    private String resolveName(Object item, String displayName) {
        // Only null names are replaced: a label uses its value's text, and any other object uses
        // toString(), with an empty result becoming "".
        if (displayName == null) {
            if (item instanceof ValueItem) {
                ValueItem valueItem = (ValueItem) item;
                displayName = valueItem.item.toString();
                if (TextUtils.isEmpty(displayName)) {
                    displayName = "";
                }
            } else {
                displayName = item.toString();
                if (TextUtils.isEmpty(displayName)) {
                    displayName = "";
                }
            }
        }
        return displayName;
    }

    /**
     * 取得联系人或店员的原始名称，其他条目返回null
     */
    @Nullable
    private String getRawName(Object item) {
        // Returns null for anything that is neither a customer nor a staff item, which is what
        // makes resolveName apply its fallback.
        String displayName = null;
        if (item instanceof CustomerItem) {
            CustomerItem contactUser = (CustomerItem) item;
            displayName = contactUser.getName();
            if (TextUtils.isEmpty(displayName)) {
                displayName = "";
            }
        } else if (item instanceof BeauticianSimpleItem) {
            BeauticianSimpleItem eMUser = (BeauticianSimpleItem) item;
            displayName = eMUser.getName();
            if (TextUtils.isEmpty(displayName)) {
                displayName = "";
            }
        }
        return displayName;
    }

    @Override
    protected boolean isCacheEnabled(String type) {
        // Both pages are cached.
        return true;
    }

    @Override
    protected TypeToken getCacheType(String type) {
        // Tells the cache how to deserialize each page's list; an unknown type falls back to the
        // customer list type.
        if (Constants.DATASET_TYPE.SHOP_API.getAllCustomersByShop.toString().equals(type)) {
            return new TypeToken<List<CustomerItem>>() {
            };
        } else if (Constants.DATASET_TYPE.SHOP_API.GetAllBeauticiansByShop.toString().equals(type)) {
            return new TypeToken<List<BeauticianSimpleItem>>() {
            };
        }
        return new TypeToken<List<CustomerItem>>() {
        };
    }

    @Override
    public int compare2(Object o1, Object o2) {
        // Compares two items by id difference, customer ids for customers and staff ids for staff.
        // Other types return -1, and any exception (for example from a null id being unboxed, or
        // o2 being of a different type) is logged and also returns -1.
        int val = -1;
        try {
            if (o1 instanceof CustomerItem) {
                val = ((CustomerItem) o1).getCustomerId() - ((CustomerItem) o2).getCustomerId();
            } else if (o1 instanceof BeauticianSimpleItem) {
                val = ((BeauticianSimpleItem) o1).getId() - ((BeauticianSimpleItem) o2).getId();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return val;
    }

    @Override
    protected String getCacheKey(String type) {
        if (Constants.DATASET_TYPE.SHOP_API.getAllCustomersByShop.toString().equals(type)) {
            // The shop id is appended so that each shop keeps its own last-download time; loadPage
            // reads lastUpdateTime under this same key.
            return super.getCacheKey(type) + "message_contacts_download_time" + shopId;
        } else if (Constants.DATASET_TYPE.SHOP_API.GetAllBeauticiansByShop.toString().equals(type)) {
            return super.getCacheKey(type) + "beautician_download_time" + shopId;
        } else {
            return super.getCacheKey(type);
        }
    }

    @Override
    protected String getPageKey(int index) {
        // Page indexes map to the dataset types used by getAdapterFor and getCacheKey; any other
        // index gives null.
        if (index == 0) {
            return Constants.DATASET_TYPE.SHOP_API.getAllCustomersByShop.toString();
        } else if (index == 1) {
            return Constants.DATASET_TYPE.SHOP_API.GetAllBeauticiansByShop.toString();
        } else {
            return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open after the page is left.
        ActivityUtils.hideSoftInput(this);
    }

    /**
     * Compares by pinyin and, as a side effect, records each item's first letter in
     * sectionLetters. Names whose first letter is "#" are prefixed with "~", which sorts after
     * ASCII letters; for example, "li" sorts before "~123". A cached empty pinyin is converted
     * again on every call.
     */
    class PinyinComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            String name1 = getDisplayName(o1);
            String pinyin1 = pinyinCache.get(name1);
            if (TextUtils.isEmpty(pinyin1)) {
                pinyin1 = pinyinHelper.toPinyin(name1);
                pinyinCache.put(name1, pinyin1);
            }
            String sortString1 = getFirstLetter(pinyin1);
            sectionLetters.put(o1.hashCode(), sortString1);

            if ("#".equals(sortString1)) {
                sortString1 = "~" + pinyin1;
            } else {
                sortString1 = pinyin1;
            }
            String name2 = getDisplayName(o2);
            String pinyin2 = pinyinCache.get(name2);
            if (TextUtils.isEmpty(pinyin2)) {
                pinyin2 = pinyinHelper.toPinyin(name2);
                pinyinCache.put(name2, pinyin2);
            }
            String sortString2 = getFirstLetter(pinyin2);
            sectionLetters.put(o2.hashCode(), sortString2);

            if ("#".equals(sortString2)) {
                sortString2 = "~" + pinyin2;
            } else {
                sortString2 = pinyin2;
            }
            return sortString1.compareTo(sortString2);
        }
    }

    /**
     * Carries the keyword and the snapshot list from afterTextChanged to dispatchMessage through
     * the handler.
     */
    static class SearchParams {
        public String keyword;
        public List items;

    }

}
