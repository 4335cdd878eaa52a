/*
 * Holds a GetTables reply with a required status and the optional operationHandle and
 * directResults, and serializes it through one of two schemes chosen per protocol. The standard
 * scheme writes each set field with its descriptor and reads fields in any order until a stop
 * marker. The tuple scheme writes status first, then a two-bit presence set, then the optionals
 * that are present. A field counts as present exactly when it is non-null; the isSet and setIsSet
 * methods, equality, hashing and both schemes all rely on this.
 */
package RalbeVio;

public class GetTablesResponse
extends TBaseStruct<GetTablesResponse, Object>
implements StructLike
{

    /**
     * Each descriptor carries the field name, the type code 12 that StandardScheme.read checks,
     * and the id 1, 2 or 1281 that its switch matches. Changing an id here requires changing that
     * case label as well.
     */
    private static final TField STATUS_DESC = new TField( "status", (byte)12, (short)1 );
    private static final TField OPERATION_HANDLE_DESC = new TField( "operationHandle", (byte)12, (short)2 );
    private static final TField DIRECT_RESULTS_DESC = new TField( "directResults", (byte)12, (short)1281 );

    public TStatus status; // required
    public OperationHandle operationHandle; // optional
    public DirectResults directResults; // optional
    
    /**
     * Created on the first getStandardScheme call and reused afterwards.
     */
    private static StandardScheme standardSchemeInstance;

    private static StandardScheme getStandardScheme() 
    {
        if ( standardSchemeInstance == null) standardSchemeInstance = new StandardScheme();
        
        return standardSchemeInstance;
    }
    
    private static TupleScheme tupleSchemeInstance;
  
    private static TupleScheme getTupleScheme() 
    {
        if ( tupleSchemeInstance == null) tupleSchemeInstance = new TupleScheme();
        
        return tupleSchemeInstance;
    }
  
    /**
     * Nulling the fields also marks all three unset, since presence is null-ness.
     */
    @Override
    public void clear() 
    {
    
        this.status = null;
        this.operationHandle = null;
        this.directResults = null;

    }
  
    @Override
    public TStatus getStatus() 
    {
    
        return this.status;

    }
  
    /** Returns true if field status is set (has been assigned a value) and false otherwise */
    public boolean isSetStatus() 
    {

        return this.status != null;

    }
  
    /**
     * Only false has an effect, which nulls the field. True leaves it alone, because assigning the
     * value is what marks it set.
     */
    public void setStatusIsSet( boolean value ) 
    {
    
        if (!value) 
        {
    
            this.status = null;

        }

    }
  

    public OperationHandle getOperationHandle() 
    {
    
        return this.operationHandle;

    }
  
      /** Returns true if field operationHandle is set (has been assigned a value) and false otherwise */
    public boolean isSetOperationHandle() 
    {
    
        return this.operationHandle != null;

    }
  
    public void setOperationHandleIsSet( boolean value ) 
    {
    
        if ( !value) 
        {
    
            this.operationHandle = null;

        }

    }
  
      /** Returns true if field directResults is set (has been assigned a value) and false otherwise */
    public boolean isSetDirectResults() 
    {

        return this.directResults != null;

    }
  
    public void setDirectResultsIsSet( boolean value ) 
    {
    
        if ( !value) 
        {
    
            this.directResults = null;

        }

    }
  

    /**
     * Null or a non-GetTablesResponse object is unequal; otherwise the field-by-field check in
     * isEqualTo decides.
     */
    @Override
    public boolean equals( Object that ) 
    {
    
        if ( that == null) return false;
    
        if ( that instanceof GetTablesResponse ) return isEqualTo( (GetTablesResponse)that );
  
        return false;

    }
  
    /**
     * For each field, two unset sides match, one set side alone fails, and two set sides must pass
     * the field's a call. For example, a reply with an operationHandle never equals one without
     * it.
     */
    public boolean isEqualTo( GetTablesResponse that ) 
    {
    
        if ( that == null) return false;
   
        if ( this == that) return true;

        // The true && prefix does not change the value.
        boolean thisStatus = true && this.isSetStatus();
        boolean thatStatus = true && that.isSetStatus();
    
        if ( thisStatus || thatStatus ) 
        {
    
            if (!( thisStatus && thatStatus)) return false;
            if (!this.status.equalsTo(that.status) ) return false;

        }

        boolean thisOperationHandle = true && this.isSetOperationHandle();
        boolean thatOperationHandle = true && that.isSetOperationHandle();
    
        if ( thisOperationHandle || thatOperationHandle) 
        {
    
            if (!( thisOperationHandle && thatOperationHandle)) return false;
            if (!this.operationHandle.equalsTo(that.operationHandle) ) return false;

        }

        boolean thisDirectResults = true && this.isSetDirectResults();
        boolean thatDirectResults = true && that.isSetDirectResults();
    
        if ( thisDirectResults || thatDirectResults ) 
        {
    
            if ( !( thisDirectResults && thatDirectResults ) ) return false;
            if (!this.directResults.equalsTo(that.directResults) ) return false;

        }

        return true;

    }
  
    @Override
    public int hashCode() 
    {

        int hash = 1;
        // Each field adds 131071 when set or 524287 when unset, then its own hash if set. The
        // running value is multiplied by 8191 at each step, with int overflow wrapping around. An
        // unset status makes the first step 1*8191+524287 = 532478.
        hash = hash * 8191 + ((isSetStatus()) ? 131071 : 524287);
        if (isSetStatus()) hash = hash * 8191 + this.status.hashCode();
        hash = hash * 8191 + ((isSetOperationHandle()) ? 131071 : 524287);
        
        if (isSetOperationHandle()) hash = hash * 8191 + this.operationHandle.hashCode();
        
        hash = hash * 8191 + ((isSetDirectResults()) ? 131071 : 524287);
        
        if ( isSetDirectResults() ) hash = hash * 8191 + this.directResults.hashCode();
  
        return hash;

    }
  
    @Override
    public void read(ProtocolBase iprot)
    throws TException 
    {
    
        // getScheme picks the scheme from the protocol, so the same object reads either encoding.
        getScheme( iprot).read( iprot, this);

    }
  
    @Override
    public void write(ProtocolBase oprot)
    throws TException 
    {
    
        getScheme( oprot).write( oprot, this);

    }
  
    @Override
    public String toString() 
    {

         // Status is always printed, even as null, and first is cleared right after it. Every
         // optional entry that follows therefore gets a ", " separator, and unset optionals are
         // left out.
         StringBuilder sb = new StringBuilder("HGetTablesResp(");
         boolean first = true;
                      
         sb.append("status:");
         
         if(this.status == null) 
         {
         
             sb.append("null");
         
         }
         else
         {
         
             sb.append(this.status);
         
         }

         first = false;

         if ( isSetOperationHandle() ) 
         {
    
             if (!first) sb.append(", ");
    
             sb.append("operationHandle:");
    
             if (this.operationHandle == null) 
             {
        
                 sb.append("null");
        
             }
             else 
             {
        
                 sb.append(this.operationHandle);
        
             }
    
             first = false;
    
         }

         if ( isSetDirectResults() ) 
         {
    
             if (!first) sb.append(", ");
    
             sb.append("directResults:");
    
             if (this.directResults == null) 
             {
        
                 sb.append("null");
        
             }
             else 
             {
        
                 sb.append(this.directResults);
        
             }
    
             first = false;

         }
    
         sb.append(")");
    
         return sb.toString();
    
    }
  
    @Override
    public void validate()
    throws TException 
    {
    
        // A missing status fails with requiredFieldMissing, whose message embeds this object's
        // toString. Each field that is present then gets its own nested check.
        if ( this.status == null ) 
        {
    
            throw ProtocolErrors.requiredFieldMissing("status", toString() );

        }
    
        if ( this.status != null ) 
        {
    
            status.validate();

        }

        if (operationHandle != null) 
        {
    
            operationHandle.validate();

        }

        if (directResults != null) 
        {
    
            directResults.validate();

        }
    
    }

    public Scheme<GetTablesResponse> getScheme( ProtocolBase proto ) 
    {
    
        // usesStandardScheme on the protocol alone selects between the shared standard and tuple
        // scheme instances.
        return (proto.usesStandardScheme() ? getStandardScheme() : getTupleScheme() );
    
    }
    
    static class StandardScheme 
    extends SchemeBase<GetTablesResponse> 
    {

        private StandardScheme()
        {
        }

        public void read(ProtocolBase iprot, GetTablesResponse st)
        throws TException 
        {

            // Fields are read in a loop until one reports type 0, so their order in the input does
            // not matter.
            iprot.readStructBegin();
            
            while ( true ) 
            {
    
                TField schemeField = iprot.readFieldBegin();
                
                if (schemeField.type == 0 ) 
                { 
                     // stop
                     break;

                }
                
                // Dispatch is by the id in schemeField.id. A known id with a type other than 12 is
                // handed to TProtocolUtil.skip instead of being stored.
                switch (schemeField.id) 
                {
    
                    case 1: // STATUS
                    
                        if ( schemeField.type == 12) 
                        {
        
                            st.status = new TStatus();
                            st.status.read(iprot);
                            
                            st.setStatusIsSet(true);
        
                        } 
                        else 
                        {
                        
                             TProtocolUtil.skip(iprot, schemeField.type);
        
                        }
        
                        break;
        
                    case 2: // OPERATION_HANDLE
        
                        if ( schemeField.type == 12) 
                        {
        
                            st.operationHandle = new OperationHandle();
                            st.operationHandle.read(iprot);
                            st.setOperationHandleIsSet(true);
        
                        } 
                        else 
                        {

                            TProtocolUtil.skip(iprot, schemeField.type);
        
                        }
        
                        break;
        
                    case 1281: // DIRECT_RESULTS
        
                        if (schemeField.type == 12) 
                        {
        
                            st.directResults = new DirectResults();
                            st.directResults.read(iprot);
                            st.setDirectResultsIsSet(true);
        
                        } 
                        else 
                        {

                            TProtocolUtil.skip(iprot, schemeField.type);
        
                        }
        
                        break;
        
                default:
                
                    // Unknown ids are also handed to TProtocolUtil.skip with their type, rather than
                    // ending the loop.
                    TProtocolUtil.skip(iprot, schemeField.type);
        
                }
             
                iprot.readFieldEnd();
     
            }
     
            iprot.readStructEnd();
            // Validation runs after the struct end, so input without a status throws here even
            // though reading itself succeeded.
            st.validate();        
        }

        public void write(ProtocolBase oprot, GetTablesResponse st)
        throws TException 
        {
         
            // Validating first guarantees that status is non-null before anything is written.
            st.validate();
      
            oprot.writeStructBegin();
      
            if ( st.status != null ) 
            {
        
                oprot.writeFieldBegin( STATUS_DESC);
        
                st.status.write(oprot);

                oprot.writeFieldEnd();

            }

            // The isSet test repeats the null test, so only fields that hold a value are written
            // and absent optionals leave no trace in the output.
            if ( st.operationHandle != null && st.isSetOperationHandle() ) 
            {
        
                oprot.writeFieldBegin( OPERATION_HANDLE_DESC);
        
                st.operationHandle.write(oprot);

                oprot.writeFieldEnd();

            }

            if (st.directResults != null && st.isSetDirectResults()) 
            {
        
                oprot.writeFieldBegin( DIRECT_RESULTS_DESC);
        
                st.directResults.write(oprot);

                oprot.writeFieldEnd();

            }

            oprot.writeFieldStop();
      
            oprot.writeStructEnd();
    
        }

    }

    static class TupleScheme 
    extends SchemeBase<GetTablesResponse> 
    {

        private TupleScheme()
        {
        }

        /**
         * The order here is the wire format: status with no descriptor, then the two presence
         * bits, then operationHandle and directResults if set. read must consume them in exactly
         * this order.
         */
        public void write(ProtocolBase prot, GetTablesResponse st)
        throws TException 
        {

            // A protocol that is not a TTupleProtocol makes this cast throw ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            
            st.status.write(oprot);
            
            // Bit 0 marks operationHandle and bit 1 marks directResults. With only directResults
            // set, only bit 1 is on and the reader goes straight to reading directResults.
            TBitSet optionals = new TBitSet();

            if (st.isSetOperationHandle()) 
            {
     
                optionals.set(0);
                
            }
            
            if (st.isSetDirectResults()) 
            {
    
                optionals.set(1);
            
            }

            oprot.writeBitSet(optionals, 2);
            
            if (st.isSetOperationHandle()) 
            {
    
                st.operationHandle.write(oprot);
            
            }
            
            if(st.isSetDirectResults())
            {
    
                st.directResults.write(oprot);
            
            }
    
        }

        /**
         * Unlike StandardScheme.read, this path does not call validate.
         */
        public void read(ProtocolBase prot, 
                GetTablesResponse st)
        throws TException 
        {
    
            TTupleProtocol iprot = (TTupleProtocol) prot;
        
            // Status is always read first, matching the writer, and counts as set because it is
            // assigned here.
            st.status = new TStatus();
            st.status.read(iprot);
            st.setStatusIsSet(true);
            
            // The two bits read here decide which optionals follow, in the same order the writer
            // used.
            TBitSet setFlags = iprot.readBitSet(2);

            if ( setFlags.get(0) ) 
            {
            
                st.operationHandle = new OperationHandle();
                st.operationHandle.read(iprot);
                st.setOperationHandleIsSet(true);
            
            }
            
            if ( setFlags.get(1) ) 
            {
                
                st.directResults = new DirectResults();
                st.directResults.read(iprot);
                st.setDirectResultsIsSet(true);
            
            }
        
        }

    }
    
}
