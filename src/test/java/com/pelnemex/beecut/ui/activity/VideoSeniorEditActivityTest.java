package com.pelnemex.beecut.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.pelnemex.beecut.manager.ProjectManager;
import com.pelnemex.beecut.ui.dialog.NormalDialog;
import com.pelnemex.wxeditsdk.api.WXOpenglAPI;
import com.pelnemex.wxeditsdk.model.EffectInfoModel;
import com.pelnemex.wxeditsdk.room.database.ApowerEditDataBase;
import com.vecore.models.TransitionType;
import com.vecore.models.caption.CaptionObject;
import com.veuisdk.ui.CaptionDrawRect;
import org.json.JSONObject;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.ui.widget.edit.DragSpringView;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;
import com.pelnemex.wxeditsdk.model.MusicMaterialModel;
import com.pelnemex.wxeditsdk.room.bean.CaptionProject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static com.pelnemex.beecut.Backend.waitUntil;
import static com.pelnemex.beecut.ui.activity.ScreenTests.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The editor on the engine stand-in: its preview player counts the seconds of the timeline it was built with. */
@RunWith(RobolectricTestRunner.class)
public class VideoSeniorEditActivityTest {
    private Activity host;
    private VideoSeniorEditActivity editor;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The editor opens with the clips, music and captions launch() hands it. */
    @Test
    public void opensWithTheClipsMusicAndCaptionsItIsGiven() throws Exception {
        open(list(video("a", 4), picture("p", 3)), list(music("m", 0, 2000)), list(caption("hi", 1)));
        assertEquals(7f, editor.binding.player.getDuration(), 0.01f);
        assertEquals(2, editor.binding.multiTrack.getChildCount());
        assertEquals(1, editor.binding.musicTrack.getChildCount());
        assertEquals(1, editor.binding.captionTrack.getChildCount());
    }

    /** Play and pause, the playhead following playback, a seek by dragging the timeline, the rewind at the end. */
    @Test
    public void playsPausesSeeksAndFollowsThePlayhead() throws Exception {
        open(list(video("a", 10)), null, null);
        click(R.id.iv_play);
        idle(2000);
        assertTrue(editor.binding.player.isPlaying());
        assertEquals(2000, editor.getCurrentTime(), 100);
        assertEquals("00:02", editor.binding.durationText.getText().toString());
        click(R.id.iv_play);
        assertFalse(editor.binding.player.isPlaying());

        swipe(editor.binding.trackScroll, -pixels(3000));
        assertEquals(5000, editor.getCurrentTime(), 100);
        assertEquals(editor.getCurrentTime() / 1000f, editor.binding.player.getPosition(), 0.01f);
        click(R.id.iv_play);
        idle(6000);
        assertEquals(0, editor.getCurrentTime());
        assertFalse(editor.binding.playButton.isSelected());

        // a drag that the system cancels pauses playback, which goes on once the timeline rests
        click(R.id.iv_play);
        swipe(editor.binding.trackScroll, -pixels(1000), MotionEvent.ACTION_CANCEL);
        assertFalse(editor.binding.player.isPlaying());
        rest();
        assertTrue(editor.binding.player.isPlaying());
    }

    /** In the music volume panel, a drag along the music's track that the system cancels pauses the preview for a moment. */
    @Test
    public void theVolumePanelsTrackPausesThePreviewWhileDragged() throws Exception {
        open(list(video("a", 10)), list(music("m", 0, 8000)), null);
        editor.binding.musicTrack.getChildAt(0).performClick();
        option(5);
        SeekBar volume = find(editor.currentFragment.getView(), SeekBar.class);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        idle(50);
        assertTrue(editor.binding.player.isPlaying());

        swipe(panelView(R.id.tsv_music), -200, MotionEvent.ACTION_CANCEL);
        assertFalse(editor.binding.player.isPlaying());
        rest();
        assertTrue(editor.binding.player.isPlaying());
    }

