/*
 * Builds themed alert dialogs whose window is 95% as wide as the shorter screen side, through a
 * fluent API where most setters return the dialog for chaining. The DialogStyle constructor picks
 * a layout, switches button rows and title views on or off, and wires a default cancel or confirm
 * handler. Every later setter looks its views up by id in whichever layout was installed last, so
 * setContentLayout must run before any text, button or list call. Button handlers receive the
 * dialog and the clicked view's id as which.
 */
package com.dalvavio.support.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;

public class CustomAlertDialog extends Dialog {
    /**
     * Set only by the INPUT, CONFIRM_TITLE_ICON_INSIDE, EDIT, MULTIPLE_INPUT and CONFIRM_EDIT
     * styles or by setInputEditText; it stays null otherwise, so setHint needs one of those first.
     */
    protected EditText inputEditText;
    /**
     * This field and the three below it are filled only by the MULTIPLE_INPUT style and handed to
     * MultiInputListener.onSubmit.
     */
    protected EditText serviceNameEdit;
    private TextView chooseItemView;
    private CheckBox chargeBox;
    private CheckBox giftBox;
    private View contentView;
    /**
     * Caller object kept on the dialog through setTag and getTag; nothing in this class reads it.
     */
    private Object tag;
    /**
     * Read when the MULTIPLE_INPUT yes button is tapped, not at construction, so it may be set
     * after the constructor returns.
     */
    private MultiInputListener inputListener;

