// A small replacement for Cloud Firestore: an in-memory store of collections of documents, one per
// process. Documents are maps of field to value.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore e() {
        return instance;
    }

    /**
     * Any path is accepted, unlike Firestore, which rejects invalid collection paths.
     */
    public synchronized CollectionReference a(String collectionPath) {
        return new CollectionReference(collections.computeIfAbsent(collectionPath, path -> new HashMap<>()));
    }
}
