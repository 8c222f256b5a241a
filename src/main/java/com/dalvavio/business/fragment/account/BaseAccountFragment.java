/*
 * Provides the shared input screen for recording a cash entry: a grid of categories, a numeric
 * keypad that builds an amount string, and pickers for account type, date and note. onViewCreated
 * first calls initData2 to create the FinanceApi presenter and the trailing "add" tile, then wires
 * the views and requests account types. Presenter results come back through setResultData, which
 * fills the grid and selects the first real category as the default. Keypad presses go through
 * inputKey, which limits the amount to 8 integer and 2 decimal digits. Confirm rejects dates after
 * today and then hands off to the subclass's submit.
 */
package com.dalvavio.business.fragment.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.business.activity.account.AccountTypeActivity;
import com.dalvavio.business.adapter.account.AccountItemAdapter;
import com.dalvavio.business.widget.AccountGridView;
import com.dalvavio.business.widget.StateListener;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.FinanceApi;
import com.dalvavio.support.ui.MnjBaseFragment;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.ui.widget.calendar.MnjDatePickerDialog;
import com.dalvavio.support.utils.ActivityUtils;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ParamKeys;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.SharedPreferencesUtil;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashAccount;
import io.swagger.client.model.CashCategory;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.RequestOptions;

public abstract class BaseAccountFragment extends MnjBaseFragment implements AccountViewListener
{

	/**
	 * Free-text note entered through the comment dialog; resetInput sets it back to empty after a
	 * successful record.
	 */
	protected String comment;
	/**
	 * Raw keypad text, made of digits and at most one dot; empty means nothing has been typed, and
	 * the subclasses treat that as no amount.
	 */
	protected String amountInput;
	private TextView titleView;
	private TextView amountView;
	private ImageView iconView;
	private AccountGridView gridView;
	private AccountItemAdapter categoryAdapter;
	/**
	 * First category of the last loaded list; resetInput returns the selection to it.
	 */
	private CashCategory defaultCategory;
	/**
	 * While true, tiles show a delete badge and taps do not select; bindView reads it, so
	 * refreshGrid must run after changing it.
	 */
	public boolean editMode;
	private View calculateView;
	private TextView iconNameView;
	private int iconSize;
	/**
	 * Two fixed decimals, so typed "12." is shown as 12.00.
	 */
	private DecimalFormat amountFormat = new DecimalFormat("0.00");
	protected FinanceApi presenter;
	protected CashCategory selectedCategory;
	/**
	 * Read from the host activity's "shop_id" extra, defaulting to 0, and sent with every category
	 * and record request.
	 */
	protected int shopId;
	/**
	 * Synthetic grid tile with id -1 whose imgId is the add drawable's resource id as a string;
	 * the grid uses both to tell it from real categories.
	 */
	protected CashCategory addCategory;
	private TextView typeView;
	/**
	 * The parameter of onActivityResult has the same name, which is why that method compares
	 * against this.requestCode.
	 */
	private final int requestCode = 3243;
	protected String accountName;
	protected String accountType;
	private TextView dateView;
	/**
	 * Month-day text shown in the date view.
	 */
	protected String dateText;
	public AccountViewListener listener;
	/**
	 * Selected entry date as yyyy-MM-dd; submit sends this string, not dateText.
	 */
	protected String date;
	/**
	 * Backing list given to the adapter; the delete handler removes entries from it directly.
	 */
	private ArrayList<CashCategory> categories = new ArrayList<>();

