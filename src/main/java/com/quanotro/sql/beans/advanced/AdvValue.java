/*
 * Literal (type 3) or NULL (type 8) from the criteria parser, whose accept reports only this node
 * and never walks the parts.
 */
package com.quanotro.sql.beans.advanced;

import com.quanotro.sql.beans.Literal;
import com.quanotro.sql.beans.ParserObjectVisitor;
import com.quanotro.sql.beans.Value;

/**
 * A literal or NULL made by the criteria parser.
 */
public class AdvValue extends Value {
    private static final long serialVersionUID = -5231860975530497823L;

    public AdvValue(Literal literal) {
        super(literal);
    }

    /**
     * NULL.
     */
    public AdvValue() {
        this(8);
    }

    /**
     * Lets AdvParameter reuse this class with code 6.
     */
    protected AdvValue(int type) {
        super(type);
    }

    @Override
    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
    }
}
