/*
 * Mixes several equally sized buffers of 16-bit little-endian PCM into one by summing samples
 * column by column and clamping each sum to the short range. create and createDefault both return
 * the summing implementation. Its mix writes the result back into the first input array and
 * returns that same array.
 */
package com.pelnemex.audio.util;

import android.util.Log;

/**
 * 音频混音抽象类
 *
 */
public abstract class AudioMixer {

    public static AudioMixer create() {
        return new SumAudioMixer();
    }

    public static AudioMixer createDefault() {
        return create();
    }

    /**
     * 混音方法
     * @param frameBuffers 多个音频数据
     * @return 混合完毕的字节数据
     */
    public abstract byte[] mix(byte[][] frameBuffers);

    /**
     * 直接相加混音算法
     *
     */
    private static class SumAudioMixer extends AudioMixer {

        @Override
        public byte[] mix(byte[][] frameBuffers) {
            int i, j;
            // Null or empty input gives null, and a single buffer comes back as is, unmixed.
            if (frameBuffers == null || frameBuffers.length == 0) {
                return null;
            }
            byte[] fristBytes = frameBuffers[0];
            if (frameBuffers.length == 1) {
                return fristBytes;
            }
            /**
             * 判断frameBuffers的每一条是不是都是相同的大小
             */
            for (j = 0; j < frameBuffers.length; j++) {
                if (frameBuffers[j].length != fristBytes.length) {
                    Log.e("app", "column of the road of audio + " + j + " is diffrent.");
                    return null;
                }
            }
            int rowCount = frameBuffers.length;
            // With an odd byte length the last byte is not mixed and keeps its old value in the
            // result.
            int columnCount = fristBytes.length / 2;//pcm格式用两个字节表示一个数据
            short[][] orginal = new short[rowCount][columnCount];
            short[] mixes = new short[columnCount];//混合后的
            //首先将帧数据转换成pcm格式
            for (i = 0; i < rowCount; i++) {
                for (j = 0; j < columnCount; j++)
                {
                    // Low byte first: bytes 0x34, 0x12 give 0x1234, and the short cast turns
                    // values with the high bit set negative.
                    orginal[i][j] =(short) ((frameBuffers[i][2*j]&0xff)|((frameBuffers[i][2*j+1]&0xff)<<8));
                }
            }
            //按列开始混音
            for (int col = 0; col < columnCount; col++) {
                int mixVal = 0;
                int sumVal = 0;
                for (int row = 0; row < rowCount; row++) {
                    sumVal+=orginal[row][col];
                }
                // Summing in an int and clamping afterwards avoids wraparound. Samples 30000 and
                // 10000 sum to 40000, which is stored as 32767.
                mixVal=Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sumVal));
                //累加结果反编码成音频的pcm short值
                mixes[col] = (short) (mixVal);
            }
            //最后，将计算后的值再次还原成PCM格式字节流数据
            for (int c = 0; c < columnCount; c++) {
                // Overwrites the caller's first buffer in place instead of allocating a new one.
                fristBytes[c * 2] = (byte) (mixes[c] & 0xff);
                fristBytes[c * 2 + 1] = (byte) ((mixes[c] & 0xff00) >> 8);
            }
            return fristBytes ;
        }

    }
}
