package unnamed;

/**
 * A suspended function's continuation: l(result) resumes the function with the result of the call
 * it was waiting on. completion is the continuation of its caller.
 */
public abstract class vw {
    public final vw completion;

    public vw(vw completion) {
        this.completion = completion;
    }

    public abstract Object l(Object result);
}
