package com.talmerel.happybook.broadcast;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

/**
 * 魅族push
 */

public class MeizuReceiver extends UmengMeizuPushReceiver {
}
