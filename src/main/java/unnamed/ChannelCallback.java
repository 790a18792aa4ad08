package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Answers the calls of one channel on behalf of owner; kind says which.
 * Kind 26: the localization channel for a LocaleResolver.
 */
public final class ChannelCallback implements MethodCallHandler {
    public final int kind;
    public final Object owner;

    public ChannelCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(ParameterMap call, CallResult result) {
        switch (kind) {
            case 26: {
                // The string resource named key, looked up for the given locale tag (the device's
                // configuration when there is none); null when the app has no such string.
                LocaleResolver resolver = (LocaleResolver) owner;
                if (!"Localization.getStringResource".equals(call.method)) {
                    ((InstallCallback) result).notImplemented();
                    return;
                }
                String key = (String) call.argument("key");
                String localeTag = (String) call.argument("locale");
                Context context = resolver.context;
                if (localeTag != null) {
                    Configuration config = new Configuration(context.getResources().getConfiguration());
                    config.setLocale(LocaleResolver.parseLocale(localeTag));
                    context = context.createConfigurationContext(config);
                }
                int id = context.getResources().getIdentifier(key, "string", resolver.context.getPackageName());
                ((InstallCallback) result).success(id != 0 ? context.getResources().getString(id) : null);
                return;
            }
            default:
                throw new IllegalStateException("No channel callback of kind " + kind);
        }
    }
}
