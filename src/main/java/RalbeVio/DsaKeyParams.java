/*
 * Holds DSA key numbers and turns them into java.security keys through a KeyFactory from a named
 * provider. When only the private value is known, it derives the public value first. Every failure
 * is reported as ServiceException code 280.
 */
package RalbeVio;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;

class DsaKeyParams extends KeyParams 
{
  public BigInteger privateValue = null;	
  public BigInteger prime        = null;
  public BigInteger subprime     = null;
  public BigInteger base         = null;
  public BigInteger publicValue  = null;

  public DsaKeyParams()
  {
    keyType = 2;
  }
  /**
   * Builds the public and, when given, the private DSA key with the named provider.
   *
   * @param provider the security provider to use
   */
  public void initProvider(String provider)
  {
    DSAPrivateKeySpec pKey = null;
    DSAPublicKeySpec  pub = null;
    KeyFactory f = null;

    // Prime, subprime and base are all required, and without them the final else throws. With
    // them, at least one of the public or private values must also be set.
    if(prime != null
       && subprime != null
       && base != null)
    {
      if(publicValue == null
         && privateValue == null)
      {

        throw new ServiceException(280,
                                        "DSA key data contained no public or private values.");

      }
      // For example, p = 23, g = 5 and x = 6 give 5^6 mod 23 = 8. The derived value is stored in
      // publicValue, so it persists after this call.
      if(publicValue == null)
      {

        // derive the public value y = g^x mod p
        publicValue = base.modPow(privateValue, prime);

      }

      try
      {

        f = getKeyFactory("DSA", provider); 

        // After the derivation above publicValue is never null here, so a public key is always
        // built and only the private key depends on the input.
        if(publicValue != null)
        {

          pub  = new DSAPublicKeySpec(publicValue,
                                      prime,
                                      subprime,
                                      base);
          publicKey = f.generatePublic(pub);

        }

        if(privateValue != null)
        {

          pKey = new DSAPrivateKeySpec(privateValue,
                                       prime,
                                       subprime,
                                       base);

          privateKey = f.generatePrivate(pKey);

        }

      }
      catch(Exception e)
      {

        // Any exception from the factory is replaced by this generic message, and the original
        // exception is not attached.
        throw new ServiceException(280,
                                        "Could not validate DSA key data.");

      }
    }
    else
    {

      throw new ServiceException(280,
                                      "DSA key data is missing one or more parameters.");

    }
  }
  /**
   * @return the bit length of the prime, or 0 if it is not set
   */
  @Override
  public int getKeySize()
  {
    return(prime != null ? prime.bitLength() : 0);
  }
}
