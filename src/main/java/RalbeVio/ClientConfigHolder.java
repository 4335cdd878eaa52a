/*
 * Holds a ConfigSource in a Lazies.Holder and returns the client configuration it supplies.
 */
package RalbeVio;

class ClientConfigHolder extends Lazies.Holder<ConfigSource>{
  public ClientConfigHolder() {
    super(new ConfigSource());
  }
  public ClientConfig getConfig(){
    return get().getConfig();
  }
}
