// Stand-in for the data binding adapters' ViewBindingAdapter (com.android.databinding:adapters,
// not served): applies a bound background drawable.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
