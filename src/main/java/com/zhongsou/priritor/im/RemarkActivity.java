package com.zhongsou.priritor.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tuita.sdk.ImService;
import com.zhihuan88.R;
import com.zhongsou.priritor.bases.BaseActivity;
import com.zhongsou.priritor.utils.StringUtils;

/**
 * Edits a friend's remark: saves it with the IM service and returns it as ImModifyNoteName.
 */
public class RemarkActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_remark);
        final long uid = getIntent().getLongExtra("uid", 0);
        final EditText name = (EditText) findViewById(R.id.im_remark_name);
        name.setText(ImService.getInstance().friends.get(uid));
        findViewById(R.id.im_remark_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = name.getText().toString();
                if (StringUtils.isNotEmpty(remark)) {
                    ImService.getInstance().friends.put(uid, remark);
                }
                setResult(RESULT_OK, new Intent().putExtra("ImModifyNoteName", remark));
                finish();
            }
        });
    }
}
