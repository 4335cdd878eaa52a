/*
 * Keeps a byte window over an InputStream, with keepBefore bytes of history behind the cursor and
 * keepAfter bytes of lookahead. Call init, setInput and reset, then advance, byteAt and
 * matchLength. cursor, end and readLimit count from start.
 */
package RalbeVio;

import java.io.IOException;
import java.io.InputStream;

public class SlidingWindow {
	public byte[] buffer;
	InputStream input; 
		
	int readLimit;
	boolean eof;
	int limit;
	
	public void moveBlock() {
		// Keeps keepBefore bytes before the cursor, plus one when offset is positive, and moves
		// them to the front. start drops by the shift, possibly below zero, so cursor and end stay
		// valid. Example: start 0, cursor 13, keepBefore 4 and end 16 give offset 8, bytes 8 to 15
		// move to 0 to 7, and start becomes -8.
		int offset = start + cursor - keepBefore;
		if (offset > 0) {
			offset--;
		}
		
		int numBytes = start + end - offset;
		
		// Move the kept bytes to the front
		for (int i = 0; i < numBytes; i++)
			buffer[i] = buffer[offset + i];
			
		start -= offset;
	}
	
	public void fillBuffer() throws IOException {
		if (eof) {
			return;
		}
		
		while (true) {
			// Fill all the way
			int size = 0 - start + this.size - end;
			if (size == 0)	// No room left in the buffer
			{
				return; 
			}
			
			int len = input.read(buffer, start + end, size);
			if (len == -1)	// No more data available
			{
				// Clamp the read limit to the block limit
				readLimit = this.end;
				
				if (start + readLimit > limit) {
					readLimit = limit - start;
				}

				eof = true;
				break;
			} 
			end += len;

			// readLimit stays keepAfter bytes short of end, so advance refills before the
			// lookahead runs out.
			if (end >= cursor + keepAfter) {
				readLimit = end - keepAfter;
			}
		}
	}
	
	void releaseBuffer() {
		buffer = null;
	}

	public int start;
	public int size;
	public int cursor;
	int keepBefore;
	int keepAfter;
	public int end;
	
	public void init(int keepBefore, int keepAfter, int keepSize) {
		this.keepBefore = keepBefore; 
		this.keepAfter = keepAfter;
	
		int numAll = keepBefore + keepAfter + keepSize;
		
		if (buffer == null || this.size != numAll)	// Reallocate the buffer if size changed
		{
			releaseBuffer();
			
			this.size = numAll;
			buffer = new byte[size];
		}

		limit = size - keepAfter;
	}
	
	public void setInput(InputStream input) {
		this.input = input;
	}
	
	public void clearInput() {
		this.input = null;
	}
	
	public void reset() throws IOException {
		start = 0;
		cursor = 0;
		end = 0;
		eof = false;
		fillBuffer();
	}
	
	public void advance() throws IOException {
		cursor++;
		if (cursor > readLimit)
		{
			if (start + cursor > limit) {
				moveBlock();
			}

			fillBuffer();
		}
	}
	
	public byte byteAt(int index) {
		return buffer[start + cursor + index];
	}
	
	public int matchLength(int index, int dist, int limit) {
		// The limit parameter hides the field. After end of input it is cut to the bytes left, so
		// the comparison never reads past end.
		if (eof && cursor + index + limit > end) {
			limit = end - (cursor + index);
		}
		
		int offset = dist + 1;
		int pos = start + cursor + index;
		
		int len = 0;
		while (len < limit) {
			if (buffer[pos + len] != buffer[pos + len - offset])
			{
				break;
			}
			
			len++;
		}
		
		return len;
	}
	
	public int available() {
		return end - cursor;
	}

	public void shiftWindow(int i) {
		start += i;
		readLimit -= i;
		cursor -= i;
		end -= i;
	}
}
