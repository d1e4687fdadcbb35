/*
 * Binds one row of a music import list from a MusicMaterialModel. Name, singer and formatted
 * duration become text, the playing flag drives an icon, an overlay and the play/pause drawable,
 * and the selected flag drives the row background and two views' visibility. setModel sets bit 1
 * and invalidateAll sets bit 2. executeBindings clears them under the lock and, when either was
 * set, reads the model once and applies every view together. There are no included layouts, so
 * only this binding's flags count as pending.
 */
package com.pelnemex.beecut.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.widget.MusicSeekBar;
import com.pelnemex.beecut.util.TimeUtils;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;

public class MusicItemBinding extends ItemMusicImportBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout musicRow;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; mask 3 in executeBindings fires on
     * either.
     */
    private long dirtyFlags;

    public MusicItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 9 to 11 are mapped by id in the static block, and the rest come from the
        // layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    @Override
    public void setModel(@Nullable MusicMaterialModel model) {
        this.model = model;
        // Set under the lock so executeBindings, which reads and resets the field under the same
        // lock, cannot lose it.
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 alone passes mask 3, so all views are rebound even if no model was ever set.
            dirtyFlags = 2L;
        }

        super.requestRebind();
    }

    private MusicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[9], (ImageView)bindings[2], (ImageView)bindings[10], (ImageView)bindings[1], (ImageView)bindings[8], (MusicSeekBar)bindings[11], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[6]);
        // invalidateAll at the end of this constructor replaces this with 2.
        this.dirtyFlags = -1L;
        // Binding tags are cleared on the views that carry expressions; the id-mapped slots are
        // left as they are.
        this.ivPlaying.setTag(null);
        this.playingOverlay.setTag(null);
        this.ivPlay.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.musicRow = (RelativeLayout)bindings[7];
        this.musicRow.setTag(null);
        this.durationText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.deleteView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MusicMaterialModel model = this.model;
        String durationLabel = null;
        int playingVisibility = 0;
        int rowBackgroundColor = 0;
        Drawable playButtonDrawable = null;
        int selectedVisibility = 0;
        String title = null;
        String subtitle = null;
        if ((dirtyFlags & 3L) != 0L) {
            long duration = 0L;
            boolean playing = false;
            boolean selected = false;
            // A null model leaves duration 0, not playing, not selected and null texts, which
            // renders as an idle, unselected row with blank labels.
            if (model != null) {
                duration = model.getDurationTime();
                playing = model.isPlaying();
                subtitle = model.getMusicSinger();
                title = model.getMusicName();
                selected = model.isSelected();
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (playing) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 256L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (selected) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                }
            }

            // The label is built even for a null model, from a duration of 0.
            durationLabel = TimeUtils.formatTimeMs(duration);
            // 0 is View.VISIBLE and 8 is View.GONE: while playing, the playing icon and overlay
            // show and ivPlay switches to the pause drawable, otherwise it shows the play
            // drawable.
            playingVisibility = playing ? 0 : 8;
            playButtonDrawable = playing ? ViewDataBinding.getDrawableFromResource(this.ivPlay, R.drawable.music_pause) : ViewDataBinding.getDrawableFromResource(this.ivPlay, R.drawable.music_play);
            // Example: selected true gives the selected colour resource and 0 for
            // selectedVisibility, so musicRow and deleteView appear; false gives the unselected
            // colour and 8.
            rowBackgroundColor = selected ? ViewDataBinding.getColorFromResource(this.rootLayout, R.color.music_import_selected_bg) : ViewDataBinding.getColorFromResource(this.rootLayout, R.color.music_import_unselected_bg);
            selectedVisibility = selected ? 0 : 8;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.ivPlaying.setVisibility(playingVisibility);
            this.playingOverlay.setVisibility(playingVisibility);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPlay, playButtonDrawable);
            // The colour int is turned into a drawable, because the background setter takes a
            // drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(rowBackgroundColor));
            // musicRow and deleteView both follow the selected flag.
            this.musicRow.setVisibility(selectedVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.deleteView.setVisibility(selectedVisibility);
        }

    }

    static {
        viewsWithIds = new SparseIntArray();
        // These views have ids but no binding expressions, so they are found by id rather than by
        // tag.
        viewsWithIds.put(R.id.fl_image, 9);
        viewsWithIds.put(R.id.iv_music, 10);
        viewsWithIds.put(R.id.msb_music, 11);
    }
}
