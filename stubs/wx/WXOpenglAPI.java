// Stand-in for wx.WXOpenglAPI, the native OpenGL effect engine of the first in-house player (not served by any
// registry). Only its enums and the effect entry are kept: the project stores the enums' ordinals in its database,
// so the constants stand in the order of the case labels of beecut/room/database/ApowerEditDataBase.getStringByEnum,
// each enum closed by its _NUM sentinel. No GL code is rebuilt: glEffect does its work in Java, on RGBA bytes, for
// the grey, negative and sepia filters (the others leave the frame as it is) and shows every transition as a
// crossfade.
package wx;

public class WXOpenglAPI {

    public enum WXGL_EFFECT_TYPE {
        WXGL_EFFECT_FILTER,
        WXGL_EFFECT_TRANSITION
    }

    public enum WXGL_FILTER {
        WXGL_FILTER_NONE,
        WXGL_FILTER_LENTICULAR,
        WXGL_FILTER_SNOWY,
        WXGL_FILTER_WATER,
        WXGL_FILTER_EDGE,
        WXGL_FILTER_SEPIA,
        WXGL_FILTER_SHADOW,
        WXGL_FILTER_ZOOMIN,
        WXGL_FILTER_MIRRORL,
        WXGL_FILTER_MIRRORR,
        WXGL_FILTER_ZOOMOUT,
        WXGL_FILTER_BADTV,
        WXGL_FILTER_COLORSKETCH,
        WXGL_FILTER_CHROMATICABERRATION,
        WXGL_FILTER_NEGATIVE,
        WXGL_FILTER_OLDVIDEO,
        WXGL_FILTER_JITTER,
        WXGL_FILTER_PIXELATE,
        WXGL_FILTER_RAINBOW1,
        WXGL_FILTER_RAINBOW2,
        WXGL_FILTER_DOTMATIRX,
        WXGL_FILTER_GRAYSCALE,
        WXGL_FILTER_RAPIDFLASH,
        WXGL_FILTER_EXPOSUREFLASH,
        WXGL_FILTER_NUM
    }

    public enum WXGL_TRANSITION {
        WXGL_TRANSITION_NONE,
        WXGL_TRANSITION_ANGULAR,
        WXGL_TRANSITION_BLEND,
        WXGL_TRANSITION_BOUNCE,
        WXGL_TRANSITION_BOWTIEHORIZONTAL,
        WXGL_TRANSITION_BOWTIEVERT,
        WXGL_TRANSITION_BURNOUT,
        WXGL_TRANSITION_CIRCLE,
        WXGL_TRANSITION_CIRCLEOPEN,
        WXGL_TRANSITION_COLORPHASE,
        WXGL_TRANSITION_COLORDISTANCE,
        WXGL_TRANSITION_CROSSHATCH,
        WXGL_TRANSITION_CROSSWARP,
        WXGL_TRANSITION_CUBE,
        WXGL_TRANSITION_DIRECTIONAL,
        WXGL_TRANSITION_DIRECTIONALWARP,
        WXGL_TRANSITION_DOOMSCREEN,
        WXGL_TRANSITION_DOOROPEN,
        WXGL_TRANSITION_DOTSCURTAIN,
        WXGL_TRANSITION_DREAMY,
        WXGL_TRANSITION_DREAMYZOOM,
        WXGL_TRANSITION_FLYEYE,
        WXGL_TRANSITION_GLITCHDISPLACE,
        WXGL_TRANSITION_GLITCHMEMORIES,
        WXGL_TRANSITION_GRAYSCALE,
        WXGL_TRANSITION_GRIDFLIP,
        WXGL_TRANSITION_HEART,
        WXGL_TRANSITION_HEXAGONAL,
        WXGL_TRANSITION_INVERTEDPAGECURL,
        WXGL_TRANSITION_KALEIDOSCOPE,
        WXGL_TRANSITION_LUMINANCEMELT,
        WXGL_TRANSITION_MAPLELEAF,
        WXGL_TRANSITION_MORPH,
        WXGL_TRANSITION_MOSAIC,
        WXGL_TRANSITION_PENTAGRAM,
        WXGL_TRANSITION_PERLIN,
        WXGL_TRANSITION_PINWHEEL,
        WXGL_TRANSITION_PIXELIZE,
        WXGL_TRANSITION_RADIAL,
        WXGL_TRANSITION_RANDOMSQUARES,
        WXGL_TRANSITION_RIGHTUPWIPE,
        WXGL_TRANSITION_RIPPLE1,
        WXGL_TRANSITION_RIPPLE2,
        WXGL_TRANSITION_ROTATESCALE,
        WXGL_TRANSITION_SQUARESWIRE,
        WXGL_TRANSITION_SQUEEZE,
        WXGL_TRANSITION_STEREO,
        WXGL_TRANSITION_ZOOMCIRCLE,
        WXGL_TRANSITION_SWAP,
        WXGL_TRANSITION_SWIRL,
        WXGL_TRANSITION_WATERDROP,
        WXGL_TRANSITION_WIND,
        WXGL_TRANSITION_WINDOWBLINDS,
        WXGL_TRANSITION_WINDOWSLICE,
        WXGL_TRANSITION_WIPEDOWN,
        WXGL_TRANSITION_WIPELEFT,
        WXGL_TRANSITION_WIPERIGHT,
        WXGL_TRANSITION_WIPEUP,
        WXGL_TRANSITION_NUM
    }

