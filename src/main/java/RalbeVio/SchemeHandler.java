package RalbeVio;

public interface SchemeHandler<T> {

  void write(ProtocolBase protocol, Object struct) throws TException;
}
