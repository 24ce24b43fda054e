/*
 * Extracts the response type from a parameterised call type through java.lang.reflect.
 */
package app.error;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * Reads the response type T out of a call type such as AdaptedCall&lt;T&gt;.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * A raw call type has no response type and throws IllegalArgumentException. A wildcard
     * argument such as "? extends T" gives its upper bound T.
     */
    public static Type getResponseType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as AdaptedCall<Foo> or AdaptedCall<? extends Foo>");
        }
        // Only the first type argument is read, e.g. AdaptedCall<List<User>> gives List<User>.
        Type type = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        if (type instanceof WildcardType) {
            // Only the upper bound is read, so "? super Foo" gives Object rather than Foo.
            return ((WildcardType) type).getUpperBounds()[0];
        }
        return type;
    }
}
