/*
 * Registers four activity routes of the "activity" group into a caller-supplied map, each keyed by
 * the same path string stored in its metadata, so a lookup by path yields the target class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talmerel.happybook.ui.PointActivity;
import com.talmerel.happybook.ui.home.VIPChargeActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.read.VideoAdActivity;

import java.util.Map;

public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every route passes a null parameter map and -1 as priority; the last argument here is
    // Integer.MIN_VALUE, while the other three routes share 109.
    atlas.put("/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/login", "activity", null, -1, -2147483648));
    atlas.put("/activity/point", RouteMeta.build(RouteType.ACTIVITY, PointActivity.class, "/activity/point", "activity", null, -1, 109));
    atlas.put("/activity/recharge", RouteMeta.build(RouteType.ACTIVITY, VIPChargeActivity.class, "/activity/recharge", "activity", null, -1, 109));
    atlas.put("/activity/videoad", RouteMeta.build(RouteType.ACTIVITY, VideoAdActivity.class, "/activity/videoad", "activity", null, -1, 109));
  }
}
