package RalbeVio;

/**
 * TCLIService call framing over a protocol: a CALL message whose args struct holds the request as
 * field 1, answered by a REPLY whose result struct holds the response as field 0, or by an
 * EXCEPTION message {1: message, 2: type}. Failures come back as MetaDataException: a
 * ServerException with code "Transport" when the connection failed, one with code "InvalidHandle"
 * when the server no longer knows a handle, and a ClientException when the server refused the call.
 */
public class Rpc {
  private static final TField REQ_DESC = new TField("req", (byte) 12, (short) 1);
  private final ProtocolBase protocol;
  private int seqid;

  /** One call: the request and the method it is sent as; call sends it and reads the answer into response. */
  public static class Call<R extends StructBase> {
    private final R request;
    private final String method;

    public Call(R request, String method) {
      this.request = request;
      this.method = method;
    }

    public <T extends StructBase> T call(Rpc rpc, T response) throws MetaDataException {
      return rpc.call(method, request, response);
    }
  }

  public Rpc(ProtocolBase protocol) {
    this.protocol = protocol;
  }

  public ProtocolBase getProtocol() {
    return protocol;
  }

  /** Sends request as method, reads the answer into response and checks its status. */
  public synchronized <R extends StructBase> R call(String method, StructBase request, R response)
      throws MetaDataException {
    try {
      send(method, request);
      receive(method, response);
    } catch (TypedFailure e) {
      throw new ClientException(String.valueOf(e.getType()), method + ": " + e.getMessage());
    } catch (TException e) {
      ServerException transport = new ServerException("Transport", method + ": " + e.getMessage());
      transport.initCause(e);
      throw transport;
    }
    if (response instanceof StructLike) {
      check(((StructLike) response).getStatus());
    }
    return response;
  }

  void send(String method, StructBase request) throws TException {
    protocol.writeMessageBegin(new MessageHeader(method, MessageHeader.CALL, ++seqid));
    protocol.writeStructBegin();
    protocol.writeFieldBegin(REQ_DESC);
    request.write(protocol);
    protocol.writeFieldEnd();
    protocol.writeFieldStop();
    protocol.writeStructEnd();
    protocol.writeMessageEnd();
    protocol.getTransport().flush();
  }

  void receive(String method, StructBase response) throws TException {
    MessageHeader m = protocol.readMessageBegin();
    if (m.type == MessageHeader.EXCEPTION) {
      String message = null;
      int type = 0;
      protocol.readStructBegin();
      for (TField f; (f = protocol.readFieldBegin()).type != 0; protocol.readFieldEnd()) {
        if (f.id == 1 && f.type == 11) {
          message = protocol.readString();
        } else if (f.id == 2 && f.type == 8) {
          type = protocol.readI32();
        } else {
          TProtocolUtil.skip(protocol, f.type);
        }
      }
      protocol.readStructEnd();
      protocol.readMessageEnd();
      throw new TypedFailure(type, message);
    }
    if (!method.equals(m.name) || m.seqid != seqid) {
      throw new TypedFailure(4, method + " failed: out of sequence response " + m.name + "/" + m.seqid);
    }
    boolean success = false;
    protocol.readStructBegin();
    for (TField f; (f = protocol.readFieldBegin()).type != 0; protocol.readFieldEnd()) {
      if (f.id == 0 && f.type == 12) {
        response.read(protocol);
        success = true;
      } else {
        TProtocolUtil.skip(protocol, f.type);
      }
    }
    protocol.readStructEnd();
    protocol.readMessageEnd();
    if (!success) {
      throw new TypedFailure(5, method + " failed: unknown result");
    }
  }

  /** Throws for ERROR_STATUS and INVALID_HANDLE_STATUS, with the server's message and SQL state. */
  public static void check(TStatus status) throws MetaDataException {
    if (status == null || !status.isError()) {
      return;
    }
    String message = status.errorMessage != null ? status.errorMessage : "Error status " + status.statusCode;
    if (status.statusCode == TStatus.INVALID_HANDLE_STATUS) {
      throw new ServerException("InvalidHandle", message);
    }
    throw new ClientException(status.sqlState, message, status.sqlState,
        status.errorCode == null ? 0 : status.errorCode);
  }
}
