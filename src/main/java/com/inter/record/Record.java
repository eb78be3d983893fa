/*
 * Strategy contract that maps a JSON string and a checkbox value to a result string.
 */
package com.inter.record;

public interface Record {
    String doRecord(String jsonStr, String checkBox);
}
