/*
 * Record whose constructor passes the fixed values 23L and 0xC0 to inherited setup calls.
 */
package RalbeVio;

class DefaultLongRecord
extends OutcomeValue
{

    public AmqpError b() 
    {
      return AmqpError.a( c( 0 ) );
    }

    public DefaultLongRecord() 
    {

      b( i( 23L ) );       
      e( 0xC0 );

    }
}
