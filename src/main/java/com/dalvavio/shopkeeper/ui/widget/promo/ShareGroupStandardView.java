/*
 * Edits one group-buy tier, its member count and price, held in a GroupBuyItem's groupInfo. The
 * child views are looked up in onFinishInflate, so the view must be inflated from a layout that
 * contains those ids. set() decides whether the tier is editable, detaches the old watchers, fills
 * the fields and then attaches new watchers that write each change into groupInfo. Delete reports
 * to the hosting Context, which must be a DataCallback: an empty tier goes at once, and any other
 * tier goes only after a yes/no dialog.
 */
package com.dalvavio.shopkeeper.ui.widget.promo;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvavio.business.activity.detail.DetailItem;
import com.dalvavio.business.widget.BindableView;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.bean.bonus.GroupBuyItem;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.SimpleTextWatcher;

public class ShareGroupStandardView extends FrameLayout implements BindableView<DetailItem>
{
    private View bottomLine;
    private EditText memberNumberEt;
    private EditText priceEt;
    private ImageView deleteView;
    /**
     * The same object as item, kept under its DetailItem type so it can be handed back to the host
     * on delete.
     */
    private DetailItem callback;
    private GroupBuyItem item;
    /**
     * Held so the next set() can remove them before it calls setText on the fields.
     */
    private SimpleTextWatcher memberNumberWatcher;
    private SimpleTextWatcher priceWatcher;

    public ShareGroupStandardView(@NonNull Context context)
    {
        this(context, null);
    }

    public ShareGroupStandardView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ShareGroupStandardView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        // The child views exist only once inflation has finished, so the lookups cannot run in the
        // constructors.
        super.onFinishInflate();

        initViews();
    }

    private void initViews()
    {
        bottomLine = findViewById(R.id.bottom_line);

        memberNumberEt = (EditText) findViewById(R.id.tv_member_number);

        priceEt = (EditText) findViewById(R.id.tv_price);

        deleteView = (ImageView) findViewById(R.id.iv_delete);

        deleteView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tier counts as empty when the member number's intValue is 0 and the price is
                // empty; only such tiers are removed without asking.
                Integer number = item.groupInfo.getMemberNumber();
                String price = item.groupInfo.getPrice();
                boolean empty = false;

                if(NumberUtils.intValue(number) == 0 && TextUtils.isEmpty(price))
                {
                    empty = true;
                }

                // The host is the Context cast to DataCallback; the key is the GroupBuyItem class
                // name and the value is the bound DetailItem. A Context that does not implement
                // DataCallback throws ClassCastException here.
                if(empty)
                {
                    ((DataCallback) getContext()).onResult2(
                            GroupBuyItem.class.getName(), callback);
                }
                else
                {
                    CustomAlertDialog dialog = new CustomAlertDialog(getContext(),
                            CustomAlertDialog.DialogStyle.YES_NO);

                    dialog.setContentText("是否要删除？")
                             .setNoButton("否", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Choosing no only closes the dialog and leaves the tier as it
                                    // was.
                                    dialog.dismiss();
                                }
                            }).setYesButton("是", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            ((DataCallback) getContext()).onResult2(
                                    GroupBuyItem.class.getName(), callback);
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void set(DetailItem input)
    {
        this.callback = input;
        this.item = (GroupBuyItem) input;

        // isTrimmed() controls both whether the fields can be edited and whether delete shows;
        // GONE also frees the delete button's space.
        boolean isStrict = item.isTrimmed();

        memberNumberEt.setEnabled(isStrict);
        priceEt.setEnabled(isStrict);

        if(isStrict)
        {
            deleteView.setVisibility(View.VISIBLE);
        }
        else
        {
            deleteView.setVisibility(View.GONE);
        }

        // Removed before setText, so filling in the bound values does not fire the previous
        // binding's watchers.
        memberNumberEt.removeTextChangedListener(memberNumberWatcher);
        priceEt.removeTextChangedListener(priceWatcher);

        Integer number = item.groupInfo.getMemberNumber();

        // A null member number shows as an empty field; any other value is shown as its integer
        // digits.
        if(number == null)
        {
            memberNumberEt.setText("");
        }
        else
        {
            memberNumberEt.setText(NumberUtils.intValue(number) + "");
        }

        // The watcher fires on every change: non-empty text is parsed and stored, and clearing the
        // field stores null, which the delete check treats as empty.
        memberNumberWatcher = new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
                super.onTextChanged(text, start, before, count);

                if(text != null && !TextUtils.isEmpty(text.toString()))
                {
                    Integer integer = NumberUtils.parseInt(text.toString());
                    item.groupInfo.setMemberNumber(integer);
                }
                else
                {
                    item.groupInfo.setMemberNumber(null);
                }
            }
        };
        memberNumberEt.addTextChangedListener(memberNumberWatcher);

        String szPrice = item.groupInfo.getPrice();

        if(TextUtils.isEmpty(szPrice))
        {
            szPrice = "";
        }

        // An all-zero fraction is hidden only in the field: "30.00" shows as "30", and "30.50" is
        // unchanged. The stored string is not rewritten, because the watcher is attached only
        // after this call.
        priceEt.setText(szPrice.replaceAll("\\.0+$", ""));

        priceWatcher = new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
                super.onTextChanged(text, start, before, count);

                if(text != null && !TextUtils.isEmpty(text.toString()))
                {
                    // The price is stored exactly as typed, as a string, with no parsing or
                    // formatting.
                    item.groupInfo.setPrice(text.toString());
                }
                else
                {
                    item.groupInfo.setPrice(null);
                }
            }
        };
        priceEt.addTextChangedListener(priceWatcher);

        boolean dirty = input.isDirty();
        boolean validated = input.isValidated();

        // dirty switches the background to the bottom_line drawable, otherwise plain white;
        // validated separately shows or hides the bottomLine view.
        if(dirty)
        {
            setBackgroundResource(R.drawable.bottom_line);
        }
        else
        {
            setBackgroundResource(R.color.white);
        }

        if(validated)
        {
            bottomLine.setVisibility(View.VISIBLE);
        }
        else
        {
            bottomLine.setVisibility(View.GONE);
        }
    }
}
