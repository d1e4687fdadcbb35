/*
 * Keeps bitmaps keyed by a URL string in a shared in-memory LRU cache, and writes them to JPEG
 * files in a cache directory when memory has no room. putData hands each bitmap to a three-thread
 * pool. The pool's task puts the bitmap in memory if the remaining capacity covers width×height×4
 * bytes, and otherwise writes it to disk. getData checks memory first, then decodes the file whose
 * name is derived from the key. One flag, shared by every caller of the single instance, decides
 * whether a hit is removed from where it was found. Two further readers load serialized objects
 * from files ending in ".out".
 */
package com.pelnemex.beecut.mgr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.pelnemex.audio.util.StorageUtil;
import com.pelnemex.util.hash.HashUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据缓存管理器<br>
 * 不在内存中的数据保存至本地
 */
public class CacheBitmapManager {
    private final String TAG = "CacheDataManager";

    /**
     * Static and created lazily by the private constructor, so the cache and the pool live for the
     * process and belong to the one instance.
     */
    private static LruCache<String, Bitmap> mCaches;
    private static ExecutorService mPool;
    private boolean needRemoveGetData = false;//获取到数据后是否删除,默认false

    private CacheBitmapManager() {
        if (mCaches == null) {
            // Capacity is one eighth of the free heap at construction time, counted in bytes to
            // match sizeOf; e.g. 64 MB free gives 8 MB, room for two 1024×1024 bitmaps at 4 bytes
            // per pixel.
            int maxMemory = (int) (Runtime.getRuntime().freeMemory() / 8);
            mCaches = new LruCache<String, Bitmap>(maxMemory) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Counts 4 bytes per pixel whatever the bitmap's config, the same figure
                    // LoadImageTask uses to decide whether a bitmap fits.
                    return value.getWidth() * value.getHeight() * 4;
                }
            };
        }
        if (mPool == null) {
            // Three workers, so up to three stores run at once and may finish in a different order
            // from the putData calls.
            mPool = Executors.newFixedThreadPool(3);
        }
    }


    public static CacheBitmapManager getInstance() {
        return Instance.INSTANCE;
    }


    /**
     * Holder class: the instance is built on the first getInstance call, and class initialization
     * guarantees this happens once.
     */
    private static class Instance {
        public final static CacheBitmapManager INSTANCE = new CacheBitmapManager();
    }

    /**
     * 设置是否清除获取到的数据
     *
     * @param needRemove true为获取到后清除
     */
    public void setRemoveLastData(boolean needRemove) {
        needRemoveGetData = needRemove;
    }

    /**
     * Returns null when the key is in neither memory nor on disk, or the file can't be decoded;
     * because putData stores asynchronously, a get right after a put may miss.
     */
    public Bitmap getData(String url) {
        Bitmap b = mCaches.get(url);
        if (b != null) {
            if (needRemoveGetData) {
                // With removal on, only the memory entry is dropped; a file saved earlier under
                // the same key stays.
                mCaches.remove(url);
            }
            return b;
        }
        try {
            b = loadFromLocal(url);
            if (b != null) {
                if (needRemoveGetData) {
                    // With removal on, the file is deleted after decoding, so the returned bitmap
                    // is then held only by the caller.
                    deleteLocalFile(url);
                }
                return b;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void putData(String url, Bitmap data) {
        mPool.execute(new LoadImageTask(url, data));
    }

    public void save2Local(Bitmap data, String url) throws IOException {
        File file = getCacheFile(url);
        BufferedOutputStream bos;

        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            data.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private Bitmap loadFromLocal(String url) throws IOException, ClassNotFoundException {
        File file = getCacheFile(url);
        // A missing file is an ordinary miss and returns null without opening anything.
        if (!file.exists()) return null;
        FileInputStream is = null;
        Bitmap bitmap = null;
        try {
            is = new FileInputStream(file);
            // decodeStream yields null for data it can't decode, which getData treats as a miss.
            bitmap = BitmapFactory.decodeStream(is);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return bitmap;
    }


    private void deleteLocalFile(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            file.delete();
        }
    }

    private File getCacheFile(String url) {
        // 以MD5作为文件名
        String filename = HashUtil.hash(url);

        // The same key always gives the same file name, so saving, loading and deleting agree on
        // the path.
        File file = new File(StorageUtil.CACHE_DIR, filename);
        return file;
    }


    /**
     * 从SD卡读缓存
     */
    public Object readObjFromSDCard(String name) {
        String SDCardState = Environment.getExternalStorageState();
        // Reads only when external storage is mounted; otherwise returns null.
        if (SDCardState.equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File SDCardFile = new File(sdCardDir, name + ".out");
            Object object = null;
            FileInputStream inStream = null;
            ObjectInputStream objectInputStream = null;
            try {
                inStream = new FileInputStream(SDCardFile);
                objectInputStream = new ObjectInputStream(inStream);
                object = objectInputStream.readObject();

            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Null also results from any read or class-resolution error, since those are only
            // printed.
            return object;
        }
        return null;
    }

    public Object readFileFromLocal(String name) {
        FileInputStream inStream = null;
        ObjectInputStream objectInputStream = null;
        Object object = null;
        try {
            // The path is the given name plus ".out" with no directory added, so the name must
            // carry its own location.
            inStream = new FileInputStream(name + ".out");
            objectInputStream = new ObjectInputStream(inStream);
            object = objectInputStream.readObject();

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    private class LoadImageTask implements Runnable {

        private String url;
        private Bitmap data;

        public LoadImageTask(String url, Bitmap data) {
            this.url = url;
            this.data = data;
        }

        @Override
        public void run() {
            try {
                long start = System.currentTimeMillis();
                // Free room is maxSize minus current size, both in sizeOf's byte units; e.g. max
                // 8,000,000 with 6,000,000 used leaves 2,000,000, so a 1000×600 bitmap needing
                // 2,400,000 goes to disk instead.
                if (mCaches.maxSize() - mCaches.size() >= data.getHeight() * data.getWidth() * 4) {
                    mCaches.put(url, data);
                    Log.d(TAG, "数据存储到内存的时间:" + (System.currentTimeMillis() - start) + "ms");
                } else {
                    long start1 = System.currentTimeMillis();
                    save2Local(data, url);
                    Log.d(TAG, "数据存储到本地的时间:" + (System.currentTimeMillis() - start1) + "ms");
                }
            } catch (Exception e) {
                // Any failure, including a null bitmap, is only printed; the caller of putData is
                // never told.
                e.printStackTrace();
            }
        }
    }


}
