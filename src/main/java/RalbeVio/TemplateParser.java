package RalbeVio;

import java.util.Vector;

/**
 * Parses strings with embedded [formatter] expressions.
 */
public class TemplateParser {
  private String source="";

  /** The formatter currently being parsed */
  private FormatterPart currentFormatter=null;

  /** The name of the evaluator that is being processed.  */
  private String evaluatorName="";

  /** The parameters of the evaluator that is being processed.  */
  private Vector parameters     = new Vector();

  /** A vector containing the String literals and Formatter objects */
  private Vector         parts          = new Vector(); // Vector (Strings | Formatter)
  private boolean        hasFormatters  = false;
  private String         literal        = "";
  private int            bracketDepth   = 0;
  private Node context;

  private int            savedState=0x01;

  /** Indicates in which state the parser is. State can be any of:
   * 0x01, literal text outside a formatter
   * 0x02, escape sequence in literal text
   * 0x03, attribute name after the item name
   * 0x04, after a quoted evaluator parameter, waiting for ',' or ')'
   * 0x05, inside an evaluator parameter list
   * 0x06, inside a single-quoted evaluator parameter
   * 0x07, after the attribute name, reading evaluator names
   * 0x08, formatter name after '['
   * 0x09, inside a double-quoted evaluator parameter
   * 0x0A, escape sequence inside a quoted evaluator parameter
   */
  private int            state=0x01;

  private StringBuffer   buffer         = null;
  private int            parenDepth     = 0;

  /**
   * Constructor for this class.
   */
  public TemplateParser(String data, Node nodeSet)throws FormatException{
    this(data, nodeSet, false);
  }


  /**
   * Constructor for this class.
   */
  public TemplateParser(String data, Node nodeSet, boolean parseOnly)throws FormatException{
    this.context=nodeSet;
    literal = "";
    buffer  = new StringBuffer(data.length() + 32);
    parse(data);
    if(!parseOnly) finish();
  }


