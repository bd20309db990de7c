/*
 * Acts as a pass-through screen that turns the data of a tapped push notification into one "ext"
 * string and hands it to MainActivity. onCreate takes the "type" and "value" extras when "type" is
 * present, otherwise the "ext" query parameter of the intent's data URI, and closes itself if
 * neither exists. onMessage reads the "extra" field of the message body and opens MainActivity
 * with a custom enter animation.
 */
package com.talmerel.happybook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.umeng.message.UmengNotifyClickActivity;
import com.vlibrary.util.StringUtils;

/**
 * 中间跳板页
 */
public class UmengTranslateActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // A null intent aborts creation with an exception rather than closing quietly.
        if (intent == null) {
            throw new IllegalArgumentException("无法获取到Intent参数");
        }
        String type = intent.getStringExtra("type");
        String value = intent.getStringExtra("value");
        if (!StringUtils.isEmpty(type)) {
            // Example: type "2" and value "abc" become a JSON object with a "type" key of "2" and
            // a "value" key of "abc", sent as its string form.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("value", value);
            String ext = jsonObject.toJSONString();
            Intent intent1 = new Intent(this, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task is reused, and activities above
            // it are removed.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("ext", ext);
            startActivity(intent1);
            finish();
            return;
        }
        // No extras and no data URI means there is nothing to forward, so the screen just closes.
        if (getIntent().getData() == null) {
            finish();
            return;
        }
        String ext = getIntent().getData().getQueryParameter("ext");
        Intent intent1 = new Intent(this, MainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.putExtra("ext", ext);
        startActivity(intent1);
        finish();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Intent intent1 = new Intent(this, MainActivity.class);
        if(!StringUtils.isEmpty(body)){
            try {
                // A body that is not JSON is ignored; MainActivity is still opened, just without
                // "ext".
                String ext = JSON.parseObject(body).getString("extra");
                intent1.putExtra("ext", ext);
            } catch (Exception e) {
            }
        }

        // NEW_TASK is added on this path only, not in onCreate.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityCompat.startActivity(this, intent1, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.activity_in, R.anim.keep).toBundle());
    }
}
