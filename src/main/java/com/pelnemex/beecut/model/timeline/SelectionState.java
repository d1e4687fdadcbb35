/*
 * Exposes selection state as public fields that callers read and write directly.
 */
package com.pelnemex.beecut.model.timeline;

public class SelectionState {
    public boolean enabled; // 选择开关
    public int index; // 选中的下标
    public int total; // 选择的总量
}
