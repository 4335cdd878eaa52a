/*
 * Builds a four-character code. Null or an empty string gives 0000; otherwise the uppercased first
 * character is kept as is, and later mapped letters are appended until four characters exist, with
 * zeros padding the end. Unmapped characters are skipped and repeated codes are not merged, so
 * LLOYD gives L, 4 and 3, then L430.
 */
package RalbeVio;

/**
 * SOUNDEX
 * 1. Upper the specified String.
 * 2. Save the first character. => The initial value of the code.
 * 3. Replace each following letter with a number 1~6, skipping all other characters.
 * - 1: B, F, P, V
 * - 2: C, S, G, J, Q, X, K, Z
 * - 3: D, T
 * - 4: L
 * - 5: M, N
 * - 6: R
 * 4. Stop at four characters; pad "0" to the end up to four characters.
 */
public class SoundexFunction extends BaseFunction
{
	public SoundexFunction()
	{
		super("SOUNDEX", 12, 1, 1);
	}

	@Override
	public Object evaluate(EvalContext ctx, Object[] params) throws Exception
	{
		checkArguments(params);

		if (params[0] == null)
		{
			return "0000";
		}
		if (params[0] instanceof String && ((String) params[0]).length() == 0)
		{
			return "0000";
		}

		String word = Numbers.asString(params[0], (String) null).toUpperCase();
		String ix = "" + word.charAt(0);

		for (int k = 1; k < word.length(); k++)
		{
			// Checked before each character, so the loop stops once four characters exist: PFISTER
			// reaches P123 at the T, and its final E and R are never examined.
			if (ix.length() >= 4)
			{
				break;
			}
			switch (word.charAt(k))
			{
				case 'B':
				case 'F':
				case 'P':
				case 'V':
				{
					ix += '1';
					break;
				}
				case 'C':
				case 'S':
				case 'G':
				case 'J':
				case 'Q':
				case 'X':
				case 'K':
				case 'Z':
				{
					ix += '2';
					break;
				}
				case 'D':
				case 'T':
				{
					ix += "3";
					break;
				}
				case 'L':
				{
					ix += "4";
					break;
				}
				case 'M':
				case 'N':
				{
					ix += "5";
					break;
				}
				case 'R':
				{
					ix += "6";
					break;
				}
			}
		}
		while (ix.length() < 4)
		{
			ix += '0';
		}

		return ix;
	}

}
