/*
 * Encodes a message outcome whose form is picked by state, and reads the encoded outcome back
 * through getters keyed on getOutcomeCode. Encoding values can be set only while inMessageEvent is
 * true. setState and setInMessageEvent are not guarded, and A() restores every default.
 */
package RalbeVio;

class RejectedMessage extends OutcomeValue {

  private String errorCondition = "";
  private String errorDescription = "";
  private boolean deliveryFailed = false;
  private boolean undeliverableHere = false;
  private String annotations = "";
  private int state = 0;
  private boolean inMessageEvent = false;

  public int getOutcomeCode() {
    // Maps ai() to a code equal to the state that wrote it: state 0 writes 36, which gives 0, up
    // to state 3, which writes 39 and gives 3. The value 35 gives 4, and anything else gives -1.
    switch ((int)ai()) {
      case 35: return 4;
      case 36: return 0;
      case 37: return 1;
      case 38: return 2;
      case 39: return 3;
      default: return -1;
    }
  }

  @Override
  public byte[] a() {
    // A state outside 0 to 3 adds nothing here, and only the base encoding is returned.
    switch (state) {
      case 0:
        b(i(36L));
        e(0x0045);
        break;
      // Rejected form encoding.
      case 1:
        b(i(37L));
        e(0xc0);
        a(new AmqpError(errorCondition, errorDescription), 0);
        break;
      case 2:
        b(i(38L));
        e(0x0045);
        break;
      case 3: // Modified Message.
        b(i(39L));
        e(0xc0);
        a(e(deliveryFailed), 0);
        a(e(undeliverableHere), 1);
        // Null or empty annotations leave slot 2 unwritten. Otherwise the text is loaded into a
        // new OutcomeValue, and encoding fails with code 202 when its u() check is false.
        if (!PropertyUtils.isNullOrEmpty(annotations)) {
          OutcomeValue map = new OutcomeValue();
          map.f(annotations);
          if (map.u()) {
            a(map, 2);
          } else {
            throw new ServiceException(202, "Invalid JSON supplied for modified message annotations.");
          }
        }
        break;
    }
    return super.a();
  }

  @Override
  public void A() {
    super.A();

    errorCondition = "";
    errorDescription = "";
    deliveryFailed = false;
    undeliverableHere = false;
    annotations = "";
    state = 0;
    inMessageEvent = false;
  }

  public void setErrorCondition(String condition) {
    checkSettable("RejectErrorCondition");
    this.errorCondition = condition;
  }

  public void setErrorDescription(String description) {
    checkSettable("RejectErrorDescription");
    this.errorDescription = description;
  }

  public void setDeliveryFailed(boolean deliveryFailed) {
    checkSettable("ModifiedDeliveryFailed");
    this.deliveryFailed = deliveryFailed;
  }

  public void setUndeliverableHere(boolean undeliverableHere) {
    checkSettable("ModifiedUndeliverableHere");
    this.undeliverableHere = undeliverableHere;
  }

  public void setAnnotations(String annotationsJSON) {
    checkSettable("ModifiedMessageAnnotations");
    this.annotations = annotationsJSON;
  }

  public void setState(int state) {
    this.state = state;
  }

  public String getErrorCondition() {
    // Error details exist only for code 1, in slot 0. For any other code, or when the details
    // can't be read back, the result is empty.
    if (getOutcomeCode() != 1) {
      return "";
    }
    AmqpError details = AmqpError.a(c(0));
    if (details == null) {
      return "";
    }
    return details.b();
  }

  public String getErrorDescription() {
    if (getOutcomeCode() != 1) {
      return "";
    }
    AmqpError details = AmqpError.a(c(0));
    if (details == null) {
      return "";
    }
    return details.c();
  }

  public boolean isDeliveryFailed() {
    // Slots 0 to 2 hold the flags and annotations only for code 3, so other codes give false or
    // empty.
    return getOutcomeCode() == 3 ? c(0).D() : false;
  }

  public boolean isUndeliverableHere() {
    return getOutcomeCode() == 3 ? c(1).D() : false;
  }

  public String getAnnotationsText(boolean normalised) {
    return getOutcomeCode() == 3 ? c(2).f(normalised) : "";
  }

  public void setInMessageEvent(boolean inMess) {
    this.inMessageEvent = inMess;
  }

  void checkSettable(String pn) {
    if (!inMessageEvent) {
      throw new ServiceException(606, pn + " cannot be set outside of the MessageIn event handler.");
    }
  }
}
