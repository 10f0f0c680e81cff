// Part of the in-memory Firestore replacement: one document of a collection. Its tasks complete at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final Map<String, Map<String, Object>> documents;
    private final String documentId;

    DocumentReference(Map<String, Map<String, Object>> documents, String documentId) {
        this.documents = documents;
        this.documentId = documentId;
    }

    public Task<i> d() {
        synchronized (documents) {
            Map<String, Object> fields = documents.get(documentId);
            return Task.forResult(new i(fields == null ? null : new HashMap<>(fields)));
        }
    }

    public Task<Void> n(Map<String, Object> data) {
        synchronized (documents) {
            documents.put(documentId, new HashMap<>(data));
        }
        return Task.forResult(null);
    }

    public Task<Void> q(Map<String, Object> data) {
        synchronized (documents) {
            Map<String, Object> fields = documents.get(documentId);
            if (fields == null) {
                return Task.forException(new IllegalStateException("No document to update: " + documentId));
            }
            // Keys go in as whole field names; Firestore reads dots in update keys as nested field
            // paths.
            fields.putAll(data);
        }
        return Task.forResult(null);
    }
}
