package com.pelnemex.beecut.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.R;

public class ImportViewPagerAdapter extends PagerAdapter {

    private Context context;
    private int pageType;

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // 18 同时显示视频和图片两页
        return pageType == 18 ? 2 : 1;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default reports every page as unchanged, so a change of page type does not rebuild
        // pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //添加布局到ViewGroup容器中
        LayoutInflater inflater = LayoutInflater.from(context);
        View view1 = inflater.inflate(R.layout.fragment_import_videos, null).findViewById(R.id.rv_import_video);
        View view2 = inflater.inflate(R.layout.fragment_import_pictures, null).findViewById(R.id.rv_import_picture);
        View view;
        // 16 只显示视频，17 只显示图片
        if (pageType == 16) {
            view = view1;
        } else if (pageType == 17) {
            view = view2;
        } else if (position == 0) {
            view = view1;
        } else {
            view = view2;
        }
        // The returned view is the page key itself; isViewFromObject compares by identity and
        // destroyItem removes that same view.
        container.addView(view);
        return view;
    }
}
