/*
 * Lets the user write a text comment on an order and submit it. The order id, item name and image
 * come from intent extras, and the image is loaded into a fixed 96×72 dp slot. A text watcher
 * keeps a live character counter under the input. Tapping the right top-bar button builds a
 * Comment2 from app-wide shop and user data and sends it through the presenter. The reply comes
 * back in setResultData, where code 1 shows a toast, closes the page and posts a GroupEvent.
 * Leaving with unsent text first asks for confirmation.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.shopkeeper.ui.activity.ShopKeeperBaseActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.presenter.FirmBusinessPresenter;
import com.dalvavio.support.ui.widget.CustomAlertDialog;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.EventBusHelper;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.SimpleTextWatcher;

import io.swagger.client.model.ApiResult;
import io.swagger.client.model.Comment2;
import io.swagger.client.model.ShopItem;

/**
 * 发表评论页面
 */
public class CommentOrderActivity extends ShopKeeperBaseActivity {
    /**
     * Shown as the limit after the slash in the counter text, e.g. "12/500".
     */
    private static final int MAX_LENGTH = 500;
    private FirmBusinessPresenter presenter;

    //商品图
    private ImageView itemImageView;
    //商品名称
    private TextView itemNameView;
    //评论内容
    private EditText contentEdit;
    //输入框倒计数
    private TextView countDownView;

    /**
     * Sent twice in the request: inside the Comment2 and as the first argument of addComment.
     */
    private String orderId;

    @Override
    protected void initParams() {
        super.initParams();
        // The layout has to be in place before the findView calls in initViews can resolve any
        // view.
        setContentView(R.layout.activity_comment_order);
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        presenter = new FirmBusinessPresenter(this);
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    protected void initViews() {
        super.initViews();
        itemImageView = (ImageView) findView(R.id.iv_item_image);
        itemNameView = (TextView) findView(R.id.tv_item_name);
        contentEdit = (EditText) findView(R.id.et_content);
        countDownView = (TextView) findView(R.id.tv_count_down);

        contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Counts UTF-16 chars of the whole text. It shows that count in gold and "/500" in
                // grey, so 12 typed characters show "12/500".
                String html = "<font color='#c3a373' >" + s.toString().length() + "</font>" +
                        "<font color='#c1c1c1' >/" + MAX_LENGTH + "</font>";
                countDownView.setText(Html.fromHtml(html));
            }
        });

        setTopBarCenterText("发表评论");
        setTopBarRightText("发布");

        String name = getIntent().getStringExtra("name");
        String image = getIntent().getStringExtra("image");

        // The requested image is sized to the on-screen slot in pixels, e.g. 96 dp at density 2.0
        // gives 192 px.
        int width = DensityUtils.dip2px(host, 96.0F);
        int height = DensityUtils.dip2px(host, 72.0F);
        String imageUrl = ImageUrlUtils.getResizedUrl(image, width, height);

        // The product placeholder drawable is shown while loading and also stays if the load
        // fails.
        PicassoManager.from(getContext()).load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_meining_product)
                .error(R.drawable.ic_default_meining_product)
                .fit()
                .tag(getContext())
                .into(itemImageView);
        itemNameView.setText(name);
    }

    @Override
    public void onClickTopBarRight() {
        super.onClickTopBarRight();
        String content = contentEdit.getEditableText().toString();

        // Only a truly empty string is rejected; text made only of spaces is still submitted.
        if (TextUtils.isEmpty(content)) {
            showLongToast("还未填写评论哦");
        } else {
            Comment2 comment = new Comment2();
            comment.setOrderId(orderId);
            comment.setShopId(Integer.valueOf(MNJApplication.getShopId()));
            comment.setUserId(MNJApplication.getId());

            // When no shop item is stored, the user name and shop item id are left unset on the
            // comment.
            ShopItem item = MNJApplication.getShopItem();
            if (item != null) {
                comment.setUserName(item.getName());
                Integer id = item.getId();
                if (id != null) {
                    // Concatenating with an empty string turns the numeric id into the String this
                    // field expects.
                    comment.setShopItemId("" + id);
                }
            }

            comment.setContent(content);
            comment.setCommentTime(DateUtils.getCurrentTime());

            // Nothing is shown here; the outcome arrives later through setResultData.
            presenter.addComment(this.orderId, comment);
        }
    }

    @Override
    public void setResultData(String event, Object data) {
        super.setResultData(event, data);
        // Only the addComment reply is handled here, and its data is cast to ApiResult, where code
        // 1 means success.
        if (Constants.DATASET_TYPE.FIRM_BUSINESS_API.addComment.toString().equals(event)) {
            ApiResult result = (ApiResult) data;
            if (result.getCode().intValue() == 1) {
                showLongToast("发表评论成功");
                // finish() does not stop this method, so the GroupEvent is still posted after the
                // page starts closing.
                finish();
                EventBusHelper.post(new GroupEvent());
            } else {
                showLongToast("发表评论失败");
            }
        }
    }

    @Override
    public void onClickTopBarLeft() {
        String content = contentEdit.getEditableText().toString();
        if (!TextUtils.isEmpty(content)) {
            // The "No" slot carries the leave label and the "Yes" slot carries cancel, so the
            // button that discards the draft is the one built with setNoButton.
            new CustomAlertDialog(host, CustomAlertDialog.DialogStyle.YES_NO)
                    .setContentText("还未发布评论，确定要退出吗？")
                    .setNoButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            // The qualified super call skips this override; calling
                            // onClickTopBarLeft() here would show the dialog again instead of
                            // leaving.
                            CommentOrderActivity.super.onClickTopBarLeft();
                        }
                    }).setYesButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            super.onClickTopBarLeft();
        }
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
