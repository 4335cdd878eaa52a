/*
 * Feeds bytes taken from the inherited input into a CompressingWriter, driven by the state field.
 * State 0 creates the writer and falls through to 3, state 3 drains all available input into it,
 * state 1 finishes it and moves to 2, and any other state does nothing. The writer is handed this
 * object, whose write forwards output to an optional DataSink while counting every byte.
 */
package RalbeVio;

class DeflateOutputStream extends StreamCodec implements ByteOutput
{
	private int windowBits = 16;
	private CompressingWriter deflater = null;
	private DataSink sink = null;

	public DeflateOutputStream(int windowBits)
	{
		this.windowBits = windowBits;
		this.state = 0;
		this.source = new DeflateBuffer();
		reset();
	}

	@Override
	public int decode(byte[] data, int off, int len) throws ServiceException
	{
		try
		{
			switch (this.state)
			{
				default:
				{
					return 0;
				}

				case 0:
				{
					this.state = 3;
					// No break follows, so the first call also consumes input; a non-positive len
					// falls back to 4096 for the writer's size argument.
					this.deflater = new CompressingWriter(null, windowBits, this, len > 0 ? len : 4096);
				}
				case 3:
				{
					if (!isInputEmpty())
					{
						for (;;)
						{
							int c = readByte();
							if (c == -1)
							{
								break;
							}
							this.deflater.write(c);
						}
					}
					break;
				}

				case 1:
				{
					if (this.deflater == null) this.deflater = new CompressingWriter(null, windowBits, this, len);
					this.deflater.finish();
					this.state = 2;
					return 0;
				}
			}

			return 0;
		}
		catch (Exception e)
		{
			// Any failure, including one raised by the writer, is reported as code 104, and the
			// original exception is dropped.
			throw new ServiceException(104, "Error encoding data.");
		}
	}

	public void setSink(DataSink sink)
	{
		this.sink = sink;
	}

	@Override
	public void write(byte[] data, int off, int len)
	{
		if (this.sink != null)
		{
			try
			{
				this.sink.write(data, off, len);
			}
			catch (Exception e)
			{
				// failures of the sink are passed on to the caller
				throw new RuntimeException(e);
			}
		}

		// Counted even when there is no sink, so totalBytes reflects produced output rather than
		// delivered output.
		this.totalBytes += len;
	}
}
