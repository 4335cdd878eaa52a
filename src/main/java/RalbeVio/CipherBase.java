package RalbeVio;

// Common base of the project's standalone ciphers (XteaCipher); its subclasses carry their own rounds.
public abstract class CipherBase {
}
