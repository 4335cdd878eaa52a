package RalbeVio;

// The string functions.
public class CoreFunctionHandler extends FunctionHandler {
	public CoreFunctionHandler() {
		super(new LeftFunction(), new LocateFunction(), new MaskFunction(), new ReplicateFunction(), new ReverseFunction(),
				new RtrimFunction(), new SoundexFunction(), new SpaceFunction(), new StrFunction(), new StuffFunction(),
				new ToStringFunction());
	}
}
