// Stand-in for Firebase Realtime Database: the tree is the JSON file named by system property firebase.database.json.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        String name = System.getProperty("firebase.database.json");
        Object root = null;
        if (name != null) {
            File file = new File(name);
            byte[] bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(bytes);
                root = new JSONTokener(new String(bytes, "UTF-8")).nextValue();
            } catch (IOException | JSONException e) {
                // A missing or unreadable file gives an empty tree, so every read finds nothing,
                // unlike Firebase's remote database.
                root = null;
            }
        }
        return new DatabaseReference(root);
    }
}
