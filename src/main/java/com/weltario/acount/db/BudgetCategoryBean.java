/*
 * Holds one budgetcategorytb row in memory, with one field per column: id, budgetId, typeName,
 * typeId, budgetMoney, kind and ledgerId. Values pass through the accessors unchanged. Nothing
 * here links a row to a budget or type row, so callers must fill budgetId and typeId themselves.
 */
package com.weltario.acount.db;

/**
 * 预算分类明细Bean
 */
public class BudgetCategoryBean {
    int id;
    int budgetId;
    String typeName;
    int typeId;
    float budgetMoney;
    /**
     * Plain int with no range check; in the seeded typetb rows, 0 marks expense types and 1 marks
     * income types.
     */
    int kind;
    long ledgerId;

    public BudgetCategoryBean() {}

    /**
     * Without a ledgerId argument the field stays 0, not the column default of 1. A stored 0 is
     * rewritten to 1 only by DBOpenHelper's v5 upgrade step.
     */
    public BudgetCategoryBean(int id, int budgetId, String typeName, int typeId, float budgetMoney, int kind) {
        this.id = id;
        this.budgetId = budgetId;
        this.typeName = typeName;
        this.typeId = typeId;
        this.budgetMoney = budgetMoney;
        this.kind = kind;
    }

    public BudgetCategoryBean(int id, int budgetId, String typeName, int typeId, float budgetMoney, int kind, long ledgerId) {
        this.id = id;
        this.budgetId = budgetId;
        this.typeName = typeName;
        this.typeId = typeId;
        this.budgetMoney = budgetMoney;
        this.kind = kind;
        this.ledgerId = ledgerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(int budgetId) {
        this.budgetId = budgetId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public float getBudgetMoney() {
        return budgetMoney;
    }

    public void setBudgetMoney(float budgetMoney) {
        this.budgetMoney = budgetMoney;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }
}
