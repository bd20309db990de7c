// Stand-in for SVGAPlayer's image view (com.opensource.svgaplayer, not served), an ImageView that
// shows an SVGADrawable. b() is the library's start-animation call under the shrunken name the
// app's code uses; with no decoded frames there is nothing to play.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b() {
    }
}
