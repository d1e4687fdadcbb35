/*
 * Data binding adapters. Layout expressions on android:src, android:text, android:textColor and
 * android:background dispatch here by the type of the bound value. Images load through Glide with
 * centre crop and an error drawable, and durations and percentages are formatted as text.
 */
package com.pelnemex.beecut.util;

import android.databinding.BindingAdapter;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.MediaItemModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class DataBindingUtil {
    private static final String TAG = "DataBindingUtil";

    /**
     * android:src is overloaded here for an int resource, a String path and a MediaItemModel.
     */
    @BindingAdapter("android:src")
    public static void loadImageRec(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    @BindingAdapter("android:src")
    public static void loadImagePath(ImageView view, String path) {
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.file_error)
                .centerCrop();

        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType != null) {
            if (mimeType.contains("video")) {
            }
        }

        Glide.with(view.getContext())
                .load(path)
                .apply(requestOptions).into(view);
    }

    @BindingAdapter("android:src")
    public static void loadImagePath(ImageView view, MediaItemModel item) {
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.file_error)
                .centerCrop();

        // A null item shows the error drawable directly, with no Glide request.
        if (item == null) {
            view.setImageResource(R.drawable.file_error);
            return;
        }

        Glide.with(view.getContext())
                .load(item.getPath())
                .apply(requestOptions).into(view);
    }

    @BindingAdapter("android:textColor")
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    @BindingAdapter("android:text")
    public static void setTextForDuration(TextView textView, long ns) {
        // Zero or a negative value leaves whatever text the view already had.
        if (ns <= 0) {
            return;
        }
        textView.setText(TimeUtils.formatTimeMs(ns / 1000));
    }

    @BindingAdapter("android:text")
    public static void setTextForProgress(TextView textView, float progress) {
        // One decimal and a literal percent sign: 12.0f gives "12.0%". String.format uses the
        // default locale, so the decimal separator can be a comma.
        textView.setText(String.format("%.1f%%", progress));
    }

    @BindingAdapter("android:background")
    public static void setImageBackgound(ImageView view, int resId) {
        // Context.getDrawable(int) exists from API 21.
        view.setBackground(view.getContext().getDrawable(resId));
    }
}
