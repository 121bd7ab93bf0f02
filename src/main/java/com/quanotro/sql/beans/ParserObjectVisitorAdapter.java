/*
 * Gives every ParserObjectVisitor method an empty body, so a subclass overrides only the nodes it
 * handles and every other node is ignored. The anonymous join visitor in SelectStatement and
 * SqlInjectionDetectionVisitor both build on it this way. Any method added to the interface needs
 * a matching empty body here, or every subclass stops compiling.
 */
package com.quanotro.sql.beans;

import com.quanotro.sql.beans.advanced.AdvBetweenValue;
import com.quanotro.sql.beans.advanced.AdvColumnReference;
import com.quanotro.sql.beans.advanced.AdvCount;
import com.quanotro.sql.beans.advanced.AdvExistsSubQuery;
import com.quanotro.sql.beans.advanced.AdvParameter;
import com.quanotro.sql.beans.advanced.AdvValue;

public class ParserObjectVisitorAdapter implements ParserObjectVisitor {

    public void visit(AdvExistsSubQuery advExistsSubQuery) {
    }

    public void visit(AdvCount advCount) {
    }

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

    /**
     * Receives only nodes passed with the static type Value; subtypes that have their own overload
     * go there instead.
     */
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

    public void visit(EmptyCondition emptyCondition) {
    }

}
