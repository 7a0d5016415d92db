// Stand-in for Firebase Realtime Database: a read-only view of one JSON node (null when missing).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node == JSONObject.NULL ? null : node;
    }

    static Object at(Object node, String key) {
        if (node instanceof JSONObject) {
            return ((JSONObject) node).opt(key);
        }
        if (node instanceof JSONArray) {
            try {
                return ((JSONArray) node).opt(Integer.parseInt(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public boolean exists() {
        return node != null;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(at(node, name));
    }

    public Object getValue() {
        if (node instanceof Number && !(node instanceof Double)) {
            return ((Number) node).longValue();
        }
        // Objects and arrays come back as JSONObject and JSONArray, unlike Firebase, which gives
        // Map and List.
        return node;
    }
}
