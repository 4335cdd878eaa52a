package RalbeVio;

// The size, precision and scale of a column of a given SQL type.
public class TypeInfo {
	public final int length;
	public final int precision;
	public final int scale;

	public TypeInfo(int length, int precision, int scale) {
		this.length = length;
		this.precision = precision;
		this.scale = scale;
	}
}
