/*
 * Builds the profile tab. The layout's rows call HomeMeListener.onClick through data binding, and
 * the NameModel held by HomeMeViewModel is pushed into the binding whenever it changes. Row clicks
 * open the feedback or about screen, share the app, or open this app's page in the market.
 */
package com.pelnemex.beecut.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.HomeMeBaseBinding;
import com.pelnemex.beecut.model.NameModel;
import com.pelnemex.beecut.ui.activity.AboutActivity;
import com.pelnemex.beecut.ui.activity.FeedbackActivity;
import com.pelnemex.beecut.util.FileIntentUtils;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.beecut.viewmodel.HomeMeViewModel;
import com.pelnemex.util.IntentHelper;
import com.pelnemex.util.image.BitmapUtils2;
import com.pelnemex.util.thread.TaskExecutor;

/**
 * 我的fragment
 */
public class HomeMeFragment extends Fragment {

    /**
     * Created in onCreateView and set on the binding; the layout's click bindings call
     * HomeMeListener.onClick.
     */
    private HomeMeListener clickHandler;
    HomeMeBaseBinding binding;

    HomeMeViewModel viewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);
        View root = binding.getRoot();

        clickHandler = new HomeMeListener();
        binding.setListener(clickHandler);
        // Scoped to this fragment through an AndroidViewModelFactory built on the activity's
        // application, so getActivity() must be non-null here.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()))
                .get(HomeMeViewModel.class);
        // Each new NameModel value replaces the binding's model, which redraws the bound views;
        // the observer stops with this fragment's lifecycle.
        viewModel.getMeData().observe(this, new Observer<NameModel>() {
            @Override
            public void onChanged(@Nullable NameModel userModel) {
                binding.setModel(userModel);
            }
        });

        return root;
    }

    public class HomeMeListener {

        public void onClick(View view) {
            // Ids that match no case are ignored.
            switch (view.getId()) {

                case R.id.rl_feedback:
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;
                case R.id.rl_about:
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    break;
                // Decoding the logo and writing it to a file are disk work, so this branch runs on
                // the named background executor instead of the click thread.
                case R.id.rl_share:

                    //分享app
                    TaskExecutor.getNamed("shareAppToFriend").execute(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_img_logo);
                            // The logo is written under FileUtils2.filesDir as cache_logo.png
                            // before the share call is made.
                            BitmapUtils2.saveBitmap(bitmap, FileUtils2.filesDir + "/cache_logo.png");
                            // Shares the text from about_share_text, with BeeCut passed as both of
                            // the first two string arguments.
                            FileIntentUtils.shareContent(getActivity(), "BeeCut", "BeeCut",
                                    getString(R.string.about_share_text), null);
                        }
                    });

                    break;
                case R.id.rl_star:
                    // Uses this app's own package name, so the market opens this app's listing.
                    IntentHelper.openMarketDetail(getActivity(), GlobalApplication.getAppContext().getPackageName());
                    break;
            }
        }

    }


}
