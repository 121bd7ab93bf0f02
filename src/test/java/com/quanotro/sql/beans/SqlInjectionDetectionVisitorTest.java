/*
 * Builds a condition tree that mixes OR, NOT, grouping, an IN subquery, nested scalar functions
 * and an analytic function, then runs SqlInjectionDetectionVisitor over it through
 * Condition.accept and checks the four lists the visitor fills. The expected lists show functions
 * recorded outer before inner (TRIM before the UPPER it wraps) and comparisons in left-to-right
 * tree order.
 */
package com.quanotro.sql.beans;

import com.quanotro.sql.beans.advanced.AdvParameter;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class SqlInjectionDetectionVisitorTest {

    /**
     * The operator is fixed at 1 because only which nodes the visitor collects is checked here,
     * not how an operator renders.
     */
    static Comparison comparison(Value left, Value right) {
        Comparison comparison = new Comparison();
        comparison.setLeftValue(left);
        comparison.setOperator(1);
        comparison.setRightValue(right);
        return comparison;
    }

    @Test
    public void collectsSubQueriesFunctionsAndComparisonsInOrder() {
        Function upper = new Function("UPPER", Arrays.asList(new FunctionParameter(new Value(new ColumnReference("T", "A")))));
        Function trim = new Function("TRIM", Arrays.asList(new FunctionParameter(new Value(upper))));
        AFunction rank = new AFunction("RANK", null, new SortColumn(new ColumnReference("T", "B"), true));
        SelectStatement inner = new SelectStatement();
        // This comparison sits in the subquery's own WHERE, and the assertions expect it absent
        // from getComparisons; only the subquery statement itself is expected in
        // getInnerSelectStatments.
        inner.setCondition(comparison(new Value(new ColumnReference("S", "A")), new AdvParameter()));
        Comparison first = comparison(new Value(trim), new AdvParameter());
        Comparison second = comparison(new Value(rank), new Value(new Literal(1L)));
        InSubQuery in = new InSubQuery(new Value(new ColumnReference("T", "C")), inner, false);
        Condition condition = new BooleanCondition(2, new NotCondition(new GroupedCondition(
                new BooleanCondition(1, first, second))), new NotCondition(in));

        SqlInjectionDetectionVisitor visitor = new SqlInjectionDetectionVisitor();
        condition.accept(visitor);

        assertEquals(Collections.singletonList(inner), visitor.getInnerSelectStatments());
        assertEquals(Arrays.asList(trim, upper), visitor.getFunctions());
        assertEquals(Collections.singletonList(rank), visitor.getaFunctions());
        assertEquals(Arrays.asList(first, second), visitor.getComparisons());
    }
}
