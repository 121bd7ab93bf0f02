/*
 * BETWEEN bounds as one value of type 7, so a Comparison with operator 11 can hold both on its
 * right side; the base getters all return null.
 */
package com.quanotro.sql.beans.advanced;

import com.quanotro.sql.beans.ParserObjectVisitor;
import com.quanotro.sql.beans.Value;

/**
 * The two bounds of a BETWEEN, rendered as "left AND right".
 */
public class AdvBetweenValue extends Value {
    private static final long serialVersionUID = 1046232960871556309L;

    private Value leftValue;

    private Value rightValue;

    public AdvBetweenValue(Value leftValue, Value rightValue) {
        super(7);
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public Value getLeftValue() {
        return leftValue;
    }

    public Value getRightValue() {
        return rightValue;
    }

    @Override
    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
        // Visiting the left bound before the right keeps the parameters in text order, which
        // ParameterMpcExtractorTest relies on.
        leftValue.accept(visitor);
        rightValue.accept(visitor);
    }
}
