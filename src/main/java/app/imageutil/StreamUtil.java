package app.imageutil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtil {

	public static final int BUFFER_SIZE = 32 * 1024; // 32 Kb
	public static final int PROGRESS_THRESHOLD = 75;

	private StreamUtil() {
	}

	/**
	 * @see #copy(InputStream, OutputStream, ProgressCallback, int)
	 */
	public static boolean copy(final InputStream is, final OutputStream os, final ProgressCallback callback)
			throws IOException {
		return copy(is, os, callback, BUFFER_SIZE);
	}

	/**
	 * Copies the input stream into the output stream
	 *
	 * @param is
	 *            the input stream to copy from
	 * @param os
	 *            the output stream to copy to
	 * @param cb
	 *            the optional <tt>ProgressCallback</tt> used to track progress
	 * @param bufSize
	 *            the buffer size used when copying the bytes
	 * @return <tt>true</tt> on success and <tt>false</tt> if the callback
	 *         stopped the process before 75% of the total stream size was
	 *         copied
	 * @throws IOException
	 */
	public static boolean copy(final InputStream is, final OutputStream os, final ProgressCallback cb, final int bufSize)
			throws IOException {
		// available() is only an estimate of the remaining bytes, and progress percentages are
		// relative to it.
		final int total = is.available();
		final byte[] bytes = new byte[bufSize];
		// The callback is asked once with 0 before anything is read.
		if (shouldStop(cb, 0, total))
			return false;
		// Neither stream is closed here, and os is flushed only when the copy runs to the end.
		for (int count, current = 0;;) {
			if ((count = is.read(bytes, 0, bufSize)) == -1)
				break;
			os.write(bytes, 0, count);
			if (shouldStop(cb, current += count, total))
				return false;
		}
		os.flush();
		return true;
	}

	/**
	 * Returns true when the copy should stop: the callback returned false and under 75% of total
	 * is done. Example: with total 1000, finished 800 is 80%, so a stop request is ignored.
	 * When total is unknown (available() gave 0), a stop request is always followed.
	 */
	private static boolean shouldStop(final ProgressCallback cb, final int finished, final int total) {
		return cb != null && !cb.onProgress(finished, total) && (total <= 0 || finished * 100 / total < PROGRESS_THRESHOLD);
	}

	/**
	 * Reads is to its end, discards the bytes and always closes it. Read errors are swallowed.
	 */
	public static void drain(final InputStream is) {
		final byte[] bytes = new byte[BUFFER_SIZE];
		try {
			while (is.read(bytes, 0, BUFFER_SIZE) != -1) {
				// keep reading
			}
		} catch (final IOException e) {
			// ignore
		} finally {
			closeQuietly(is);
		}
	}

	/**
	 * Callback used to notify clients about current progress while stream is
	 * copied
	 *
	 */
	public interface ProgressCallback {
		/**
		 * Will be called when each portion of bytes is finished copying
		 *
		 * @param current
		 *            - number of copied bytes
		 * @param total
		 *            - total bytes to copy
		 * @return <tt>false</tt> if you want to stop copying process
		 */
		boolean onProgress(final int current, final int total);
	}
	
	/**
	 * Any exception from close() is swallowed, including the NullPointerException thrown for a
	 * null closeable.
	 */
	public static void closeQuietly(final Closeable closeable) {
		try {
			closeable.close();
		} catch (final Exception e) {
			//ignore
		}
	}
}
