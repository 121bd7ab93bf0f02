/*
 * Stand-in for the unpublished library class com.quanotro.common.util.StringUtil, written from its
 * caller (QueryBuilder.buildComparison). Only the member that the project calls is here.
 */
package com.quanotro.common.util;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