	{

		// The date defaults to today, so confirming without opening the picker records today's
		// date.
		amountInput = "";
		date = DateUtils.formatNow("yyyy-MM-dd");
		editMode = false;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_input_account;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Must run before the views are wired, because the listeners below use presenter, shopId
		// and addCategory.
		initData2();

		iconSize = DensityUtils.dip2px(activity, 38);
		iconView = ViewHelper.findView(view, R.id.input_icon_iv);
		iconNameView = ViewHelper.findView(view, R.id.input_icon_name_tv);
		titleView = ViewHelper.findView(view, R.id.input_title_tv);
		amountView = ViewHelper.findView(view, R.id.input_number_tv);

		gridView = ViewHelper.findView(view, R.id.gridview);
		// The grid reports scrolling as show and hide events: show calls the delete-mode hook and
		// hide brings the keypad back, each on this fragment and then on the optional outer
		// listener.
		gridView.scrollListener = new StateListener()
		{
			@Override
			public void onShow()
			{
				onDeleteModeToggled();
				if (listener != null)
				{
					listener.onDeleteModeToggled();
				}
			}

			@Override
			public void onHide()
			{
				showCalculate();
				if (listener != null)
				{
					listener.showCalculate();
				}
			}
		};
		categoryAdapter = new AccountItemAdapter(categories, R.layout.adapter_account_item)
		{
			@Override
			public void bindView(View view, CashCategory item, int i)
			{
				super.bindView(view, item, i);

				CashCategory category = (CashCategory) view.getTag(R.id.data);
				View deleteView = ViewHelper.findView(view, R.id.delete_iv);
				deleteView.setTag(R.id.data, category);
				// The add tile (id -1) never gets a delete badge, even in edit mode.
				if (!editMode || category.getId() == -1)
				{
					deleteView.setVisibility(View.GONE);
				}
				else
				{
					deleteView.setVisibility(View.VISIBLE);
					deleteView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							// Asks the server to drop the category and removes it from the local
							// list at once, without waiting for a reply.
							int uid = MNJBaseApplication.getUid();
							List<CashCategory> list = new ArrayList<>();
							CashCategory cc = (CashCategory) view.getTag(R.id.data);
							list.add(cc);
							presenter.dropCategories(uid, list, shopId);
							categories.remove(cc);
							categoryAdapter.notifyDataSetChanged();

							// If the selected category was deleted, selection moves to the first
							// entry. A size of 1 or less means only the add tile is left, so the
							// header is cleared and selectedCategory becomes null, which makes
							// submit refuse.
							if (selectedCategory == cc)
							{
								if (categories.size() > 1)
								{
									showCategory(categories.get(0));
								}
								else
								{
									titleView.setText("");
									iconView.setImageResource(0);
									iconNameView.setText("");
									selectedCategory = null;
								}
							}
						}
					});
				}
			}
		};
		gridView.setAdapter(categoryAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// Taps are ignored in edit mode, so deleting cannot also change the selection.
				if (!editMode)
				{
					CashCategory category = (CashCategory) view.getTag(R.id.data);
					// The add tile is recognised by its imgId, the add drawable id stored as text
					// in initData2.
					if ((R.drawable.ic_account_add + "").equals(category.getImgId()))
					{
						showAddCategoryDialog();
					}
					else
					{
						showCategory(category);
					}
				}
			}
		});

		calculateView = ViewHelper.findView(view, R.id.calculate);

		typeView = ViewHelper.findView(view, R.id.account_type_tv);
		dateView = ViewHelper.findView(view, R.id.account_date_tv);
		// Saved choices from the last session are shown first; the account-type response may
		// replace them later.
		accountName = SharedPreferencesUtil.getStringOrEmpty("account_name");
		accountType = SharedPreferencesUtil.getStringOrEmpty("account_type");
		showAccountType();

		typeView.setOnClickListener(this);
		dateView.setOnClickListener(this);
		ViewHelper.findView(view, R.id.input_note_iv).setOnClickListener(this);

		ViewHelper.findView(view, R.id.tv0).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv1).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv2).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv3).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv4).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv5).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv6).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv7).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv8).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv9).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tvc).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv_dot).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv_confirm).setOnClickListener(this);
		ViewHelper.findView(view, R.id.tv_delete).setOnClickListener(this);


		// A yyyy-MM-dd date passed in the fragment arguments overrides today; getArguments() must
		// be non-null here.
		String dateArg = getArguments().getString(ParamKeys.DATE);
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		if (!TextUtils.isEmpty(dateArg))
		{
			date = dateArg;
			dateText = format.format(DateUtils.parse(dateArg, "yyyy-MM-dd"));
		}
		else
		{
			dateText = format.format(DateUtils.now());
		}
		dateView.setText(dateText);

		RequestOptions params = new RequestOptions();
		params.cacheFirst = true;
		// cacheFirst asks the request layer to serve cached data first; the result arrives in
		// setResultData as "getAccountType".
		presenter.loadAccountTypes(params);
	}

	/**
	 * Leaves the type view untouched when no name is known, so its layout default stays visible.
	 */
	private void showAccountType()
	{
		if (!TextUtils.isEmpty(accountName))
		{
			typeView.setText(accountName);
		}
	}

	/**
	 * Dialog for naming a new category, limited to 5 characters. Only a non-empty name dismisses
	 * it and sends addCategory, and the server's reply is inserted into the grid by setResultData.
	 */
	private void showAddCategoryDialog()
	{
		final CustomAlertDialog dialog = new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.INPUT)
		{
			@Override
			public void dismiss()
			{
				super.dismiss();
				ActivityUtils.hideSoftInput(BaseAccountFragment.this.activity);
			}
		};
		final EditText input = dialog.findViewById(R.id.input_et);
		input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		dialog.setTitleRes(R.string.input_account_title).setYesButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				String text = input.getText().toString();
				if (TextUtils.isEmpty(text))
				{
					showToastRes(R.string.empty_warn);
				}
				else
				{
					dialogInterface.dismiss();
					CashCategory c = createCategory();
					c.setName(text);
					c.setShopId(shopId);
					int uid = MNJBaseApplication.getUid();
					presenter.addCategory(uid, c);
				}
			}
		}).setNoButton(R.string.cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				dialogInterface.dismiss();
			}
		}).show();
	}

	/**
	 * Hook for subclasses to preset fields on a new category; the income and expense screens set
	 * the incoming flag here.
	 */
	@NonNull
	protected CashCategory createCategory()
	{
		return new CashCategory();
	}

	/**
	 * Selects a category and draws its icon. An imgId made of three comma-separated numbers is
	 * read as r,g,b, so "255,0,0" gives a red square labelled with the name's first character. Any
	 * other imgId is treated as an image URL sized to iconSize square.
	 */
	private void showCategory(CashCategory category)
	{
		selectedCategory = category;
		String imgId = category.getImgId();
		String name = category.getName();
		if (imgId.split(",").length == 3)
		{
			if (!TextUtils.isEmpty(name))
			{
				iconNameView.setVisibility(View.VISIBLE);
				iconNameView.setText(name.substring(0, 1));
			}
			String[] sp = imgId.split(",");
			int r = NumberUtils.parseInt(sp[0]);
			int g = NumberUtils.parseInt(sp[1]);
			int b = NumberUtils.parseInt(sp[2]);
			ColorDrawable drawable = new ColorDrawable(Color.rgb(r, g, b));
			iconView.setImageDrawable(drawable);
		}
		else
		{
			iconNameView.setVisibility(View.GONE);
			String iconUrl = ImageUrlUtils.getSizedUrl(imgId, iconSize, iconSize);
			PicassoManager.from(getContext()).load(iconUrl).fit().centerCrop().placeholder(R.color.place_img_color)
					.error(R.color.place_img_color).fit().tag(getContext()).into(iconView);
		}

		titleView.setText(name);
		// Choosing a category always brings the keypad back.
		showCalculate();
		if (listener != null)
		{
			listener.showCalculate();
		}
	}

	/**
	 * Creates the presenter, which delivers its results to this fragment's setResultData, and
	 * builds the synthetic add tile.
	 */
	protected void initData2()
	{
		presenter = new FinanceApi(this);
		shopId = activity.getIntent().getIntExtra("shop_id", 0);

		addCategory = new CashCategory();
		addCategory.setName("添加");
		addCategory.setId(-1);
		addCategory.setImgId(R.drawable.ic_account_add + "");
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		int i = v.getId();
		if (i == R.id.input_note_iv)
		{
			showCommentDialog();
		}
		else if (i == R.id.tv0)
		{
			inputKey("0");
		}
		else if (i == R.id.tv1)
		{
			inputKey("1");
		}
		else if (i == R.id.tv2)
		{
			inputKey("2");
		}
		else if (i == R.id.tv3)
		{
			inputKey("3");
		}
		else if (i == R.id.tv4)
		{
			inputKey("4");
		}
		else if (i == R.id.tv5)
		{
			inputKey("5");
		}
		else if (i == R.id.tv6)
		{
			inputKey("6");
		}
		else if (i == R.id.tv7)
		{
			inputKey("7");
		}
		else if (i == R.id.tv8)
		{
			inputKey("8");
		}
		else if (i == R.id.tv9)
		{
			inputKey("9");
		}
		else if (i == R.id.tvc)
		{
			inputKey("c");
		}
		else if (i == R.id.tv_dot)
		{
			inputKey(".");
		}
		else if (i == R.id.tv_confirm)
		{
			// Both dates are parsed from yyyy-MM-dd, so they compare as midnight timestamps and
			// any time of day today is allowed. If parsing throws, the error is printed and submit
			// still runs.
			try
			{
				Date d = DateUtils.parse(date, "yyyy-MM-dd");
				long time = d.getTime();
				long today = DateUtils.parse(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd").getTime();
				if (time > today)
				{
					showToast("你不能记录将来日期的账");
					return;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			submit();
		}
		else if (i == R.id.tv_delete)
		{
			inputKey("d");
		}
		else if (i == R.id.account_type_tv)
		{
			Intent intent = new Intent(activity, AccountTypeActivity.class);
			intent.putExtra("type", accountType);
			// The chosen type comes back in onActivityResult under requestCode.
			startActivityForResult(intent, requestCode);
		}
		else if (i == R.id.account_date_tv)
		{
			showDatePicker();
		}
	}

	/**
	 * Date picker that opens on the current selection. Future dates are rejected with a toast and
	 * leave date and dateView unchanged.
	 */
	private void showDatePicker()
	{
		Calendar c = Calendar.getInstance();
		Date now = DateUtils.now();
		c.setTime(now);

		int c_year = c.get(Calendar.YEAR);
		int c_month = c.get(Calendar.MONTH);
		int c_day = c.get(Calendar.DAY_OF_MONTH);

		MnjDatePickerDialog datePicker = new MnjDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker datePicker, int year, int month, int day)
			{
				String m = month + 1 + "";
				String d = day + "";
				// The picker's month is zero-based, so month < 9 covers months 1 to 9: month 0
				// becomes "01", and month 9 becomes "10" without padding.
				if (month < 9)
				{
					m = "0" + (month + 1);
				}
				if (day < 10)
				{
					d = "0" + day;
				}
				String date = year + "-" + m + "-" + d;

				Date dd = DateUtils.parse(date, "yyyy-MM-dd");
				long time = dd.getTime();
				// Same midnight-to-midnight comparison as on confirm.
				long time2 = DateUtils.parse(DateUtils.formatNow("yyyy-MM-dd"), "yyyy-MM-dd").getTime();
				if (time > time2)
				{
					showToast("你不能记录将来日期的账");
					return;
				}
				BaseAccountFragment.this.date = date;
				dateView.setText(m + "月" + d + "日");
				System.err.println(BaseAccountFragment.this.date);
			}
		}, c_year, c_month, c_day);
		if (!TextUtils.isEmpty(date))
		{
			String[] split = date.split("-");
			int y = NumberUtils.parseInt(split[0]);
			// Subtracts 1 because the picker expects a zero-based month, the reverse of the +1 in
			// onDateSet.
			int m = NumberUtils.parseInt(split[1]) - 1;
			int d = NumberUtils.parseInt(split[2]);
			datePicker.updateDate(y, m, d);
		}
		datePicker.show();
	}

	/**
	 * Clears the note and amount after a successful record and returns the selection to the
	 * default category, if one has been loaded.
	 */
	protected void resetInput()
	{
		comment = "";
		amountInput = "";
		amountView.setText("0.00");
		if (defaultCategory != null)
		{
			showCategory(defaultCategory);
		}
	}

	private void showCommentDialog()
	{
		final CustomAlertDialog dialog = new CustomAlertDialog(activity, CustomAlertDialog.DialogStyle.INPUT)
		{
			@Override
			public void dismiss()
			{
				super.dismiss();
				ActivityUtils.hideSoftInput(BaseAccountFragment.this.activity);
			}
		};
		// Pre-fills the current note and places the cursor at its end.
		EditText input = dialog.findViewById(R.id.input_et);
		if (!TextUtils.isEmpty(comment))
		{
			input.setText(comment);
			input.setSelection(comment.length());
		}
		dialog.setTitleRes(R.string.comment_title).setYesButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				EditText input = dialog.findViewById(R.id.input_et);
				String text = input.getText().toString();
				if (TextUtils.isEmpty(text))
				{
					showToastRes(R.string.empty_warn);
				}
				else
				{
					comment = text;
					dialogInterface.dismiss();
				}
			}
		}).setNoButton(R.string.cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialogInterface, int i)
			{
				dialogInterface.dismiss();
			}
		}).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any result except a cancel is accepted; the chosen type and name are saved to
		// preferences, so the next screen starts with them.
		if (resultCode != Activity.RESULT_CANCELED)
		{
			if (requestCode == this.requestCode)
			{
				accountType = data.getStringExtra("type");
				accountName = data.getStringExtra("name");
				SharedPreferencesUtil.putString("account_name", accountName);
				SharedPreferencesUtil.putString("account_type", accountType);
				typeView.setText(accountName);
				System.err.println(accountType + "," + accountName);
			}
		}
	}

	@Override
	public void setResultData(String what, Object result)
	{
		hideLoading();
		resetLoadMoreState();
		if ("getCategoryByUid".equals(what))
		{
			// Rebuilds the grid from the server list and always appends the add tile last. A count
			// above 1 therefore means at least one real category exists, and the first becomes the
			// default.
			categoryAdapter.clear();
			List<CashCategory> cashCategories = (List<CashCategory>) result;
			categoryAdapter.addItems(cashCategories);
			categoryAdapter.addItem(addCategory);
			if (categoryAdapter.getCount() > 1)
			{
				defaultCategory = categoryAdapter.getItem(0);
				showCategory(defaultCategory);
			}
		}
		else if (Constants.DATASET_TYPE.FINANCE_API.addCategoryByUid.toString().equals(what))
		{
			CashCategory category = (CashCategory) result;
			// Insert before the trailing "add" item
			int position = Math.max(categoryAdapter.getCount() - 1, 0);
			categoryAdapter.insertItem(position, category);
		}
		else if ("getAccountType".equals(what))
		{
			List<CashAccount> accounts = (List<CashAccount>) result;
			// The first returned account replaces the current type and name fields; preferences
			// are not updated here.
			if(accounts!=null && accounts.size()>0)	{
				CashAccount account = accounts.get(0);
				accountType = account.getType();
				accountName = account.getName();
				showAccountType();
			}
		}
	}

	/**
	 * Called only after the date check on confirm passes; implementations read the protected
	 * fields for category, account, amount, date, note and shop.
	 */
	protected  abstract void submit();

	/**
	 * Applies one keypad key to amountInput. "d" removes the last digit together with a dot just
	 * before it, or a lone trailing dot: "12.5" becomes "12" and "12." becomes "12". "c" clears
	 * the input. "." is added only once.
	 */
	private void inputKey(String key)
	{
		if ("d".equals(key))
		{
			amountInput = amountInput.replaceAll("(\\.?\\d|\\.)$", "");

		}
		else if ("c".equals(key))
		{
			amountInput = "";
		}
		else if (".".equals(key))
		{
			if (!amountInput.contains("."))
			{
				amountInput = amountInput + ".";
			}
		}
		else
		{
			String old = amountInput;
			amountInput = amountInput + key;
			// Removing the dot and fraction leaves the integer digits; a 9th integer digit is
			// refused and the old text kept.
			String replace = amountInput.replaceAll("\\.\\d*", "");
			if (replace.length() > 8)
			{
				showToast("亲~数字长度不能超出8位哦");
				amountInput = old;
				return;
			}
			// Removing the integer part and the dot leaves the fraction: "1.23" plus "4" gives
			// "234", 3 digits, so it is refused.
			replace = amountInput.replaceAll("^\\d*\\.?", "");
			if (replace.length() > 2)
			{
				showToast("亲~小数位长度不能超出2位哦");
				amountInput = old;
				return;
			}
		}

		// Re-renders after every accepted key, so "1.5" shows as 1.50.
		String format = amountFormat.format(NumberUtils.parseDouble(amountInput));
		amountView.setText(format);
	}


	@Override
	public void showCalculate()
	{
		if (!calculateView.isShown())
		{
			calculateView.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Empty hook called from the grid's show event; subclasses may override it.
	 */
	@Override
	public void onDeleteModeToggled()
	{
	}

	/**
	 * Rebinds the tiles, so a change to editMode shows or hides the delete badges.
	 */
	public void refreshGrid()
	{
		categoryAdapter.notifyDataSetChanged();
	}
}
