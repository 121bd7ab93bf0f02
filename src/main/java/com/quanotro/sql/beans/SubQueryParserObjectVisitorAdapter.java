package com.quanotro.sql.beans;

import com.quanotro.sql.beans.advanced.AdvCount;
import com.quanotro.sql.beans.advanced.AdvExistsSubQuery;

/**
 * Like ParserObjectVisitorAdapter, but goes on with itself into the WHERE condition of each
 * EXISTS, IN and COUNT sub-query it meets.
 */
public class SubQueryParserObjectVisitorAdapter extends ParserObjectVisitorAdapter {

    @Override
    public void visit(ExistsSubQuery existsSubQuery) {
        visitSubQuery(existsSubQuery.getSubQuery());
    }

    @Override
    public void visit(InSubQuery inSubQuery) {
        visitSubQuery(inSubQuery.getSubQuery());
    }

    @Override
    public void visit(AdvExistsSubQuery advExistsSubQuery) {
        visitSubQuery(advExistsSubQuery.getStatement());
    }

    @Override
    public void visit(AdvCount advCount) {
        visitSubQuery(advCount.getStatement());
    }

    private void visitSubQuery(SelectStatement subQuery) {
        if (subQuery.getCondition() != null) {
            subQuery.getCondition().accept(this);
        }
    }
}
