/*
 * Runs a folder's coders as one connected pass. The folder's coders are appended and wired to each
 * other through pipe streams, one per binding, or as a default linear chain. They are then ordered
 * from source coders outward and given input slices, one output sink and unpacked sizes, and each
 * is initialised and validated in that order. encode is the entry point and needs this call order,
 * since bindInputs and setOutput find source and sink coders through the bindings that
 * connectStreams fills in. resetState clears the coder, pipe, binding, order and size lists for
 * reuse, and releaseStreams frees the pipes.
 */
package RalbeVio;

class FolderEncoder
{
	private CoderList coders = new CoderList();
	private PipeList outStreams = new PipeList();
	private BindingList bindings = new BindingList();
	private LongList unpackSizes = new LongList();
	private IntList order = new IntList();
	private SinkList inStreams = new SinkList();
	private ByteSource outStream;
	
	/**
	 * Each pipe created by connectStreams is built with this value; setPassword replaces it.
	 */
	private String password = "";
	
	public void addBinding(int inCoderIndex, int inStreamIndex, int outCoderIndex, int outStreamIndex)
	{
		bindings.add(new Binding(
				inCoderIndex, inStreamIndex, outCoderIndex, outStreamIndex));
	}
	
	public void connectStreams()
	{
		// Without explicit bindings, coders are chained in list order: output 0 of coder i feeds
		// input 0 of coder i+1.
		if (bindings.size() == 0)
			setDefaultBindings();
		for (int i = 0; i < bindings.size(); i++)
		{
			Binding binding = bindings.get(i);
			// The producing coder writes into this pipe and the consuming coder reads from it;
			// keeping it in outStreams lets releaseStreams free it.
			PipeStream pipe = new PipeStream(password);
			coders.get(binding.fromCoder).setOutStream(binding.fromStream, pipe);
			coders.get(binding.toCoder).setInStream(binding.toStream, pipe);
			outStreams.add(pipe);
		}
		if (outStream != null)
		{
			// The source stream only feeds input 0 of the first coder that no binding feeds.
			IntList untargetedCoders = findSourceCoders();
			if (untargetedCoders.size() > 0)
				coders.get(untargetedCoders.get(0)).setInStream(0, outStream);
		}
		if (inStreams.size() > 0)
		{
			boolean oneInUsed = false;
			// Outputs named by no binding: the first gets inStreams' first sink, and each later
			// one gets a fresh pipe that is also appended to inStreams so finishStreams can merge
			// it into that first sink.
			for (int i = 0; i < coders.size(); i++)
			{
				Coder subCoder = coders.get(i);
				for (int j = 0; j < subCoder.getOutStreamCount(); j++)
				{
					if (findBinding(i, j) != null)
						continue;
					Coder enc = null;
					if (!oneInUsed)
					{
						enc = subCoder;
						enc.setOutStream(j, inStreams.get(0));
						oneInUsed = true;
					}
					else
					{
						PipeStream eis = new PipeStream(password);
						outStreams.add(eis);
						subCoder.setOutStream(j, eis);
						inStreams.add(eis);
					}
				}
			}
		}
	}
	
	public void releaseStreams()
	{
		for (int i=0; i<outStreams.size(); i++)
		{
			PipeStream os = outStreams.get(i);
			if (os != null) os.release();
		}
	}
	
	public void computeOrder()
	{
		connectStreams();
		// Order starts with coders that have no incoming binding, then repeatedly adds the coders
		// those feed; a default chain of three coders gives 0, 1, 2.
		IntList startCoders = findSourceCoders();
		order.addAll(startCoders);
		IntList scanCoders = startCoders;
		while (scanCoders != null &&
			scanCoders.size() > 0)
		{
			scanCoders = predecessorsOf(scanCoders);
			order.addAll(scanCoders);
		}
	}
	
	public void resetState()
	{
		coders.clear();
		outStreams.clear();
		bindings.clear();
		order.clear();
		unpackSizes.clear();
	}
	
	public void encode(Folder folder, StreamTable streams, ArchiveInput input, ByteSink output)
	{
		ArchiveInput enc = input;
		coders.addAll(folder.coders);
		// computeOrder must run before bindInputs and setOutput, because it is what creates the
		// bindings they search.
		computeOrder();
		bindInputs(folder, streams, enc);
		setOutput(output);
		setUnpackSizes(folder.unpackSizes);
		// A cancellation passes through unchanged; any other failure while running the coders is
		// wrapped, and for an encrypted folder replaced by error 105 about the password. Failures
		// in bindInputs, setOutput or setUnpackSizes happen before the try and propagate as
		// thrown.
		try
		{
			updateCrcs();
			finishStreams();
		}
		catch (CancelException cancelled)
		{
			throw cancelled;
		}
		catch (Exception e)
		{
			if (folder.isEncrypted())
				throw new CoreException(
					105,
					"The password is missing or incorrect.");
			throw new CoreException(e);
		}
		finally
		{
			releaseStreams();
		}
	}
	
	private void setDefaultBindings()
	{
		// The bound of size minus one means a single coder gets no binding and an empty list gets
		// none.
		for (int i = 0; i < coders.size() - 1; i++)
		{
			addBinding(i, 0, i + 1, 0);
		}
	}
	
