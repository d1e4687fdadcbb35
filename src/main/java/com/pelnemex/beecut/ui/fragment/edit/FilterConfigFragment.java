/*
 * Colour adjustment panel for six values: brightness, contrast, exposure, saturation, sharpen and
 * white balance. onCreate loads a copied MediaFilterConfigModel and an apply-all flag from the
 * arguments into per-value floats and builds the menu items from resource arrays. onViewCreated
 * wires the list, the seek bar and the bottom bar. Tapping an item maps its stored value onto
 * seek-bar progress. Dragging maps progress back, writes it into config and reports
 * onConfigChanged. Confirm logs which values moved from neutral, then calls onApply with the view
 * model keyframe's frame, which is 0 or -1 for the apply-all state.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.AbstractFilterConfigBinding;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.listener.ItemClickListener;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.model.FilterConfigModel;
import com.pelnemex.beecut.model.timeline.Keyframe;
import com.pelnemex.beecut.ui.adapter.FilterConfigAdapter;
import com.pelnemex.beecut.ui.decoration.GridSpacingItemDecoration;
import com.pelnemex.beecut.ui.widget.EditBottomBar;
import com.pelnemex.beecut.viewmodel.edit.FilterConfigViewModel;
import com.pelnemex.wxeditsdk.room.bean.MediaFilterConfigModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Introduction: 画面编辑-滤镜-调色页面
 */
public class FilterConfigFragment extends Fragment {

    AbstractFilterConfigBinding binding;

    private FilterConfigViewModel viewModel;

    private List<FilterConfigModel> models = new ArrayList<>();
    private FilterConfigAdapter adapter;

    /**
     * Working copy edited in place by applyProgress. The same object is handed to every listener
     * call.
     */
    private MediaFilterConfigModel config;
    /**
     * 0 means "not apply to all"; any other value makes initView start in the -1 state.
     */
    private int applyAll = 0;

    private FilterConfigListener listener;

    /**
     * NaN means no stored value. Such an item starts at its neutral progress and refreshItems does
     * not mark it as changed.
     */
    private float brightness = Float.NaN;
    private float contrast = Float.NaN;
    private float saturation = Float.NaN;
    private float sharpen = Float.NaN;
    private float whiteBalance = Float.NaN;
    private float exposure = Float.NaN;

