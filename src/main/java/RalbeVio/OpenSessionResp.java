package RalbeVio;

import java.util.HashMap;
import java.util.Map;

/**
 * TOpenSessionResp: {1: required status, 2: required i32 serverProtocolVersion, 3: optional
 * sessionHandle, 4: optional map<string,string> configuration}.
 */
public class OpenSessionResp extends TaggedStruct<OpenSessionResp> implements StructLike {
  private static final TField STATUS_DESC = new TField("status", (byte) 12, (short) 1);
  private static final TField SERVER_PROTOCOL_VERSION_DESC = new TField("serverProtocolVersion", (byte) 8, (short) 2);
  private static final TField SESSION_HANDLE_DESC = new TField("sessionHandle", (byte) 12, (short) 3);
  private static final TField CONFIGURATION_DESC = new TField("configuration", (byte) 13, (short) 4);
  public TStatus status;
  public Integer serverProtocolVersion;
  public SessionHandle sessionHandle;
  public Map<String, String> configuration;

  @Override
  public TStatus getStatus() {
    return status;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (is(f, 1, 12)) {
      status = readStruct(p, new TStatus());
    } else if (is(f, 2, 8)) {
      serverProtocolVersion = p.readI32();
    } else if (is(f, 3, 12)) {
      sessionHandle = readStruct(p, new SessionHandle());
    } else if (is(f, 4, 13)) {
      MapHeader map = p.readMapBegin();
      configuration = new HashMap<>();
      for (int i = 0; i < map.size; i++) {
        configuration.put(p.readString(), p.readString());
      }
      p.readMapEnd();
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, STATUS_DESC, status);
    writeI32(p, SERVER_PROTOCOL_VERSION_DESC, serverProtocolVersion);
    writeStruct(p, SESSION_HANDLE_DESC, sessionHandle);
    if (configuration != null) {
      p.writeFieldBegin(CONFIGURATION_DESC);
      p.writeMapBegin(new MapHeader((byte) 11, (byte) 11, configuration.size()));
      for (Map.Entry<String, String> e : configuration.entrySet()) {
        p.writeString(e.getKey());
        p.writeString(e.getValue());
      }
      p.writeMapEnd();
      p.writeFieldEnd();
    }
  }

  @Override
  protected Object[] fields() {
    return new Object[] {status, serverProtocolVersion, sessionHandle, configuration};
  }

  @Override
  public void validate() throws TException {
    require(status, "status");
    require(serverProtocolVersion, "serverProtocolVersion");
  }
}
