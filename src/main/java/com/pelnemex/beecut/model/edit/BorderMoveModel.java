package com.pelnemex.beecut.model.edit;

//边框位移模型
public class BorderMoveModel {
    /**
     * 是否可以移动按钮进行边框移动
     */
    public boolean canMove;
    /**
     * 与父布局左边的间距
     */
    public int leftMove;
    /**
     * 可移动的宽度
     */
    public int width;
    /**
     * 可清除的宽度
     */
    public int dx;
}
