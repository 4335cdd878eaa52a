/*
 * Sends a result set to a client as a series of packets and records how many rows were sent. run
 * drives writeResult and always closes the rows afterwards; a metadata failure is logged and
 * answered with an error response, while any other failure is rethrown unchecked. writeResult
 * sends the column count, one definition per column, an end marker, the rows, an optional error
 * packet (which ends the result) or a final end marker. Each packet takes the next sequence id from the client, so the
 * packets must be written in exactly this order.
 */
package RalbeVio;

import java.nio.charset.Charset;

final class RowStreamTask
        extends ServerTask
{
    private final LogListener listener;
    private final boolean streaming;
    private final ResultRows2 rows;
    /**
     * Advanced as rows are written, and read through getRowCount once run has finished.
     */
    private long rowCount;

    public RowStreamTask(LogListener listener, ServerContext client, ResultRows2 rows, boolean streaming)
    {
        super(client);
        this.listener = listener;
        this.rows = rows;
        this.streaming = streaming;
        rowCount = 0L;
    }

    @Override
    public void run()
            throws RuntimeException
    {
        try {
            writeResult(rows, streaming, client.getCharset());
        }
        catch (MetaDataException metaEx) {
            if (listener != null) {
                listener.log(0, client.getDatabase(), PropertyUtils.describe(metaEx));
            }
            // The error response goes to the same client, after any packets that were already
            // sent.
            new ErrorResponseTask(client, SqlError.SERVER_ERROR.withMessage(PropertyUtils.describe(metaEx))).run();
        }
        catch (Exception e) {
            throw new RuntimeException(PropertyUtils.describe(e), e);
        }
        finally {
            rows.close();
        }
    }

    protected void writeResult(ResultRows2 rows, boolean streaming, Charset encoding)
            throws Exception
    {
        Exception exception = null;
        PacketWriter streamWriter = client.getOutput();
        PacketBuffer buffer = new PacketBuffer();

        byte[] metaData = MySqlPackets.columnCountPacket(buffer, client.nextSequenceId(), rows.getColumnCount(), null);
        streamWriter.write(metaData, 0, metaData.length);
        buffer.reset();

        byte[] columnData;
        MySqlPackets.RowCache cachedBytes = new MySqlPackets.RowCache(encoding);

        // column definitions
        for (int cIndex = 0; cIndex < rows.getColumnCount(); cIndex++) {
            ColumnDescriptor column = rows.getColumn(cIndex);
            // The origin defaults to the table name; when a source exists, the source entry at the
            // same index is used instead, so the source needs at least as many entries as there
            // are columns.
            String origin = rows.getTableName();
            if (rows.hasSource()) {
                origin = rows.getSource().getEntries()[cIndex].getName();
            }
            columnData = MySqlPackets.columnDefinitionPacket(buffer, client.nextSequenceId(), column, origin, false, encoding);
            streamWriter.write(columnData, 0, columnData.length);
            buffer.reset();
        }

        // to signal the end of column data.
        columnData = MySqlPackets.eofPacket(buffer, client.nextSequenceId(), 0, 0, streaming);
        streamWriter.write(columnData, 0, columnData.length);
        buffer.reset();

        // row data
        int rowSize = client.getServerContext().options.getInt(ServerOption.PACKET_BUFFER_SIZE, MySqlPackets.DEFAULT_BUFFER_SIZE);
        ChunkedOutputStream rowBuffer = new ChunkedOutputStream(rowSize, client);

        // The branch depends on rows.isStreaming(), not on the streaming argument, which only
        // feeds the two end-marker packets.
        if (rows.isStreaming()) {
            // Stops early if the client disconnects; rows already sent stay counted.
            while (client.isConnected() && rows.next()) {
                rowBuffer.writeHeader(client.nextSequenceId());
                try {
                    MySqlPackets.writeRowCached(rowBuffer, rows, -1, encoding, cachedBytes);
                }
                catch (Exception e) {
                    if (listener != null) {
                        listener.log(0, client.getDatabase(), PropertyUtils.describe(e));
                    }
                    // The failure is kept so its error packet can be sent after the loop, and the
                    // break stops any further rows.
                    exception = e;
                    break;
                }
                finally {
                    // This finally block also runs for a failed row, so whatever that row's buffer
                    // holds is still written and the row is still counted.
                    streamWriter.write(rowBuffer.getBuffer(), 0, rowBuffer.size());
                    rowBuffer.reset();
                    rowCount++;
                }
            }
        } else {
            // In buffered mode rows are written by index from 0, and the count is set once, after
            // the loop ends.
            for (int rIndex = 0; rIndex < rows.getRowCount(); rIndex++) {
                rowBuffer.writeHeader(client.nextSequenceId());
                MySqlPackets.writeRow(rowBuffer, rows, rIndex, encoding);
                streamWriter.write(rowBuffer.getBuffer(), 0, rowBuffer.size());
                rowBuffer.reset();
            }
            rowCount = rows.getRowCount();
        }

        // Only a failure during streaming reaches this point; the client then receives the rows
        // sent so far, followed by the error packet, which ends the result.
        if (exception != null) {
            byte[] exBytes = MySqlPackets.errorPacket(
                    client.nextSequenceId(),
                    new SqlError(
                            1049, "42000",
                            PropertyUtils.describe(exception)),
                    client.getCharset()
            );
            streamWriter.write(exBytes, 0, exBytes.length);
            return;
        }

        // The closing end marker follows the rows when no error packet was sent.
        columnData = MySqlPackets.eofPacket(buffer, client.nextSequenceId(), 0, 0, streaming);
        streamWriter.write(columnData, 0, columnData.length);
    }

    @Override
    public long getRowCount()
    {
        return rowCount;
    }
}
