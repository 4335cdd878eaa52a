/*
 * Tracks state while tokens are tested against patterns. Each token passed to setCurrentToken
 * raises a running count. When the buffer holds a name, tokens with that name also raise a second
 * count. matches then checks a pattern's name, index and filter against the current token and
 * those counts. reset clears both counts, the buffer and the tokens, and sets index to -1.
 */
package RalbeVio;

 // Helper class to evaluate patterns.
class MatchState
{
	private int counter;
	private int matchCount;
	private TextBuffer buffer = new TextBuffer();
	private int index;
	private NamedToken lastToken;
	private NamedToken currentToken;

	public MatchState()
	{
		reset();
	}

	public void reset()
	{
		buffer.clear();
		counter = 0;
		matchCount = 0;
		index = -1;
		lastToken = null;
		currentToken = null;
	}

	public int getIndex() { return index; }
    public NamedToken getLastToken() { return lastToken; }
    public NamedToken getCurrentToken() { return currentToken; }

    public void setIndex(int value) { index = value; }
    public void setLastToken(NamedToken last) { lastToken = last; }

    /**
     * Replaces the buffer text rather than adding to it; the buffer text decides which tokens
     * raise matchCount.
     */
    public void appendText(String text) { buffer.assign(text); }

    public void setCurrentToken(NamedToken token)
    {
    	this.currentToken = token;

      counter++;
      // Counts rise after the token is stored, so the first token gives counter 1.
      if (buffer.length() > 0 && matchesName(token, buffer.text())) matchCount++;
    }

    public boolean matches(NamedToken token, TokenPattern pattern)
    {
      if (currentToken != token) return false;

      if (pattern.hasName() && !matchesName(token, pattern.getName())) return false;

      if (pattern.hasIndex())
      {
        if (pattern.hasName())
        {
        	// A named pattern's index is compared with the count of tokens matching the buffer
        	// text; an unnamed pattern's index is compared with the count of all tokens.
        	if (matchCount != pattern.getIndex())
        		return false;
        }
        else
        {
        	if (counter != pattern.getIndex())
        		return false;
        }
      }

      if (pattern.hasFilter() && !pattern.accepts(token)) return false;

      return true;
    }

 // Tests if the token matches the name. Handles qualified and prefixed names.
    private boolean matchesName(NamedToken token, String name)
    {
    	TextBuffer name1 = new TextBuffer();
      name1.assign(name);

      if (name1.equals(token.getName()))
    	  return true;

      TextBuffer name2 = new TextBuffer();
      name2.append(token.getName());

      TextBuffer name3 = new TextBuffer();
      name3.append(":");
      name3.append(name1.text());

      // Besides an exact match, a token name ending in ':' plus the wanted name matches; 'x:item'
      // matches 'item', but ':item' does not, because the token name must be longer than the
      // suffix.
      if (name3.length() < name2.length() && name2.endsWith(name3.text()))
    	  return true;

      return false;
    }

}
