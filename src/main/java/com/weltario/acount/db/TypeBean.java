/*
 * Describes one selectable record type with its name, two icon numbers and a kind.
 */
package com.weltario.acount.db;

/**
 * 分类表 typetb 的一行；imageId / sImageId 为图标编号（见 ImageUtils）
 */
public class TypeBean {
    int id;
    String typeName;
    /**
     * The record pages and TypeBeanSelectAdater read only sImageId for icons, and none of them
     * reads this value.
     */
    int imageId;
    int sImageId;
    /**
     * 0 marks outcome types: the outcome page fills its grid from DBManager.getTypeList(0).
     */
    int kind;

    public TypeBean() {}

    public TypeBean(int id, String typeName, int imageId, int sImageId, int kind) {
        this.id = id;
        this.typeName = typeName;
        this.imageId = imageId;
        this.sImageId = sImageId;
        this.kind = kind;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getsImageId() {
        return sImageId;
    }

    public void setsImageId(int sImageId) {
        this.sImageId = sImageId;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}