    /**
     * Delegates to the one-argument constructor for the custom_dialog theme, then branches on
     * style; a null style matches no branch and leaves no layout installed.
     */
    public CustomAlertDialog(Context context, DialogStyle style) {
        this(context);
        if (style == DialogStyle.YES_NO) {
            setContentLayout(R.layout.dialog_confirm);
            findViewById(R.id.confirm).setVisibility(View.GONE);
            findViewById(R.id.input_et).setVisibility(View.GONE);
            findViewById(R.id.yes_or_no_layout).setVisibility(View.VISIBLE);
            setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (style == DialogStyle.CONFIRM) {
            setContentLayout(R.layout.dialog_confirm);
            findViewById(R.id.yes_or_no_layout).setVisibility(View.GONE);
            findViewById(R.id.input_et).setVisibility(View.GONE);
            findViewById(R.id.confirm_layout).setVisibility(View.VISIBLE);
            // setConfirmButton never dismisses by itself, so this default listener has to close
            // the dialog, and any replacement listener must dismiss too.
            setConfirmButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (style == DialogStyle.INPUT) {
            setContentLayout(R.layout.dialog_confirm);
            findViewById(R.id.confirm).setVisibility(View.GONE);
            findViewById(R.id.title_iv).setVisibility(View.GONE);
            // INPUT leaves the yes/no row at whatever visibility the layout declares, since only
            // confirm and the title icon are hidden here.
            inputEditText = (EditText)findViewById(R.id.input_et);
            setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (style == DialogStyle.INVITATION) {
        	setContentLayout(R.layout.dialog_invitation);
            findViewById(R.id.confirm).setVisibility(View.GONE);
            findViewById(R.id.yes_or_no_layout).setVisibility(View.VISIBLE);
            setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        else if (style == DialogStyle.CARD_ACCOUNT_PAY) {
        	setContentLayout(R.layout.dialog_card_account_pay);
        	findViewById(R.id.confirm).setVisibility(View.GONE);
        	findViewById(R.id.title_iv).setVisibility(View.VISIBLE);
        	findViewById(R.id.yes_or_no_layout).setVisibility(View.VISIBLE);
        	setNoButton(R.string.cancel, new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
        } else if (style == DialogStyle.CONFIRM_TITLE_ICON_INSIDE) {
        	setContentLayout(R.layout.dialog_confirm_title_icon_inside);
        	findViewById(R.id.confirm).setVisibility(View.GONE);
        	findViewById(R.id.title_iv).setVisibility(View.VISIBLE);
            inputEditText = (EditText)findViewById(R.id.input_et);
            setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
            	@Override
            	public void onClick(DialogInterface dialog, int which) {
            		dialog.dismiss();
            	}
            });
        } else if (style == DialogStyle.EDIT) {
            setContentLayout(R.layout.dialog_edit_times);
            findViewById(R.id.confirm).setVisibility(View.GONE);
            findViewById(R.id.yes_or_no_layout).setVisibility(View.VISIBLE);
            inputEditText = (EditText)findViewById(R.id.input_et);
            setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (style == DialogStyle.MULTIPLE_INPUT) {
        	setContentLayout(R.layout.dialog_multiple_input);
        	findViewById(R.id.confirm).setVisibility(View.GONE);
        	findViewById(R.id.title_iv).setVisibility(View.GONE);
        	inputEditText = (EditText)findViewById(R.id.input_et);
        	chooseItemView = (TextView) findViewById(R.id.choose_item_et);
        	serviceNameEdit = (EditText) findViewById(R.id.service_name_et);
        	chargeBox = (CheckBox) findViewById(R.id.cb_charge);
        	giftBox = (CheckBox) findViewById(R.id.cb_gift);
        	// Makes the charge and gift boxes mutually exclusive; see linkCheckBoxes.
        	linkCheckBoxes(chargeBox, giftBox);
        	setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
        		@Override
        		public void onClick(DialogInterface dialog, int which) {
        			dialog.dismiss();
        		}
        	});
        	// Uses the overload with dismissOnClick true, so the dialog closes right after
        	// onSubmit; with no listener set the tap only closes it.
        	setYesButton("确定", new DialogInterface.OnClickListener() {
        		@Override
        		public void onClick(DialogInterface dialog, int which) {
        			if (null != inputListener) {
        				inputListener.onSubmit(
        						chooseItemView, 
        						serviceNameEdit, 
        						inputEditText, 
        						chargeBox, 
        						giftBox);
        			}
        		}
        	});
        } else if (style == DialogStyle.CONFIRM_EDIT) {
            setContentLayout(R.layout.dialog_confirm_edit);
            findViewById(R.id.confirm).setVisibility(View.GONE);
            findViewById(R.id.yes_or_no_layout).setVisibility(View.VISIBLE);
            inputEditText = (EditText)findViewById(R.id.input_et);
            setNoButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }
    
	/**
	 * Stores the handler for the MULTIPLE_INPUT yes button; no other style calls it.
	 */
	public CustomAlertDialog setInputListener(MultiInputListener inputListener) {
		this.inputListener = inputListener;
		return this;
	}
	
    /**
     * Chosen in the style constructor; YES_NO, CONFIRM and INPUT share dialog_confirm, while each
     * other value has a layout of its own.
     */
    public enum DialogStyle{
        YES_NO, CONFIRM, INPUT, INVITATION, CARD_ACCOUNT_PAY, CONFIRM_TITLE_ICON_INSIDE, EDIT, MULTIPLE_INPUT, CONFIRM_EDIT;
    }
    
	/**
	 * Keeps the boxes opposite: checking box unchecks other, whose listener then calls
	 * box.setChecked(true), which leaves the state unchanged and fires no callback, so the chain
	 * stops. Unchecking either box checks the other, so after the first toggle exactly one stays
	 * checked.
	 */
	private void linkCheckBoxes(final CheckBox box, final CheckBox other) {
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				other.setChecked(!isChecked);
			}
		});
		other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				box.setChecked(!isChecked);
			}
		});
	}

    /**
     * Needs inputEditText to be non-null (see the field).
     */
    public CustomAlertDialog setHint(String hint) {
        inputEditText.setHint(hint);
        return this;
    }


    public EditText getInputEditText() {
        return inputEditText;
    }

    /**
     * Lets setHint and getInputEditText work on a caller's own view, for example one added through
     * setCustomContent.
     */
    public void setInputEditText(EditText inputEditText) {
        this.inputEditText = inputEditText;
    }

    /**
     * Uses the custom_dialog theme but installs no layout, so callers must call setContentLayout.
     */
    public CustomAlertDialog(Context context) {
        this(context, R.style.custom_dialog);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomAlertDialog(Context context, int theme, int layoutRes) {
        this(context, theme);
        setContentLayout(layoutRes);
    }

    /**
     * Uses the platform's default dialog theme instead of custom_dialog and installs no layout.
     */
    public CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Receives the dialog, the clicked row view, tagged with its position under R.id.position, and
     * the adapter item at that position.
     */
    public interface ItemClickListener {
        void onItemSelected(DialogInterface dialog, View itemView, Object item);
    }

    /**
     * Arguments in order: the choose-item view, the service name field, the main input, then the
     * two mutually exclusive check boxes.
     */
    public interface MultiInputListener {
    	void onSubmit(TextView viewById, EditText serviceNameEdit, EditText inputEditText, CheckBox chargeBox, CheckBox giftBox);
    }
    
    /**
     * -1 means no row is pre-checked.
     */
    public CustomAlertDialog setChoiceAdapter(BaseAdapter adapter, int choiceMode) {
        return setChoiceAdapter(adapter, choiceMode, -1);
    }
    /**
     * choiceMode is a ListView choice mode constant; a position of 0 or more is checked and
     * scrolled to.
     */
    public CustomAlertDialog setChoiceAdapter(BaseAdapter adapter, int choiceMode, int position) {
        getListView().setChoiceMode(choiceMode);
        getListView().setAdapter(adapter);
        if (position > -1) {
            getListView().setItemChecked(position, true);
            getListView().setSelection(position);
        }
        return this;
    }

    /**
     * Sets the adapter without touching the choice mode or the checked row.
     */
    public CustomAlertDialog setAdapter2(BaseAdapter adapter) {
        getListView().setAdapter(adapter);
        return this;
    }

    /**
     * listener must be non-null; it receives the item from the adapter's getItem(position).
     */
    public CustomAlertDialog setItemClickListener(final ItemClickListener listener) {
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setTag(R.id.position, position);
                listener.onItemSelected(CustomAlertDialog.this, view, getListView().getAdapter().getItem(position));
            }
        });
        return this;
    }

    /**
     * Looked up on every call rather than cached, so it follows the layout setContentLayout
     * installed last; throws if that layout has no android.R.id.list view.
     */
    public ListView getListView() {
        ListView listView = (ListView)findViewById(android.R.id.list);
        if (listView == null) {
            throw new RuntimeException("Your fandom_intro must have a ListView whose id attribute is 'android.R.id.list'");
        }
        return listView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Width becomes 95% of the shorter screen side, so it is the same in portrait and landscape:
     * on a 1080x1920 screen the shorter side is 1080 and the width is 1026 px after truncation.
     */
    public CustomAlertDialog setContentLayout(int layoutRes) {
        this.contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        super.setContentView(layoutRes);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        int width = DensityUtils.getScreenWidth(getContext());
        int height = DensityUtils.getScreenHeight(getContext());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) ((width > height ? height : width) * 0.95);
        lp.width = params.width;
        this.getWindow().setAttributes(lp);
        return this;
    }

    /**
     * Attaches a handler to any view in the layout, which must exist; the listener receives viewId
     * as which and the dialog is dismissed after it returns. A null listener leaves the view's
     * handler as it was.
     */
    public CustomAlertDialog setViewClickListener(final int viewId, final OnClickListener listener) {
        if (listener != null) findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CustomAlertDialog.this, viewId);
                CustomAlertDialog.this.dismiss();
            }
        });
        return this;
    }

    public CustomAlertDialog setTitleRes(int strRes) {
        return this.setTitleText(this.getContext().getString(strRes));
    }

    /**
     * Also makes the title bar visible, so it undoes an earlier hideTitleBar; a layout without
     * title_tv is skipped silently.
     */
    public CustomAlertDialog setTitleText(CharSequence title) {
        showTitleBar();
        TextView tv = (TextView)findViewById(R.id.title_tv);
        if (tv != null) {
            tv.setText(title);
        }
        return this;
    }

    public CustomAlertDialog setCustomContent(View view) {
        FrameLayout llAction = (FrameLayout) findViewById(R.id.content_fl);
        llAction.removeAllViews();
        llAction.addView(view);
        return this;
    }

    /**
     * Also shows the title bar; a layout without title_iv is skipped.
     */
    public CustomAlertDialog setTitleIcon(int res) {
        showTitleBar();
        ImageView iv = (ImageView)findViewById(R.id.title_iv);
        if (iv != null) {
            iv.setImageResource(res);
        }
        return this;
    }

    public CustomAlertDialog hideTitleBar() {
        View titleBar = findViewById(R.id.title_bar_rl);
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
        return this;
    }

    public CustomAlertDialog showTitleBar() {
        View titleBar = findViewById(R.id.title_bar_rl);
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomAlertDialog setDescriptionRes(int resId) {
        String des = getContext().getString(resId);
        return this.setDescriptionText(des);
    }

    /**
     * Passes gravity 0, which is Gravity.NO_GRAVITY.
     */
    public CustomAlertDialog setDescriptionText(CharSequence description) {
        return this.setDescription(description, 0);
    }

    /**
     * align is a Gravity value for the desc view; an exception from setText is swallowed, so the
     * view keeps its previous text.
     */
    public CustomAlertDialog setDescription(CharSequence description, int align) {
        TextView tv = (TextView)findViewById(R.id.desc);
        tv.setGravity(align);
        if (tv != null) {
            try {
                tv.setText(description);
            } catch (Exception ignore) {
            }
        }
        return this;
    }

    public CustomAlertDialog setContentRes(int resId) {
        String text = getContext().getString(resId);
        return this.setContentText(text);
    }

    /**
     * Defaults to centered text.
     */
    public CustomAlertDialog setContentText(CharSequence text) {
        return this.setContentText(text, Gravity.CENTER);
    }
    /**
     * A String containing '<' is rendered as HTML, so "Pay <b>10</b>" shows 10 in bold; other
     * Strings and non-String CharSequences such as spanned text are set as they are. Exceptions
     * from parsing or setText are swallowed.
     */
    public CustomAlertDialog setContentText(CharSequence text, int gravity) {
        TextView tv = (TextView)findViewById(R.id.content);

        tv.setGravity(gravity);
        try {
            if (tv != null) {
                if (text instanceof String) {
                    if (((String) text).contains("<")) {
                        tv.setText(Html.fromHtml((String) text));
                    } else {
                        tv.setText(text);
                    }
                } else {
                    tv.setText(text);
                }
            }
        } catch (Exception ignore) {
        }
        return this;
    }

    /**
     * The id must name a TextView in the current layout.
     */
    public CustomAlertDialog setViewTextAppearance(int viewId, int resId) {
        ((TextView) findViewById(viewId)).setTextAppearance(getContext(), resId);
        return this;
    }

    /**
     * Gives the buttons their usual look: yes and confirm as submit, no as cancel. Callers that
     * want them the other way round call setViewTextAppearance afterwards. A layout without one
     * of the buttons skips it.
     */
    public CustomAlertDialog applyStyle() {
        // Each row pairs a button id with the style applied to it.
        int[][] buttonStyles = {
                {R.id.yes, R.style.btn_custom_dialog_submit},
                {R.id.confirm, R.style.btn_custom_dialog_submit},
                {R.id.no, R.style.btn_custom_dialog_cancel}};
        for (int[] buttonStyle : buttonStyles) {
            if (findViewById(buttonStyle[0]) != null) {
                setViewTextAppearance(buttonStyle[0], buttonStyle[1]);
            }
        }
        return this;
    }

    /**
     * Shows the single confirm button instead of the yes/no pair, as the CONFIRM style does.
     */
    public CustomAlertDialog setSingleButton() {
        findViewById(R.id.yes_or_no_layout).setVisibility(View.GONE);
        findViewById(R.id.confirm_layout).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Dismisses after the listener runs.
     */
    public CustomAlertDialog setYesButton(int resId, OnClickListener listener) {
        return setYesButton(getContext().getString(resId), listener);
    }
    public CustomAlertDialog setYesButton(CharSequence text, final OnClickListener listener) {
        return setYesButton(text, listener, true);
    }
    /**
     * The label is always set; the click handler is replaced only when listener is non-null, so
     * passing null keeps any earlier handler. With dismissOnClick false the dialog stays open
     * after the listener returns.
     */
    public CustomAlertDialog setYesButton(CharSequence text, final OnClickListener listener, final boolean dismissOnClick) {
        ((TextView)findViewById(R.id.yes)).setText(text);
        if (listener != null) ((TextView)findViewById(R.id.yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CustomAlertDialog.this, R.id.yes);
                if (dismissOnClick) {
                    CustomAlertDialog.this.dismiss();
                }
            }
        });
        return this;
    }

    public CustomAlertDialog setNoButton(int resId, OnClickListener listener) {
        return setNoButton(getContext().getString(resId), listener);
    }
    /**
     * Always dismisses after the listener; a null listener changes only the label.
     */
    public CustomAlertDialog setNoButton(CharSequence text, final OnClickListener listener) {
        ((TextView)findViewById(R.id.no)).setText(text);
        if (listener != null) ((TextView)findViewById(R.id.no)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CustomAlertDialog.this, R.id.no);
                CustomAlertDialog.this.dismiss();
            }
        });
        return this;
    }

    public CustomAlertDialog setConfirmButton(int resId, OnClickListener listener) {
        return setConfirmButton(getContext().getString(resId), listener);
    }
    /**
     * Unlike the yes and no buttons, confirm never dismisses; the listener must call dismiss if
     * the dialog should close.
     */
    public CustomAlertDialog setConfirmButton(CharSequence text, final OnClickListener listener) {
        ((TextView)findViewById(R.id.confirm)).setText(text);
        if (listener != null) ((TextView)findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CustomAlertDialog.this, R.id.confirm);
            }
        });
        return this;
    }
    /**
     * Stores any caller object on the dialog for later retrieval with getTag.
     */
    public CustomAlertDialog setTag(Object object){
        this.tag = object;
        return this;
    }
    public Object getTag(){
        return this.tag;
    }
}
