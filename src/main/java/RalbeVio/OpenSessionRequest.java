/*
 * Holds the fields of a session-open request and serializes them in two encodings: a field-tagged
 * standard scheme and a compact tuple scheme, chosen per protocol by getScheme. A reference field
 * counts as present when it is non-null, while the long and boolean fields track presence in
 * optionalBits. equals, hashCode, toString and both schemes all consult the same isSet checks.
 * validate requires a protocol version and cascades into the namespace; the standard scheme runs
 * it after every read and before every write.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenSessionRequest extends TBaseStruct<OpenSessionRequest, Object> implements ThriftStruct {
   /**
    * Each descriptor pairs a name with a Thrift type code and a field id: type 8 is i32, 11
    * string, 13 map, 15 list, 10 i64, 12 struct and 2 bool. These ids must match the cases the
    * standard reader switches on.
    */
   private static final TField CLIENT_PROTOCOL_FIELD_DESC = new TField("client_protocol", (byte)8, (short)1);
   private static final TField USERNAME_FIELD_DESC = new TField("username", (byte)11, (short)2);
   private static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)3);
   private static final TField CONFIGURATION_FIELD_DESC = new TField("configuration", (byte)13, (short)4);
   private static final TField GET_INFOS_FIELD_DESC = new TField("getInfos", (byte)15, (short)1281);
   private static final TField CLIENT_PROTOCOL_I64_FIELD_DESC = new TField("client_protocol_i64", (byte)10, (short)1282);
   private static final TField INITIAL_NAMESPACE_FIELD_DESC = new TField("initialNamespace", (byte)12, (short)1284);
   private static final TField CAN_USE_MULTIPLE_CATALOGS_FIELD_DESC = new TField("canUseMultipleCatalogs", (byte)2, (short)1285);
   private ProtocolVersion protocolVersion;
   private String username;
   private String password;
   private HashMap<String, String> configuration;
   /**
    * The public fields can be assigned directly. Assigning clientProtocolI64 or
    * canUseMultipleCatalogs does not mark it set, though: without the matching setIsSet(true) call
    * the value is not written, compared, hashed or printed.
    */
   public List<InfoType> getInfos;
   public long clientProtocolI64;
   public Namespace initialNamespace;
   public boolean canUseMultipleCatalogs;
   private static StandardScheme STANDARD_SCHEME_INSTANCE;
   private static TupleScheme TUPLE_SCHEME_INSTANCE;
   /**
    * Bit 0 marks clientProtocolI64 as set and bit 1 marks canUseMultipleCatalogs; primitives
    * cannot be null, so their presence is kept here.
    */
   private byte optionalBits;

   /**
    * Created lazily without synchronization, so concurrent first calls may each build an instance;
    * afterwards the stored one is returned.
    */
   private static StandardScheme standardScheme() {
      if(STANDARD_SCHEME_INSTANCE == null) {
         STANDARD_SCHEME_INSTANCE = new StandardScheme();
      }

      return STANDARD_SCHEME_INSTANCE;
   }

   private static TupleScheme tupleScheme() {
      if(TUPLE_SCHEME_INSTANCE == null) {
         TUPLE_SCHEME_INSTANCE = new TupleScheme();
      }

      return TUPLE_SCHEME_INSTANCE;
   }

   /**
    * A new request starts with the default protocol version, so validate passes; every other field
    * is absent.
    */
   public OpenSessionRequest() {
      this.optionalBits = 0;
      this.protocolVersion = ProtocolVersion.DEFAULT_VERSION;
   }

   /**
    * Username, password and the optional fields stay absent; a null version here leaves the object
    * failing validate.
    */
   public OpenSessionRequest(ProtocolVersion protocolVersion, HashMap<String, String> configuration) {
      this.optionalBits = 0;
      this.protocolVersion = protocolVersion;
      this.configuration = configuration;
   }

   public boolean isSetProtocolVersion() {
      return this.protocolVersion != null;
   }

   /**
    * For reference fields, passing true has no effect because presence follows from assigning a
    * non-null value; passing false clears the field to null.
    */
   public void setProtocolVersionIsSet(boolean value) {
      if(!value) {
         this.protocolVersion = null;
      }

   }

   public boolean isSetUsername() {
      return this.username != null;
   }

   public void setUsernameIsSet(boolean value) {
      if(!value) {
         this.username = null;
      }

   }

   public boolean isSetPassword() {
      return this.password != null;
   }

   public void setPasswordIsSet(boolean value) {
      if(!value) {
         this.password = null;
      }

   }

   public boolean isSetGetInfos() {
      return this.getInfos != null;
   }

   public void setGetInfosIsSet(boolean value) {
      if(!value) {
         this.getInfos = null;
      }

   }

   public boolean isSetConfiguration() {
      return this.configuration != null;
   }

   public void setConfigurationIsSet(boolean value) {
      if(!value) {
         this.configuration = null;
      }

   }

   /**
    * Presence comes from bit 0 alone and not from the value, so 0 can be a set value.
    */
   public boolean isSetClientProtocolI64() {
      return BitFieldUtils.testBit(this.optionalBits, 0);
   }

   public void setClientProtocolI64IsSet(boolean value) {
      this.optionalBits = BitFieldUtils.setBit(this.optionalBits, 0, value);
   }

   public boolean isSetInitialNamespace() {
      return this.initialNamespace != null;
   }

   public void setInitialNamespaceIsSet(boolean value) {
      if(!value) {
         this.initialNamespace = null;
      }

   }

   public boolean isSetCanUseMultipleCatalogs() {
      return BitFieldUtils.testBit(this.optionalBits, 1);
   }

   public void setCanUseMultipleCatalogsIsSet(boolean value) {
      this.optionalBits = BitFieldUtils.setBit(this.optionalBits, 1, value);
   }

   @Override
   public boolean equals(Object other) {
      if(other == null) {
         return false;
      } else if(other instanceof OpenSessionRequest) {
         return this.isEqualTo((OpenSessionRequest)other);
      } else {
         return false;
      }
   }

   /**
    * Each field follows one rule: absent on both sides matches, absent on one side fails, and
    * present on both compares the values. Example: a request with clientProtocolI64 set to 0 and
    * one with it unset are unequal, although both fields hold 0.
    */
   public boolean isEqualTo(OpenSessionRequest other) {
      if(other == null) {
         return false;
      } else if(this == other) {
         return true;
      } else {
         boolean thisPresent = this.isSetProtocolVersion();
         boolean thatPresent = other.isSetProtocolVersion();
         if(thisPresent || thatPresent) {
            if(!thisPresent || !thatPresent) {
               return false;
            }

            if(!this.protocolVersion.equals(other.protocolVersion)) {
               return false;
            }
         }

         thisPresent = this.isSetUsername();
         thatPresent = other.isSetUsername();
         if(thisPresent || thatPresent) {
            if(!thisPresent || !thatPresent) {
               return false;
            }

            if(!this.username.equals(other.username)) {
               return false;
            }
         }

         thisPresent = this.isSetPassword();
         thatPresent = other.isSetPassword();
         if(thisPresent || thatPresent) {
            if(!thisPresent || !thatPresent) {
               return false;
            }

            if(!this.password.equals(other.password)) {
               return false;
            }
         }

         thisPresent = this.isSetConfiguration();
         thatPresent = other.isSetConfiguration();
         if(thisPresent || thatPresent) {
            if(!thisPresent || !thatPresent) {
               return false;
            }

            if(!this.configuration.equals(other.configuration)) {
               return false;
            }
         }

         thisPresent = this.isSetGetInfos();
         thatPresent = other.isSetGetInfos();
         if(thisPresent || thatPresent) {
            if(!thisPresent || !thatPresent) {
               return false;
            }

            if(!this.getInfos.equals(other.getInfos)) {
               return false;
            }
         }

         thisPresent = this.isSetClientProtocolI64();
         thatPresent = other.isSetClientProtocolI64();
         if(thisPresent || thatPresent) {
            if(!thisPresent || !thatPresent) {
               return false;
            }

            if(this.clientProtocolI64 != other.clientProtocolI64) {
               return false;
            }
         }

         thisPresent = this.isSetInitialNamespace();
         thatPresent = other.isSetInitialNamespace();
         if(thisPresent || thatPresent) {
            if(!thisPresent || !thatPresent) {
               return false;
            }

            // The namespace is compared with its own isEqualTo rather than equals.
            if(!this.initialNamespace.equalsTo(other.initialNamespace)) {
               return false;
            }
         }

         thisPresent = this.isSetCanUseMultipleCatalogs();
         thatPresent = other.isSetCanUseMultipleCatalogs();
         if(thisPresent || thatPresent) {
            if(!thisPresent || !thatPresent) {
               return false;
            }

            if(this.canUseMultipleCatalogs != other.canUseMultipleCatalogs) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Mixes the fields in declaration order with multiplier 8191. For each field it adds one of two
    * markers, for present or absent, and then the value's hash when present, so absent fields
    * contribute the same whatever they hold, matching isEqualTo. Overflow wraps silently.
    */
   @Override
   public int hashCode() {
      int hash = 8191 * 1 + (this.isSetProtocolVersion()?131071:524287);
      if(this.isSetProtocolVersion()) {
         hash = hash * 8191 + this.protocolVersion.getValue();
      }

      hash = hash * 8191 + (this.isSetUsername()?131071:524287);
      if(this.isSetUsername()) {
         hash = hash * 8191 + this.username.hashCode();
      }

      hash = hash * 8191 + (this.isSetPassword()?131071:524287);
      if(this.isSetPassword()) {
         hash = hash * 8191 + this.password.hashCode();
      }

      hash = hash * 8191 + (this.isSetConfiguration()?131071:524287);
      if(this.isSetConfiguration()) {
         hash = hash * 8191 + this.configuration.hashCode();
      }

      hash = hash * 8191 + (this.isSetGetInfos()?131071:524287);
      if(this.isSetGetInfos()) {
         hash = hash * 8191 + this.getInfos.hashCode();
      }

      hash = hash * 8191 + (this.isSetClientProtocolI64()?131071:524287);
      if(this.isSetClientProtocolI64()) {
         hash = hash * 8191 + ThriftUtils.hashLong(this.clientProtocolI64);
      }

      hash = hash * 8191 + (this.isSetInitialNamespace()?131071:524287);
      if(this.isSetInitialNamespace()) {
         hash = hash * 8191 + this.initialNamespace.hashCode();
      }

      hash = hash * 8191 + (this.isSetCanUseMultipleCatalogs()?131071:524287);
      if(this.isSetCanUseMultipleCatalogs()) {
         // The boolean reuses the two marker constants, true mapping to the first and false to the
         // second.
         hash = hash * 8191 + (this.canUseMultipleCatalogs?131071:524287);
      }

      return hash;
   }

   /**
    * Dispatches to the standard or tuple scheme that getScheme picks for this protocol.
    */
   @Override
   public void read(ProtocolBase protocol) throws TException {
      this.getScheme(protocol).read(protocol, this);
   }

   @Override
   public void write(ProtocolBase protocol) throws TException {
      this.getScheme(protocol).write(protocol, this);
   }

   /**
    * client_protocol is always printed, even when null, and every other field only when set. The
    * password is replaced by asterisks, so its value never appears. Example: a request with
    * version V and username u prints as HOpenSessionReq(client_protocol:V, username:u).
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("HOpenSessionReq(");
      boolean first = true;
      builder.append("client_protocol:");
      if(this.protocolVersion == null) {
         builder.append("null");
      } else {
         builder.append(this.protocolVersion);
      }

      // Clearing first right after the version means every later field is preceded by a comma.
      first = false;
      if(this.isSetUsername()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append("username:");
         if(this.username == null) {
            builder.append("null");
         } else {
            builder.append(this.username);
         }

         first = false;
      }

      if(this.isSetPassword()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append("password:");
         if(this.password == null) {
            builder.append("null");
         } else {
            builder.append("********");
         }

         first = false;
      }

      if(this.isSetConfiguration()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append("configuration:");
         if(this.configuration == null) {
            builder.append("null");
         } else {
            builder.append(this.configuration);
         }

         first = false;
      }

      if(this.isSetGetInfos()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append("getInfos:");
         if(this.getInfos == null) {
            builder.append("null");
         } else {
            builder.append(this.getInfos);
         }

         first = false;
      }

      if(this.isSetClientProtocolI64()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append("client_protocol_i64:");
         builder.append(this.clientProtocolI64);
         first = false;
      }

      if(this.isSetInitialNamespace()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append("initialNamespace:");
         if(this.initialNamespace == null) {
            builder.append("null");
         } else {
            builder.append(this.initialNamespace);
         }

         first = false;
      }

      if(this.isSetCanUseMultipleCatalogs()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append("canUseMultipleCatalogs:");
         builder.append(this.canUseMultipleCatalogs);
         first = false;
      }

      builder.append(")");
      return builder.toString();
   }

   @Override
   public void validate() throws TException {
      // Only the protocol version is required; a missing one throws with the struct's toString,
      // which masks the password. A present namespace is validated in turn.
      if(this.protocolVersion == null) {
         throw ProtocolErrors.requiredFieldMissing("client_protocol", this.toString());
      } else {
         if(this.initialNamespace != null) {
            this.initialNamespace.validate();
         }

      }
   }

   public Scheme<OpenSessionRequest> getScheme(ProtocolBase protocol) {
      return protocol.usesStandardScheme()?standardScheme():tupleScheme();
   }

   /**
    * Compact encoding with no field headers: nothing on the wire names a field, so the reader must
    * follow exactly the order the writer uses.
    */
   static class TupleScheme extends SchemeBase {
      private TupleScheme() {
      }

      public void write(ProtocolBase protocol, OpenSessionRequest struct) throws TException {
         TTupleProtocol tuple = (TTupleProtocol)protocol;
         // The version is written unconditionally and has no presence bit, so it must be non-null
         // before a tuple write, and this scheme never calls validate.
         tuple.writeI32(struct.protocolVersion.getValue());
         // One bit per optional field in declaration order, from bit 0 for username to bit 6 for
         // canUseMultipleCatalogs; the values then follow in that same order, only for set bits.
         TBitSet present = new TBitSet();
         if(struct.isSetUsername()) {
            present.set(0);
         }

         if(struct.isSetPassword()) {
            present.set(1);
         }

         if(struct.isSetConfiguration()) {
            present.set(2);
         }

         if(struct.isSetGetInfos()) {
            present.set(3);
         }

         if(struct.isSetClientProtocolI64()) {
            present.set(4);
         }

         if(struct.isSetInitialNamespace()) {
            present.set(5);
         }

         if(struct.isSetCanUseMultipleCatalogs()) {
            present.set(6);
         }

         tuple.writeBitSet(present, 7);
         if(struct.isSetUsername()) {
            tuple.writeString(struct.username);
         }

         if(struct.isSetPassword()) {
            tuple.writeString(struct.password);
         }

         if(struct.isSetConfiguration()) {
            // Maps and lists are written as an i32 count followed by the elements, with no element
            // type codes.
            tuple.writeI32(struct.configuration.size());

            for(Map.Entry<String, String> entry : struct.configuration.entrySet()) {
               tuple.writeString(entry.getKey());
               tuple.writeString(entry.getValue());
            }
         }

         if(struct.isSetGetInfos()) {
            tuple.writeI32(struct.getInfos.size());

            for(InfoType info : struct.getInfos) {
               tuple.writeI32(info.getValue());
            }
         }

         if(struct.isSetClientProtocolI64()) {
            tuple.writeI64(struct.clientProtocolI64);
         }

         if(struct.isSetInitialNamespace()) {
            struct.initialNamespace.write(tuple);
         }

         if(struct.isSetCanUseMultipleCatalogs()) {
            tuple.writeBool(struct.canUseMultipleCatalogs);
         }

      }

      public void read(ProtocolBase protocol, OpenSessionRequest struct) throws TException {
         TTupleProtocol tuple = (TTupleProtocol)protocol;
         // Reads in the order write emits: the version first, then the presence bits, then each
         // field whose bit is set.
         struct.protocolVersion = ProtocolVersion.findByValue(tuple.readI32());
         struct.setProtocolVersionIsSet(true);
         TBitSet present = tuple.readBitSet(3);
         if(present.get(0)) {
            struct.username = tuple.readString();
            struct.setUsernameIsSet(true);
         }

         if(present.get(1)) {
            struct.password = tuple.readString();
            struct.setPasswordIsSet(true);
         }

         if(present.get(2)) {
            // The MapHeader only carries the count. An initial capacity of twice the count keeps the
            // HashMap from resizing while it fills, and a repeated key overwrites the earlier
            // value.
            MapHeader map = new MapHeader((byte)11, (byte)11, tuple.readI32());
            struct.configuration = new HashMap<>(2 * map.size);

            for(int i = 0; i < map.size; ++i) {
               String key = tuple.readString();
               String value = tuple.readString();
               struct.configuration.put(key, value);
            }

            struct.setConfigurationIsSet(true);
         }

         if(present.get(3)) {
            // Entries are read as i32 codes, mapped through InfoType.findByValue and kept in list
            // order, duplicates included.
            TypedCode list = new TypedCode((byte)8, tuple.readI32());
            struct.getInfos = new ArrayList<>(list.size);

            for(int i = 0; i < list.size; ++i) {
               InfoType info = InfoType.findByValue(tuple.readI32());
               struct.getInfos.add(info);
            }

            struct.setGetInfosIsSet(true);
         }

         if(present.get(4)) {
            struct.clientProtocolI64 = tuple.readI64();
            struct.setClientProtocolI64IsSet(true);
         }

         if(present.get(5)) {
            // A fresh Namespace is created before reading, so no state from an earlier value
            // carries over.
            struct.initialNamespace = new Namespace();
            struct.initialNamespace.read(tuple);
            struct.setInitialNamespaceIsSet(true);
         }

         if(present.get(6)) {
            struct.canUseMultipleCatalogs = tuple.readBool();
            struct.setCanUseMultipleCatalogsIsSet(true);
         }

      }

      /**
       * The bridge overloads cast and delegate; a struct of any other type fails with
       * ClassCastException.
       */
      @Override
      public void write(ProtocolBase protocol, StructBase struct) throws TException {
         write(protocol, (OpenSessionRequest)struct);
      }

      @Override
      public void read(ProtocolBase protocol, StructBase struct) throws TException {
         read(protocol, (OpenSessionRequest)struct);
      }

      @Override
      public void read(ProtocolBase protocol, Object struct) throws TException {
         read(protocol, (OpenSessionRequest)struct);
      }

      @Override
      public void write(ProtocolBase protocol, Object struct) throws TException {
         write(protocol, (OpenSessionRequest)struct);
      }
   }

   /**
    * Tagged encoding: each field carries its id and type, so fields may arrive in any order and
    * unrecognised ones can be skipped.
    */
   static class StandardScheme extends StandardSchemeBase {
      private StandardScheme() {
      }

      public void read(ProtocolBase protocol, OpenSessionRequest struct) throws TException {
         protocol.readStructBegin();

         // Loops until the stop marker of type 0, and validate runs only then, so a stream without
         // field 1 fails at the end of the struct rather than earlier.
         while(true) {
            TField field = protocol.readFieldBegin();
            if(field.type == 0) {
               protocol.readStructEnd();
               struct.validate();
               return;
            }

            // A known id that arrives with an unexpected type is skipped, not rejected. Fields
            // absent from the stream keep whatever this object held before the read.
            switch(field.id) {
            case 1:
               if(field.type == 8) {
                  struct.protocolVersion = ProtocolVersion.findByValue(protocol.readI32());
                  struct.setProtocolVersionIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 2:
               if(field.type == 11) {
                  struct.username = protocol.readString();
                  struct.setUsernameIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 3:
               if(field.type == 11) {
                  struct.password = protocol.readString();
                  struct.setPasswordIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 4:
               if(field.type == 13) {
                  MapHeader map = protocol.readMapBegin();
                  struct.configuration = new HashMap<>(2 * map.size);

                  for(int i = 0; i < map.size; ++i) {
                     String key = protocol.readString();
                     String value = protocol.readString();
                     struct.configuration.put(key, value);
                  }

                  protocol.readMapEnd();
                  struct.setConfigurationIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 1281:
               if(field.type == 15) {
                  TypedCode list = protocol.readListBegin();
                  struct.getInfos = new ArrayList<>(list.size);

                  for(int i = 0; i < list.size; ++i) {
                     InfoType info = InfoType.findByValue(protocol.readI32());
                     struct.getInfos.add(info);
                  }

                  protocol.readListEnd();
                  struct.setGetInfosIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 1282:
               if(field.type == 10) {
                  struct.clientProtocolI64 = protocol.readI64();
                  struct.setClientProtocolI64IsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 1284:
               if(field.type == 12) {
                  struct.initialNamespace = new Namespace();
                  struct.initialNamespace.read(protocol);
                  struct.setInitialNamespaceIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 1285:
               if(field.type == 2) {
                  struct.canUseMultipleCatalogs = protocol.readBool();
                  struct.setCanUseMultipleCatalogsIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            default:
               TProtocolUtil.skip(protocol, field.type);
            }

            protocol.readFieldEnd();
         }
      }

      public void write(ProtocolBase protocol, OpenSessionRequest struct) throws TException {
         // Validating first means a missing protocol version throws before anything is written to
         // the protocol.
         struct.validate();
         protocol.writeStructBegin();
         if(struct.protocolVersion != null) {
            protocol.writeFieldBegin(OpenSessionRequest.CLIENT_PROTOCOL_FIELD_DESC);
            protocol.writeI32(struct.protocolVersion.getValue());
            protocol.writeFieldEnd();
         }

         // A reference field is written only when it is non-null; the isSet check repeats that
         // condition.
         if(struct.username != null && struct.isSetUsername()) {
            protocol.writeFieldBegin(OpenSessionRequest.USERNAME_FIELD_DESC);
            protocol.writeString(struct.username);
            protocol.writeFieldEnd();
         }

         if(struct.password != null && struct.isSetPassword()) {
            protocol.writeFieldBegin(OpenSessionRequest.PASSWORD_FIELD_DESC);
            protocol.writeString(struct.password);
            protocol.writeFieldEnd();
         }

         if(struct.configuration != null && struct.isSetConfiguration()) {
            protocol.writeFieldBegin(OpenSessionRequest.CONFIGURATION_FIELD_DESC);
            protocol.writeMapBegin(new MapHeader((byte)11, (byte)11, struct.configuration.size()));

            for(Map.Entry<String, String> entry : struct.configuration.entrySet()) {
               protocol.writeString(entry.getKey());
               protocol.writeString(entry.getValue());
            }

            protocol.writeMapEnd();
            protocol.writeFieldEnd();
         }

         if(struct.getInfos != null && struct.isSetGetInfos()) {
            protocol.writeFieldBegin(OpenSessionRequest.GET_INFOS_FIELD_DESC);
            protocol.writeListBegin(new TypedCode((byte)8, struct.getInfos.size()));

            for(InfoType info : struct.getInfos) {
               protocol.writeI32(info.getValue());
            }

            protocol.writeListEnd();
            protocol.writeFieldEnd();
         }

         // The primitive fields are gated only by their bits in optionalBits.
         if(struct.isSetClientProtocolI64()) {
            protocol.writeFieldBegin(OpenSessionRequest.CLIENT_PROTOCOL_I64_FIELD_DESC);
            protocol.writeI64(struct.clientProtocolI64);
            protocol.writeFieldEnd();
         }

         if(struct.initialNamespace != null && struct.isSetInitialNamespace()) {
            protocol.writeFieldBegin(OpenSessionRequest.INITIAL_NAMESPACE_FIELD_DESC);
            struct.initialNamespace.write(protocol);
            protocol.writeFieldEnd();
         }

         if(struct.isSetCanUseMultipleCatalogs()) {
            protocol.writeFieldBegin(OpenSessionRequest.CAN_USE_MULTIPLE_CATALOGS_FIELD_DESC);
            protocol.writeBool(struct.canUseMultipleCatalogs);
            protocol.writeFieldEnd();
         }

         // The stop marker closes the struct and is what the reader's loop waits for.
         protocol.writeFieldStop();
         protocol.writeStructEnd();
      }

      @Override
      public void write(ProtocolBase protocol, StructBase struct) throws TException {
         write(protocol, (OpenSessionRequest)struct);
      }

      @Override
      public void read(ProtocolBase protocol, StructBase struct) throws TException {
         read(protocol, (OpenSessionRequest)struct);
      }

      @Override
      public void read(ProtocolBase protocol, Object struct) throws TException {
         read(protocol, (OpenSessionRequest)struct);
      }

      @Override
      public void write(ProtocolBase protocol, Object struct) throws TException {
         write(protocol, (OpenSessionRequest)struct);
      }
   }
}
