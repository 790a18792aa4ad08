/*
 * Robolectric smoke test: starts MainActivity, prints each message the app sent to Dart while
 * starting, then acts as Dart calling "status" on the prayer channel and prints the reply. It
 * asserts nothing, so it fails only when startup or the call throws.
 */
package net.raltavel.mushaf;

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
            // Each sent value is cast to ParameterMap, so a message of any other type throws and
            // fails the test.
            ParameterMap call = (ParameterMap) sent.value;
            System.out.println("Java -> Dart on " + sent.key + ": " + call.method + " " + call.arguments);
        }
        Object reply = messenger.invokeFromDart("net.raltavel.mushaf/prayer", "status", null).get();
        System.out.println("Dart -> Java on net.raltavel.mushaf/prayer: status replied " + reply);
    }
}