	private Binding findBinding(int outCoderIndex, int outStreamIndex)
	{
		for (int i = 0; i < bindings.size(); i++)
		{
			Binding bind = bindings.get(i);
			if (bind.fromCoder == outCoderIndex &&
				bind.fromStream == outStreamIndex)
			{
				return bind;
			}
		}
		return null;
	}
	
	private IntList predecessorsOf(IntList codersIndices)
	{
		// Collects, without duplicates within one call, every coder that the given coders feed
		// through a binding.
		IntList predecessors = new IntList();
		for (int i = 0; i < codersIndices.size(); i++)
		{
			int coder = codersIndices.get(i);
			IntList targets = targetsOf(coder);
			for (int j = 0; j < targets.size(); j++)
			{
				if (!predecessors.contains(targets.get(j)))
					predecessors.add(targets.get(j));
			}
		}
		return predecessors;
	}
	
	private IntList findSourceCoders()
	{
		IntList result = new IntList();
		for (int i = 0; i < coders.size(); i++)
		{
			if (sourcesOf(i).size() == 0)
				result.add(i);
		}
		return result;
	}
	
	private IntList findSinkCoders()
	{
		IntList result = new IntList();
		for (int i = 0; i < coders.size(); i++)
		{
			if (targetsOf(i).size() == 0)
				result.add(i);
		}
		return result;
	}
	
	private IntList sourcesOf(int coderIndex)
	{
		// One entry per matching binding, so a coder bound twice appears twice; callers only check
		// the size.
		IntList result = new IntList();
		for (int i = 0; i < bindings.size(); i++)
		{
			if (bindings.get(i).toCoder == coderIndex)
				result.add(bindings.get(i).fromCoder);
		}
		return result;
	}
	
	private IntList targetsOf(int coderIndex)
	{
		IntList result = new IntList();
		for (int i = 0; i < bindings.size(); i++)
		{
			if (bindings.get(i).fromCoder == coderIndex)
				result.add(bindings.get(i).toCoder);
		}
		return result;
	}
	
	private void updateCrcs()
	{
		for (int i = 0; i < order.size(); i++)
		{
			Coder subCoder = coders.get(order.get(i));
			subCoder.init();
			subCoder.validate();
			long crc = 0;
			// Each input stream's count is appended to unpackSizes, coder by coder in computed
			// order.
			for (int j = 0; j < subCoder.getCoderInfo().inStreamCount; j++)
			{
				crc = subCoder.getInStream(j).getCount();
				unpackSizes.add(crc);
			}
		}
	}
	
	private void finishStreams()
	{
		// With several sinks, everything read from each extra pipe is copied into the first sink,
		// and the pipe is released after its copy.
		if (inStreams.size() > 1)
		{
			ByteSink merged = inStreams.get(0);
			for (int i = 1; i<inStreams.size(); i++)
			{
				PipeStream ins = (PipeStream)inStreams.get(i);
				copyStream(ins, merged);
				ins.release();
			}
		}
		releaseStreams();
	}
	
	private static void copyStream(PipeStream src, ByteSink dst)
	{
		// Copies in 4096-byte chunks until read returns zero or less.
		byte[] buf = new byte[0x1000];
		int count;
		while ((count = src.read(buf, 0, buf.length)) > 0)
			dst.write(buf, 0, count);
	}
	
	private void setOutput(ByteSink outs)
	{
		IntList outputCoders = findSinkCoders();
		// Exactly one coder may lack outgoing bindings; none or several is an error. That coder's
		// output 0 receives the caller's sink.
		if (outputCoders.size() != 1)
		{
			throw new CoreException("Destination coder is not unique.");
		}
		Coder output = coders.get(outputCoders.get(0));
		output.setOutStream(0, outs);
	}
	
	private void bindInputs(Folder folder, StreamTable streams, ArchiveInput input)
	{
		IntList inputCoders = findSourceCoders();
		// index runs across all source coders, so each input of each source coder takes the next
		// folder stream index, looked up for an offset and length slice of the input. Sources with
		// 2 and 1 inputs consume indices 0, 1, then 2.
		int index = 0;
		for (int i = 0; i<inputCoders.size(); i++)
		{
			Coder subCoder = coders.get(inputCoders.get(i));
			CoderInfo info = subCoder.getCoderInfo();
			for (int j = 0; j<info.inStreamCount; j++)
			{
				StreamSlice ops = streams.find(
					folder.streamIndices.get(index++)
				);
				SliceInputStream istr = new SliceInputStream(input, ops.offset, ops.length);
				subCoder.setInStream(j, istr);
				// The slice is marked single when it is the coder's only input.
				istr.setSingle(info.inStreamCount == 1);
			}
		}
	}
	
	private void setUnpackSizes(LongList sizes) throws CoreException
	{
		long size;
		int index = 0;
		// Sizes are handed out in coder order, one per output stream; order 0, 1 with one and two
		// outputs needs three sizes, and a list of two fails on the third.
		for (int i = 0; i < order.size(); i++)
		{
			Coder subCoder = coders.get(order.get(i));
			int outStreams = subCoder.getCoderInfo().outStreamCount;
			for (int j = 0; j < outStreams; j++)
			{
				if (index >= sizes.size())
				{
					throw new CoreException("unpacked size invalid");
				}
				size = sizes.get(index++);
				subCoder.getOutStream(j).setSize(size);
			}
		}
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}

	public void onClose() {}
}