  /**
   * Parse a string or parameter
   */
  public void parse(String data)throws FormatException {
    source+=data;
    if (data.length() == 0) {
      return;
    }

    for (int i=0; i<data.length(); i++) {
      char tk = data.charAt(i);
      switch (tk) {
        case '\"':
          if(state == 0x05){ // inside evaluator parameters
            if(parenDepth == 0){
              buffer.setLength(0);
              state = 0x09;
            }else{
              buffer.append('\"');
            }
            continue;
          } else if(state == 0x0A){// quoted escape
            buffer.append('\"');
            state = savedState;
            continue;
          } else if(state == 0x09){ // quoted param
            parameters.addElement(new TemplateParser(buffer.toString(), context));
            buffer.setLength(0);
            state = 0x04;
            continue;
          }
          break;

        case '\'':
          if(state == 0x05){
            if(parenDepth == 0){
              buffer.setLength(0);
              state = 0x06;
            }else{
              buffer.append('\'');
            }
            continue;
          } else if(state==0x0A){              // quoted escape
             buffer.append('\'');
             state = savedState;
             continue;
          } else if(state == 0x06){            // quoted param
            parameters.addElement(new TemplateParser(buffer.toString(), context));
            buffer.setLength(0);

            state = 0x04;
            continue;
          }
          break;
        case '(' :
          if(state == 0x07){                  // func name
            evaluatorName = buffer.toString().trim();
            buffer.setLength(0);
            state = 0x05;
            continue;
          }else if((state == 0x03 || state == 0x08)
                   && bracketDepth == 0){
            if(buffer.length() == 0){
              throw new FormatException("rsb:format",
                                                       "Invalid formatter, class and function name must be specified.",
              context);
            }
            String name = buffer.toString().trim();
            currentFormatter.type = 0x01;
            currentFormatter.name = new TemplateParser(name, context);
            buffer.setLength(0);
            evaluatorName = "FUNC";
            state = 0x05;
            continue;
          }else if(state == 0x05){
            buffer.append('(');
            parenDepth++;
            continue;
          }
          break;
        case ',' :
          if(state == 0x05){
            if(parenDepth == 0){
              parameters.addElement(new TemplateParser(buffer.toString().trim(), context));
              buffer.setLength(0);
              state = 0x05;
              continue;
            }
            else {
              buffer.append(',');
              continue;
            }
          }
          else if(state == 0x04){
            if (buffer.toString().trim().length() > 0) {
              throw new FormatException("rsb:format",
                "Parameter to an evaluator if quoted, should not have any other characters"
                +" following it. Evaluating " + source,
                context);
            }
            buffer.setLength(0);
            state = 0x05;
            continue;
          }
          break;
        case ')' :
          if(state == 0x05){
            if(parenDepth == 0){
              String str = buffer.toString().trim();
              if(str.trim().length() > 0){
                parameters.addElement(new TemplateParser(str, context));
              }
              currentFormatter.evaluators.addElement(new Evaluator(evaluatorName, parameters, data, context));
              evaluatorName = "";
              parameters = new Vector();
              buffer.setLength(0);
              state = 0x07;
              continue;
            }
            else {
              parenDepth--;
              buffer.append(')');
              continue;
            }
          }
          // an evaluator was found, now it just needed the terminator
          else if(state == 0x04){
            currentFormatter.evaluators.addElement(new Evaluator(evaluatorName, parameters, data, context));
            evaluatorName = "";
            parameters = new Vector();
            if(buffer.toString().trim().length() > 0){
              throw new FormatException("rsb:format",
                "Parameter to an evaluator if quoted, should not have any other characters"
                +" following it. Evaluating " + source,
                context);
            }
            buffer.setLength(0);
            state = 0x07;
            continue;
          }
          break;
        case '.' :
          if(state == 0x08 && bracketDepth == 0){
            if(buffer.length() == 0){
              throw new FormatException("rsb:format",
                "Invalid formatter, the item name is empty.", context);
            }
            if(currentFormatter.item != null){
              throw new FormatException("rsb:format", "Invalid formatter", context);
            }
            currentFormatter.item = new TemplateParser(buffer.toString().trim(), context);
            buffer.setLength(0);
            state = 0x03;
            continue;
          }
          break;
        case '|' :
          if((state == 0x03 || state == 0x08) && bracketDepth == 0){
            if(buffer.length() == 0){
              throw new FormatException("rsb:format",
                "Invalid formatter, attribute name must be specified.", context);
            }
            String attName = buffer.toString().trim();
            currentFormatter.name = new TemplateParser(attName, context);
            buffer.setLength(0);
            state = 0x07;
            continue;
          }else if(state == 0x07){ // parameterless evaluator
            String str = buffer.toString().trim();
            if(str.length() > 0){
              currentFormatter.evaluators.addElement(new Evaluator(str, parameters, data, context));
            }
            parameters = new Vector();
            buffer.setLength(0);
            state = 0x07;
            continue;
          }
          break;

        case '[' :
          if(state == 0x01){ // We are outside the formatter
            hasFormatters = true;

            // Add the literal string that is before us
            if(buffer.length() > 0) {
              parts.addElement(buffer.toString());
            }
            // Create a new formatter object
            currentFormatter = new FormatterPart();
            buffer.setLength(0);

            // Now wait for the formatter name to be parsed
            state = 0x08;
            continue;
          }
          else if(state == 0x02 && savedState == 0x01) {
            buffer.append('[');
            state = savedState;
            continue;
          }
          else if(state == 0x03 || state==0x08) {
            buffer.append('[');
            bracketDepth++;
            continue;
          }
          else if(state == 0x07){
            throw new FormatException("rsb:format",
              "Malformed formatter, formatter name must be specified. Evaluating "+source,
              context);
          }
          break;

        case ']' :
          if(state == 0x03 || state == 0x08) {
            if(bracketDepth == 0) {
              if (buffer.length() == 0) {
                throw new FormatException("rsb:format",
                  "Invalid formatter, attribute name must be specified.", context);
              } else {
                currentFormatter.name = new TemplateParser(buffer.toString().trim(), context);
                currentFormatter.evaluators.addElement(new Evaluator(context, data));
                parts.addElement(currentFormatter);

                currentFormatter = new FormatterPart();
                buffer.setLength(0);
                state = 0x01;
                continue;
              }
            }
            else {
              bracketDepth--;
              buffer.append(']');
              continue;
           }

          }else if(state == 0x07){ // Found end of formatter
            String str = buffer.toString().trim();
            if (str.length() > 0) {
              currentFormatter.evaluators.addElement(new Evaluator(str, parameters, data, context));
            }
            parts.addElement(currentFormatter);

            currentFormatter = new FormatterPart();
            parameters = new Vector();
            buffer.setLength(0);
            state = 0x01;
            continue;
          }
          else if(state == 0x02 && savedState == 0x01) {
            buffer.append(']');
            state = savedState;
            continue;
          }
          break;

        case 't': // Tab character
          if (state == 0x02) {
           buffer.append('\t');
           state = savedState;
           continue;
         }
         break;

        case 'n': // Newline character
          if (state == 0x02) {
            buffer.append('\n');
            state = savedState;
            continue;
          }
          break;

        case 'r': // Return character
          if (state == 0x02) {
            buffer.append('\r');
            state = savedState;
            continue;
          }
          break;

        case '\\':
          // Parse escape char or:
          if(state == 0x01){
            savedState = state;
            state = 0x02;
            continue;
          } else if(state == 0x06 || state == 0x09) {
            savedState = state;
            state = 0x0A;
            continue;
          } else if(state == 0x02){
            state = savedState;

            // escaped backslash
            buffer.append('\\');
            continue;
          }
          break;
      }

      if (state == 0x02 || state == 0x0A ) {
        buffer.append("\\" + tk);
        // Now back to previous state
        state = savedState;
        continue;
      } else{
        buffer.append(tk);
      }
    }
  }

  /**
   * evaluate the formatter parts evaluating the arguments provided.
   *
   * @param ra The data to use as the base source when evaluating this formatter string. Used when "." is specified as the source for methods,
   *           which becomes the tag currently being processed
   * @exception DriverException
   */
  public String evaluate(EvaluationContext ra) throws DriverException {
    String val = "";

    if(ra == null && hasFormatters){
      throw new FormatException("rsb:format",
        "Strings with formatters can only be evaluated at runtime.", context);
    }

    if(!hasFormatters){
      return literal;
    }

    for(int i = 0; i < parts.size(); i++){
      Object obj = parts.elementAt(i);
      if(obj instanceof String){
        val += obj;
      }else{
        String val2 = ((FormatterPart)obj).format(ra, context);
        if (parts.size() == 1) {
          val = val2;
        }else if(val2 != null) {
          val += val2;
        }
      }
    }
    return val;
  }

  private void finish() throws FormatException {
    if (state != 0x01 && state != 0x02) {
      throw new FormatException("rsb:format",
        "Malformed formatter. Evaluating "+source,
        context);
    }

    if (state == 0x02) {
      buffer.append('\\');
    }

    if (!hasFormatters) {
      literal = buffer.toString();
    }

    if (buffer.length() > 0) {
      parts.addElement(buffer.toString());
    }
    buffer = null;
  }

  public boolean hasFormatters(){
    return hasFormatters;
  }

  @Override
  public String toString(){
    return source;
  }
}
