// Part of the in-memory Firestore replacement: a collection of documents.
package com.google.firebase.firestore;

import java.util.Map;

public class CollectionReference {

    private final Map<String, Map<String, Object>> documents;

    CollectionReference(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    /**
     * Any id is accepted, unlike Firestore, which rejects a null id.
     */
    public DocumentReference a(String documentId) {
        return new DocumentReference(documents, documentId);
    }
}
