package com.pelnemex.beecut.model.edit;

//素材排序模型
public class MaterialSortModel {
}
