package com.quanotro.sql.beans;

import java.io.Serializable;

/**
 * A condition of a WHERE, HAVING or ON clause.
 */
public interface Condition extends VisitableParserObject, Serializable {
}
