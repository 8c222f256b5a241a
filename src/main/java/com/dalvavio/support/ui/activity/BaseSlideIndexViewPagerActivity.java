/*
 * Shows each ViewPager page as a list sorted by the pinyin of item names, with letter header rows
 * between groups and a side letter index that scrolls to them. When data arrives, setResultData
 * dedupes and sorts the adapter items, which records each item's section letter in letterByHash.
 * It then inserts headers from those letters, snapshots the page into itemLists and may cache it.
 * A search box in the fixed header posts a delayed handler message, and dispatchMessage then
 * filters the snapshot by name and rebuilds the headers. Headers can only be placed after sorting
 * has recorded the letters.
 */
package com.dalvavio.support.ui.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.ui.widget.PinyinHelper;
import com.dalvavio.shopkeeper.ui.widget.WidgetManager;
import com.dalvavio.support.R;
import com.dalvavio.support.cache.CacheStore;
import com.dalvavio.support.presenter.BeauticianPresenter;
import com.dalvavio.support.presenter.ShopPresenter;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.viewpager.ViewPagerListActivity;
import com.dalvavio.support.ui.widget.SideBar;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import io.swagger.client.model.CustomerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 排序列表，右侧索引。
 */
public abstract class BaseSlideIndexViewPagerActivity<T> extends ViewPagerListActivity {

    /**
     * Fallback name used when a display name is null or empty, both when comparing and when
     * building pinyin sort keys.
     */
    public static final String DEFAULT_NAME = "未取名";

    /**
     * Delay before typed text is filtered; each keystroke restarts it.
     */
    private static int SEARCH_DELAY_MS = 500;
    protected EditText searchEditText;
    protected WidgetManager widgetManager;
    protected int requestId;
    protected BeauticianPresenter listPresenter;
    /**
     * Maps a customer ID to the first hash code seen for it, so getItemKey gives the same key to
     * different objects for the same customer.
     */
    protected HashMap<Integer, Integer> idMap = new HashMap<Integer, Integer>();
    protected LinearLayout hintLayout;
    protected ShopPresenter presenter;
    /**
     * One snapshot list per page, indexed by currentPage, holding the adapter items that keyword
     * filtering starts from.
     */
    protected ArrayList[] itemLists;
    private SideBar sideBar;
    /**
     * Section letter per item key, filled while sorting; distinctAndSort reads it to decide where
     * headers go.
     */
    private HashMap<Integer, String> letterByHash = new HashMap<Integer, String>();

