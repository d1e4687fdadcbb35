/*
 * Builds a list of audio clips from music materials and from video materials of file type 0,
 * decodes each clip to PCM on a thread pool, and then mixes every clip that decoded into one PCM
 * file covering the whole video timeline. Each decode callback, success or failure, increments
 * mDecodeCount under the instance lock; the callback that brings it to the list size runs
 * startEncodeTimer on its own thread. startEncodeTimer writes a silent base file and calls
 * mixAudio once per clip, in list order, at the clip's track offset. Set the callback before
 * startDecode to receive the result path; an empty clip list never reaches the mix or the
 * callback.
 */
package com.pelnemex.beecut.mgr;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.audiomanager.bean.Audio;
import com.pelnemex.audiomanager.callback.DecodeOperateInterface;
import com.pelnemex.audiomanager.util.AudioEditUtil;
import com.pelnemex.audiomanager.util.DecodeEngine;
import com.pelnemex.audiomanager.util.MultiAudioMixer;
import com.pelnemex.beecut.model.DecodeModel;
import com.pelnemex.beecut.model.MusicMaterialModel;
import com.pelnemex.beecut.util.StorageUtil;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class MixMusicManager {
    private final String TAG = "MixMusicManager";
    /**
     * Created by startDecode and stopped by stopEncode; null until startDecode runs.
     */
    ThreadManager.ThreadPoolProxy mCustomThread;
    List<Audio> mAudioList;
    /**
     * Counts success and failure callbacks alike, guarded by this instance's lock; it is never
     * reset, so only the first round of callbacks can match the list size.
     */
    int mDecodeCount = 0;
    /**
     * Filled in decodeFail and read during mixing to skip clips with no usable PCM.
     */
    List<Audio> mFailedList = new ArrayList<>();
    long nowDecodeTimeMs = 0;

    /**
     * Width in milliseconds of the window that findAudioListContainNowTime keeps after
     * nowDecodeTimeMs.
     */
    private final int MAX_AUDIO_FRAME_TIME = 100;

    List<MusicMaterialModel> mMusicDataList = null;
    List<DecodeModel> mMaterialList = null;

    //回调接口
    MixMusicCallback mMixCallback;
    /**
     * Total timeline length in ms, the sum of all material durations; it sets the length of the
     * silent base file.
     */
    long allFileDuration;


    /**
     * The clip list is built here, so the source files must already exist when the manager is
     * constructed.
     */
    public MixMusicManager(List<MusicMaterialModel> musicMaterialDataList, List<DecodeModel> materialDataList) {
        mMusicDataList = musicMaterialDataList;
        mMaterialList = materialDataList;
        dataListToAudioList();
    }

    public void startDecode() {

        // Each clip gets one task on a new custom pool, so decodes can finish in any order.
        mCustomThread = ThreadManager.getCustomPool(3, 6, 10);
        for (Audio audio : mAudioList) {
            mCustomThread.execute(new Runnable() {
                @Override
                public void run() {
                    // Clip bounds go from ms to seconds, e.g. 1500 ms becomes 1.5f; the PCM goes
                    // to a new file next to the source.
                    DecodeEngine.getInstance().convertMusicFileToPcmFile(audio.getPath(), getDstPath(audio.getPath()),
                            audio.getAudioStartTime()*1f/1000,
                            audio.getAudioEndTime()*1f/1000, new DecodeOperateInterface() {
                                @Override
                                public void updateDecodeProgress(int i) {
                                    Log.d(TAG, "updateDecodeProgress :" + i);
                                }

                                @Override
                                public void decodeSuccess(String s) {
                                    Logger.d(TAG, "decodeSuccess");

                                    // The path now points at the decoded file, which mixAudio
                                    // reads starting after its first 44 bytes.
                                    audio.setPath(s);
                                    synchronized (MixMusicManager.this) {
                                        mDecodeCount++;
                                        // Mixing starts from whichever callback brings the
                                        // count to the list size.
                                        if (mDecodeCount == mAudioList.size()) {
                                            startEncodeTimer();
                                        }
                                    }
                                }

                                @Override
                                public void decodeFail() {
                                    Logger.d(TAG, "decodeFail");
                                    // Failures count too, so mixing still starts when some decodes
                                    // fail; those clips are only recorded here.
                                    synchronized (MixMusicManager.this) {
                                        mFailedList.add(audio);
                                        mDecodeCount++;
                                        if (mDecodeCount == mAudioList.size()) {
                                            startEncodeTimer();
                                        }
                                    }
                                }
                            });

                }
            });
        }
    }

    /**
     * Appends a random UUID to the full source path, e.g. "/a/b.mp3" becomes "/a/b.mp3<uuid>.pcm",
     * so repeated decodes of one source never collide.
     */
    private String getDstPath(String srcPath) {
        return srcPath + UUID.randomUUID().toString() + ".pcm";
    }

    /**
     * Stops the decode pool; calling it before startDecode does nothing.
     */
    public void stopEncode() {
        if (mCustomThread != null) {
            mCustomThread.stop();
        }
    }

    private void startEncodeTimer() {
        if (mAudioList == null || mAudioList.size() == 0) {
            return;
        }
        File dir = new File(StorageUtil.CACHE_DIR);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        final String cacheFilePath = StorageUtil.CACHE_DIR + "/" + System.currentTimeMillis() + ".wav";
        File cacheFile = new File(cacheFilePath);
        // This .temp file becomes the mix target and is the path handed to the callback.
        final String tempFilePath = StorageUtil.CACHE_DIR + "/" + System.currentTimeMillis() + ".temp";

        File tempFile = new File(tempFilePath);

        Audio audio=mAudioList.get(0);
        // The first clip's sample rate, channels and bit depth set the byte length and format of
        // the whole base; e.g. allFileDuration 2500 ms is passed as 2.5 seconds.
        int position = AudioEditUtil.getPositionFromWave(allFileDuration*1f/1000, audio.getSampleRate(), audio.getChannel(), audio.getBitNum());


        // New Java arrays are zero-filled, so every write below adds silence.
        byte[] data = new byte[1024 * 10];
        try {
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(tempFilePath);
            // Writes in 10240-byte chunks and shrinks the last one; e.g. 25000 bytes go out as
            // 10240, 10240 and 4520.
            while (position > 0) {
                if (position < data.length) {
                    data = new byte[position];
                }
                fos.write(data);
                position = position - data.length;
            }
            fos.close();
        } catch (IOException e) {
            Logger.e(e,"startEncodeTimer error !");
            // On an I/O error the method returns before mixing, so the callback is never called.
            return;
        }

        // Each track is mixed into the silent base in list order. Entries that failed to decode
        // are skipped.
        for (Audio audio1 : mAudioList) {
            if (mFailedList.contains(audio1)) {
                continue;
            }
            mixAudio(audio1, tempFilePath);
        }
        if (mMixCallback != null) {
            // The second argument is the byte count of one second of audio in the base format.
            mMixCallback.decodeOver(tempFilePath,AudioEditUtil.getPositionFromWave(1f, audio.getSampleRate(), audio.getChannel(), audio.getBitNum()));
        }
        Log.d(TAG, "转换完毕！！");
    }

    /**
     * Copies the output span that the clip will cover into temp.tmp, then reads the clip's PCM in
     * 2048-byte chunks. Each chunk is blended with the saved span and written back over the same
     * bytes of the output file.
     */
    public void mixAudio(Audio audio, String filePath) {
        RandomAccessFile raf1 = null;
        RandomAccessFile raf2 = null;

        Log.d(TAG, "mixAudio coverLength:" + new File(audio.getPath()).length() + "outputLength:" + new File(filePath).length());


        long startPosition = AudioEditUtil.getPositionFromWave(audio.getTrackStartTime()*1f/1000, audio.getSampleRate(), audio.getChannel(), audio.getBitNum());
        long allMusicTime=audio.getAudioEndTime()-audio.getAudioStartTime();
        // Length spans the trimmed clip from its track offset; e.g. track start 2000 ms and clip
        // 1000–4000 ms give pos(5.0 s) minus pos(2.0 s).
        int length = (int) (AudioEditUtil.getPositionFromWave(( audio.getTrackStartTime()+allMusicTime)*1f/1000, audio.getSampleRate(), audio.getChannel(), audio.getBitNum()) - startPosition);
        try {
            raf2 = new RandomAccessFile(filePath, "rw");
            raf2.seek(startPosition);
            int temp = 0;
            // One fixed temp file is reused per call, which works because startEncodeTimer calls
            // mixAudio one clip at a time.
            File tempFile = new File(StorageUtil.CACHE_DIR + "/temp.tmp");
            FileOutputStream fos = new FileOutputStream(tempFile);
            byte[] temData = new byte[2048];
            if (length < temData.length) {
                temData = new byte[length];
            }
            // copy the existing output range into a temp file before mixing over it
            int remain = length;
            while ((temp = raf2.read(temData)) != -1) {
                fos.write(temData, 0, temp);
                remain = remain - temp;

                // Stops at end of file, on a zero-length read, or once exactly length bytes are
                // saved; the shrinking buffer keeps the copy from running past the span.
                if (temp == 0 || remain == 0) {
                    break;
                } else if (remain < temData.length) {
                    temData = new byte[remain];
                }
            }
            fos.close();

            raf1 = new RandomAccessFile(audio.getPath(), "rw");
            raf1.seek(44);
            byte[] cover = new byte[2048];
            byte[] output = new byte[2048];

            MultiAudioMixer audioMixer = MultiAudioMixer.createDefaultAudioMixer();
            int readLen = 0;
            int mixedLen = 0;
            // The copy loop moved the file pointer, so writing must restart at the clip's offset.
            raf2.seek(startPosition);
            FileInputStream inputStream = new FileInputStream(tempFile);
            while ((readLen = raf1.read(output)) != -1) {
                int coverLen = inputStream.read(cover);
                // A short output file yields a short saved span, and mixing ends where that span
                // ends.
                if (coverLen == -1) {
                    break;
                }
                // Both chunks are cut to the shorter read so the mixer gets equal lengths; once
                // cut, the buffers keep the smaller size for later reads.
                int validLen = Math.min(readLen, coverLen);
                if (validLen < output.length) {
                    output = Arrays.copyOf(output, validLen);
                    cover = Arrays.copyOf(cover, validLen);
                }

                // The existing mix stays at unity volume and only the new clip is scaled.
                cover = AudioEditUtil.changeDataWithVolume(cover, 1);
                output = AudioEditUtil.changeDataWithVolume(output, audio.getVolume());
                byte[][] finalRawPCMAudioStreams = new byte[][]{cover, output};
                byte[] mixedOutput = audioMixer.mixRawAudioBytes(finalRawPCMAudioStreams);
                raf2.write(mixedOutput);

                mixedLen = mixedLen + validLen;
                int time = length - mixedLen;

                // When the clip length is used up, mixing stops and the buffers shrink to the last
                // remainder, so no write goes past the span.
                if (time <= 0) {
                    break;
                }
                if (time < output.length) {
                    output = new byte[time];
                    cover = new byte[time];
                }
            }
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (raf2 != null) {
                    raf2.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (raf1 != null) {
                    raf1.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mixes raf1 and raf2 into raf3 in 2048-byte chunks, each scaled by its own volume, until
     * length bytes from raf2 have been processed or raf2 ends.
     */
    private static void mixData(RandomAccessFile raf1, RandomAccessFile raf2, RandomAccessFile raf3, int length, float volume1, float volume2) {
        MultiAudioMixer audioMixer = MultiAudioMixer.createDefaultAudioMixer();
        byte[] cover = new byte[2048];
        byte[] output = new byte[2048];

        int temp;
        int len = 0;
        try {
            while ((temp = raf2.read(output)) != -1) {
                raf1.read(cover);

                cover = AudioEditUtil.changeDataWithVolume(cover, volume1);
                output = AudioEditUtil.changeDataWithVolume(output, volume2);

                byte[][] finalRawPCMAudioStreams = new byte[][]{cover, output};
                // We mix the resulting byte streams
                byte[] mixedOutput = audioMixer.mixRawAudioBytes(finalRawPCMAudioStreams);
                raf3.write(mixedOutput);

                len = len + temp;

                int time = length - len;
                if (time <= 0) {
                    break;
                }
                if (time < output.length) {
                    output = new byte[time];
                    cover = new byte[time];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopDecodeTimer() {
    }

    /**
     * Returns clips whose track start lies within [nowDecodeTimeMs, nowDecodeTimeMs + 100] ms;
     * e.g. at 0, starts of 50 are kept and 150 dropped. It filters a copy, so mAudioList is
     * untouched.
     */
    private List<Audio> findAudioListContainNowTime() {
        List<Audio> inList = new ArrayList<>(mAudioList);
        List<Audio> outList = new ArrayList<>();
        for (Audio audio : inList) {
            if (audio.getTrackStartTime() > nowDecodeTimeMs + MAX_AUDIO_FRAME_TIME ||
                    audio.getTrackStartTime() < nowDecodeTimeMs) {
                outList.add(audio);
            }
        }
        inList.removeAll(outList);
        return inList;
    }

    /**
     * Music clips come first and video clips follow, and this order is the mix order.
     */
    private void dataListToAudioList() {
        mAudioList = new ArrayList<>();
        boolean hasMusic = false;
        // hasMusic is set whenever the music list is non-empty, even if every entry is skipped
        // later.
        if (mMusicDataList != null && mMusicDataList.size() > 0) {
            hasMusic = true;
            for (MusicMaterialModel musicData : mMusicDataList) {
                Audio audio = getAudioFromPath(musicData.getPath());
                if (audio == null) {
                    continue;
                }
                audio.setAudioStartTime(musicData.getMusicStartTimeMs());
                audio.setAudioEndTime(musicData.getMusicEndTimeMs());
                audio.setTrackStartTime(musicData.getEditVideoStartTime());

                // A music volume of 60 gives 60/100/3 = 0.2.
                audio.setVolume(musicData.getMusicVolume() *1f/ 100 / 3);
                mAudioList.add(audio);
            }
        }

        long currentVideoStartMicroSecond = 0;//us
        if (mMaterialList != null && mMaterialList.size() > 0) {
            for (DecodeModel data : mMaterialList) {
                if (data.getFileType()==0) {
                    Audio audio = getAudioFromPath(data.getFilePath());
                    if (audio == null) {
                        continue;
                    }
                    audio.setAudioStartTime(data.getVideoStartTime()/1000);
                    audio.setAudioEndTime(data.getVideoEndTime()/1000);
                    audio.setTrackStartTime(currentVideoStartMicroSecond/1000);
                    // Video audio drops to 1/3 when music is present, and stays at 1 otherwise.
                    audio.setVolume(1f / (hasMusic ? 3 : 1));
                    mAudioList.add(audio);
                }
                // Every material's duration is added, whatever its type, so each clip starts at
                // the summed durations before it; e.g. 3,000,000 and 2,000,000 µs put the second
                // at 3000 ms and make allFileDuration 5000.
                currentVideoStartMicroSecond = currentVideoStartMicroSecond + data.getDuration();
            }
        }
        allFileDuration = currentVideoStartMicroSecond/1000;
    }

    /**
     * Returns null for an empty or missing path, below API 16, or when Audio creation throws;
     * callers skip such entries.
     */
    private Audio getAudioFromPath(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        } else {
            Audio audio = null;
            if (Build.VERSION.SDK_INT >= 16) {
                try {
                    audio = Audio.createAudioFromFile(new File(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return audio;
        }
    }

    public void setMixMusicCallback(MixMusicCallback callback) {
        this.mMixCallback = callback;
    }

    public interface MixMusicCallback {
        /**
         * Called once, from the thread that finished the last decode, with the mixed file path and
         * the bytes per second.
         */
        void decodeOver(String path,long lenght);
    }
}
