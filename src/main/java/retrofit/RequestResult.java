package retrofit;

/**
 * A result paired with what the request carried: value is the result, requestData the request or its data.
 */
public class RequestResult<T> {

    public T value;

    public Object requestData;
}
