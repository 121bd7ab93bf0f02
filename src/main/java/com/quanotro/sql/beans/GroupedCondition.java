/*
 * Single-child node for a bracketed condition; accept visits the bracket node and then the
 * condition inside, which must not be null.
 */
package com.quanotro.sql.beans;

/**
 * A condition in brackets.
 */
public class GroupedCondition implements Condition {
    private static final long serialVersionUID = -5507402983627162104L;

    private Condition insideCondition;

    public GroupedCondition(Condition insideCondition) {
        this.insideCondition = insideCondition;
    }

    public Condition getInsideCondition() {
        return insideCondition;
    }

    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
        insideCondition.accept(visitor);
    }
}
