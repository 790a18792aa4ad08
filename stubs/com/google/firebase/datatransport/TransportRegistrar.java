// Stand-in for Firebase's TransportRegistrar component factories: transport factories for the legacy and current backends.
package com.google.firebase.datatransport;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;

import java.nio.charset.StandardCharsets;

import unnamed.ContextBuilder;
import unnamed.RecordBuilder;
import unnamed.TransportContext;

public final class TransportRegistrar {
    private TransportRegistrar() {}

    /** The factory for the legacy backend. */
    public static Object legacyTransportFactory(RecordBuilder container) {
        return factory(container, "legacy".getBytes(StandardCharsets.UTF_8));
    }

    /** The factory for the current backend. */
    public static Object transportFactory(RecordBuilder container) {
        return factory(container, null);
    }

    /** The factory for the current backend, under its qualified name. */
    public static Object qualifiedTransportFactory(RecordBuilder container) {
        return factory(container, null);
    }

    private static TransportFactory factory(RecordBuilder container, byte[] extras) {
        Context context = (Context) container.get(Context.class);
        ContextBuilder destination = TransportContext.builder().setBackendName("cct");
        destination.extras = extras;
        return new TransportFactory(context.getApplicationContext(), destination.build());
    }
}
