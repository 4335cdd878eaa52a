/*
 * An AWT event with a fresh source object and id 0 whose dispatch does nothing.
 */
package RalbeVio;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

class NoopActiveEvent extends AWTEvent implements ActiveEvent {
   NoopActiveEvent() {
      super(new Object(), 0);
   }

   @Override
   public void dispatch() {
   }
}
