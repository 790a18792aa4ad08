package unnamed;

/**
 * A reference to a function or property of owner (a class, or a file when topLevel), bound to
 * receiver when that is not null. reflected caches the full reflected form once computed.
 */
public abstract class CallableRef implements ReflectedCallable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean topLevel;
    public transient ReflectedCallable reflected;

    public CallableRef(Object receiver, Class owner, String name, String signature, boolean topLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.topLevel = topLevel;
    }

    public Object getOwner() {
        return owner;
    }

    public abstract ReflectedCallable computeReflected();
}
