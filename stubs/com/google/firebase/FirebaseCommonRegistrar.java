// Stand-in for Firebase's common registrar: turns a value into a safe library-version string.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {}

    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
