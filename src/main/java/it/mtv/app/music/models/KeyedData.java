/*
 * Mutable holder pairing a string key with a map of values. The setters store the given references
 * as they are.
 */
package it.mtv.app.music.models;

import java.util.Map;

public class KeyedData {
    private String key;
    private Map values;

    public String getKey() {
        return this.key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public void setValues(Map items) {
        this.values = items;
    }

    public Map getValues() {
        return this.values;
    }
}
