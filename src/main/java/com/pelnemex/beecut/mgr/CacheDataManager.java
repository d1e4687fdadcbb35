/*
 * Caches CacheImageModel objects by string key in two tiers: an in-memory LruCache weighted in
 * bytes, and serialized files in StorageUtil.CACHE_DIR named by the hash of the key. putData hands
 * each entry to a three-thread pool, where LoadImageTask keeps it in memory if it fits the unused
 * budget and otherwise writes it to disk. getData checks memory first, then disk, and returns a
 * new CacheImageModel built from the one it finds. The cache and the pool are static, and the
 * private constructor behind the lazy singleton creates them.
 */
package com.pelnemex.beecut.mgr;

import android.support.v4.util.LruCache;

import com.pelnemex.beecut.model.CacheImageModel;
import com.pelnemex.audio.util.StorageUtil;
import com.pelnemex.util.hash.HashUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheDataManager {
    private final String TAG = "CacheDataManager";
    /**
     * getData reads this on every hit; with true, a hit is removed from the tier it was found in.
     */
    private boolean needRemoveGetData = false;//是否需要在Get数据的时候删除数据
    /**
     * 创建单例
     */
    private static class Instance {
        /**
         * The nested holder class builds the instance on the first getInstance call, and JVM class
         * initialization runs that construction only once.
         */
        public static final CacheDataManager INSTANCE = new CacheDataManager();
    }

    public static CacheDataManager getInstance() {
        return Instance.INSTANCE;
    }


    //记录
    private static LruCache<String, CacheImageModel> mCaches;
    private static ExecutorService mPool;

    /**
     * Creates a new instance.
     */
    private CacheDataManager() {
        if (mCaches == null) {
            // The budget is one eighth of the heap's currently free bytes, in the same unit as
            // sizeOf; e.g. 64 MB free gives 8 MB, and 4 MB is used when the result comes out zero
            // or negative.
            int caches =
                            (int) (Runtime.getRuntime().freeMemory() / 8);
            if (caches <= 0) {
                caches = 4 * 1024 * 1024;
            }
            //使用缓存机制,防止OOM内存溢出。底层使用LinkedHashMap保存数据
            mCaches = new LruCache<String, CacheImageModel>
                            (caches) {
                @Override
                protected int sizeOf(String key, CacheImageModel data) {
                    // An entry weighs its image byte length plus a fixed 1000, e.g. 50,000 bytes
                    // counts as 51,000; LruCache evicts least-recently-used entries once the total
                    // passes the budget, and getImageData() must not be null here.
                    return data.getImageData().length + 1000;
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
     * @return 返回数据的副本,需要时删除缓存数据
     */
    public CacheImageModel getData(String key) {
        //首先从内存缓存中获取数据
        CacheImageModel data = mCaches.get(key);
        //命中缓存
        if (null != data) {
            if (needRemoveGetData)
                mCaches.remove(key);

            // The caller gets a new model built from the cached one, not the cached object itself.
            return new CacheImageModel(data);
        }
        //缓存中没有数据，从文件中读取数据
        try {
            // A memory miss falls through to the disk tier; read or class errors are printed and
            // end in the null return, the same as a missing file.
            data = loadFromLocal(key);
            //文件读取数据成功
            if (null != data) {
                if (needRemoveGetData)
                    deleteLocalFile(key);
                return new CacheImageModel(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加数据到缓存中
     *
     * @param url
     * @param data
     */
    public void putData(String url, CacheImageModel data) {
        if (mPool == null) {
            //创建固定线程数量的线程池
            mPool = Executors.newFixedThreadPool(3);
        }
        // Returns at once; the entry is visible to getData only after the pool runs the task, so
        // an immediate getData for the same key can still return null.
        mPool.execute(new LoadImageTask(url, data));
    }


    /**
     * 结束数据缓存
     */
    public void stopCache() {
        // shutdown lets queued tasks finish but accepts no new ones; clearing the field makes the
        // next putData build a fresh pool.
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }
    /**
     * 把数据保存到本地
     *
     * @param data
     * @param fileName
     */
    public void save2Local(CacheImageModel data, String fileName) throws IOException {
        File local;
        //本地文件
        local = getCacheFile(fileName);
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(local);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
        } catch (IOException e) {

        } finally {
            try {
                if (null != oos)
                    oos.close();
                if (fos != null)
                    fos.close();
            } catch (IOException ignore) {
            }

        }
    }

    /**
     * 从本地加载数据
     *
     * @param data
     * @return
     * @throws IOException
     */
    private CacheImageModel loadFromLocal(String data) throws IOException, ClassNotFoundException {
        CacheImageModel model = null;
        //本地文件
        File local = getCacheFile(data);
        if (local.exists()) {
            FileInputStream fis = new FileInputStream(local);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                model = (CacheImageModel) ois.readObject();
            } finally {
                // Closing in finally releases the file even when readObject throws; the exception
                // still reaches getData.
                fis.close();
            }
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
     * 缓存数据的任务
     */
    private class LoadImageTask implements Runnable {
        private String url;//缓存键
        private CacheImageModel data;

        public LoadImageTask(String url, CacheImageModel data) {
            this.url = url;
            this.data = data;
        }

        @Override
        public void run() {
            try {
                //1\首先判断内存中缓存中的数据
                long t1 = System.currentTimeMillis();
                // An entry goes to memory only if the unused budget covers its full sizeOf weight;
                // e.g. with 8,000,000 allowed and 7,960,000 used, 40,000 remain, so a 50,000-byte
                // image goes to disk.
                if (mCaches.maxSize() - mCaches.size() >= data.getImageData().length + 1000) {

                    //添加到缓存中
                    mCaches.put(url, data);
                    return;
                }
                //2、保存到本地文件
                t1 = System.currentTimeMillis();
                // The key, not the data, names the file, through the same hash that getData uses
                // to look it up.
                save2Local(data, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




}
