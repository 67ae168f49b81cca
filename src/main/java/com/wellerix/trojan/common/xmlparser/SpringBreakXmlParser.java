/*
 * Reads springbreak.xml from the app assets with a pull parser and turns each item element under
 * the root into a SpringItemsBean. parseItems opens the stream, positions the parser on the root
 * and closes the stream in a finally block; readItems collects beans; readItem fills one bean from
 * known child tags. Each read method checks the tag it expects and then takes its text through
 * readText.
 */
package com.wellerix.trojan.common.xmlparser;

import android.content.Context;
import android.util.Xml;

import com.wellerix.trojan.common.dto.SpringItemsBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SpringBreakXmlParser {
	 /**
	  * A null namespace makes require skip the namespace check, matching the disabled namespace
	  * processing below.
	  */
	 private static final String ns = null;
	// I have taken ns(namespace) as null. I have only one namespace.

	 /**
	  * Mainly first method for parse XML and return List<SpringItemsBean>.
	  */
	    public static List<SpringItemsBean> parseItems(Context mcContext) throws XmlPullParserException, IOException {
	    	// Opened before the try, so if the asset is missing the IOException propagates and
	    	// there is no stream to close.
	    	InputStream in = mcContext.getAssets().open("springbreak.xml");

	        try {
	            XmlPullParser parser = Xml.newPullParser();
	            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
	            // A null encoding lets the parser detect it from the input.
	            parser.setInput(in, null);
	            // Moves past whitespace to the root start tag; it throws if the first content is
	            // not a tag.
	            parser.nextTag();
	            return readItems(parser);
	        } finally {
	            in.close();
	        }
	    }
	    
	    
	    /**
	     * In this read List<SpringItemsBean>
	     */
	    private static List<SpringItemsBean> readItems(XmlPullParser parser) throws XmlPullParserException, IOException {

	    	List<SpringItemsBean> sections = new ArrayList<SpringItemsBean>();

	        // Throws XmlPullParserException unless the document element is named root.
	        parser.require(XmlPullParser.START_TAG, ns, "root");
	        // Only START_TAG events are acted on, and the first END_TAG that next returns ends the
	        // list.
	        while (parser.next() != XmlPullParser.END_TAG) {
	            if (parser.getEventType() != XmlPullParser.START_TAG) {
	                continue;
	            }
	            String name = parser.getName();
	            // Starts by looking for the item tag
	            if (name.equals("item")) {
	                // readItem returns with the parser on the item's end tag, so the loop carries
	                // on with its next sibling.
	                sections.add(readItem(parser));
	            } else {
	                skip(parser);
	            }
	        }
	        return sections;
	    }


	    /**
	     * In this method read a particular value in XML file with tag name.
	     */
	    private static SpringItemsBean readItem(XmlPullParser parser) {
	    	SpringItemsBean sb = new SpringItemsBean();
	        String sno = null;
	        String type = null;
	        String startDate = null;
	        String endDate = null;
	        String image_no = null;
	        String analytics= null;
			try {

			while (parser.next() != XmlPullParser.END_TAG) {
		            if (parser.getEventType() != XmlPullParser.START_TAG) {
		                continue;
		            }
		            String name = parser.getName();
		            if (name.equals("s_no")) {
		                sno = readSno(parser);
		                // readText returns an empty string rather than null, so an empty element
		                // sets an empty value.
		                if(sno!=null){
		                	sb.setSno(sno);
		                }
		            } else if (name.equals("type")) {
		            	type = readType(parser);
		            	if(type!=null){
			                sb.setType(type);
			            }
		            } else if (name.equals("s_date")) {
		            	startDate = readStartDate(parser);
		            	if(startDate!=null){
			                sb.setStartDate(startDate);
			            }
		            } else if (name.equals("e_date")) {
		            	endDate = readEndDate(parser);
		            	if(endDate!=null){
			                sb.setEndDate(endDate);
			            }
		            } else if (name.equals("image_no")) {
		            	image_no = readImageNo(parser);
		            	if(image_no!=null){
			                sb.setImage_no(image_no);
			            }
		              
		            } else if (name.equals("analytics")) {
		            	analytics = readAnalytics(parser);
		            	if(analytics!=null){
			                sb.setAnalytics(analytics);
			            }
		              
		            }
		            else{
		                skip(parser);
		            }
		        }
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        return sb;
	        
	    }
	    
	    /**
	     * Each read method requires the parser to be on its matching start tag and returns that
	     * element's text; the methods differ only in tag name.
	     */
	    private static String readSno(XmlPullParser parser) throws IOException, XmlPullParserException {
	        parser.require(XmlPullParser.START_TAG, ns, "s_no");
	        String title = readText(parser);
	        return title;
	    }
	    private static String readType(XmlPullParser parser) throws IOException, XmlPullParserException {
	        parser.require(XmlPullParser.START_TAG, ns, "type");
	        String title = readText(parser);
	        return title;
	    }
	    
	    private static String readStartDate(XmlPullParser parser) throws IOException, XmlPullParserException {
	        parser.require(XmlPullParser.START_TAG, ns, "s_date");
	        String title = readText(parser);
	        return title;
	    }
	    
	    private static String readEndDate(XmlPullParser parser) throws IOException, XmlPullParserException {
	        parser.require(XmlPullParser.START_TAG, ns, "e_date");
	        String title = readText(parser);
	        return title;
	    }
	    
	    private static String readImageNo(XmlPullParser parser) throws IOException, XmlPullParserException {
	        parser.require(XmlPullParser.START_TAG, ns, "image_no");
	        String title = readText(parser);
	        return title;
	    }
	    
	    private static String readAnalytics(XmlPullParser parser) throws IOException, XmlPullParserException {
	        parser.require(XmlPullParser.START_TAG, ns, "analytics");
	        String title = readText(parser);
	        return title;
	    }
	    
	    
	    private static void skip(XmlPullParser parser) {
	    }
	    /**
	     * Example: for <s_no>5</s_no>, next returns TEXT "5" and nextTag moves to the end tag. For
	     * an empty element next lands on the end tag itself, so "" is returned and the parser is
	     * already in place.
	     */
	    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
	        String result = "";
	        if (parser.next() == XmlPullParser.TEXT) {
	            result = parser.getText();
	            parser.nextTag();
	        }
	        return result;
	    }

}
