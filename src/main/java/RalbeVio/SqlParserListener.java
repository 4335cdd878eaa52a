/*
 * Wraps a SqlScanner that calls back into this object. It forwards each message, data and event
 * callback to an optional listener. parse runs the scanner over the SQL and rethrows scanner
 * failures as SparkSqlException.
 */
package RalbeVio;

public class SqlParserListener implements ScannerCallback {
   private SqlScanner parser;
   private ScannerCallback listener;

   public SqlParserListener() {
      this((ScannerCallback)null);
   }

   public SqlParserListener(ScannerCallback listener) {
      this(listener, (Object)null);
   }

   public SqlParserListener(ScannerCallback listener, Object context) {
      this.parser = null;
      this.listener = null;
      this.listener = listener;

      try {
         // Passes itself as the scanner's callback, and also as its context when none is given.
         // The initializing flag stays true while the scanner is put into non-strict mode at
         // position 0 with empty text.
         this.parser = new SqlScanner(this, context == null ? this : context);
         this.parser.initializing = true;
         this.parser.setStrict(false);
         this.parser.setPosition(0);
         this.parser.setText("");
      } catch (CoreException ignored) {
      }

      this.parser.initializing = false;
   }

   public String parse(String sql) {
      try {
         return this.parser.process(sql);
      } catch (CoreException e) {
         throw new SparkSqlException(e);
      }
   }

   @Override
   public void onMessage(int type, String text) {
      // With no listener, callbacks are dropped; the same holds for onData and onEvent.
      if (this.listener != null) {
         this.listener.onMessage(type, text);
      }

   }

   @Override
   public void onData(byte[] data) {
      if (this.listener != null) {
         this.listener.onData(data);
      }

   }

   @Override
   public void onEvent(int type, String originalText, int start, String value, String unescapedValue, String equivalentText, int parserContext) {
      if (this.listener != null) {
         this.listener.onEvent(type, originalText, start, value, unescapedValue, equivalentText, parserContext);
      }

   }
}