    /** A tap on a clip selects it and shows the clip menu; split, speed and rotate reach the exported clips. */
    @Test
    public void selectedClipIsSplitSpedUpAndRotated() throws Exception {
        open(list(picture("p", 2), video("a", 6)), null, null);
        selectClip(1);
        assertEquals(9, editor.editMode);
        assertEquals(2000, editor.getCurrentTime(), 100);
        swipe(editor.binding.trackScroll, -pixels(2000));
        option(13);
        assertEquals(3, editor.binding.multiTrack.getChildCount());
        assertEquals(8f, editor.binding.player.getDuration(), 0.1f);

        selectClip(2);
        option(16);
        drag(panelView(R.id.sb_speed), 18);
        panelView(R.id.iv_confirm).performClick();
        idle(100);
        selectClip(2);
        option(11);
        ArrayList<MaterialInfoModel> exported = exportedClips();
        assertEquals(3, exported.size());
        assertEquals(2000000L, exported.get(1).getDuration());
        assertEquals(2000000L, exported.get(2).getVideoStartTime());
        assertEquals(2f, exported.get(2).getSpeed(), 0.01f);
        assertEquals(1, exported.get(2).getRotate());
        assertEquals(6f, editor.binding.player.getDuration(), 0.1f);
    }

    /** A clip's edge dragged on the track trims it; the sort panel reorders the clips by a long-press drag. */
    @Test
    public void clipsAreTrimmedOnTheTrackAndReorderedInTheSortPanel() throws Exception {
        open(list(video("a", 6), picture("p", 2), picture("q", 2)), null, null);
        selectClip(0);
        swipe(spring(0).findViewById(R.id.right_move), -pixels(2000));
        assertEquals(8f, editor.binding.player.getDuration(), 0.1f);

        click(R.id.iv_function_back);
        option(12);
        dragItem(0, 2);
        panelView(R.id.tv_order_sure).performClick();
        ArrayList<MaterialInfoModel> exported = exportedClips();
        StringBuilder order = new StringBuilder();
        for (MaterialInfoModel clip : exported) {
            order.append(new File(clip.getPath()).getName().charAt(0));
        }
        // the others keep their order: a jump from the first cell to the third is no swap
        assertEquals("pqa", order.toString());
        assertEquals(4000000L, exported.get(2).getDuration(), 50000);
    }

    /** The clip menu's buttons show their own options' states (Split needs a second on both sides) wherever the menu is scrolled. */
    @Test
    public void clipMenuButtonsKeepTheirStatesWhereverTheMenuIsScrolled() throws Exception {
        open(list(video("a", 6)), null, null);
        selectClip(0);
        swipeMenu(-300);
        assertTrue(editor.binding.optionList.findViewHolderForAdapterPosition(0) == null);
        swipe(editor.binding.trackScroll, -pixels(500));
        assertSplitAloneDimmed();
        swipeMenu(300);
        assertSplitAloneDimmed();
    }

    /** Every rebuild of the timeline (here a rotate) keeps the captions as they stand on the caption track. */
    @Test
    public void aRebuildKeepsTheCaptionsAsTheyStand() throws Exception {
        open(list(video("a", 6)), null, null);
        option(22);
        click(R.id.tv_function_add);
        editor.binding.captionInput.setText("Hello");
        click(R.id.subtitle_save);
        click(R.id.iv_function_back);
        option(22);
        ((DragSpringView) editor.binding.captionTrack.getChildAt(0)).moveContainer.performClick();
        deleteCaptionOnPreview();
        swipe(editor.binding.trackScroll, -pixels(2000));
        click(R.id.tv_function_add);
        editor.binding.captionInput.setText("Keep me");
        click(R.id.subtitle_save);

        selectClip(0);
        option(11);
        idle(600);
        assertEquals(1, editor.binding.captionTrack.getChildCount());
        ArrayList<CaptionObject> captions = exportedCaptions();
        assertEquals(1, captions.size());
        assertEquals("Keep me", new JSONObject(captions.get(0).toString()).getString("text"));
    }

