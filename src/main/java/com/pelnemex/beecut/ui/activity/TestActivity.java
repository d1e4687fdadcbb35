/*
 * Drives a test screen whose three buttons are wired through a data-bound Presenter. One button
 * reads the last saved material list on a "videoDecode" background executor. One appends filter or
 * transition effect entries into a fixed ten-slot array. One starts a thread that keeps running
 * those entries over a bundled bitmap through ImageProcessManager.glEffect. The entries array and
 * its length counter are shared: the UI thread fills them and the effect thread reads them. Helper
 * methods turn up to four MediaStore images or videos into MaterialInfoModel lists, and onDestroy
 * interrupts the effect thread.
 */
package com.pelnemex.beecut.ui.activity;

import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.databinding.ActivityTestBinding;
import com.pelnemex.beecut.manager.ProjectManager;
import com.pelnemex.beecut.manager.SettingManager;
import com.pelnemex.beecut.mgr.ImageProcessManager;
import com.pelnemex.beecut.model.DecodeModel;
import com.pelnemex.beecut.util.ConvertUtil;
import com.pelnemex.util.thread.TaskExecutor;
import com.pelnemex.wxeditsdk.model.MaterialInfoModel;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wx.WXOpenglAPI;

public class TestActivity extends AppCompatActivity {
    private final String TAG = "TestActivity";
    ActivityTestBinding mBinding;

    int index = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and hands the binding a Presenter, whose onClick picks its action
        // from the id of the clicked view.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_test);
        mBinding.setPresenter(new Presenter());
    }

    public class Presenter{
        public void onClick(View view){
            switch (view.getId()){
                case R.id.btn_func_one:
                    Log.d(TAG,"btn_func_one");
                    TaskExecutor.getInstance("videoDecode").execute(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the "videoDecode" executor rather than the UI thread, and
                            // converts the last material list stored in the database into
                            // DecodeModels.
                            List<DecodeModel> list = ConvertUtil.convertMaterialListToDecodeModelList(ProjectManager.getInstance().getLastMaterialListFromDB(),true);
                            // The loop below has an empty body because its condition advances the
                            // iterator. It stops once it has consumed an entry whose file type is
                            // 0, or when the list runs out.
                            Iterator<DecodeModel> iterator = list.iterator();
                            // skip ahead to the first video entry
                            while(iterator.hasNext()
                                    && iterator.next().getFileType() != 0){

                            }
                        }
                    });
                    break;
                case R.id.btn_func_two:
                    Log.d(TAG,"插入数据");
                    // Once all ten slots of entries are filled, further presses do nothing, so
                    // length never indexes past the array.
                    if (length >= entries.length) {
                        break;
                    }
                    // Even slots get a filter and odd slots a transition, and the second argument
                    // is the slot plus 2. The first press (length 0) creates a filter with 2; the
                    // second (length 1) creates a transition with 3.
                    if(length % 2 == 0){
                        entries[length] = ImageProcessManager.getInstance().createEffectEntry(
                                WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_FILTER.ordinal(),length + 2,0,0,3);
                    }else{
                        entries[length] = ImageProcessManager.getInstance().createEffectEntry(
                                WXOpenglAPI.WXGL_EFFECT_TYPE.WXGL_EFFECT_TRANSITION.ordinal(),length + 2,0,0,3);
                    }
                    // Bumping length only after the slot is written means the effect thread, which
                    // reads length, does not pass on a slot that is still unset.
                    length++;
                    break;
                case R.id.btn_func_three:
                    // Allows only one live effect thread; a press while it is still running is
                    // ignored.
                    if (mEffectThread != null && mEffectThread.isAlive()) {
                        break;
                    }
                    mEffectThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Repeats until onDestroy interrupts the thread. The flag is checked
                            // only here, so a glEffect call already in progress finishes first.
                            while (!Thread.currentThread().isInterrupted()) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.none);
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // Four bytes per pixel; a 100 x 50 bitmap gives three buffers of
                                // 20,000 bytes each.
                                ByteBuffer bufIn = ByteBuffer.allocate(width * height * 4);
                                ByteBuffer bufOut = ByteBuffer.allocate(width * height * 4);
                                ByteBuffer bufRet = ByteBuffer.allocate(width * height * 4);
                                // Copies the bitmap's pixels into bufIn, whose backing array
                                // becomes the input of glEffect.
                                bitmap.copyPixelsToBuffer(bufIn);
                                // Passes the shared entries together with the current value of
                                // length, so slots added while the thread runs are picked up on
                                // the next pass.
                                ImageProcessManager.getInstance().glEffect(entries, length, bufRet.array(), width, height, bufIn.array(), bufOut.array());
                            }
                        }
                    });
                    mEffectThread.start();
                    break;
            }
        }
    }

    /**
     * Returns models for at most the first four MediaStore image rows whose file still exists on
     * disk. The list is empty when the query returns null or no rows.
     */
    public ArrayList<MaterialInfoModel> getPicTestData(){
        ArrayList<MaterialInfoModel> list = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Counts rows visited rather than models added, so rows whose file is missing
                // still use up one of the four tries.
                for (int index = 0; index < 4; index++) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    File file = new File(path);
                    if (file.exists()) {
                        // The duration is the default duration times 1,000,000; a default of 3
                        // gives 3,000,000.
                        MaterialInfoModel model = new MaterialInfoModel(0, 1, path,(long)(SettingManager.getInstance().getDefaultDuration() * 1000 * 1000),0);
                        list.add(model);
                    }
                    // Ends early when the cursor holds fewer than four rows.
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            // Closed whether or not any row was read.
            cursor.close();
        }
        return list;
    }

    /**
     * Same scan as getPicTestData over MediaStore video rows, reading each row's stored duration
     * as well.
     */
    public ArrayList<MaterialInfoModel> getVideoTestData(){
        ArrayList<MaterialInfoModel> list = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                for (int index = 0; index < 4; index++) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    File file = new File(path);
                    if (file.exists()) {
                        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        // MediaStore reports DURATION in milliseconds, and the factor of 1000
                        // scales it, so 5,000 becomes 5,000,000.
                        MaterialInfoModel model = new MaterialInfoModel(0, 0, path, 1000L * duration,0);
                        list.add(model);
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            cursor.close();
        }
        return list;
    }
    /**
     * Returns the duration in milliseconds read from the file's metadata, or 0 when the file does
     * not exist.
     */
    private int getVideoDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int second = 0;
        Uri videoUri;
        File file = new File(filePath);
        if(!file.exists()){
            return 0;
        }
        // From API 23 the URI comes from the FileProvider with authority package name plus
        // ".fileProvider"; older releases use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            videoUri =  FileProvider.getUriForFile(GlobalApplication.getAppContext(),GlobalApplication.getAppContext().getPackageName()+".fileProvider",file);
        } else {
            videoUri = Uri.fromFile(file);
        }
        retriever.setDataSource(GlobalApplication.getAppContext(), videoUri);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        second = Integer.parseInt(duration);
        return second;
    }

    /**
     * Ten fixed slots filled by btn_func_two and read by the effect thread; only the first length
     * slots are set.
     */
    WXOpenglAPI.WXGLEffectEntry[] entries = new WXOpenglAPI.WXGLEffectEntry[10];
    int length = 0;
    private Thread mEffectThread;

    @Override
    protected void onDestroy() {
        // Interrupting lets the effect loop exit at its next check instead of outliving the
        // activity.
        if (mEffectThread != null) {
            mEffectThread.interrupt();
        }
        super.onDestroy();
    }
}
