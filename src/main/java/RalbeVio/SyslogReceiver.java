/*
 * Receives syslog packets through the UDP base component, or through a TCP channel when useTcp is
 * set, and reports each one to a SyslogPacketListener if one was supplied. parseMessage decodes a
 * packet and detects a version 1 header. It then splits the packet by spaces or by the legacy
 * regex and fills the received fields and structured-data elements. Finally it calls
 * notifyListener and clears the received state. getSetting is a string-keyed get/set interface
 * over the message fields, the received fields and indexed structured-data elements, with
 * unrecognised settings passed on to the TCP channel or the base component.
 */
package RalbeVio;

import java.util.ArrayList;

public class SyslogReceiver extends UdpComponent {

   /**
    * Legacy header pattern. Group 1 is the priority digits and group 2 the whole optional
    * timestamp. Within it, group 3 is the day, group 4 an optional year and group 5 an optional
    * extra time field. Group 6 is the hostname and group 7 the message text. parseMessage uses
    * groups 3 to 5 to set the timestamp flag.
    */
   private static final RegexPattern syslogPattern = new RegexPattern("<(\\d{1,3})>((?:Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec) ([ \\d]?\\d)( \\d{4})? \\d{2}:\\d{2}:\\d{2}(:\\d{2,3})?)? ([^ ]+)? (.*)", 5);
   /**
    * Indexed by facility, which parseMessage masks to 0..31. This table has 24 entries, so
    * notifyListener uses a placeholder for facilities 24 to 31.
    */
   private static final String[] facilityNames = new String[]{"Kernel", "User-level", "Mail System", "System Daemons", "Security/authorization", "Internal", "Line Printer Subsystem", "Network News Subsystem", "UUCP Subsystem", "Clock Daemon", "Security/Authorization", "FTP", "NTP Subsystem", "Log Audit", "Log Alert", "Clock Daemon", "Local Use 0", "Local Use 1", "Local Use 2", "Local Use 3", "Local Use 4", "Local Use 5", "Local Use 6", "Local Use 7"};
   /**
    * Indexed by severity, which parseMessage computes as priority & 7. Parsed severities are
    * therefore always 0 to 7 and always found here.
    */
   private static final String[] severityNames = new String[]{"Emergency: System Is Unusable", "Alert: Action Must Be Taken Immediately", "Critical Condition", "Error Condition", "Warning Condition", "Notice: Normal But Significant Condition", "Informational Message", "Debug-level Messages"};
   private boolean useHostname = true;
   private boolean useLocalTime = false;
   private int tcpMessageDelimiter = 0;
   /**
    * Set only when the constructor's first argument implements SyslogPacketListener; while it is
    * null, notifyListener does nothing.
    */
   private SyslogPacketListener listener = null;
   /**
    * Only stored and reported through the Version setting. parseMessage detects the version from
    * each packet into a local variable of the same name.
    */
   private int version = 0;
   /**
    * Current element for the SDElement* settings. Its setter keeps it below sdElements.size(), but
    * the accessors check again because SDElementCount can shrink the list afterwards.
    */
   private int sdElementIndex;
   /**
    * Message fields set and read through getSetting. resetMessage sets them to empty strings, so a
    * query after a reset returns "" rather than null.
    */
   private String appName;
   private String procId;
   private String msgId;
   private String structData;
   private ArrayList<SdElement> sdElements = new ArrayList();
   /**
    * Received counterparts, filled by parseMessage from version 1 packets and cleared by
    * resetReceived after every packet.
    */
   private int receivedSdElementIndex;
   private String receivedAppName;
   private String receivedProcId;
   private String receivedMsgId;
   private String receivedStructData;
   private ArrayList<SdElement> receivedSdElements = new ArrayList();
   /**
    * When true, activity, blocking, raw writes and unrecognised settings are routed to tcpSender.
    */
   private boolean useTcp = false;
   private TcpSyslogChannel tcpSender = null;
   /**
    * Held only for the TCPLocalPort setting, separately from the UDP local port that init sets.
    */
   private int localPort = 0;

