/*
 * EXISTS condition as built by the criteria parser, holding the inner SELECT as a SelectStatement
 * that tests take out through getStatement and rename.
 */
package com.quanotro.sql.beans.advanced;

import com.quanotro.sql.beans.Condition;
import com.quanotro.sql.beans.ParserObjectVisitor;
import com.quanotro.sql.beans.SelectStatement;

/**
 * EXISTS(SELECT ...) made by the criteria parser. accept does not enter the statement.
 */
public class AdvExistsSubQuery implements Condition {
    private static final long serialVersionUID = -2706314095591848172L;

    private SelectStatement statement;

    public AdvExistsSubQuery(SelectStatement statement) {
        this.statement = statement;
    }

    public SelectStatement getStatement() {
        return statement;
    }

    public void accept(ParserObjectVisitor visitor) {
        // Stops here; SubQueryParserObjectVisitorAdapter enters the statement's WHERE condition
        // itself.
        visitor.visit(this);
    }
}
