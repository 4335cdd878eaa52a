package RalbeVio;

public class StructHeader {
  public final String name;

  public StructHeader(String name) {
    this.name = name;
  }
}