    /**
     * Records the tapped type in config so that later drags know which value to edit. Each case
     * then sets that value's range, default and progress.
     */
    private ItemClickListener itemClickHandler = new ItemClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onItemClick(int position) {
            adapter.setSelectedPosition(position);
            FilterConfigModel model = models.get(position);
            if (model != null) {
                int progress;
                // applyProgress switches on this selection, so it must be set before the seek bar
                // can edit the right value.
                config.setmCurrnetSelectStatus(model.getType());
                switch (model.getType()) {
                    case 41:
                        //亮度 -1~1
                        binding.mSeekBar.setMax(200);
                        binding.mSeekBar.setDefaultValue(100);
                        if (Float.isNaN(brightness)) {
                            progress = (int) (binding.mSeekBar.getMax() / 2f);
                            binding.mSeekBar.setChangedByHand(false);
                        } else {
                            // Maps -1..1 onto 0..200. For example, brightness 0.5 gives 200*1.5/2
                            // = 150 and brightness -0.5 gives 50.
                            progress = (int) (binding.mSeekBar.getMax() * (brightness - -1f) / 2f);
                            binding.mSeekBar.setChangedByHand(true);
                        }
                        // Shows progress centred on 100 as -100..100, so 150 reads 50 and 50 reads
                        // -50.
                        binding.mValueText.setText((progress >= 100 ? (progress - 100) : -(100 - progress)) + "");
                        binding.mSeekBar.setProgress(progress);
                        break;
                    case 42:
                        //对比 0~4
                        binding.mSeekBar.setMax(100);
                        binding.mSeekBar.setDefaultValue(25);
                        if (Float.isNaN(contrast)) {
                            progress = (int) (binding.mSeekBar.getMax() * 1.0f / 4);
                            binding.mSeekBar.setChangedByHand(false);
                        } else {
                            // Maps 0..4 onto 0..100, so the neutral contrast 1 lands on 25, the
                            // default.
                            progress = (int) (binding.mSeekBar.getMax() * (contrast) / 4);
                            binding.mSeekBar.setChangedByHand(true);
                        }
                        binding.mSeekBar.setProgress(progress);
                        binding.mValueText.setText(progress + "");
                        break;
                    case 44:
                        //饱和度 0~2
                        binding.mSeekBar.setMax(100);
                        binding.mSeekBar.setDefaultValue(50);
                        if (Float.isNaN(saturation)) {
                            progress = (int) (binding.mSeekBar.getMax() * 1.0f / 2);
                            binding.mSeekBar.setChangedByHand(false);
                        } else {
                            // Maps 0..2 onto 0..100, so the neutral saturation 1 lands on 50, the
                            // default.
                            progress = (int) (binding.mSeekBar.getMax() * saturation / 2);
                            binding.mSeekBar.setChangedByHand(true);
                        }
                        binding.mSeekBar.setProgress(progress);
                        binding.mValueText.setText(progress + "");
                        break;
                    case 45:
                        //锐度 0~1
                        binding.mSeekBar.setMax(100);
                        binding.mSeekBar.setDefaultValue(0);
                        if (Float.isNaN(sharpen)) {
                            progress = 0;
                            binding.mSeekBar.setChangedByHand(false);
                        } else {
                            // Maps 0..1 onto 0..100, so sharpen 0.5 gives 50; the int cast
                            // truncates.
                            progress = (int) (binding.mSeekBar.getMax() * sharpen);
                            binding.mSeekBar.setChangedByHand(true);
                        }
                        binding.mSeekBar.setProgress(progress);
                        binding.mValueText.setText(progress + "");
                        break;
                    case 46:
                        //白平衡 0~1
                        binding.mSeekBar.setMax(100);
                        binding.mSeekBar.setDefaultValue(0);
                        if (Float.isNaN(whiteBalance)) {
                            progress = 0;
                            binding.mSeekBar.setChangedByHand(false);
                        } else {
                            progress = (int) (binding.mSeekBar.getMax() * whiteBalance);
                            binding.mSeekBar.setChangedByHand(true);
                        }
                        binding.mSeekBar.setProgress(progress);
                        binding.mValueText.setText(progress + "");
                        break;
                    case 43:
                        // -10~10
                        binding.mSeekBar.setMax(200);
                        binding.mSeekBar.setDefaultValue(100);
                        if (Float.isNaN(exposure)) {
                            progress = (int) (binding.mSeekBar.getMax() / 2f);
                            binding.mSeekBar.setChangedByHand(false);
                        } else {
                            // Maps -10..10 onto 0..200, so exposure 2.5 gives 200*12.5/20 = 125.
                            // The label shows 25, which is progress minus 100 rather than the
                            // exposure value.
                            progress = (int) (binding.mSeekBar.getMax() * (exposure - -10f) / 20f);
                            binding.mSeekBar.setChangedByHand(true);
                        }
                        binding.mSeekBar.setProgress(progress);
                        binding.mValueText.setText((progress >= 100 ? (progress - 100) : -(100 - progress)) + "");
                        break;
                }
            }
        }
    };


    /**
     * Builds one item per entry of the option-type array, reading the name and both icons at the
     * same index. The other three arrays must therefore be at least as long as that array.
     */
    private void initData() {
        models.clear();

        int[] selectOption = GlobalApplication.getAppContext().getResources().getIntArray(R.array.filter_edit_option_model);
        TypedArray unselectIcons = GlobalApplication.getAppContext().getResources().obtainTypedArray(R.array.filter_menu_unselect_option_icons);
        TypedArray selectlectIcons = GlobalApplication.getAppContext().getResources().obtainTypedArray(R.array.filter_menu_select_option_icons);
        String[] names = GlobalApplication.getAppContext().getResources().getStringArray(R.array.filter_menu_option_names);

        for (int i = 0; i < selectOption.length; i++) {
            FilterConfigModel model = new FilterConfigModel();
            String name = names[i];
            Drawable normalIcon = unselectIcons.getDrawable(i);
            Drawable selectIcon = selectlectIcons.getDrawable(i);
            model.setType(selectOption[i]);
            model.setName(name);
            model.setNormalIcon(normalIcon);
            model.setSelectedIcon(selectIcon);
            models.add(model);
        }
        // TypedArrays must be recycled once the drawables are read.
        unselectIcons.recycle();
        selectlectIcons.recycle();
        // Called from onCreate, before the adapter exists, so it only sets the intensity markers
        // and notifies nothing.
        refreshItems();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        // A one-span grid laid out horizontally gives a single scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new FilterConfigAdapter(getContext(), models);
        binding.mFilterList.setLayoutManager(layoutManager);
        binding.mFilterList.setAdapter(adapter);
        binding.mFilterList.addItemDecoration(new GridSpacingItemDecoration(6, 56, false));
        adapter.setOnItemClickListener(itemClickHandler);
        binding.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags are applied. The setProgress calls in the item click handler and
                // in initView therefore never write into config or fire onConfigChanged.
                if (b) {
                    applyProgress(i, seekBar.getMax());
                    refreshItems();

                    if (listener != null) {
                        listener.onConfigChanged(config);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.mBottomBar.setOnBottomBarClick(new EditBottomBar.BottomBarListener() {
            @Override
            public void onConfirm() {
                // configModel's frame is 0 or -1 depending on the apply-all state and becomes the
                // first onApply argument.
                Keyframe configModel = viewModel.getConfigState().getValue();
                if (listener != null) {
                    com.aliyun.sls.android.sdk.model.Log log = new com.aliyun.sls.android.sdk.model.Log();//创建一条日志数据
                    // Adds a "1" entry for each value that differs from its neutral point: 0 for
                    // brightness, sharpen, white balance and exposure, and 1 for contrast and
                    // saturation.
                    if (config.mBrightness != 0) {
                        log.PutContent("__brightnessValue__", "1");
                    }
                    if (config.mContrast != 1f) {
                        log.PutContent("__contrastValue__", "1");
                    }
                    if (config.mSaturation != 1f) {
                        log.PutContent("__saturationValue__", "1");
                    }
                    if (config.mSharpen != 0) {
                        log.PutContent("__sharpenValue__", "1");
                    }
                    if (config.mWhite != 0) {
                        log.PutContent("__whiteValue__", "1");
                    }
                    if (config.mExposure != 0) {
                        log.PutContent("__exposureValue__", "1");
                    }

                    BehaviorLogger.getInstance().reportActionWithLog(AppConfig.TrackEvent.clickEditPageFilterName, log);

                    listener.onApply(configModel.getFrame(), config);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) listener.onCancel();
            }
        });
        // Starts the bar on the brightness mapping used for type 41 in the item click handler, so
        // 200 steps centred on 100.
        binding.mSeekBar.setMax(200);
        binding.mSeekBar.setDefaultValue(100);
        int progress;
        if (Float.isNaN(brightness)) {
            progress = (int) (binding.mSeekBar.getMax() / 2f);
            binding.mSeekBar.setChangedByHand(false);
        } else {
            progress = (int) (binding.mSeekBar.getMax() * (brightness - -1f) / 2f);
            binding.mSeekBar.setChangedByHand(true);
        }
        binding.mValueText.setText((progress >= 100 ? (progress - 100) : -(100 - progress)) + "");
        binding.mSeekBar.setProgress(progress);

        Keyframe configModel = viewModel.getConfigState().getValue();
        // -1 为应用全部，0 为不应用全部
        if (applyAll == 0) {
            viewModel.setConfigValue(0);
        } else {
            viewModel.setConfigValue(-1);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, because refreshItems reads config and the per-value floats
        // that loadArguments fills.
        loadArguments();

        initData();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_config, container, false);
        View contentView = binding.getRoot();
        binding.setHandler(new ApplyAllClickHandler());
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication())).get(FilterConfigViewModel.class);

        // The observer is attached before setValue so that the binding gets the fresh Keyframe
        // immediately.
        viewModel.getConfigState().observe(this, new Observer<Keyframe>() {
            @Override
            public void onChanged(@Nullable Keyframe configModel) {
                binding.setFilterModel(configModel);
            }
        });
        Keyframe configModel = new Keyframe();
        viewModel.getConfigState().setValue(configModel);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the binding and view model created in onCreateView, so it runs here
        // rather than in onCreate.
        initView();
    }

    /**
     * Flips the apply-all state: a frame of -1 becomes 0, and anything else becomes -1.
     */
    public class ApplyAllClickHandler {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_apply_all:
                    Keyframe configModel = viewModel.getConfigState().getValue();
                    if (configModel.getFrame() == -1) {
                        viewModel.setConfigValue(0);
                    } else {
                        viewModel.setConfigValue(-1);
                    }
                    break;
            }
        }
    }

    /**
     * With no arguments at all, the method returns and leaves config and applyAll untouched. A
     * missing apply-all key reads as 0.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        config = args.getParcelable("param_filter_config");
        applyAll = args.getInt("param_adjust_apply_all");
        //为空是初始默认值
        if (config == null) {
            config = new MediaFilterConfigModel();
        } else {
            // A stored config fills all six floats, so every item starts from the stored values
            // instead of NaN.
            brightness = config.getmBrightness();
            contrast = config.getmContrast();
            exposure = config.getmExposure();
            saturation = config.getmSaturation();
            sharpen = config.getmSharpen();
            whiteBalance = config.getmWhite();
        }

    }

    /**
     * Always stores a config, using an empty model when null is passed. A fragment built here
     * therefore always takes the stored-values branch of loadArguments.
     */
    public static FilterConfigFragment newInstance(MediaFilterConfigModel config, int applyAll) {
        FilterConfigFragment fragment = new FilterConfigFragment();
        Bundle args = new Bundle();
        MediaFilterConfigModel temp = new MediaFilterConfigModel();
        if (config != null) {
            //避免对config 造成修改
            temp.copy(config);
        }
        args.putParcelable("param_filter_config", temp);
        args.putInt("param_adjust_apply_all", applyAll);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sets each item's intensity to 1 when its value is set and differs from neutral, otherwise 0.
     * Once an adapter exists, it notifies only the row of the currently selected type and stops at
     * that row. Since a drag edits only that value, that row is the one whose marker can change.
     */
    private void refreshItems() {
        for (int i = 0; i < models.size(); i++) {
            FilterConfigModel model = models.get(i);
            switch (model.getType()) {
                case 41:
                    model.setIntensity(!Float.isNaN(brightness) && brightness != 0 ? 1 : 0);
                    break;
                case 42:
                    model.setIntensity(!Float.isNaN(contrast) && contrast != 1 ? 1 : 0);
                    break;
                case 44:
                    model.setIntensity(!Float.isNaN(saturation) && saturation != 1 ? 1 : 0);
                    break;
                case 45:
                    model.setIntensity(!Float.isNaN(sharpen) && sharpen != 0 ? 1 : 0);
                    break;
                case 46:
                    model.setIntensity(!Float.isNaN(whiteBalance) && whiteBalance != 0 ? 1 : 0);
                    break;
                case 43:
                    model.setIntensity(!Float.isNaN(exposure) && exposure != 0 ? 1 : 0);
                    break;
            }
            if (model.getType() == config.getmCurrnetSelectStatus()) {
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }

    }

    /**
     * Inverse of the mappings in the item click handler, writing both the field and config. For
     * example, brightness progress 150 of 200 gives 150*2/200 - 1 = 0.5. Contrast progress 50 of
     * 100 gives 2.0. Exposure progress 60 of 200 gives 6 - 10 = -4, and the label reads -40.
     */
    @SuppressLint("SetTextI18n")
    private void applyProgress(int progress, int max) {
        switch (config.getmCurrnetSelectStatus()) {
            case 41:
                brightness = (progress * 2f / max - 1f);
                config.setmBrightness(brightness);
                // The label formula assumes a centre of 100, which matches the max of 200 used for
                // brightness and exposure.
                binding.mValueText.setText((progress >= 100 ? (progress - 100) : -(100 - progress)) + "");
                break;
            case 42:
                contrast = progress * 4f / max;
                config.setmContrast(contrast);
                binding.mValueText.setText(progress + "");
                break;
            case 44:
                saturation = progress * 2f / max;
                config.setmSaturation(saturation);
                binding.mValueText.setText(progress + "");
                break;
            case 45:
                sharpen = progress * 1f / max;
                config.setmSharpen(sharpen);
                binding.mValueText.setText(progress + "");
                break;
            case 46:
                whiteBalance = progress * 1f / max;
                config.setmWhite(whiteBalance);
                binding.mValueText.setText(progress + "");
                break;
            case 43:
                exposure = progress * 20f / max - 10f;
                config.setmExposure(exposure);
                binding.mValueText.setText((progress >= 100 ? (progress - 100) : -(100 - progress)) + "");
                break;
        }
    }

    public void setListener(FilterConfigListener listener) {
        this.listener = listener;
    }

    /**
     * onConfigChanged fires after each user drag. onApply fires on confirm with the keyframe
     * frame. onCancel fires from the bottom bar.
     */
    public interface FilterConfigListener {
        void onConfigChanged(MediaFilterConfigModel model);

        void onApply(int currentFrame, MediaFilterConfigModel model);

        void onCancel();
    }


}
