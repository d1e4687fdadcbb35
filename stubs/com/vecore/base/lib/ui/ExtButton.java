// Stand-in for com.vecore.base.lib.ui.ExtButton of the VECore video SDK (not served by any registry): a plain button.
package com.vecore.base.lib.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class ExtButton extends AppCompatButton {
    public ExtButton(Context context) {
        super(context);
    }

    public ExtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
