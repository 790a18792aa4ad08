/*
 * Reflective generic array type built around a canonicalized component type. Equality, hashing and
 * printing all work from that component, with equality delegated to GsonTypes.
 */
package unnamed;

import com.google.gson.internal.GsonTypes;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        // A null type is rejected before GsonTypes.canonicalize sees it.
        Objects.requireNonNull(type);
        this.componentType = GsonTypes.canonicalize(type);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any GenericArrayType is accepted, not only this class, so GsonTypes decides equality
        // across implementations.
        return (obj instanceof GenericArrayType) && GsonTypes.equals(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        // Hashing uses only the component type, so instances with equal components hash alike.
        return this.componentType.hashCode();
    }

    public final String toString() {
        // For example, a component of String prints as java.lang.String[].
        return GsonTypes.typeToString(this.componentType) + "[]";
    }
}