    /**
     * One effect handed to the engine for a frame: its type (a WXGL_EFFECT_TYPE ordinal), which filter or transition
     * (an ordinal of WXGL_FILTER or WXGL_TRANSITION), the current time in seconds (-1 when inactive) and its duration
     * in seconds.
     */
    public static class WXGLEffectEntry {
        public int effect_type;
        public int effect_enum;
        public float cur_time = -1;
        public float duration;

        @Override
        public String toString() {
            return "WXGLEffectEntry{effect_type=" + effect_type + ", effect_enum=" + effect_enum
                    + ", cur_time=" + cur_time + ", duration=" + duration + "}";
        }
    }

    /**
     * Renders the first count entries over from into out (width x height RGBA): each filter in turn, then an active
     * transition (cur_time from 0 to duration) fades from the frame so far to to.
     */
    public static void glEffect(WXGLEffectEntry[] entries, int count, byte[] out, int width, int height, byte[] from, byte[] to) {
        int size = width * height * 4;
        System.arraycopy(from, 0, out, 0, size);
        for (int i = 0; i < count; i++) {
            WXGLEffectEntry entry = entries[i];
            if (entry == null) {
                continue;
            }
            if (entry.effect_type == WXGL_EFFECT_TYPE.WXGL_EFFECT_FILTER.ordinal()) {
                filter(entry.effect_enum, out, size);
            } else if (entry.cur_time >= 0 && entry.duration > 0 && to != null) {
                float progress = Math.min(1f, entry.cur_time / entry.duration);
                for (int p = 0; p < size; p++) {
                    if (p % 4 != 3) {
                        out[p] = (byte) Math.round((out[p] & 0xff) * (1 - progress) + (to[p] & 0xff) * progress);
                    }
                }
            }
        }
    }

    private static void filter(int filter, byte[] rgba, int size) {
        for (int p = 0; p < size; p += 4) {
            int r = rgba[p] & 0xff;
            int g = rgba[p + 1] & 0xff;
            int b = rgba[p + 2] & 0xff;
            if (filter == WXGL_FILTER.WXGL_FILTER_GRAYSCALE.ordinal()) {
                r = g = b = (r * 299 + g * 587 + b * 114) / 1000;
            } else if (filter == WXGL_FILTER.WXGL_FILTER_NEGATIVE.ordinal()) {
                r = 255 - r;
                g = 255 - g;
                b = 255 - b;
            } else if (filter == WXGL_FILTER.WXGL_FILTER_SEPIA.ordinal()) {
                int sr = Math.min(255, (r * 393 + g * 769 + b * 189) / 1000);
                int sg = Math.min(255, (r * 349 + g * 686 + b * 168) / 1000);
                b = Math.min(255, (r * 272 + g * 534 + b * 131) / 1000);
                r = sr;
                g = sg;
            } else {
                return;
            }
            rgba[p] = (byte) r;
            rgba[p + 1] = (byte) g;
            rgba[p + 2] = (byte) b;
        }
    }
}
