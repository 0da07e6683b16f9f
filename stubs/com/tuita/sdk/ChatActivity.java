package com.tuita.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the IM chat screen: shows whom it chats with.
 */
public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("正在与 " + getIntent().getLongExtra("uid", 0) + " 聊天");
        setContentView(text);
    }
}
