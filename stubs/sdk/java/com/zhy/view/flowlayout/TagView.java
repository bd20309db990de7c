// Stand-in for the flow layout's TagView (com.zhy.view.flowlayout, not served): the frame that
// TagFlowLayout puts around each tag's own view.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.widget.FrameLayout;

public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }
}
