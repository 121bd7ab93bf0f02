/*
 * Keeps the default alias rule but turns off cross joins and renders concatenation with CONCAT.
 */
package com.quanotro.sql.builder;

public class Db2QueryBuilderAdapter extends DefaultQueryBuilderAdapter {
    private static final long serialVersionUID = -2441343688966702998L;

    @Override
    public boolean supportsCrossJoins() {
        // False makes QueryBuilder write FULL OUTER JOIN ON 1 = 1 instead of CROSS JOIN.
        return false;
    }
    
    @Override
    public String getConcatOperator() {
        return "CONCAT";
    }
}
