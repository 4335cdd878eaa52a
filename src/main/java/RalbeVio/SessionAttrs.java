/*
 * Builds an AMQP value with descriptor 40 and type code 192, and sets it field by field. Slots 0
 * and 1 hold a text and a long attribute. Slot 7 holds a filter value that maps a symbol key to a
 * value. The selector and session filters both write slot 7, so a later call replaces an earlier
 * filter.
 */
package RalbeVio;

class SessionAttrs extends AmqpValue {
   public SessionAttrs() {
      super.setDescriptor(descriptor(40L));
      super.setTypeCode(192);
   }

   public void addTextAttr(String name) {
      super.setField(super.stringValue(name), 0);
   }

   public void addLongAttr(long name) {
      super.setField(super.longValue(name), 1);
   }

   public void addSelectorFilter(String filterOn) {
      super.setField(this.buildSelector(filterOn), 7);
   }

   public void addSessionFilter(String id) {
      super.setField(this.buildSessionFilter(id), 7);
   }

   /**
    * The filter value keeps its symbol key in slot 0 and the selector text in slot 1; the text
    * carries its own descriptor.
    */
   private AmqpValue buildSelector(String filterOn) {
      AmqpValue filter = new AmqpValue();
      filter.setTypeCode(193);
      filter.setField(super.symbolValue("selector"), 0);
      AmqpValue val = super.stringValue(filterOn);
      val.setDescriptor(super.descriptor(77567109365764L));
      filter.setField(val, 1);
      return filter;
   }

   /**
    * Same layout as the selector filter, but the session id is stored as a plain string with no
    * descriptor.
    */
   private AmqpValue buildSessionFilter(String id) {
      AmqpValue filter = new AmqpValue();
      filter.setTypeCode(193);
      filter.setField(super.symbolValue("com.microsoft:session-filter"), 0);
      filter.setField(super.stringValue(id), 1);
      return filter;
   }
}
