/*
 * Holds the security state for a GSS-API session: encryption type, subkey, a sequence counter and
 * the protection masks parsed from the QOP string. evaluateChallenge unwraps the challenge with a
 * throwaway TokenState and picks the first client mask the peer allows. It then turns on integrity
 * or confidentiality in the shared wrapState and returns a wrapped 4-byte reply. After that, wrap
 * and unwrap pass data through wrapState, and each token goes to OldTokenCodec or NewTokenCodec
 * according to the encryption type.
 */
package RalbeVio;

import java.util.StringTokenizer;

public class GssContext {

	/**
	 * The default used when no QOP string is given: the single mask 1, which is the one paired
	 * with "auth".
	 */
	private static final byte[] NO_QOP_BYTES = new byte[] { 1 };
	private static final String[] QOP_NAMES = new String[] { "auth-conf",
			"auth-int", "auth" };
	private static final byte[] QOP_MASKS = new byte[] { 4, 2, 1 };
	private boolean complete = true;
	private boolean mutual = true;
	private int debugLevel;
	private Logger2 logger;
	private byte[] subKey;
	private int etype;
	private int seqNum;
	private TokenState wrapState;
	private CryptoState checksumState;
	private byte[] qopBytes;

	public GssContext(int etype, byte[] keyBytes, int initialSeqNum,
			String saslQop, int logLevel, Logger2 sink) throws MetaDataException {
		this.etype = etype;
		subKey = keyBytes;
		logger = sink;
		debugLevel = logLevel;
		seqNum = initialSeqNum;
		qopBytes = parseQop(saslQop);
		wrapState = new TokenState(false);
		checksumState = new CryptoState(etype, keyBytes);
		if (debugLevel >= 3) {
			StringBuilder sb = new StringBuilder();
			// The subkey is printed as **** so key bytes are not written to this log line.
			sb.append("EType: " + etype + ", SubKey: ****"
					+ "QOP: " + saslQop
					+ "Seq: " + seqNum);
			logMessage(sb.toString(), 3);
		}
	}

	public int getEType() {
		return etype;
	}

	public byte[] getSubKey() {
		return subKey;
	}

	/**
	 * Pre-increments, so the first call returns initialSeqNum + 1.
	 */
	public int nextSeqNum() {
		return ++seqNum;
	}

