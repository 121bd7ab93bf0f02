package com.quanotro.sql.beans;

/**
 * A selected value with an optional alias.
 */
public class SelectColumn extends Value {
    private static final long serialVersionUID = 1203876913567822149L;

    private String alias;

    /**
     * @param alias the alias, or null for none
     */
    public SelectColumn(Value value, String alias) {
        super(value);
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * The alias, else the name of the selected column.
     */
    public String getAliasOrName() {
        return alias != null ? alias : getColumnReference().getColumnName();
    }
}
