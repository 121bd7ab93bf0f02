package com.quanotro.sql.beans;

/**
 * One value of a concatenated string.
 */
public class ConcatenatedStringItem extends Value {
    private static final long serialVersionUID = 8825106302931857731L;

    public ConcatenatedStringItem(Value value) {
        super(value);
    }
}
