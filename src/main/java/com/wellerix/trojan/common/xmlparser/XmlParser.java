package com.wellerix.trojan.common.xmlparser;

import android.content.Context;
import android.util.Xml;

import com.wellerix.trojan.common.dto.PropertyBean;
import com.wellerix.trojan.common.dto.SectionBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads an asset laid out as
 * <database><section id="1"><section id="..."><property name="k">SQL</property>...</section></section></database>.
 * Top-level sections are returned; nested sections and properties are kept in file order.
 */
public class XmlParser {

	private String mAssetName;
	private Context mCtx;

	public XmlParser(String assetName, Context ctx) {
		mAssetName = assetName;
		mCtx = ctx;
	}

	public List<SectionBean> parse() throws IOException, XmlPullParserException {
		List<SectionBean> sections = new ArrayList<SectionBean>();
		InputStream in = mCtx.getAssets().open(mAssetName);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// the sections enclosing the current position, innermost last
			LinkedList<SectionBean> open = new LinkedList<SectionBean>();
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("section")) {
					SectionBean section = new SectionBean();
					section.setId(parser.getAttributeValue(null, "id"));
					if (open.isEmpty()) {
						sections.add(section);
					} else {
						open.getLast().getSectionBeans().add(section);
					}
					open.add(section);
				} else if (event == XmlPullParser.START_TAG && parser.getName().equals("property")) {
					PropertyBean property = new PropertyBean();
					property.setName(parser.getAttributeValue(null, "name"));
					property.setValue(parser.nextText().trim());
					open.getLast().getPropertiesMap().put(property.getName(), property);
				} else if (event == XmlPullParser.END_TAG && parser.getName().equals("section")) {
					open.removeLast();
				}
				event = parser.next();
			}
		} finally {
			in.close();
		}
		return sections;
	}
}
