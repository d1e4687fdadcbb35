// Stand-in for android.databinding.adapters.ViewBindingAdapter of the data-binding adapters library
// (AGP 3.1 era), which no registry serves. Only the adapters the app's bindings call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        // The library calls setBackgroundDrawable below API 16; this stub never does.
        view.setBackground(drawable);
    }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