   /**
    * The first argument acts both as the base component's dispatcher and, when it implements
    * SyslogPacketListener, as the receiver of every parsed record.
    */
   public SyslogReceiver(Object messageDispatcher, Object localSyslogPacketHandler) {
      super(messageDispatcher, localSyslogPacketHandler);
      if (messageDispatcher instanceof SyslogPacketListener) {
         this.listener = (SyslogPacketListener)messageDispatcher;
      }

      this.init();
   }

   @Override
   public void setActive(boolean control) {
      if (this.useTcp) {
         this.tcpSender.setActive(control);
      }

      super.setActive(control);
   }

   private void init() {
      this.useHostname = true;
      this.useLocalTime = false;
      this.version = 0;
      this.resetMessage();
      this.resetReceived();

      // A ComponentException from any of these setters is swallowed, and the setters after the
      // failing one in this block are skipped.
      try {
         this.setTimeout(0);
         // Local and remote ports both default to 514, and the remote host defaults to the limited
         // broadcast address.
         this.setLocalUdpPort(514);
         this.setRemotePort(514);
         this.setRemoteHost("255.255.255.255");
      } catch (ComponentException ignored) {
         ;
      }

   }

   @Override
   public boolean isActive() {
      // In TCP mode only the TCP channel's state counts; the base component's state is not
      // consulted.
      return this.useTcp ? this.tcpSender.isActive() : super.isActive();
   }

   @Override
   public void setBlocking(boolean blocking) {
      if (this.useTcp) {
         this.tcpSender.setBlocking(blocking);
      } else {
         super.setBlocking(blocking);
      }

   }

   @Override
   void writeRaw(int i) throws ComponentException {
      if (this.useTcp) {
         // In TCP mode each byte goes to the base component first and then to the TCP channel.
         super.writeRaw(i);
         this.tcpSender.writeRaw(i);
      } else {
         super.writeRaw(i);
      }

   }