    /**
     * Pinyin per display name, so each name is converted once even though the comparator meets it
     * many times during a sort.
     */
    private HashMap<String, String> pinyinCache = new HashMap<String, String>();
    private ItemComparator sortComparator;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initSideBar();
    }

    @Override
    protected void onFixHeaderReady(FrameLayout headerView) {
        super.onFixHeaderReady(headerView);
        View searchView = View.inflate(getContext(), getSearchItemLayout(), headerView);
        hintLayout = searchView.<LinearLayout>findViewById(R.id.ll_hint);
        searchEditText = searchView.<EditText>findViewById(R.id.key_word_et);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    searchEditText.setGravity(17);
                } else {
                    searchEditText.setGravity(17);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // debounce: filter only after typing pauses
                handler.removeCallbacksAndMessages(null);
                Message message = handler.obtainMessage(127, s.toString());
                handler.sendMessageDelayed(message, SEARCH_DELAY_MS);
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityUtils.showKeyboard(searchEditText);
                    hintLayout.setVisibility(View.GONE);
                } else {
                    // On focus loss the hint only comes back when the box is empty.
                    hintLayout.setVisibility(TextUtils.isEmpty(searchEditText.getText().toString()) ? View.VISIBLE : View.GONE);
                    ActivityUtils.hideKeyboard(searchEditText);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Clearing focus makes the focus listener hide the keyboard; returning false lets
                // the default editor action still run.
                searchEditText.clearFocus();
                return false;
            }
        });
    }

    protected int getSearchItemLayout() {
        return R.layout.adapter_search_item;
    }

    protected abstract String getDisplayName(Object object);

    /**
     * Orders items by the pinyin of their display name (header ValueItems by their letter text).
     * As a side effect it records the section letter of every compared item in letterByHash.
     */
    class ItemComparator implements Comparator {

        @Override
        public int compare(Object a, Object b) {
            String fa, fb;
            String name1;

            if (a instanceof ValueItem) {
                name1 = ((ValueItem) a).item.toString();
            } else name1 = getDisplayName(a);

            if (name1 == null) name1 = DEFAULT_NAME;

            // TextUtils.isEmpty treats a missing cache entry and an empty one alike, so both are
            // recomputed and stored.
            String pinyin1 = pinyinCache.get(name1);
            if (TextUtils.isEmpty(pinyin1)) {
                pinyin1 = getSortKey(a);
                pinyinCache.put(name1, pinyin1);
            }

            String letter1 = getSectionLetter(pinyin1);

            letterByHash.put(getItemKey(a), letter1);

            // "#" entries sort after the letters
            if ("#".equals(letter1)) {
                // '~' sorts above every ASCII letter, so for example "~123" follows "zhang" and
                // the "#" group ends up last.
                fa = "~" + pinyin1;
            } else {
                fa = pinyin1;
            }

            String name2;
            if (b instanceof ValueItem)
                name2 = ((ValueItem) b).item.toString();
            else name2 = getDisplayName(b);

            if (name2 == null) name2 = DEFAULT_NAME;

            String pinyin2 = pinyinCache.get(name2);
            if (TextUtils.isEmpty(pinyin2)) {
                pinyin2 = getSortKey(b);
                pinyinCache.put(name2, pinyin2);
            }

            String letter2 = getSectionLetter(pinyin2);

            letterByHash.put(getItemKey(b), letter2);

            if ("#".equals(letter2)) {
                fb = "~" + pinyin2;
            } else {
                fb = pinyin2;
            }

            // Plain String.compareTo, so the order is by character code and is case-sensitive.
            return fa.compareTo(fb);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        int what = msg.what;
        // 127 is the search message posted by afterTextChanged and refreshItems.
        if (what == 127) {
            String s = (String) msg.obj;
            filterByKeyword(s);
        }
    }

    protected boolean matchesKeyword(Object item, String keyword) {
        // Section headers never match, so filtering drops them and distinctAndSort adds them back
        // for the items that remain.
        if (item instanceof ValueItem)
            return false;

        String name = getDisplayName(item);
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        // Case-sensitive substring test on the display name; an empty keyword matches every
        // non-header item.
        return name.contains(keyword);
    }

    protected void filterByKeyword(String keyword) {
        ArrayList<Object> items = new ArrayList<>();

        // Nothing can be filtered until refreshItems has stored a snapshot for this page.
        if (itemLists[currentPage] == null) {
            return;
        }

        for (Object obj : itemLists[currentPage]) {
            if (matchesKeyword(obj, keyword)) {
                items.add(obj);
            }
        }

        MultiTypeAdapter adapter = createAdapter();

        adapter.clear2();

        // Matches keep the snapshot's sorted order, and headers are added back from letters
        // already recorded in letterByHash.
        distinctAndSort(items);

        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        updateEmptyView(adapter);
    }

    /**
     * Called from setContentView, so the side bar is wired as soon as the layout exists. Choosing
     * a letter scrolls the list to that header, and the dialog TextView is handed to the SideBar.
     */
    protected void initSideBar() {
        TextView dialog = findView(R.id.dialog);
        sideBar = (SideBar) findView(R.id.sideBar);
        sideBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pull-to-refresh is off while the index is touched, so dragging along it does not
                // refresh. It is turned back on at ACTION_UP or ACTION_CANCEL.
                BaseSlideIndexViewPagerActivity.this.swipeRefresh2.setEnabled(false);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        BaseSlideIndexViewPagerActivity.this.swipeRefresh2.setEnabled(true);
                        break;
                }

                // The event is not consumed, so the side bar's own touch handling still runs.
                return false;

            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterSelected(String letter) {
                scrollToLetter(letter);
            }
        });
        sideBar.setTextView(dialog);


        MnjBaseRecyclerView rv = super.getRecyclerView();


        // Only a mostly vertical drag hides the keyboard. For example, a press at (100,100) that
        // moves to (110,160) has dx 10 < dy 60, so the keyboard hides. Returning false keeps
        // normal scrolling.
        if (rv != null)
            rv.setOnTouchListener(new View.OnTouchListener() {
                private float downX;
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();

                    } else if (action == MotionEvent.ACTION_MOVE) {
                        float moveX = event.getX();
                        float moveY = event.getY();
                        float diffX = Math.abs(downX - moveX);
                        float diffY = Math.abs(downY - moveY);
                        if (diffX < diffY) {
                            if (BaseSlideIndexViewPagerActivity.this.searchEditText != null) {
                                ActivityUtils.hideKeyboard(searchEditText);
                            } else {
                                ActivityUtils.dismissKeyboard(host);
                            }
                        }
                    }
                    return false;
                }
            });
    }

    @Override
    protected final boolean isCacheEnabled(String pageKey) {
        return false;
    }

    @Override
    protected void initParams() {


    }

    /**
     * Subclasses return true to turn on the cache read in updateAdapter and the cache written by
     * saveCacheAsync.
     */
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected void updateAdapter(String pageKey, List list, MultiTypeAdapter adapter) {
        // Cached items are put in front of the new list only when the timestamp entry under the
        // cache key is non-empty. onBeforeRefresh removes that entry, so a pull-to-refresh skips
        // the cache.
        if (isCacheEnabled()) {
            String json = null;
            String cacheKey = getCacheKey();
            String key = SharedPreferencesUtil.getStringOrEmpty(cacheKey);
            if (!TextUtils.isEmpty(key)) {
                json = CacheStore.getFirstDownloadCache(cacheKey);
            }
            if (!TextUtils.isEmpty(json)) {
                list.addAll(0, JsonUtils.fromJson(json, getListTypeToken()));
            }
        }

        fillItems(pageKey, list, adapter);
    }

    @NonNull
    protected TypeToken<List<T>> getListTypeToken() {
        return new TypeToken<List<T>>() {
        };
    }

    protected void fillItems(String pageKey, List list, MultiTypeAdapter adapter) {
        super.updateAdapter(pageKey, list, adapter);
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected int getBaseLayoutRes() {
        return R.layout.activity_slide_viewpager_list;
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    protected String getCacheKey() {
        // For example, the class's canonical name followed by 0 when the intent had no "id" extra.
        return getClass().getCanonicalName() + requestId;
    }

    @Override
    public void onBeforeRefresh() {
        if (isCacheEnabled()) {
            SharedPreferencesUtil.remove(getCacheKey());
        }
    }

    @Override
    protected MultiTypeAdapter getAdapterFor(String pageKey) {
        // pageKey is not used; the adapter always comes from the current page.
        return adapters[currentPage];
    }

    /**
     * Walks the adapter returned by createAdapter to find the first row of view type 3 whose
     * letter equals key, ignoring case. That row is scrolled to 1 px from the top, and if nothing
     * matches the list stays where it is.
     */
    protected void scrollToLetter(String key) {
        MultiTypeAdapter adapter = createAdapter();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (adapter.getItemViewType(i) == 3) {
                ValueItem itemValue = (ValueItem) adapter.getItem(i);
                if (itemValue.item.toString().equalsIgnoreCase(key)) {
                    ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(i, 1);
                    break;
                }
            }
        }
    }

    @Override
    public void loadNextPage(int currentPage) {
    }

    @Override
    public void setResultData(String pageKey, Object data) {
        super.setResultData(pageKey, data);
        // Letters and headers must be in place before refreshItems takes its snapshot of the
        // adapter items.
        updateSectionLetters(pageKey);
        refreshItems(pageKey);
    }

    protected void refreshItems(String pageKey) {
        MultiTypeAdapter adapter = getAdapterFor(pageKey);
        adapter.notifyDataSetChanged();

        if (itemLists[currentPage] == null) {
            itemLists[currentPage] = new ArrayList<>();
        }

        itemLists[currentPage].clear();
        itemLists[currentPage].addAll(adapter.getItems());
        // A non-empty keyword is applied again at once, with no delay, so new data stays filtered.
        String keyword = searchEditText.getEditableText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            handler.obtainMessage(127, keyword).sendToTarget();
        }

        saveCacheAsync(pageKey);
    }

    /**
     * Runs on AsyncTask's background executor. It reads the adapter items there and leaves out
     * headers, then stores their JSON under the cache key. The current time in ms is stored under
     * the same key in shared preferences, and updateAdapter checks for it.
     */
    protected void saveCacheAsync(final String pageKey) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String cacheKey = getCacheKey();
                List items = getAdapterFor(pageKey).getItems();
                List<T> savedItems = new ArrayList<>();
                for (Object item : items) {
                    if (!(item instanceof ValueItem)) {
                        savedItems.add((T) item);
                    }
                }

                CacheStore.saveDownloadCache(cacheKey, (JsonUtils.toJson(savedItems)));
                SharedPreferencesUtil.putString(cacheKey, "" + DateUtils.now().getTime());
            }
        });
    }

    /**
     * For a single item no comparator would run, so its letter is computed directly. Otherwise the
     * items are deduped and then sorted with ItemComparator, which records the letters. Headers
     * are inserted last in both cases.
     */
    protected void updateSectionLetters(String pageKey) {
        MultiTypeAdapter adapter = getAdapterFor(pageKey);
        List items = adapter.getItems();
        if (items.size() == 1) {
            Object obj;
            if ((obj = adapter.getItem(0)) != null && getDisplayName(obj) != null) {
                String sortKey = getSortKey(obj);
                String sectionLetter = getSectionLetter(sortKey);
                letterByHash.put(getItemKey(obj), sectionLetter);
            }
        } else {
            dedupeAndSort(items);
            Collections.sort(items, sortComparator);
        }

        distinctAndSort(adapter.getItems());
    }

    protected String getSortKey(Object o) {
        String name = getDisplayName(o);
        if (TextUtils.isEmpty(name)) {
            name = DEFAULT_NAME;
        }
        return PinyinHelper.getInstance().toPinyin(name);
    }

    /**
     * Inserts a ValueItem header before the first item and wherever the recorded letter changes,
     * for example [a1,a2,b1] becomes [A,a1,a2,B,b1]. After an insert, the next index is the item
     * that follows the new header. When the previous element has no recorded letter, no header is
     * added. An empty list is left unchanged.
     */
    private void distinctAndSort(List items) {
        for (int i = 0; i < items.size(); i++) {
            if ((i - 1) > -1) {
                Object obj1 = items.get(i - 1);
                Object obj2 = items.get(i);
                String letter1 = letterByHash.get(getItemKey(obj1));
                String letter2 = letterByHash.get(getItemKey(obj2));

                if (letter1 != null && !letter1.equals(letter2)) {
                    items.add(i, new ValueItem(letter2));
                }
            } else {
                Object obj2 = items.get(i);
                String letter = letterByHash.get(getItemKey(obj2));
                items.add(i, new ValueItem(letter));
            }
        }
    }

    /**
     * A customer item is keyed by the hash code of the first object seen with its customer ID, and
     * later objects with that ID reuse it. All other objects are keyed by their own hashCode.
     */
    protected int getItemKey(Object o) {
        if (o instanceof CustomerItem) {
            Integer customerId = ((CustomerItem) o).getCustomerId();
            Integer id = idMap.get(customerId);
            if (id != null) {
                return id;
            } else {
                int k = o.hashCode();
                idMap.put(customerId, k);
                return k;
            }
        } else {
            return o.hashCode();
        }
    }

    /**
     * The lookbehind matches every position after the first character when that character is a
     * word character, so replaceAll keeps only that character: "zhang" gives "z". A non-letter
     * result such as "1" from "1abc", and an empty or null pinyin, give "#".
     */
    private String getSectionLetter(String pinyin) {
        String letter = "#";
        if (TextUtils.isEmpty(pinyin)) {
        } else {
            letter = pinyin.replaceAll("(?<=\\w).*", "");
            if (!letter.matches("[a-zA-Z]")) {
                letter = "#";
            }
        }

        return letter;
    }

    /**
     * The HashSet removes items that are equal, then the TreeSet reorders them with compare2. If
     * compare2 throws, -1 keeps both elements, while a pair it reports as 0 is reduced to one. The
     * order is replaced afterwards by sortComparator.
     */
    private void dedupeAndSort(List<T> items) {
        Set<T> set = new HashSet<T>();
        set.addAll(items);
        items.clear();
        items.addAll(new ArrayList<T>(set));
        set = new TreeSet<T>(new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                int i = -1;

                try {
                    i = compare2(o1, o2);
                } catch (Exception e) {
                }

                return i;
            }
        });

        set.addAll(items);
        items.clear();
        items.addAll(set);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new ShopPresenter(this);
        listPresenter = new BeauticianPresenter(this);
        // A missing "id" extra gives 0, which becomes part of the cache key.
        requestId = getIntent().getIntExtra("id", 0);
        widgetManager = WidgetManager.getInstance();
        sortComparator = new ItemComparator();
        // One snapshot slot for each page title.
        itemLists = new ArrayList[getTitles().size()];
    }

    @Override
    public ValueViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the XML root are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_label_item, null);
        return new ValueViewHolder(itemView);
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        super.onBindFooter(holder, position, itemViewType);
        View view = holder.itemView;
        TextView tv = (TextView) view.findViewById(R.id.sortItemAlphabet);
        MultiTypeAdapter adapter = createAdapter();
        ValueItem itemValue = (ValueItem) adapter.getItem(position);
        // Header rows show their letter in upper case; a header with a null letter shows blank.
        if (itemValue.item != null) {
            tv.setText(itemValue.item.toString().toUpperCase());
        } else {
            tv.setText("");
        }
    }

}
