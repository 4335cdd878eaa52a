package RalbeVio;

// Receives the events an ArchiveOptionsForwarder relays.
public interface ArchiveEncryptorListener extends ArchiveEncryptorEvents {
}
