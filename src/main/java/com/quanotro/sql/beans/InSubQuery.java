/*
 * IN node whose right side is a whole SelectStatement, with notIn true selecting NOT IN.
 */
package com.quanotro.sql.beans;

/**
 * value [NOT] IN (SELECT ...). accept does not enter the sub-query.
 */
public class InSubQuery implements Condition {
    private static final long serialVersionUID = -8081652296470537185L;

    private Value value;

    private SelectStatement subQuery;

    private boolean notIn;

    public InSubQuery(Value value, SelectStatement subQuery, boolean notIn) {
        this.value = value;
        this.subQuery = subQuery;
        this.notIn = notIn;
    }

    public Value getValue() {
        return value;
    }

    public SelectStatement getSubQuery() {
        return subQuery;
    }

    public boolean isNotIn() {
        return notIn;
    }

    public void accept(ParserObjectVisitor visitor) {
        // Visits the tested value but not the sub-query, which SubQueryParserObjectVisitorAdapter
        // enters through getSubQuery to reach its WHERE condition.
        visitor.visit(this);
        value.accept(visitor);
    }
}
