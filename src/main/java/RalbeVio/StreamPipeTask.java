/*
 * Copies the first input channel to the first output channel, compressing when constructed with
 * true and decompressing otherwise, and reports I/O failures from init as ServiceException.
 */
package RalbeVio;

import java.io.IOException;

class StreamPipeTask extends Coder {
	public StreamPipeTask(boolean gzip) {
		super(262658L);		
		
		this.gzip = gzip;
	}
	
	@Override
	public void init() throws ServiceException {

		InputChannel input  = getInStream(0);
		OutputChannel output = getOutStream(0);
		
		try {
			if(gzip)
				compressStream(input, output);
			else
				decompressStream(input, output);
		} catch (IOException e) { throw new ServiceException(e); }
	}
	
	/**
	 * Data moves in 4096-byte chunks until a read returns 0 or less. finish runs in finally, so
	 * the writer is completed even if reading throws. The level stays 9 because nothing here
	 * changes it.
	 */
	private void compressStream(InputChannel input, OutputChannel output) throws IOException {
		CompressingWriter gzout = new CompressingWriter(output.getTarget(), compressionLevel, null);
		
		try {
			int byteCount;
			byte[] buf = new byte[4096];
			while((byteCount = input.read(buf, 0, 4096)) > 0) 
				gzout.writeBlock(buf, 0, byteCount);
		} finally {
			gzout.finish();
		}		
	}
	
	private void decompressStream(InputChannel input, OutputChannel output) {
		DecompressingReader gzin;
		gzin = new DecompressingReader(input.getSource());
		try {

			gzin.readHeader();
			
			byte[] buf = new byte[4096];
			int byteCount;
			while ((byteCount = gzin.read(buf, 0, buf.length)) > 0) {
				output.write(buf, 0, byteCount);
			}					
		}
		finally {
			gzin.close();
		}		
	}

	private int compressionLevel = 9;	
	private boolean gzip = true;
}
