// Stand-in for android.databinding.adapters.SeekBarBindingAdapter of the data-binding adapters
// library (AGP 3.1 era), which no registry serves. Only the adapter the app's bindings call.
package android.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {

    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
