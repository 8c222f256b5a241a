package retrofit;

/**
 * A result paired with what the request carried: a is the result, b the request or its data.
 */
public class d_2<T> {

    public T a;

    public Object b;
}
