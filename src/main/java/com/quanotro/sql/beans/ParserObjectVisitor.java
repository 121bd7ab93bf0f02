/*
 * Declares one visit overload per parser node type, covering both plain and advanced nodes. Java
 * picks an overload by the argument's compile-time type, so an AdvParameter passed as a Value
 * reaches visit(Value), not visit(AdvParameter).
 */
package com.quanotro.sql.beans;

import com.quanotro.sql.beans.advanced.AdvBetweenValue;
import com.quanotro.sql.beans.advanced.AdvColumnReference;
import com.quanotro.sql.beans.advanced.AdvCount;
import com.quanotro.sql.beans.advanced.AdvExistsSubQuery;
import com.quanotro.sql.beans.advanced.AdvParameter;
import com.quanotro.sql.beans.advanced.AdvValue;

public interface ParserObjectVisitor {

    void visit(AdvExistsSubQuery advExistsSubQuery);

    void visit(AdvCount advCount);

    void visit(BooleanCondition booleanCondition);

    void visit(CastFunction castFunction);

    void visit(ColumnReference columnReference);

    void visit(Comparison comparison);

    void visit(ExistsSubQuery existsSubQuery);

    void visit(Function function);

    void visit(AFunction function);

    void visit(GroupedCondition groupedCondition);

    void visit(InList inList);

    void visit(InSubQuery inSubQuery);

    void visit(NotCondition notCondition);

    void visit(Value value);

    void visit(AdvBetweenValue advBetweenValue);

    void visit(AdvColumnReference advColumnReference);

    void visit(AdvParameter advParameter);

    void visit(AdvValue advValue);

    void visit(EmptyCondition emptyCondition);
}
