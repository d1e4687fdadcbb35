// Stand-in for android.databinding.adapters.Converters of the data-binding adapters library
// (AGP 3.1 era), which no registry serves. Only the conversion the app's bindings call.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