   @Override
   protected String getSetting(ConfigEntry set) {
      if (!set.matches("UseHostname")) {
         if (set.matches("UseLocalTime")) {
            if (set.isQuery()) {
               return this.useLocalTime + "";
            }

            this.useLocalTime = set.getBoolean();
         } else if (set.matches("Version")) {
            if (set.isQuery()) {
               return this.version + "";
            }

            this.version = set.getInt();
         } else if (set.matches("AppName")) {
            if (set.isQuery()) {
               return this.appName;
            }

            this.appName = set.getValue();
         } else if (set.matches("ProcId")) {
            if (set.isQuery()) {
               return this.procId;
            }

            this.procId = set.getValue();
         } else if (set.matches("MsgId")) {
            if (set.isQuery()) {
               return this.msgId;
            }

            this.msgId = set.getValue();
         } else if (set.matches("StructData")) {
            if (set.isQuery()) {
               return this.structData;
            }

            this.structData = set.getValue();
         } else if (set.matches("SDElementCount")) {
            if (set.isQuery()) {
               return this.sdElements.size() + "";
            }

            // Grows the list with empty elements or drops trailing ones. sdElementIndex is not
            // adjusted, so it may point past the end until SDElementIndex is set again.
            this.resizeList(this.sdElements, set.getInt());
         } else if (set.matches("SDElementIndex")) {
            if (set.isQuery()) {
               return this.sdElementIndex + "";
            }

            // The value is stored before the check, so an out-of-range index is reset to 0 and
            // then throws. With an empty list every index, including 0, fails.
            this.sdElementIndex = set.getInt();
            if (this.sdElementIndex >= this.sdElements.size()) {
               this.sdElementIndex = 0;
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }
         } else if (set.matches("SDElementId")) {
            // Checked again because SDElementCount may have shrunk the list since the index was
            // set.
            if (this.sdElementIndex >= this.sdElements.size()) {
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }

            if (set.isQuery()) {
               return ((SdElement)this.sdElements.get(this.sdElementIndex)).getId();
            }

            ((SdElement)this.sdElements.get(this.sdElementIndex)).setId(set.getValue());
         } else if (set.matches("SDParamCount")) {
            if (this.sdElementIndex >= this.sdElements.size()) {
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }

            if (set.isQuery()) {
               return ((SdElement)this.sdElements.get(this.sdElementIndex)).getParamCount() + "";
            }

            ((SdElement)this.sdElements.get(this.sdElementIndex)).setParamCount(set.getInt());
         } else if (set.matches("SDParamName")) {
            if (this.sdElementIndex >= this.sdElements.size()) {
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }

            SdElement sdElement = (SdElement)this.sdElements.get(this.sdElementIndex);
            // The parameter index comes with the setting itself, while the element index comes
            // from sdElementIndex.
            int sdParamIndex = set.getIndex();
            if (sdParamIndex >= sdElement.getParamCount()) {
               throw new ComponentException(202, "Invalid Index (SDParamIndex).");
            }

            if (set.isQuery()) {
               return sdElement.getParamName(sdParamIndex);
            }

            ((SdElement)this.sdElements.get(this.sdElementIndex)).setParamName(set.getValue(), sdParamIndex);
         } else if (set.matches("SDParamValue")) {
            if (this.sdElementIndex >= this.sdElements.size()) {
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }

            SdElement sdElement = (SdElement)this.sdElements.get(this.sdElementIndex);
            int sdParamIndex = set.getIndex();
            if (sdParamIndex >= sdElement.getParamCount()) {
               throw new ComponentException(202, "Invalid Index (SDParamIndex).");
            }

            if (set.isQuery()) {
               return sdElement.getParamValue(sdParamIndex);
            }

            ((SdElement)this.sdElements.get(this.sdElementIndex)).setParamValue(set.getValue(), sdParamIndex);
         } else if (set.matches("ReceivedAppName")) {
            if (set.isQuery()) {
               return this.receivedAppName;
            }

            // Received values can also be written. parseMessage replaces them for each version 1
            // packet, and resetReceived clears them afterwards.
            this.receivedAppName = set.getValue();
         } else if (set.matches("ReceivedProcId")) {
            if (set.isQuery()) {
               return this.receivedProcId;
            }

            this.receivedProcId = set.getValue();
         } else if (set.matches("ReceivedMsgId")) {
            if (set.isQuery()) {
               return this.receivedMsgId;
            }

            this.receivedMsgId = set.getValue();
         } else if (set.matches("ReceivedStructData")) {
            if (set.isQuery()) {
               return this.receivedStructData;
            }

            this.receivedStructData = set.getValue();
         } else if (set.matches("ReceivedSDElementCount")) {
            if (set.isQuery()) {
               return this.receivedSdElements.size() + "";
            }

            // Same resizing as SDElementCount, applied to the received list;
            // receivedSdElementIndex is likewise left unchanged.
            this.resizeList(this.receivedSdElements, set.getInt());
         } else if (set.matches("ReceivedSDElementIndex")) {
            if (set.isQuery()) {
               return this.receivedSdElementIndex + "";
            }

            // Mirrors SDElementIndex: an out-of-range value is reset to 0 before throwing, and the
            // error text names SDElementIndex.
            this.receivedSdElementIndex = set.getInt();
            if (this.receivedSdElementIndex >= this.receivedSdElements.size()) {
               this.receivedSdElementIndex = 0;
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }
         } else if (set.matches("ReceivedSDElementId")) {
            if (this.receivedSdElementIndex >= this.receivedSdElements.size()) {
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }

            if (set.isQuery()) {
               return ((SdElement)this.receivedSdElements.get(this.receivedSdElementIndex)).getId();
            }

            ((SdElement)this.receivedSdElements.get(this.receivedSdElementIndex)).setId(set.getValue());
         } else if (set.matches("ReceivedSDParamCount")) {
            if (this.receivedSdElementIndex >= this.receivedSdElements.size()) {
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }

            if (set.isQuery()) {
               return ((SdElement)this.receivedSdElements.get(this.receivedSdElementIndex)).getParamCount() + "";
            }

            ((SdElement)this.receivedSdElements.get(this.receivedSdElementIndex)).setParamCount(set.getInt());
         } else if (set.matches("ReceivedSDParamName")) {
            if (this.receivedSdElementIndex >= this.receivedSdElements.size()) {
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }

            SdElement sdElement = (SdElement)this.receivedSdElements.get(this.receivedSdElementIndex);
            int sdParamIndex = set.getIndex();
            if (sdParamIndex >= sdElement.getParamCount()) {
               throw new ComponentException(202, "Invalid Index (SDParamIndex).");
            }

            if (set.isQuery()) {
               return sdElement.getParamName(sdParamIndex);
            }

            ((SdElement)this.receivedSdElements.get(this.receivedSdElementIndex)).setParamName(set.getValue(), sdParamIndex);
         } else if (set.matches("ReceivedSDParamValue")) {
            if (this.receivedSdElementIndex >= this.receivedSdElements.size()) {
               throw new ComponentException(202, "Invalid Index (SDElementIndex).");
            }

            SdElement sdElement = (SdElement)this.receivedSdElements.get(this.receivedSdElementIndex);
            int sdParamIndex = set.getIndex();
            if (sdParamIndex >= sdElement.getParamCount()) {
               throw new ComponentException(202, "Invalid Index (SDParamIndex).");
            }

            if (set.isQuery()) {
               return sdElement.getParamValue(sdParamIndex);
            }

            ((SdElement)this.receivedSdElements.get(this.receivedSdElementIndex)).setParamValue(set.getValue(), sdParamIndex);
         } else if (set.matches("TCPMessageDelimiter")) {
            if (set.isQuery()) {
               return this.tcpMessageDelimiter + "";
            }

            this.tcpMessageDelimiter = set.getInt();
         } else {
            // A UseIPv6 write is applied to the TCP channel in TCP mode and always to the base
            // component. The returned value always comes from the base component.
            if (set.matches("UseIPv6")) {
               if (set.isQuery()) {
                  return super.getSetting(set);
               }

               if (this.useTcp) {
                  this.tcpSender.getSetting(set);
               }

               return super.getSetting(set);
            }

            if (!set.matches("TCPLocalPort")) {
               // Any other setting goes to exactly one place: the TCP channel in TCP mode,
               // otherwise the base component.
               return this.useTcp ? this.tcpSender.getSetting(set) : super.getSetting(set);
            }

            if (set.isQuery()) {
               return this.getLocalPort() + "";
            }

            // Updates only localPort, not the UDP port that init set through setLocalUdpPort.
            this.setLocalPort(set.getInt());
         }
      } else if (set.isQuery()) {
         return this.useHostname + "";
      } else {
         this.useHostname = set.getBoolean();
      }

      return "";
   }

