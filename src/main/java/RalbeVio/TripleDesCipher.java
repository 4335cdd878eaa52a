/*
 * Holds one CipherComponent that is configured at construction and reached through decrypt, which
 * passes text to the component's run method. As a StatusListener it receives the component's
 * status reports and relays them to a callback that may be absent.
 */
package RalbeVio;

/** 
 * Sets up a component with "3DES" and default settings and forwards
 * its status reports to an optional callback.
 */
public class TripleDesCipher implements StatusListener
{

    /**
     * Created once in the three-argument constructor and used by every decrypt call.
     */
    private CipherComponent component = null;

    private StatusCallback callback = null;

    public TripleDesCipher()
    {

        this(null);

    }
    /** 
     * @param cb receives the status reports; may be null.
     */
    public TripleDesCipher(StatusCallback cb)
    {

        this(cb, null); 

    }
    
    /**
     * Every other constructor ends here. A null subject is replaced by this object when the
     * component is built.
     */
    public TripleDesCipher(StatusCallback cb, Object subject)
    {

        callback = cb;

        try
        {
            
            component = new CipherComponent(this, (subject != null) ? subject : this);
            // All setup calls run while initializing is true. Nearly all of them pass empty
            // strings, false or zero; the exceptions are "3DES" passed to b and an empty byte
            // array passed to a.
            component.initializing = true;
            component.e(false);
            component.o("");
            component.b(false);
            component.p("");
            component.q("");
            component.n("");
            component.f("");
            component.b("3DES");
            component.t("");
            component.u("");            
            component.a(0);
            component.g("");
            component.h("");
            component.i("");
            component.j("");
            component.k("");
            component.l("");
            component.v("");
            component.w("");
            component.x("");
            component.y("");
            component.F("");
            component.g(false);
            component.G("");
            component.B("");
            component.H("");
            component.C("");
            component.D("");
            component.E("");
            component.c("");
            component.f(false);
            component.a(new byte[] {});
            component.I("");
            component.a(false);
            component.a("");
            component.m("");
            component.r("");
            component.c(false);
            component.s("");
            component.d("");
            component.e("");
            component.z("");
            component.A("");

        }
        catch(ServiceException e)
        {}

        // The flag is cleared even when a setup call threw. That ServiceException is ignored, so
        // the setup calls after the failing one are silently skipped.
        component.initializing = false;

    }
    /** 
     * Runs the given source through the component.
     *
     * @param source   the input to process.    
     * @return the resulting string.     
     */
    public String decrypt(String source)
    {

        try
        {

            return component.run(source);

        }
        catch(ServiceException e)
        {

            // A ServiceException from run is rethrown as SparkSqlException, which the signature
            // shows to be unchecked.
            throw new SparkSqlException(e);

        }
    }
    /** 
     * Forwards a status report to the callback, if any.
     *
     * @param errorCode           the error code to be reported. 
     * @param errorData           the error message associated with the error code.         
     */
    @Override
    public void reportStatus(int errorCode, String errorData)
    {

        // Without a callback the report is dropped.
        if (callback != null) callback.reportStatus(errorCode, errorData);

    }    
}
