/*
 * Hive generic function that reports whether a list of strings contains a given string, with a
 * third integer argument acting as a mode flag. Hive calls initialize once with the argument
 * inspectors, and it checks them, stores them in the fields and declares a boolean result. Each
 * evaluate call then reads row values only through those stored inspectors, so initialize must run
 * first. Null inputs yield null rather than false, and mode 1 also skips null list elements.
 */
package citc.udfEncrypt;

import org.apache.hadoop.hive.ql.exec.Description;
import org.apache.hadoop.hive.ql.exec.UDFArgumentException;
import org.apache.hadoop.hive.ql.exec.UDFArgumentLengthException;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF;
import org.apache.hadoop.hive.serde2.objectinspector.ListObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.PrimitiveObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.IntObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.StringObjectInspector;

@Description(name = "contains", value = "_FUNC_(list, str) - The first parameter is a list or array of strings."
+ "The second parameter is a string. It returns true or false.",
extended = "Example:\n"
           + " > SELECT _FUNC_(list, str) from src;")
	public class ComplexUDFExample extends GenericUDF {
	  ListObjectInspector listOI;
	  StringObjectInspector elementsOI;
	  StringObjectInspector argOI_1;
	  /**
	   * Kept as a PrimitiveObjectInspector so evaluate can fetch the mode flag as a Java Integer.
	   */
	  PrimitiveObjectInspector argOI_2;
	  @Override
	  public String getDisplayString(String[] children) {
	    return "arrayContainsExample()";
	  }

	  @Override
	  public ObjectInspector initialize(ObjectInspector[] arguments)
	      throws UDFArgumentException {

	    // Three arguments are required: the list, the string to find and the integer mode flag.
	    if (arguments.length != 3) {
	      throw new UDFArgumentLengthException(
	          "arrayContainsExample only takes 3 arguments: List<T>, T");
	    }
	    // 1. Check we received the right object types.
	    ObjectInspector a = arguments[0];
	    ObjectInspector b = arguments[1];
	    ObjectInspector c = arguments[2];	    
	    if (!(a instanceof ListObjectInspector) || !(b instanceof StringObjectInspector) || !(c instanceof IntObjectInspector)) {
	      throw new UDFArgumentException("first argument must be a list / array, second argument must be a string");
	    }	    
	    try {	    
	      this.listOI = (ListObjectInspector) a;
	      // A ClassCastException here, for list elements that are not strings, is caught below and
	      // reported as an argument error.
	      this.elementsOI = (StringObjectInspector) listOI.getListElementObjectInspector();
	      this.argOI_1 = (StringObjectInspector) b;
	      this.argOI_2 = (PrimitiveObjectInspector ) c;
	      if(this.argOI_2.getPrimitiveCategory() != PrimitiveObjectInspector.PrimitiveCategory.INT) {
	    	   throw new UDFArgumentException("3rd arg must be integer");
	       }
	    }
	    catch (Exception e) {
	    	e.printStackTrace();
	    	throw new UDFArgumentException("initialize arg 2 error");
	    }
	    // 2. Check that the list contains strings
	    if(!(listOI.getListElementObjectInspector() instanceof StringObjectInspector)) {
	      throw new UDFArgumentException("first argument must be a list of strings");
	    }

	    // 3. Return type: as per Hive as boolean
	    return PrimitiveObjectInspectorFactory.javaBooleanObjectInspector;
	  }

	  @Override
	  public Object evaluate(DeferredObject[] arguments) throws HiveException {
	    final int elemNum = listOI.getListLength(arguments[0].get());
	    String arg = null, element=null;
	    int arg_2 = 0;
	    // A null mode flag makes the result null before the search string is read.
	    Object oin = arguments[2].get();
	    if(oin == null) {
	    	return null;
	    }else{
	    	arg_2 = (Integer)(argOI_2.getPrimitiveJavaObject(oin));
	    }
	    try {
	    	// Only mode 1 tests the search string for null before converting it; in other modes an
	    	// exception from the conversion is printed and leaves arg null.
	    	if (arg_2 == 1){
	    		oin = arguments[1].get();
	    		if(oin == null) {
	    			return null;
	    		}else{
	    			arg = argOI_1.getPrimitiveJavaObject(oin);
	    		}
	    	} 
	    	else
	    		arg = argOI_1.getPrimitiveJavaObject(arguments[1].get());	
	    } catch (Exception e) {
	    	
	    	e.printStackTrace();
	    }
	    if(arg == null) {
	    	return null;
	    }
	    // Linear scan that returns true at the first equal element: for list ["a","b"], search "b"
	    // and mode 1 it returns true at i = 1, and for "c" it falls through to false.
	    for (int i = 0; i < elemNum; i++) {
	    	if (arg_2 == 1){
		    	//simply note the hive will return the object, we must translate it to string object
		    	Object lelement = listOI.getListElement(arguments[0].get(), i);
		    	if(lelement == null) {
		    		continue;
		    	}
		    	else{
		    		element = elementsOI.getPrimitiveJavaObject(lelement);
		      	}
	    	}
	    	else
	    		element = elementsOI.getPrimitiveJavaObject(listOI.getListElement(arguments[0].get(), i));
	    	if(arg.equals(element))	    {
		        return new Boolean(true);
	      }       	
	    }
	    return new Boolean(false);
	  }
	}
