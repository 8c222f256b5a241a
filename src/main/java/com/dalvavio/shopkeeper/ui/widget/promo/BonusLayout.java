/*
 * Shows and edits one bonus rule. initViews inflates the row and wires the date, service and
 * delete taps, and set() binds it to a RedPacketRuleItem by copying the BonusRule's limit, amount,
 * bonus limit, dates and service names into the views. Only when item.required is true are text
 * watchers attached that write each edit back into the BonusRule. Date picks are checked by
 * validateDateRange before they are stored. Every click handler except delete reads item.required,
 * and the date handlers also read bonus, so set() must run before the user can tap.
 */
package com.dalvavio.shopkeeper.ui.widget.promo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.bonus.RedPacketRuleItem;
import com.dalvavio.shopkeeper.bean.bonus.ScopedCouponData;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.widget.FlowLayout;
import com.dalvavio.support.ui.widget.calendar.MnjDatePickerDialog;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BonusRule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One editable row of a bonus rule. It mirrors a BonusRule held by a RedPacketRuleItem and writes
 * edits back into it. Date and service changes are reported through listener using string keys the
 * host matches on.
 */
public class BonusLayout extends FrameLayout
{
    private TextView unitView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView selectServiceView;
    private FlowLayout servicesLayout;
    private EditText value1Input;
    private EditText value2Input;
    private EditText limitInput;
    private ImageView deleteView;
    /**
     * The bound row model; its required flag decides whether anything is editable, and required
     * together with strict decides whether delete shows.
     */
    private RedPacketRuleItem item;
    /**
     * The BonusRule taken from item.getValue(); the watchers and date pickers write into whatever
     * object this field points at when they fire.
     */
    private BonusRule bonus;
    /**
     * Kept from the constructor and used as the date picker dialog's context.
     */
    private Context context;
    /**
     * Held so the next set() call can detach the watchers of the previous binding before it calls
     * setText.
     */
    private SimpleTextWatcher value1Watcher;
    private SimpleTextWatcher value2Watcher;
    private SimpleTextWatcher limitWatcher;

    public BonusLayout(Context context)
    {
        super(context);
        this.context = context;

        initViews();
    }

    public BonusLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    public BonusLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    /**
     * Optional host callback; it gets "isDataChange" with true after an accepted date,
     * "bonus_select_service" with the BonusRule and "delete_bonus_item" with the
     * RedPacketRuleItem.
     */
    public DataCallback listener;

