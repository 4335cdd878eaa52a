/*
 * Holds the reply to a session-close request, which carries one required status struct, and
 * converts it to and from a wire protocol. read and write choose a codec through getScheme.
 * Protocols that report the standard scheme get a field-tagged encoding that skips unknown or
 * mistyped fields; all others get a compact tuple encoding that writes the status with no tag. The
 * standard scheme validates in both directions, so a reply without a status can be neither decoded
 * nor encoded by it. The status counts as present whenever the field is non-null; no separate flag
 * is kept.
 */
package RalbeVio;

public class CloseSessionResp
    extends TBaseStruct<CloseSessionResp, Object>
    implements StructLike {
    /**
     * The return status code contained in the response object.
     */
    public TStatus status; // required
    /**
     * Descriptor for the status field: type 12 (struct) and field id 1, matching the case the
     * reader switches on.
     */
    private static final TField STATUS_DESC =
        new TField("status", (byte)12, (short)1);

    /**
     * Tagged encoding: each field is written with its descriptor, so a reader can skip fields it
     * doesn't know.
     */
    static class StandardScheme
        extends StandardSchemeBase {
        private StandardScheme() {}

        public void read(ProtocolBase iprot,
                              CloseSessionResp struct)
            throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Type 0 is the stop marker that writeFieldStop emits, and it ends the field list.
                if (field.type == 0) { // end of fields
                    break;
                }
                switch (field.id) {
                case 1: // STATUS
                    // A status that arrives with a different type is skipped, which leaves status
                    // null, and validate then rejects the reply.
                    if (field.type == 12) { // struct
                        struct.status = new TStatus();
                        struct.status.read(iprot);
                        struct.setIsSetStatus(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // The check runs after the struct end is read, so a reply that lacks field 1 throws
            // here.
            struct.validate();
        }

        public void write(ProtocolBase oprot,
                               CloseSessionResp struct)
            throws TException {
            // Validating first means a reply with a null status writes nothing at all, and once
            // this passes, the null check below is always true.
            struct.validate();

            oprot.writeStructBegin();
            if (struct.status != null) {
                oprot.writeFieldBegin(STATUS_DESC);
                struct.status.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        /**
         * These bridging overloads only cast and delegate, so passing any other struct type fails
         * with ClassCastException.
         */
        @Override
        public void write(ProtocolBase prot, StructBase struct)
            throws TException {
            write(prot, (CloseSessionResp) struct);
        }

        @Override
        public void read(ProtocolBase prot, StructBase struct)
            throws TException {
            read(prot, (CloseSessionResp) struct);
        }

        @Override
        public void read(ProtocolBase prot, Object struct)
            throws TException {
            read(prot, (CloseSessionResp) struct);
        }

        @Override
        public void write(ProtocolBase prot, Object struct)
            throws TException {
            write(prot, (CloseSessionResp) struct);
        }
    }

    /**
     * Compact encoding with no field tags, so the reader and the writer must agree on the exact
     * layout.
     */
    static class TupleScheme
        extends SchemeBase {
        private TupleScheme() {}

        public void write(ProtocolBase prot,
                               CloseSessionResp struct)
            throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // The status is written with no presence marker, because the tuple layout assumes the
            // required field is always there.
            struct.status.write(oprot);
        }

        public void read(ProtocolBase prot,
                                CloseSessionResp struct)
            throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reading always creates a status, since this layout has no way to mark it absent.
            struct.status = new TStatus();
            struct.status.read(iprot);
            struct.setIsSetStatus(true);
        }

        @Override
        public void write(ProtocolBase prot, StructBase struct)
            throws TException {
            write(prot, (CloseSessionResp) struct);
        }

        @Override
        public void read(ProtocolBase prot, StructBase struct)
            throws TException {
            read(prot, (CloseSessionResp) struct);
        }

        @Override
        public void read(ProtocolBase prot, Object struct)
            throws TException {
            read(prot, (CloseSessionResp) struct);
        }

        @Override
        public void write(ProtocolBase prot, Object struct)
            throws TException {
            write(prot, (CloseSessionResp) struct);
        }
    }

    /**
     * Created on first use and then shared by every instance.
     */
    private static StandardScheme standardSchemeInstance;
    private static StandardScheme getStandardSchemeInstance()
    {
        if(standardSchemeInstance == null)
            standardSchemeInstance = new StandardScheme();

        return standardSchemeInstance;
    }

    private static TupleScheme tupleSchemeInstance;
    private static TupleScheme getTupleSchemeInstance()
    {
        if(tupleSchemeInstance == null)
            tupleSchemeInstance = new TupleScheme();

        return tupleSchemeInstance;
    }

    /**
     * The return status code contained in the response object.
     */
    @Override
    public TStatus getStatus()
    {
        return this.status;
    }

    public boolean isSetStatus()
    {
        return this.status != null;
    }

    /**
     * Only false has an effect, which is to clear status; true does nothing because presence comes
     * from status being non-null.
     */
    public void setIsSetStatus(boolean isSet)
    {
        if (!isSet) {
            this.status = null;
        }
    }

    @Override
    public void clear()
    {
        this.status = null;
    }

    @Override
    public boolean equals(Object that)
    {
        if (that == null)
            return false;
        if (that instanceof CloseSessionResp)
            return this.equalsTo((CloseSessionResp)that);
        return false;
    }

    /**
     * Two replies are equal when neither has a status, or when both have one and the statuses
     * match through equalsTo; if only one has a status, they are unequal.
     */
    public boolean equalsTo(CloseSessionResp that)
    {
        if (that == null)
            return false;

        if (this == that)
            return true;

        boolean this_present_status = true && this.isSetStatus();
        boolean that_present_status = true && that.isSetStatus();
        if (this_present_status || that_present_status) {
            if (!(this_present_status && that_present_status))
                return false;
            if (!this.status.equalsTo(that.status))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int hashCode = 1;

        // A presence marker is mixed in before the value, so an absent status hashes differently
        // from a present one. Example: with no status the result is 1*8191+524287 = 532478. With a
        // status it is 139262*8191 + status.hashCode(), in wrapping int arithmetic.
        hashCode = hashCode * 8191 + ((isSetStatus()) ? 131071 : 524287);
        if (isSetStatus())
            hashCode = hashCode * 8191 + status.hashCode();

        return hashCode;
    }

    @Override
    public void read(ProtocolBase iprot) throws TException {
        getScheme(iprot).read(iprot, this);
    }

    @Override
    public void write(ProtocolBase oprot) throws TException {
        getScheme(oprot).write(oprot, this);
    }

    @Override
    public String toString()
    {
        // With no status the output is HCloseSessionResp(status:null).
        StringBuilder sb = new StringBuilder("HCloseSessionResp(");
        boolean first = true;

        sb.append("status:");
        if (this.status == null) {
            sb.append("null");
        } else {
            sb.append(this.status);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void validate() throws TException
    {
        // check for required fields
        if (status == null) {
            // The error message includes toString(), so it shows status:null.
            throw ProtocolErrors.requiredFieldMissing("status", toString());
        }
        // check for sub-struct validity
        if (status != null) {
            // Also validates the nested status, so an invalid nested struct fails this reply too.
            status.validate();
        }
    }

    public Scheme<CloseSessionResp> getScheme(ProtocolBase prot)
    {
        // The codec is chosen on each call from the protocol, so the same object can go over
        // either kind of protocol.
        return prot.usesStandardScheme() ? getStandardSchemeInstance() : getTupleSchemeInstance();
    }
}
