/*
 * EXISTS node that keeps its SelectStatement but does not walk it during a plain traversal.
 */
package com.quanotro.sql.beans;

/**
 * EXISTS (SELECT ...). accept does not enter the sub-query.
 */
public class ExistsSubQuery implements Condition {
    private static final long serialVersionUID = 5961418738212290455L;

    private SelectStatement subQuery;

    public ExistsSubQuery(SelectStatement subQuery) {
        this.subQuery = subQuery;
    }

    public SelectStatement getSubQuery() {
        return subQuery;
    }

    /**
     * SubQueryParserObjectVisitorAdapter reaches the sub-query's WHERE condition through
     * getSubQuery instead.
     */
    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
    }
}
