package com.pelnemex.beecut;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pelnemex.beecut.binding.AboutBindingImpl;
import com.pelnemex.beecut.binding.AdvertLandingBindingImpl;
import com.pelnemex.beecut.binding.FeedbackBindingImpl;
import com.pelnemex.beecut.binding.MeFragmentBinding;
import com.pelnemex.beecut.binding.MusicImportBinding;
import com.pelnemex.beecut.binding.MusicItemBinding;
import com.pelnemex.beecut.binding.PlayerBinding;
import com.pelnemex.beecut.binding.TitleBarBinding;
import com.pelnemex.beecut.binding.WebPageBinding;
import com.pelnemex.beecut.binding.AnimListBinding;
import com.pelnemex.beecut.binding.CaptionEditBinding;
import com.pelnemex.beecut.binding.ColorPickerBinding;
import com.pelnemex.beecut.binding.ExportVideoBindingImpl;
import com.pelnemex.beecut.binding.FilterConfigBinding;
import com.pelnemex.beecut.binding.FontListBinding;
import com.pelnemex.beecut.binding.MaterialItemBindingImpl;
import com.pelnemex.beecut.binding.MaterialSortBindingImpl;
import com.pelnemex.beecut.binding.MusicVolumeBinding;
import com.pelnemex.beecut.binding.PicDurationBinding;
import com.pelnemex.beecut.binding.RatioBarBinding;
import com.pelnemex.beecut.binding.SpeedBinding;
import com.pelnemex.beecut.binding.StrokeSettingBinding;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * TEMPORARY, until com.pelnemex.beecut.DataBinderMapperImpl (which names every binding class of
 * the app) is in the build: hands DataBindingUtil a mapper for the layouts of the about, feedback,
 * web, promo and me screens, as that mapper does (by layout, checking the root's layout tag).
 * Delete this class and its install() calls once the app's mapper is built.
 */
public class TestBindings extends DataBinderMapper {

    public static void install() throws Exception {
        Field mappers = DataBindingUtil.class.getDeclaredField("sMappers");
        mappers.setAccessible(true);
        mappers.set(null, Collections.singletonList(new TestBindings()));
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String tag = String.valueOf(view.getTag());
        if (layoutId == R.layout.activity_about && tag.equals("layout/activity_about_0")) {
            return new AboutBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_feedback && tag.equals("layout/activity_feedback_0")) {
            return new FeedbackBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_advert_landing && tag.equals("layout/activity_advert_landing_0")) {
            return new AdvertLandingBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_web_view && tag.equals("layout/activity_web_view_0")) {
            return new WebPageBinding(component, view);
        } else if (layoutId == R.layout.fragment_my && tag.equals("layout/fragment_my_0")) {
            return new MeFragmentBinding(component, view);
        } else if (layoutId == R.layout.layout_title && tag.equals("layout/layout_title_0")) {
            return new TitleBarBinding(component, view);
        } else if (layoutId == R.layout.activity_import_music && tag.equals("layout/activity_import_music_0")) {
            return new MusicImportBinding(component, view);
        } else if (layoutId == R.layout.item_music_import && tag.equals("layout/item_music_import_0")) {
            return new MusicItemBinding(component, view);
        } else if (layoutId == R.layout.activity_preview_player && tag.equals("layout/activity_preview_player_0")) {
            return new PlayerBinding(component, view);
        } else if (layoutId == R.layout.activity_test && tag.equals("layout/activity_test_0")) {
            return new com.pelnemex.beecut.databinding.ActivityTestBindingImpl(component, view);
        }
        // the editor's panels (panels)
        if (layoutId == R.layout.fragment_option_ratio && tag.equals("layout/fragment_option_ratio_0")) {
            return new RatioBarBinding(component, view);
        } else if (layoutId == R.layout.fragment_edit_sort && tag.equals("layout/fragment_edit_sort_0")) {
            return new MaterialSortBindingImpl(component, view);
        } else if (layoutId == R.layout.item_edit_sort && tag.equals("layout/item_edit_sort_0")) {
            return new MaterialItemBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_pic_duration && tag.equals("layout/fragment_pic_duration_0")) {
            return new PicDurationBinding(component, view);
        } else if (layoutId == R.layout.fragment_material_speed && tag.equals("layout/fragment_material_speed_0")) {
            return new SpeedBinding(component, view);
        } else if (layoutId == R.layout.fragment_music_volume && tag.equals("layout/fragment_music_volume_0")) {
            return new MusicVolumeBinding(component, view);
        } else if (layoutId == R.layout.fragment_filter_config && tag.equals("layout/fragment_filter_config_0")) {
            return new FilterConfigBinding(component, view);
        } else if (layoutId == R.layout.fragment_export_video && tag.equals("layout/fragment_export_video_0")) {
            return new ExportVideoBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_caption_edit && tag.equals("layout/fragment_caption_edit_0")) {
            return new CaptionEditBinding(component, view);
        } else if (layoutId == R.layout.subcaption_ttf_layout && tag.equals("layout/subcaption_ttf_layout_0")) {
            return new FontListBinding(component, view);
        } else if (layoutId == R.layout.subcaption_anim_layout && tag.equals("layout/subcaption_anim_layout_0")) {
            return new AnimListBinding(component, view);
        } else if (layoutId == R.layout.subcaption_color_layout && tag.equals("layout/subcaption_color_layout_0")) {
            return new ColorPickerBinding(component, view);
        } else if (layoutId == R.layout.subcaption_stroke_layout && tag.equals("layout/subcaption_stroke_layout_0")) {
            return new StrokeSettingBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
