/*
 * Returns the Record bean registered under a given name; Spring injects every Record bean keyed by
 * its bean name, and an unknown name raises a RuntimeException.
 */
package com.inter.common.factory;

import com.inter.record.Record;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RecordFactory {
	
	@Autowired
	Map<String, Record> records = new ConcurrentHashMap<>(3);
	
	public Record getStrategy(String component) throws Exception{
		Record record = records.get(component);
		if(record == null) {
			throw new RuntimeException("no record");
		}
		return record;
	}
	
}
