/*
 * Supplies the TOMORROW date keyword as a range whose start is midnight of the next day and whose
 * end is midnight of the day after. Both bounds are formatted into DATETIME literals with the date
 * format of the inherited connectionProperties.
 */
package RalbeVio;

/*
 * TOMORROW keyword: the range from the start of tomorrow
 * to the start of the day after tomorrow.
 */
class TomorrowFunction extends DateKeyword
{

    public TomorrowFunction( ConnectionProperties settings ) {
        super( settings );

    }
    
    @Override
    public String  getName() {
        return "TOMORROW";
    }
    
    @Override
    public LiteralValue getStart() 
    {

        DateTimeValue now = new DateTimeValue();
        
        now.addDays(1); // Add 1 Day
        
        // Copying only year, month and day with a zero time truncates to midnight, so at 15:30
        // today this gives tomorrow at 00:00:00.
        DateTimeValue Tomorrow = new DateTimeValue(now.getYear(),
                                                 now.getMonth(),
                                                 now.getDay(),
                                                 0,0,0);
       
        return new LiteralValue(ValueType.DATETIME, connectionProperties.getDateFormat().format(Tomorrow));
        
    }
    
    @Override
    public LiteralValue getEnd() 
    {

        DateTimeValue now = new DateTimeValue();
        
        // Adding two days and truncating the same way puts the end exactly one whole day after the
        // start.
        now.addDays(2); // Second day after Today
        
        DateTimeValue dayAfterTomorrow = new DateTimeValue(now.getYear(),
                                                 now.getMonth(),
                                                 now.getDay(),
                                                 0,0,0);
       
        return new LiteralValue(ValueType.DATETIME, connectionProperties.getDateFormat().format(dayAfterTomorrow));
        
    }
}
