/*
 * Turns any List result into a list grouped by letter. setResultData intercepts the list,
 * optionally merges it with the cached copy, sorts it by the pinyin initial of each name, and
 * inserts a ValueItem header before each group before passing it to the superclass. Headers are
 * drawn through createEmptyHolder and bindEmpty, and the side bar's letter callback scrolls to the
 * matching header. Subclasses supply the index name, the order within a group, and the list type
 * used to read the cache.
 */
package com.dalvavio.support.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalvavio.shopkeeper.ui.widget.PinyinHelper;
import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.cache.CacheStore;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.dalvavio.support.ui.recycler.ValueItem;
import com.dalvavio.support.ui.recycler.ValueViewHolder;
import com.dalvavio.support.ui.widget.SideBar;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.JsonUtils;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * 按名称首字母分组的列表（如美容师列表）：名称（getIndexName）的拼音首字母为组，
 * 每组前插入一个字母行，组内按 compareItems 排序；非字母开头的名称归入 "#" 组，排在最后。
 * 布局中有 R.id.sideBar 时，点右侧字母跳到对应的组。
 * <p/>
 * isCacheEnabled 为 true 时，列表缓存在本地（CacheStore），偏好设置中 getCacheKey() 下记录
 * 上次下载的时间；子类据此只请求之后变化的数据，返回的数据与缓存合并（同一项以新数据为准）。
 * 页面参数 shop_id 为店铺 id，默认为当前店铺。
 */
public abstract class BaseSlideIndexActivity<T> extends MnjBaseActivity {
    /**
     * Group for names whose pinyin does not start with A–Z; it sorts after Z.
     */
    private static final String OTHER_LETTER = "#";

    protected int shopId;

    @Override
    protected void initParams() {
        // When the intent has no shop_id, the application's current shop id is used.
        shopId = getIntent().getIntExtra("shop_id", MNJBaseApplication.getInstance().getShopID());
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean hasRefreshLayout() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // The side bar is optional. instanceof is also false for null, so a layout without
        // R.id.sideBar simply has no letter jumping.
        View sideBarView = findViewById(R.id.sideBar);
        if (sideBarView instanceof SideBar) {
            ((SideBar) sideBarView).setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onLetterSelected(String letter) {
                    scrollToLetter(letter);
                }
            });
        }
    }

    /**
     * 用于分组和检索的名称。
     */
    protected abstract String getIndexName(Object model);

    /**
     * 组内的顺序，返回 0 视为同一项。
     */
    public abstract int compareItems(T o1, T o2);

    /**
     * 缓存列表反序列化所用的类型。
     */
    protected abstract TypeToken<List<T>> getListTypeToken();

    protected boolean isCacheEnabled() {
        return false;
    }

    protected String getCacheKey() {
        // The default key is the subclass's canonical name, so each screen keeps its own cache and
        // download timestamp.
        return getClass().getCanonicalName();
    }

    @Override
    public void setResultData(String cmd, Object result) {
        // Only List results are reshaped; other results reach the superclass unchanged. The
        // element type T is assumed through an unchecked cast.
        if (result instanceof List) {
            List<T> items = (List<T>) result;
            if (isCacheEnabled()) {
                items = mergeWithCache(items);
            }
            result = buildSections(items);
        }
        super.setResultData(cmd, result);
    }

    /**
     * 新数据在前、缓存在后，按 compareItems 去重，并把合并后的列表和下载时间存回缓存。
     */
    private List<T> mergeWithCache(List<T> items) {
        String cacheKey = getCacheKey();
        // The TreeSet treats items that compareItems rates 0 as one entry, and addAll keeps the
        // entry already present. Because the new items are added first, they replace their cached
        // copies. The merged list comes out in compareItems order.
        TreeSet<T> merged = new TreeSet<>(new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return compareItems(o1, o2);
            }
        });
        merged.addAll(items);
        // The cache is read only when a download time is recorded under the key. On the first call
        // the new list is simply saved.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getStringOrEmpty(cacheKey))) {
            String json = CacheStore.getFirstDownloadCache(cacheKey);
            if (!TextUtils.isEmpty(json)) {
                List<T> cached = JsonUtils.fromJson(json, getListTypeToken());
                if (cached != null) {
                    merged.addAll(cached);
                }
            }
        }
        List<T> result = new ArrayList<>(merged);
        // The merged list and the current time become the cache that the next result is merged
        // with.
        CacheStore.saveDownloadCache(cacheKey, JsonUtils.toJson(result));
        SharedPreferencesUtil.putString(cacheKey, "" + DateUtils.currentMillis());
        return result;
    }

    private String getLetter(Object item) {
        // For example, a name whose pinyin is "zhang" gives "Z", while an empty pinyin or one
        // starting with a digit gives "#".
        String pinyin = PinyinHelper.getInstance().toPinyin(getIndexName(item));
        if (pinyin.length() > 0) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return OTHER_LETTER;
    }

    /**
     * 按首字母排序，并在每组前插入字母行（ValueItem）。
     */
    private List<Object> buildSections(List<T> items) {
        List<T> sorted = new ArrayList<>(items);
        // Groups are ordered A to Z with "#" last, and compareItems orders items within a group.
        // getLetter runs on every comparison, so the pinyin conversion repeats during the sort.
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                String letter1 = getLetter(o1);
                String letter2 = getLetter(o2);
                if (!letter1.equals(letter2)) {
                    if (OTHER_LETTER.equals(letter1)) {
                        return 1;
                    } else if (OTHER_LETTER.equals(letter2)) {
                        return -1;
                    }
                    return letter1.compareTo(letter2);
                }
                return compareItems(o1, o2);
            }
        });
        List<Object> result = new ArrayList<>();
        String lastLetter = null;
        for (T item : sorted) {
            String letter = getLetter(item);
            // After sorting, each letter forms one contiguous run, so every letter gets exactly
            // one header. For example, names under A, A, B become [A, a1, a2, B, b1].
            if (!letter.equals(lastLetter)) {
                result.add(new ValueItem(letter));
                lastLetter = letter;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * 字母行。
     */
    @Override
    public ValueViewHolder createEmptyHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_label_item, parent, false);
        return new ValueViewHolder(itemView);
    }

    @Override
    public void bindEmpty(RecyclerView.ViewHolder holder, int position) {
        TextView letterView = (TextView) holder.itemView.findViewById(R.id.sortItemAlphabet);
        // position indexes the adapter's combined list, headers included.
        Object item = createAdapter().getItem(position);
        if (letterView != null && item instanceof ValueItem) {
            letterView.setText(String.valueOf(((ValueItem) item).item));
        }
    }

    protected void scrollToLetter(String letter) {
        MultiTypeAdapter adapter = createAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            // The header text is matched case-insensitively and the first match is used. A letter
            // with no header does nothing. An offset of 0 puts the header at the top of the list.
            if (item instanceof ValueItem && letter.equalsIgnoreCase(String.valueOf(((ValueItem) item).item))) {
                RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }
    }
}
