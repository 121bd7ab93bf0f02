package com.quanotro.sql.beans.advanced;

import com.quanotro.sql.beans.ParserObjectVisitor;
import com.quanotro.sql.beans.SelectStatement;
import com.quanotro.sql.beans.Value;

/**
 * A bracketed sub-select used as a value, such as (SELECT COUNT(*) FROM T). accept does not enter
 * the statement.
 */
public class AdvCount extends Value {
    private static final long serialVersionUID = 4127758630217361590L;

    private SelectStatement statement;

    public AdvCount(SelectStatement statement) {
        super(9);
        this.statement = statement;
    }

    public SelectStatement getStatement() {
        return statement;
    }

    @Override
    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
    }
}
