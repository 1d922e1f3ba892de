/*
 * Implements standard Base64 with the A–Z, a–z, 0–9, +, / alphabet and = padding, using two lookup
 * tables filled once in the static initializer. encode turns each 3-byte group into 4 characters
 * and pads a final 1- or 2-byte remainder. decode strips whitespace in place and requires a
 * multiple of four characters. It returns null for any character outside the alphabet and for
 * padding whose discarded bits are non-zero. RsaSigner uses it to read the key and to encode the
 * signature.
 */
package app.pay;

public final class Base64Codec {
	private static char PAD = '=';
	/**
	 * DECODE_TABLE maps each ASCII code below 128 to its 6-bit value, with -1 marking characters
	 * outside the alphabet; ENCODE_TABLE is the inverse for the values 0 to 63.
	 */
	private static byte[] DECODE_TABLE = new byte[128];
	private static char[] ENCODE_TABLE = new char[64];

	private static final int ALPHABET_SIZE = 64;
	private static final int DECODE_TABLE_SIZE = 128;
	private static final int BYTE_SIGN_MASK = 0xFFFFFF80;

	private static final int SHIFT_4 = 4;
	private static final int BITS_PER_BYTE = 8;
	private static final int BITS_PER_GROUP = 24;
	private static final int SHIFT_16 = 16;

	// 初始化编解码表
	static {
		// Every entry starts at -1, so anything not set below, including '=', counts as invalid in
		// isBase64Char.
		for (int i = 0; i < DECODE_TABLE_SIZE; i++) {
			DECODE_TABLE[i] = -1;
		}
		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}
		DECODE_TABLE['+'] = (byte) 62;
		DECODE_TABLE['/'] = (byte) 63;

		for (int i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ('A' + i);
		for (int i = 26, j = 0; i <= 51; i++, j++)
			ENCODE_TABLE[i] = (char) ('a' + j);
		for (int i = 52, j = 0; i <= 61; i++, j++)
			ENCODE_TABLE[i] = (char) ('0' + j);
		ENCODE_TABLE[62] = (char) '+';
		ENCODE_TABLE[63] = (char) '/';
	}

	/**
	 * 判断是否空字符
	 */
	private static boolean isWhitespace(char OCTET) {
		return OCTET == 0x20 /* Space */|| OCTET == 0x0d /* Carriage return */
				|| OCTET == 0x0a /* Linefeed */|| OCTET == 0x09 /* Tab */;
	}

	/**
	 * 判断是否填充字符
	 */
	private static boolean isPad(char OCTET) {
		return OCTET == PAD;
	}

	private static boolean isBase64Char(char OCTET) {
		// The < 128 test keeps non-ASCII characters from indexing past the end of DECODE_TABLE.
		return (OCTET < 128 && DECODE_TABLE[OCTET] != -1);
	}

	public static String encode(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		// Sizes are computed in bits: 3 bytes are 24 bits and yield 4 characters. mod is 0, 8 or
		// 16, meaning 0, 1 or 2 leftover bytes, and any leftover takes one more padded group; for
		// example, 4 bytes give group_num 1 and mod 8, so 8 characters.
		int bits_num = bytes.length * 8;
		if (bits_num == 0) {
			return "";
		}

		int mod = bits_num % BITS_PER_GROUP;
		int group_num = bits_num / BITS_PER_GROUP;

		int size = mod == 0 ? group_num : group_num + 1;
		char[] value = new char[size * 4];

		int i, p_start;

		int position;
		for (i = 0, position = 0; i < group_num; i++) {
			// 三字节一组
			byte byte1 = bytes[position++];
			byte byte2 = bytes[position++];
			byte byte3 = bytes[position++];

			// 取每个字节的低位
			byte rest_bits1 = (byte) (byte1 & 0x03);
			byte rest_bits2 = (byte) (byte2 & 0x0f);
			// Java sign-extends a negative byte on >>, so for such bytes the XOR clears the copied
			// sign bits inside the kept range before the byte cast; for example, 0xFF >> 2 gives
			// -1, and XOR 0xC0 followed by the cast gives 63. Non-negative bytes shift cleanly.
			byte high_bits1 = (byte) ((byte1 & BYTE_SIGN_MASK) == 0 ? byte1 >> 2
					: (byte1 >> 2) ^ 0xc0);
			byte high_bits2 = (byte) ((byte2 & BYTE_SIGN_MASK) == 0 ? byte2 >> 4
					: (byte2 >> 4) ^ 0xf0);
			byte high_bits3 = (byte) ((byte3 & BYTE_SIGN_MASK) == 0 ? byte3 >> 6
					: (byte3 >> 6) ^ 0xfc);

			// The four 6-bit values are byte1's top 6 bits; byte1's low 2 bits with byte2's top 4;
			// byte2's low 4 bits with byte3's top 2; and byte3's low 6 bits. For 0x4D 0x61 0x6E
			// that gives 19, 22, 5 and 46, which is "TWFu".
			value[i * 4 + 0] = ENCODE_TABLE[high_bits1];
			p_start = high_bits2;
			p_start |= (rest_bits1 << SHIFT_4);

			value[i * 4 + 1] = ENCODE_TABLE[p_start];
			p_start = high_bits3;
			p_start |= (rest_bits2 << 2);

			value[i * 4 + 2] = ENCODE_TABLE[p_start];
			value[i * 4 + 3] = ENCODE_TABLE[byte3 & 0x3f];
		}
		// One leftover byte becomes two characters plus "==", so 0x4D gives "TQ=="; two leftover
		// bytes become three characters plus one "=".
		if (mod == BITS_PER_BYTE) {
			// 剩余一字节
			byte b = bytes[position];
			byte rest_bits = (byte) (b & 0x03);
			byte high_bits = (byte) ((b & BYTE_SIGN_MASK) == 0 ? b >> 2
					: (b >> 2) ^ 0xc0);
			value[i * 4 + 0] = ENCODE_TABLE[high_bits];
			p_start = rest_bits;
			p_start <<= SHIFT_4;
			value[i * 4 + 1] = ENCODE_TABLE[p_start];
			value[i * 4 + 2] = PAD;
			value[i * 4 + 3] = PAD;
		} else if (mod == SHIFT_16) {
			// 剩余两字节
			byte byte1 = bytes[position];
			byte byte2 = bytes[position + 1];

			byte rest_bits1 = (byte) (byte1 & 0x03);
			byte rest_bits2 = (byte) (byte2 & 0x0f);
			byte high_bits1 = (byte) ((byte1 & BYTE_SIGN_MASK) == 0 ? byte1 >> 2
					: (byte1 >> 2) ^ 0xc0);
			byte high_bits2 = (byte) ((byte2 & BYTE_SIGN_MASK) == 0 ? byte2 >> 4
					: (byte2 >> 4) ^ 0xf0);
			value[i * 4 + 0] = ENCODE_TABLE[high_bits1];

			p_start = high_bits2;

			p_start |= (rest_bits1 << 4);
			value[i * 4 + 1] = ENCODE_TABLE[p_start];

			p_start = (rest_bits2 << 2);
			value[i * 4 + 2] = ENCODE_TABLE[p_start];
			value[i * 4 + 3] = PAD;
		}
		return new String(value);
	}

