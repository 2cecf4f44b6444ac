// Stand-in for the cloud database snapshot: working replacement over a JSON node.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // Children in key order.
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            node.keys().forEachRemaining(keys::add);
            Collections.sort(keys);
            for (String key : keys) children.add(new DataSnapshot(node.opt(key)));
        }
        return children;
    }

    // A new instance of the type with its public fields filled from the node's values.
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) return null;
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object v = ((JSONObject) value).opt(field.getName());
                if (v != null && v != JSONObject.NULL) field.set(object, field.getType() == String.class ? v.toString() : v);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
