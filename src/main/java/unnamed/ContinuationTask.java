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
        switch (this.kind) {
            case 0:
                // Kind 0 builds a request only from a successful task. Otherwise it returns a task
                // failed with the given task's exception.
                if (task.isSuccessful()) {
                    // The task result must be a Pair of two Strings; any other type fails the
                    // cast.
                    String first = (String) ((Pair) task.getResult()).first;
                    String second = (String) ((Pair) task.getResult()).second;
                    FirebaseApp app = (FirebaseApp) client.app;
                    app.checkNotDeleted();
                    FirebaseOptions options = app.options;
                    String apiKey = options.apiKey;
                    app.checkNotDeleted();
                    String appId = options.appId;
                    // The app id is passed before the API key, the reverse of the order in which they
                    // were read.
                    ApiRequest request = new ApiRequest(FirebaseAppKeys.getPersistenceKey(app), appId, apiKey, first, second);
                    GoogleApi api = (ClientApi) client.api;
                    api.getClass();
                    TaskApiCall builder = TaskApiCall.builder();
                    builder.features = new ApiFeature[]{ClientFeatures.FEATURE};
                    builder.remoteCall = new RemoteCall(api, request);
                    builder.methodKey = 39001;
                    // The continuation runs on the executor given at construction.
                    result = api.execute(0, builder.build()).continueWithTask(this.executor, new PassThroughContinuation(first, 7));
                } else {
                    result = TaskResults.forException(FirebaseApiClient.failureOf(task));
                }
                return result;
            default:
                // Every non-zero kind reads the StringResult's value and continues on the same
                // executor.
                if (task.isSuccessful()) {
                    String value = ((StringResult) task.getResult()).value;
                    result = ((TaskTokenProvider) client.tokenProvider).getToken().continueWithTask(this.executor, new PassThroughContinuation(client, value));
                } else {
                    result = TaskResults.forException(FirebaseApiClient.failureOf(task));
                }
                return result;
        }
    }
}
