/*
 * Holds the handle of one operation to cancel and moves it to and from a protocol stream. read and
 * write ask getScheme for a serializer. A protocol that reports usesStandardScheme gets the
 * field-tagged StandardScheme; any other gets the compact TupleScheme. The standard path calls
 * validate both on the way in and on the way out, so a request without a handle fails there. The
 * two scheme instances are created on first use and shared by all requests through static fields.
 */
package RalbeVio;

public class CancelOperationReq extends TBaseStruct<CancelOperationReq, Object> implements ThriftStruct
{
   /**
    * Created on first use by getStandardScheme and then reused for every request.
    */
   private static StandardScheme standardScheme;
   private static TupleScheme tupleScheme;
   /**
    * The standard writer emits this descriptor before the handle. Its id 1 is the case the
    * standard reader matches, and the reader requires its type code before reading a handle.
    */
   private static final TField OPERATION_HANDLE_DESC = new TField("operationHandle", (byte) 12, (short) 1);
   /**
    * Required, because validate throws when it is null; null also means unset for
    * isSetOperationHandle, equality and hashing.
    */
   public OperationHandle operationHandle;

   private static StandardScheme getStandardScheme()
   {
      if (standardScheme == null)
      {
         standardScheme = new StandardScheme();
      }

      return standardScheme;
   }

   private static TupleScheme getTupleScheme()
   {
      if (tupleScheme == null)
      {
         tupleScheme = new TupleScheme();
      }

      return tupleScheme;
   }

   public CancelOperationReq()
   {
      // Do Nothing
   }

   public CancelOperationReq(OperationHandle operationHandle)
   {
      this();
      this.operationHandle = operationHandle;
   }

   public boolean isSetOperationHandle()
   {
      return operationHandle != null;
   }

   /**
    * Passing true changes nothing, since a non-null handle already counts as set; only false has
    * an effect, clearing the handle.
    */
   public void setOperationHandleIsSet(boolean isSet)
   {
      if (!isSet)
      {
         operationHandle = null;
      }
   }

   @Override
   public boolean equals(Object object)
   {
      if (object != null)
      {
         if (object instanceof CancelOperationReq)
         {
            return equalsTo((CancelOperationReq) object);
         }
      }

      return false;
   }

