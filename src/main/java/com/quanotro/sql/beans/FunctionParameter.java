package com.quanotro.sql.beans;

/**
 * A value passed to a function.
 */
public class FunctionParameter extends Value {
    private static final long serialVersionUID = -4513709180617458003L;

    public FunctionParameter(Value value) {
        super(value);
    }
}
