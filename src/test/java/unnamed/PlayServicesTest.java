/*
 * Exercises Play services client plumbing under Robolectric, with local binders answering in place
 * of the services. It covers telemetry logging of failed API calls, parcelable round trips, binder
 * proxies, sign-out and revoke results, credential errors and task continuations. playService
 * answers every bindService with a Binder that checks the interface descriptor and hands each
 * transaction to a lambda, and the main looper is idled so that connects and queued sends
 * complete. Parcelables are checked by writing them and reading them back through their CREATOR,
 * and constructors that reject bad input are pinned with assertThrows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.credentials.GetCredentialException;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play services clients, parcels and binder proxies; sign-in and credential errors. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The per-transaction handler a local service runs; it may throw, and playService turns any
     * throw into a test failure.
     */
    interface Call {
        void on(int code, Parcel data, Parcel reply) throws Exception;
    }

    /** Binds every bindService to a local binder standing in for a Play services service. */
    private void playService(String descriptor, Call call) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "Service"), new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                try {
                    // enforceInterface fails when the caller wrote a different descriptor, so a
                    // client speaking the wrong interface is caught before the handler reads
                    // anything.
                    data.enforceInterface(descriptor);
                    call.on(code, data, reply);
                } catch (Exception e) {
                    // Checked exceptions cannot leave onTransact, so they are rethrown unchecked
                    // as AssertionError to fail the test.
                    throw new AssertionError(e);
                }
                return true;
            }
        });
    }

    private static Object roundTrip(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding to position 0 is required, or createFromParcel would start reading at the end
        // of what was written.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void invocationTelemetryIsBuiltAndSentInBatches() {
        List<String> sent = new ArrayList<>();
        playService("com.google.android.gms.common.internal.service.IClientTelemetryService", (code, data, reply) -> {
            // Each transaction carries a version, an entry count and then nine fields per entry;
            // every entry becomes one line, so the list shows all logged invocations however they
            // were batched.
            int version = data.readInt();
            for (int n = data.readInt(); n > 0; n--) {
                sent.add(code + " v" + version + " method " + data.readInt() + " result " + data.readInt() + " connection " + data.readInt()
                        + " " + data.readLong() + " " + data.readLong() + " " + data.readString() + data.readString() + " service " + data.readInt() + " " + data.readInt());
            }
        });
        // Connecting and idling completes the bind before any telemetry is sent.
        TelemetryClient telemetry = new TelemetryClient(app, Looper.getMainLooper(), null, new TelemetryOptions("api"), null, null);
        telemetry.connect();
        shadowOf(Looper.getMainLooper()).idle();
        ApiManager manager = new ApiManager(Looper.getMainLooper(), telemetry);
        ClientKey key = new ClientKey("Telemetry.API");
        ClientHolder holder = new ClientHolder(telemetry);
        manager.clients.put(key, holder);
        // Telemetry is enabled for these two completions and cleared again before the looper runs,
        // so the sends that follow do not depend on the config still being set.
        TelemetryConfigManager.getInstance().config = new TelemetryConfig(true, true, 5000, 2, 3);
        // A failed API call is reported with its status code 8 as the result and its connection
        // error code 2.
        new RetryNotifier(manager, 7, key, 0, 0).onComplete(TaskResults.forException(new ApiFailure(new Status(8, "down", new ConnectionOutcome(2, null)))));
        // An exception that is not an API failure carries no status and is reported with result
        // 101 and connection -1.
        new RetryNotifier(manager, 9, key, 0, 0).onComplete(TaskResults.forException(new IOException()));
        TelemetryConfigManager.getInstance().config = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1 v3 method 7 result 8 connection 2 0 0 nullnull service 270 -1",
                "1 v3 method 9 result 101 connection -1 0 0 nullnull service 270 -1"), sent);

        // With method 7 listed in the connection config, no retry feature is found for it while
        // method 9 gets one; once the holder has logged one invocation, method 9 gets none either.
        telemetry.connectionInfo = new ConnectionInfo(new ConnectionTelemetryConfig(true, false, null, new int[]{7}, 1));
        assertNull(RetryNotifier.findRetryFeature(holder, telemetry, 7));
        assertNotNull(RetryNotifier.findRetryFeature(holder, telemetry, 9));
        holder.loggedInvocations = 1;
        assertNull(RetryNotifier.findRetryFeature(holder, telemetry, 9));
    }

    @Test
    public void safeParcelablesReadBackWhatTheyWrite() {
        // Nested parcelables survive: the code, the connection outcome's error code and a non-null
        // payload come back.
        ResponseEnvelope envelope = (ResponseEnvelope) roundTrip(new ResponseEnvelope(3, new ConnectionOutcome(4, null), new ResponsePayload()), ResponseEnvelope.CREATOR);
        assertEquals(3, envelope.code);
        assertEquals(4, envelope.result.errorCode);
        assertNotNull(envelope.data);
        SafeParcelableSettings settings = (SafeParcelableSettings) roundTrip(new SafeParcelableSettings(1, 2, 3, 4, 5, 6, true, "label"), SafeParcelableSettings.CREATOR);
        // Spot-checks fields across the constructor order: the first, second and sixth ints, the
        // flag and the label.
        assertEquals("1 2 6 true label", settings.version + " " + settings.option1 + " " + settings.option5 + " " + settings.enabled + " " + settings.label);
        UserProfile profile = new UserProfile("id", "Name", null, "Family", Uri.parse("https://example.org/p.png"), null, "555", null, new AddressData("1 Street"));
        // UserProfile equality covers the whole round trip, and the constructor rejects an empty
        // id.
        assertEquals(profile, roundTrip(profile, UserProfile.CREATOR));
        assertThrows(IllegalArgumentException.class, () -> new UserProfile("", null, null, null, null, null, null, null, null));
        ParcelableState state = (ParcelableState) roundTrip(new ParcelableState(1, 2, 3, 4, 1L << 40), ParcelableState.CREATOR);
        // 1L << 40 exceeds the int range, so the fifth field compares equal only if it is written
        // and read as a long.
        assertEquals("1 4 " + (1L << 40), state.first + " " + state.fourth + " " + state.fifth);

        // An outcome with code 0 is refused by the exception constructor, while a failing outcome
        // keeps its resolution PendingIntent by identity.
        assertThrows(IllegalArgumentException.class, () -> new ConnectionResolutionException(new ConnectionOutcome(0, null)));
        PendingIntent fix = PendingIntent.getActivity(app, 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        assertSame(fix, new ConnectionResolutionException(new ConnectionOutcome(6, fix)).connectionResult.resolution);
    }

    @Test
    public void proxiesTransactWithALocalBinder() {
        List<String> calls = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Transaction 2 answers with a written exception before any interface check, to
                // exercise the reading side.
                if (code == 2) {
                    reply.writeException(new IllegalStateException("refused"));
                    return true;
                }
                data.enforceInterface("svc");
                calls.add(code + " " + data.readString());
                reply.writeNoException();
                return true;
            }
        };
        // The proxy writes the svc descriptor into the parcels it obtains, so enforceInterface on
        // the other side passes and the string follows it.
        ServiceProxy proxy = new ServiceProxy(remote, "svc", 0);
        Parcel data = proxy.obtainData();
        data.writeString("hello");
        proxy.transact(5, data);
        assertEquals(List.of("5 hello"), calls);
        // The exception written by the remote is read back and rethrown on the caller with its
        // message intact.
        assertEquals("refused", assertThrows(IllegalStateException.class, () -> new RemoteProxy(remote).transactAndReadExceptionReturnVoid(2, Parcel.obtain())).getMessage());
    }

    @Test
    public void signOutResultComesFromTheSignInService() throws Exception {
        playService("com.google.android.gms.auth.api.signin.internal.ISignInService", (code, data, reply) -> {
            // The service reads the callback binder and an int that must be 1, then calls the
            // callback with the same transaction code, an int 1 and a Status: 0 for transaction
            // 102 and 4 for any other.
            IBinder callbacks = data.readStrongBinder();
            assertEquals(1, data.readInt());
            Parcel answer = Parcel.obtain();
            answer.writeInt(1);
            new Status(code == 102 ? 0 : 4, null, null).writeToParcel(answer, 0);
            callbacks.transact(code, answer, null, 0);
            reply.writeNoException();
        });
        SignInServiceClient client = new SignInServiceClient(app, Looper.getMainLooper(), null, new GoogleSignInOptions(), null, null);
        client.connect();
        shadowOf(Looper.getMainLooper()).idle();
        SignInResult signOut = new SignInResult(client, 0);
        // The signOut result reaches transaction 102 and ends with status 0, while the revoke
        // result reaches another code and ends with 4.
        signOut.start(client);
        assertEquals(0, ((Status) signOut.await()).statusCode);
        SignInResult revoke = new SignInResult(client, 1);
        revoke.start(client);
        assertEquals(4, ((Status) revoke.await()).statusCode);

        SignInResult failed = new SignInResult(client, 1);
        // fail rejects a success status with IllegalStateException, and a non-success status
        // completes the result, which await then returns.
        assertThrows(IllegalStateException.class, () -> failed.fail(new Status(0, null, null)));
        failed.fail(new Status(16, "canceled", null));
        assertEquals(16, ((Status) failed.await()).statusCode);
        // A null client is refused at construction.
        assertThrows(NullPointerException.class, () -> new SignInResult(null, 0));
    }

    @Test
    public void credentialErrorsAreDelivered() {
        // An empty credential type is rejected.
        assertThrows(IllegalArgumentException.class, () -> new UnknownCredentialException("m", ""));

        List<CredentialRetrievalException> delivered = new ArrayList<>();
        BeginSignInController controller = new BeginSignInController(Runnable::run, delivered::add);
        // Kind 0 delivers null and kind 1 an exception of unknown type; Runnable::run makes
        // delivery synchronous, so delivered can be read at once.
        new ResultDeliveryTask(controller, null, 0).run();
        new ResultDeliveryTask(controller, null, 1).run();
        assertNull(delivered.get(0));
        assertEquals("No provider data returned", delivered.get(1).getMessage());
        assertEquals(GetCredentialException.TYPE_UNKNOWN, delivered.get(1).type);
    }

    @Test
    public void continuationChainsItsTask() throws Exception {
        // The continuations run on this single-thread executor, and TaskResults.await blocks until
        // the chained task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        FirebaseApp firebaseApp = new FirebaseApp("[DEFAULT]", new FirebaseOptions("key", "id", "1", "proj"));
        FirebaseApiClient client = new FirebaseApiClient(firebaseApp, new ClientApi(), new TaskTokenProvider(TaskResults.of("token")));
        // Kind 1 on a successful string result chains to the token provider, whose token becomes
        // the next task's result.
        TaskResult next = (TaskResult) new ContinuationTask(client, executor, 1).then(TaskResults.of(new StringResult("v")));
        assertEquals("token", TaskResults.await(next));
        IOException failure = new IOException("x");
        // A failed input task is passed on: the next task fails with the very same exception.
        assertSame(failure, ((TaskResult) new ContinuationTask(client, executor, 0).then(TaskResults.forException(failure))).getException());
        // Kind 0 on a Pair result yields a task failing with ApiFailure status code 17, which
        // await surfaces as the cause of an ExecutionException.
        TaskResult call = (TaskResult) new ContinuationTask(client, executor, 0).then(TaskResults.of(new Pair<>("a", "b")));
        ExecutionException error = assertThrows(ExecutionException.class, () -> TaskResults.await(call));
        assertEquals(17, ((ApiFailure) error.getCause()).status.statusCode);
    }
}
