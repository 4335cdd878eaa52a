/*
 * Holds an identifier made of two required binary values, guid and secret, and moves it across the
 * wire in one of two schemes chosen by the protocol. A field counts as present when its reference
 * is non-null. Equality, hashing and toString are built from that presence plus the buffers' own
 * equals and hashCode. The standard scheme reads tagged fields until a stop header and validates
 * afterwards, while the tuple scheme writes and reads the two buffers positionally with no
 * markers. Both standard paths call validate, so that scheme never writes or accepts a struct
 * missing either field.
 */
package RalbeVio;

public class HandleIdentifier
        extends TBaseStruct<HandleIdentifier, Object> {

    /**
     * These supply the name, type code and id that the standard scheme writes before each value;
     * the reader's switch matches the same ids and type code.
     */
    private static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
    private static final TField SECRET_FIELD_DESC = new TField("secret", (byte) 11, (short) 2);
    public BinaryData guid;
    public BinaryData secret;
    /**
     * The accessors below create these scheme instances lazily, and all HandleIdentifier objects
     * share them.
     */
    private static HandleIdentifierStandardScheme standardSchemeInstance;
    private static HandleIdentifierTupleScheme tupleSchemeInstance;

    private static HandleIdentifierStandardScheme standardScheme() {
        if (standardSchemeInstance == null) {
            standardSchemeInstance = new HandleIdentifierStandardScheme();
        }
        return standardSchemeInstance;
    }

    private static HandleIdentifierTupleScheme tupleScheme() {
        if (tupleSchemeInstance == null) {
            tupleSchemeInstance = new HandleIdentifierTupleScheme();
        }
        return tupleSchemeInstance;
    }

    public boolean isSetGuid() {
        return this.guid != null;
    }

    /**
     * Passing false clears the field to null; passing true changes nothing, because presence is
     * the non-null buffer itself.
     */
    public void setGuidIsSet(boolean value) {
        if (!value) {
            this.guid = null;
        }
    }

    public boolean isSetSecret() {
        return this.secret != null;
    }

    public void setSecretIsSet(boolean value) {
        if (!value) {
            this.secret = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof HandleIdentifier)
            return deepEquals((HandleIdentifier) that);
        return false;
    }

    /**
     * A field present on one side only makes the two unequal; when both sides have it, the buffers
     * are compared with their equals. Two identifiers with both fields null are equal.
     */
    public boolean deepEquals(HandleIdentifier other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        boolean this_present_guid = true && isSetGuid();
        boolean that_present_guid = true && other.isSetGuid();
        if (this_present_guid || that_present_guid) {
            if (!(this_present_guid && that_present_guid)) {
                return false;
            }
            if (!this.guid.equals(other.guid)) {
                return false;
            }
        }
        boolean this_present_secret = true && isSetSecret();
        boolean that_present_secret = true && other.isSetSecret();
        if (this_present_secret || that_present_secret) {
            if (!(this_present_secret && that_present_secret)) {
                return false;
            }
            if (!this.secret.equals(other.secret)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mixes in a present-or-absent marker for each field and, when the field is present, the
     * buffer's hash. So identifiers that are equal under deepEquals hash alike as long as the
     * buffers' equals and hashCode agree.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;
        hashCode = hashCode * 8191 + ((isSetGuid()) ? 131071 : 524287);
        if (isSetGuid())
            hashCode = hashCode * 8191 + guid.hashCode();
        hashCode = hashCode * 8191 + ((isSetSecret()) ? 131071 : 524287);
        if (isSetSecret())
            hashCode = hashCode * 8191 + secret.hashCode();
        return hashCode;
    }

    @Override
    public void read(ProtocolBase iprot) throws TException {
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(ProtocolBase oprot) throws TException {
        scheme(oprot).write(oprot, this);
    }

    /**
     * Returns a human-readable representation of this message.
     */
    @Override
    public String toString() {
        // Renders both fields in order, each as null or through ThriftUtils.appendBinary,
        // separated by a comma.
        StringBuilder sb = new StringBuilder("HandleIdentifier(");
        boolean first = true;

        sb.append("guid:");
        if (this.guid == null) {
            sb.append("null");
        } else {
            ThriftUtils.appendBinary(this.guid, sb);
        }
        first = false;

        if (!first) sb.append(", ");
        sb.append("secret:");
        if (this.secret == null) {
            sb.append("null");
        } else {
            ThriftUtils.appendBinary(this.secret, sb);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Throws a missing-field exception naming guid or secret, checked in that order, with the
     * toString output in the message.
     */
    public void validate() throws TException {
        if (guid == null) {
            throw ProtocolErrors.requiredFieldMissing("guid", toString());
        }
        if (secret == null) {
            throw ProtocolErrors.requiredFieldMissing("secret", toString());
        }
    }

    /**
     * Uses the standard scheme when the protocol reports usesStandardScheme and the tuple scheme
     * otherwise; the tuple scheme then casts the protocol to TTupleProtocol.
     */
    public Scheme<HandleIdentifier> scheme(ProtocolBase protocol) {
        return protocol.usesStandardScheme() ? standardScheme() : tupleScheme();
    }

    static class HandleIdentifierTupleScheme extends SchemeBase {

        private HandleIdentifierTupleScheme() {
        }

        /**
         * Writes guid then secret back to back with no headers, no presence bits and no validate
         * call, so both must be non-null. read must consume them in the same order.
         */
        public void write(ProtocolBase prot, HandleIdentifier struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeBinary(struct.guid);
            oprot.writeBinary(struct.secret);
        }

        public void read(ProtocolBase prot, HandleIdentifier struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.guid = iprot.readBinary();
            // Marking the field set is a no-op for true, because the assignment above already made
            // it present.
            struct.setGuidIsSet(true);
            struct.secret = iprot.readBinary();
            struct.setSecretIsSet(true);
        }

        @Override
        public void write(ProtocolBase prot, StructBase message) throws TException {
            write(prot, (HandleIdentifier) message);
        }

        @Override
        public void read(ProtocolBase prot, StructBase message) throws TException {
            read(prot, (HandleIdentifier) message);
        }

        /**
         * The untyped overloads cast and delegate; an object of another type throws
         * ClassCastException.
         */
        @Override
        public void read(ProtocolBase prot, Object o) throws TException {
            read(prot, (HandleIdentifier) o);
        }

        @Override
        public void write(ProtocolBase prot, Object o) throws TException {
            write(prot, (HandleIdentifier) o);
        }
    }

    static class HandleIdentifierStandardScheme extends StandardSchemeBase {

        private HandleIdentifierStandardScheme() {
        }

        /**
         * Reads field headers in a loop until one has type 0, dispatching on the field id. A known
         * id with an unexpected type, or an unknown id, is skipped with TProtocolUtil.skip, so
         * unexpected fields do not stop parsing. validate runs only after the struct end, so a
         * message lacking guid or secret fails after the whole struct has been consumed.
         */
        public void read(ProtocolBase iprot, HandleIdentifier struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 11) {
                            // A repeated id overwrites the earlier value, so the last occurrence
                            // wins.
                            struct.guid = iprot.readBinary();
                            struct.setGuidIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.secret = iprot.readBinary();
                            struct.setSecretIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        public void write(ProtocolBase oprot, HandleIdentifier struct) throws TException {
            // Validating first guarantees that both buffers are non-null, so the writer below
            // emits both fields.
            struct.validate();
            oprot.writeStructBegin();
            if (struct.guid != null) {
                oprot.writeFieldBegin(HandleIdentifier.GUID_FIELD_DESC);
                oprot.writeBinary(struct.guid);
                oprot.writeFieldEnd();
            }
            if (struct.secret != null) {
                oprot.writeFieldBegin(HandleIdentifier.SECRET_FIELD_DESC);
                oprot.writeBinary(struct.secret);
                oprot.writeFieldEnd();
            }
            // This stop header is what ends the reader's loop above.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void write(ProtocolBase prot, StructBase message) throws TException {
            write(prot, (HandleIdentifier) message);
        }

        @Override
        public void read(ProtocolBase prot, StructBase message) throws TException {
            read(prot, (HandleIdentifier) message);
        }

        @Override
        public void read(ProtocolBase prot, Object o) throws TException {
            read(prot, (HandleIdentifier) o);
        }

        @Override
        public void write(ProtocolBase prot, Object o) throws TException {
            write(prot, (HandleIdentifier) o);
        }
    }


}
