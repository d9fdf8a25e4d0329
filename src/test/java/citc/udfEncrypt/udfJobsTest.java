/*
 * The tests call each UDF's evaluate directly and pin exact outputs, null results for null values,
 * and placeholder strings that come back unchanged. The array-contains test builds
 * ObjectInspectors and initializes the generic UDF with them before wrapping each row through the
 * deferred helper. Initialize failures are checked by exception type and exact message.
 */
package citc.udfEncrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.apache.hadoop.hive.ql.exec.UDFArgumentException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredJavaObject;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.Text;
import org.junit.Test;

public class udfJobsTest {
	/**
	 * The 32 ASCII characters give 32 key bytes, a length AES accepts. The expected cipher text
	 * below holds only for this exact string.
	 */
	static final String KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";

	@Test
	public void encrypt() {
		udfEnc enc = new udfEnc();
		// The 24 Base64 characters ending in == decode to 16 bytes, one padded block for the
		// five-byte name.
		assertEquals("NceeYJcWrKoEiPLDggPvnA==", enc.evaluate(new String[] {"Alice", KEY}));
		assertEquals("NULL", enc.evaluate(new String[] {"NULL", KEY}));
		assertEquals("na", enc.evaluate(new String[] {"na", KEY}));
		assertNull(enc.evaluate(new String[] {null, KEY}));
		// "short key" is 9 bytes, so evaluate is expected to give null here, not throw.
		assertNull(enc.evaluate(new String[] {"Alice", "short key"}));
	}

	@Test
	public void decrypt() {
		udfDec dec = new udfDec();
		// A round trip with multi-byte UTF-8 text checks that both sides use the same character
		// encoding.
		String cipher = new udfEnc().evaluate(new String[] {"範例貿易行測試", KEY});
		assertEquals("範例貿易行測試", dec.evaluate(new String[] {cipher, KEY}));
		// Decrypting with a different key is expected to give null rather than garbled text.
		assertNull(dec.evaluate(new String[] {"NceeYJcWrKoEiPLDggPvnA==", "2B7E151628AED2A6ABF7158809CF4F3C"}));
	}

	@Test
	public void mac() {
		udfMac mac = new udfMac();
		// The expected value is 64 hex digits, a 32-byte digest, and the input keeps its
		// surrounding spaces.
		assertEquals("fc19c6d8151b99c1bda791a5ccf4b4daef77dd417262f1d6879392dc95ec5e38", mac.evaluate(new String[] {" 123456 ", "Bar12345"}));
		// The placeholders here and below mix letter case, so matching is expected to ignore case.
		// The empty string also passes through unchanged.
		for (String placeholder : new String[] {"", "NULL", "Na", "n/a", "NONE"})
			assertEquals(placeholder, mac.evaluate(new String[] {placeholder, "Bar12345"}));
		assertNull(mac.evaluate(new String[] {null, "Bar12345"}));
	}

	@Test
	public void genRmSec() {
		udfGenRmSec gen = new udfGenRmSec();
		// "123456" becomes "120000": the first two characters stay and the last four turn to
		// zeros. "1" gives six zeros, so the output is six characters long in both cases.
		assertEquals("120000", gen.evaluate(new String[] {"123456"}));
		assertEquals("000000", gen.evaluate(new String[] {"1"}));
		assertNull(gen.evaluate(new String[] {null}));
		for (String placeholder : new String[] {"Null", "NA", "N/A", "none"})
			assertEquals(placeholder, gen.evaluate(new String[] {placeholder}));
	}

	@Test
	public void checkValue() {
		udfCheckValue check = new udfCheckValue();
		// A four-character value is masked as six asterisks, while a two-character one passes
		// unchanged.
		assertEquals("******", check.evaluate(new String[] {"客戶張三"}));
		assertEquals("李四", check.evaluate(new String[] {"李四"}));
		assertNull(check.evaluate(new String[] {null}));
		for (String placeholder : new String[] {"null", "na", "N/A", "None"})
			assertEquals(placeholder, check.evaluate(new String[] {placeholder}));
	}

	@Test
	public void arrayContains() throws Exception {
		ObjectInspector string = PrimitiveObjectInspectorFactory.writableStringObjectInspector;
		ObjectInspector list = ObjectInspectorFactory.getStandardListObjectInspector(string);
		ObjectInspector integer = PrimitiveObjectInspectorFactory.writableIntObjectInspector;
		ComplexUDFExample contains = new ComplexUDFExample();
		// The inspector order list, string, int matches the three values that each deferred call
		// passes.
		contains.initialize(new ObjectInspector[] {list, string, integer});
		Object array = Arrays.asList(new Text("a"), new Text("b"));
		assertEquals(true, contains.evaluate(deferred(array, new Text("b"), new IntWritable(1))));
		assertEquals(false, contains.evaluate(deferred(array, new Text("c"), new IntWritable(1))));
		// A null list element is expected to be skipped rather than to throw.
		assertEquals(true, contains.evaluate(deferred(Arrays.asList(null, new Text("b")), new Text("b"), new IntWritable(1))));
		assertEquals(true, contains.evaluate(deferred(array, new Text("b"), new IntWritable(0))));
		assertNull(contains.evaluate(deferred(array, null, new IntWritable(0))));
		try {
			// Two inspectors must fail on the argument count, which is checked before any type
			// check.
			contains.initialize(new ObjectInspector[] {list, string});
			fail();
		} catch (UDFArgumentLengthException e) {
			assertEquals("arrayContainsExample only takes 3 arguments: List<T>, T", e.getMessage());
		}
		try {
			// The count is right, but an int where a string belongs fails the type check.
			contains.initialize(new ObjectInspector[] {list, integer, integer});
			fail();
		} catch (UDFArgumentException e) {
			assertEquals("first argument must be a list / array, second argument must be a string", e.getMessage());
		}
	}

	/**
	 * Wraps each raw value, in order, in a DeferredJavaObject, since GenericUDF.evaluate takes
	 * lazily fetched arguments. A null value stays a wrapped null.
	 */
	static DeferredObject[] deferred(Object... values) {
		DeferredObject[] objects = new DeferredObject[values.length];
		for (int i = 0; i < values.length; i++)
			objects[i] = new DeferredJavaObject(values[i]);
		return objects;
	}
}
