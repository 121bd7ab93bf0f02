/*
 * CAST node holding the value to convert, the target type name and an optional size, of which only
 * the value is visited.
 */
package com.quanotro.sql.beans;

import java.io.Serializable;

/**
 * CAST(parameter AS type), or CAST(parameter AS type(size)) when made with a size.
 */
public class CastFunction implements VisitableParserObject, Serializable {
    private static final long serialVersionUID = 3582051985214736077L;

    private Value parameter;

    private String type;

    /**
     * False after the two-argument constructor, where size stays 0 and carries no meaning.
     */
    private boolean hasSize;

    private int size;

    public CastFunction(Value parameter, String type) {
        this.parameter = parameter;
        this.type = type;
    }

    public CastFunction(Value parameter, String type, int size) {
        // Chains to the first constructor so the value and type are set before the size.
        this(parameter, type);
        this.hasSize = true;
        this.size = size;
    }

    public Value getParameter() {
        return parameter;
    }

    public String getType() {
        return type;
    }

    public boolean getHasSize() {
        return hasSize;
    }

    public int getSize() {
        return size;
    }

    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
        parameter.accept(visitor);
    }
}
