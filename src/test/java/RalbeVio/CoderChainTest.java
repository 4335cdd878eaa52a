package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;
import org.junit.jupiter.api.Test;

// 7z coder chains run by FolderEncoder, compressing and restoring data.
class CoderChainTest {
	private static final long[] METHODS = { CoderInfo.DELTA, CoderInfo.BCJ, CoderInfo.COPY, CoderInfo.DEFLATE,
			CoderInfo.LZMA, CoderInfo.LZMA2, CoderInfo.BZIP2, CoderInfo.AES };

	private static byte[] sample() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 3000; i++) {
			text.append("row ").append(i).append(i % 7 == 0 ? " seven\n" : " other\n");
		}
		return text.toString().getBytes();
	}

	private static byte[] run(List<Coder> coders, List<Long> sizes, byte[] packed, String password) {
		Folder folder = new Folder();
		folder.coders.addAll(coders);
		folder.unpackSizes.addAll(sizes);
		folder.streamIndices.add(1);
		byte[] archive = new byte[packed.length + 5];
		System.arraycopy(packed, 0, archive, 5, packed.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FolderEncoder encoder = new FolderEncoder();
		encoder.setPassword(password);
		encoder.encode(folder, new StreamTable(new StreamSlice(0, 5), new StreamSlice(5, packed.length)),
				new ArchiveInput(new SeekableInMemoryByteChannel(archive)), new ByteSink(out));
		return out.toByteArray();
	}

	@Test
	void chainCompressesAndRestores() {
		byte[] original = sample();
		List<Coder> encoders = new ArrayList<>();
		List<Long> none = new ArrayList<>();
		for (long id : METHODS) {
			CoderInfo info = CoderInfo.find(id);
			info.properties = id == CoderInfo.DELTA ? new byte[] { 3 } : null;
			encoders.add(Coder.createCoder(info, true));
			none.add(0L);
		}
		byte[] packed = run(encoders, none, original, "secret");
		assertTrue(packed.length < original.length / 4, "compressed to " + packed.length);

		List<Coder> decoders = new ArrayList<>();
		List<Long> sizes = new ArrayList<>();
		for (int i = encoders.size() - 1; i >= 0; i--) {
			decoders.add(Coder.createCoder(encoders.get(i).getCoderInfo(), false));
			sizes.add(encoders.get(i).getInStream(0).getCount());
		}
		assertArrayEquals(original, run(decoders, sizes, packed, "secret"));

		// the same encrypted folder with a wrong password, and with none
		for (String password : new String[] { "wrong", "" }) {
			List<Coder> again = new ArrayList<>();
			for (int i = encoders.size() - 1; i >= 0; i--) {
				again.add(Coder.createCoder(encoders.get(i).getCoderInfo(), false));
			}
			CoreException e = assertThrows(CoreException.class, () -> run(again, sizes, packed, password));
			assertEquals(105, e.getErrorCode());
		}
	}

	@Test
	void deflateOutputStreamAndTextWriter() throws Exception {
		byte[] original = sample();
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		DeflateOutputStream codec = new DeflateOutputStream(16);
		codec.setSink(sink::write);
		codec.setInput(original, 0, original.length);
		codec.decode(null, 0, 0);
		codec.markFinishing();
		codec.decode(null, 0, 0);
		assertTrue(codec.isFinished());
		assertEquals(sink.size(), codec.totalBytes);
		assertArrayEquals(original, new BZip2CompressorInputStream(new ByteArrayInputStream(sink.toByteArray())).readAllBytes());

		ByteArrayOutputStream text = new ByteArrayOutputStream();
		new TextWriter(new BufferedSink(text, null)).writeLine("gr\u00fc\u00df");
		assertEquals("gr\u00fc\u00df\r\n", text.toString("UTF-8"));
	}
}
