package unnamed;

/**
 * A suspended function's continuation: resumeWith(result) resumes the function with the result of the call
 * it was waiting on. completion is the continuation of its caller.
 */
public abstract class Continuation {
    public final Continuation completion;

    public Continuation(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object resumeWith(Object result);
}
