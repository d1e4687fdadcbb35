/*
 * Shared app-wide values: integer codes for media types, blur modes, codec formats, aspect ratios,
 * filter and transition sentinels, and decode results, plus a few flags set at runtime. In the
 * aspect-ratio codes, 3:4 is 4 and 4:3 is 3, out of declaration order.
 */
package com.pelnemex.beecut.util;

public class Constant {
    public static final int DATABASE_ADD = 0;
    /**
     * These are non-final, so they are assigned at runtime rather than fixed here.
     */
    public static String CHANNEL_NAME = "";
    public static String BUILD_DATE = "";
    public static boolean isDebug = false;
    // 编辑时长不超过最大时长
    public static final long MAX_EDIT_DURATION_US = 60L * 60 * 1000 * 1000;

    // 文件可处理的类型
    public class FileType {
        public static final int VIDEO_TYPE = 0;

        public static final int PIC_TYPE = 1;

        public static final int FILTER = 2;

        public static final int TRANSFER = 3;
    }

    // 可支持的特效模式
    public class BlurModel {
        // 原图
        public static final int NONE = 0;
        // 中心留白
        public static final int CENTER_WITH_BLACK = 1;
        // 中心模糊
        public static final int CENTER_WITH_BLUR = 2;
    }

    public class SupportMediaCodecType {
        public static final int NV12 = 0;
        public static final int I420 = 1;
    }

    // 画布尺寸模式
    public class AspectRatioType {
        // 16:9
        public static final int SIXTEEN_AND_NINE = 0;
        // 9:16
        public static final int NINE_AND_SIXTEEN = 1;
        // 1:1
        public static final int ONE_AND_ONE = 2;
        // 3:4
        public static final int THREE_AND_FOUR = 4;
        // 4:3
        public static final int FOUR_AND_THREE = 3;
    }

    /**
     * 可用滤镜
     */
    public class FilterType {
        public static final int NO_FILTER = -1;
    }

    public class TransferType {
        public static final int NO_TRANSFER = -1;
    }

    public class DecodeFinishState {
        public static final int DECODE_SUC = 1;
        /**
         * Error codes start at 0x1001 for each track or stage, distinct from the success value 1;
         * unknown failures use 0x2001.
         */
        public static final int DECODE_ERROR_VIDEO_TRACK = 0x1001;
        public static final int DECODE_ERROR_AUDIO_TRACK = 0x1002;
        public static final int DECODE_ERROR_VIDEO_FROMAT = 0x1003;
        public static final int DECODE_ERROR_AUDIO_FROMAT = 0x1004;
        public static final int DECODE_ERROR_MUXER = 0x1005;
        public static final int DECODE_ERROR_UNKNOWN = 0x2001;
    }
}
