package com.quanotro.sql.builder;

import java.io.Serializable;

/**
 * The interface used for adapting query rendering on a per-database
 * basis.
 */
public interface QueryBuilderAdapter extends Serializable {

    /**
     * Many databases need to see ' AS ' for table aliases, however
     * others such as Oracle don't like it.  This method
     * instructs the query builder on what is required.
     * 
     * <p>The recommended and ANSI SQL compliant approach is to use
     * ' AS '
     */
    boolean useAsForTableAlias();

    /**
     * Returns true if this adapter supports cross joins
     */
    boolean supportsCrossJoins();
    
    /**
     * Written between concatenated items with a space on each side, so a keyword such as CONCAT
     * works as an infix operator.
     */
    String getConcatOperator();
}
