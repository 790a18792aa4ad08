package unnamed;

import android.util.Pair;

import java.util.concurrent.ExecutorService;

public final class ContinuationTask implements uw {
    public final int kind;
    public final g9 client;
    public final ExecutorService executor;

    public ContinuationTask(g9 client, ExecutorService executor, int kind) {
        this.kind = kind;
        this.client = client;
        this.executor = executor;
    }

    @Override
    public final Object then(y02 task) {
        gl3 result;
        g9 client = this.client;
        switch (this.kind) {
            case 0:
                // Kind 0 builds a request only from a successful task. Otherwise it returns a task
                // made from g9.h of the original.
                if (task.i()) {
                    // The task result must be a Pair of two Strings; any other type fails the
                    // cast.
                    String first = (String) ((Pair) task.g()).first;
                    String second = (String) ((Pair) task.g()).second;
                    ed0 app = (ed0) client.n;
                    app.a();
                    zd0 options = app.c;
                    String firstOption = options.a;
                    app.a();
                    String secondOption = options.b;
                    // The options are passed as b before a, the reverse of the order in which they
                    // were read.
                    vm1 request = new vm1(q51.b(app), secondOption, firstOption, first, second);
                    so0 api = (sv0) client.m;
                    api.getClass();
                    sy0 builder = sy0.h();
                    builder.d = new mb0[]{rl2.a};
                    builder.c = new j33(api, request);
                    builder.b = 39001;
                    // The continuation runs on the executor given at construction.
                    result = api.c(0, builder.g()).m(this.executor, new kw(first, 7));
                } else {
                    result = vg3.d(g9.h(task));
                }
                return result;
            default:
                // Every non-zero kind reads field a of the ka result and continues on the same
                // executor.
                if (task.i()) {
                    String value = ((ka) task.g()).a;
                    result = ((pd0) (qd0) client.o).c().e(this.executor, new kw(client, value));
                } else {
                    result = vg3.d(g9.h(task));
                }
                return result;
        }
    }
}
