// Stand-in for android.databinding.adapters.ImageViewBindingAdapter of the data-binding adapters
// library (AGP 3.1 era), which no registry serves. Only the adapters the app's bindings call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageUri(ImageView view, String imageUri) {
        view.setImageURI(imageUri == null ? null : Uri.parse(imageUri));
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
