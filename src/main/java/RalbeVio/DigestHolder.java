/*
 * Caches the MD5, SHA1 and SHA256 hex digests of a certificate's encoded form, computing each one
 * only when it is first requested.
 */
package RalbeVio;

class DigestHolder {
  String label = "";
  String description = "";
  String md5Hex = "";
  String sha1Hex = "";
  String sha256Hex = "";

  CertificateData certificate = null;
  boolean hashesComputed = false;


  /**
   * An empty string means the digest has not been computed yet; with no certificate it stays empty
   * and is returned that way.
   */
  public String getMd5() {
    if ((md5Hex.length() == 0) && (certificate != null))
      md5Hex = DigestUtil.hexDigest("MD5", certificate.getEncoded());
    return md5Hex;
  }

  public String getSha1() {
    if ((sha1Hex.length() == 0) && (certificate != null))
      sha1Hex = DigestUtil.hexDigest("SHA1", certificate.getEncoded());
    return sha1Hex;
  }
  public String getSha256() {
    if ((sha256Hex.length() == 0) && (certificate != null))
      sha256Hex = DigestUtil.hexDigest("SHA256", certificate.getEncoded());
    return sha256Hex;
  }
}
