/*
 * Base search screen: a fixed search header replaces the default one, and each text change is
 * debounced through the shared handler before loadInitialData reloads using keyWord. Subclasses
 * can change the field hint by overriding getSearchHint.
 */
package com.dalvavio.business.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.SimpleTextWatcher;

public class CommonSearchActivity extends BusinessBaseActivity {
  private static final int SEARCH_MESSAGE_WHAT = 10;
  protected EditText searchEdit;
  protected String keyWord;

  @Override
  protected void addHeader(FrameLayout frameLayout) {
    LayoutInflater.from(this).inflate(R.layout.common_search_fix_header, frameLayout, true);
  }

  @Override
  public boolean isSearchEnabled() {
    return true;
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTopBarTitle("搜索");
    searchEdit = (EditText) findViewById(R.id.et_key_word);
    searchEdit.setHint(getSearchHint());
  }

  @Override
  protected void initListeners() {
    super.initListeners();

    this.searchEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // keyWord is updated on every keystroke and set again when the delayed message is
        // delivered.
        keyWord = s.toString();
        sendSearchMessage(s.toString());
      }
    });
  }

  // Debounce: the search only runs once typing has paused for 500 ms
  protected void sendSearchMessage(String s) {
    // Clears every pending callback and message on this handler, not only search messages. For
    // example, typing "a" then "b" within 500 ms drops the "a" message, so only "ab" triggers a
    // load.
    handler.removeCallbacksAndMessages(null);
    Message msg = handler.obtainMessage();
    msg.what = SEARCH_MESSAGE_WHAT;
    msg.obj = s;
    handler.sendMessageDelayed(msg, 500);
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == SEARCH_MESSAGE_WHAT) {
      keyWord = (String) msg.obj;
      loadInitialData();
    }
  }

  @Override
  public boolean isTopBarRightShown() {
    return true;
  }

  protected String getSearchHint() {
    return "搜索";
  }

  @Override
  protected boolean hasHeader() {
    return true;
  }
}
