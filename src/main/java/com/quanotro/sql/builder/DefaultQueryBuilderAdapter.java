/*
 * Base adapter answers: table aliases get no AS, CROSS JOIN is allowed, and || joins concatenated
 * strings.
 */
package com.quanotro.sql.builder;

public class DefaultQueryBuilderAdapter implements QueryBuilderAdapter {
    private static final long serialVersionUID = -4736989875790418520L;

    public boolean useAsForTableAlias() {
        // False separates a table and its alias with just a space.
        return false;
    }
    
    public boolean supportsCrossJoins() {
        return true;
    }
    
    public String getConcatOperator() {
        return "||";
    }
}
