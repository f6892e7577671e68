/*
 * Collects a comment or a reply and posts it. initViews reads "type", "refId", "refCommentId" and
 * "refName" from the intent and switches the title and hint for replies (type 2). The send text
 * runs submit, which rejects empty content and content over the 300 limit, then calls
 * CommonUtils.requireLoginForSubmit with this activity as the callback. On a true result, accept
 * starts PostCommentThread. onSubmitResult turns the feed into a toast; on result 1 it also
 * returns RESULT_OK and closes.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;

public class CommentActivity extends BaseTitleSwipActivity implements
        ValueCallback {

    private String tag = "homeActivity";

    Context context = null;

    AbstractFeed feed = null;

    private final int initialType = 0;

    private EditText contentInput;

    private String refName;

    int refId;

    /**
     * 要被回复的评论的Id.
     */
    int refCommentId;

    Handler handler = new CommentHandler(this);

    String content;

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.content);
        hideRightButton();
        showRightText();
        setRightTextRes(R.string.send);
        Intent intent = getIntent();
        // Any type other than 2 keeps the default title and hint; 1 is used when the extra is
        // missing.
        int type = intent.getIntExtra("type", 1);
        refId = intent.getIntExtra("refId", 0);
        refCommentId = intent.getIntExtra("refCommentId", 0);
        refName = intent.getStringExtra("refName");
        if (type == 2) { // Reply
            setTitleRes(R.string.comment_reply_title);
            contentInput.setHint(getString(R.string.comment_reply_hint, refName));
        }
    }

    /**
     * Collects the content, checks it and submits it.
     */
    private void submit() {
        content = contentInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToastResource(context, R.string.comment_content_none);
            return;
        }
        // The same 300 passed to Utils.isLengthWithin is shown in the error text.
        if (!Utils.isLengthWithin(content, 300)) {
            CommonUtils.showToast(context, getString(R.string.comment_content_long, "300"));
            return;
        }
        // Posting starts here only when the call returns true; the content and this activity go
        // along as arguments.
        if (CommonUtils.requireLoginForSubmit(
                context, this, 1, content)) {
            showDownloading();
            accept(content);
        }
    }

    /**
     * A null feed gets the generic error. Result 1 is success. Any other result shows the first
     * entry of feed.msgs, or the generic error when msgs is empty.
     */
    final void onSubmitResult() {
        hideProgress();
        if (feed == null) {
            CommonUtils.showToastResource(context, R.string.comment_error);
        } else if (feed.result == 1) {
            CommonUtils.showToastResource(context, R.string.comment_success);
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            CommonUtils.showLongToast(context,
                    Utils.isListEmpty(feed.msgs) ? getString(R.string.comment_error) : feed.msgs.get(0));
        }
    }

    @Override
    public void accept(final String... args) {
        // Null or empty arguments start nothing; otherwise the whole array goes to the thread.
        if (args == null || args.length <= 0) {
            return;
        }
        new PostCommentThread(this, args).start();
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);
        switch (view.getId()) {
        // Send is bound to the right text button that initViews shows and labels.
        case R.id.right_btn2:
            submit();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        context = this;
        initViews();
    }

}
