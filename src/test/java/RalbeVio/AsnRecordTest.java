package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.DSAParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;
import java.util.Vector;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSASSAPSSparams;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.junit.jupiter.api.Test;

// ASN.1 records decoded from DER made at test time (with BouncyCastle), and encoded back.
class AsnRecordTest {
	private static org.bouncycastle.asn1.x509.AlgorithmIdentifier sha256() {
		return new org.bouncycastle.asn1.x509.AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256, DERNull.INSTANCE);
	}

	@Test
	void certificateRecords() throws Exception {
		KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
		ec.initialize(new ECGenParameterSpec("secp256r1"));
		ECPublicKey key = (ECPublicKey) ec.generateKeyPair().getPublic();
		org.bouncycastle.asn1.x509.ExtendedKeyUsage eku = new org.bouncycastle.asn1.x509.ExtendedKeyUsage(
				new org.bouncycastle.asn1.x509.KeyPurposeId[] { org.bouncycastle.asn1.x509.KeyPurposeId.id_kp_serverAuth,
						org.bouncycastle.asn1.x509.KeyPurposeId.id_kp_clientAuth });
		CRLDistPoint crl = new CRLDistPoint(new DistributionPoint[] { new DistributionPoint(new DistributionPointName(
				new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, "http://crl.test/ca.crl"))), null, null) });
		V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
		tbs.setSerialNumber(new ASN1Integer(4242));
		tbs.setSignature(new org.bouncycastle.asn1.x509.AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE));
		tbs.setIssuer(new X500Name("CN=Test CA"));
		tbs.setSubject(new X500Name("CN=host"));
		tbs.setStartDate(new Time(new Date(0)));
		tbs.setEndDate(new Time(new Date(86_400_000L * 365)));
		tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getEncoded()));
		ExtensionsGenerator extensions = new ExtensionsGenerator();
		extensions.addExtension(Extension.extendedKeyUsage, false, eku);
		extensions.addExtension(Extension.cRLDistributionPoints, false, crl);
		tbs.setExtensions(extensions.generate());
		byte[] der = tbs.generateTBSCertificate().getEncoded("DER");

		PacketSerializer certificate = new PacketSerializer();
		assertEquals(der.length, certificate.decode(der, 0));
		assertTrue(certificate.valid);
		assertEquals("1.2.840.113549.1.1.11", certificate.sectionThree.algorithm.algorithmOid);
		assertNotNull(certificate.sectionSeven.curveName);
		assertTrue(certificate.section163.isPresent());
		assertFalse(certificate.section161.isPresent());
		DerBuffer out = new DerBuffer();
		certificate.encode(out);
		assertArrayEquals(der, out.toByteArray());
		assertEquals(446, assertThrows(ServiceException.class, () -> new PacketSerializer().decode(Arrays.copyOf(der, 20), 0)).getErrorCode());

		ExtendedKeyUsage usage = new ExtendedKeyUsage();
		usage.decode(eku.getEncoded());
		assertEquals(2, usage.elements.size());
		out = new DerBuffer();
		usage.encode(out);
		assertArrayEquals(eku.getEncoded(), out.toByteArray());

		DistributionPointsExtension points = new DistributionPointsExtension();
		points.decode(crl.getEncoded());
		assertEquals("http://crl.test/ca.crl", ((EncodedString) points.elements.get(0)).text);
		out = new DerBuffer();
		points.encode(out);
		assertArrayEquals(crl.getEncoded(), out.toByteArray());
		points.elements.add(new AsnElement(6));
		assertEquals(222, assertThrows(ServiceException.class, () -> points.encode(new DerBuffer())).getErrorCode());

		byte[] set = new DERSet(new ASN1Encodable[] { sha256(),
				new org.bouncycastle.asn1.x509.AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512) }).getEncoded();
		DigestAlgorithmIdentifiers digests = new DigestAlgorithmIdentifiers();
		digests.decode(set);
		assertEquals(2, digests.elements.size());
		out = new DerBuffer();
		digests.encode(out);
		assertArrayEquals(set, out.toByteArray());
		AsnSequence any = new AsnSequence();
		any.decode(new DERSequence(new ASN1Encodable[] { new ASN1Integer(5), new DERUTF8String("x") }).getEncoded());
		assertTrue(any.valid);
		assertEquals(2, any.elements.size());

		EcPublicKeyImpl impl = new EcPublicKeyImpl(key.getW().getAffineX(), key.getW().getAffineY(), key.getParams(), "secp256r1");
		assertArrayEquals(key.getEncoded(), impl.getEncoded());

		DigestHolder digest = new DigestHolder();
		digest.certificate = new CertificateData(der);
		assertEquals(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(der)), digest.getSha256());
	}

	@Test
	void handleRecords() throws Exception {
		byte[] pss = new org.bouncycastle.asn1.x509.AlgorithmIdentifier(PKCSObjectIdentifiers.id_RSASSA_PSS,
				new RSASSAPSSparams(sha256(), new org.bouncycastle.asn1.x509.AlgorithmIdentifier(PKCSObjectIdentifiers.id_mgf1, sha256()),
						new ASN1Integer(32), new ASN1Integer(1))).getEncoded();
		AlgorithmIdentifier algorithm = new AlgorithmIdentifier();
		algorithm.decode(new InputHandle(pss));
		PssParameters parameters = (PssParameters) algorithm.parameterObject;
		assertEquals(32, parameters.saltLength);
		assertEquals("2.16.840.1.101.3.4.2.1", parameters.hashAlgorithm.algorithmOid);
		OutputHandle out = new OutputHandle();
		algorithm.encode(out);
		assertArrayEquals(pss, out.toByteArray());

		ExtendedInfo info = new ExtendedInfo();
		info.primaryInfo = algorithm;
		info.timeout = 30;
		info.payload = new byte[] { 1, 2, 3 };
		out = new OutputHandle();
		info.writeTo(out);
		ExtendedInfo read = new ExtendedInfo();
		read.readFrom(new InputHandle(out.toByteArray()));
		assertEquals(30, read.timeout);
		assertArrayEquals(info.payload, read.payload);
		assertNull(read.secondaryInfo);
		assertEquals(32, ((PssParameters) read.primaryInfo.parameterObject).saltLength);

		Vector<NamedBlob> blobs = new Vector<>();
		for (boolean flag : new boolean[] { true, false }) {
			NamedBlob blob = new NamedBlob();
			blob.name = "n" + flag;
			blob.flag = flag;
			blob.data = new byte[] { 9 };
			blobs.add(blob);
		}
		out = new OutputHandle();
		NamedBlob.writeList(blobs, out);
		Vector<NamedBlob> back = new Vector<>();
		NamedBlob.readList(new InputHandle(out.toByteArray()), back);
		assertEquals("nfalse", back.get(1).name);
		assertTrue(back.get(0).flag);
		assertFalse(back.get(1).flag);

		// BER: a constructed OCTET STRING of 4-byte segments, fed in two parts.
		byte[] data = "chunked content".getBytes();
		byte[] ber = new BEROctetString(data, 4).getEncoded();
		assertEquals(0x80, ber[1] & 0xff);
		AsnDataDecoder decoder = new AsnDataDecoder();
		int pos = decoder.decode(Arrays.copyOf(ber, 9), 0);
		assertFalse(decoder.complete);
		decoder.decode(ber, pos);
		assertTrue(decoder.complete);
		assertArrayEquals(data, decoder.encoded);
		AsnEncoder encoder = new AsnEncoder();
		decoder.encode(encoder);
		assertArrayEquals(new DEROctetString(data).getEncoded(), Arrays.copyOfRange(encoder.toBytes(), 2, encoder.toBytes().length));
		assertEquals(446, assertThrows(ServiceException.class, () -> new AsnDataDecoder().decode(new byte[] { 2, 1, 0 }, 0)).getErrorCode());

		EncodedTaggedValue tagged = new EncodedTaggedValue();
		tagged.setValue(new byte[300]);
		assertArrayEquals(new byte[] { (byte) 0xd1, 116, 1, 44 }, Arrays.copyOf(tagged.getEncodedBytes(), 4));
		tagged.setValue(new byte[3]);
		assertArrayEquals(new byte[] { (byte) 0xc1, 116, 3, 0, 0, 0 }, tagged.getEncodedBytes());
	}

	@Test
	void dsaKeyFromPrivateValue() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		DSAParameterSpec spec = new DSAParameterSpec(((DSAPrivateKey) pair.getPrivate()).getParams().getP(),
				((DSAPrivateKey) pair.getPrivate()).getParams().getQ(), ((DSAPrivateKey) pair.getPrivate()).getParams().getG());
		DsaKeyParams params = new DsaKeyParams();
		params.prime = spec.getP();
		params.subprime = spec.getQ();
		params.base = spec.getG();
		params.privateValue = ((DSAPrivateKey) pair.getPrivate()).getX();
		params.initProvider(null);
		assertEquals(pair.getPublic(), params.publicKey);
		assertEquals(pair.getPrivate(), params.privateKey);
		assertEquals(2048, params.getKeySize());
		params.prime = null;
		assertEquals(280, assertThrows(ServiceException.class, () -> params.initProvider(null)).getErrorCode());
		params.prime = BigInteger.TEN;
		assertEquals(280, assertThrows(ServiceException.class, () -> params.initProvider("NoSuchProvider")).getErrorCode());
	}
}
