package com.quanotro.sql.beans;

import com.delos.util.ObjectUtil;

import java.io.Serializable;

/**
 * A column, with the table name or alias it belongs to, or null for none.
 */
public class ColumnReference implements VisitableParserObject, Serializable {
    private static final long serialVersionUID = -1166853296587453672L;

    private String tableName;

    private String columnName;

    public ColumnReference(String tableName, String columnName) {
        this.tableName = tableName;
        this.columnName = columnName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Both names count, so a ColumnReference and an AdvColumnReference of the same column are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ColumnReference))
            return false;
        ColumnReference columnReference = (ColumnReference) object;
        return ObjectUtil.equalOrBothNull(tableName, columnReference.tableName) &&
                ObjectUtil.equalOrBothNull(columnName, columnReference.columnName);
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * T.NAME, or NAME without a table.
     */
    @Override
    public String toString() {
        return tableName != null ? tableName + "." + columnName : columnName;
    }
}