    private void initViews()
    {
        // With this as the root, the layout is attached as a child and the returned view is this
        // layout, so the lookups below search inside it.
        View view = View.inflate(getContext(), R.layout.adapter_promo_bonus_item, this);

        value1Input = ViewHelper.findView(view, R.id.value1_et);
        value2Input = ViewHelper.findView(view, R.id.value2_et);

        startDateView = ViewHelper.findView(view, R.id.start_date_tv);
        startDateView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Rows that are not required ignore date taps, so their dates are read-only.
                if(!item.required)
                {
                    return;
                }

                String startDate = bonus.getStartDate();

                // A rule with no start date opens the picker at today's date, in the same
                // yyyy-MM-dd form that split() expects below.
                if(TextUtils.isEmpty(startDate))
                {
                    startDate = DateUtils.getCurrentDate("yyyy-MM-dd");
                }

                // The stored date must be yyyy-MM-dd with three dash-separated parts; the month is
                // turned into a 0-based index for the picker, so "03" becomes 2.
                String[] split = startDate.split("-");
                int year, month, dayOfMonth;

                year = NumberUtils.parseInt(split[0]);
                month = NumberUtils.parseInt(split[1]) - 1;
                dayOfMonth = NumberUtils.parseInt(split[2]);

                new MnjDatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                            int monthOfYear, int dayOfMonth)
                    {
                        // The picker reports 0-based months, so 1 is added and month and day are
                        // zero-padded: month index 2 and day 7 become "03" and "07", matching the
                        // pattern validateDateRange parses.
                        monthOfYear = monthOfYear + 1;

                        String month = monthOfYear + "";
                        month = monthOfYear < 10 ? ("0" + month) : month;

                        String day = dayOfMonth + "";
                        day = dayOfMonth < 10 ? ("0" + day) : day;

                        String date = year + "-" + month + "-" + day;

                        String endDate = bonus.getEndDate();
                        // The new start is checked against the stored end; a rejected pick shows a
                        // toast and leaves the BonusRule and the label unchanged.
                        String validate = validateDateRange(date, endDate);

                        if(!TextUtils.isEmpty(validate))
                        {
                            Toast.makeText(getContext(), validate, Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            bonus.setStartDate(date);
                            startDateView.setText(date);

                            if(listener != null)
                            {
                                listener.onResult2("isDataChange", true);
                            }
                        }
                    }
                }, year, month, dayOfMonth).show();
            }
        });

        endDateView = ViewHelper.findView(view, R.id.end_date_tv);
        endDateView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(!item.required)
                {
                    return;
                }

                // Same fallback as the start date: an empty end date opens the picker at today.
                String endDate = bonus.getEndDate();

                if(TextUtils.isEmpty(endDate))
                {
                    endDate = DateUtils.getCurrentDate("yyyy-MM-dd");
                }

                String[] split = endDate.split("-");
                int year, month, dayOfMonth;

                year = NumberUtils.parseInt(split[0]);
                month = NumberUtils.parseInt(split[1]) - 1;
                dayOfMonth = NumberUtils.parseInt(split[2]);

                new MnjDatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                            int monthOfYear, int dayOfMonth)
                    {
                        monthOfYear = monthOfYear + 1;

                        String month = monthOfYear + "";
                        month = monthOfYear < 10 ? ("0" + month) : month;

                        String day = dayOfMonth + "";
                        day = dayOfMonth < 10 ? ("0" + day) : day;

                        String date = year + "-" + month + "-" + day;

                        String startDate = bonus.getStartDate();
                        // The mirror check: the stored start is compared with the newly picked
                        // end.
                        String validate = validateDateRange(startDate, date);

                        if(!TextUtils.isEmpty(validate))
                        {
                            Toast.makeText(getContext(), validate, Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            bonus.setEndDate(date);
                            endDateView.setText(date);

                            if(listener != null)
                            {
                                listener.onResult2("isDataChange", true);
                            }
                        }
                    }
                }, year, month, dayOfMonth).show();
            }
        });

        limitInput = ViewHelper.findView(view, R.id.limit_tv);

        unitView = ViewHelper.findView(view, R.id.unit_tv);

        selectServiceView = ViewHelper.findView(view, R.id.select_service_tv);
        selectServiceView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Read-only rows do not offer service selection.
                if(!item.required)
                {
                    return;
                }

                if(listener != null)
                {
                    // The host receives the BonusRule itself, so it can write the chosen services
                    // straight into it.
                    listener.onResult2("bonus_select_service", bonus);
                }
            }
        });

        servicesLayout = ViewHelper.findView(view, R.id.services_fl);
        servicesLayout.mode = 2;

        deleteView = ViewHelper.findView(view, R.id.delete_iv);
        deleteView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(listener != null)
                {
                    // The RedPacketRuleItem is sent rather than its BonusRule, and this tap is not
                    // gated on required; only the button's visibility, set in set(), limits it.
                    listener.onResult2("delete_bonus_item", item);
                }
            }
        });
    }

    /**
     * Binds the row to item, whose value must be a BonusRule. Calling this again on a recycled view
     * rebinds it to the new item.
     */
    public void set(RedPacketRuleItem item)
    {
        this.item = item;
        this.bonus = (BonusRule) item.getValue();

        boolean isRequired = item.required;

        // Old watchers are detached before any setText call. Their callbacks read the bonus field,
        // which now points at the new BonusRule, so setText would otherwise write parsed values, such
        // as an empty field, straight back into it.
        value1Input.removeTextChangedListener(value1Watcher);
        value2Input.removeTextChangedListener(value2Watcher);
        limitInput.removeTextChangedListener(limitWatcher);

        // Editable rows get enabled inputs with bottom-line backgrounds; read-only rows get
        // disabled inputs, and resource 0 removes the background.
        if(item.required)
        {
            value1Input.setEnabled(true);
            value2Input.setEnabled(true);
            limitInput.setEnabled(true);

            value1Input.setBackgroundResource(R.drawable.yellow_bottom_line);
            value2Input.setBackgroundResource(R.drawable.yellow_bottom_line);
            limitInput.setBackgroundResource(R.drawable.black_bottom_line);
            unitView.setBackgroundResource(R.drawable.black_bottom_line);
        }
        else
        {
            value1Input.setEnabled(false);
            value2Input.setEnabled(false);
            limitInput.setEnabled(false);

            value1Input.setBackgroundResource(0);
            value2Input.setBackgroundResource(0);
            limitInput.setBackgroundResource(0);
            unitView.setBackgroundResource(0);
        }

        Float limit = 0f;

        if(bonus != null)
        {
            limit = bonus.getLimit();
        }

        // A zero limit shows an empty field rather than "0", so the hint or blank stays visible.
        if(NumberUtils.floatValue(limit) == 0f)
        {
            value1Input.setText("");
        }
        else
        {
            // Float's string form always has a decimal part, so the regex trims an all-zero
            // fraction: 50.0 gives "50.0" and then "50", while 12.5 stays "12.5".
            value1Input.setText((limit + "").replaceAll("\\.0+$", ""));
        }

        // Underlined labels mark the date and service views as tappable; setting the flags to 0
        // removes the underline on read-only rows.
        if(isRequired)
        {
            startDateView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            endDateView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            selectServiceView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        else
        {
            startDateView.setPaintFlags(0);
            endDateView.setPaintFlags(0);
            selectServiceView.setPaintFlags(0);
        }

        Float amount = 0f;

        if(bonus != null)
        {
            amount = bonus.getAmount();
        }

        if(NumberUtils.floatValue(amount) == 0f)
        {
            value2Input.setText("");
        }
        else
        {
            value2Input.setText((amount + "").replaceAll("\\.0+$", ""));
        }

        String startDate = null;

        if(bonus != null)
        {
            startDate = bonus.getStartDate();
        }

        // A missing date shows a placeholder prompt instead of an empty label.
        if(TextUtils.isEmpty(startDate))
        {
            startDateView.setText("请选择");
        }
        else
        {
            startDateView.setText(startDate);
        }

        String endDate = null;

        if(bonus != null)
        {
            endDate = bonus.getEndDate();
        }

        if(TextUtils.isEmpty(endDate))
        {
            endDateView.setText("请选择");
        }
        else
        {
            endDateView.setText(endDate);
        }

        Float bonusLimit = 0f;

        if(bonus != null)
        {
            bonusLimit = bonus.getBonusLimit();
        }

        if(NumberUtils.floatValue(bonusLimit) == 0f)
        {
            limitInput.setText("");
        }
        else
        {
            limitInput.setText((bonusLimit + "").replaceAll("\\.0+$", ""));
        }

        // ids decides the service label text below, while names fills the tag list; the two lists
        // are read separately.
        List<Integer> ids = null;

        if(bonus != null)
        {
            ids = bonus.getIds();
        }

        List<String> names = null;

        if(bonus != null)
        {
            names = bonus.getNames();
        }

        if(isRequired)
        {
            // null ids means the whole store applies. An empty list means the same unless the
            // BonusRule is a ScopedCouponData with enabled set, in which case the user is prompted to
            // pick services.
            if(ids == null)
            {
                selectServiceView.setText("全店可用");
            }
            else if(ids.isEmpty())
            {
                boolean scoped = false;

                if(bonus instanceof ScopedCouponData)
                {
                    scoped = ((ScopedCouponData) bonus).enabled;
                }

                if(scoped)
                {
                    selectServiceView.setText("请选择项目");
                }
                else
                {
                    selectServiceView.setText("全店可用");
                }
            }
            else
            {
                selectServiceView.setText("指定项目");
            }

            // Watchers are created only for required rows, so read-only rows never write back;
            // each one parses the whole field text on every change.
            limitWatcher = new SimpleTextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                    bonus.setBonusLimit(NumberUtils.parseFloat(s.toString()));
                }
            };

            limitInput.addTextChangedListener(limitWatcher);

            value1Watcher = new SimpleTextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                    bonus.setLimit(Float.valueOf(NumberUtils.parseFloat(s.toString())));
                }
            };

            value1Input.addTextChangedListener(value1Watcher);

            value2Watcher = new SimpleTextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                    bonus.setAmount(Float.valueOf(NumberUtils.parseFloat(s.toString())));
                }
            };

            value2Input.addTextChangedListener(value2Watcher);
        }
        else
        {
            // Read-only rows skip the ScopedCouponData check: null and empty ids both show the
            // whole-store label.
            if(ids != null && !ids.isEmpty())
            {
                selectServiceView.setText("指定项目");
            }
            else
            {
                selectServiceView.setText("全店可用");
            }
        }

        // Cleared on each bind so a recycled row does not pile up the previous item's tags.
        servicesLayout.removeAllViews();

        if(names != null && !names.isEmpty())
        {
            servicesLayout.setVisibility(View.VISIBLE);

            for(String name : names)
            {
                // Inflated with a null root, so the tag's size comes from the params below: 24dp
                // tall, an 8dp top margin and 7dp on each side.
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.service_tag, null);

                TextView textView = ViewHelper.findView(view, R.id.text_tv);
                textView.setText(name);

                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(getContext(), 24));
                params.topMargin = DensityUtils.dp2px(getContext(), 8);
                params.leftMargin = DensityUtils.dp2px(getContext(), 7);
                params.rightMargin = params.leftMargin;

                servicesLayout.addView(view, params);
            }
        }
        else
        {
            servicesLayout.setVisibility(View.GONE);
        }

        // Delete shows only when the row is both strict and required; INVISIBLE keeps its space so
        // rows line up whether or not it shows.
        if(item.strict && item.required)
        {
            deleteView.setVisibility(View.VISIBLE);
        }
        else
        {
            deleteView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null when the range is accepted and otherwise a message to show. An external
     * validator is asked first and its non-empty answer wins. The built-in check runs only when
     * both dates are non-empty and rejects a start later than the end.
     */
    private String validateDateRange(String startDate, String endDate)
    {
        String validate = null;

        if(validator != null)
        {
            validate = validator.validate(startDate, endDate);

            if(!TextUtils.isEmpty(validate))
            {
                return validate;
            }
        }

        // Clears any empty-string answer from the validator so that only the built-in check
        // decides what is returned next.
        validate = null;

        if(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate))
        {
            try
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                Date start = sdf.parse(startDate);
                Date end = sdf.parse(endDate);

                // Equal dates pass, so a one-day range is allowed.
                if(start.getTime() > end.getTime())
                {
                    validate = "红包开始时间要早于红包过期时间";
                }
            }
            catch(Exception e)
            {
                // A date that fails to parse is logged, and the method returns null, so the pick
                // is accepted.
                e.printStackTrace();
            }
        }

        return validate;
    }

    /**
     * Optional extra rule consulted before the built-in order check.
     */
    public DateRangeValidator validator;

    /**
     * An implementation returns a non-empty message to reject the pair of dates, or null or empty
     * to let the built-in check decide.
     */
    public interface DateRangeValidator
    {
        String validate(String startDate, String endDate);
    }
}