	/**
	 * Decodes a base 64 encoded String.
	 * 
	 * @param encoded
	 *            a base 64 encoded String.
	 * @return the decoded bytes, or null if the input is not valid base 64.
	 */
	public static byte[] decode(String encoded) {
		if (encoded == null) {
			return null;
		}

		char[] char_value = encoded.toCharArray();
		// removeWhitespace compacts char_value in place, so only the first trimmed_length
		// characters are data. After the group count is taken, trimmed_length is reused as the
		// group counter.
		int position, trimmed_length = removeWhitespace(char_value);
		if (trimmed_length % 4 != 0) {
			return null;
		}
		int group_num = trimmed_length / 4;
		if (group_num == 0) {
			return new byte[0];
		}
		byte[] bytes = new byte[group_num * 3];
		// Every group except the last is decoded here and must be four alphabet characters;
		// padding is accepted only in the last group, which is handled below.
		for (position = 0, trimmed_length = 0; trimmed_length < (group_num - 1); trimmed_length++) {
			char ch0 = char_value[position++];
			char ch1 = char_value[position++];
			char ch2 = char_value[position++];
			char ch3 = char_value[position++];
			if (!isBase64Char(ch0) || !isBase64Char(ch1) || !isBase64Char(ch2)
					|| !isBase64Char(ch3))
				return null;
			byte b0, b1, b2, b3;
			b0 = DECODE_TABLE[ch0];
			b1 = DECODE_TABLE[ch1];
			b2 = DECODE_TABLE[ch2];
			b3 = DECODE_TABLE[ch3];

			// Reverses encode by joining 6+2, 4+4 and 2+6 bits. The masks on b1 and b2 keep only
			// the bits that belong in each byte, and the byte casts drop anything above 8 bits.
			bytes[trimmed_length * 3 + 0] = (byte) (b0 << 2 | b1 >> 4);
			bytes[trimmed_length * 3 + 1] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
			bytes[trimmed_length * 3 + 2] = (byte) (b2 << 6 | b3);
		}
		char ch0 = char_value[position++];
		char ch1 = char_value[position++];
		if (!isBase64Char(ch0) || !isBase64Char(ch1))
			return null;
		byte b0, b1;
		b0 = DECODE_TABLE[ch0];
		b1 = DECODE_TABLE[ch1];
		char ch2 = char_value[position++];
		char ch3 = char_value[position++];
		if (isBase64Char(ch2) && isBase64Char(ch3)) {
			byte b2, b3;
			b2 = DECODE_TABLE[ch2];
			b3 = DECODE_TABLE[ch3];
			bytes[trimmed_length * 3 + 0] = (byte) (b0 << 2 | b1 >> 4);
			bytes[trimmed_length * 3 + 1] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
			bytes[trimmed_length * 3 + 2] = (byte) (b2 << 6 | b3);
			return bytes;
		} else if (isPad(ch2) && isPad(ch3)) {
			byte[] result;
			if ((b1 & 0x0f) == 0) {
				result = new byte[trimmed_length * 3 + 1];
				System.arraycopy(bytes, 0, result, 0, trimmed_length * 3);
				result[trimmed_length * 3 + 0] = (byte) (b0 << 2 | b1 >> 4);
			} else {
				return null;
			}
			return result;
		} else if (!isPad(ch2) && isPad(ch3)) {
			byte b2 = DECODE_TABLE[ch2];
			if ((b2 & 0x03) == 0) {
				byte[] result = new byte[trimmed_length * 3 + 2];
				System.arraycopy(bytes, 0, result, 0, trimmed_length * 3);
				result[trimmed_length * 3 + 0] = (byte) (b0 << 2 | b1 >> 4);
				result[trimmed_length * 3 + 1] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
				return result;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Removes whitespace from the array in place and returns the new length.
	 */
	private static int removeWhitespace(char[] chars) {
		if (chars == null) {
			return 0;
		}
		int newSize = 0;
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			if (!isWhitespace(chars[i])) {
				chars[newSize++] = chars[i];
			}
		}
		return newSize;
	}
}
