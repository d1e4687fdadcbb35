/*
 * Hosts the caption editing panel for one CaptionProject, with four sub-panels (font, animation,
 * text color and stroke) of which a RadioGroup shows one at a time. newInstance stores the project
 * and the starting tab in the arguments. onCreate reads them, onCreateView builds the option
 * lists, and onViewCreated wires the adapters and listeners and checks the starting tab. Every
 * choice is written into captionInfo, so reopening a panel shows it, and is also passed at once to
 * the CaptionEditListener; confirm and cancel only notify that listener and report events.
 */
package com.pelnemex.beecut.ui.fragment.edit;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.aliyun.sls.android.sdk.model.Log;
import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.AbstractBottomListBinding;
import com.pelnemex.beecut.binding.CaptionEditBaseBinding;
import com.pelnemex.beecut.binding.ColorAdjustBaseBinding;
import com.pelnemex.beecut.binding.ColorPickerBaseBinding;
import com.pelnemex.beecut.binding.ListContainerBinding;
import com.pelnemex.beecut.config.AppConfig;
import com.pelnemex.beecut.listener.ItemClickListener;
import com.pelnemex.beecut.logging.BehaviorLogger;
import com.pelnemex.beecut.model.timeline.CaptionAnimModel;
import com.pelnemex.beecut.model.timeline.MediaInfo;
import com.pelnemex.beecut.ui.adapter.CaptionAnimAdapter;
import com.pelnemex.beecut.ui.adapter.CaptionTtfAdapter;
import com.pelnemex.beecut.util.FileUtils2;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionAnimationModel;
import com.pelnemex.wxeditsdk.room.bean.caption.CaptionBoardModel;
import com.veuisdk.ui.ColorPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptionEditFragment extends Fragment {

    /**
     * Optional; every callback checks it for null, so without a listener the edits only change
     * captionInfo.
     */
    private CaptionEditListener listener;

    private CaptionEditBaseBinding binding;
    private CaptionClickHandler clickHandler;

    private ListContainerBinding fontPanelBinding;
    private AbstractBottomListBinding animPanelBinding;
    private ColorPickerBaseBinding colorPanelBinding;
    private ColorAdjustBaseBinding strokePanelBinding;

    /**
     * Must be one of taskMap's keys, 32 to 35, because initView looks up the starting radio button
     * with it and unboxes the result.
     */
    private int selectType = 0;

    /**
     * Stays -1 until a font is picked; after that it holds the chosen option's id from
     * caption_ttf_option_id and is reported on confirm.
     */
    private int selectedFontId = -1;

    /**
     * Filled from the arguments, and null when there were none; the item, color and seek bar
     * listeners change it in place.
     */
    private CaptionProject captionInfo;

    List<CaptionAnimModel> animOptions = new ArrayList<>();
    List<MediaInfo> fontOptions = new ArrayList<>();
    Map<Integer, Integer> taskMap = new HashMap<>();

    private CaptionAnimAdapter animAdapter;
    private CaptionTtfAdapter fontAdapter;

    /**
     * True until the first tab change has finished, so the tab checked by initView is not reported
     * as a user click.
     */
    private boolean firstFlag = true;

    private void initData() {
        // Cleared first so that a second onCreateView on the same fragment does not add every
        // option twice.
        animOptions.clear();
        fontOptions.clear();
        String[] animNameArr = GlobalApplication.getAppContext().getResources().getStringArray(R.array.caption_anim_option_names);
        int[] animIdArr = GlobalApplication.getAppContext().getResources().getIntArray(R.array.caption_anim_option_model);
        int[] fontIdArr = GlobalApplication.getAppContext().getResources().getIntArray(R.array.caption_ttf_option_id);
        String[] fontAssertArr = GlobalApplication.getAppContext().getResources().getStringArray(R.array.caption_ttf_option_paths);
        String[] fontNameArr =
                GlobalApplication.getAppContext().getResources().getStringArray(R.array.caption_ttf_option_names);
        // The anim arrays are read in parallel by index, so the id array must be at least as long
        // as the name array.
        for (int index = 0; index < animNameArr.length; index++) {
            CaptionAnimModel captionAnimModel = new CaptionAnimModel();
            String name = animNameArr[index];
            int id = animIdArr[index];
            captionAnimModel.setId(id);
            captionAnimModel.setName(name);
            animOptions.add(captionAnimModel);
        }

        // The font loop is bounded by the id array, so the name and path arrays must be at least
        // as long.
        for (int index = 0; index < fontIdArr.length; index++) {
            MediaInfo config = new MediaInfo();
            String name = fontNameArr[index];
            String asset = fontAssertArr[index];
            int type = fontIdArr[index];
            // The font id is kept in the duration field and read back as selectedFontId when the
            // font is picked.
            config.setDuration(type);
            config.setTitle(name);
            config.setCoverUrl(asset);
            // For an asset named a.ttf this gives filesDir/asset/a.ttf; this full path, not the
            // asset name, is what fontItemListener stores and sends.
            config.setFilePath(FileUtils2.filesDir + File.separator + "asset" + File.separator + asset);
            fontOptions.add(config);
        }

        // selectType -> 菜单按钮id
        taskMap.put(32, R.id.subtitle_font);
        taskMap.put(34, R.id.subtitle_anim);
        taskMap.put(33, R.id.subtitle_color);
        taskMap.put(35, R.id.subtitle_stroke);

    }

    private void initView() {
        fontPanelBinding = binding.ttfBinding;
        animPanelBinding = binding.animBinding;
        colorPanelBinding = binding.colorBinding;
        strokePanelBinding = binding.strokeBinding;

        //字体
        LinearLayoutManager fontLlm = new GridLayoutManager(this.getContext(), 2);
        fontLlm.setOrientation(LinearLayoutManager.HORIZONTAL);
        fontAdapter = new CaptionTtfAdapter(getContext(), fontOptions);
        fontPanelBinding.recyclerList.setLayoutManager(fontLlm);
        fontPanelBinding.recyclerList.setAdapter(fontAdapter);
        fontAdapter.setOnItemClickListener(fontItemListener);

        //动画
        LinearLayoutManager animLlm = new GridLayoutManager(this.getContext(), 2);
        animLlm.setOrientation(LinearLayoutManager.HORIZONTAL);
        animAdapter = new CaptionAnimAdapter(getContext(), animOptions);
        animPanelBinding.mList.setLayoutManager(animLlm);
        animPanelBinding.mList.setAdapter(animAdapter);
        animAdapter.setOnItemClickListener(animItemListener);

        //文字颜色
        colorPanelBinding.colorScroll.setColorChangedListener(textColorListener);

        //描边
        strokePanelBinding.colorScroll.setColorChangedListener(strokeColorListener);
        strokePanelBinding.seekBar.setOnSeekBarChangeListener(strokeWidthListener);
        // The listener is attached before check() so that the programmatic check shows the
        // starting panel through onVisibile.
        binding.menuGroup.setOnCheckedChangeListener(radioListener);
        binding.menuGroup.check(taskMap.get(selectType));
    }


    private RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
            onVisibile(checkId);
            // Cleared after the first panel switch, so from then on every tab change reports its
            // click event.
            firstFlag = false;
        }
    };

    /**
     * Hides all four panels, then shows the one for viewId and seeds it from captionInfo; an
     * unknown id leaves all four hidden.
     */
    private void onVisibile(int viewId) {
        resetLayout();
        if (viewId == R.id.subtitle_font) {
            fontPanelBinding.containerLayout.setVisibility(View.VISIBLE);
            if (captionInfo != null && !TextUtils.isEmpty(captionInfo.fontStyle)) {
                fontAdapter.selectByName(captionInfo.fontStyle);
            }
            //第一次启动不上报
            if (!firstFlag)
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageTextFront);
        } else if (viewId == R.id.subtitle_color) {
            colorPanelBinding.rootLayout.setVisibility(View.VISIBLE);
            if (captionInfo != null) {
                colorPanelBinding.colorScroll.setChecked(captionInfo.textColor);
            }
            if (!firstFlag)
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageTextColor);
        } else if (viewId == R.id.subtitle_anim) {
            animPanelBinding.mFooterLayout.setVisibility(View.VISIBLE);
            if (captionInfo != null && captionInfo.animation != null) {
                // An animation is only highlighted when captionInfo already has one; otherwise the
                // adapter keeps its previous selection.
                animAdapter.selectById(captionInfo.animation.animationType, true);
            }
            if (!firstFlag)
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageTextMotion);
        } else if (viewId == R.id.subtitle_stroke) {
            strokePanelBinding.rootLayout.setVisibility(View.VISIBLE);
            if (captionInfo != null && captionInfo.captionBoard != null) {
                // Width to progress is the inverse of progress * 0.08: width 4 gives 50. The int
                // cast truncates, so width 3.3 gives 41, which maps back to 3.28. When the value
                // changes, setProgress also fires strokeWidthListener, which writes that width
                // back and notifies the listener.
                strokePanelBinding.seekBar.setProgress((int)(captionInfo.captionBoard.boardWidth * 100f / 8f));
                strokePanelBinding.colorScroll.setChecked(captionInfo.captionBoard.color);
            } else {
                // With no board the bar is reset to 0 and white is checked. If the bar moves to 0,
                // strokeWidthListener runs and, when captionInfo is non-null, creates a board of
                // width 0.
                strokePanelBinding.seekBar.setProgress(0);
                strokePanelBinding.colorScroll.setChecked(Color.WHITE);
            }
            if (!firstFlag)
                BehaviorLogger.getInstance().reportAction(AppConfig.TrackEvent.clickEditPageTextStroke);
        }
    }

    private void resetLayout() {
        fontPanelBinding.containerLayout.setVisibility(View.GONE);
        colorPanelBinding.rootLayout.setVisibility(View.GONE);
        animPanelBinding.mFooterLayout.setVisibility(View.GONE);
        strokePanelBinding.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, selectType keeps 0 and captionInfo stays null.
        if (bundle == null) return;
        selectType = bundle.getInt(PARAM_SELECT_TYPE, 0);
        captionInfo = bundle.getParcelable(PARAM_CAPTION_INFO);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_caption_edit, container, false);
        View root = binding.getRoot();
        clickHandler = new CaptionClickHandler();
        binding.setHandler(clickHandler);
        // Runs before initView in onViewCreated, because the adapters are built on these lists and
        // initView reads taskMap.
        initData();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Target of the layout's click bindings for the confirm and cancel buttons.
     */
    public class CaptionClickHandler {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivAddSubSure:
                    //确认
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    // The font report is sent on every confirm, with -1 when no font was picked
                    // while this fragment was open.
                    Log log = new Log();
                    log.PutContent("__fontName__", String.valueOf(selectedFontId));
                    BehaviorLogger.getInstance().reportActionWithLog(AppConfig.TrackEvent.clickEditPageFilterName, log);

                    break;
                case R.id.ivAddSubCancel:
                    //取消
                    if (listener != null) {
                        // Cancel only notifies the listener; changes already sent through the
                        // other callbacks are not reverted here.
                        listener.onCancel();
                    }
                    break;
            }
        }
    }

    private ItemClickListener animItemListener = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position indexes animOptions, so the adapter must show that same list.
            CaptionAnimModel config = animOptions.get(position);
            if (config != null) {
                if (captionInfo != null) {
                    // Creates the animation model on the first pick; later picks only change
                    // animationType.
                    if (captionInfo.animation == null) {
                        CaptionAnimationModel animationModel = new CaptionAnimationModel();
                        animationModel.animationType = config.getId();
                        captionInfo.animation = animationModel;
                    } else {
                        captionInfo.animation.animationType = config.getId();
                    }
                }
                if (listener != null) {
                    listener.onAnimChanged(config.getId());
                }
                animAdapter.setSelectedPosition(position);
            }
        }
    };

    private ItemClickListener fontItemListener = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            MediaInfo config = fontOptions.get(position);
            if (config != null) {
                if (captionInfo != null) {
                    // fontStyle takes the file path, which is also what onVisibile passes to
                    // selectByName when the font tab is reopened.
                    captionInfo.fontStyle = config.getFilePath();
                }
                if (listener != null) {
                    listener.onFontChanged(config.getFilePath());
                }
                fontAdapter.setSelectedPosition(position);
                selectedFontId = config.getDuration();
            }
        }
    };

    private ColorPicker.IColorListener textColorListener = new ColorPicker.IColorListener() {
        @Override
        public void getColor(int color, int position) {

            if (captionInfo != null) {
                captionInfo.textColor = color;
            }

            if (listener != null) {
                listener.onTextColorChanged(color);//设置字幕字体颜色
            }

        }
    };


    private ColorPicker.IColorListener strokeColorListener = new ColorPicker.IColorListener() {
        @Override
        public void getColor(int color, int position) {
            if (captionInfo != null) {
                // Picking a color when there is no stroke, or its width is 0, also gives the
                // stroke width 4. The bar is set to 4 * 100 / 8 = 50; if it was not already at 50,
                // this fires strokeWidthListener, which sends onStrokeWidthChanged(4.0) before
                // onStrokeColorChanged.
                if (captionInfo.captionBoard == null) {
                    CaptionBoardModel captionBoard = new CaptionBoardModel();
                    captionBoard.color = color;
                    captionBoard.boardWidth = 4f;
                    captionInfo.captionBoard = captionBoard;
                    strokePanelBinding.seekBar.setProgress((int) (captionInfo.captionBoard.boardWidth * 100f / 8));
                } else {
                    captionInfo.captionBoard.color = color;
                    if (captionInfo.captionBoard.boardWidth == 0f) {
                        captionInfo.captionBoard.boardWidth = 4f;
                        strokePanelBinding.seekBar.setProgress((int) (captionInfo.captionBoard.boardWidth * 100f / 8f));
                    }
                }
            }
            if (listener != null) {
                listener.onStrokeColorChanged(color);
            }

        }
    };

    private SeekBar.OnSeekBarChangeListener strokeWidthListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (captionInfo != null) {
                if (captionInfo.captionBoard == null) {
                    CaptionBoardModel captionBoard = new CaptionBoardModel();
                    // Progress maps to width at 0.08 per step, so 50 gives 4.0 and 100 gives 8.0.
                    // This runs for user drags and for setProgress calls alike, since fromUser is
                    // not checked.
                    captionBoard.boardWidth = progress * 0.08f;
                    captionInfo.captionBoard = captionBoard;
                } else {
                    captionInfo.captionBoard.boardWidth = progress * 0.08f;
                }
            }
            if (listener != null) {
                listener.onStrokeWidthChanged(progress * 0.08f);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Callbacks the host receives while the user edits; each change is sent right after
     * captionInfo is updated.
     */
    public interface CaptionEditListener {
        void onConfirm();

        void onCancel();

        void onAnimChanged(int id);

        /**
         * Receives the font's full file path under filesDir/asset, not a bare asset name.
         */
        void onFontChanged(String assetName);

        void onTextColorChanged(int color);

        void onStrokeColorChanged(int color);

        /**
         * The width is the seek bar progress times 0.08.
         */
        void onStrokeWidthChanged(float width);
    }

    public void setListener(CaptionEditListener listener) {
        this.listener = listener;
    }

    private static final String PARAM_SELECT_TYPE = "param_selectType";
    private static final String PARAM_CAPTION_INFO = "param_captionInfo";

    /**
     * selectType should be one of 32 to 35. The project is copied with copy() into a new
     * CaptionProject, which is then parceled into the arguments, so the fragment edits the object
     * built from temp.
     */
    public static CaptionEditFragment newInstance(int selectType, CaptionProject captionProject) {
        CaptionEditFragment fragment = new CaptionEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_SELECT_TYPE, selectType);
        CaptionProject temp = new CaptionProject();
        temp.copy(captionProject);
        bundle.putParcelable(PARAM_CAPTION_INFO, temp);
        fragment.setArguments(bundle);
        return fragment;
    }


}
