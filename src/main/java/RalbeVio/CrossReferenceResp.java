/*
 * A response struct with three nested struct fields: a required status, and optional
 * operationHandle and directResults. It serialises itself through one of two schemes, picked per
 * protocol. A field counts as set exactly when it is non-null, and the isSet setters can only
 * clear a field. The standard scheme walks tagged fields by id and validates after reading and
 * before writing. The tuple scheme writes status first, then a two-bit mask telling which optional
 * fields follow. equals and hashCode use the same set-or-unset rule on all three fields.
 */
package RalbeVio;

public class CrossReferenceResp
  extends TBaseStruct<CrossReferenceResp, Object>
  implements StructLike
{
  /**
   * These descriptors are used when writing with the standard scheme. Ids 1, 2 and 1281 must match
   * the case labels in the standard reader, and 12 is the type code both sides check.
   */
  private static final TField statusField = new TField("status", (byte)12, (short)1);
  
  private static final TField operationHandleField = new TField("operationHandle", (byte)12, (short)2);
  
  private static final TField directResultsField = new TField("directResults", (byte)12, (short)1281);
  public TStatus status; //required
  public OperationHandle operationHandle; //optional
  
  @Override
  public void clear() {
      status = null;
      operationHandle = null;
      directResults = null;
  }
  
  @Override
  public TStatus getStatus()
  {
    return status;
  }
  
  public boolean isSetStatus()
  {
    return status != null;
  }
  
  /**
   * Passing true does nothing, because readers assign the field first; presence is decided by the
   * field being non-null.
   */
  public void setStatusIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      status = null;
    }
  }

  
  public OperationHandle getOperationHandle()
  {
    return operationHandle;
  }
  
  public boolean isSetOperationHandle()
  {
    return operationHandle != null;
  }
  
  public void setOperationHandleIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      operationHandle = null;
    }
  }
  
  public DirectResults directResults; //optional
  
  public boolean isSetDirectResults()
  {
    return directResults != null;
  }
  
  public void setDirectResultsIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      directResults = null;
    }
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == null) {
      return false;
    }
    if ((paramObject instanceof CrossReferenceResp)) {
      return equalsCrossReference((CrossReferenceResp)paramObject);
    }
    return false;
  }
  
  /**
   * Two instances are equal when each field is either unset in both, or set in both with equal
   * values. A field set on one side only makes them unequal.
   */
  public boolean equalsCrossReference(CrossReferenceResp paramCrossReferenceResp)
  {
    if (paramCrossReferenceResp == null) {
      return false;
    }
    if (this == paramCrossReferenceResp) {
      return true;
    }
    boolean bool1 = isSetStatus();
    boolean bool2 = paramCrossReferenceResp.isSetStatus();
    if ((bool1) || (bool2))
    {
      if ((!bool1) || (!bool2)) {
        return false;
      }
      if (!status.equals(paramCrossReferenceResp.status)) {
        return false;
      }
    }
    bool1 = isSetOperationHandle();
    bool2 = paramCrossReferenceResp.isSetOperationHandle();
    if ((bool1) || (bool2))
    {
      if ((!bool1) || (!bool2)) {
        return false;
      }
      if (!operationHandle.equals(paramCrossReferenceResp.operationHandle)) {
        return false;
      }
    }
    bool1 = isSetDirectResults();
    bool2 = paramCrossReferenceResp.isSetDirectResults();
    if ((bool1) || (bool2))
    {
      if ((!bool1) || (!bool2)) {
        return false;
      }
      if (!directResults.equals(paramCrossReferenceResp.directResults)) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    int i = 1;
    // For each field, the running value is multiplied by 8191 and a marker is added, 131071 when
    // set and 524287 when unset, followed by the field's own hash if set. With status unset, the
    // first step gives 1 * 8191 + 524287 = 532478. Later steps may overflow and wrap, as int
    // arithmetic does.
    int j = i * 8191 + (isSetStatus() ? 131071 : 524287);
    if (isSetStatus()) {
      j = j * 8191 + status.hashCode();
    }
    j = j * 8191 + (isSetOperationHandle() ? 131071 : 524287);
    if (isSetOperationHandle()) {
      j = j * 8191 + operationHandle.hashCode();
    }
    j = j * 8191 + (isSetDirectResults() ? 131071 : 524287);
    if (isSetDirectResults()) {
      j = j * 8191 + directResults.hashCode();
    }
    return j;
  }
  
  @Override
  public void read(ProtocolBase paramTProtocol)
    throws TException
  {
    getScheme(paramTProtocol).read(paramTProtocol, this);
  }
  
  @Override
  public void write(ProtocolBase paramTProtocol)
    throws TException
  {
    getScheme(paramTProtocol).write(paramTProtocol, this);
  }
  
  @Override
  public String toString()
  {
    // status is always printed, as null when missing. Since bool is cleared right after it, every
    // optional field that is set is preceded by a comma.
    StringBuilder localStringBuilder = new StringBuilder("HGetCrossReferenceResp(");
    boolean bool = true;
    localStringBuilder.append("status:");
    if (status == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(status);
    }
    bool = false;
    if (isSetOperationHandle())
    {
      if (!bool) {
        localStringBuilder.append(", ");
      }
      localStringBuilder.append("operationHandle:");
      if (operationHandle == null) {
        localStringBuilder.append("null");
      } else {
        localStringBuilder.append(operationHandle);
      }
      bool = false;
    }
    if (isSetDirectResults())
    {
      if (!bool) {
        localStringBuilder.append(", ");
      }
      localStringBuilder.append("directResults:");
      if (directResults == null) {
        localStringBuilder.append("null");
      } else {
        localStringBuilder.append(directResults);
      }
      bool = false;
    }
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }
  
  @Override
  public void validate()
    throws TException
  {
    // A missing status fails validation, and both standard-scheme read and write call validate, so
    // such an instance can be neither sent nor accepted that way. Nested fields are validated only
    // when present.
    if (status == null) {
      throw ProtocolErrors.requiredFieldMissing("status", toString());
    }
    if (status != null) {
      status.validate();
    }
    if (operationHandle != null) {
      operationHandle.validate();
    }
    if (directResults != null) {
      directResults.validate();
    }
  }
  
  public Scheme<CrossReferenceResp> getScheme(ProtocolBase paramTProtocol)
  {
    // The protocol decides the encoding, so reader and writer must use protocols that agree on the
    // scheme.
    return paramTProtocol.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
  }
  
  private static CrossReferenceRespStandardScheme standardSchemeInstance;
  private static CrossReferenceRespTupleScheme tupleSchemeInstance;
	/**
	 * Each scheme instance is built on first use and reused for every later call.
	 */
	private static CrossReferenceRespStandardScheme getStandardScheme() {
  	if (standardSchemeInstance == null) standardSchemeInstance = new CrossReferenceRespStandardScheme();
  	return standardSchemeInstance;
  }
  
  private static CrossReferenceRespTupleScheme getTupleScheme() {
    if (tupleSchemeInstance == null) tupleSchemeInstance = new CrossReferenceRespTupleScheme();
  	return tupleSchemeInstance;
  }

  static class CrossReferenceRespStandardScheme extends StandardSchemeBase<CrossReferenceResp> {
	private CrossReferenceRespStandardScheme() {
	}

	@Override
	public void read(ProtocolBase paramTProtocol, CrossReferenceResp paramHGetCrossReferenceResp) throws TException {
		paramTProtocol.readStructBegin();
		// Fields are read until one of type 0 arrives. Unknown ids, and fields whose type is not
		// 12, are skipped, and a repeated id replaces the earlier value.
		while (true) {
			TField localTField = paramTProtocol.readFieldBegin();
			if (localTField.type == 0) {
				break;
			}
			switch (localTField.id) {
			case 1:
				if (localTField.type == 12) {
					// Each nested struct is created fresh before reading, so a value from an
					// earlier read is never merged in.
					paramHGetCrossReferenceResp.status = new TStatus();
					paramHGetCrossReferenceResp.status.read(paramTProtocol);
					paramHGetCrossReferenceResp.setStatusIsSet(true);
				} else {
					TProtocolUtil.skip(paramTProtocol, localTField.type);
				}
				break;
			case 2:
				if (localTField.type == 12) {
					paramHGetCrossReferenceResp.operationHandle = new OperationHandle();
					paramHGetCrossReferenceResp.operationHandle.read(paramTProtocol);
					paramHGetCrossReferenceResp.setOperationHandleIsSet(true);
				} else {
					TProtocolUtil.skip(paramTProtocol, localTField.type);
				}
				break;
			case 1281:
				if (localTField.type == 12) {
					paramHGetCrossReferenceResp.directResults = new DirectResults();
					paramHGetCrossReferenceResp.directResults.read(paramTProtocol);
					paramHGetCrossReferenceResp.setDirectResultsIsSet(true);
				} else {
					TProtocolUtil.skip(paramTProtocol, localTField.type);
				}
				break;
			default:
				TProtocolUtil.skip(paramTProtocol, localTField.type);
			}
			paramTProtocol.readFieldEnd();
		}
		paramTProtocol.readStructEnd();

		// Validation runs only after the whole struct is consumed, so a missing status is reported
		// after the stream has been read to the struct's end.
		paramHGetCrossReferenceResp.validate();
	}

	@Override
	public void write(ProtocolBase paramTProtocol, CrossReferenceResp paramHGetCrossReferenceResp) throws TException {
		// Validating first means nothing is written for an instance without status.
		paramHGetCrossReferenceResp.validate();

		paramTProtocol.writeStructBegin();
		if (paramHGetCrossReferenceResp.status != null) {
			paramTProtocol.writeFieldBegin(CrossReferenceResp.statusField);
			paramHGetCrossReferenceResp.status.write(paramTProtocol);
			paramTProtocol.writeFieldEnd();
		}
		// Unset optional fields are left out entirely, and writeFieldStop writes the end marker
		// the reader's loop waits for.
		if ((paramHGetCrossReferenceResp.operationHandle != null) && (paramHGetCrossReferenceResp.isSetOperationHandle())) {
			paramTProtocol.writeFieldBegin(CrossReferenceResp.operationHandleField);
			paramHGetCrossReferenceResp.operationHandle.write(paramTProtocol);
			paramTProtocol.writeFieldEnd();
		}
		if ((paramHGetCrossReferenceResp.directResults != null) && (paramHGetCrossReferenceResp.isSetDirectResults())) {
			paramTProtocol.writeFieldBegin(CrossReferenceResp.directResultsField);
			paramHGetCrossReferenceResp.directResults.write(paramTProtocol);
			paramTProtocol.writeFieldEnd();
		}
		paramTProtocol.writeFieldStop();
		paramTProtocol.writeStructEnd();
	}
}

  static class CrossReferenceRespTupleScheme extends SchemeBase<CrossReferenceResp> {
	private CrossReferenceRespTupleScheme() {
	}

	@Override
	public void write(ProtocolBase paramTProtocol, CrossReferenceResp paramHGetCrossReferenceResp) throws TException {
		TTupleProtocol localTTupleProtocol = (TTupleProtocol) paramTProtocol;
		// status goes first with no presence marker, because the tuple format treats it as always
		// present.
		paramHGetCrossReferenceResp.status.write(localTTupleProtocol);
		// Bit 0 marks operationHandle and bit 1 marks directResults, and the fields then follow in
		// bit order. For example, with only directResults set, the mask has bit 1 and that struct
		// alone follows.
		TBitSet localTBitSet = new TBitSet();
		if (paramHGetCrossReferenceResp.isSetOperationHandle()) {
			localTBitSet.set(0);
		}
		if (paramHGetCrossReferenceResp.isSetDirectResults()) {
			localTBitSet.set(1);
		}
		localTTupleProtocol.writeBitSet(localTBitSet, 2);
		if (paramHGetCrossReferenceResp.isSetOperationHandle()) {
			paramHGetCrossReferenceResp.operationHandle.write(localTTupleProtocol);
		}
		if (paramHGetCrossReferenceResp.isSetDirectResults()) {
			paramHGetCrossReferenceResp.directResults.write(localTTupleProtocol);
		}
	}

	@Override
	public void read(ProtocolBase paramTProtocol, CrossReferenceResp paramHGetCrossReferenceResp) throws TException {
		TTupleProtocol localTTupleProtocol = (TTupleProtocol) paramTProtocol;
		// Reading mirrors the writer's order exactly: status, then the two-bit mask, then each
		// flagged field. No validate call follows here.
		paramHGetCrossReferenceResp.status = new TStatus();
		paramHGetCrossReferenceResp.status.read(localTTupleProtocol);
		paramHGetCrossReferenceResp.setStatusIsSet(true);

		TBitSet localTBitSet = localTTupleProtocol.readBitSet(2);
		if (localTBitSet.get(0)) {
			paramHGetCrossReferenceResp.operationHandle = new OperationHandle();
			paramHGetCrossReferenceResp.operationHandle.read(localTTupleProtocol);
			paramHGetCrossReferenceResp.setOperationHandleIsSet(true);
		}
		if (localTBitSet.get(1)) {
			paramHGetCrossReferenceResp.directResults = new DirectResults();
			paramHGetCrossReferenceResp.directResults.read(localTTupleProtocol);
			paramHGetCrossReferenceResp.setDirectResultsIsSet(true);
		}
	}
}
}
