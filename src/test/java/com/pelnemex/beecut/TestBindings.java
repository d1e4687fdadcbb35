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
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