    /** Deleting a clip rebuilds the preview; deleting the last one asks whether to go back to import. */
    @Test
    public void deletingTheLastClipAsksWhetherToGoBackToImport() throws Exception {
        open(list(video("a", 3), video("b", 2)), null, null);
        selectClip(0);
        click(R.id.tvp_delete);
        assertEquals(2f, editor.binding.player.getDuration(), 0.01f);
        selectClip(0);
        click(R.id.tvp_delete);
        View dialog = dialog(R.string.edit_martial_empty);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(VideoImportActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    /** A picture's duration, for one and for all pictures, and the aspect ratio of the canvas and the export. */
    @Test
    public void pictureDurationAndAspectRatio() throws Exception {
        open(list(picture("p", 3), picture("q", 2), video("a", 4)), null, null);
        selectClip(0);
        assertEquals(7, editor.editMode);
        option(3);
        drag(panelView(R.id.sb_pic_duration), 48);
        panelView(R.id.iv_confirm).performClick();
        idle(50);
        assertEquals(11f, editor.binding.player.getDuration(), 0.01f);
        selectClip(1);
        option(3);
        panelView(R.id.iv_apply_all).performClick();
        drag(panelView(R.id.sb_pic_duration), 8);
        panelView(R.id.iv_confirm).performClick();
        idle(50);
        assertEquals(6f, editor.binding.player.getDuration(), 0.01f);

        option(6);
        panelView(R.id.rl_one_one).performClick();
        assertEquals(480, editor.canvasWidth);
        assertEquals(480, editor.canvasHeight);
        panelView(R.id.iv_confirm).performClick();
        Intent export = export();
        assertEquals(2, export.getIntExtra("video_aspect_ratio_type", -1));
        assertEquals(export.getIntExtra("video_width_key", 0), export.getIntExtra("video_height_key", -1));
    }

    /** A filter, a colour adjustment and a transition (chosen by a tap on the join) stay on the clip. */
    @Test
    public void filterColourAndTransitionStayOnTheClip() throws Exception {
        open(list(video("a", 3), video("b", 3)), null, null);
        selectClip(0);
        option(1);
        tapText("Warm");
        tapText("✓");
        waitUntil(() -> editor.currentFragment == null);
        selectClip(0);
        option(17);
        drag(panelView(R.id.sb_filter), 150);
        panelView(R.id.iv_confirm).performClick();
        waitUntil(() -> editor.currentFragment == null);
        spring(1).findViewById(R.id.iv_transition).performClick();
        idle(50);
        tapText("overlap");
        tapText("✓");
        waitUntil(() -> editor.currentFragment == null);

        MaterialInfoModel first = exportedClips().get(0);
        assertEquals("lookup/filter_1.png", effect(first, WXOpenglAPI.EffectType.WXGL_EFFECT_FILTER));
        assertTrue(effect(first, WXOpenglAPI.EffectType.WXGL_EFFECT_TRANSITION).startsWith(TransitionType.TRANSITION_OVERLAP.ordinal() + "---"));
        assertEquals(0.5f, first.getFilterConfigModel().getmBrightness(), 0.01f);
    }

    /** Music from the import screen lands at the playhead within the free span; volume (previewed over the clip under it), fade, split, speed. */
    @Test
    public void musicIsImportedAtThePlayheadThenMixedSplitAndSpedUp() throws Exception {
        open(list(video("a", 1), video("b", 5)), null, null);
        swipe(editor.binding.trackScroll, -pixels(1000));
        option(21);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MusicImportActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(editor).receiveResult(pick, 36865, new Intent().putExtra("music_export_key", music("m", 0, 20000)));
        idle(50);
        assertEquals(5, editor.editMode);

        editor.binding.musicTrack.getChildAt(0).performClick();
        option(5);
        // the volume panel previews the clip under the music alone: b, placed after a
        assertEquals(5f, editor.binding.player.getDuration(), 0.01f);
        panelView(R.id.tvp_fade_in).performClick();
        drag(find(editor.currentFragment.getView(), SeekBar.class), 50);
        panelView(R.id.iv_confirm).performClick();
        idle(50);
        editor.binding.musicTrack.getChildAt(0).performClick();
        swipe(editor.binding.trackScroll, -pixels(2000));
        option(13);
        editor.binding.musicTrack.getChildAt(1).performClick();
        option(15);
        drag(panelView(R.id.sb_speed), 18);
        panelView(R.id.iv_confirm).performClick();
        idle(50);
        // confirmed again at 2x, the sped-up part keeps its length
        editor.binding.musicTrack.getChildAt(1).performClick();
        option(15);
        panelView(R.id.iv_confirm).performClick();
        idle(50);

        click(R.id.iv_function_back);
        ArrayList<MusicMaterialModel> musics = export().getParcelableArrayListExtra("music_info_list");
        assertEquals(2, musics.size());
        assertEquals(1000, musics.get(0).getEditVideoStartTime());
        assertEquals(1990, musics.get(0).getMusicEndTime());
        assertEquals(50, musics.get(0).getVolume());
        assertTrue(musics.get(0).isFadeIn());
        assertEquals(3000, musics.get(1).getEditVideoStartTime());
        assertEquals(2010 + 2990 / 2, musics.get(1).getMusicEndTime());
        assertEquals(2f, musics.get(1).getSpeed(), 0.01f);
    }

    /** A music imported right where another ends gets the rest of the timeline. */
    @Test
    public void musicImportedWhereAnotherEndsFillsTheRest() throws Exception {
        open(list(video("a", 5)), list(music("m", 0, 2000)), null);
        swipe(editor.binding.trackScroll, -pixels(2000));
        option(21);
        click(R.id.tv_function_add);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, 36865, new Intent().putExtra("music_export_key", music("n", 0, 20000)));
        idle(50);

        click(R.id.iv_function_back);
        ArrayList<MusicMaterialModel> musics = export().getParcelableArrayListExtra("music_info_list");
        assertEquals(2, musics.size());
        assertEquals(2000, musics.get(1).getEditVideoStartTime());
        assertEquals(3000, musics.get(1).getMusicEndTime() - musics.get(1).getMusicStartTime());
    }

    /**
     * A caption typed at the playhead, its text edited, its font, colour, animation and stroke set (each panel
     * closes with the caption deselected, and kept), then deleted on the preview.
     */
    @Test
    public void captionsAreAddedEditedStyledAndDeleted() throws Exception {
        open(list(video("a", 6)), null, null);
        option(22);
        assertEquals(3, editor.editMode);
        click(R.id.tv_function_add);
        editor.binding.captionInput.setText("Hello");
        click(R.id.subtitle_save);
        DragSpringView row = (DragSpringView) editor.binding.captionTrack.getChildAt(0);
        row.moveContainer.performClick();
        option(31);
        assertEquals("Hello", editor.binding.captionInput.getText().toString());
        editor.binding.captionInput.setText("Bye");
        click(R.id.subtitle_save);

        row.moveContainer.performClick();
        option(32);
        tapText("Mono");
        ((ViewGroup) ((ViewGroup) panelView(R.id.scrollColorPicker)).getChildAt(0)).getChildAt(3).performClick();
        ((ViewGroup) ((ViewGroup) panelView(R.id.scrollStrokePicker)).getChildAt(0)).getChildAt(1).performClick();
        ((RadioGroup) panelView(R.id.subtitle_menu_group)).check(R.id.subtitle_anim);
        tapText("Fade");
        panelView(R.id.ivAddSubSure).performClick();
        idle(50);
        JSONObject caption = new JSONObject(exportedCaptions().get(0).toString());
        assertEquals("Bye", caption.getString("text"));
        assertEquals(Color.RED, caption.getInt("textColor"));
        assertTrue(caption.getString("fontPath").endsWith("mono.ttf"));
        assertEquals(4.0, caption.getDouble("strokeWidth"), 1e-6);
        assertEquals("MO_ANIMATION_TYPE_FADE", caption.getJSONObject("textAnim").getString("type"));
        assertEquals(0f, (float) caption.getDouble("timelineStart"), 0.01f);
        assertEquals(3f, (float) caption.getDouble("timelineEnd"), 0.01f);

        // tapped (the track is built again for the caption mode) and tapped again, held and dragged 1 s to the right,
        // it stays in the first row and moves by 1 s
        row.moveContainer.performClick();
        idle(600);
        row = (DragSpringView) editor.binding.captionTrack.getChildAt(0);
        row.moveContainer.performClick();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        editor.binding.captionTrack.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        // the track takes the first move; the caption follows the finger from there (a little lower, still in the row)
        float[][] steps = {{MotionEvent.ACTION_MOVE, 10, 0}, {MotionEvent.ACTION_MOVE, 10 + pixels(1000), 5},
                {MotionEvent.ACTION_UP, 10 + pixels(1000), 5}};
        for (float[] step : steps) {
            editor.binding.captionTrack.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], x + step[1], y + step[2], 0));
        }
        idle(50);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) row.getLayoutParams()).topMargin);
        caption = new JSONObject(exportedCaptions().get(0).toString());
        assertEquals(1f, (float) caption.getDouble("timelineStart"), 0.02f);
        assertEquals(4f, (float) caption.getDouble("timelineEnd"), 0.02f);

        // selected again, the box on the preview deletes it with its top-left handle
        row.moveContainer.performClick();
        deleteCaptionOnPreview();
        assertEquals(0, editor.binding.captionTrack.getChildCount());
        assertTrue(exportedCaptions().isEmpty());
    }

    /** Save, and back (which first closes an open panel) with the save dialog, store the project and leave. */
    @Test
    public void saveAndBackWithTheSaveDialogStoreTheProject() throws Exception {
        onWorker(() -> {
            ApowerEditDataBase.getInstance().clearAllTables();
            return null;
        });
        open(list(video("a", 3)), list(music("m", 0, 2000)), list(caption("hi", 1)));
        click(R.id.tv_save_project);
        waitUntil(() -> editor.isFinishing());
        long saved = editor.projectId;
        assertEquals(1, onWorker(() -> ProjectManager.getInstance().getMaterials(saved).size()).intValue());
        assertEquals(1, onWorker(() -> ProjectManager.getInstance().getMusicMaterials(saved).size()).intValue());
        assertEquals(1, onWorker(() -> ProjectManager.getInstance().getCaptions(saved).size()).intValue());

        open(list(video("b", 2)), null, null);
        option(6);
        editor.onBackPressed();
        idle(50);
        assertEquals(null, editor.currentFragment);
        editor.onBackPressed();
        dialog(R.string.edit_back_tips).findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> editor.isFinishing());
        assertEquals(2, onWorker(() -> ApowerEditDataBase.getInstance().getProjectDao().getAll().size()).intValue());
    }

    /** The add button goes back to import with the project, the banner opens the promo page. */
    @Test
    public void addMaterialGoesBackToImportAndTheBannerOpensThePromoPage() throws Exception {
        open(list(video("a", 3)), null, null);
        click(R.id.rl_function_temp);
        assertEquals(AdvertLandingActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        click(R.id.iv_add_material);
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoImportActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getParcelableArrayListExtra("key_add_more_data").size());
        assertTrue(editor.isFinishing());
    }

    /** Files gone since the project was made are taken out, with a notice; without clips the editor closes. */
    @Test
    public void missingFilesAreTakenOutAndNoClipsClosesTheEditor() throws Exception {
        MaterialInfoModel gone = video("gone", 2);
        new File(gone.getPath()).delete();
        open(list(video("a", 3), gone), null, null);
        assertEquals(3f, editor.binding.player.getDuration(), 0.01f);
        dialog(R.string.edit_martial_error);

        VideoSeniorEditActivity.launch(host, null, null, null, 0L, 0, null);
        editor = Robolectric.buildActivity(VideoSeniorEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle(50);
        assertTrue(editor.isFinishing());
    }

    // --- the editor's views ---

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle(50);
    }

    /** Taps the menu button of the option code (the menu of the current mode). */
    private void option(int code) {
        idle(50);
        for (int i = 0; i < editor.editOptions.size(); i++) {
            if (editor.editOptions.get(i).getId() == code) {
                editor.binding.optionList.scrollToPosition(i);
                idle(50);
                editor.binding.optionList.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle(50);
                return;
            }
        }
        fail("no option " + code);
    }

    /** The clip's view on the track (the track numbers them from 1000 in clip order; a selected one is drawn last). */
    private DragSpringView spring(int index) {
        return editor.binding.multiTrack.findViewById(1000 + index);
    }

    private void selectClip(int index) {
        spring(index).moveContainer.getChildAt(0).performClick();
        idle(50);
    }

    private <T extends View> T panelView(int id) {
        return editor.currentFragment.getView().findViewById(id);
    }

    /** The export panel's 720p button: the export screen's intent. */
    private Intent export() {
        click(R.id.tv_export);
        panelView(R.id.tv_export_normal).performClick();
        Intent export = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(VideoExportActivity.class.getName(), export.getComponent().getClassName());
        return export;
    }

    private ArrayList<MaterialInfoModel> exportedClips() {
        return export().getParcelableArrayListExtra("material_info_list");
    }

    private int pixels(long ms) {
        return (int) (ms * (GlobalApplication.screenWidth / 2 / 7) / 1000);
    }

    /** A user's drag of the seek bar to the step. */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** A finger moved across the view by dx. */
    private static void swipe(View view, float dx) {
        swipe(view, dx, MotionEvent.ACTION_UP);
    }

    /** A finger moved across the view by dx, the gesture ending in end (ACTION_CANCEL: the system took it away). */
    private static void swipe(View view, float dx, int end) {
        long now = SystemClock.uptimeMillis();
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dx}, {end, dx}};
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], step[1], 10, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle(50);
    }

    /** A finger moved across the option menu by dx in steps (the menu takes the touch over from its button at the first). */
    private void swipeMenu(float dx) {
        View menu = editor.binding.optionList;
        float x = menu.getWidth() / 2f;
        float y = menu.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            menu.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle(1000);
    }

    /** Of the menu's buttons on screen, Split alone is dimmed and takes no taps. */
    private void assertSplitAloneDimmed() {
        int shown = 0;
        for (int i = 0; i < editor.editOptions.size(); i++) {
            RecyclerView.ViewHolder button = editor.binding.optionList.findViewHolderForAdapterPosition(i);
            if (button != null) {
                shown++;
                boolean split = editor.editOptions.get(i).getId() == 13;
                assertEquals(editor.editOptions.get(i).getLabel(), !split, button.itemView.isClickable());
                assertEquals(split ? 0.5f : 1f, button.itemView.getAlpha(), 0.01f);
            }
        }
        assertTrue(shown > 1);
    }

    /** Taps the top-left (delete) handle of the selected caption's box on the preview. */
    private void deleteCaptionOnPreview() {
        CaptionDrawRect box = (CaptionDrawRect) ((ViewGroup) editor.binding.player.getChildAt(1)).getChildAt(0);
        PointF corner = box.getList().get(0);
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, corner.x, corner.y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, corner.x, corner.y, 0));
        idle(50);
    }

    /** The text of the open NormalDialog, which must be the message; its view. */
    private View dialog(int message) {
        idle(50);
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NormalDialog) {
                assertEquals(editor.getString(message), ((TextView) fragment.getView().findViewById(R.id.tv_content)).getText().toString());
                return fragment.getView();
            }
        }
        fail("no dialog");
        return null;
    }

    /** Taps the view of the open panel that shows the text. */
    private void tapText(String text) {
        idle(50);
        ArrayList<View> found = new ArrayList<>();
        editor.currentFragment.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(50);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String effect(MaterialInfoModel clip, WXOpenglAPI.EffectType type) {
        for (EffectInfoModel effect : clip.getEffectModels()) {
            if (effect.getEffectType() == type.ordinal()) {
                return effect.getEffectEnum();
            }
        }
        return null;
    }

    private ArrayList<CaptionObject> exportedCaptions() {
        ArrayList<CaptionObject> captions = export().getParcelableArrayListExtra("caption_info_list");
        editor.onBackPressed();
        idle(50);
        return captions;
    }

    /**
     * Drags the sort grid's item by touch: a long press on it, then the finger moved just past the other item (in one
     * move, so the grid moves the item there at once) and lifted.
     */
    private void dragItem(int from, int to) {
        RecyclerView grid = panelView(R.id.rv_materials_order);
        View a = grid.getChildAt(from);
        float x = a.getLeft() + a.getWidth() / 2f;
        float y = a.getTop() + a.getHeight() / 2f;
        float dx = grid.getChildAt(to).getLeft() - a.getLeft() + a.getWidth() / 4f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        // the grid takes the touch over from the cell at the first move, and moves the cell from the next
        for (float moved : new float[]{1, dx}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + moved, y, 0));
            idle(50);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        idle(500);
    }

    // --- the editor's inputs ---

    private MaterialInfoModel video(String name, int seconds) throws Exception {
        return clip(name + ".mp4", 0, seconds);
    }

    private MaterialInfoModel picture(String name, int seconds) throws Exception {
        return clip(name + ".png", 1, seconds);
    }

    private MaterialInfoModel clip(String file, int type, int seconds) throws Exception {
        MaterialInfoModel clip = new MaterialInfoModel();
        clip.setPath(file(file));
        clip.setUuid(file);
        clip.setFileType(type);
        clip.setDuration(seconds * 1000000L);
        clip.setMaxDuration(seconds * 1000000L);
        return clip;
    }

    private MusicMaterialModel music(String name, long placedAt, long lengthMs) throws Exception {
        MusicMaterialModel music = new MusicMaterialModel();
        music.setId(name);
        music.setPath(file(name + ".mp3"));
        music.setMusicName(name);
        music.setVolume(100);
        music.setEditVideoStartTime(placedAt);
        music.setMusicEndTime(lengthMs);
        music.setDurationTime(lengthMs);
        return music;
    }

    private static CaptionProject caption(String text, int startSecond) {
        CaptionProject caption = new CaptionProject();
        caption.text = text;
        caption.textColor = -1;
        caption.videoStartTime = startSecond * 1000000L;
        caption.duration = 2000000L;
        return caption;
    }

    private static String file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file.getPath();
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Starts the editor as the other screens do, through launch(), and waits for its timeline. */
    private void open(ArrayList<MaterialInfoModel> clips, ArrayList<MusicMaterialModel> musics,
                      ArrayList<CaptionProject> captions) throws Exception {
        VideoSeniorEditActivity.launch(host, clips, musics, captions, 0L, 0, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        editor = Robolectric.buildActivity(VideoSeniorEditActivity.class, intent).setup().get();
        waitUntil(() -> editor.binding.multiTrack.getChildCount() > 0);
        // the captions are put back half a second after the player is ready
        idle(600);
    }

    // --- the main looper, worker threads and touches ---

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Past the half second (on the wall clock, which the scroll views read) after which a scroll counts as ended. */
    private static void rest() throws InterruptedException {
        Thread.sleep(600);
        idle(200);
    }

}
