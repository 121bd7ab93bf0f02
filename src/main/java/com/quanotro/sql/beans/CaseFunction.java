/*
 * CASE expression kept as a Function named CASE with no parameters, whose condition and two
 * results are held in fields of their own.
 */
package com.quanotro.sql.beans;

import java.util.ArrayList;

/**
 * CASE WHEN condition THEN value ELSE value END.
 */
public class CaseFunction extends Function {
    private static final long serialVersionUID = -2250434838113651176L;

    private Condition condition;

    private Value thenValue;

    private Value elseValue;

    public CaseFunction(Condition condition, Value thenValue, Value elseValue) {
        // The empty parameter list leaves Function's own parameter loop with nothing to visit.
        super("CASE", new ArrayList<FunctionParameter>());
        this.condition = condition;
        this.thenValue = thenValue;
        this.elseValue = elseValue;
    }

    public Condition getCondition() {
        return condition;
    }

    public Value getThenValue() {
        return thenValue;
    }

    public Value getElseValue() {
        return elseValue;
    }

    @Override
    public void accept(ParserObjectVisitor visitor) {
        // All three parts must be set, since each is visited in turn.
        visitor.visit(this);
        condition.accept(visitor);
        thenValue.accept(visitor);
        elseValue.accept(visitor);
    }
}
