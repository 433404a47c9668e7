/*
 * Holds one row of the chart ranking: an icon number, a type name, a share of the total and a
 * summed amount. CharItemAdapter reads it.
 */
package com.weltario.acount.db;

/**
 * 图表排行的一项：分类、占比与合计
 */
public class CharItemBean {
    int sImageId;
    String typeName;
    /**
     * This is already a display string, which CharItemAdapter shows unchanged, so any percent
     * formatting must happen before construction. ratio and total have no setters.
     */
    String ratio;
    float total;

    public CharItemBean(int sImageId, String typeName, String ratio, float total) {
        this.sImageId = sImageId;
        this.typeName = typeName;
        this.ratio = ratio;
        this.total = total;
    }

    public int getsImageId() {
        return sImageId;
    }

    public void setsImageId(int sImageId) {
        this.sImageId = sImageId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRatio() {
        return ratio;
    }

    public float getTotal() {
        return total;
    }

}
