/*
 * Tagged union for every value in a statement. The public constructors set types 1 to 5 and 11.
 * Subclasses pass the other codes through the int constructor: 6 for AdvParameter, 7 for
 * AdvBetweenValue, 8 for NULL, 9 for AdvCount and 10 for AdvLower. Wrapper subclasses such as
 * FunctionParameter and SelectColumn copy another value, so they share its kind and its parts.
 */
package com.quanotro.sql.beans;

import java.io.Serializable;

/**
 * A value of a statement. The type code says which kind it is and which getter is set, the others
 * staying null: 1 column reference, 2 function, 3 literal, 4 concatenated string, 5 cast, 6
 * parameter, 7 between values, 8 NULL, 9 count sub-query, 10 LOWER(), 11 window function.
 */
public class Value implements VisitableParserObject, Serializable {
    private static final long serialVersionUID = -7019533128465231290L;

    private int type;

    private ColumnReference columnReference;

    private Function function;

    private AFunction aFunction;

    private Literal literal;

    private ConcatenatedString concatenatedString;

    private CastFunction castFunction;

    public Value(ColumnReference columnReference) {
        this.type = 1;
        this.columnReference = columnReference;
    }

    public Value(Function function) {
        this.type = 2;
        this.function = function;
    }

    public Value(Literal literal) {
        this.type = 3;
        this.literal = literal;
    }

    public Value(ConcatenatedString concatenatedString) {
        this.type = 4;
        this.concatenatedString = concatenatedString;
    }

    public Value(CastFunction castFunction) {
        this.type = 5;
        this.castFunction = castFunction;
    }

    public Value(AFunction aFunction) {
        this.type = 11;
        this.aFunction = aFunction;
    }

    /**
     * For subclasses that are a kind of value of their own.
     */
    protected Value(int type) {
        // Leaves every part null, and the subclass holds its own content, as AdvBetweenValue does
        // with its two bounds.
        this.type = type;
    }

    /**
     * Copies another value, for subclasses that wrap one.
     */
    protected Value(Value value) {
        // Copies the references, not the parts, so the wrapper and the original share one
        // ColumnReference, Function and so on; a FunctionParameter made from a type 1 value is
        // type 1 too.
        this.type = value.type;
        this.columnReference = value.columnReference;
        this.function = value.function;
        this.aFunction = value.aFunction;
        this.literal = value.literal;
        this.concatenatedString = value.concatenatedString;
        this.castFunction = value.castFunction;
    }

    public int getType() {
        return type;
    }

    public ColumnReference getColumnReference() {
        return columnReference;
    }

    public Function getFunction() {
        return function;
    }

    public AFunction getAFunction() {
        return aFunction;
    }

    public Literal getLiteral() {
        return literal;
    }

    public ConcatenatedString getConcatenatedString() {
        return concatenatedString;
    }

    public CastFunction getCastFunction() {
        return castFunction;
    }

    public void accept(ParserObjectVisitor visitor) {
        // The value itself comes first, then whichever part is set; at most one is set, since each
        // constructor fills one, and the literal is never visited.
        visitor.visit(this);
        if (columnReference != null) {
            columnReference.accept(visitor);
        }
        if (function != null) {
            function.accept(visitor);
        }
        if (aFunction != null) {
            aFunction.accept(visitor);
        }
        if (castFunction != null) {
            castFunction.accept(visitor);
        }
        // Each item is a Value itself, so the items of a concatenation reach the visitor through
        // their own accept.
        if (concatenatedString != null) {
            for (ConcatenatedStringItem item : concatenatedString.getItems()) {
                item.accept(visitor);
            }
        }
    }
}