   /**
    * Validates a version 1 timestamp. The nil value "-" is accepted. Otherwise the string must
    * parse under one of the formats: UTC with 'Z' and no fraction or 2, 3, 6 or 9 fraction digits,
    * or a numeric offset in the last one. For example, "2003-10-11T22:14:15.003Z" matches the
    * three-digit pattern.
    */
   private boolean isValidTimestamp(String strDate) {
      if ("-".equals(strDate)) {
         return true;
      } else {
         String[] formats = new String[]{"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'", "yyyy-MM-dd'T'HH:mm:ssXXX"};

         try {
            DateParser.parse(strDate, formats, false);
            return true;
         } catch (ComponentException e) {
            return false;
         }
      }
   }

   /**
    * Sets strings to "" rather than null and empties the element list, with the index back at 0.
    */
   private void resetMessage() {
      this.appName = "";
      this.procId = "";
      this.msgId = "";
      this.structData = "";
      this.sdElements.clear();
      this.sdElementIndex = 0;
   }

   private void resetReceived() {
      this.receivedAppName = "";
      this.receivedProcId = "";
      this.receivedMsgId = "";
      this.receivedStructData = "";
      this.receivedSdElements.clear();
      this.receivedSdElementIndex = 0;
   }

   /**
    * Splits on ']' so each piece is one element without its closing bracket, then drops the
    * leading '[' with substring(1). Pieces of length 0 or 1 are skipped. For example, [a x="1"][b]
    * gives [a x="1" and [b, which are parsed as a x="1" and b. Elements are appended, so the list
    * must be empty beforehand, which resetReceived guarantees.
    */
   private void parseReceivedSdElements() {
      String[] elements = this.receivedStructData.split("]");

      for(int i = 0; i < elements.length; ++i) {
         if (elements[i].length() > 1) {
            SdElement sdElement = new SdElement();
            sdElement.parse(elements[i].substring(1));
            this.receivedSdElements.add(sdElement);
         }
      }

   }

