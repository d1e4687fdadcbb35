/*
 * Binds the video import screen: six booleans from a ToolState drive the visibility and text
 * colors of about a dozen views, a ClickHandler receives clicks on three views, and an included
 * header layout is bound as a child. setImportModel sets bit 2, setHandler sets bit 4, and
 * invalidateAll sets bit 8 and also invalidates the child. executeBindings recomputes view values
 * when bit 2 or 8 is set (mask 0xa) and reattaches listeners when bit 4 or 8 is set (mask 0xc). It
 * also passes the same inputs to the header binding and then runs that binding's pending work.
 */
package com.pelnemex.beecut.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.model.ToolState;
import com.pelnemex.beecut.ui.activity.VideoImportActivity.ClickHandler;
import com.pelnemex.beecut.util.ViewBindings;

public class VideoImportBinding3 extends VideoImportBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts HEADER_BINDINGS = new ViewDataBinding.IncludedLayouts(17);

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final View accentBar;

    @NonNull
    private final View tabIndicator;

    @NonNull
    private final TextView tabText;

    @NonNull
    private final TextView titleText;

    /**
     * Created on first use and reused, so clicks go through one listener instance whose handler is
     * replaced on each rebind.
     */
    private ImportClickListener clickListener;

    /**
     * Starts at -1 so all bits are set until the constructor's invalidateAll replaces them with 8.
     */
    private long dirtyFlags = -1L;

    static {
        // The header layout is included under slot 0 (the root), and its binding lands in slot 12,
        // which the constructor casts to VideoImportBinding.
        HEADER_BINDINGS.setIncludes(0, new String[]{"layout_header_import"}, new int[]{12}, new int[]{R.layout.layout_header_import});

        VIEWS_WITH_IDS = new SparseIntArray();
        // Views found only by id take slots 13 to 16, after the include's slot 12.
        VIEWS_WITH_IDS.put(R.id.iv_pic_preview, 13);
        VIEWS_WITH_IDS.put(R.id.view_divide, 14);
        VIEWS_WITH_IDS.put(R.id.ll_tablayout, 15);
        VIEWS_WITH_IDS.put(R.id.viewpager, 16);
    }

    public VideoImportBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, HEADER_BINDINGS, VIEWS_WITH_IDS));
    }

    @Override
    public void setImportModel(@Nullable ToolState importModel) {
        this.importModel = importModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included header also counts, since its bindings run at the end
        // of this binding's executeBindings.
        if (this.includedTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 8 lies in both masks 0xa and 0xc, so the next pass rebinds every visibility,
                    // color and listener.
                    this.dirtyFlags = 8L;
        }
        // The header keeps its own flags, so it has to be invalidated separately for a full
        // refresh.
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    private VideoImportBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[13]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (VideoImportBinding) bindings[12]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[15]
                , (RecyclerView) bindings[11]
                , (SurfaceView) bindings[2]
                , (View) bindings[1]
                , (View) bindings[14]
                , (ViewPager) bindings[16]
        );
        this.imageCenter.setTag(null);
        this.imageRight.setTag(null);
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        // Slots 0, 6, 7, 9 and 10 are not passed to the superclass, so this class keeps them in
        // its own private fields.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.accentBar = (View) bindings[6];
        this.accentBar.setTag(null);
        this.tabText = (TextView) bindings[7];
        this.tabText.setTag(null);
        this.tabIndicator = (View) bindings[9];
        this.tabIndicator.setTag(null);
        this.recyclerList.setTag(null);
        this.surfaceView.setTag(null);
        this.placeholderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

            @Override
        public void setHandler(@Nullable ClickHandler handler) {
            this.videoImportHandler = handler;
            synchronized (this) {
                // Bit 4 passes only mask 0xc in executeBindings, so a new handler reattaches
                // listeners without touching visibilities or colors.
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so a setter called during binding leaves its bit for
            // the next pass.
            this.dirtyFlags = 0;
        }
        ToolState importModel = this.importModel;
        ClickHandler videoImportHandler = this.videoImportHandler;
        // The zero defaults are only applied in the branch that recomputes them, so they never
        // reach a view unchanged.
        int imageCenterVisibility = 0;
        int imageRightVisibility = 0;
        int layoutLeftVisibility = 0;
        int layoutRightVisibility = 0;
        int titleTextColor = 0;
        int accentBarVisibility = 0;
        int tabTextColor = 0;
        int tabIndicatorVisibility = 0;
        int recyclerListVisibility = 0;
        int surfaceVisibility = 0;
        boolean importModelIsLocked = false;
        boolean importModelIsChecked = false;
        boolean importModelIsVisible = false;
        boolean importModelIsEnabled = false;
        boolean importModelIsHightlighted = false;
        boolean importModelIsExpanded = false;
        if ((dirtyFlags & 0xaL) != 0) {
            // A null model leaves all six booleans false, so every view takes its false branch
            // below.
            if (importModel != null) {
                importModelIsLocked = importModel.isLocked();
                importModelIsChecked = importModel.isChecked();
                importModelIsVisible = importModel.isVisible();
                importModelIsEnabled = importModel.isEnabled();
                importModelIsHightlighted = importModel.isHighlighted();
                importModelIsExpanded = importModel.isExpanded();
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (importModelIsLocked) {
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 4194304L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (importModelIsChecked) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 1048576L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (importModelIsVisible) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 65536L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (importModelIsEnabled) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (importModelIsHightlighted) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (importModelIsExpanded) {
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 262144L;
                }
            }
            // Visibility codes follow View: 0 is VISIBLE, 4 INVISIBLE, 8 GONE. Example: a locked
            // model shows layoutRight, an unlocked one removes it.
            layoutRightVisibility = ((importModelIsLocked) ? 0 : 8);
            if (importModelIsChecked) {
                tabIndicatorVisibility = 0;
            } else {
                tabIndicatorVisibility = 8;
            }
            // Checked colors the title with colorAccent and unchecked uses textColor; the resolved
            // color value is applied later through ViewBindings.setTextColorRes.
            if (importModelIsChecked) {
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.colorAccent);
            } else {
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.textColor);
            }
            if (importModelIsVisible) {
                surfaceVisibility = 0;
            } else {
                surfaceVisibility = 8;
            }
            // isVisible flips two images in opposite ways: true shows imageRight and makes
            // imageCenter INVISIBLE, keeping its space; false does the reverse.
            if (importModelIsVisible) {
                imageCenterVisibility = 4;
            } else {
                imageCenterVisibility = 0;
            }
            if (importModelIsVisible) {
                imageRightVisibility = 0;
            } else {
                imageRightVisibility = 4;
            }
            if (importModelIsEnabled) {
                layoutLeftVisibility = 0;
            } else {
                layoutLeftVisibility = 8;
            }
            if (importModelIsHightlighted) {
                recyclerListVisibility = 0;
            } else {
                recyclerListVisibility = 8;
            }
            if (importModelIsExpanded) {
                accentBarVisibility = 0;
            } else {
                accentBarVisibility = 8;
            }
            if (importModelIsExpanded) {
                tabTextColor = ViewDataBinding.getColorFromResource(this.tabText, R.color.colorAccent);
            } else {
                tabTextColor = ViewDataBinding.getColorFromResource(this.tabText, R.color.textColor);
            }
        }
        // Stays null when there is no handler, so the click listeners below are removed.
        ImportClickListener videoImportHandlerOnViewClicked = null;

        if ((dirtyFlags & 0xcL) != 0) {

            if (videoImportHandler != null) {
                // read videoImportHandler::onViewClicked
                videoImportHandlerOnViewClicked = (((clickListener == null) ? (clickListener = new ImportClickListener()) : clickListener).setValue(videoImportHandler));
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.imageCenter.setVisibility(imageCenterVisibility);
            this.imageRight.setVisibility(imageRightVisibility);
            // The header receives the same model on every model or invalidate pass.
            this.includedTitleBar.setImportModel(importModel);
            this.layoutLeft.setVisibility(layoutLeftVisibility);
            this.layoutRight.setVisibility(layoutRightVisibility);
            ViewBindings.setTextColorRes(this.titleText, titleTextColor);
            this.accentBar.setVisibility(accentBarVisibility);
            ViewBindings.setTextColorRes(this.tabText, tabTextColor);
            this.tabIndicator.setVisibility(tabIndicatorVisibility);
            this.recyclerList.setVisibility(recyclerListVisibility);
            this.surfaceView.setVisibility(surfaceVisibility);
            // placeholderView reuses surfaceVisibility, so it is shown and hidden together with
            // the surface view.
            this.placeholderView.setVisibility(surfaceVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.imageRight.setOnClickListener(videoImportHandlerOnViewClicked);
            // The header receives the raw handler, while the three local views get the wrapping
            // listener.
            this.includedTitleBar.setImportHandler(videoImportHandler);
            this.layoutLeft.setOnClickListener(videoImportHandlerOnViewClicked);
            this.layoutRight.setOnClickListener(videoImportHandlerOnViewClicked);
        }
        // Runs after the header has received its inputs, so its newly set bits are applied in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.includedTitleBar);
    }
    // Listener Stub Implementations
    public static class ImportClickListener implements View.OnClickListener {
        private ClickHandler value;

        public ImportClickListener setValue(ClickHandler value) {
            this.value = value;
            // Null for a null handler, so the caller can detach listeners by passing the result
            // directly.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // One listener serves imageRight, layoutLeft and layoutRight; the view argument is
            // what tells those clicks apart.
            this.value.onViewClicked(arg0);
        }
    }
}
