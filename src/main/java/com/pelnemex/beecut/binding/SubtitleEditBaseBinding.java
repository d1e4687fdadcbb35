/*
 * Abstract binding for the subtitle-edit layout. Of the four views its constructor receives, only
 * the LinearLayout container is kept, as a public final field.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SubtitleEditBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout container;
    protected SubtitleEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivClear, android.widget.EditText subtitleEt, android.widget.TextView subtitleSave, android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
