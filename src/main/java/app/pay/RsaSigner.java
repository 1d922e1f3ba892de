/*
 * Produces a Base64 SHA1-with-RSA signature over the UTF-8 bytes of a string, using a private key
 * given as Base64-encoded PKCS#8 text and loaded through the "BC" key factory provider.
 */
package app.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	
	private static final String ALGORITHM_RSA = "RSA";
	private static final String SIGN_ALGORITHM = "SHA1WithRSA"; //签名算法
	private static final String CHARSET = "UTF-8";
	
	/**
	 * RSA签名
	 * @param content 待签名数据
	 * @param privateKeyStr RSA私钥
	 * @return 签名值
	 */
	public static String sign(String content, String privateKeyStr) {
		
		String signedStr = null;
		// Any failure, such as key text that Base64Codec cannot decode, a missing provider or an
		// invalid key, is printed and the method returns null, so callers must check for null.
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64Codec.decode(privateKeyStr));
			KeyFactory keyf = KeyFactory.getInstance(ALGORITHM_RSA, "BC");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			Signature signature = Signature
					.getInstance(SIGN_ALGORITHM);
			
			signature.initSign(priKey);

			byte[] dataByte = content.getBytes(CHARSET); //字符编码
			signature.update(dataByte);
			byte[] signatureBytes = signature.sign();
			String signatureStr = Base64Codec.encode(signatureBytes);
			signedStr = signatureStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signedStr;
	}
}
