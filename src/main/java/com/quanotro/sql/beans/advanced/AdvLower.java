package com.quanotro.sql.beans.advanced;

import com.quanotro.sql.beans.ColumnReference;
import com.quanotro.sql.beans.ParserObjectVisitor;
import com.quanotro.sql.beans.Value;
import com.quanotro.sql.beans.VisitableParserObject;

/**
 * LOWER() around a column reference, a parameter or a literal.
 */
public class AdvLower extends Value {
    private static final long serialVersionUID = -830462251913378530L;

    private VisitableParserObject value;

    public AdvLower(VisitableParserObject value) {
        super(10);
        this.value = value;
    }

    public VisitableParserObject getValue() {
        return value;
    }

    /**
     * The column inside LOWER(), or null when it holds no column.
     */
    @Override
    public ColumnReference getColumnReference() {
        return value instanceof ColumnReference ? (ColumnReference) value : null;
    }

    @Override
    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
        value.accept(visitor);
    }
}
