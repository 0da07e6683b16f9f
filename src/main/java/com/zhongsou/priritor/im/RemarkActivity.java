/*
 * A screen for editing one friend's note name. It shows the current name for the uid it is given;
 * save stores a non-empty entry in ImService.friends, returns the text to the caller under
 * ImModifyNoteName, and closes the screen.
 */
package com.zhongsou.priritor.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tuita.sdk.ImService;
import com.zhongsou.priritor.bases.BaseActivity;
import com.zhongsou.priritor.utils.StringUtils;

public class RemarkActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing uid extra falls back to 0.
        final long uid = getIntent().getLongExtra("uid", 0);
        final EditText name = new EditText(this);
        name.setId(android.R.id.edit);
        name.setText(ImService.friends.get(uid));
        Button save = new Button(this);
        save.setId(android.R.id.button1);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = name.getText().toString();
                // An empty entry leaves the stored name unchanged, but it is still returned below
                // with RESULT_OK, as an empty string.
                if (StringUtils.isNotEmpty(remark)) {
                    ImService.friends.put(uid, remark);
                }
                setResult(RESULT_OK, new Intent().putExtra("ImModifyNoteName", remark));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(save);
        setContentView(layout);
    }
}
