package RalbeVio;

/*
 * A session of the protocol, made by a SessionProviderBase.
 */
interface ProtocolSession {
	SessionProviderBase getProvider();
}
