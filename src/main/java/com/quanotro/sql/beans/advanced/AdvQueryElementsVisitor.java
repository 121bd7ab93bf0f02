package com.quanotro.sql.beans.advanced;

import com.quanotro.sql.beans.SubQueryVisitor;

/**
 * Like SubQueryVisitor, but a subclass must also choose how to handle each element that the
 * criteria parser makes.
 */
public abstract class AdvQueryElementsVisitor extends SubQueryVisitor {

    @Override
    public abstract void visit(AdvBetweenValue advBetweenValue);

    @Override
    public abstract void visit(AdvColumnReference advColumnReference);

    @Override
    public abstract void visit(AdvParameter advParameter);

    @Override
    public abstract void visit(AdvValue advValue);
}
