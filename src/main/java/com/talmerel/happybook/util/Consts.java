/*
 * Holds shared integer codes for messages, routes, adapter view types and request tags, plus a few
 * preference keys and tag colors. Several values repeat across groups, notably 123 and 124, so a
 * comparison against one constant also matches every other constant with that value.
 */
package com.talmerel.happybook.util;

public class Consts {
    public static final int REFRESH_UI = 91;
    public static final int CLOSE_UI = 92; //结束当前的Activity
    public static final int REFRESH_BOOK_INFO = 99; //刷新小说详情
    /**
     * LAST_LOGIN_TYPE and SHELF_MODE_KEY are not final, so unlike the other constants here they
     * can be reassigned.
     */
    public static String LAST_LOGIN_TYPE = "last"; //记录最后登录的了下方式
    public static String SHELF_MODE_KEY = "shelf_mode";
    /**
     * VideoAdActivity uses this as its route extras.
     */
    public static final int NEED_LOGIN = 109; //需要登录的界面

    //任务相关adapter type
    public static final int ADAPTER_TASK_TITLE = 10;  //标题
    public static final int ADAPTER_TASK_ITEM = 11;

    //书籍阅读界面 mutil type adapter TYPE相关
    public static final int ADAPTER_READ_PAGE = -1;
    /**
     * Shares the value 123 with RECHARGE_BOOK, SOURCE_DETAIL and SOURCE_FROM_CHARGE.
     */
    public static final int ADAPTER_READ_SEGMENT = 123;
    public static final int ADAPTER_READ_TITLE = 889;
    public static final int ADAPTER_READ_FULL_AD = 100; //全屏广告
    public static final int ADAPTER_PREFER_TAG = 12; //选择喜欢的tag地址

    //活动相关
    public static final int ADAPTER_COVER_TOP = 700; //顶部大图
    public static final int ADAPTER_COVER_LEFT = 701; //四个小图
    public static final int ADAPTER_COVER_RIGHT = 702;
    public static final int ADAPTER_EXTRA_TITLE = 703; //标题文字
    public static final int ADAPTER_EXTRA_TITLE_MORE = 704; //左右两侧更多
    public static final int ADAPTER_EXTRA_TITLE_COUNTDOWN = 705;
    public static final int ADAPTER_EXTRA_BOTTOM = 706;
    public static final int ADAPTER_COVER_LIKE = 712; //猜你喜欢
    public static final int ADAPTER_EXTRA_SWITCH = 710;
    public static final int ADAPTER_EXTRA_EXCLUSIVE = 711;
    public static final int ADAPTER_EXTRA_PREFER = 768;
    public static final int ADAPTER_EXTRA_COPYRIGHT = 818;

    //搜索
    public static final int SEARCH_REFRESH_HISTORY = 124;

    //充值
    public static final int RECHARGE_ITEM1 = 801; //普通充值
    public static final int RECHARGE_ITEM2 = 802; //首冲优惠
    public static final int RECHARGE_PAY = 803;
    public static final int RECHARGE_ITEM3 = 804; //签到送充值
    public static final int RECHARGE_MONTH_FOOT = 805;

    public static final int RECHARGE_BOOK = 123;
    /**
     * Shares the value 124 with SEARCH_REFRESH_HISTORY.
     */
    public static final int RECHARGE_NOTENOUGH = 124; //余额不足分享产生订单的id标记
    public static final int SOURCE_DETAIL = 123; //更多来源
    public static final int SOURCE_FROM_CHARGE = 123; //书币来源

    public static final int POST_TAGS = 79;
    public static final int REMOVE_ALIAS = 78;
    //标签颜色
    public static int[] tagColor = {0xFFFF165D, 0xFFFF8726, 0xFF4586ED,  0xFFFD7454, 0xFF101417};

}
