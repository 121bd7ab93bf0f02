/*
 * Stand-in for the unpublished library class com.delos.util.ObjectUtil, written from its caller
 * (Table.equals). Only the member that the project calls is here.
 */
package com.delos.util;

/**
 * Object comparison helpers.
 */
public class ObjectUtil {

    /**
     * True when both are null or a equals b.
     */
    public static boolean equalOrBothNull(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
