/*
 * Column made by the criteria parser, carrying a type string beside the names.
 */
package com.quanotro.sql.beans.advanced;

import com.quanotro.sql.beans.ColumnReference;
import com.quanotro.sql.beans.ParserObjectVisitor;

/**
 * A column reference made by the criteria parser, of type "COLUMN".
 */
public class AdvColumnReference extends ColumnReference {
    private static final long serialVersionUID = 2962717412985546013L;

    private String type;

    public AdvColumnReference(String type, String tableName, String columnName) {
        super(tableName, columnName);
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Overridden so the visitor's AdvColumnReference overload is chosen; equals and hashCode stay
     * inherited, so this matches a plain ColumnReference with the same names.
     */
    @Override
    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
    }
}
