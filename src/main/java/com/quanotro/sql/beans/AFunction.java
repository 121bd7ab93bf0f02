package com.quanotro.sql.beans;

import java.io.Serializable;

/**
 * A window function: name() over ( PARTITION BY partition ORDER BY sortColumn).
 */
public class AFunction implements VisitableParserObject, Serializable {
    private static final long serialVersionUID = -6924301466052914338L;

    private String name;

    private ColumnReference partition;

    private SortColumn sortColumn;

    /**
     * @param partition the PARTITION BY column, or null for none
     */
    public AFunction(String name, ColumnReference partition, SortColumn sortColumn) {
        this.name = name;
        this.partition = partition;
        this.sortColumn = sortColumn;
    }

    public String getName() {
        return name;
    }

    public ColumnReference getPartition() {
        return partition;
    }

    public SortColumn getSortColumn() {
        return sortColumn;
    }

    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
        if (partition != null) {
            partition.accept(visitor);
        }
        sortColumn.getColumnReference().accept(visitor);
    }
}
