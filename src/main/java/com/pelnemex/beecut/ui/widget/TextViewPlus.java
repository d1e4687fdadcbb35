/*
 * Extends AppCompatTextView so the four compound drawables can be given explicit pixel sizes from
 * styled attributes. When the view is built from XML, obtainAttrs reads up to eight width and
 * height values into fields that start at -1. It then passes each current compound drawable
 * through setDrawableSize, which sets bounds only when both sizes for that side were given, and
 * finally reapplies the drawables. The single-Context constructor skips attribute reading, so all
 * sizes stay -1 and the drawables keep their own bounds.
 */
package com.pelnemex.beecut.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pelnemex.beecut.Styleables;

public class TextViewPlus extends AppCompatTextView {

    public TextViewPlus(Context context) {
        super(context);
    }

    private void obtainAttrs(Context context, AttributeSet attrs, int defStyleAttr) {

        // defStyleAttr from the constructor is forwarded so theme defaults apply as well; no
        // default style resource is passed.
        TypedArray typedArray = context.obtainStyledAttributes(attrs
                ,Styleables.TextViewPlus, defStyleAttr, 0);

        if (typedArray != null) {

            // Only attributes that actually have a value are iterated, so any size not given keeps
            // its -1.
            int count = typedArray.getIndexCount();
            for (int index = 0; index < count; index++) {

                int attr = typedArray.getIndex(index);
                // Each index of Styleables.TextViewPlus is routed to one size field. The default
                // of -1 marks that size as unset.
                switch (attr) {

                    case 2:
                        leftWidth = typedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 3:
                        leftHeight = typedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 4:
                        rightWidth = typedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 5:
                        rightHeight = typedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 6:
                        topWidth = typedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 7:
                        topHeight = typedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 0:
                        bottomWidth = typedArray.getDimensionPixelSize(attr, -1);
                        break;

                    case 1:
                        bottomHeight = typedArray.getDimensionPixelSize(attr, -1);
                        break;
                }
            }

            // getCompoundDrawables returns left, top, right and bottom in that order. The counter
            // follows the same order, which matches the cases in setDrawableSize.
            Drawable[] drawables = getCompoundDrawables();
            int drawableIndex = 0;
            for (Drawable drawable : drawables) {

                setDrawableSize(drawable, drawableIndex);
                drawableIndex++;
            }
            // The drawables are reapplied so the view picks up the bounds that were just changed.
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * All eight size fields start at -1, meaning unset. Field initializers run before the
     * constructor body, so the fields already hold -1 when obtainAttrs runs.
     */
    private int leftWidth = -1;

    private int leftHeight = -1;

    private int rightWidth = -1;

    private int rightHeight = -1;

    private int topWidth = -1;

    private int topHeight = -1;

    private int bottomWidth = -1;

    private int bottomHeight = -1;

    private void setDrawableSize(Drawable drawable, int drawableIndex) {

        // Empty compound drawable slots are null and are skipped.
        if (drawable == null) {

            return;
        }

        int width = -1, height = -1;

        switch (drawableIndex) {

            case 0:
                width = leftWidth;
                height = leftHeight;
                break;

            case 1:
                width = topWidth;
                height = topHeight;
                break;

            case 2:
                width = rightWidth;
                height = rightHeight;
                break;

            case 3:
                width = bottomWidth;
                height = bottomHeight;
                break;
        }

        // Bounds change only when both dimensions are set. For example, width 24 with height -1
        // leaves the drawable's existing bounds untouched.
        if (height != -1 && width != -1) {

            drawable.setBounds(0, 0, width, height);
        }
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default style attribute 0 is passed, matching the super call.
        obtainAttrs(context, attrs, 0);
    }

    public TextViewPlus(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttrs(context, attrs, defStyleAttr);
    }
}
