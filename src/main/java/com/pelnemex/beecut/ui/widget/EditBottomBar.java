/*
 * Inflates a bottom bar with a title and cancel and confirm icons, and takes the title from the
 * first attribute of Styleables.EditBottomBar. Both icons forward clicks to the single
 * BottomBarListener set through setOnBottomBarClick. Clicks made before a listener is set are
 * ignored.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.Styleables;

public class EditBottomBar extends LinearLayout {
    private String title;
    private TextView titleView;
    private ImageView cancelButton;
    private ImageView confirmButton;
    private BottomBarListener listener;

    public EditBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.EditBottomBar);

        // Index 0 of the styleable array; getString gives null when the attribute is absent, which
        // leaves the title empty.
        title = ta.getString(0);
        ta.recycle();
        // Inflates into this LinearLayout as root, so the findViewById calls below find the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_edit, this);
        titleView = findViewById(R.id.tv_title);
        cancelButton = findViewById(R.id.iv_cancel);
        confirmButton = findViewById(R.id.iv_confirm);

        titleView.setText(title);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns both buttons into no-ops.
     */
    public void setOnBottomBarClick(BottomBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        if(titleView == null) {
            return;
        }
        titleView.setText(title);
    }

    public interface BottomBarListener {
        void onCancel();

        void onConfirm();
    }
}
