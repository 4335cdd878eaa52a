package RalbeVio;

// Receives the events an EncryptionOptionsForwarder relays.
public interface MessageEncryptorListener extends MessageEncryptorEvents {
}
