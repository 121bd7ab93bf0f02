/*
 * The ? parameter as an AdvValue of type 6 with no parts, so accept visits only this node.
 */
package com.quanotro.sql.beans.advanced;

import com.quanotro.sql.beans.ParserObjectVisitor;

/**
 * A ? parameter.
 */
public class AdvParameter extends AdvValue {
    private static final long serialVersionUID = 7739912451028113702L;

    public AdvParameter() {
        super(6);
    }

    @Override
    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
    }
}
