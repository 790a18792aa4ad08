/*
 * Identity and text for property references: two references are equal when owner, name, signature
 * and receiver match, and comparison with another ReflectedProperty goes through the lazily
 * computed reflected form.
 */
package unnamed;

/**
 * Base for property references; falls back to a plain description when the reflected form is
 * the reference itself.
 */
public abstract class PropertyReflection extends CallableRef implements ReflectedProperty {

    /** When set, the reference itself serves as its reflected form. */
    public final boolean selfReference = false;

    public PropertyReflection(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is passed to the base, as a boolean; flags 3 gives true and flags 2
        // gives false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReflection) {
            PropertyReflection propertyReflection = (PropertyReflection) obj;
            return getOwner().equals(propertyReflection.getOwner()) && name.equals(propertyReflection.name) && signature.equals(propertyReflection.signature) && ValueUtils.areEqual(receiver, propertyReflection.receiver);
        } else if (obj instanceof ReflectedProperty) {
            // A ReflectedProperty that is not a PropertyReflection is compared against this
            // reference's reflected form, which is computed here if not yet cached.
            return obj.equals(getReflected());
        } else {
            return false;
        }
    }

    public final ReflectedCallable getReflected() {
        if (selfReference) {
            return this;
        }
        // The result of computeReflected is cached in the inherited reflected field, so later
        // calls reuse it; a null result is not cached and is computed again next time.
        ReflectedCallable cached = this.reflected;
        if (cached != null) {
            return cached;
        }
        ReflectedCallable computed = computeReflected();
        this.reflected = computed;
        return computed;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is (owner × 31 + name) × 31 + signature; receiver is left out, which still
        // agrees with equals, because equal references share owner, name and signature.
        return signature.hashCode() + ((name.hashCode() + (getOwner().hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        ReflectedCallable reflected = getReflected();
        // When the reflected form is another object its text is used; only a self-referencing
        // result gets the fallback text.
        if (reflected != this) {
            return reflected.toString();
        }
        return Strings.join(new StringBuilder("property "), name, " (Kotlin reflection is not available)");
    }
}
