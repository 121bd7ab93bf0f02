/*
 * Inherits the parent adapter's answers, including no cross joins, but concatenates with +.
 */
package com.quanotro.sql.builder;

public class SqlServerQueryBuilderAdapter extends Db2QueryBuilderAdapter {

    @Override
    public String getConcatOperator() {
        return "+";
    }
    
}
