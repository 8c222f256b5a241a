/*
 * Shows a full-screen, cancelable list of deduction reasons and hands the chosen one back through
 * a DataCallback. The list and adapter are rebuilt in onStart, so every showing starts fresh.
 * Tapping a row sends the reason as a two-element string array under the action onConfirm and
 * closes the dialog.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.utils.ViewHelper;
import com.dalvavio.support.widget.MnjBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class DeductSalaryReasonDialog extends MnjBaseDialog {

  private final MnjBaseActivity activity ;
  private       String[]        selectedReason ;
  private DataCallback callback ;
  @BindView(android.R.id.list)
  ListView listView ;

  public DeductSalaryReasonDialog(@NonNull Context context) {
    super(context);
    // The context must be a MnjBaseActivity, or this cast throws.
    this.activity = (MnjBaseActivity) context  ;
    setContentView(R.layout.dialog_list_bottom);
    Window window = getWindow();
    window.setBackgroundDrawableResource(R.color.transparent);
    // -1 is MATCH_PARENT, so the window fills the screen in both directions.
    window.setLayout(-1, -1);
    setCancelable(true);

    ButterKnife.bind(this) ;
  }

  @Override protected void onStart() {
    super.onStart();
    List<String> list = new ArrayList<>();

    list.add("其它|ETC");
    list.add("请假|LEAVE");
    list.add("迟到|LATE");
    list.add("罚款|PENALTY");

    MnjBaseAdapter adapter = new MnjBaseAdapter<String>(list, R.layout.select_item_text_view) {
      @Override public void bindView(View view, String bean, int position) {
        // Each entry is a display part and a code joined by a pipe, which is escaped because split
        // takes a regex. The whole array is stored on the row so the click handler can read it
        // back.
        String[] split = bean.split("\\|");
        view.setTag(R.id.data,split) ;
        ((TextView)ViewHelper.findView(view,R.id.tv_title)).setText(split[0]);

      }
    };

    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectedReason = (String[])view.getTag(R.id.data);
        // callback is set only through setCallback, which must run before a row is tapped.
        callback.onResult2("onConfirm",selectedReason);
        dismiss() ;
      }
    });
  }

  public Dialog setCallback(DataCallback callback) {
    this.callback = callback ;
    return this ;
  }
}
