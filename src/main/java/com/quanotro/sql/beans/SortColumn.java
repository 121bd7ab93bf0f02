/*
 * Describes one ORDER BY entry: the column reference, whether the order is ascending, and whether
 * case is ignored. The two field constructors set all three values. The no-argument constructor
 * leaves the reference null and both flags false for setters to fill in later. equals and hashCode
 * use all three fields, and equals requires the exact same class.
 */
package com.quanotro.sql.beans;

import java.io.Serializable;

/**
 * Represents column in order by clause. 
 */
public class SortColumn implements Serializable {
    private static final long serialVersionUID = -6358213350914787301L;

    // can be both AdvColumnReference and plain ColumnReference
    private ColumnReference columnReference;

    /**
     * False, as the no-argument constructor leaves it, means descending.
     */
    private boolean ascending;

    private boolean caseInsensitive = false;

    /**
     * The two-argument form always sorts case-sensitively.
     */
    public SortColumn(ColumnReference columnReference, boolean ascending) {
        this.columnReference = columnReference;
        this.ascending = ascending;
        this.caseInsensitive = false;
    }

    public SortColumn(ColumnReference columnReference, boolean ascending, boolean caseInsensitive) {
        this.columnReference = columnReference;
        this.ascending = ascending;
        this.caseInsensitive = caseInsensitive;
    }

    public SortColumn() {
    }

    public ColumnReference getColumnReference() {
        return columnReference;
    }

    public void setColumnReference(ColumnReference columnReference) {
        this.columnReference = columnReference;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean isCaseInsensitive() {
        return caseInsensitive;
    }

    public void setCaseInsensitive(boolean caseInsensitive) {
        this.caseInsensitive = caseInsensitive;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (ascending ? 1231 : 1237);
        result = prime * result + (caseInsensitive ? 1231 : 1237);
        result = prime * result + ((columnReference == null) ? 0 : columnReference.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        
        SortColumn other = (SortColumn) obj;
        if (ascending != other.ascending)
            return false;
        if (caseInsensitive != other.caseInsensitive)
            return false;
        // Delegates to the reference's own equals, which decides whether a plain ColumnReference
        // can match an AdvColumnReference.
        if (columnReference == null) {
            if (other.columnReference != null)
                return false;
        } else if (!columnReference.equals(other.columnReference))
            return false;
        return true;
    }
}
