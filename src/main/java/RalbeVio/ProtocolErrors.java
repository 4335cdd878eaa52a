/*
 * Static factories that build the protocol exception types but do not throw them; callers throw
 * the result, as GetTablesResponse.validate does with requiredFieldMissing. The builder-based
 * variants turn an ErrorBuilder into the message through messageOf. The two type helpers let
 * callers inspect any Throwable for a TypedFailure code.
 */
package RalbeVio;

public class ProtocolErrors extends ExceptionFactory{
   
    public static TypedFailure newTypedFailure(int type, ErrorBuilder eb)
    {
        return new TypedFailure( type, messageOf(eb));
    }
    
    public static CodedException newCodedException(int type, ErrorBuilder eb)
    {
      return new CodedException( type, messageOf(eb));
    }
    
    public static CodedException newCodedException(int type, ErrorBuilder eb, Throwable reThrow)
    {
      return new CodedException( type, messageOf(eb), reThrow);
    }
    
    /**
     * The struct name is concatenated as given. GetTablesResponse passes its toString here, so the
     * message embeds the whole struct text.
     */
    public static CodedException requiredFieldMissing(String requiredFieldName, String parentStructName)
    {
      return new CodedException("Required field '" + requiredFieldName + "' was not present! " + "Struct: " + parentStructName);
    }
    
    public static CodedException requiredFieldNotFound(String requiredFieldName, String parentStructName)
    {
      return new CodedException("Required field '" + requiredFieldName + "' was not found in serialized data! " + "Struct: " + parentStructName);
    }
    
    public static CodedException unknownFieldId(short fieldId)
    {
      return new CodedException( "Couldn't find a field with field id " + fieldId);
    }
    
    public static CodedException emptyUnion()
    {
      return new CodedException( "Cannot write a HUnion with no set value!");
    }
    
    public static StatusFailure newStatusFailure(int type)
    {
        return new StatusFailure(type);
    }
    
    public static StatusFailure newStatusFailure(int type, ErrorBuilder eb)
    {
        return new StatusFailure(type, messageOf(eb));
    }
    
    public static StatusFailure newStatusFailure(int type, ErrorBuilder eb, Throwable reThrow)
    {
        return new StatusFailure(type, messageOf(eb), reThrow);
    }
    
    public static StatusFailure newStatusFailure(int type, Throwable reThrow)
    {
        return new StatusFailure(type,  reThrow);
    }

    public static StatusFailure newStatusFailure(ErrorBuilder eb)
    {
        return new StatusFailure(messageOf(eb));
    }

    
    public static StatusFailure newStatusFailure(ErrorBuilder eb, Throwable reThrow)
    {
        return new StatusFailure(messageOf(eb), reThrow);
    }
    

    
    public static WrappedFailure newWrappedFailure(ErrorBuilder eb, Throwable reThrow)
    {        
        // The cause goes through asException, so an Error or other non-Exception throwable is
        // wrapped in a plain Exception first.
        return new WrappedFailure(messageOf(eb), asException(reThrow));
    }
    

    
    /**
     * instanceof makes this false for null.
     */
    public static boolean isTypedFailure(Throwable issue)
    {        
        return issue instanceof TypedFailure;
    }


    /**
     * Returns the code of a TypedFailure, and -1 for any other throwable or for null, since
     * instanceof is false for null.
     */
    public static int typeOf(Throwable issue)
    {        

        if(issue instanceof TypedFailure)
        {
            
            return ((TypedFailure)issue).getType();
        
        }
        
        return -1;
    }
    
    /**
     * A null builder gives an empty message instead of failing, so every factory accepts null for
     * eb.
     */
    private static String messageOf(ErrorBuilder eb)
    {
        return   eb == null
                    ? ""
                    : eb.build();
    }
  
    /**
     * Null stays null, an Exception is returned as it is, and any other Throwable is wrapped.
     */
    private static Exception asException(Throwable issue)
    {      
        if( null == issue)
            return null;
        
        if(issue instanceof Exception)
            return (Exception)issue;

        // wrap non-Exception throwables
        return new Exception(issue);
    }
}
