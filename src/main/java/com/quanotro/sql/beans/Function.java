/*
 * Named call with an ordered parameter list, which CaseFunction and DateTimeJDBCEscapeFunction
 * extend with an empty list.
 */
package com.quanotro.sql.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A function call, name(p1, p2, ...).
 */
public class Function implements VisitableParserObject, Serializable {
    private static final long serialVersionUID = 6072953120958614482L;

    private String name;

    private List<FunctionParameter> parameters;

    public Function(String name, List<FunctionParameter> parameters) {
        this.name = name;
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.parameters = parameters;
    }

    public String getName() {
        return name;
    }

    public List<FunctionParameter> getParameters() {
        return parameters;
    }

    public void accept(ParserObjectVisitor visitor) {
        // Visits the call, then each parameter in list order; an empty list visits only the call.
        visitor.visit(this);
        for (FunctionParameter parameter : parameters) {
            parameter.accept(visitor);
        }
    }
}
