package com.quanotro.sql.builder;

/**
 * Where QueryBuilder writes a query: keywords and text may be rendered differently, as plain text
 * or as HTML.
 */
public interface QueryBuilderOutput {

    void writeKeyword(String string);

    void writeText(String string);

    String getQuery();
}
