// Stand-in for Firebase Remote Config: the error for when the base of its errors.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends com.google.firebase.FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