   /**
    * Grows by appending new SdElement objects or shrinks by removing from the end, so elements at
    * lower indexes keep their contents. For example, going from size 3 to 1 removes index 2 and
    * then index 1.
    */
   private void resizeList(ArrayList<SdElement> list, int count) {
      int elementCount = list.size();
      int i;
      if (count >= elementCount) {
         list.ensureCapacity(count);

         for(i = elementCount; i < count; ++i) {
            list.add(new SdElement());
         }
      } else {
         for(i = elementCount; i > count; --i) {
            list.remove(i - 1);
         }
      }

   }

   @Override
   public void parseMessage(byte[] buffer, String host, int port) {
      // The text is decoded with the current charset setting. The raw buffer is also passed on to
      // the listener with every report.
      String strMessage = TextCodec.decode(buffer, CharsetSettings.current());
      int version;
      // a version 1 message has ">1" right after the priority value
      if (buffer.length > 5 && (buffer[2] == 62 && buffer[3] == 49 || buffer[3] == 62 && buffer[4] == 49 || buffer[4] == 62 && buffer[5] == 49)) {
         // The marker is searched for after a one-, two- or three-digit priority; for example,
         // "<34>1 " has it at indexes 3 and 4. Buffers of 6 bytes or fewer are always treated as
         // legacy packets.
         version = 1;
      } else {
         version = 0;
      }

      int streamName;
      int facility;
      if (version == 1) {
         // Splits into at most seven fields, so the last one keeps the structured data and the
         // message with their spaces intact. Fewer than seven fields is reported as an unparsed
         // packet, with zeros and empty strings.
         String[] rfc5424parms = strMessage.split(" ", 7);
         if (rfc5424parms.length < 7) {
            this.notifyListener(0, 0, "", "", "", false, buffer, host, port);
         } else {
            int priority = 0;
            boolean rfc5424 = false;
            String prival = rfc5424parms[0];
            // The priority is taken only when the first field starts with '<' and ends with ">1".
            // Otherwise it stays 0 and the packet is finally reported as unparsed.
            if (prival.charAt(0) == '<' && prival.endsWith(">1")) {
               priority = this.parseLeadingInt(prival.substring(1));
               rfc5424 = true;
            }

            // The priority packs facility and severity. For example, 34 gives facility 34 >> 3 = 4
            // ("Security/authorization") and severity 34 & 7 = 2 ("Critical Condition").
            facility = priority >> 3 & 31;
            int severity = priority & 7;
            String timestamp = rfc5424parms[1];
            // The nil value "-" in the hostname, app name, proc id and message id fields becomes
            // an empty string.
            String hostname = rfc5424parms[2].equals("-") ? "" : rfc5424parms[2];
            this.receivedAppName = rfc5424parms[3].equals("-") ? "" : rfc5424parms[3];
            this.receivedProcId = rfc5424parms[4].equals("-") ? "" : rfc5424parms[4];
            this.receivedMsgId = rfc5424parms[5].equals("-") ? "" : rfc5424parms[5];
            String message = "";
            int sdElementEndIdx;
            // Nil structured data means the message follows "- ". A field of exactly "- " carries
            // no message and marks the packet as unparsed.
            if (rfc5424parms[6].startsWith("- ")) {
               this.receivedStructData = "";
               if (rfc5424parms[6].length() < 3) {
                  rfc5424 = false;
               } else {
                  message = rfc5424parms[6].substring(2);
               }
            } else if ((sdElementEndIdx = rfc5424parms[6].indexOf("] ")) <= 0) {
               if (rfc5424parms[6].endsWith("]")) {
                  this.receivedStructData = rfc5424parms[6];
                  this.parseReceivedSdElements();
               } else {
                  this.receivedStructData = "";
                  rfc5424 = false;
               }
            } else {
               // The structured data runs up to and including the bracket of the first "] ", and
               // the message starts after the space. For example, "[a][b] hi" gives "[a][b]" and
               // "hi".
               this.receivedStructData = rfc5424parms[6].substring(0, sdElementEndIdx + 1);
               this.parseReceivedSdElements();
               if (rfc5424parms[6].length() > 2) {
                  message = rfc5424parms[6].substring(sdElementEndIdx + 2);
               }
            }

            // The timestamp is checked last. An invalid one turns the packet into an unparsed
            // report, although the received fields and elements were already filled.
            if (rfc5424 && this.isValidTimestamp(rfc5424parms[1])) {
               this.notifyListener(facility, severity, timestamp, hostname, message, true, buffer, host, port);
            } else {
               this.notifyListener(0, 0, "", "", "", false, buffer, host, port);
            }
         }
      } else {
         // Legacy packets go through the regex, and the received fields are not filled on this
         // path.
         RegexMatch syslogParts = syslogPattern.matcher(strMessage);
         if (syslogParts.found()) {
            streamName = Integer.parseInt(syslogParts.group(1));
            facility = streamName >> 3 & 31;
            int severity = streamName & 7;
            // The timestamp flag is true only for a timestamp with a day but no year and no extra
            // time field, such as "Oct 11 22:14:15". It is false when the timestamp is absent.
            boolean rfc5424 = !syslogParts.isGroupMissing(3) && syslogParts.isGroupMissing(4) && syslogParts.isGroupMissing(5);
            String timestamp = syslogParts.group(2);
            String hostname = syslogParts.group(6);
            String message = syslogParts.group(7);
            // Optional groups that did not match come back as null and are reported as empty
            // strings.
            if (timestamp == null) {
               timestamp = "";
            }

            if (hostname == null) {
               hostname = "";
            }

            if (message == null) {
               message = "";
            }

            this.notifyListener(facility, severity, timestamp, hostname, message, rfc5424, buffer, host, port);
         } else {
            this.notifyListener(0, 0, "", "", "", false, buffer, host, port);
         }
      }

      // Cleared after the listener returns, so the Received* settings hold this packet's values
      // only while onRecord runs. The element list is also empty for the next packet.
      this.resetReceived();
   }

