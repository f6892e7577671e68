/*
 * Runs a one-to-one private-message screen with the user named by the "letter_receiver_id" extra.
 * initView wires the views, starts the first history load and two background block checks, and
 * attaches a refresh listener to the list. Most state (detailFeed, messages, pendingMessage,
 * lastMessageId, blockFeed, blockedFeed) is package-visible and is handed, with the activity, to
 * ChatHandler and to each worker thread started here. Pushes arrive through onPushMessage while
 * this activity is the receiver's static listener, from onResume to onStop. The bottom menu routes
 * through onItemSelected.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.netease.jiu.R;
import com.netease.jiu.adapter.LetterAdapter2;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.BlockFeed;
import com.netease.jiu.data.BlockedFeed;
import com.netease.jiu.data.LetterBean;
import com.netease.jiu.data.LetterDetailFeed;
import com.netease.jiu.data.LetterSendFeed;
import com.netease.jiu.open.baidu.MyPushMessageReceiver;
import com.netease.jiu.open.baidu.PushMessage;
import com.netease.jiu.open.baidu.PushMessageListener;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.CustomListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends BaseTitleSwipActivity implements
        PushMessageListener, BottomDialogListener {

    private Button sendButton;

    EditText inputText;

    private int screenWidth;

    CustomListView messageList;

    LetterAdapter2 adapter;

    static int pageSize = 30;

    private final int actionClear = 0;

    private final int actionBlock = 1;

    private final int actionReport = 2;

    private final int actionProfile = 3;

    private final int actionSendResult = 4;

    private final int actionRefresh = 5;

    private final int actionSend = 6;

    private int loadMode = 1;

    LetterDetailFeed detailFeed;

    LetterSendFeed sendFeed = null;

    List<LetterBean> messages = null;

    LetterBean pendingMessage = null;

    String receiverId = "";

    private String receiverName = "";

    /**
     * Id of messages.get(0); every path that changes messages recomputes it from that element.
     */
    String lastMessageId = "";

    String selfId = "";

    String otherId = "";

    AbstractFeed friendFeed;

    BlockFeed blockFeed;

    /**
     * 持有被屏蔽者信息的报文.
     */
    BlockedFeed blockedFeed;

    AbstractFeed userFeed;

    /**
     * Menu labels whose positions match the cases in onItemSelected; updateMenuItems swaps only
     * the second label, depending on blockFeed.
     */
    String[] menuItems = { "清空", "屏蔽此人私信", "举报", "访问个人主页" };

    /**
     * Posts code 4 to the handler and then starts ChatStatusThread; what the code means is defined
     * in ChatHandler.
     */
    private void reloadPrivateMessages() {
        handler.sendEmptyMessage(4);
        new ChatStatusThread(this).start();
    }

    TextWatcher textWatcher = new InputLengthWatcher(this);

    /**
     * 计算消息长度.
     * 
     * @param input
     *            消息.
     * @return 消息长度，编码在1到126之间的字符计为0.5，其余计为1，结果四舍五入.
     */
    long computeMessageLength(final CharSequence input) {
        // Example: "ab" plus one CJK character counts 0.5 + 0.5 + 1.0 = 2.0, returned as 2. A
        // single ASCII letter gives 0.5, which Math.round turns into 1. Character 0 counts as a
        // full unit because the test is strictly greater than 0.
        double length = 0.0;
        for (int i = 0; i < input.length(); i++) {
            char current = input.charAt(i);
            if (current > 0 && current < 127) {
                length += 0.5;
            } else {
                length += 1.0;
            }
        }
        return Math.round(length);
    }

    Handler handler = new ChatHandler(this);

    /**
     * Until blockFeed holds isBlock == 1, the default labels stay, including while blockFeed is
     * still null.
     */
    final void updateMenuItems() {
        if (blockFeed != null && blockFeed.data != null
                && blockFeed.data.isBlock != null
                && blockFeed.data.isBlock == 1) {
            menuItems = new String[] { "清空", "取消屏蔽", "举报", "访问个人主页" };

        } else {
            menuItems = new String[] { "清空", "屏蔽此人私信", "举报", "访问个人主页" };
        }
    }

    /**
     * Each fetched page is reversed before use. On the first load it becomes messages and a new
     * adapter is built. On later loads it is inserted at index 0 ahead of the messages already
     * held, the adapter is only notified, and the selection moves to the last inserted row.
     */
    final void showMessages() {
        // The header reset and refresh re-enable come before the null check, so the list leaves
        // its refreshing state even when nothing was loaded.
        messageList.resetHeader();
        messageList.setRefreshEnabled(true);
        if (detailFeed == null || detailFeed.data == null) {
            return;
        }

        List<LetterBean> resultMessages = detailFeed.data.messages;
        if (Utils.isListEmpty(resultMessages)) {
            // A missing or empty page becomes an empty list, so the reverse and addAll below need
            // no null checks.
            resultMessages = new ArrayList<LetterBean>();
        }
        Collections.reverse(resultMessages);
        if (messages != null) {
            messages.addAll(0, resultMessages);
            if (messages.size() > 0) {
                lastMessageId = messages.get(0).messageId;
            }
            adapter.notifyDataSetChanged();
            // Example: inserting 30 rows selects index 29, the row just above the messages that
            // were already shown.
            messageList.setSelection(resultMessages.size() - 1);
            return;

        } else {
            messages = resultMessages;
        }

        if (messages.size() > 0) {
            lastMessageId = messages.get(0).messageId;
        }
        // The adapter takes the feed's serverTime along with the list.
        adapter = new LetterAdapter2(this, messages, detailFeed.data.serverTime);
        messageList.applyAdapter(adapter);
        messageList.setSelection(messages.size() - 1);
    }

    /**
     * Send a message.
     */
    final void sendMessage() {
        // Only the exact empty string is rejected here. Sending is refused locally when either
        // side has blocked the other: blockFeed with isBlock == 1, or blockedFeed with isBlocked
        // == 1. Otherwise progress is shown and SendLetterThread carries the text.
        String message = inputText.getText().toString();
        if ("".equals(message)) {
            return;
        }

        if (blockFeed != null && blockFeed.data != null
                && blockFeed.data.isBlock != null
                && blockFeed.data.isBlock == 1) {
            CommonUtils.showToast(this, "您已屏蔽对方私信，无法发送私信");
            return;
        }

        if (blockedFeed != null && blockedFeed.data != null
                && blockedFeed.data.isBlocked != null
                && blockedFeed.data.isBlocked == 1) {
            CommonUtils.showToast(this, "对方已屏蔽私信，无法发送私信");
            return;
        }

        showDownloading();
        new SendLetterThread(this, message).start();
    }

    /**
     * The input is cleared before any check, so it empties even when no history is loaded.
     */
    final void refreshAfterSend() {
        inputText.setText("");
        if (detailFeed == null || detailFeed.data == null) {
            return;
        }
        // A non-null pendingMessage is appended at the end and reset to null below, so a second
        // call cannot add it again.
        if (pendingMessage != null && messages != null) {
            messages.add(pendingMessage);
        }

        if (messages.size() > 0) {
            lastMessageId = messages.get(0).messageId;
        }
        adapter = new LetterAdapter2(this, messages, detailFeed.data.serverTime);
        messageList.applyAdapter(adapter);
        messageList.setSelection(messages.size() - 1);
        pendingMessage = null;
    }

    final void fetchMessages() {
        loadMode = 1;
        new LoadLetterDetailThread(this).start();
    }

    /**
     * 在底部弹出对话框菜单项目被选中之后的处理.
     * 
     * @param index
     *            被选中的菜单项目的索引.
     */
    @Override
    public void onItemSelected(int index) {
        switch (index) {
        case 0:
            reloadPrivateMessages();
            break;
        // One menu slot toggles: it unblocks when blockFeed says isBlock == 1, which matches the
        // label updateMenuItems picks, and blocks otherwise.
        case 1:
            if (blockFeed != null && blockFeed.data != null
                    && blockFeed.data.isBlock != null
                    && blockFeed.data.isBlock == 1) {
                // 已经被屏蔽，取消屏蔽
                new UnblockUserThread(this).start();
            } else {
                // 没有被屏蔽，屏蔽此人
                new BlockUserThread(this).start();
            }
            break;
        case 2:
            // 举报
            new ReportUserThread(this).start();
            break;
        case 3:
            // 访问个人主页
            Intent intent = new Intent(this, FriendActivity.class);
            // The profile screen receives both ids: the current user as "fromid" and the chat
            // partner as "toid".
            intent.putExtra("fromid", selfId);
            intent.putExtra("toid", otherId);
            startActivity(intent);
            break;
        default:
            break;
        }

    }

    /*
     * Receive a push message.
     * 
     * @param message the push message.
     */
    @Override
    public void onPushMessage(PushMessage message) {
        // Only pushes whose sender equals the chat partner are shown. The receiver is set to the
        // logged-in user from UserPrefs.
        if (otherId == null) {
            return;
        }
        // Filter: check sender.
        if (!otherId.equals(message.getSender())) {
            return;
        }
        // Update local data store and refresh the UI.
        LetterBean aMessage = new LetterBean();
        aMessage.messageId = message.getMessageId();
        aMessage.content = message.getContent();
        aMessage.receiver = UserPrefs.getUserid(this);
        aMessage.sender = message.getSender();
        aMessage.postDt = message.getTime();
        aMessage.icon = message.getIcon();
        aMessage.nickName = message.getNickName();

        // A push that arrives before the first history page has loaded is dropped, not queued.
        if (detailFeed == null || detailFeed.data == null) {
            return;
        }
        if (aMessage != null && messages != null) {
            messages.add(aMessage);
        }
        if (messages.size() > 0) {
            lastMessageId = messages.get(0).messageId;
        }
        // The adapter is rebuilt rather than notified, as in refreshAfterSend, and the list jumps
        // to the new last row.
        adapter = new LetterAdapter2(this, messages, detailFeed.data.serverTime);
        messageList.applyAdapter(adapter);
        messageList.setSelection(messages.size() - 1);
    }

    /**
     * 判断用户触摸位置是否位于输入框之外.
     * 
     * @param v
     *            输入框视图.
     * @param event
     *            用户事件对象，包含触摸位置.
     * @return 其为真当且仅当触摸位置处于输入框之外.
     */
    public boolean isTouchOutsideInput(final View v, final MotionEvent event) {
        // When nothing is focused, or the focus is not an EditText, the touch counts as inside, so
        // the keyboard is left alone.
        if (v == null || !(v instanceof EditText)) {
            return false;
        }

        int[] leftTop = { 0, 0 };
        // 取得输入框所在位置左上角坐标
        v.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + v.getHeight();
        // The area runs from the input's left edge to the full screen width read in onCreate.
        // Bounds are exclusive, so a touch exactly on an edge counts as outside. Example: an input
        // at y 1500 with height 100 covers y from 1501 to 1599.
        int right = screenWidth;
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            // 判断触摸点是否位于输入框所在位置
            return false;
        } else {
            return true;
        }

    }

    public void initView() {
        receiverId = getIntent().getStringExtra("letter_receiver_id");
        receiverName = getIntent().getStringExtra("letter_receiver_name");
        // selfId comes from stored prefs and otherId from the extra; push filtering and the
        // profile link reuse both.
        selfId = UserPrefs.getUserid(this);
        otherId = receiverId;
        messageList = (CustomListView) this.findViewById(R.id.chat_listview);
        sendButton = (Button) this.findViewById(R.id.btn_send);
        // The activity itself is the click listener, and onClick dispatches on the view id.
        sendButton.setOnClickListener(this);
        inputText = (EditText) this.findViewById(R.id.et_sendmessage);
        inputText.addTextChangedListener(textWatcher);
        setTitleText(receiverName);
        hideRightButton();
        showRightButton();
        showRightIcon(R.drawable.more);
        fetchMessages();
        messageList.setRefreshListener(new ChatViewListener(this));
        // Both block states load alongside the history; until they return, sendMessage treats
        // neither side as blocked.
        new LoadBlockThread(this).start();
        new LoadBlockedThread(this).start();
    }

    /**
     * 实现点击屏幕收回键盘功能.
     * 
     * @see Activity#dispatchTouchEvent(MotionEvent)
     * @param ev
     *            The touch screen event being dispatched.
     * @return boolean Return true if this event was consumed.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // On each ACTION_DOWN, the keyboard is hidden when the focused EditText was not touched,
        // and the event then goes through normal dispatch. Other actions go to the window first
        // and fall back to onTouchEvent when nothing consumed them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideInput(v, ev)) {
                // hide the soft keyboard.
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.btn_send:
            // Send and the menu are posted to the handler as codes 1 and 8 rather than run inline.
            handler.sendEmptyMessage(1);
            break;
        case R.id.right_btn:
            // 显示更多菜单
            handler.sendEmptyMessage(8);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_layout);
        // The keyboard starts hidden, and the width read next is used by isTouchOutsideInput.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener field is static, so clearing it in onStop leaves no chat screen receiving
        // pushes until the next onResume.
        MyPushMessageReceiver.listener = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyPushMessageReceiver.listener = null;
    }

    /**
     * Dismissing the bottom menu needs no action on this screen.
     */
    @Override
    public void onCancel() {
    }

}
