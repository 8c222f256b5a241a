/*
 * Keeps at most one CompoundButton checked among all buttons inside this LinearLayout, including
 * buttons nested in wrapper layouts at any depth. addView scans each incoming child and settles
 * which pre-checked button wins before the child is attached. The internal hierarchy delegate then
 * gives every found button an id, the shared CheckedChangeListener and, where useful, a click
 * handler on its wrapper. checkedId is the single shared selection state, and the checking flag
 * lets code uncheck the previous button without the listener reacting to that change. check(),
 * clearCheck() and user clicks all end in setCheckedId, which notifies the OnCheckedListener.
 */
package com.dalvavio.business.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupPlus extends LinearLayout {
    private OnCheckedListener checkedListener;
    /**
     * Installed as the real hierarchy listener; a listener set from outside is stored inside it
     * and called after the group's own bookkeeping.
     */
    private HierarchyChangeDelegate hierarchyListener;
    private CompoundButton.OnCheckedChangeListener childCheckedListener;
    /**
     * Id of the selected button, or View.NO_ID when nothing is selected.
     */
    private int checkedId = View.NO_ID;
    private boolean checking = false;// 避免checkId被重复处理而做的标识符


    public RadioGroupPlus(Context context) {
        super(context);
        // Only this constructor forces vertical orientation; the XML constructor keeps whatever
        // orientation the attributes give.
        setOrientation(VERTICAL);
        initListeners();
    }

    public RadioGroupPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        childCheckedListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyChangeDelegate();
        // Calls super directly because the override below only stores a delegate and would never
        // install the internal listener.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Keeps the internal listener in place so buttons still get wired; the caller's listener
        // receives the same add and remove events afterwards.
        hierarchyListener.delegate = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // checkId != NO_ID，则通过某种方式使checkId固定到某个childView上去
        if (checkedId != View.NO_ID) {
            // checkedId can already be set here by addView calls made during inflation.
            // Re-checking it with the flag raised keeps CheckedChangeListener from reacting, then
            // setCheckedId reports the selection to the listener.
            checking = true;
            setChildChecked(checkedId, true);
            checking = false;
            setCheckedId(checkedId);
        }

    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so the child's buttons are not yet inside this group and
        // findViewById cannot reach them; the scan decides which of them stays checked.
        List<CompoundButton> compoundButtons = findCompoundButtons(child);
        if (compoundButtons != null && compoundButtons.size() > 0) {
            CompoundButton lastChecked = null;
            for (CompoundButton compoundButton : compoundButtons) {
                if (compoundButton.isChecked()) {
                    checking = true;
                    // 这个if判断是为了防止在循环中已经有多个子控件setChecked为true
                    if (checkedId != View.NO_ID) {
                        // Unchecks the button previously selected in the group; buttons from this
                        // same child are not reachable by id yet, hence lastChecked below.
                        setChildChecked(checkedId, false);
                    }
                    if (lastChecked != null) {
                        // Handles two checked buttons inside one child. Example: buttons A and B
                        // are both checked; A becomes lastChecked, then on B, A is unchecked and
                        // checkedId becomes B's id, so the last checked one wins.
                        lastChecked.setChecked(false);
                    }
                    checking = false;
                    lastChecked = compoundButton;
                    setCheckedId(compoundButton.getId());
                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * @param view 被递归查找
     * @return 所有指定的元素
     */
    private List<CompoundButton> findCompoundButtons(View view) {
        // Depth-first collection: a CompoundButton is returned alone without looking inside it,
        // any other ViewGroup contributes the buttons of all its children in order, and any other
        // view gives an empty list, never null.
        List<CompoundButton> buttonsList = new ArrayList<>();
        if (view instanceof CompoundButton) {
            buttonsList.add((CompoundButton) view);
        } else if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; i++) {
                buttonsList.addAll(findCompoundButtons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return buttonsList;
    }

    public void check(@IdRes int id) {
        // Passing -1 always runs through, so clearCheck() reports to the listener even when
        // nothing was selected, while re-checking the current id does nothing. Because the
        // checking flag is not raised here, each setChildChecked also runs CheckedChangeListener,
        // which updates checkedId on its own before the final setCheckedId.
        if (id == -1 || (id != checkedId)) {
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            if (id != -1) {
                setChildChecked(id, true);
            }
            setCheckedId(id);
        }
    }

    private void setCheckedId(@IdRes int id) {
        // Every change of selection ends here, so the listener is called even when the id is
        // unchanged, for example from onFinishInflate.
        checkedId = id;
        if (checkedListener != null) {
            checkedListener.onCheckedChanged2(this, this.checkedId);
        }
    }

    private void setChildChecked(int id, boolean checked) {
        // Searches the whole subtree, not just direct children, so nested buttons are found; ids
        // that match nothing or a non-button view are ignored.
        View view = findViewById(id);
        if (view != null && view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }


    public
    @IdRes
    int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void clearCheck() {
        check(-1);
    }

    public void setOnCheckedChangeListener(OnCheckedListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams are accepted as they are; other params are passed through
        // generateLayoutParams by the framework when a child is added.
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioGroupPlus.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT instead of failing,
         * so children declared in XML may omit them.
         */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }
            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }


    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // When a user toggles a button, the previous selection is unchecked with the flag
            // raised, so that button's own callback returns at once here instead of recursing.
            if (!checking) { // 某个子条目状态改变的过程中，不重新计算
                checking = true;
                if (checkedId != View.NO_ID) {
                    setChildChecked(checkedId, false);
                }
                checking = false;
                int id = buttonView.getId();
                // Unchecking the currently selected button, which checkbox-like children allow,
                // leaves the group with no selection.
                if (!isChecked && id == checkedId) {
                    id = View.NO_ID;
                }
                setCheckedId(id);
            }
        }
    }

    public interface OnCheckedListener {
        void onCheckedChanged2(RadioGroupPlus group, @IdRes int checkedId);
    }

    private class HierarchyChangeDelegate implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        @SuppressLint("NewApi")
        @Override
        public void onChildViewAdded(View parent, View child) {
            // 初始化ChildItem状态变化监听
            if (parent == RadioGroupPlus.this) {
                List<CompoundButton> compoundButtons = findCompoundButtons(child);
                if (compoundButtons != null && compoundButtons.size() > 0) {
                    for (final CompoundButton compoundButton : compoundButtons) {
                        if (compoundButton.getId() == View.NO_ID) {
                            // Ids are required because check() and setChildChecked address buttons
                            // by id. Below API 17 the fallback is the button's own hash code.
                            compoundButton.setId(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                                    View.generateViewId() : compoundButton.hashCode());
                        }
                        // One shared listener instance serves every button and replaces any
                        // checked-change listener the button already had.
                        compoundButton.setOnCheckedChangeListener(childCheckedListener);
                        // 设置子控件直接点击的事件，直接点击，就等价于子控件CompoundButton直接setChecked(true)
                        ViewGroup compoundButtonParent = (ViewGroup) compoundButton.getParent();
                        // Only for a wrapper that is not the group and holds exactly one button: a
                        // tap anywhere on the wrapper then selects that button through check().
                        // Wrappers holding several buttons keep their own click behaviour.
                        if (compoundButtonParent != null && compoundButtonParent != RadioGroupPlus.this
                                && findCompoundButtons(compoundButtonParent).size() == 1) {
                            compoundButtonParent.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    check(compoundButton.getId());
                                }
                            });
                        }

                    }

                }
            }
            // 执行原本delegate的代理
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        /**
         * child被移除掉之后，取消对child的监听
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == RadioGroupPlus.this) {
                List<CompoundButton> compoundButtons = findCompoundButtons(child);
                if (compoundButtons != null && compoundButtons.size() > 0) {
                    for (CompoundButton compoundButton : compoundButtons) {
                        // Removing the group's listener means a removed button no longer changes
                        // checkedId; checkedId itself is left as it was.
                        compoundButton.setOnCheckedChangeListener(null);
                    }
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return RadioGroupPlus.class.getName();
    }

}
