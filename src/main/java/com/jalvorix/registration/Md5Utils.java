package com.jalvorix.registration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 This class wraps functions for computing MD5 hashes.
 */
public final class Md5Utils
{
	private static char[] hexDigits = new char[]
	{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
		'd', 'e', 'f' };

	/**
	 * <p>
	 * Computes a lower case hex string from the MD5 digest of the
	 given string.  Each digest byte is written as a '0' followed by
	 the hex digit of its low four bits.
	 * </p>
	 *
	 * @param s The string to hash.
	 * @return The hex string built from the digest.
	 */
	public static String md5Hex(String s) throws Exception
	{
		try
		{
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.update(s.getBytes());

			// Converting the byte array in to HexString format
			byte[] b = mdInst.digest();
			StringBuffer hexStr = new StringBuffer(b.length << 1);

			for (int i = 0; i < b.length; i++)
			{
				hexStr.append(hexDigits[((b[i] & 0xF) >> 4)]);
				hexStr.append(hexDigits[(b[i] & 0xF)]);
			}

			return hexStr.toString();

		} // try( ... )

		catch (NoSuchAlgorithmException e)
		{
			// This should not normally occur when we use this class
			// with the MD5 algorithm.
			throw new Exception();
		}
	}
}
