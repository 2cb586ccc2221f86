/*
 * Writes a ByteBuffer to a channel while a running total shared through a LongHolder stays within
 * a fixed limit. When the room left is smaller than the buffer's contents, the buffer's limit is
 * lowered so only that many bytes go out.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class ChannelWriter implements OneArgFunction {
    public final long limit;
    public final LongHolder counter;
    public final WritableByteChannel channel;

    public ChannelWriter(long limit, LongHolder counter, WritableByteChannel channel) {
        this.limit = limit;
        this.counter = counter;
        this.channel = channel;
    }

    @Override
    public Object invoke(Object obj) {
        try {
            ByteBuffer it = (ByteBuffer)obj;
            // Example: with limit 100, counter 90 and 25 bytes remaining, 10 < 25 holds. The
            // buffer limit becomes position+10, ten bytes are written, the old limit comes back,
            // and 15 bytes stay unread in the buffer.
            if (limit - counter.value < it.remaining()) {
                int bufLimit = it.limit();
                long bytesWritten = 0L;
                ((Buffer)it).limit(it.position() + (int)(limit - counter.value));
                // A channel write may take fewer bytes than remain, so the loop repeats until the
                // capped range is drained.
                while (it.hasRemaining()) {
                    bytesWritten += (long)channel.write(it);
                }

                ((Buffer)it).limit(bufLimit);
                counter.value += bytesWritten;
            } else {
                long bytesWritten = 0L;
                while (it.hasRemaining()) {
                    bytesWritten += (long)channel.write(it);
                }

                counter.value += bytesWritten;
            }

            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions from the write, such as IOException, leave unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as IOException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
