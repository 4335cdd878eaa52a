/*
 * Implements the NEXT_N_WEEKS date keyword. It returns a range from midnight at the start of the
 * coming week to midnight count weeks later, formatted with the connection's date format.
 */
package RalbeVio;

class NextNWeeksFunc extends DateKeyword {
   public NextNWeeksFunc(ConnectionProperties cprops) {
      super(cprops);
   }

   @Override
   public String getName() {
      return "NEXT_N_WEEKS";
   }

   @Override
   public LiteralValue getStart() {
      DateTimeValue today = new DateTimeValue();
      int weekDay = today.getDayOfWeek();
      // Moves forward by 7 minus the day-of-week number. For example, day 3 adds 4 days.
      today.addDays(7 - weekDay);
      DateTimeValue start = new DateTimeValue(today.getYear(), today.getMonth(), today.getDay(), 0, 0, 0);
      return new LiteralValue(ValueType.DATETIME, connectionProperties.getDateFormat().format(start));
   }

   @Override
   public LiteralValue getEnd() {
      DateTimeValue today = new DateTimeValue();
      int weekDay = today.getDayOfWeek();
      // Adds count whole weeks past the start offset. With day 3 and count 2, that is 4 + 14 = 18
      // days ahead.
      today.addDays(7 - weekDay + 7 * this.count);
      DateTimeValue end = new DateTimeValue(today.getYear(), today.getMonth(), today.getDay(), 0, 0, 0);
      return new LiteralValue(ValueType.DATETIME, connectionProperties.getDateFormat().format(end));
   }
}
