/*
 * Negation node with one child; accept visits the NOT node first and then the negated condition,
 * which must be set.
 */
package com.quanotro.sql.beans;

/**
 * NOT before a condition.
 */
public class NotCondition implements Condition {
    private static final long serialVersionUID = 7208113356457329027L;

    private Condition condition;

    public NotCondition(Condition condition) {
        this.condition = condition;
    }

    public Condition getCondition() {
        return condition;
    }

    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
        condition.accept(visitor);
    }
}
