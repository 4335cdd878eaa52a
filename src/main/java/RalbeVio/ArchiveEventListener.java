package RalbeVio;

// Receives the events an ArchiveEventForwarder relays.
public interface ArchiveEventListener extends ArchiveComponentEvents {
}
