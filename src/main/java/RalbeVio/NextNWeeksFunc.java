package RalbeVio;

class NextNWeeksFunc extends RelativeDateRange {
   public NextNWeeksFunc(ConnectionProperties cprops) {
      super(cprops);
   }

   @Override
   public String getName() {
      return "NEXT_N_WEEKS";
   }

   @Override
   public LiteralValue getStartDate() {
      DateValue today = new DateValue();
      int weekDay = today.getDayOfWeek();
      today.addDays(7 - weekDay);
      DateValue start = new DateValue(today.getYear(), today.getMonth(), today.getDay(), 0, 0, 0);
      return new LiteralValue(ValueType.DATETIME, properties.getDateFormatter().format(start));
   }

   @Override
   public LiteralValue getEndDate() {
      DateValue today = new DateValue();
      int weekDay = today.getDayOfWeek();
      today.addDays(7 - weekDay + 7 * this.count);
      DateValue end = new DateValue(today.getYear(), today.getMonth(), today.getDay(), 0, 0, 0);
      return new LiteralValue(ValueType.DATETIME, properties.getDateFormatter().format(end));
   }
}
