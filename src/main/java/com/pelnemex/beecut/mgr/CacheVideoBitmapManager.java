/*
 * Caches Bitmaps by string key in two tiers: an in-memory LruCache weighted by estimated pixel
 * bytes, and image files in StorageUtil.CACHE_DIR named by the hash of the key. putData queues a
 * LoadImageTask on a three-thread pool, which keeps the bitmap in memory when it fits the unused
 * budget and otherwise saves it through BitmapUtils2. getData tries memory, then decodes the file,
 * and drops the found entry when setRemoveLastData(true) was called. Memory hits return the stored
 * Bitmap object itself.
 */
package com.pelnemex.beecut.mgr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.pelnemex.audio.util.StorageUtil;
import com.pelnemex.util.image.BitmapUtils2;
import com.pelnemex.util.hash.HashUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheVideoBitmapManager {
    private final String TAG = "CacheVideoBitmapManager";
    /**
     * With true, getData removes a hit from whichever tier it was found in.
     */
    private boolean needRemoveGetData = false;//是否需要在Get数据的时候删除数据
    /**
     * 创建单例
     */
    private static class Instance {
        public static final CacheVideoBitmapManager INSTANCE = new CacheVideoBitmapManager();
    }

    public static CacheVideoBitmapManager getInstance() {
        return Instance.INSTANCE;
    }


    //记录
    private static LruCache<String, Bitmap> mCaches;
    private static ExecutorService mPool;


    /**
     * Creates a new instance.
     */
    private CacheVideoBitmapManager() {
        if (mCaches == null) {
            int caches =
                            (int) (Runtime.getRuntime().freeMemory() / 8);
            if (caches <= 0) {
                caches = 4 * 1024 * 1024;
            }
            //使用缓存机制,防止OOM内存溢出。底层使用LinkedHashMap保存数据
            mCaches = new LruCache<String, Bitmap>
                            (caches) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Estimates four bytes per pixel plus 1000; e.g. a 320x180 bitmap weighs
                    // 320*180*4+1000 = 231,400.
                    return bitmap.getWidth() * bitmap.getHeight() * 4 + 1000;
                }
            };
        }

        if (mPool == null) {
            //创建固定线程数量的线程池
            mPool = Executors.newFixedThreadPool(3);
        }
    }

    /**
     * 是否需要在Get数据的同时删除数据
     */
    public void setRemoveLastData(boolean need) {
        needRemoveGetData = need;
    }


    /**
     * 从缓存中拿数据
     *
     * @param key
     * @return 返回数据,需要时删除缓存数据
     */
    public Bitmap getData(String key) {
        //首先从bitmap缓存中获取数据
        Bitmap data = mCaches.get(key);
        //命中缓存
        if (null != data) {
            if (needRemoveGetData)
                mCaches.remove(key);

            // The caller receives the same instance the cache holds, so later hits see any change
            // made to it.
            return data;
        }
        //缓存中没有数据，从文件中读取数据
        data = loadFromLocal(key);
        //文件读取数据成功
        if (null != data) {
            // A bitmap decoded from its file is not put back into memory; with removal on, the
            // file is deleted after decoding.
            if (needRemoveGetData)
                deleteLocalFile(key);
            return data;
        }
        return null;
    }

    /**
     * 添加数据到缓存中
     *
     * @param url
     * @param data
     */
    public void putData(String url, Bitmap data) {
        if (mPool == null) {
            //创建固定线程数量的线程池
            mPool = Executors.newFixedThreadPool(3);
        }
        // Returns at once; the bitmap can be found only after a pool thread has run the task.
        mPool.execute(new LoadImageTask(url, data));
    }


    /**
     * 结束数据缓存
     */
    public void stopCache() {
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }

    /**
     * 把图片保存到本地
     *
     * @param data
     * @param fileName
     */
    public void save2Local(Bitmap data, String fileName) {
        File local;
        //本地文件
        local = getCacheFile(fileName);
        // loadFromLocal reads this same hashed path back with BitmapFactory.decodeFile.
        BitmapUtils2.saveBitmap(data, local.getAbsolutePath());
    }

    /**
     * 从本地加载数据
     *
     * @param data
     * @return
     */
    private Bitmap loadFromLocal(String data) {
        Bitmap model = null;
        //本地文件
        File local = getCacheFile(data);
        if (local.exists()) {

            // decodeFile returns null for a file it cannot decode, which getData treats as a miss.
            model = BitmapFactory.decodeFile(local.getAbsolutePath());
        }

        return model;
    }

    /**
     * 删除文件的数据
     *
     * @param data
     */
    private void deleteLocalFile(String data) {
        File local = getCacheFile(data);
        if (local.exists()) {
            local.delete();
        }
    }

    /**
     * 获得缓存文件
     *
     * @param data
     * @return
     */
    private File getCacheFile(String data) {
        String fileName = HashUtil.hash(data);
        File local = new File(StorageUtil.CACHE_DIR, fileName);
        return local;
    }

    /**
     * 缓存图片的任务
     */
    private class LoadImageTask implements Runnable {
        private String url;//缓存键
        private Bitmap data;

        public LoadImageTask(String url, Bitmap data) {
            this.url = url;
            this.data = data;
        }

        @Override
        public void run() {
            try {
                //1\首先判断内存中缓存中的数据
                long t2 = System.currentTimeMillis();
                // The weight here matches sizeOf; e.g. the 231,400-byte bitmap above stays in
                // memory only if at least that much of the budget is unused, and otherwise goes to
                // a file.
                if (mCaches.maxSize() - mCaches.size() >= data.getHeight() * data.getWidth() * 4 + 1000) {

                    //添加到缓存中
                    mCaches.put(url, data);
                    return;
                }

                t2 = System.currentTimeMillis();
                save2Local(data, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
