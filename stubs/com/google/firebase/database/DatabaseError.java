// Stand-in for a Firebase Realtime Database error; the in-process tree never raises one.
package com.google.firebase.database;

public class DatabaseError {
    private String message;

    public String getMessage() {
        return message;
    }
}
