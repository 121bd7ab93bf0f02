/*
 * Holds its item list as given, without copying it; it is not visitable itself, so Value.accept
 * walks these items in list order.
 */
package com.quanotro.sql.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Values joined by the adapter's concatenation operator.
 */
public class ConcatenatedString implements Serializable {
    private static final long serialVersionUID = -3390140785262571954L;

    private List<ConcatenatedStringItem> items;

    public ConcatenatedString(List<ConcatenatedStringItem> items) {
        this.items = items;
    }

    public List<ConcatenatedStringItem> getItems() {
        return items;
    }
}
