// Stand-in for the wx editing SDK's com.pelnemex.wxeditsdk.api.WXOpenglAPI, which no registry
// serves. It holds only what the code uses: the effect-type enum (the obfuscated WXOpenglAPI.b_2
// in some files). Only ordinal() is read, and ordinals are stored in the database, so the order
// of the constants must stay as it is.
package com.pelnemex.wxeditsdk.api;

public class WXOpenglAPI {

    public enum EffectType {
        WXGL_EFFECT_FILTER,
        WXGL_EFFECT_TRANSITION,
        WXGL_EFFECT_FILTER_CONFIG
    }
}
