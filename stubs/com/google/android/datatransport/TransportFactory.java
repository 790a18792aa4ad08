// Stand-in for the datatransport TransportFactory: the app context and the destination events of its transports go to.
package com.google.android.datatransport;

import android.content.Context;

import unnamed.TransportContext;

public final class TransportFactory {
    public final Context context;
    public final TransportContext destination;

    public TransportFactory(Context context, TransportContext destination) {
        this.context = context;
        this.destination = destination;
    }
}
