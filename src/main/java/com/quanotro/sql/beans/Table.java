/*
 * Describes one FROM or JOIN source with an optional alias. A type code says which of three fields
 * carries the source: a table name, a table-returning Function, or a nested SelectStatement.
 * SelectStatement renames these aliases in place through setAlias when the statement is used as a
 * subquery. equals and hashCode look only at the name and alias.
 */
package com.quanotro.sql.beans;

import com.delos.util.ObjectUtil;

import java.io.Serializable;

/**
 * This class representing table in query. This table may be just a table name, function or inner query
 * 
 * It includes 3 types of data
 *  -plain old table with table name and table alias
 *  -function that returns table
 *  -subselect table
 * 
 * @see Function
 * @see SelectStatement
 */
public class Table implements Serializable {

private static final long serialVersionUID = 4870848775376904146L;

    /**
     * The no-argument constructor leaves type at 0, which matches none of these codes until
     * setType is called.
     */
    public static final int PHYSICAL_TABLE = 1;
    public static final int FUNCTION_TABLE = 2;
    public static final int QUERY_TABLE = 3;
    
    private int type;
    private String tableName;
    
    private Function function;
    
    private SelectStatement query;

    private String alias;

    public Table() {
    	super();
    }
    
    public Table(String tableName) {
        this.type = PHYSICAL_TABLE;
        this.tableName = tableName;
    }

    public Table(String tableName, String alias) {
        this.type = PHYSICAL_TABLE;
        this.tableName = tableName;
        this.alias = alias;
    }

    public Table(Function function) {
        this.type = FUNCTION_TABLE;
        this.function = function;
    }
    
    public Table(SelectStatement selectStatement) {
        this.type = QUERY_TABLE;
        this.query = selectStatement;
    }

	public String getAlias() {
        return alias;
    }
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public Function getFunction() {
        return function;
    }
	
    public void setFunction(Function function) {
		this.function = function;
	}

    public int getType() {
        return type;
    }
    
    public void setType(int type) {
		this.type = type;
	}
    
    public SelectStatement getQuery() {
        return query;
    }
    
    public void setQuery(SelectStatement query) {
		this.query = query;
	}
    
    public String getTableName() {
		return tableName;
	}
    
    public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
    @Override
    public boolean equals(Object object) {
        // A null argument fails the instanceof check. Function and query content is never
        // compared, so two function tables with no name and no alias are equal.
        if (!(object instanceof Table))
            return false;
        Table table = (Table) object;
        return ObjectUtil.equalOrBothNull(alias, table.alias) &&
                ObjectUtil.equalOrBothNull(tableName, table.tableName);
    }

    @Override
    public int hashCode() {
        // A table named emp with alias e hashes the string "emp e", emp with no alias hashes
        // "emp", and a missing name is printed as "null"; equal name and alias always give the
        // same string.
        String completeName = tableName + (alias != null ? " " + alias : "");
        return completeName.hashCode();
    }

    @Override
    public String toString() {
        // Gives "emp as e", or "emp as null" when there is no alias.
        return String.format("%s as %s", tableName, alias);
    }
    
    
}
