/*
 * Connects device locale settings to a platform method channel. The constructor installs a
 * callback on the channel, pushLocale sends the locales of a given configuration as one flat
 * string list, and resolveLocale matches the device's configured locales against a supported list:
 * a range lookup on API 26 and above, manual comparisons below it. parseLocale turns a language,
 * script and region tag into a Locale.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Resolves the best supported locale for the device and sends the device's
 * locale list through the "setLocale" channel method.
 */
public final class LocaleResolver {
    public final Context                context;
    public final MethodChannelHolder channel;

    public LocaleResolver(Context context, MethodChannelHolder channel) {
        this.context = context;
        this.channel = channel;
        // The callback is bound to this instance from construction on.
        channel.callHandler = new ChannelCallback(this, 26);
    }

    /** Sends language, country, script and variant of every configured
     * locale, flattened into one list. */
    public final void pushLocale(Configuration configuration) {
        List<Locale>      locales   = new ArrayList<Locale>();
        LocaleList        list      = configuration.getLocales();
        int               size      = list.size();
        for (int i = 0; i < size; i++)
            locales.add(list.get(i));

        // Four entries per locale in the order language, country, script, variant; e.g. en-US
        // gives "en", "US" and empty script and variant strings, so a receiver can split the list
        // in groups of four.
        List<String> args = new ArrayList<String>();
        for (Locale locale : locales) {
            String language = locale.getLanguage();
            String region   = locale.getCountry();
            String variant  = locale.getVariant();

            args.add(language);
            args.add(region);
            args.add(locale.getScript());
            args.add(variant);
        }

        ((PlatformMethodChannel) channel.methodChannel).invokeMethod("setLocale", args, null);
    }

    /** Picks the best supported locale for the device's configured locales.
     * Returns {@code null} on empty input and the first supported locale
     * when nothing matches. */
    public final Locale resolveLocale(ArrayList<Locale> supportedLocales) {
        if (supportedLocales.isEmpty()) return null;
        // From API 26 on, each device locale adds three ranges. Every range is listed in device
        // order before a single lookup, so all ranges of an earlier device locale outrank those of
        // later ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<Locale.LanguageRange> locales = new ArrayList<Locale.LanguageRange>();
            LocaleList list = context.getResources().getConfiguration().getLocales();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Locale locale = list.get(i);
                StringBuilder language = new StringBuilder();
                language.append(locale.getLanguage());
                if (!locale.getScript().isEmpty()) {
                    language.append("-").append(locale.getScript());
                }
                if (!locale.getCountry().isEmpty()) {
                    language.append("-").append(locale.getCountry());
                }
                // E.g. device locale zh-Hant-TW yields the ranges "zh-Hant-TW", "zh" and "zh-*".
                locales.add(new Locale.LanguageRange(language.toString()));
                locales.add(new Locale.LanguageRange(locale.getLanguage()));
                locales.add(new Locale.LanguageRange(locale.getLanguage() + "-*"));
            }
            Locale lookup = Locale.lookup(locales, supportedLocales);
            // With no match, control falls through to the first supported locale.
            if (lookup != null) return lookup;
        } else {
            // Below API 26 each device locale, in order, gets three passes before the next one is
            // tried: exact equality, then its language equal to a supported locale's whole tag,
            // then equal languages.
            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            for (int i = 0; i < localeList.size(); ++i) {
                Locale l = localeList.get(i);
                for (Locale s : supportedLocales)
                    if (l.equals(s))
                        return s;
                // Matches only supported locales whose whole tag is a bare language; e.g. device
                // en-GB matches supported "en" but not "en-US".
                for (Locale s : supportedLocales)
                    if (l.getLanguage().equals(s.toLanguageTag()))
                        return s;
                for (Locale s : supportedLocales)
                    if (l.getLanguage().equals(s.getLanguage()))
                        return s;
            }
        }
        // Also reached when no device locale matches, so the order of the supported list sets the
        // default.
        return supportedLocales.get(0);
    }

    /** Parses a tag of the form language[-Script][-REGION]. */
    public static Locale parseLocale(String tag) {
        // E.g. "zh_Hant_TW" is split into "zh", "Hant" and "TW". Locale.Builder rejects ill-formed
        // subtags with IllformedLocaleException, so bad input throws rather than returning.
        Locale.Builder builder = new Locale.Builder();

        // Accept both '_' and '-' as separators.
        String[] subtags = tag.replace('_', '-').split("-");

        // Language
        builder.setLanguage(subtags[0]);

        int index = 1;

        // Script
        if (subtags.length > index && subtags[index].length() == 4) {
            // A four-character second subtag is the script; any other length is left for the
            // region check.
            builder.setScript(subtags[index]);
            index++;
        }

        // Region
        if (subtags.length > index && subtags[index].length() >= 2 && subtags[index].length() <= 3)
            builder.setRegion(subtags[index]);

        // A region must be 2 or 3 characters, e.g. "US" or "419"; a subtag of another length in
        // its place, and anything after it, is ignored.
        return builder.build();
    }
}
