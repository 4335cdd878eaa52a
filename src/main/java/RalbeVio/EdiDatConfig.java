package RalbeVio;

/**
 * X12 EDI object configuration, etc.
 */
public class EdiDatConfig extends DataFileConfig
{
	public EdiDatConfig()
	{
		super("", "X12", "edi.dat"); //$NON-NLS-2$
	}
}
