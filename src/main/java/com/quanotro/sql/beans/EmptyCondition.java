/*
 * Condition without children, so accept reports only this node to the visitor.
 */
package com.quanotro.sql.beans;

/**
 * A condition that renders nothing.
 */
public class EmptyCondition implements Condition {
    private static final long serialVersionUID = -1856321379820736118L;

    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
    }
}
