/*
 * Maps Android layout resource ids to the data binding classes that wrap their inflated views. A
 * static table first turns each app R.layout id into a private index from 1 to 49. getDataBinder
 * then switches on that index, checks that the root view's tag is the exact string expected for
 * that layout, and builds the matching binding from the given component and view. Ids outside the
 * table yield null rather than an error. collectDependencies gives the data binding runtime one
 * more mapper, from the base adapters library, to consult alongside this one.
 */
package com.pelnemex.beecut;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnemex.beecut.binding.AboutBindingImpl;
import com.pelnemex.beecut.binding.ActivityHomeBindingImpl;
import com.pelnemex.beecut.binding.AdvertLandingBindingImpl;
import com.pelnemex.beecut.binding.AnimItemBinding;
import com.pelnemex.beecut.binding.AnimListBinding;
import com.pelnemex.beecut.binding.CaptionEditBinding;
import com.pelnemex.beecut.binding.ClipItemBinding2;
import com.pelnemex.beecut.binding.ClipItemBindingImpl;
import com.pelnemex.beecut.binding.ColorPickerBinding;
import com.pelnemex.beecut.binding.DragItemBinding;
import com.pelnemex.beecut.binding.DraftItemBinding2;
import com.pelnemex.beecut.binding.EmptyLayoutBinding;
import com.pelnemex.beecut.binding.ExportFailBinding;
import com.pelnemex.beecut.binding.ExportProgressBinding;
import com.pelnemex.beecut.binding.ExportStatusBinding;
import com.pelnemex.beecut.binding.ExportSuccessBindingImpl;
import com.pelnemex.beecut.binding.ExportVideoBindingImpl;
import com.pelnemex.beecut.binding.FeedbackBindingImpl;
import com.pelnemex.beecut.binding.FilterConfigBinding;
import com.pelnemex.beecut.binding.FilterConfigItemBindingImpl;
import com.pelnemex.beecut.binding.FilterTransferBindingImpl;
import com.pelnemex.beecut.binding.FilterTransferBinding3;
import com.pelnemex.beecut.binding.FontItemBinding;
import com.pelnemex.beecut.binding.FontListBinding;
import com.pelnemex.beecut.binding.HomeBottomBarBinding2;
import com.pelnemex.beecut.binding.HomeDraftBindingImpl;
import com.pelnemex.beecut.binding.MaterialItemBinding2;
import com.pelnemex.beecut.binding.MaterialItemBindingImpl;
import com.pelnemex.beecut.binding.MaterialSortBindingImpl;
import com.pelnemex.beecut.binding.MeFragmentBinding;
import com.pelnemex.beecut.binding.MusicImportBinding;
import com.pelnemex.beecut.binding.MusicItemBinding;
import com.pelnemex.beecut.binding.MusicVolumeBinding;
import com.pelnemex.beecut.binding.PicDurationBinding;
import com.pelnemex.beecut.binding.PlayerBinding;
import com.pelnemex.beecut.binding.RatioBarBinding;
import com.pelnemex.beecut.binding.SeniorEditBinding;
import com.pelnemex.beecut.binding.SpeedBinding;
import com.pelnemex.beecut.binding.StrokeSettingBinding;
import com.pelnemex.beecut.binding.SubtitleEditBinding;
import com.pelnemex.beecut.binding.ThumbBinding;
import com.pelnemex.beecut.binding.TitleBarBinding;
import com.pelnemex.beecut.binding.VideoImportBindingImpl;
import com.pelnemex.beecut.binding.VideoImportBinding3;
import com.pelnemex.beecut.binding.VideoImportItemBinding2;
import com.pelnemex.beecut.binding.VideoImportItemBindingImpl;
import com.pelnemex.beecut.binding.VideoSeniorEditBindingImpl;
import com.pelnemex.beecut.binding.WebPageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; the only shared data is the static lookup table, filled once when the
 * class is initialized. Both getDataBinder overloads only read that table and never write to it,
 * so one instance can serve every inflation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Private indices used by the switch in getDataBinder. They start at 1 because
     * SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean that the layout
     * is not handled here. Each index must be unique, must be registered in the static block and
     * must have its own case.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;

    private static final int LAYOUT_ACTIVITYADVERTLANDING = 2;

    private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

    private static final int LAYOUT_ACTIVITYHOME = 4;

    private static final int LAYOUT_ACTIVITYIMPORTMUSIC = 5;

    private static final int LAYOUT_ACTIVITYPREVIEWPLAYER = 6;

    private static final int LAYOUT_ACTIVITYVIDEOEDIT = 7;

    private static final int LAYOUT_ACTIVITYVIDEOEXPORT = 8;

    private static final int LAYOUT_ACTIVITYVIDEOIMPORT = 9;

    private static final int LAYOUT_ACTIVITYVIDEOSENIOREDIT2 = 10;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

    /**
     * Indices 12 to 23 cover the dialog and fragment layouts. The values follow the alphabetical
     * order of the layout names up to 48, but lookup depends only on each value being distinct,
     * not on that order.
     */
    private static final int LAYOUT_DIALOGFRAGMENTCOMMENTLAYOUT = 12;

    private static final int LAYOUT_FRAGMENTCAPTIONEDIT = 13;

    private static final int LAYOUT_FRAGMENTDRAFT = 14;

    private static final int LAYOUT_FRAGMENTEDITSORT = 15;

    private static final int LAYOUT_FRAGMENTEXPORTVIDEO = 16;

    private static final int LAYOUT_FRAGMENTFILTER = 17;

    private static final int LAYOUT_FRAGMENTFILTERCONFIG = 18;

    private static final int LAYOUT_FRAGMENTMATERIALSPEED = 19;

    private static final int LAYOUT_FRAGMENTMUSICVOLUME = 20;

    private static final int LAYOUT_FRAGMENTMY = 21;

    private static final int LAYOUT_FRAGMENTOPTIONRATIO = 22;

    private static final int LAYOUT_FRAGMENTPICDURATION = 23;

    /**
     * Indices 24 to 36 belong to the item layouts. A new index must not reuse a number already
     * taken. If two layouts shared an index, both would reach the same case, and one of them would
     * always fail that case's tag check and throw.
     */
    private static final int LAYOUT_ITEMANIMLAYOUT = 24;

    private static final int LAYOUT_ITEMDRAGMATERIALTRACK = 25;

    private static final int LAYOUT_ITEMEDITAPPLY = 26;

    private static final int LAYOUT_ITEMEDITMATERIALS = 27;

    private static final int LAYOUT_ITEMEDITSORT = 28;

    private static final int LAYOUT_ITEMFILTERCONFIGLAYOUT = 29;

    private static final int LAYOUT_ITEMIMPORTDIRECTORY = 30;

    private static final int LAYOUT_ITEMIMPORTPICTURE = 31;

    private static final int LAYOUT_ITEMIMPORTVIDEO = 32;

    private static final int LAYOUT_ITEMMATERIALZOOM = 33;

    private static final int LAYOUT_ITEMMUSICIMPORT = 34;

    private static final int LAYOUT_ITEMPROJECT = 35;

    private static final int LAYOUT_ITEMTTFLAYOUT = 36;

    /**
     * Indices 37 to 44 cover the layouts whose file names begin with layout_. Each one still needs
     * its own put in the static block; without it, getDataBinder returns null for that layout.
     */
    private static final int LAYOUT_LAYOUTEDITAPPLY = 37;

    private static final int LAYOUT_LAYOUTEXPORTDOING = 38;

    private static final int LAYOUT_LAYOUTEXPORTFAIL = 39;

    private static final int LAYOUT_LAYOUTEXPORTSUCCESS = 40;

    private static final int LAYOUT_LAYOUTHEADERIMPORT = 41;

    private static final int LAYOUT_LAYOUTHEADERSENIOREDIT = 42;

    private static final int LAYOUT_LAYOUTHOMEBOTTOM = 43;

    private static final int LAYOUT_LAYOUTTITLE = 44;

    /**
     * The four subcaption layouts take 45 to 48, which ends the alphabetical run. The test
     * layout's 49 comes after them, outside that order.
     */
    private static final int LAYOUT_SUBCAPTIONANIMLAYOUT = 45;

    private static final int LAYOUT_SUBCAPTIONCOLORLAYOUT = 46;

    private static final int LAYOUT_SUBCAPTIONSTROKELAYOUT = 47;

    private static final int LAYOUT_SUBCAPTIONTTFLAYOUT = 48;

    // activity_test (TestActivity) binds through databinding/ActivityTestBindingImpl
    private static final int LAYOUT_ACTIVITYTEST = 49;

    /**
     * Keyed by the app R.layout id and valued by the private index above. SparseIntArray stores
     * int keys without boxing them. Its constructor argument is only an initial capacity, and put
     * enlarges the backing arrays when more entries arrive.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

    static {
        // Runs once when the class is loaded, before any getDataBinder call can reach the table.
        // Each put pairs a resource id with its index. A second put for the same resource id would
        // replace the earlier index instead of adding a new entry.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_advert_landing, LAYOUT_ACTIVITYADVERTLANDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_import_music, LAYOUT_ACTIVITYIMPORTMUSIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_preview_player, LAYOUT_ACTIVITYPREVIEWPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_video_edit, LAYOUT_ACTIVITYVIDEOEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_video_export, LAYOUT_ACTIVITYVIDEOEXPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_video_import, LAYOUT_ACTIVITYVIDEOIMPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_video_senior_edit2, LAYOUT_ACTIVITYVIDEOSENIOREDIT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.dialog_fragment_comment_layout, LAYOUT_DIALOGFRAGMENTCOMMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_caption_edit, LAYOUT_FRAGMENTCAPTIONEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_draft, LAYOUT_FRAGMENTDRAFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_edit_sort, LAYOUT_FRAGMENTEDITSORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_export_video, LAYOUT_FRAGMENTEXPORTVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_filter_config, LAYOUT_FRAGMENTFILTERCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_material_speed, LAYOUT_FRAGMENTMATERIALSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_music_volume, LAYOUT_FRAGMENTMUSICVOLUME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_my, LAYOUT_FRAGMENTMY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_option_ratio, LAYOUT_FRAGMENTOPTIONRATIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.fragment_pic_duration, LAYOUT_FRAGMENTPICDURATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_anim_layout, LAYOUT_ITEMANIMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_drag_material_track, LAYOUT_ITEMDRAGMATERIALTRACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_edit_apply, LAYOUT_ITEMEDITAPPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_edit_materials, LAYOUT_ITEMEDITMATERIALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_edit_sort, LAYOUT_ITEMEDITSORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_filter_config_layout, LAYOUT_ITEMFILTERCONFIGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_import_directory, LAYOUT_ITEMIMPORTDIRECTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_import_picture, LAYOUT_ITEMIMPORTPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_import_video, LAYOUT_ITEMIMPORTVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_material_zoom, LAYOUT_ITEMMATERIALZOOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_music_import, LAYOUT_ITEMMUSICIMPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_project, LAYOUT_ITEMPROJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.item_ttf_layout, LAYOUT_ITEMTTFLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.layout_edit_apply, LAYOUT_LAYOUTEDITAPPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.layout_export_doing, LAYOUT_LAYOUTEXPORTDOING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.layout_export_fail, LAYOUT_LAYOUTEXPORTFAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.layout_export_success, LAYOUT_LAYOUTEXPORTSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.layout_header_import, LAYOUT_LAYOUTHEADERIMPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.layout_header_senior_edit, LAYOUT_LAYOUTHEADERSENIOREDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.layout_home_bottom, LAYOUT_LAYOUTHOMEBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.layout_title, LAYOUT_LAYOUTTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.subcaption_anim_layout, LAYOUT_SUBCAPTIONANIMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.subcaption_color_layout, LAYOUT_SUBCAPTIONCOLORLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.subcaption_stroke_layout, LAYOUT_SUBCAPTIONSTROKELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.subcaption_ttf_layout, LAYOUT_SUBCAPTIONTTFLAYOUT);
        // Registers index 49. Without this line the LAYOUT_ACTIVITYTEST case below could never be
        // reached, and activity_test would fall through to the null return.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.beecut.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    }

    /**
     * Builds the binding for a layout with a single root view, using two checks in order: the
     * layout id must be in the table, and the root view's tag must match that layout's expected
     * string. A known id with the right tag returns a new binding. A known id with no tag throws
     * RuntimeException, and a known id with any other tag throws IllegalArgumentException. An
     * unknown id returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mainComponent, View view, int layoutId) {
        // Example: R.layout.fragment_draft gives 14, which selects LAYOUT_FRAGMENTDRAFT. For an id
        // that was never put in the table, get falls back to its default of 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive indices are handled. The 0 default for an unknown id skips this whole
        // block and reaches the null return, so no tag is read for a layout this mapper does not
        // know.
        if(localizedLayoutId > 0) {
            // The tag is read only after the id has been recognised, because a view from a layout
            // outside the table may carry any tag or none.
            final Object tag = view.getTag();
            // For a mapped layout, a missing tag is an error rather than a null result. The caller
            // gets an exception instead of silently receiving no binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts one exact tag string and builds one binding class. The class names
            // do not follow the layout names, so the pairing inside each case is the only place
            // here that records which binding a layout gets.
            switch(localizedLayoutId) {
                // Every case follows this pattern. The literal's String.equals is called with the
                // tag, so a tag that is not a String, or a String naming another layout, never
                // matches. That tag falls to the throw, and string concatenation puts its text
                // into the message.
                case  LAYOUT_ACTIVITYABOUT: {
                    if ("layout/activity_about_0".equals(tag)) {
                        return new AboutBindingImpl(mainComponent, view);
                    }
                    // Reaching this throw means the id and the tag disagree, for example a view
                    // inflated from another layout passed in with the activity_about id. Control
                    // never falls into the next case, because both paths out of the block either
                    // return or throw.
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYADVERTLANDING: {
                    if ("layout/activity_advert_landing_0".equals(tag)) {
                        return new AdvertLandingBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_advert_landing is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACK: {
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new FeedbackBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYIMPORTMUSIC: {
                    if ("layout/activity_import_music_0".equals(tag)) {
                        return new MusicImportBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_import_music is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPREVIEWPLAYER: {
                    if ("layout/activity_preview_player_0".equals(tag)) {
                        return new PlayerBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview_player is invalid. Received: " + tag);
                }
                // Renaming a layout means changing four things together: the tag literal, the
                // error message, the constant and the table entry. Any one left behind makes the
                // case unreachable or makes it throw for every view.
                case  LAYOUT_ACTIVITYVIDEOEDIT: {
                    if ("layout/activity_video_edit_0".equals(tag)) {
                        return new EmptyLayoutBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOEXPORT: {
                    if ("layout/activity_video_export_0".equals(tag)) {
                        return new ExportStatusBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_export is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOIMPORT: {
                    if ("layout/activity_video_import_0".equals(tag)) {
                        return new VideoImportBinding3(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_import is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOSENIOREDIT2: {
                    if ("layout/activity_video_senior_edit2_0".equals(tag)) {
                        return new SeniorEditBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_senior_edit2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new WebPageBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTCOMMENTLAYOUT: {
                    if ("layout/dialog_fragment_comment_layout_0".equals(tag)) {
                        return new SubtitleEditBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_comment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCAPTIONEDIT: {
                    if ("layout/fragment_caption_edit_0".equals(tag)) {
                        return new CaptionEditBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_caption_edit is invalid. Received: " + tag);
                }
                // Trace: layoutId R.layout.fragment_draft maps to 14. A root tag of
                // "layout/fragment_draft_0" returns a new HomeDraftBindingImpl. A tag of
                // "layout/fragment_my_0" throws IllegalArgumentException, and that tag text
                // appears in the message.
                case  LAYOUT_FRAGMENTDRAFT: {
                    if ("layout/fragment_draft_0".equals(tag)) {
                        return new HomeDraftBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_draft is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEDITSORT: {
                    if ("layout/fragment_edit_sort_0".equals(tag)) {
                        return new MaterialSortBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_sort is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEXPORTVIDEO: {
                    if ("layout/fragment_export_video_0".equals(tag)) {
                        return new ExportVideoBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_export_video is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFILTER: {
                    if ("layout/fragment_filter_0".equals(tag)) {
                        return new FilterTransferBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFILTERCONFIG: {
                    if ("layout/fragment_filter_config_0".equals(tag)) {
                        return new FilterConfigBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_filter_config is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMATERIALSPEED: {
                    if ("layout/fragment_material_speed_0".equals(tag)) {
                        return new SpeedBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_material_speed is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMUSICVOLUME: {
                    if ("layout/fragment_music_volume_0".equals(tag)) {
                        return new MusicVolumeBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_volume is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMY: {
                    if ("layout/fragment_my_0".equals(tag)) {
                        return new MeFragmentBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOPTIONRATIO: {
                    if ("layout/fragment_option_ratio_0".equals(tag)) {
                        return new RatioBarBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_option_ratio is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPICDURATION: {
                    if ("layout/fragment_pic_duration_0".equals(tag)) {
                        return new PicDurationBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pic_duration is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMANIMLAYOUT: {
                    if ("layout/item_anim_layout_0".equals(tag)) {
                        return new AnimItemBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_anim_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDRAGMATERIALTRACK: {
                    if ("layout/item_drag_material_track_0".equals(tag)) {
                        return new DragItemBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_drag_material_track is invalid. Received: " + tag);
                }
                // item_edit_apply builds ClipItemBinding2, while item_edit_materials in the next
                // case builds ClipItemBindingImpl. These are separate classes and cannot be
                // swapped between the two cases, despite their similar names.
                case  LAYOUT_ITEMEDITAPPLY: {
                    if ("layout/item_edit_apply_0".equals(tag)) {
                        return new ClipItemBinding2(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_apply is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEDITMATERIALS: {
                    if ("layout/item_edit_materials_0".equals(tag)) {
                        return new ClipItemBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_materials is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEDITSORT: {
                    if ("layout/item_edit_sort_0".equals(tag)) {
                        return new MaterialItemBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_sort is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFILTERCONFIGLAYOUT: {
                    if ("layout/item_filter_config_layout_0".equals(tag)) {
                        return new FilterConfigItemBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_filter_config_layout is invalid. Received: " + tag);
                }
                // The three import item layouts map in turn to VideoImportItemBindingImpl,
                // VideoImportItemBinding2 and MaterialItemBinding2. Moving a binding from one of
                // these cases to another changes which class callers receive for that layout.
                case  LAYOUT_ITEMIMPORTDIRECTORY: {
                    if ("layout/item_import_directory_0".equals(tag)) {
                        return new VideoImportItemBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_import_directory is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMPORTPICTURE: {
                    if ("layout/item_import_picture_0".equals(tag)) {
                        return new VideoImportItemBinding2(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_import_picture is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMPORTVIDEO: {
                    if ("layout/item_import_video_0".equals(tag)) {
                        return new MaterialItemBinding2(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_import_video is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMATERIALZOOM: {
                    if ("layout/item_material_zoom_0".equals(tag)) {
                        return new ThumbBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_material_zoom is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMUSICIMPORT: {
                    if ("layout/item_music_import_0".equals(tag)) {
                        return new MusicItemBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_music_import is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROJECT: {
                    if ("layout/item_project_0".equals(tag)) {
                        return new DraftItemBinding2(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTTFLAYOUT: {
                    if ("layout/item_ttf_layout_0".equals(tag)) {
                        return new FontItemBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ttf_layout is invalid. Received: " + tag);
                }
                // As with every layout_ entry, the accepted tag repeats the layout_ prefix of the
                // file name, so the literal reads layout/layout_edit_apply_0.
                case  LAYOUT_LAYOUTEDITAPPLY: {
                    if ("layout/layout_edit_apply_0".equals(tag)) {
                        return new FilterTransferBinding3(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_edit_apply is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEXPORTDOING: {
                    if ("layout/layout_export_doing_0".equals(tag)) {
                        return new ExportProgressBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_export_doing is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEXPORTFAIL: {
                    if ("layout/layout_export_fail_0".equals(tag)) {
                        return new ExportFailBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_export_fail is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEXPORTSUCCESS: {
                    if ("layout/layout_export_success_0".equals(tag)) {
                        return new ExportSuccessBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_export_success is invalid. Received: " + tag);
                }
                // layout_header_import maps to VideoImportBindingImpl, while activity_video_import
                // above maps to VideoImportBinding3. These are two distinct classes, each tied to
                // its own case.
                case  LAYOUT_LAYOUTHEADERIMPORT: {
                    if ("layout/layout_header_import_0".equals(tag)) {
                        return new VideoImportBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header_import is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHEADERSENIOREDIT: {
                    if ("layout/layout_header_senior_edit_0".equals(tag)) {
                        return new VideoSeniorEditBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header_senior_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEBOTTOM: {
                    if ("layout/layout_home_bottom_0".equals(tag)) {
                        return new HomeBottomBarBinding2(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTITLE: {
                    if ("layout/layout_title_0".equals(tag)) {
                        return new TitleBarBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBCAPTIONANIMLAYOUT: {
                    if ("layout/subcaption_anim_layout_0".equals(tag)) {
                        return new AnimListBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for subcaption_anim_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBCAPTIONCOLORLAYOUT: {
                    if ("layout/subcaption_color_layout_0".equals(tag)) {
                        return new ColorPickerBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for subcaption_color_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBCAPTIONSTROKELAYOUT: {
                    if ("layout/subcaption_stroke_layout_0".equals(tag)) {
                        return new StrokeSettingBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for subcaption_stroke_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBCAPTIONTTFLAYOUT: {
                    if ("layout/subcaption_ttf_layout_0".equals(tag)) {
                        return new FontListBinding(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for subcaption_ttf_layout is invalid. Received: " + tag);
                }
                // This is the only case that names its binding by its full package path, because
                // that class lives in the databinding package rather than the imported binding
                // package.
                case  LAYOUT_ACTIVITYTEST: {
                    if ("layout/activity_test_0".equals(tag)) {
                        return new com.pelnemex.beecut.databinding.ActivityTestBindingImpl(mainComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
                }
            }
        }
        // Returned only for ids that are not in the table. Every mapped id either returns a
        // binding or throws inside the switch, since each of the 49 indices has a case, and every
        // case ends in a return or a throw.
        return null;
    }

    /**
     * Overload for layouts that inflate into several root views. It returns null for a null or
     * empty array and for an unmapped id. For a mapped id it checks only that the first view has a
     * tag, throwing RuntimeException if it does not, and then also returns null, because no case
     * here builds a binding from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mainComponent, View[] views, int layoutId) {
        // This guard comes first so that reading views[0] below cannot throw NullPointerException
        // or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as the single-view overload, with 0 again meaning that the layout is
        // not handled here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Names other mappers that the data binding runtime combines with this one. The list always
     * holds exactly one entry, the mapper for the data binding base adapters library, so the
     * runtime consults that library's mappings alongside the app's own.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single add below. Adding another dependency needs its own
        // add call, and the list grows past this capacity by itself.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new mapper and a new list are created on every call, so each caller receives its own
        // instances rather than shared ones.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
