/*
 * Caches CacheVideoFrameModel objects by string key in two tiers: an in-memory LruCache weighted
 * by RGBA byte length, and serialized files in StorageUtil.CACHE_DIR named by the hash of the key.
 * putData queues a LoadImageTask on a three-thread pool, which keeps a frame in memory when it
 * fits and otherwise serializes it to disk. getData and removeData look in memory first, then on
 * disk. save2Local, loadFromLocal and deleteCacheDir share mFileLock, and deleteCacheDir also
 * replaces the pool, so frames still queued are dropped.
 */
package com.pelnemex.beecut.mgr;

import android.support.v4.util.LruCache;

import com.pelnemex.beecut.model.CacheVideoFrameModel;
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

public class CacheVideoFrameManager {
    private final String TAG = "CacheDataManager";
    private boolean needRemoveGetData = false;//是否需要在Get数据的时候删除数据
    /**
     * 创建单例
     */
    private static class Instance {
        public static final CacheVideoFrameManager INSTANCE = new CacheVideoFrameManager();
    }

    public static CacheVideoFrameManager getInstance() {
        return Instance.INSTANCE;
    }

    //避免同时对文件夹进行读写
    Object mFileLock = new Object();

    //记录
    private static LruCache<String, CacheVideoFrameModel> mCaches;
    /**
     * deleteCacheDir replaces this pool; putData submits to whichever pool is current.
     */
    private static ExecutorService mPool;

    /**
     * Creates a new instance.
     */
    private CacheVideoFrameManager() {
        if (mCaches == null) {
            int caches =
                            (int) (Runtime.getRuntime().freeMemory() / 8);
            if (caches <= 0) {
                caches = 4 * 1024 * 1024;
            }
            //使用缓存机制,防止OOM内存溢出。底层使用LinkedHashMap保存数据
            mCaches = new LruCache<String, CacheVideoFrameModel>
                            (caches) {
                @Override
                protected int sizeOf(String key, CacheVideoFrameModel data) {
                    // A frame weighs its RGBA byte count plus 100, e.g. a 921,600-byte array
                    // weighs 921,700; the array must not be null while the frame is cached.
                    return data.getRGBAData().length + 100;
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
    public CacheVideoFrameModel getData(String key) {
        //首先从内存缓存中获取数据
        CacheVideoFrameModel data = mCaches.get(key);
        //命中缓存
        if (null != data) {
            if (needRemoveGetData)
                mCaches.remove(key);

            // The caller gets a new model built from the cached one, not the object held in
            // memory.
            return new CacheVideoFrameModel(data);
        }
        //缓存中没有数据，从文件中读取数据
        try {
            data = loadFromLocal(key);
            //文件读取数据成功
            if (null != data) {
                if (needRemoveGetData)
                    deleteLocalFile(key);
                return new CacheVideoFrameModel(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void removeData(String key) {

        // Removes from at most one tier: a memory hit returns without touching a file under the
        // same key.
        CacheVideoFrameModel mem = mCaches.get(key);
        if (null != mem) {
            mCaches.remove(key);
            return;
        }
        try {
            // The file is deserialized before deletion, so a file that fails to load throws here
            // and is left in place.
            CacheVideoFrameModel data = loadFromLocal(key);
            if (null != data) {
                deleteLocalFile(key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加数据到缓存中
     *
     * @param url
     * @param data
     */
    public void putData(String url, CacheVideoFrameModel data) {
        // Queues onto the current pool; a later deleteCacheDir call drops frames still waiting in
        // the queue.
        mPool.execute(new LoadImageTask(url, data));
    }

    /**
     * 把数据保存到本地
     *
     * @param data
     * @param fileName
     */
    public void save2Local(CacheVideoFrameModel data, String fileName) {
        // Holding mFileLock keeps this write from overlapping loadFromLocal or deleteCacheDir on
        // another thread.
        synchronized (mFileLock) {
            File local;
            //本地文件
            local = getCacheFile(fileName);
            ObjectOutputStream oos = null;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(local);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(data);
                // Reached only after a successful write: the model's RGBA array is cleared, so the
                // object passed to putData no longer holds pixels and the bytes remain only in the
                // file.
                data.setRGBAData(null);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != oos)
                        oos.close();
                    if (fos != null)
                        fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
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
    private CacheVideoFrameModel loadFromLocal(String data) throws IOException, ClassNotFoundException {
        // Reads under the same lock as writes, so a file is not read while save2Local or
        // deleteCacheDir is working on the directory.
        synchronized (mFileLock) {
            CacheVideoFrameModel model = null;
            //本地文件
            File local = getCacheFile(data);
            if (local.exists()) {
                FileInputStream fis = new FileInputStream(local);
                try {
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    model = (CacheVideoFrameModel) ois.readObject();
                } finally {
                    // Closing in finally releases the file even if readObject throws; the
                    // exception goes on to getData or removeData.
                    fis.close();
                }
            }
            return model;
        }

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
     * 删除文件夹
     */
    public void deleteCacheDir() {
        synchronized (mFileLock) {
            // shutdownNow drops queued LoadImageTasks and interrupts running ones; a new pool is
            // installed at once, so later putData calls still have a pool.
            mPool.shutdownNow();
            mPool = Executors.newFixedThreadPool(3);
            File cacheFile = new File(StorageUtil.CACHE_DIR);
            if (cacheFile.exists()) {
                // listFiles returns null on an I/O error, hence the check; only direct children
                // are deleted, so a non-empty subdirectory keeps the directory itself from being
                // removed.
                File[] children = cacheFile.listFiles();
                if (children != null) {
                    for (File child : children) {
                        child.delete();
                    }
                }
                cacheFile.delete();
                // Recreated at once, so later writes into CACHE_DIR find the directory.
                cacheFile.mkdirs();
            }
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
     * 缓存视频帧的任务
     */
    private class LoadImageTask implements Runnable {
        private String url;//缓存键
        private CacheVideoFrameModel data;

        public LoadImageTask(String url, CacheVideoFrameModel data) {
            this.url = url;
            this.data = data;
        }

        @Override
        public void run() {
            try {
                //1\首先判断内存中缓存中的数据
                if (mCaches.maxSize() - mCaches.size() >= data.getRGBAData().length + 100) {
                    //添加到缓存中
                    mCaches.put(url, data);
                    return;
                }
                // A frame that does not fit the unused budget is serialized instead, and
                // save2Local then empties its RGBA array.
                save2Local(data, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
