package net.raltavel.mushaf;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.EngineAttachment;
import unnamed.KeyValue;
import unnamed.ParameterMap;

/** Starts the app under Robolectric and talks to it as Dart would: mvn -B test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EngineAttachment messenger = activity.delegate.flutterEngine.messenger;
        for (KeyValue sent : messenger.sentToDart) {
            ParameterMap call = (ParameterMap) sent.value;
            System.out.println("Java -> Dart on " + sent.key + ": " + call.method + " " + call.arguments);
        }
        Object reply = messenger.invokeFromDart("flutter/localization", "Localization.getStringResource",
                Map.of("key", "app_name", "locale", "ar")).get();
        System.out.println("Dart -> Java on flutter/localization: Localization.getStringResource(app_name, ar) replied " + reply);
    }
}
