/*
 * Wraps a MessageClient that receives this object as its first argument, offers write and read
 * calls on it, and relays each lwa callback to an optional yoe listener. The constructor feeds the
 * client fixed values while bW is true, then clears bW.
 */
package RalbeVio;

public class EncryptedClientWrapper implements lwa {
    private MessageClient enc = null;
    private yoe listener = null;

    public EncryptedClientWrapper() {
        this(null);
    }

    public EncryptedClientWrapper(yoe listener) {
        this(listener, null);
    }

    public EncryptedClientWrapper(yoe listener, Object ctx) {
        this.listener = listener;
        // Construction goes on after a failure and clears bW, keeping whatever settings were
        // applied before it. A null ctx is replaced by this object.
        try {
            this.enc = new MessageClient(this, ctx != null ? ctx : this);
            enc.bW = true;
            enc.e(false);
            enc.g_(0);
            enc.t("");
            enc.s("");
            enc.A("");
            // The fixed values, among them "3DES" and "SHA256", are passed to the client's calls
            // in this order.
            enc.m("3DES");
            enc.q("");
            enc.v(0);
            enc.h(true);
            enc.g(false);
            enc.p("");
            enc.j("");
            enc.l("");
            enc.f(true);
            enc.t(0);
            enc.B("");
            enc.v("");
            enc.r("");
            enc.u(0);
            enc.n("SHA256");
            enc.G(0);
            enc.c(3);
            enc.w("");
            enc.i(60);
        } catch (ServiceException se) {
            // setup errors are ignored
        }
        enc.bW = false;
    }

    public void writeString(String packet) {
        // ServiceExceptions from the client are rethrown as SparkSqlException, and writeRecord and
        // readString do the same.
        try {
            enc.a(new ClientMessage(packet));
        } catch (ServiceException se) {
            throw new SparkSqlException(se);
        }
    }

    public void writeRecord(int reid, String methodName, String uoff, String ret) {
        try {
            enc.a(new ClientMessage(reid, methodName, uoff, ret));
        } catch (ServiceException se) {
            throw new SparkSqlException(se);
        }
    }

    public String readString(String m) {
        try {
            return enc.aU(m);
        } catch (ServiceException se) {
            throw new SparkSqlException(se);
        }
    }
     
    
    /**
     * Every callback returns without action when no listener was given.
     */
    @Override
    public void a(byte[] data, String method, String err, String err1, boolean[] flags) {
        if (this.listener != null) { listener.a(data, method, err, err1, flags); }
    }

    @Override
    public void a(String text, int code, String detail) {
        if (this.listener != null) { listener.a(text, code, detail); }
    }

    @Override
    public void a(int code, String text) {
        if (this.listener != null) { listener.a(code, text); }
    }

    @Override
    public void b(int code, String text) {
        if (this.listener != null) { listener.b(code, text); }
    }

	    /**
	     * The names don't carry over one to one: b(int) calls the listener's a(int), a(int) calls
	     * its b(int), and b_(String) calls its a(String).
	     */
	    @Override
	    public void b(int value) {
        if (this.listener != null) { listener.a(value); }
    }

  
    @Override
    public void b_(String text) {
        if (this.listener != null) { listener.a(text); }
    }

   @Override
   public void a(int kind, long position, int count, byte[] data) {
        if (this.listener != null) { listener.a(kind, position, count, data); }
    }
    
    @Override
    public void a(int value) {
        if (this.listener != null) { listener.b(value); }
    }


}
