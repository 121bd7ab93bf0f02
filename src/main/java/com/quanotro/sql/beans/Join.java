package com.quanotro.sql.beans;

import java.io.Serializable;

/**
 * A join: type 1 inner, 2 left outer, 3 right outer, 4 full outer, 5 cross (with no condition).
 */
public class Join implements Serializable {
    private static final long serialVersionUID = -8478929203475302745L;

    private int joinType;

    private Table table;

    private Condition condition;

    public Join(int joinType, Table table, Condition condition) {
        this.joinType = joinType;
        this.table = table;
        this.condition = condition;
    }

    public int getJoinType() {
        return joinType;
    }

    public Table getTable() {
        return table;
    }

    public Condition getCondition() {
        return condition;
    }
}
