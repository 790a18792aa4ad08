package unnamed;

import android.util.Pair;

import java.util.concurrent.ExecutorService;

public final class ContinuationTask implements TaskContinuation {
    public final int kind;
    public final g9 client;
    public final ExecutorService executor;

    public ContinuationTask(g9 client, ExecutorService executor, int kind) {
        this.kind = kind;
        this.client = client;
        this.executor = executor;
    }

    @Override
    public final Object then(TaskResult task) {
        TaskResult result;
        g9 client = this.client;
        switch (this.kind) {
            case 0:
                // Kind 0 builds a request only from a successful task. Otherwise it returns a task
                // made from g9.h of the original.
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
                    vm1 request = new vm1(q51.b(app), secondOption, firstOption, first, second);
                    so0 api = (sv0) client.m;
                    api.getClass();
                    sy0 builder = sy0.h();
                    builder.d = new ApiFeature[]{rl2.a};
                    builder.c = new j33(api, request);
                    builder.b = 39001;
                    // The continuation runs on the executor given at construction.
                    result = api.c(0, builder.g()).continueWithTask(this.executor, new kw(first, 7));
                } else {
                    result = TaskResults.forException(g9.h(task));
                }
                return result;
            default:
                // Every non-zero kind reads field a of the ka result and continues on the same
                // executor.
                if (task.isSuccessful()) {
                    String value = ((ka) task.getResult()).a;
                    result = ((pd0) (qd0) client.o).c().continueWithTask(this.executor, new kw(client, value));
                } else {
                    result = TaskResults.forException(g9.h(task));
                }
                return result;
        }
    }
}
