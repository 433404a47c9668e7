/*
 * Holds one asset row: its type code, name, amount, card number, remark, create and update time
 * strings, and the ledger it belongs to.
 */
package com.weltario.acount.db;

/**
 * 资产表 assettb 的一行
 */
public class AssetBean {
    int id;
    int assetType;
    String name;
    float amount;
    String cardNo;
    String remark;
    /**
     * Both times are plain strings; nothing here parses them or checks that updateTime falls after
     * createTime.
     */
    String createTime;
    String updateTime;
    /**
     * There is no setter, so the full constructor is the only way to give this a value other than
     * 0; the no-arg constructor leaves it at 0.
     */
    long ledgerId;

    public AssetBean() {}

    public AssetBean(int id, int assetType, String name, float amount, String cardNo, String remark, String createTime, String updateTime, long ledgerId) {
        this.id = id;
        this.assetType = assetType;
        this.name = name;
        this.amount = amount;
        this.cardNo = cardNo;
        this.remark = remark;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.ledgerId = ledgerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAssetType() {
        return assetType;
    }

    public void setAssetType(int assetType) {
        this.assetType = assetType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getLedgerId() {
        return ledgerId;
    }
}
