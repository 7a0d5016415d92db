// Stand-in for Firebase Realtime Database: the error a cancelled read reports (never raised here).
package com.google.firebase.database;

public class DatabaseError {
}
