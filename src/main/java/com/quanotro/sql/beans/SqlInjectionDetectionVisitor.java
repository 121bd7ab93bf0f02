/*
 * While a condition is walked, records each EXISTS or IN subquery's inner statement, each
 * comparison, and each Function and AFunction node it is handed. Each kind goes into its own list,
 * in the order it arrives, and every other node is ignored through the adapter. Callers read the
 * results afterwards through getters that return the live lists.
 */
package com.quanotro.sql.beans;

import java.util.ArrayList;
import java.util.List;

public class SqlInjectionDetectionVisitor extends ParserObjectVisitorAdapter {

    private List<SelectStatement> innerSelectStatments = new ArrayList<SelectStatement>();
    private List<Function> functions = new ArrayList<Function>();
    private List<AFunction> aFunctions = new ArrayList<AFunction>();
    private List<Comparison> comparisons = new ArrayList<Comparison>();

    @Override
    public void visit(ExistsSubQuery existsSubQuery) {
        // Only the inner SelectStatement is kept, not the wrapping node, and this visitor does not
        // walk that statement's own conditions.
        innerSelectStatments.add(existsSubQuery.getSubQuery());
    }

    @Override
    public void visit(InSubQuery inSubQuery) {
        innerSelectStatments.add(inSubQuery.getSubQuery());
    }

    @Override
    public void visit(Comparison comparison) {
        comparisons.add(comparison);
    }

    @Override
    public void visit(Function function) {
        functions.add(function);
    }
    
    @Override
    public void visit(AFunction function) {
        aFunctions.add(function);
    }

    public List<SelectStatement> getInnerSelectStatments() {
        return innerSelectStatments;
    }

    public List<Function> getFunctions() {
        return functions;
    }

    public List<AFunction> getaFunctions() {
        return aFunctions;
    }

    public List<Comparison> getComparisons() {
        return comparisons;
    }
}
