/*
 * Runs a deferred font fetch through FontFetcher.fetchFonts as a Callable, with kind deciding how
 * payload becomes the query list. Kind 0 treats payload as a single FontQuery. Every other kind
 * treats it as a ready ArrayList and turns any failure into a result code.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {
    public final int kind;
    public final String fontFamily;
    public final Context context;
    public final Object payload;
    public final int style;

    public FontLoadTask(String fontName, Context context, Object payload, int style, int kind) {
        this.kind = kind;
        this.fontFamily = fontName;
        this.context = context;
        this.payload = payload;
        this.style = style;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                String family = this.fontFamily;
                Context ctx = this.context;
                int fontStyle = this.style;
                // A payload that is not a FontQuery throws ClassCastException here, and a null one
                // fails requireNonNull below; this branch catches neither.
                Object[] queries = {(FontQuery) this.payload};
                ArrayList queryList = new ArrayList(1);
                Object query = queries[0];
                Objects.requireNonNull(query);
                queryList.add(query);
                // The one-element list is wrapped unmodifiable before it is passed on.
                return FontFetcher.fetchFonts(family, ctx, Collections.unmodifiableList(queryList),
                        fontStyle);

            default:
                String familyName = this.fontFamily;
                Context appContext = this.context;
                int styleFlags = this.style;
                Object queryPayload = this.payload;
                try {
                    // Any Throwable, including a ClassCastException from this cast, yields
                    // FontFetchResult(-3) instead of propagating.
                    return FontFetcher.fetchFonts(familyName, appContext, (ArrayList) queryPayload, styleFlags);
                } catch (Throwable th) {
                    return new FontFetchResult(-3);
                }

        }
    }
}
