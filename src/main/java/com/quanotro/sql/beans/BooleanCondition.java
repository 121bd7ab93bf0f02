/*
 * Binary AND/OR node of a condition tree, which accept walks depth first: the node itself, then
 * its left operand, then its right operand.
 */
package com.quanotro.sql.beans;

/**
 * Two conditions joined by AND (operator 1) or OR (operator 2).
 */
public class BooleanCondition implements Condition {
    private static final long serialVersionUID = 4437815240217934215L;

    private int operator;

    private Condition condition1;

    private Condition condition2;

    public BooleanCondition(int operator, Condition condition1, Condition condition2) {
        this.operator = operator;
        this.condition1 = condition1;
        this.condition2 = condition2;
    }

    public int getOperator() {
        return operator;
    }

    public Condition getCondition1() {
        return condition1;
    }

    public Condition getCondition2() {
        return condition2;
    }

    public void accept(ParserObjectVisitor visitor) {
        // Visiting left before right keeps visitors in the order the conditions appear in the
        // text, and both operands must be non-null.
        visitor.visit(this);
        condition1.accept(visitor);
        condition2.accept(visitor);
    }
}
