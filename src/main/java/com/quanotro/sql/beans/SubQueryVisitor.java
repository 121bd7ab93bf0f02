/*
 * Like ParserObjectVisitorAdapter, gives empty bodies for every visit method, but leaves the
 * advanced EXISTS subquery and COUNT nodes abstract. Every concrete subclass must therefore decide
 * how to handle those two nodes and can ignore the rest. Any method added to the interface needs a
 * body here, or it becomes abstract for every subclass.
 */
package com.quanotro.sql.beans;

import com.quanotro.sql.beans.advanced.AdvBetweenValue;
import com.quanotro.sql.beans.advanced.AdvColumnReference;
import com.quanotro.sql.beans.advanced.AdvCount;
import com.quanotro.sql.beans.advanced.AdvExistsSubQuery;
import com.quanotro.sql.beans.advanced.AdvParameter;
import com.quanotro.sql.beans.advanced.AdvValue;

public abstract class SubQueryVisitor implements ParserObjectVisitor {

    /**
     * Abstract so that no subclass can silently skip an advanced EXISTS subquery or COUNT node.
     */
    public abstract void visit(AdvExistsSubQuery advExistsSubQuery);

    public abstract void visit(AdvCount advCount);

    public void visit(BooleanCondition booleanCondition) {
    }

    public void visit(CastFunction castFunction) {
    }

    public void visit(ColumnReference columnReference) {
    }

    public void visit(Comparison comparison) {
    }

    public void visit(ExistsSubQuery existsSubQuery) {
    }

    public void visit(Function function) {
    }
    
    public void visit(AFunction function) {
    }

    public void visit(GroupedCondition groupedCondition) {
    }

    public void visit(InList inList) {
    }

    public void visit(InSubQuery inSubQuery) {
    }

    public void visit(NotCondition notCondition) {
    }

    public void visit(Value value) {
    }

    public void visit(AdvBetweenValue advBetweenValue) {
    }

    public void visit(AdvColumnReference advColumnReference) {
    }

    public void visit(AdvParameter advParameter) {
    }

    public void visit(AdvValue advValue) {
    }

    public void visit(EmptyCondition emptyCondition) {}

}
