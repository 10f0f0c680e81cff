// Part of the in-memory Firestore replacement: a DocumentSnapshot, the fields of a document when it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class i {

    private final Map<String, Object> fields;

    i(Map<String, Object> fields) {
        this.fields = fields;
    }

    public boolean a() {
        return fields != null;
    }

    public Map<String, Object> d() {
        return fields;
    }
}
