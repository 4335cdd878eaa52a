/*
 * Reads and writes an ASN.1 structure made of an algorithm OID followed by optional parameters,
 * kept both as raw encoded bytes and, for a few recognized OIDs, as a decoded object. parameters
 * has three states: null means absent and nothing is written, an empty array stands for an ASN.1
 * NULL, and anything else is the raw element. On encode, a decoded parameterObject takes
 * precedence and regenerates the raw bytes.
 */
package RalbeVio;

class AlgorithmIdentifier
{
	public String algorithmOid = "";

	public byte[] parameters = null; //raw

	//Dynamic allocated parameter info
	public Object parameterObject = null;

	public void decode(InputHandle e)
	{
		// Tag 48 is the universal ASN.1 SEQUENCE tag; callers needing a different outer tag call
		// decodeWithTag directly.
		decodeWithTag(e, 48);
	}

	public void decodeWithTag(InputHandle e, int t)
	{
		e.beginSequence(t);

		algorithmOid = e.readOid();
		if (e.hasMore())
		{
			// Tag 5 is the ASN.1 NULL tag; it is stored as an empty array rather than null so that
			// encoding writes the NULL back.
			if (e.peekTag() == 5)
			{
				e.readNull();
				parameters = Constants.EMPTY_BYTES;
			}
			else
			{
				// The raw element is kept even when it is decoded below; an OID matched by none of
				// the branches keeps only these raw bytes.
				parameters = e.readElement();

				//Further decode based on oid

				//RSA PSS
				if ((algorithmOid.equals("1.2.840.113549.1.1.10")))
				{
					PssParameters pssInfo = new PssParameters();
					pssInfo.decode(new InputHandle(parameters));

					parameterObject = pssInfo;
				}
				else if (algorithmOid.equals("1.2.840.113549.1.5.13"))
				{
					Pbes2Parameters p = new Pbes2Parameters();
					p.decode(new InputHandle(parameters));

					parameterObject = p;
				}
				else if (algorithmOid.equals("1.2.840.113549.1.12.1.1") || algorithmOid.equals("1.2.840.113549.1.12.1.2") || algorithmOid.equals("1.2.840.113549.1.12.1.3") || algorithmOid.equals("1.2.840.113549.1.12.1.4") || algorithmOid.equals("1.2.840.113549.1.12.1.5") || algorithmOid.equals("1.2.840.113549.1.12.1.6"))
				{
					BinaryPayload2 p = new BinaryPayload2();
					p.readFrom(new InputHandle(parameters));

					parameterObject = p;
				}
				else if (algorithmOid.equals("1.2.840.10046.2.1"))
				{
					DhDomainParameters p = new DhDomainParameters();
					p.decode(new InputHandle(parameters));

					parameterObject = p;
				}
			}
		}
		else
		{
			parameters = null;
		}

		e.endSequence();
	}


	public void encode(OutputHandle e)
	{
		encodeWithTag(e, 48);
	}

	public void encodeWithTag(OutputHandle e, int t)
	{
		e.beginSequence(t);
		e.writeOid(algorithmOid);

		// Only PssParameters, DhDomainParameters and Pbes2Parameters are re-encoded, overwriting
		// the parameters field; for the PKCS#12 PBE OIDs (BinaryPayload2) the decoded raw bytes are written
		// unchanged. If parameterObject is not the class its OID expects, ecc stays empty and the
		// parameters are written as NULL.
		if (parameterObject != null)
		{
			OutputHandle ecc = new OutputHandle();

			if (algorithmOid.equals("1.2.840.113549.1.1.10"))
			{
				if (parameterObject instanceof PssParameters)
				{
					((PssParameters) parameterObject).encode(ecc);
				}
				parameters = ecc.toByteArray();
			}
			else if (algorithmOid.equals("1.2.840.10046.2.1"))
			{
				if (parameterObject instanceof DhDomainParameters)
				{
					((DhDomainParameters) parameterObject).encode(ecc);
				}
				parameters = ecc.toByteArray();
			}
			else if (algorithmOid.equals("1.2.840.113549.1.5.13"))
			{
				if (parameterObject instanceof Pbes2Parameters)
				{
					((Pbes2Parameters) parameterObject).encode(ecc);
				}
				parameters = ecc.toByteArray();
			}
		}

		if (parameters != null)
		{
			//Empty parameters are written as NULL
			if (parameters.length == 0)
			{
				e.writeNull();
			}
			else
			{
				e.writeEncoded(parameters);
			}
		}

		e.endSequence();
	}
}
