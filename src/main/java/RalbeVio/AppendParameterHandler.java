/*
 * Handles a command that delivers a parameter value in chunks. It finds the cached prepared entry
 * under the request's id and adds each chunk's bytes to the end of that parameter's stored value,
 * so repeated calls build the value up in arrival order.
 */
package RalbeVio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class AppendParameterHandler extends BaseHandler {
  
  private final QueryCache queryCache;

  public AppendParameterHandler(ServerContext context, Request request, QueryCache queryCache) {
    super(context, request);
    this.queryCache = queryCache;
  }

  @Override
  public Response execute(CommandRequest commandRequest) throws Exception {
    logger.log(2, connection.getId(),CommandRequest.typeName(commandRequest.getType())+" "+commandRequest.getId());

    // A missing entry means nothing was prepared under this id, so the call fails before any data
    // is touched.
    CachedEntry ce = queryCache.find(commandRequest.getId());
    if (ce == null) {
     	throw ExceptionFactory.newException(new ErrorBuilder(Messages.get("No prepared SQL statement.")));
    }
    int index = commandRequest.getParameterId();
    byte[] param = commandRequest.getLongData();
    // An index outside 0 to parameters.length - 1, or a null chunk, is dropped without error. For
    // example, 3 stored bytes plus a 2-byte chunk leave 5 bytes.
    if (index > -1 && index < ce.parameters.length && param != null) {
      // append the new chunk to the bytes already stored for this parameter
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
        // The slot must hold null or a byte[]; null means this is the first chunk and the chunk
        // alone is stored.
        byte[] previous = (byte[])ce.values[index];
        if (previous != null) baos.write(previous);
        baos.write(param);
        ce.values[index] = baos.toByteArray();
      } finally {
        try {
          baos.close();
        } catch (IOException expected){};
      }
    }

    return new UnknownLengthHolder();
  }
}