   /**
    * Adds text descriptions looked up by number, with placeholders outside the tables. Unparsed
    * packets arrive as facility 0 and severity 0, so they are described as "Kernel" and
    * "Emergency: System Is Unusable".
    */
   public void notifyListener(int facility, int severity, String timestamp, String hostname, String message, boolean rfc5424, byte[] rawPacket, String senderAddress, int senderPort) {
      if (this.listener != null) {
         String facilityDescription = "<unknown facility>";
         String severityDescription = "<unknown severity>";
         if (facility > -1 && facility < facilityNames.length) {
            facilityDescription = facilityNames[facility];
         }

         if (severity > -1 && severity < severityNames.length) {
            severityDescription = severityNames[severity];
         }

         this.listener.onRecord(facility, facilityDescription, severity, severityDescription, timestamp, hostname, message, rfc5424, rawPacket, senderAddress, senderPort);
      }

   }

   public void setSSLAcceptServerCert(ServerCertificate cert) throws ComponentException {
      // Both SSL setters require an inactive component and an existing TCP channel, checked in
      // that order.
      if (this.isActive()) {
         throw new ComponentException(117, "You cannot change the SSLAcceptServerCert when control is Active.");
      } else if (this.tcpSender == null) {
         throw new ComponentException(702, "Please set UseTCP to true before using the feature.");
      } else {
         this.tcpSender.setSSLAcceptServerCert(cert);
      }
   }

   public void setSSLAuthenticateClients(boolean cert) throws ComponentException {
      if (this.isActive()) {
         throw new ComponentException(117, "You cannot change the SSLAuthenticateClients when control is Active.");
      } else if (this.tcpSender == null) {
         throw new ComponentException(702, "Please set UseTCP to true before using the feature.");
      } else {
         this.tcpSender.setSSLAuthenticateClients(cert);
      }
   }

   public int getLocalPort() {
      return this.localPort;
   }

   public void setLocalPort(int localPort) {
      this.localPort = localPort;
   }
}
