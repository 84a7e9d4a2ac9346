/*
 * Describes one column pairing between a source and a destination, carrying the two field names
 * and four int flags. The no-arg constructor leaves both names null and every flag 0, and the void
 * setters fill it one field at a time. equals and hashCode cover all six fields, so equal pairings
 * hash alike and can serve as map keys while unchanged.
 */
package com.template.model.pojo;

public class SmartDsColumnCor {
    private String colSource;//源字段名
    private String colDestination;//目标字段名
    private int updatePrimaryKey;//更新主键(是否为主键)
    private int isExchange;//是否交换字段
    private int isUpdate;//是否更新
    private int markIncrement;//是否为增量标识

    /**
     * Unlike the log entity, setters here return void, so values cannot be chained.
     */
    public SmartDsColumnCor() {
    }

    public String getColSource() {
        return this.colSource;
    }

    public String getColDestination() {
        return this.colDestination;
    }

    public int getUpdatePrimaryKey() {
        return this.updatePrimaryKey;
    }

    public int getIsExchange() {
        return this.isExchange;
    }

    public int getIsUpdate() {
        return this.isUpdate;
    }

    public int getMarkIncrement() {
        return this.markIncrement;
    }

    public void setColSource(final String colSource) {
        this.colSource = colSource;
    }

    public void setColDestination(final String colDestination) {
        this.colDestination = colDestination;
    }

    public void setUpdatePrimaryKey(final int updatePrimaryKey) {
        this.updatePrimaryKey = updatePrimaryKey;
    }

    public void setIsExchange(final int isExchange) {
        this.isExchange = isExchange;
    }

    public void setIsUpdate(final int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setMarkIncrement(final int markIncrement) {
        this.markIncrement = markIncrement;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SmartDsColumnCor)) return false;
        final SmartDsColumnCor other = (SmartDsColumnCor) o;
        if (!other.canEqual(this)) return false;
        // The int flags are compared first as plain primitives; only then are the two names
        // compared, null-safe, with two nulls counting as equal.
        if (this.getUpdatePrimaryKey() != other.getUpdatePrimaryKey()) return false;
        if (this.getIsExchange() != other.getIsExchange()) return false;
        if (this.getIsUpdate() != other.getIsUpdate()) return false;
        if (this.getMarkIncrement() != other.getMarkIncrement()) return false;
        final Object this$colSource = this.getColSource();
        final Object other$colSource = other.getColSource();
        if (this$colSource == null ? other$colSource != null : !this$colSource.equals(other$colSource)) return false;
        final Object this$colDestination = this.getColDestination();
        final Object other$colDestination = other.getColDestination();
        if (this$colDestination == null ? other$colDestination != null : !this$colDestination.equals(other$colDestination))
            return false;
        return true;
    }

    /**
     * A subclass overriding this can refuse equality with a plain instance, keeping equals
     * symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SmartDsColumnCor;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The ints are added directly rather than hashed; with all four flags 0 the steps give 59,
        // 3481, 205379 and 12117361 before the names fold in.
        result = result * PRIME + this.getUpdatePrimaryKey();
        result = result * PRIME + this.getIsExchange();
        result = result * PRIME + this.getIsUpdate();
        result = result * PRIME + this.getMarkIncrement();
        final Object $colSource = this.getColSource();
        // A null name contributes 43; later steps may overflow and wrap in int arithmetic, which
        // is harmless for a hash.
        result = result * PRIME + ($colSource == null ? 43 : $colSource.hashCode());
        final Object $colDestination = this.getColDestination();
        result = result * PRIME + ($colDestination == null ? 43 : $colDestination.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Flags print as their raw numbers and null names as the text null.
        return "SmartDsColumnCor(colSource=" + this.getColSource() + ", colDestination=" + this.getColDestination() + ", updatePrimaryKey=" + this.getUpdatePrimaryKey() + ", isExchange=" + this.getIsExchange() + ", isUpdate=" + this.getIsUpdate() + ", markIncrement=" + this.getMarkIncrement() + ")";
    }
}
