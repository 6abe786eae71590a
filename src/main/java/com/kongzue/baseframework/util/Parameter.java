/*
 * Collects key-value pairs in a lazily created HashMap with chainable put and cleanAll calls, and
 * getAll returns that map itself.
 */
package com.kongzue.baseframework.util;

import java.util.HashMap;
import java.util.Map;

public class Parameter {

    private Map<String, Object> datas;

    public Parameter() {

    }

    public Parameter cleanAll() {
        this.datas = new HashMap<>();
        return this;
    }

    /**
     * Needs a prior put or cleanAll, because datas starts out null.
     */
    public Object get(String key) {
        return datas.get(key);
    }

    public Map<String, Object> getAll() {
        return this.datas;
    }

    public Parameter put(String key, Object value) {
        if (this.datas == null) this.datas = new HashMap<>();
        this.datas.put(key, value);
        return this;
    }
}
