/*
 * Stand-in for Walle's channel reader (com.meituan.android.walle), which no registry serves. It
 * reads the channel that a packaging step wrote into the APK Signing Block as a JSON value under
 * the id 0x71777777, and answers null when the APK holds none.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            ByteBuffer block = readSigningBlock(apk);
            while (block != null && block.remaining() >= 12) {
                long length = block.getLong();
                int id = block.getInt();
                int valueLength = (int) length - 4;
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    block.get(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
                block.position(block.position() + valueLength);
            }
        } catch (Exception e) {
            // no APK, or none with a signing block: no channel
        }
        return null;
    }

    /** The id-value pairs of the APK Signing Block, which ends where the central directory starts. */
    private static ByteBuffer readSigningBlock(RandomAccessFile apk) throws Exception {
        long length = apk.length();
        int tail = (int) Math.min(length, 0xFFFF + 22);
        ByteBuffer end = read(apk, length - tail, tail);
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == 0x06054b50) {
                long centralDir = end.getInt(i + 16) & 0xFFFFFFFFL;
                ByteBuffer footer = read(apk, centralDir - 24, 24);
                if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
                    return null;
                }
                long size = footer.getLong(0);
                return read(apk, centralDir - size - 8 + 8, (int) size - 24);
            }
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