   /**
    * Two requests are equal when both lack a handle, or when both have one and the handles'
    * equalsTo agrees; a handle on only one side makes them unequal.
    */
   public boolean equalsTo(CancelOperationReq object)
   {
      if (object == null)
      {
         return false;
      }

      if (this == object)
      {
         return true;
      }

      boolean thisPresentOperationHandle = isSetOperationHandle();
      boolean thatPresentOperationHandle = object.isSetOperationHandle();

      if (thisPresentOperationHandle || thatPresentOperationHandle)
      {
         if (!(thisPresentOperationHandle && thatPresentOperationHandle))
         {
            return false;
         }

         if (!operationHandle.equalsTo(object.operationHandle))
         {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode()
   {
      // Starts at 1, folds in a presence marker, then adds the handle's own hash when present;
      // with no handle the result is 1 * 8191 + 524287 = 532478.
      int return_type = 1;

      return_type = return_type * 8191 + (isSetOperationHandle() ? 131071 : 524287);
      if (isSetOperationHandle())
         return_type = return_type * 8191 + this.operationHandle.hashCode();

      return return_type;
   }

   /**
    * Read Thrift Data from ProtocolBase Base
    * @param iprot protocol base
    * @throws TException
    */
   @Override
   public void read(ProtocolBase iprot) throws TException
   {
      getScheme(iprot).read(iprot, this);
   }

   /**
    * Write Thrift Data to ProtocolBase Base
    * @param oprot protocol base
    * @throws TException
    */
   @Override
   public void write(ProtocolBase oprot) throws TException
   {
      getScheme(oprot).write(oprot, this);
   }

   /**
    * Convert Cancel Operation Request to Human Readable String Expression
    */
   @Override
   public String toString()
   {
      // The text starts with an H prefix, so an empty request prints
      // HCancelOperationReq(operationHandle:null); validate places this text in its error.
      StringBuilder sb = new StringBuilder("HCancelOperationReq(");

      sb.append("operationHandle:");
      if (operationHandle == null)
      {
         sb.append("null");
      }
      else
      {
         sb.append(operationHandle);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Check to Ensure that Operation Handle is Valid
    */
   @Override
   public void validate() throws TException
   {
      // check for operationHandle field
      if (operationHandle == null)
      {
         // The exception built by ProtocolErrors.requiredFieldMissing is given the field name and this request's text.
         throw ProtocolErrors.requiredFieldMissing("operationHandle", toString());
      }

      if (operationHandle != null)
      {
         // Also applies the nested handle's own checks.
         operationHandle.validate();
      }
   }

   /**
    * Standard scheme for the cancel operation request
    */
   static class StandardScheme extends StandardSchemeBase
   {
      private StandardScheme()
      {
      }

      /**
       * Read the request from ProtocolBase Base
       * @param iprot protocol base
       * @param struct cancel operation request
       * @throws TException
       */
      public void read(ProtocolBase iprot, CancelOperationReq struct) throws TException
      {
         TField schemeField;

         iprot.readStructBegin();

         while (true)
         {
            schemeField = iprot.readFieldBegin();
            // A field type of 0 ends the loop; every other field is dispatched by its id, so field
            // order in the stream does not matter.
            if (schemeField.type == 0)
            {
               break;
            }

            switch (schemeField.id)
            {
               case 1:

                  // OPERATION_HANDLE
                  if (schemeField.type == 12)
                  {
                     // A fresh handle is built on each read, so reading into a reused request
                     // replaces any earlier handle rather than merging into it.
                     struct.operationHandle = new OperationHandle();
                     struct.operationHandle.read(iprot);
                     struct.setOperationHandleIsSet(true);
                  }
                  else
                  {
                     // An id of 1 with another type is skipped and the handle stays as it was; if
                     // none was read, validate below throws.
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }

                  break;

               default:
                  // Unknown ids are skipped, so data carrying extra fields still reads.
                  TProtocolUtil.skip(iprot, schemeField.type);
                  break;
            }

            iprot.readFieldEnd();
         }

         iprot.readStructEnd();
         // Validation runs after readStructEnd, so a missing handle is reported only once the
         // whole struct has been consumed.
         struct.validate();
      }

      /**
       * Write Cancel Request to ProtocolBase Base
       * @param oprot protocol base
       * @param struct cancel operation request to write
       * @throws TException
       */
      public void write(ProtocolBase oprot, CancelOperationReq struct) throws TException
      {
         // Validating first means a request without a handle throws before any bytes are written.
         struct.validate();

         oprot.writeStructBegin();

         if (struct.operationHandle != null)
         {
            oprot.writeFieldBegin(CancelOperationReq.OPERATION_HANDLE_DESC);
            struct.operationHandle.write(oprot);
            oprot.writeFieldEnd();
         }

         // The stop marker is what ends the reader's field loop.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }

      @Override
      public void write(ProtocolBase protocol, StructBase struct) throws TException
      {
         // These overloads cast to CancelOperationReq and forward; a struct of another type throws
         // ClassCastException.
         write(protocol, (CancelOperationReq) struct);
      }

      @Override
      public void read(ProtocolBase protocol, StructBase struct) throws TException
      {
         read(protocol, (CancelOperationReq) struct);
      }

      @Override
      public void read(ProtocolBase protocol, Object struct) throws TException
      {
         read(protocol, (CancelOperationReq) struct);
      }

      @Override
      public void write(ProtocolBase protocol, Object struct) throws TException
      {
         write(protocol, (CancelOperationReq) struct);
      }
   }

   /**
    * Tuple Scheme for Cancel Operation Request
    */
   static class TupleScheme extends SchemeBase
   {
      private TupleScheme()
      {
      }

      /**
       * Write Cancel Operation Request to ProtocolBase Base
       * @param protocol protocol base
       * @param struct cancel operation request to write
       * @throws TException
       */
      public void write(ProtocolBase protocol, CancelOperationReq struct) throws TException
      {
         // The tuple form writes only the handle itself, with no field header, id or stop marker,
         // and does not call validate.
         TTupleProtocol oprot = (TTupleProtocol) protocol;
         struct.operationHandle.write(oprot);
      }

      /**
       * Read Cancel Operation Request from ProtocolBase Base
       * @param protocol protocol base
       * @param struct cancel operation request to read into
       * @throws TException
       */
      public void read(ProtocolBase protocol, CancelOperationReq struct) throws TException
      {
         TTupleProtocol iprot = (TTupleProtocol) protocol;
         // Reading always creates and fills a handle, since the tuple form carries no presence
         // flag for this field.
         struct.operationHandle = new OperationHandle();
         struct.operationHandle.read(iprot);
         struct.setOperationHandleIsSet(true);
      }

      @Override
      public void write(ProtocolBase protocol, StructBase struct) throws TException
      {
         write(protocol, (CancelOperationReq) struct);
      }

      @Override
      public void read(ProtocolBase protocol, StructBase struct) throws TException
      {
         read(protocol, (CancelOperationReq) struct);
      }

      @Override
      public void read(ProtocolBase protocol, Object struct) throws TException
      {
         read(protocol, (CancelOperationReq) struct);
      }

      @Override
      public void write(ProtocolBase protocol, Object struct) throws TException
      {
         write(protocol, (CancelOperationReq) struct);
      }
   }

   /**
    * Pick the scheme matching the protocol
    * @param iprot protocol base
    * @return standard or tuple scheme
    */
   public Scheme<CancelOperationReq> getScheme(ProtocolBase iprot)
   {
      // The protocol picks the format, so writer and reader must use protocols that agree on
      // usesStandardScheme.
      return iprot.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
   }
}
