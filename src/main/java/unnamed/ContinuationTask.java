package unnamed;

import android.util.Pair;

import java.util.concurrent.ExecutorService;

public final class ContinuationTask implements TaskContinuation {
    public final int kind;
    public final FirebaseApiClient client;
    public final ExecutorService executor;

    public ContinuationTask(FirebaseApiClient client, ExecutorService executor, int kind) {
        this.kind = kind;
        this.client = client;
        this.executor = executor;
    }

    @Override
    public final Object then(TaskResult task) {
        TaskResult result;
        FirebaseApiClient client = this.client;
        switch (this.kind) {
            case 0:
                // Kind 0 builds a request only from a successful task. Otherwise it returns a task
                // made from FirebaseApiClient.h of the original.
                if (task.isSuccessful()) {
                    // The task result must be a Pair of two Strings; any other type fails the
                    // cast.
                    String first = (String) ((Pair) task.getResult()).first;
                    String second = (String) ((Pair) task.getResult()).second;
                    FirebaseApp app = (FirebaseApp) client.n;
                    app.checkNotDeleted();
                    FirebaseOptions options = app.options;
                    String firstOption = options.apiKey;
                    app.checkNotDeleted();
                    String secondOption = options.appId;
                    // The options are passed as b before a, the reverse of the order in which they
                    // were read.
                    ApiRequest request = new ApiRequest(FirebaseAppKeys.b(app), secondOption, firstOption, first, second);
                    GoogleApi api = (ClientApi) client.m;
                    api.getClass();
                    TaskApiCall builder = TaskApiCall.h();
                    builder.d = new ApiFeature[]{ClientFeatures.a};
                    builder.c = new RemoteCall(api, request);
                    builder.b = 39001;
                    // The continuation runs on the executor given at construction.
                    result = api.c(0, builder.g()).continueWithTask(this.executor, new PassThroughContinuation(first, 7));
                } else {
                    result = TaskResults.forException(FirebaseApiClient.h(task));
                }
                return result;
            default:
                // Every non-zero kind reads field a of the StringResult result and continues on the same
                // executor.
                if (task.isSuccessful()) {
                    String value = ((StringResult) task.getResult()).a;
                    result = ((TaskTokenProvider) (TokenProvider) client.o).c().continueWithTask(this.executor, new PassThroughContinuation(client, value));
                } else {
                    result = TaskResults.forException(FirebaseApiClient.h(task));
                }
                return result;
        }
    }
}
