/*
 * Static helpers that bind data to views. Glide loads images with an error drawable and center
 * crop, and labels get duration and percent text.
 */
package com.pelnemex.beecut.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.MediaItemModel;
import com.pelnemex.beecut.ui.widget.RoundImageView;

public class ViewBindings {
    public static void loadRoundImage(RoundImageView imageView, String id) {
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.file_error).centerCrop();
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(id);
        requestBuilder.apply(requestOptions);
        requestBuilder.into(imageView);
    }

    public static void loadImage(ImageView imageView, MediaItemModel id) {
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.file_error).centerCrop();
        // A null model shows the error drawable without starting a Glide request.
        if (id == null) {
            imageView.setImageResource(R.drawable.file_error);
        } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(id.getPath());
            requestBuilder.apply(requestOptions);
            requestBuilder.into(imageView);
        }
    }

    public static void setTextColorRes(TextView textView, int textColor) {
        // The int is applied as a color value, not looked up as a resource id.
        textView.setTextColor(textColor);
    }

    public static void setDurationText(TextView label, long duration) {
        if (duration <= 0) {
            return;
        }
        // Dividing by 1000 treats duration as microseconds. For example, 5,000,000 becomes 5000
        // ms, which shows "00:05". Zero or a negative value leaves the previous text in place.
        label.setText(TimeUtils.formatTimeMs(duration / 1000));
    }

    public static void setPercentText(TextView label, float percent) {
        // One decimal place and a percent sign, so 12.5 shows "12.5%". The default locale picks
        // the decimal separator.
        label.setText(String.format("%.1f%%", percent));
    }
}
