/*
 * Builds a search bar from an inflated layout: a text field, a hint, a clear button and a cancel
 * label. The focus listener and the text watcher work together so that the hint shows only when
 * the field is empty and unfocused, and the clear button shows only when there is text. Each text
 * change is sent to the input-change listener. Enter sends the current text to the search
 * listener. Cancel closes the host activity. Both listeners are optional and are checked for null
 * each time they are called.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;

public class TopSearchView extends RelativeLayout {
    private ImageView clearButton;
    private EditText editText;
    private TextView cancelText;
    /**
     * Holds the constructor context, which is used both to inflate the layout and to find the
     * activity to finish on cancel.
     */
    private Context context;
    private OnInputChangeListener inputChangeListener;
    private OnSearchListener searchListener;
    private View rootLayout;
    private View rootView;
    private View hintView;

    public TopSearchView(Context context) {
        this(context, null);
    }

    public TopSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain to this one, so initViews runs exactly once
     * however the view is built.
     */
    public TopSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Because attachToRoot is true, inflate returns this view itself, and the layout's views
        // become its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.adapter_search_item_black_bg, this, true);

        editText = (EditText) rootView.findViewById(R.id.key_word_et);
        clearButton = (ImageView) rootView.findViewById(R.id.iv_clear_input);
        hintView = rootView.findViewById(R.id.ll_hint);
        cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
        rootLayout = rootView.findViewById(R.id.ll_root);

        setListeners();
    }

    private void setListeners() {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the keyboard opens and the hint hides. When focus is lost, the hint
                // comes back only if the field is empty, and the keyboard closes.
                if (hasFocus) {
                    // hide hint
                    ActivityUtils.showSoftInput(editText);
                    hintView.setVisibility(GONE);
                } else {
                    hintView.setVisibility(TextUtils.isEmpty(editText.getText().toString()) ?
                            View.VISIBLE : View.GONE);
                    ActivityUtils.hideSoftInput(editText);
                }
            }
        });

        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing unless the context is that activity type. The keyboard is
                // hidden before finish so it does not stay open over the next screen.
                if (context instanceof MnjBaseActivity) {
                    MnjBaseActivity mainActivity = (MnjBaseActivity) context;
                    ActivityUtils.hideSoftInput(editText);
                    mainActivity.finish();
                }
            }
        });

        editText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // With empty text the clear button hides, and the hint shows only when the field
                // is unfocused, which matches the focus listener. With any text, the hint hides
                // and the clear button shows.
                if (TextUtils.isEmpty(editable.toString())) {
                    clearButton.setVisibility(GONE);
                    if (editText.hasFocus()) {
                        hintView.setVisibility(GONE);
                    } else {
                        hintView.setVisibility(VISIBLE);
                    }
                } else {
                    hintView.setVisibility(GONE);
                    clearButton.setVisibility(VISIBLE);
                }

                // This runs on every edit, including the one made by the clear button, so
                // listeners also receive "".
                if (inputChangeListener != null) {
                    inputChangeListener.onInputChanged(editable.toString());
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter press is handled. Its release and all other keys return false and
                // go on to the field's normal handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Both branches pass the same text, so any non-null listener is called whether
                    // the field is empty or not.
                    if (TextUtils.isEmpty(editText.getText().toString())
                            && searchListener != null) {
                        searchListener.onSearch(editText.getText().toString());
                    } else if (searchListener != null) {
                        searchListener.onSearch(editText.getText().toString());
                    }
                    // Returning true consumes the Enter press, so the field does not handle it
                    // itself.
                    return true;
                }

                return false;
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged. That hides this button, updates the
                // hint, and passes "" to the input-change listener.
                editText.setText("");
            }
        });
    }

    public void setOnDoSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setOnInputChangeListener(OnInputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    /**
     * These getters expose the inner views so callers can restyle them or attach their own
     * listeners.
     */
    public View getLlRoot() {
        return rootLayout;
    }

    public TextView getTvCancel() {
        return cancelText;
    }

    public EditText getEtKeyWord() {
        return editText;
    }

    /**
     * Reads the field live, so the result is whatever is typed at the moment of the call.
     */
    public String getSearchWord() {
        return editText.getText().toString();
    }

    public ImageView getIvClearInput() {
        return clearButton;
    }

    public interface OnInputChangeListener {
        void onInputChanged(String text);
    }

    public interface OnSearchListener {
        void onSearch(String text);
    }
}
