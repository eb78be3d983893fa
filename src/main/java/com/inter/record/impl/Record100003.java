/*
 * Record bean registered under the name "100003"; it ignores both inputs and returns "100003".
 */
package com.inter.record.impl;

import com.inter.record.Record;

import org.springframework.stereotype.Component;

@Component(value = "100003")
public class Record100003 implements Record {
    @Override
    public String doRecord(String jsonStr, String checkBox) {
        return "100003";
    }
}
