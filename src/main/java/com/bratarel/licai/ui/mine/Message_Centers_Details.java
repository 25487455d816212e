/*
 * Shows one inbox message. onCreate reads the message id from the intent. initViews sets up the
 * header views and calls requestDetail, which shows a loading dialog and sends a getInnerMail
 * request for that id. Replies go to MessageDetailCallback and failures to
 * MessageDetailErrorCallback. bindContent renders the fetched detail: it reduces HTML to plain
 * text, links URLs and phone numbers, fills title and time, and removes link underlines.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.DeletMessageRequest;
import com.bratarel.licai.fep.message.protocol.GetMessageDetailResponse;
import com.bratarel.licai.ui.Activity_base;

import app.network.ApiClient;
import app.mine.listeners.DigitsTransformFilter;
import app.mine.listeners.MessageDetailCallback;
import app.mine.listeners.MessageDetailErrorCallback;
import app.mine.listeners.PhoneNumberMatchFilter;
import app.util.DialogManager;

import java.util.regex.Pattern;

/**
 * 消息详情页面
 *
 */
public class Message_Centers_Details extends Activity_base {

    public static final Pattern URL_PATTERN = Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");

    /**
     * Matches an optional +code, an optional bracketed area code, then at least three characters
     * that start and end with a digit and may contain dashes, spaces or dots. For example, "+86
     * (10) 1234-5678" matches as a whole.
     */
    public static final Pattern PHONE_PATTERN = Pattern.compile("(\\+[0-9]+[\\- \\.]*)?" + "(\\([0-9]+\\)[\\- \\.]*)?"
            + "([0-9][0-9\\- \\.]+[0-9])");
    // 内容
    public TextView contentView;

    // 标题
    public TextView titleView;

    // 图标
    public ImageView iconView;

    // 发送时间
    public TextView timeView;

    /**
     * Must be assigned before bindContent runs, since bindContent reads it without a null check.
     */
    public GetMessageDetailResponse detail;

    /**
     * Read from the "id" extra in onCreate and sent as the id of the detail request.
     */
    public int messageId;

    @Override
    public String getPageName() {
        return "4.3消息详细";
    }

    @Override
    public void initViews() {
        this.setTitleText("消息详情");

        // 返回按钮
        setupBackButton();

        contentView = (TextView) findViewById(R.id.details_text);
        titleView = (TextView) findViewById(R.id.mycashrecord_title_text);
        iconView = (ImageView) findViewById(R.id.message_util_listitem_icon);
        timeView = (TextView) findViewById(R.id.message_util_listitem_time);
        View commonlyUseTitleTV = findViewById(R.id.head_title_selection_text);
        commonlyUseTitleTV.setVisibility(View.GONE);
        View titleLayout = findViewById(R.id.mycashrecord_title_layout);
        titleLayout.setVisibility(View.VISIBLE);

        requestDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, so messageId is ready before view setup sends the request.
        readMessageId();
        setContentView(R.layout.activity_messegecenters_details);
    }

    /**
     * 填充信息内容
     */
    public final void bindContent() {
        DialogManager.resetLoading();
        // Html.fromHtml followed by toString keeps only the text, dropping markup and styling;
        // trim removes leading and trailing whitespace.
        String messagecontents = Html.fromHtml(detail.content).toString().trim();
        contentView.setText(messagecontents);

        // The empty scheme prefix means matched URLs are used exactly as written.
        Linkify.addLinks(contentView, URL_PATTERN, "");
        // Matches get a "tel:" prefix, so a tapped number opens a dial intent. The match and
        // transform filters passed here decide which matches become links and what text follows
        // the prefix.
        Linkify.addLinks(contentView, PHONE_PATTERN, "tel:", new PhoneNumberMatchFilter(this),
                new DigitsTransformFilter(this));

        //隐藏图标
        iconView.setVisibility(View.GONE);
        //设置标题
        titleView.setText(detail.getTitle());
        // 发送时间
        timeView.setText(detail.sendtime);

        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        // The underline is removed only when the text is Spannable, as it is once Linkify has
        // attached links. Text with no links can stay plain, and then this step is skipped.
        if (contentView.getText() instanceof Spannable) {
            Spannable s = (Spannable) contentView.getText();
            // The span covers the whole text, so every link draws without an underline.
            s.setSpan(noUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        contentView.setLinkTextColor(ContextCompat.getColor(this, R.color.bluecolor));
    }

    public final void readMessageId() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        messageId = extras.getInt("id");
    }

    /**
     * 请求信息详情
     */
    public final void requestDetail() {
        DeletMessageRequest request = new DeletMessageRequest();
        // The same request class serves the detail call; "getInnerMail" selects the operation and
        // the id selects the message.
        request.setMessageId("getInnerMail");
        request.setId(messageId);
        DialogManager.showDefaultLoading(this);
        ApiClient api = ApiClient.getInstance(this);
        api.send(this, request, GetMessageDetailResponse.class, new MessageDetailCallback(this), new MessageDetailErrorCallback(this));
    }

}
