/*
 * IN-list node where notIn selects NOT IN; the list holds literals only and is kept as passed.
 */
package com.quanotro.sql.beans;

import java.util.List;

/**
 * value [NOT] IN (literal, ...).
 */
public class InList implements Condition {
    private static final long serialVersionUID = 2663098914176624412L;

    private Value value;

    private List<Literal> list;

    private boolean notIn;

    public InList(Value value, List<Literal> list, boolean notIn) {
        this.value = value;
        this.list = list;
        this.notIn = notIn;
    }

    public Value getValue() {
        return value;
    }

    public List<Literal> getList() {
        return list;
    }

    public boolean isNotIn() {
        return notIn;
    }

    /**
     * Only the tested value goes to the visitor, and the literals in the list are not visited.
     */
    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
        value.accept(visitor);
    }
}
