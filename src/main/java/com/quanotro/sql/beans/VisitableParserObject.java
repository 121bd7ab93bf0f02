package com.quanotro.sql.beans;

/**
 * A parser object that a ParserObjectVisitor can walk: accept visits the object itself first, then
 * its children from left to right. It never enters a sub-query's SelectStatement.
 */
public interface VisitableParserObject {

    void accept(ParserObjectVisitor visitor);
}
