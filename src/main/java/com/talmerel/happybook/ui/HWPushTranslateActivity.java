/*
 * Forwards a push launch to MainActivity without showing any UI. It puts either the "type"/"value"
 * extras, as a JSON string, or the "ext" query parameter of the launch URI into an "ext" extra. It
 * then starts MainActivity with CLEAR_TOP and finishes.
 */
package com.talmerel.happybook.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.vlibrary.util.StringUtils;

public class HWPushTranslateActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        if (intent == null)
            throw new IllegalArgumentException("无法获取到Intent参数");

        //情况一
        String type = intent.getStringExtra("type");
        String value = intent.getStringExtra("value");

        // A non-empty "type" takes priority; "value" is added to the JSON as is, even when it is
        // null.
        if(!StringUtils.isEmpty(type)){
            JSONObject object = new JSONObject();
            object.put("type",type);
            object.put("value",value);
            String ext = object.toJSONString();
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("ext",ext);
            startActivity(i);
            finish();
            return;
        }

        //情况二
        if (getIntent().getData() == null){
            finish();
            return;
        }
        // Uri.getQueryParameter returns null when "ext" is absent, so MainActivity then receives a
        // null "ext" extra.
        String uri = getIntent().getData().getQueryParameter("ext");
        Intent i = new Intent(this,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("ext",uri);
        startActivity(i);
        finish();
    }
}