	public byte[] evaluateChallenge(byte[] challenge, int challengeOff,
			int challengeLen) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (debugLevel >= 3) {
			sb.append("Evaluate Challenge, Input: "
					+ PropertyUtils.toHex(challenge) + ", length: "
					+ challengeLen);
			logMessage(sb.toString(), 3);
		}
		TokenState sTokenState = new TokenState(false);
		byte[] sResponse = unwrapToken(challenge, challengeOff, challengeLen,
				sTokenState);
		// Takes the first mask in the client's order that shares a bit with byte 0 of the
		// unwrapped challenge. For example, qopBytes {2, 1, 0} against a byte of 7 selects 2,
		// which gives integrity only.
		byte selectedQop = selectQop(sResponse[0], qopBytes);
		if (selectedQop == 0) {
			throw ExceptionFactory
					.newException(new ErrorInfo(
							"No common protection layer between client and server"));
		}
		// Mask 4 sets both confidentiality and integrity, mask 2 sets only integrity, and mask 1
		// changes neither flag.
		if ((selectedQop & 4) != 0) {
			wrapState.setConfidential(true);
			wrapState.setIntegrity(true);
		} else if ((selectedQop & 2) != 0) {
			wrapState.setIntegrity(true);
		}
		if (debugLevel >= 3) {
			sb.setLength(0);
			sb.append("Unwrap token: " + PropertyUtils.toHex(sResponse)
					+ ", QOP: " + selectedQop);
			logMessage(sb.toString(), 3);
		}
		// The reply is the chosen mask followed by 65536 as three big-endian bytes (1, 0, 0). It
		// is wrapped with the same fresh TokenState used for the challenge, leaving wrapState for
		// later wrap and unwrap calls.
		byte[] sChallenge = new byte[4];
		sChallenge[0] = selectedQop;
		writeBytes(65536, sChallenge, 1, 3);
		byte[] token = wrapToken(sChallenge, 0, sChallenge.length, sTokenState);
		if (debugLevel >= 3) {
			sb.setLength(0);
			sb.append("Wrap token: " + PropertyUtils.toHex(token));
			logMessage(sb.toString(), 3);
		}
		return token;
	}

	public byte[] wrap(byte[] msg, int offset, int len) throws Exception {
		return wrapToken(msg, offset, len, wrapState);
	}

	public byte[] unwrap(byte[] token, int offset, int len) throws Exception {
		return unwrapToken(token, offset, len, wrapState);
	}

	public boolean isComplete() {
		return complete;
	}

	public CryptoState getCryptoState() {
		return checksumState;
	}

	/**
	 * Returns false for etypes 24, 23, 16, 1, 2 and 3, which wrapToken and unwrapToken send to
	 * OldTokenCodec; every other etype goes to NewTokenCodec.
	 */
	private static boolean isUnsupportedEType(int etype) {
		switch (etype) {
		case 24:
		case 23:
		case 16:
		case 1:
		case 2:
		case 3:
			return false;
		}
		return true;
	}

	/**
	 * An empty string yields NO_QOP_BYTES. Otherwise parsing is strict, so an unrecognised name
	 * throws.
	 */
	public static final byte[] parseQop(String saslQop)
			throws MetaDataException {
		if (PropertyUtils.isEmpty(saslQop))
			return NO_QOP_BYTES;
		return parseQopTokens(saslQop, QOP_NAMES, QOP_MASKS, null, false);
	}

	public static String describeTokenType(int type) {
		String msg = null;
		switch (type) {
			case 0x100 :
			case 0x200 :
				msg = "Context Establishment Token";
				break ;
			case 0x101 :
				msg = "MIC Token";
				break ;
			case 0x404 :
				msg = "MIC Token (new format)";
				break ;
			case 0x504 :
				msg = "Wrap Token (new format)";
				break;
			case 0x201 :
				msg = "Wrap Token";
				break;
			default:
				msg = "Kerberos GSS-API Mechanism Token";
		}
		return msg;
	}

	private byte[] wrapToken(byte[] input, int offset, int len,
			TokenState tokenState) throws Exception {
		byte[] result = null;
		if (!isUnsupportedEType(etype)) {
			result = new OldTokenCodec(0x201, input, offset, len, this,
					tokenState).wrap();
		} else {
			result = new NewTokenCodec(0x504, input, offset, len, this, tokenState).wrap();
		}
		return result;
	}

	private byte[] unwrapToken(byte[] token, int offset, int len,
			TokenState tokenState) throws Exception {
		byte[] result = null;
		if (!isUnsupportedEType(etype)) {
			result = new OldTokenCodec(token, this, tokenState).unwrap();
		} else {
			result = new NewTokenCodec(token, this, tokenState).unwrap();
		}
		return result;
	}

	/**
	 * Masks are stored in the order the names appear; for example "auth, auth-conf" gives {1, 4,
	 * 0}. Commas and whitespace separate names and case is ignored. Parsing stops after three
	 * matches, and a repeated name takes another slot.
	 */
	private static final byte[] parseQopTokens(String qopString,
			String[] qopTokens, byte[] qopMasks, String[] matchedTokens,
			boolean ignoreUnkTokens) throws MetaDataException {
		int matches = 0;
		StringTokenizer tokenizer = new StringTokenizer(qopString, ", \t\n");
		byte[] result = new byte[qopTokens.length];
		while ((tokenizer.hasMoreTokens()) && (matches < result.length)) {
			String token = tokenizer.nextToken();
			boolean matched = false;
			for (int idx = 0; (!matched) && (idx < qopTokens.length); idx++) {
				if (token.equalsIgnoreCase(qopTokens[idx])) {
					matched = true;
					result[(matches++)] = qopMasks[idx];
					if (matchedTokens != null)
						matchedTokens[idx] = token;
				}
			}
			if ((!matched) && (!ignoreUnkTokens))
				throw ExceptionFactory.newException(new ErrorInfo(
						"Invalid token in saslQop: " + qopString));
		}
		for (int idx2 = matches; idx2 < result.length; idx2++) {
			result[idx2] = 0;
		}
		return result;
	}

	/**
	 * Returns 0 when no proposed mask overlaps qopVal, which evaluateChallenge turns into an
	 * exception.
	 */
	private static byte selectQop(byte qopVal, byte[] proposedQops) {
		byte result = 0;
		for (int idx = 0; idx < proposedQops.length; idx++) {
			if ((proposedQops[idx] & qopVal) != 0) {
				result = proposedQops[idx];
				break;
			}
		}
		return result;
	}

	/**
	 * Stores the low n bytes of value big-endian in buf[offset] to buf[offset+n-1], filling from
	 * the last byte with unsigned shifts.
	 */
	private static final void writeBytes(int value, byte[] buf, int offset,
			int n) throws MetaDataException {
		if (n > 4) {
			throw ExceptionFactory.newException(new ErrorInfo(
					"Cannot handle more than 4 bytes"));
		}
		for (int idx = n - 1; idx >= 0; idx--) {
			buf[(offset + idx)] = (byte) (value & 0xFF);
			value >>>= 8;
		}
	}

	private void logMessage(String msg, int lvl) {
		if (logger != null)
			logger.log(lvl, LogCategory.GSS, "[GSS Context] " + msg);
	}
}
